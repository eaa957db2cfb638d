/*
 * Tests of the settings tab. They cover the store intent from the rate button, the switch that
 * takes or releases a dim-screen wake lock with a toast and an image for each state, and the
 * release of a held lock when the app's activities are destroyed.
 */
package com.torvizo.allvideodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void rateUsOpensStorePage() {
		Setting_Activity settings = (Setting_Activity) AppScreens.screen(AppScreens.start(), "setting");
		settings.findViewById(R.id.btnRateUs).performClick();
		// The button opens the app's own store listing through a VIEW intent, so the data string
		// carries the package name.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.torvizo.allvideodmanager",
				open.getDataString());
	}

	@Test
	public void switchTakesDimWakeLockAndReleasesItOnNextTap() {
		Setting_Activity settings = (Setting_Activity) AppScreens.screen(AppScreens.start(), "setting");
		ImageView toggle = settings.findViewById(R.id.ISwitch);
		toggle.performClick();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// WakeLock has no getter for its level, so the flags field is read directly. It must show
		// the dim-screen kind of lock.
		assertEquals(PowerManager.SCREEN_DIM_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
		assertEquals("Wake Lock ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.on, shadowOf(toggle.getDrawable()).getCreatedFromResId());

		// The second tap releases the same lock object and switches the image back to off.
		toggle.performClick();
		assertFalse(lock.isHeld());
		assertEquals("Wake Lock OFF", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

		// A third tap holds a lock again, which shows that the switch keeps alternating instead of
		// stopping after one cycle.
		toggle.performClick();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void closingTheAppReleasesHeldWakeLock() {
		ActivityController<Tab_Activity> app = Robolectric.buildActivity(Tab_Activity.class).setup();
		Setting_Activity settings = (Setting_Activity) AppScreens.screen(app.get(), "setting");
		settings.findViewById(R.id.ISwitch).performClick();
		// Destroying the tab activity also destroys its groups and their child screens. The lock
		// must not still be held after that.
		app.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
