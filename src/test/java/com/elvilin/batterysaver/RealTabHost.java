package com.elvilin.batterysaver;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code, as on a phone: Robolectric's ShadowTabHost keeps the tabs apart
 * from the TabWidget and finds the widget only through an activity's views.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Its tab spec too, whose indicator the shadow would keep from the real tab. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
