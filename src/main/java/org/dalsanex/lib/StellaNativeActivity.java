package org.dalsanex.lib;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

//==============================================================================================
//
// StellaNativeActivity is responsible for all business relating to the Android device 
//
//==============================================================================================

public abstract class StellaNativeActivity extends NativeActivity {

	// private variables
	private final static String _TAG = "StellaNativeActivity";

	// private variables.
	private static StellaNativeActivity _sharedNativeActivity;
	/**
	 * These static fields are filled in onCreate. Every static accessor below depends on onCreate
	 * having run, and a newer activity instance replaces the previous one.
	 */
	private static String _packageName;
	
	// variables to assist in building alert messages for native UI
	private AlertDialog.Builder _builder;
	
	/**
	 * @returns a reference to the shared native activity (this class)
	 */
	public static StellaNativeActivity sharedNativeActivity() {
		return _sharedNativeActivity;
	}
	
	
	/**
	 * called on lifecycle event for Android: onCreate
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	     
        // These must be set before any other Stella singleton is first used, because those
        // singletons read sharedNativeActivity() in their constructors.
        _packageName = getPackageName();
        _sharedNativeActivity = this;
        // The builder must exist before _dummyUserInterface, which creates a dialog from it.
        _builder = new AlertDialog.Builder(this);
        // onCreate runs on the UI thread, so runOnUiThread executes the Runnable immediately
        // rather than queuing it.
        _dummyUserInterface();
    }
	
	
	/**
	 * getter for package name
	 * @return - a String containing the package name of the application
	 */
	public static String packageName(){
        return _packageName;
	}
	
	
	/**
	 * call to later tell C++ code the UI thread ID for the JVM
	 */
	public void initJVMUIThread(){
		
		runOnUiThread(new Runnable() {
            public void run() {
            	// Running on the UI thread means the native side is called from that thread and
            	// can record it.
            	nativeSetJVMUIThread();
            }
        });
		
	}
	//native method will be implemented in C++ to set JVM UI thread ID
	private static native void nativeSetJVMUIThread();
	
	
	/**
	 * Creates an AlertDialog from the shared builder, shows it
	 * and immediately dismisses it again.
	 */
	private void _dummyUserInterface(){

		runOnUiThread(new Runnable() {
			public void run() {
                AlertDialog alert = _builder.create();
                alert.show();
                alert.dismiss();
            }
        });
		
	}
	
	
	/**
	 * used to determine the current rotation of the default display
	 * @return the rotation of the default display
	 */
	public static int getRotation() {		
		// Like the other static accessors, this throws NullPointerException if called before
		// onCreate.
		return _sharedNativeActivity._getRotation();
	}
	private int _getRotation() {
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// The result is one of the Surface.ROTATION_* constants, 0 to 3.
		return display.getRotation();		
	}
	
	
	/**
	 * Returns the unique device ID, for example, the IMEI for GSM and the MEID or ESN for CDMA phones.
	 * @return string containing the device id, null if the id can't be retrieved
	 */
	public static String getTMDeviceID() {		
		return _sharedNativeActivity._getTMDeviceID();
	}
	private String _getTMDeviceID() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// This needs the READ_PHONE_STATE permission.
		return tm.getDeviceId();
	}
	
	
	/**
	 * @return - A string representing the make and model of the device, example: Samsung-SHV-E210K
	 */
	public static String getDeviceModel(){
		return Build.MANUFACTURER + "-" + Build.MODEL;
	}
	

	
	/**
	 * getter for the android available locale
	 * @return - format should be "country iso code-language iso code"
	 * example: DE-de, US-en
	 */
	public static String getLocale(){
		// Country comes first, then language. A locale with no country gives "-en".
		return Locale.getDefault().getCountry() + "-" + Locale.getDefault().getLanguage();
	}
	
	
	/**
	 * method used to send messages to native Android alert box
	 * @param message
	 */
	public static void alertMessage(final String message) {
		_sharedNativeActivity._alertMessage(message);
	}
	/**
	 * Each alert starts from a fresh builder, so no button or message of an earlier alert, such as
	 * Cancel from alertToQuit, is present on this dialog.
	 */
	private void _alertMessage(final String message) {
			
		runOnUiThread(new Runnable() {
			public void run() {
				_builder = new AlertDialog.Builder(StellaNativeActivity.this);
				_builder.setTitle("Stella SDK");
				_builder.setMessage(message);
				_builder.setCancelable(false);
				
				_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						nativeHandleAlertMessageOKPressed();
					}
				});
		                
				_builder.show();
			}
		});
	}
	//native method called from Java when ERROR alert is OK'd
	private static native void nativeHandleAlertMessageOKPressed();
	
	/**
	 * This method is used to alert the user the option to quit
	 * the application.
	 */
	public static void alertToQuit() {
		_sharedNativeActivity._alertToQuit();
	}
	/**
	 * No message is set here, and the fresh builder holds none from an earlier alert.
	 */
	private void _alertToQuit() {
		
		runOnUiThread(new Runnable() {
			public void run() {
				_builder = new AlertDialog.Builder(StellaNativeActivity.this);
				_builder.setTitle("Press OK to quit");
				_builder.setCancelable(false);
				
				_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Only OK notifies native code. Cancel just closes the dialog.
						nativeHandleAlertQuitOKPressed();
					}
				});
				
				_builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// do nothing
					}
				});
		                
				_builder.show();
			}
		});
	
	}
	//native method called from Java when the quit alert is OK'd
	private static native void nativeHandleAlertQuitOKPressed();
	
}
