package org.dalsanex.lib;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.dalsanex.engine.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

		StellaUIKitControls.showAlertDialog("Next level?", "Level 1 cleared", new String[] {"Go", "Menu", "Retry", "Share"});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Menu", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		NativeEngine.press(DialogInterface.BUTTON_NEGATIVE);
		StellaUIKitControls.showAlertDialog("Next level?", "Level 1 cleared", new String[] {"Go", "Menu", "Retry"});
		NativeEngine.press(DialogInterface.BUTTON_NEUTRAL);

		assertEquals(List.of("nativeHandleBtnPressed[0]", "nativeHandleBtnPressed[1]", "nativeHandleBtnPressed[2]"),
				NativeEngine.calls);
	}
}
