/*
 * Bridges native C++ code and the Tapjoy SDK through one lazily created instance that holds the
 * TapjoyConnect object and acts as the notifier for point queries, spends and awards.
 * requestTapjoyConnect must run first, because the point and offer methods all use the object it
 * stores. Each SDK callback passes its currency name and point total, or its error text, to a
 * matching native method on the UI thread.
 */
package org.dalsanex.lib;

import android.app.NativeActivity;
import android.util.Log;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

//============================================================================================
//
// C++ interface for the Tapjoy SDK
//
//============================================================================================

public class StellaTapjoyConnect implements TapjoyNotifier, TapjoySpendPointsNotifier, TapjoyAwardPointsNotifier {
	
	// private variables
	private static final String _TAG	= "StellaTapjoyConnect";

	// private variables.
	private NativeActivity _nativeActivity; 	// current native activity.
	/**
	 * Set only by _requestTapjoyConnect and null until then.
	 */
	private TapjoyConnect _tapjoyConnect;
	
	// singleton management.
	private static StellaTapjoyConnect _sharedTapjoyConnect = null;
	private static StellaTapjoyConnect sharedTapjoyConnect() {
		
		// First use captures whatever activity StellaNativeActivity holds at that moment; the
		// instance is never replaced afterwards.
		if (_sharedTapjoyConnect == null) {
			_sharedTapjoyConnect = new StellaTapjoyConnect( StellaNativeActivity.sharedNativeActivity() );			
		}
		
		return _sharedTapjoyConnect;
	}
	
	private StellaTapjoyConnect(NativeActivity nativeActivity) {		
		_nativeActivity = nativeActivity;
	}
	

	// TapJoy notification C++ interface	
	private static native void nativeHandleGetUpdatedPoints(final String currencyName, final int pointTotal);
	private static native void nativeHandleGetUpdatedPointsFailed(final String error);
	private static native void nativeHandleGetSpendPointsResponse(final String currencyName, final int pointTotal);
	private static native void nativeHandleGetSpendPointsResponseFailed(final String error);
	private static native void nativeHandleGetAwardPointsResponse(final String currencyName, final int pointTotal);
	private static native void nativeHandleGetAwardPointsResponseFailed(final String error);
	
	/** This method is called by native code - DO NOT REMOVE!!
	 * 
	 */
	public static void enableLogging() {		
		// Turns on the SDK's own logging; it needs no instance, so it may be called before
		// requestTapjoyConnect.
		TapjoyLog.enableLogging(true);
	}
	
	/** This method is called by native code - DO NOT REMOVE!!
	 * 
	 */
	public static int requestTapjoyConnect(final String appID, final String secretKey) {
		Log.v(_TAG, "requestTapjoyConnect");		
		return sharedTapjoyConnect()._requestTapjoyConnect(appID, secretKey);
	}
	
	private int _requestTapjoyConnect(final String appID, final String secretKey){
		// After the connect request, the SDK's shared instance is read back: 0 is returned when
		// one exists and -1 when it is null, so native code can tell whether later point calls
		// have an object to use.
		TapjoyConnect.requestTapjoyConnect(_nativeActivity, appID, secretKey);
		_tapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		
		if(_tapjoyConnect != null) return 0;
		return -1;
	}
	
	public static void getTapPoints() {		
		sharedTapjoyConnect()._getTapPoints();
	}
	
	private void _getTapPoints(){
		// Passes this object as the notifier, so the result comes back through getUpdatePoints or
		// getUpdatePointsFailed.
		_tapjoyConnect.getTapPoints(this);
	}
	
	@Override
	public void getUpdatePoints(final String currencyName, final int pointTotal) {		
		
		// Forwarding is posted to the UI thread, so the native handler runs there rather than on
		// the thread that delivered the callback.
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				StellaTapjoyConnect.nativeHandleGetUpdatedPoints(currencyName, pointTotal);
			}
		});
		
	}
	
	@Override
	public void getUpdatePointsFailed(final String error) {
		
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				StellaTapjoyConnect.nativeHandleGetUpdatedPointsFailed(error);
			}
		});

	}
	
	
	public static void spendTapPoints(final int points) {		
		sharedTapjoyConnect()._spendTapPoints(points);
	}
	
	private void _spendTapPoints(final int points){
		// The spend result comes back through getSpendPointsResponse or
		// getSpendPointsResponseFailed.
		_tapjoyConnect.spendTapPoints(points, this);
	}
	
	@Override
	public void getSpendPointsResponse(final String currencyName, final int pointTotal) {
		
		// Builds a separate String object from the currency name for the Runnable to capture.
		final String currencyNameFINAL = new String(currencyName);
		
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				StellaTapjoyConnect.nativeHandleGetSpendPointsResponse(currencyNameFINAL, pointTotal);
			}
		});
		
	}
	
	@Override
	public void getSpendPointsResponseFailed(final String error) {
		
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				StellaTapjoyConnect.nativeHandleGetSpendPointsResponseFailed(error);
			}
		});

	}
	
	
	public static void awardTapPoints(final int points) {		
		sharedTapjoyConnect()._awardTapPoints(points);
	}
	
	private void _awardTapPoints(final int points){
		// The award result comes back through getAwardPointsResponse or
		// getAwardPointsResponseFailed.
		_tapjoyConnect.awardTapPoints(points, this);
	}
	
	@Override
	public void getAwardPointsResponse(final String currencyName, final int pointTotal) {
		
		final String currencyNameFINAL = new String(currencyName);
		
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				StellaTapjoyConnect.nativeHandleGetAwardPointsResponse(currencyNameFINAL, pointTotal);
			}
		});
		
	}
	
	@Override
	public void getAwardPointsResponseFailed(final String error) {
		
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				StellaTapjoyConnect.nativeHandleGetAwardPointsResponseFailed(error);
			}
		});

	}
	
	
	
	public static void showOffers() {		
		sharedTapjoyConnect()._showOffers();
	}
	
	private void _showOffers(){
		// Opening the offers screen is posted to the UI thread, unlike the point calls above,
		// which call the SDK on the caller's thread.
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				_tapjoyConnect.showOffers();
			}
		});
	}
}
