/*
 * Shadows for the test host. The empty shadows keep Android's real tab and group code running. The
 * two shadows with methods each replace a single call, getParent and the SDK sandbox check;
 * without them, child activities would break under LocalActivityManager.
 */
package com.torvizo.allvideodmanager;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host adjustments, not app code: Robolectric's own shadows fake TabHost, TabActivity and
 * ActivityGroup, so no tab would start its activity. These shadows, registered in
 * robolectric.properties, replace none of the tab and group methods and so let Android's own code
 * run; the two that replace a method say why.
 */
public class HostShadows {

	/** Falls back to Activity.mParent, which LocalActivityManager sets for a child activity. */
	@Implements(Activity.class)
	public static class ActivityShadow extends org.robolectric.shadows.ShadowActivity {
		@RealObject Activity activity;

		@Implementation
		@Override
		protected Activity getParent() {
			// Uses Robolectric's answer first. When that is null, it reads the field that
			// LocalActivityManager set, so a child screen still reports its group as its parent.
			Activity parent = super.getParent();
			return parent != null ? parent : ReflectionHelpers.getField(activity, "mParent");
		}
	}

	/**
	 * Extends ActivityShadow, so that getParent() above serves group activities too, and not
	 * Robolectric's group shadows, whose faked methods it would inherit.
	 */
	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ActivityShadow {
	}

	/**
	 * Extends ActivityGroupShadow because TabActivity is an ActivityGroup. The tab activity
	 * therefore keeps the getParent fallback and inherits none of Robolectric's faked tab methods.
	 */
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	/** Extends the ViewGroup shadow, not Robolectric's TabHost one, whose methods it would inherit. */
	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	/**
	 * This shadow is empty, so TabSpec's own methods, such as setting a tab's indicator and
	 * content, run unchanged.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** On SDK 35 LocalActivityManager asks this, and its answer fails without a system context. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
