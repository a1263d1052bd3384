/*
 * Checks the settings tab's entries from the tab opened in setUp. It covers the update check
 * against the version code the package reports, a download that ends in a signature failure,
 * cancelling the update dialog, sharing through a chooser, and the about screen showing the
 * installed version name. Package info and notifications are reached through Robolectric shadows,
 * so the version code can be raised before a check and the posted notifications counted
 * afterwards.
 */
package com.renlafen.insure.ui.sit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renlafen.insure.Driver;
import com.renlafen.insure.MainActivity;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.util.Variables;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The sit tab: the update check and download, sharing and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SitTest {

	private Driver driver;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
		driver.step("click:lilySit");
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	@Test
	public void newerVersionOpensTheDownloadDialog() {
		driver.step("click:rlly1");
		assertTrue(driver.foreground() instanceof DialogActivity);
		assertEquals(Arrays.asList("发现新版本，是否现在更新？", "以后再说", "立即更新"), driver.texts());
	}

	@Test
	public void installedVersionNotOlderIsTheLatest() {
		// Raising the installed versionCode to 2 before the check makes the app treat the offered
		// version as not newer, so it shows a toast instead of the dialog.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
		driver.step("click:rlly1");
		assertEquals("当前已是最新版", driver.toast());
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	@Test
	public void downloadedFileFailsTheSignatureCheck() throws Exception {
		File saved = new File(Variables.APP_SDPATH, "insure.apk");
		// Deleting any earlier copy makes sure the bytes compared below come from this download.
		saved.delete();
		driver.steps("click:rlly1", "click:btnLogout");
		// The saved file must equal the server's file byte for byte. So the failure toast comes
		// from the check on a complete file, not from a short or broken transfer.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/insure.apk")), Files.readAllBytes(saved.toPath()));
		assertEquals("下载失败！", driver.toast());
		// After the failed check, there must be no install intent and no notification left behind.
		assertTrue(driver.externalIntents.isEmpty());
		assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().size());
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	@Test
	public void cancelClosesTheDialog() {
		driver.steps("click:rlly1", "click:btnCancel");
		assertTrue(driver.foreground() instanceof MainActivity);
		assertNull(driver.toast());
		assertTrue(driver.externalIntents.isEmpty());
	}

	@Test
	public void shareSendsTheShareTextThroughTheChooser() {
		driver.step("click:rlly3");
		assertEquals(1, driver.externalIntents.size());
		Intent chooser = driver.externalIntents.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The SEND intent travels inside the chooser as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("我在用舟山社保客户端查询社保、医保和就业信息，推荐你也试试！", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		driver.step("click:rlly4");
		assertTrue(driver.foreground() instanceof AboutActivity);
		// The expected version name is read from the package at run time rather than fixed in the
		// test.
		String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		assertEquals(Arrays.asList("关于我们", "舟山社保", "当前版本", version), driver.texts());
		driver.step("click:ivBack");
		assertTrue(driver.foreground() instanceof MainActivity);
	}
}
