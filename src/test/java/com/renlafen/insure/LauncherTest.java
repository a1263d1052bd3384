/*
 * Starts the app through the Driver before each test, stops its server after, and checks the
 * launcher screen: its tab labels and the page embedded in the centre area.
 */
package com.renlafen.insure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.renlafen.insure.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	@Test
	public void launcherShowsFiveTabsAndEmbedsTheHomePage() {
		assertTrue(driver.foreground() instanceof MainActivity);
		// Containment only, so order and any other texts on screen do not matter.
		assertTrue(driver.texts().containsAll(java.util.Arrays.asList("首页", "搜索", "地图", "我的", "窝")));
		ViewGroup center = (ViewGroup) driver.find("main_center");
		// Exactly one embedded page; the image found inside it is traced back through its context
		// to check that the page belongs to HomeActivity.
		assertEquals(1, center.getChildCount());
		assertTrue(Driver.activityOf(center.getChildAt(0).findViewById(R.id.ivPic1).getContext()) instanceof HomeActivity);
	}
}
