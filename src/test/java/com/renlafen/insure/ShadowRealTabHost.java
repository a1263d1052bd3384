package com.renlafen.insure;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for TabActivity screens. Robolectric's own TabHost and TabSpec shadows only
 * list the tabs: the indicators land beside the TabWidget and no tab's activity is ever started.
 * These two shadows implement nothing, so the framework's own TabHost code runs, and a tab's
 * activity starts through the LocalActivityManager as on a device. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
