/*
 * Checks StellaNativeActivity through the launcher activity that NativeEngine.startApp creates:
 * that it becomes the shared activity, that its device queries read the Robolectric device, and
 * that its alerts call the engine only for the buttons that mean something. Buttons are pressed
 * with NativeEngine.press, which also runs the main looper, so callbacks posted to the UI thread
 * are recorded before the asserts.
 */
package org.dalsanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;

import com.prirario.angrypoo4u.MainActivity;

import org.dalsanex.engine.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StellaNativeActivityTest {

	private Activity _activity;

	@Before
	public void startApp() throws Exception {
		_activity = NativeEngine.startApp();
	}

	@Test
	public void launcherActivityBecomesTheSharedActivityAndShowsAndDismissesTheDummyDialog() {
		assertTrue(_activity instanceof MainActivity);
		assertSame(_activity, StellaNativeActivity.sharedNativeActivity());
		assertEquals("com.prirario.angrypoo4u", StellaNativeActivity.packageName());
		// Right after launch, the latest dialog is the one the activity showed at start. Being in
		// the shown list yet not showing means it was shown and then dismissed.
		AlertDialog dummy = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ShadowDialog.getShownDialogs().contains(dummy));
		assertFalse(dummy.isShowing());
	}

	@Test
	public void initJVMUIThreadFromAnotherThreadReachesTheEngineOnTheUIThread() throws Exception {
		Thread engineThread = new Thread(() -> StellaNativeActivity.sharedNativeActivity().initJVMUIThread());
		engineThread.start();
		engineThread.join();
		// After join the engine thread has finished, yet nothing has reached the engine, because
		// the call was posted to the main looper, which runs only when idled.
		assertEquals(List.of(), NativeEngine.calls);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("nativeSetJVMUIThread[]"), NativeEngine.calls);
	}

	@Test
	public void deviceFactsComeFromTheDevice() {
		assertEquals(0, StellaNativeActivity.getRotation());
		// The device id is read from the TelephonyManager on each call rather than kept, so it
		// changes to the value set on its shadow.
		assertNull(StellaNativeActivity.getTMDeviceID());
		TelephonyManager telephony = (TelephonyManager) _activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("356938035643809");
		assertEquals("356938035643809", StellaNativeActivity.getTMDeviceID());
		assertEquals("robolectric-robolectric", StellaNativeActivity.getDeviceModel());
		// Robolectric's default locale is English in the US, which getLocale gives country first,
		// joined by a dash.
		assertEquals("US-en", StellaNativeActivity.getLocale());
	}

	@Test
	public void alertMessageOKReachesTheEngine() {
		StellaNativeActivity.alertMessage("Level saved");
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Stella SDK", alert.getTitle().toString());
		assertEquals("Level saved", alert.getMessage().toString());
		NativeEngine.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("nativeHandleAlertMessageOKPressed[]"), NativeEngine.calls);
	}

	@Test
	public void quitAlertOKReachesTheEngineAndCancelDoesNot() {
		StellaNativeActivity.alertToQuit();
		assertEquals("Press OK to quit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		NativeEngine.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of(), NativeEngine.calls);
		StellaNativeActivity.alertToQuit();
		NativeEngine.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("nativeHandleAlertQuitOKPressed[]"), NativeEngine.calls);
	}

	@Test
	public void errorAlertAfterTheQuitAlertHasNoCancel() {
		StellaNativeActivity.alertToQuit();
		NativeEngine.press(DialogInterface.BUTTON_NEGATIVE);
		StellaNativeActivity.alertMessage("Level saved");
		// The quit alert had a cancel button, yet the message alert that follows must show none.
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
