package org.dalsanex.lib;

import android.app.NativeActivity;
import android.util.Log;

import com.chartboost.sdk.ChartBoost;

//==============================================================================================
//
// C++ interface for the chartboost SDK
//
//==============================================================================================

public class StellaChartboost	{
	
	// private variables
	private static final String _TAG	= "StellaChartboost";

	// private variables.
	private NativeActivity _nativeActivity; 	// current native activity.
	/**
	 * Stays null until startSession runs, and showInterstitial dereferences it, so startSession
	 * must be called first.
	 */
	private ChartBoost _chartboost;
	
	// singleton management.
	private static StellaChartboost _sharedChartboost = null;
	private static StellaChartboost sharedChartboost() {
		
		if (_sharedChartboost == null) {
			_sharedChartboost = new StellaChartboost( StellaNativeActivity.sharedNativeActivity() );			
		}
		
		return _sharedChartboost;
	}
	
	private StellaChartboost(NativeActivity nativeActivity) {		
		_nativeActivity = nativeActivity;
	}
	
	/** This method is called by native code - DO NOT REMOVE!!
	 * 
	 */
	public static void startSession(String appId, String appSignature) {
		Log.v(_TAG, "startSession");		
		sharedChartboost()._startSession(appId, appSignature); 
	}
	
	private void _startSession(String appId, String appSignature){
	
		// The instance is fetched and given its id and signature on the caller's thread. Only
		// install is moved to the UI thread, and it runs after both are set.
		_chartboost = ChartBoost.getSharedChartBoost(_nativeActivity);
		_chartboost.setAppId(appId);
		_chartboost.setAppSignature(appSignature);
		
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				_chartboost.install();
			}
		});
	}
	
	
	/** This method is called by native code - DO NOT REMOVE!!
	 * 
	 */
	public static void showInterstitial() {
		sharedChartboost()._showInterstitial();
	}	
	
	private void _showInterstitial(){
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The field is read when the Runnable runs, not when it is posted.
				_chartboost.showInterstitial();
			}
		});
	}
}
