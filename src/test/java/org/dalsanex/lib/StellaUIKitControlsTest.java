/*
 * Checks that StellaUIKitControls.showAlertDialog puts its titles on an AlertDialog's positive,
 * negative and neutral buttons in that order, and reports a press to the engine as the index of
 * that button's title. Buttons are pressed through NativeEngine.press, which acts on the latest
 * dialog and runs the main looper.
 */
package org.dalsanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;

import com.prirario.angrypoo4u.MainActivity;

import org.dalsanex.engine.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StellaUIKitControlsTest {

	@Before
	public void startApp() throws Exception {
		NativeEngine.startApp();
	}

	@Test
	public void eachButtonSendsTheIndexOfItsTitle() {
		StellaUIKitControls.showAlertDialog("Saved", "Your game is saved", new String[] {"OK"});
		NativeEngine.press(DialogInterface.BUTTON_POSITIVE);

		// Four titles are given but an AlertDialog has only three buttons, so only the first three
		// titles are checked.
		StellaUIKitControls.showAlertDialog("Next level?", "Level 1 cleared", new String[] {"Go", "Menu", "Retry", "Share"});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Menu", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		NativeEngine.press(DialogInterface.BUTTON_NEGATIVE);
		StellaUIKitControls.showAlertDialog("Next level?", "Level 1 cleared", new String[] {"Go", "Menu", "Retry"});
		NativeEngine.press(DialogInterface.BUTTON_NEUTRAL);

		// Positive, negative and neutral presses arrive as indexes 0, 1 and 2, whatever number of
		// buttons the dialog had.
		assertEquals(List.of("nativeHandleBtnPressed[0]", "nativeHandleBtnPressed[1]", "nativeHandleBtnPressed[2]"),
				NativeEngine.calls);
	}

	@Test
	public void aOneButtonAlertAfterAThreeButtonAlertShowsOnlyItsButton() {
		StellaUIKitControls.showAlertDialog("Next level?", "Level 1 cleared", new String[] {"Go", "Menu", "Retry"});
		NativeEngine.press(DialogInterface.BUTTON_POSITIVE);
		StellaUIKitControls.showAlertDialog("Saved", "Your game is saved", new String[] {"OK"});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A one-button alert shows no negative or neutral button, even right after a three-button
		// alert had both.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void anAlertAfterTheActivityIsRecreatedBelongsToTheNewActivity() {
		// A second MainActivity is built here so that the test holds its controller and can
		// recreate it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		StellaUIKitControls.showAlertDialog("Saved", "Your game is saved", new String[] {"OK"});
		NativeEngine.press(DialogInterface.BUTTON_POSITIVE);
		controller.recreate();
		StellaUIKitControls.showAlertDialog("Saved", "Your game is saved", new String[] {"OK"});
		Context context = ShadowAlertDialog.getLatestAlertDialog().getContext();
		while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
		// After recreate, controller.get() is the new activity, so the alert must belong to it and
		// not to the one it replaced.
		assertSame(controller.get(), context);
	}
}
