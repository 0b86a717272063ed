// The start command (see README): launches the app under Robolectric, then plays the native
// engine once through every job, pressing dialog buttons in place of the player.
package org.dalsanex.engine;

import static org.dalsanex.engine.NativeEngine.press;

import android.content.DialogInterface;

import com.samsungapps.plasma.Plasma;

import org.dalsanex.lib.PlasmaControls;
import org.dalsanex.lib.StellaAdcolony;
import org.dalsanex.lib.StellaChartboost;
import org.dalsanex.lib.StellaNativeActivity;
import org.dalsanex.lib.StellaTapjoyConnect;
import org.dalsanex.lib.StellaUIKitControls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayEngine {

	private static void show(String call, Object result) {
		System.out.println(call + " -> " + result);
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		NativeEngine.startApp();
		show("sharedNativeActivity()", StellaNativeActivity.sharedNativeActivity());
		show("dummy dialog shown, isShowing()", ShadowAlertDialog.getLatestAlertDialog().isShowing());
		StellaNativeActivity.sharedNativeActivity().initJVMUIThread();
		show("getRotation()", StellaNativeActivity.getRotation());
		show("getTMDeviceID()", StellaNativeActivity.getTMDeviceID());
		show("getDeviceModel()", StellaNativeActivity.getDeviceModel());
		show("getLocale()", StellaNativeActivity.getLocale());
		show("packageName()", StellaNativeActivity.packageName());

		StellaNativeActivity.alertMessage("The engine says hello");
		press(DialogInterface.BUTTON_POSITIVE);
		StellaNativeActivity.alertToQuit();
		press(DialogInterface.BUTTON_NEGATIVE);
		StellaNativeActivity.alertToQuit();
		press(DialogInterface.BUTTON_POSITIVE);
		StellaUIKitControls.showAlertDialog("Next level?", "Level 1 cleared", new String[] {"Go", "Menu", "Retry"});
		press(DialogInterface.BUTTON_NEUTRAL);

		Plasma.addItem("100000000001", "000000000101", "Throw Pack", "Ten more throws");
		Plasma.addItem("100000000001", "000000000102", "Score Doubler", "Double score for a level");
		PlasmaControls.setItemGroupID("100000000001");
		PlasmaControls.setDeveloperMode();
		PlasmaControls.requestItemInformationList(1);
		PlasmaControls.requestPurchaseItem(2, "000000000102");

		StellaAdcolony.configure("app-adcolony", "zone-video");
		StellaAdcolony.show();
		StellaChartboost.startSession("app-chartboost", "signature-chartboost");
		StellaChartboost.showInterstitial();

		StellaTapjoyConnect.enableLogging();
		show("requestTapjoyConnect()", StellaTapjoyConnect.requestTapjoyConnect("app-tapjoy", "secret-tapjoy"));
		StellaTapjoyConnect.awardTapPoints(50);
		StellaTapjoyConnect.spendTapPoints(20);
		StellaTapjoyConnect.spendTapPoints(100);
		StellaTapjoyConnect.getTapPoints();
		StellaTapjoyConnect.showOffers();
	}
}
