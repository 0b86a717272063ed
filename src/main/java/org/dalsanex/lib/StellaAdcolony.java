package org.dalsanex.lib;

import android.app.NativeActivity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

//==============================================================================================
//
// C++ interface for the Adcolony SDK
//
//==============================================================================================


public class StellaAdcolony	{
	
	// private variables
	private static final String _TAG	= "StellaAdcolony";

	// private variables.
	private NativeActivity _nativeActivity; 	// current native activity.
	/**
	 * Both fields stay null until configure runs, so show must not be called before configure.
	 */
	private String  _appId;
	private String  _zoneId;
	
	// singleton management.
	private static StellaAdcolony _sharedAdcolony = null;
	private static StellaAdcolony sharedAdcolony() {
		
		if (_sharedAdcolony == null) {
			_sharedAdcolony = new StellaAdcolony( StellaNativeActivity.sharedNativeActivity() );			
		}
		
		return _sharedAdcolony;
	}
	
	private StellaAdcolony(NativeActivity nativeActivity) {		
		_nativeActivity = nativeActivity;
	}
		
	/** This method is called by native code - DO NOT REMOVE!!
	 * 
	 */
	public static void configure(String appId, String zoneId) {
		Log.v(_TAG, "configure");		
		sharedAdcolony()._configure(appId, zoneId);
	}	
	private void _configure(final String appId, final String zoneId) {

		Log.v(_TAG, "_configure");
		
		_appId = appId;
		_zoneId = zoneId;
		
		// initialize Adcolony
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Setup and the first video ad happen together. Configuring also plays an ad for
				// the zone right away.
				AdColony.configure(_nativeActivity, "1.0", appId, zoneId );
				new AdColonyVideoAd(zoneId).show(null);
			}
		});
	
	}
	
	
	/** This method is called by native code - DO NOT REMOVE!!
	 * 
	 */
	public static void show() {
		sharedAdcolony()._show();
	}	
	private void _show() {
		
		// force elements to final
		final String zoneIdFINAL = _zoneId;
		
		// show a video ad for the configured zone
		_nativeActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Each call builds a new ad object for the zone stored by the last configure.
				new AdColonyVideoAd(zoneIdFINAL).show(null);
			}
		});
		
	}
	
	
}
