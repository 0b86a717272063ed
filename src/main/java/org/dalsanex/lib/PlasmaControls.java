/*
 * Bridges native C++ code and the Plasma in-app purchase SDK. Static methods called from native
 * code fetch one lazily created instance, which owns the Plasma object and receives its listener
 * callbacks. setItemGroupID must run before any other call, since it creates the Plasma object
 * that every later request uses. The instance takes its activity from StellaNativeActivity, so
 * that activity's onCreate must have run before the first call. Requests are posted to the UI
 * thread, and item list and purchase results come back through the listener and are passed on to
 * native methods, again on the UI thread.
 */
package org.dalsanex.lib;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.util.Log;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;
import java.util.List;

//==============================================================================================
//
// PlasmaControls is responsible for handling the interface from C++ to Java to the Plasma SDK and back from the Plasma SDK to Java to C++.
//
//==============================================================================================

public class PlasmaControls implements PlasmaListener {

	// private variables
	private static final String _TAG = "PlasmaControls";
	private final String __CR_LF = "\n";

	
	// private variables.
	private NativeActivity _nativeActivity;
	/**
	 * One instance shared by all static entry points; it is set on first use and never replaced,
	 * so it keeps the activity it captured then.
	 */
	private static PlasmaControls _sharedPlasmaControls;
	/**
	 * Created by _setItemGroupID and null until then, so setItemGroupID must precede
	 * setDeveloperMode and every request.
	 */
	private Plasma _plasma;

	// singleton management.
	private static PlasmaControls sharedPlasmaControls() {
		// First use creates the instance with whatever activity StellaNativeActivity holds at that
		// moment.
		if (_sharedPlasmaControls == null) {
			_sharedPlasmaControls = new PlasmaControls(StellaNativeActivity.sharedNativeActivity());
		}
		return _sharedPlasmaControls;
	}

	// constructor.
	private PlasmaControls(NativeActivity nativeActivity){
		_nativeActivity = nativeActivity;
	}

//==============================================================================================
//
// JNI interfaces to C++
//
//==============================================================================================
	
	// Java to C++
	private static native void nativeHandleItemInformationListReceivedPLASMA(int transactionID, int statusCode, String[] productIdentifiers, String[] productTitles, String[] productDescriptions, int numItems);
	/**
	 * Called for every finished purchase, whatever its status code, with the transaction id the
	 * matching request supplied.
	 */
	private static native void nativeHandlePurchaseItemFinishedPLASMA(int transactionID, int statusCode);

//==============================================================================================
//
// Interface References from C++
//
//==============================================================================================
	
	// references used by C++, do not remove.
	
	/**
	 * Creates the Plasma instance for the given item group and turns developer mode off.
	 * @param itemGroupID - the item group ID used by the Plasma SDK
	 */
	public static void setItemGroupID(String itemGroupID) {
		Log.v(_TAG, "setItemGroupID");
		sharedPlasmaControls()._setItemGroupID(itemGroupID);
    }
    /**
     * Each call builds a new Plasma object that replaces any earlier one, registers the shared
     * instance as its listener and sets the developer flag to 0, so developer mode set before this
     * call is undone.
     */
    private void _setItemGroupID(String itemGroupID){
    	_plasma = new Plasma(itemGroupID, _nativeActivity);
    	_plasma.setPlasmaListener(_sharedPlasmaControls);
    	_plasma.setDeveloperFlag(0);
    }
    
	/**
	 * Sets the developer flag to 1 on the current Plasma object; the next setItemGroupID call
	 * resets it to 0.
	 */
	public static void setDeveloperMode() {
		Log.v(_TAG, "setDeveloperFlag");
		sharedPlasmaControls()._setDeveloperMode();
    }
	
    private void _setDeveloperMode(){
    	_plasma.setDeveloperFlag(1);
    }
    
    public static void requestItemInformationList(int transactionID) {
    	Log.v(_TAG, "requestItemInformationList");
    	sharedPlasmaControls()._requestItemInformationList(transactionID);
    }
    
    /**
     * The SDK request is posted to the UI thread, so this returns before the request is made; the
     * result arrives later in onItemInformationListReceived with the same transaction id. The
     * values 1 and 15 are fixed for every request.
     */
    private void _requestItemInformationList(final int transactionID){
    	_nativeActivity.runOnUiThread(new Runnable() {
            public void run() {
            	_plasma.requestItemInformationList(transactionID, 1, 15);
            }
        });
    }
	
	/**
	 * Called by the Plasma SDK with the item information list.
	 * On success the item ids, names and descriptions are passed on to the native C++ code.
	 */
	@Override
	public void onItemInformationListReceived(final int transactionID, final int statusCode, ArrayList<ItemInformation> itemInformationList) {
		Log.v(_TAG, "onItemInformationListReceived");
		
		// Only status code 0 is treated as success; for any other code the failure is logged and
		// native code gets no callback for this transaction.
		switch(statusCode){
			case 0:
				final int numItemsFINAL = itemInformationList.size();
				
				List<String> productIdentifiersList = new ArrayList<String>();
				List<String> productTitlesList = new ArrayList<String>();
				List<String> productDescriptionsList = new ArrayList<String>();
				
				// Fills three parallel lists, so index i in each array describes the same item; an
				// empty list gives three empty arrays and a count of 0.
				for (int i = 0; i < numItemsFINAL; i++) {
					ItemInformation item = itemInformationList.get(i);
					productIdentifiersList.add(item.getItemId());
					productTitlesList.add(item.getItemName());
					productDescriptionsList.add(item.getItemDescription());
				}
				
				// Each target array is sized to the list length, so toArray fills it in place; the
				// final locals let the Runnable below capture them.
				final String[] productIdentifiersFINAL = productIdentifiersList.toArray(new String[numItemsFINAL]);
				final String[] productTitlesFINAL = productTitlesList.toArray(new String[numItemsFINAL]);
				final String[] productDescriptionsFINAL = productDescriptionsList.toArray(new String[numItemsFINAL]);
				
				_nativeActivity.runOnUiThread(new Runnable() {
		            public void run() {
		            	nativeHandleItemInformationListReceivedPLASMA(transactionID, statusCode,
		            												  productIdentifiersFINAL,
		            												  productTitlesFINAL,
		            												  productDescriptionsFINAL,
		            												  numItemsFINAL);
		            }
		        });
				
				break;
			default:
				Log.v(_TAG, "failed to retrieve item list");
				break;
		}
	}
	
	
	
    public static void requestPurchaseItem(int transactionID, String itemID) {
    	Log.v(_TAG, "requestPurchaseItem: " + itemID);    	
    	sharedPlasmaControls()._requestPurchaseItem(transactionID, itemID);
    }
    
    /**
     * A null item id selects the SDK overload that takes only the transaction id; otherwise the
     * named item is requested.
     */
    private void _requestPurchaseItem(final int transactionID, final String itemID){
    	_nativeActivity.runOnUiThread(new Runnable() {
            public void run() {
            	if(itemID == null) _plasma.requestPurchaseItem(transactionID);
            	else _plasma.requestPurchaseItem(transactionID, itemID);
            }
        });
    }
    
    @Override
    public void onPurchaseItemInitialized(int transactionID, int statusCode, PurchaseTicket purchaseTicket){
    	Log.v(_TAG, "onPurchaseItemInitialized");
    	
    	// Logs the purchase id on status 0 and does nothing otherwise; this callback forwards
    	// nothing to native code.
    	switch(statusCode){
	    	case 0:
	   			Log.v(_TAG, "purchaseID: " + purchaseTicket.getPurchaseId());
				break;
	    	default:
	    		break;
		}
    }
    
	
	/**
	 * Called by the Plasma SDK when a purchase has finished.
	 * The transaction ID and status code are passed on to the native C++ code.
	 */
	@Override
	public void onPurchaseItemFinished(final int transactionID, final int statusCode, PurchasedItemInformation purchasedItemInformation) {
		Log.v(_TAG, "onPurchaseItemFinished: " + statusCode);
		
		switch(statusCode){
			case 0:
				purchasedItemInformation.getPaymentId();
				break;
			default:
				Log.v(_TAG, "failed to purchase the item");
				break;
		}
		
		// Native code is told the outcome for every status code, so the native handler must check
		// statusCode itself; 0 is the value this class treats as success.
		_nativeActivity.runOnUiThread(new Runnable() {
            public void run() {
            	nativeHandlePurchaseItemFinishedPLASMA(transactionID, statusCode);
            }
        });
	}
	
	@Override
	public void onPurchasedItemInformationListReceived(int transactionId, int statusCode, ArrayList<PurchasedItemInformation> purchasedItemInformationList){
		switch(statusCode){
			case 0:
				break;
			default:
				_nativeActivity.runOnUiThread(new Runnable() {
					public void run(){
		            }
		        });
				break;
		}
	}
    
   
	/**
	 * Formats the text as "message (code)", e.g. message "Purchase failed" with code 3 gives
	 * "Purchase failed (3)", and shows it in a dialog titled Error; the dialog is built and shown
	 * directly, so the caller must be on the UI thread.
	 */
	private void showErrorDialog(int errorCode, String errorMessage) {
        String errorMessageWithCode = String.format("%s (%d)", errorMessage, errorCode);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_nativeActivity);
        alertDialogBuilder.setTitle("Error");
        alertDialogBuilder.setMessage(errorMessageWithCode);
        alertDialogBuilder.show();
    }
	
	

	
}
