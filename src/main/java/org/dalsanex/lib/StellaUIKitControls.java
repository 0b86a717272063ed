package org.dalsanex.lib;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.DialogInterface;

//==============================================================================================
//
// UIKitControls is responsible for handling the the displaying / removal of Android UI for 
// implementors of the Stella SDK.
//
//==============================================================================================

public class StellaUIKitControls {
	
	// private variables
	private final static String _TAG = "StellaUIKitControls";

    // reference to current native activity.
    private NativeActivity _nativeActivity;
    
    /**
     * Created on first use from the activity stored by StellaNativeActivity.onCreate, and created
     * again once a newer activity has replaced that one.
     */
    static StellaUIKitControls _sharedUIKitControls;
    
    // variables to assist in building native UI - alerts / dialogs.
    private AlertDialog.Builder _builder;
    
    //native method will be implemented in the external code for use in the C++ to call back
    private static native void nativeHandleBtnPressed(final int btn_index);
    
    // singleton management.
 	private static StellaUIKitControls sharedUIKitControls() {
 		if (_sharedUIKitControls == null || _sharedUIKitControls._nativeActivity != StellaNativeActivity.sharedNativeActivity()) {
 			_sharedUIKitControls = new StellaUIKitControls( StellaNativeActivity.sharedNativeActivity() );
 		}
 		
 		return _sharedUIKitControls;
 	}
 	
 	// constructor
 	private StellaUIKitControls(NativeActivity nativeActivity){
 		_nativeActivity = nativeActivity;
 	}
 	
 	
 	/**
	 * method used to send alerts to ui kit
	 * @param button_text button titles; the first three are used as positive, negative and neutral buttons
	 */
	private void _showAlertDialog(final String title, final String message, final String button_text[]) {
		
		// A null array throws here on the caller's thread. Only the first three titles are used;
		// any further ones are ignored.
		final int buttonCount = button_text.length;
		
		_nativeActivity.runOnUiThread(new Runnable() {
            public void run() {
            	_builder = new AlertDialog.Builder(_nativeActivity);
            	_builder.setTitle(title);
				_builder.setMessage(message);
				// The dialog is not cancelable, so pressing a button is the only way to close it.
				// With no buttons at all, the user cannot dismiss it.
				_builder.setCancelable(false);
				
				// positive button
				if(buttonCount > 0){
					_builder.setPositiveButton(button_text[0], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id){
							// The index sent to native code equals the title's position in
							// button_text: 0 positive, 1 negative, 2 neutral.
							nativeHandleBtnPressed(0);
						}
					});
				}
				
				// negative button
				if(buttonCount > 1){
					_builder.setNegativeButton(button_text[1], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id){
			                nativeHandleBtnPressed(1);
			            }
			        });
				}
				
				// neutral button
				if(buttonCount > 2){
					_builder.setNeutralButton(button_text[2], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id){
			                nativeHandleBtnPressed(2);
			            }
			        });
				}
		                
				_builder.show();
            }
        });
		
	}
	
	public static void showAlertDialog(final String title, final String message, final String[] button_text){
		sharedUIKitControls()._showAlertDialog(title, message, button_text);
	}



}
