// Stand-in for the game's native C++ engine, which is not part of this project. Its Robolectric
// shadows (set in src/test/resources/robolectric.properties) receive every `native` callback of
// the Stella classes, print it and keep it in calls; the NativeActivity shadow stands in for
// loading the engine's library. startApp and press play Android and the player.
package org.dalsanex.engine;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import org.dalsanex.lib.PlasmaControls;
import org.dalsanex.lib.StellaNativeActivity;
import org.dalsanex.lib.StellaTapjoyConnect;
import org.dalsanex.lib.StellaUIKitControls;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeEngine {

	/** Every callback received, as its name and values, oldest first. */
	public static final List<String> calls = new ArrayList<String>();

	static void receive(String name, Object... values) {
		String call = name + Arrays.deepToString(values);
		System.out.println("engine <- " + call);
		calls.add(call);
	}

	/** Launches the app's launcher activity as Android does, before any callback is received. */
	public static Activity startApp() throws ReflectiveOperationException {
		calls.clear();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Presses a button of the latest dialog as the player would, and runs what that queued. */
	public static void press(int whichButton) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button = dialog.getButton(whichButton);
		System.out.println("player sees \"" + shadowOf(dialog).getTitle() + "\" and presses " + button.getText());
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	@Implements(NativeActivity.class)
	public static class ShadowNativeActivity extends ShadowActivity {
		@RealObject
		private Activity _activity;

		/** Creates the activity as Activity does, without loading the engine's library. */
		@Implementation
		protected void onCreate(Bundle savedInstanceState) {
			// Android's NativeActivity.onCreate also takes the window's surface and input queue
			// and loads the app's native library, throwing if it cannot. This goes straight to
			// Activity.onCreate, so none of that happens and no native code runs.
			reflector(ActivityReflector.class, _activity).onCreate(savedInstanceState);
		}
	}

	@ForType(Activity.class)
	public interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}

	@Implements(StellaNativeActivity.class)
	public static class ShadowStellaNativeActivity extends ShadowNativeActivity {
		@Implementation
		protected static void nativeSetJVMUIThread() {
			receive("nativeSetJVMUIThread");
		}

		@Implementation
		protected static void nativeHandleAlertMessageOKPressed() {
			receive("nativeHandleAlertMessageOKPressed");
		}

		@Implementation
		protected static void nativeHandleAlertQuitOKPressed() {
			receive("nativeHandleAlertQuitOKPressed");
		}
	}

	@Implements(StellaUIKitControls.class)
	public static class ShadowStellaUIKitControls {
		@Implementation
		protected static void nativeHandleBtnPressed(int btnIndex) {
			receive("nativeHandleBtnPressed", btnIndex);
		}
	}

	@Implements(PlasmaControls.class)
	public static class ShadowPlasmaControls {
		@Implementation
		protected static void nativeHandleItemInformationListReceivedPLASMA(int transactionID, int statusCode,
				String[] productIdentifiers, String[] productTitles, String[] productDescriptions, int numItems) {
			receive("nativeHandleItemInformationListReceivedPLASMA", transactionID, statusCode,
					productIdentifiers, productTitles, productDescriptions, numItems);
		}

		@Implementation
		protected static void nativeHandlePurchaseItemFinishedPLASMA(int transactionID, int statusCode) {
			receive("nativeHandlePurchaseItemFinishedPLASMA", transactionID, statusCode);
		}
	}

	@Implements(StellaTapjoyConnect.class)
	public static class ShadowStellaTapjoyConnect {
		@Implementation
		protected static void nativeHandleGetUpdatedPoints(String currencyName, int pointTotal) {
			receive("nativeHandleGetUpdatedPoints", currencyName, pointTotal);
		}

		@Implementation
		protected static void nativeHandleGetUpdatedPointsFailed(String error) {
			receive("nativeHandleGetUpdatedPointsFailed", error);
		}

		@Implementation
		protected static void nativeHandleGetSpendPointsResponse(String currencyName, int pointTotal) {
			receive("nativeHandleGetSpendPointsResponse", currencyName, pointTotal);
		}

		@Implementation
		protected static void nativeHandleGetSpendPointsResponseFailed(String error) {
			receive("nativeHandleGetSpendPointsResponseFailed", error);
		}

		@Implementation
		protected static void nativeHandleGetAwardPointsResponse(String currencyName, int pointTotal) {
			receive("nativeHandleGetAwardPointsResponse", currencyName, pointTotal);
		}

		@Implementation
		protected static void nativeHandleGetAwardPointsResponseFailed(String error) {
			receive("nativeHandleGetAwardPointsResponseFailed", error);
		}
	}
}
