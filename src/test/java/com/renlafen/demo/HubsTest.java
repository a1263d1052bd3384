/*
 * Covers the hubs behind the home tiles: their banners, tile labels, tile targets, medical basics,
 * news lists and the payment timeline, both online and offline. Its static login, loginA,
 * assertShows and assertToast helpers and the NO_NETWORK text are shared with other test classes
 * in the package. Each test gets a fresh Driver from setUp and stops it in tearDown.
 */
package com.renlafen.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlafen.insure.Driver;
import com.renlafen.insure.ui.common.UserAccountActivity;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.home.HomeBearActivity;
import com.renlafen.insure.ui.home.HomeHealthInsuranceActivity;
import com.renlafen.insure.ui.home.HomeHealthInsurancePayActivity;
import com.renlafen.insure.ui.home.HomeJobInjuryActivity;
import com.renlafen.insure.ui.home.HomeOldAgePayActivity;
import com.renlafen.insure.ui.home.HomeSocietyList1Activity;
import com.renlafen.insure.ui.home.HomeSocietyList2Activity;
import com.renlafen.insure.ui.home.HomeSocietyList3Activity;
import com.renlafen.insure.ui.home.HomeSocietyList4Activity;
import com.renlafen.insure.ui.home.HomeSocietyList5Activity;
import com.renlafen.insure.ui.user.UserOldAgeMoney01Activity;
import com.renlafen.insure.ui.user.UserOldAgeMoney02Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The hubs reached from the home tiles, their banners and tiles, the medical basics, news and payments. */
@RunWith(RobolectricTestRunner.class)
public class HubsTest {

	/**
	 * Toast text expected whenever a load is tried without network.
	 */
	static final String NO_NETWORK = "请检查网络连接是否正常";

	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	static void login(Driver driver, String iscode, String password) {
		// Ends with click:lilyHome, so callers start on the home screen with its tiles.
		driver.steps("click:lilyUser", "type:etUserName=" + iscode, "type:etUserPwd=" + password, "click:btnLogin",
				"click:lilyHome");
	}

	static void loginA(Driver driver) {
		// The account with records, used by most tests.
		login(driver, "330902196303121244", "123456");
	}

	/** Each label is followed on screen by its value. */
	static void assertShows(Driver driver, String... labelsAndValues) {
		List<String> texts = driver.texts();
		for (int i = 0; i < labelsAndValues.length; i += 2) {
			// indexOf finds the first match, so a label that appears twice is checked only at its
			// first place: for texts [A, B, A, C] the pair (A, C) fails because B follows the
			// first A.
			int at = texts.indexOf(labelsAndValues[i]);
			// Also checks that a value can follow, so a label at the end fails here instead of
			// throwing.
			assertTrue(labelsAndValues[i] + " in " + texts, at >= 0 && at + 1 < texts.size());
			assertEquals(texts.toString(), labelsAndValues[i + 1], texts.get(at + 1));
		}
	}

	/** The step shows a toast with the text. */
	static void assertToast(Driver driver, String step, String text) {
		// Counting toasts before and after the step makes the check fail on a toast left over from
		// earlier steps.
		int before = ShadowToast.shownToastCount();
		driver.step(step);
		assertTrue(step + " shows no toast", ShadowToast.shownToastCount() > before);
		assertEquals(text, driver.toast());
	}

	@Test
	public void bannerTimersStopWhenTheHubsClose() throws Exception {
		loginA(driver);
		for (String pic : new String[] { "ivPic1", "ivPic2", "ivPic3", "ivPic5", "ivPic6" }) {
			// Snapshot of the threads alive before the hub opens, handed to Driver.timersEnded
			// after the hub is closed with back.
			Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
			driver.steps("click:" + pic, "back");
			assertTrue(pic, Driver.timersEnded(before));
		}
	}

	@Test
	public void hubsShowTheirBannerAndLabelledTiles() {
		loginA(driver);
		// each tile has a word: the hub's title and then one label a tile
		Object[][] hubs = { { "ivPic1", UserInformationActivity.class, "个人中心", 4 },
				{ "ivPic2", SocialSecurityActivity.class, "社保查询", 6 }, { "ivPic3", EmploymentActivity.class, "就业服务", 8 },
				{ "ivPic6", TaxActivity.class, "缴费查询", 7 } };
		for (Object[] hub : hubs) {
			driver.step("click:" + hub[0]);
			// Each row holds a tile id, the expected activity class, the title and the tile count;
			// ivPic3 with 8 tiles must show 9 texts.
			assertEquals(hub[1], driver.foreground().getClass());
			assertEquals(hub[2], driver.texts().get(0));
			assertEquals(1 + (Integer) hub[3], driver.texts().size());
			// the one banner record of each type gives three downloaded pictures and three dots
			ViewPager pager = (ViewPager) driver.find("image_slide_page");
			assertEquals(3, pager.getAdapter().getCount());
			assertEquals(3, ((ViewGroup) driver.find("layout_circle_images")).getChildCount());
			// The first page of the pager must hold an ImageView as its first child.
			assertTrue(((ViewGroup) pager.getChildAt(0)).getChildAt(0) instanceof ImageView);
			driver.step("back");
		}
	}

	@Test
	public void hubsAndNewsListsWithoutNetworkSayCheckTheNetwork() {
		loginA(driver);
		driver.network(false);
		for (String pic : new String[] { "ivPic1", "ivPic2", "ivPic3", "ivPic6", "ivPic7", "ivPic8" }) {
			// Offline, each hub opens only to show the toast; back then leaves it before the next
			// tile.
			assertToast(driver, "click:" + pic, NO_NETWORK);
			driver.step("back");
		}
		driver.step("click:ivPic1");
		// ivPic1's hub is opened again offline so its first tile can be tried too.
		assertToast(driver, "click:ivUserImage1", NO_NETWORK);
	}

	@Test
	public void newsItemWithoutNetworkSaysCheckTheNetwork() {
		loginA(driver);
		driver.step("click:ivPic7");
		driver.network(false);
		assertToast(driver, "item:healthinsurance_listview=0", NO_NETWORK);
		// The detail activity still opens offline.
		assertTrue(driver.foreground() instanceof Healthinsurancedetail2Activity);
	}

	@Test
	public void hubTilesOfOtherAreasOpenTheirScreens() {
		loginA(driver);
		// Each row starts with a hub tile, followed by pairs of a tile id and the activity it
		// opens; row one has three pairs.
		Object[][] tiles = {
				{ "ivPic1", "ivUserImage2", HomeSocietyList2Activity.class, "ivUserImage3", UserAccountActivity.class,
						"ivUserImage4", HomeSocietyList1Activity.class },
				{ "ivPic2", "ivsocialsecurityImage1", UserOldAgeMoney01Activity.class, "ivsocialsecurityImage2",
						UserOldAgeMoney02Activity.class, "ivsocialsecurityImage3", HomeHealthInsuranceActivity.class,
						"ivsocialsecurityImage4", HomeJobInjuryActivity.class, "ivsocialsecurityImage5", HomeBearActivity.class,
						"ivsocialsecurityImage6", unemployedInsuranceActivity.class },
				{ "ivPic6", "ivtaxImage1", HomeSocietyList1Activity.class, "ivtaxImage2", HomeSocietyList2Activity.class,
						"ivtaxImage3", HomeSocietyList3Activity.class, "ivtaxImage4", HomeSocietyList4Activity.class,
						"ivtaxImage5", HomeSocietyList5Activity.class, "ivtaxImage6", HomeHealthInsurancePayActivity.class,
						"ivtaxImage7", HomeOldAgePayActivity.class } };
		for (Object[] hub : tiles) {
			driver.step("click:" + hub[0]);
			// Odd indexes hold tile ids and the next index holds their class, so i steps by two
			// from 1.
			for (int i = 1; i < hub.length; i += 2) {
				driver.step("click:" + hub[i]);
				assertEquals(hub[i + 1], driver.foreground().getClass());
				driver.step("back");
			}
			driver.step("back");
		}
	}

	@Test
	public void medicalBasicsShowTheServersRecord() {
		loginA(driver);
		driver.steps("click:ivPic1", "click:ivUserImage1");
		assertTrue(driver.foreground() instanceof UserActivity);
		// Pairs of a view id and its expected text; the id is the failure message.
		String[] shown = { "tvUserCode", "330902196303121244", "tvUserName", "林秀珍", "tvUserYlbx", "东海船舶修造有限公司",
				"tvUserNgYlbx", "定海社保分中心", "tvUserGsbx", "职工医保", "tvUserNgSybx", "退休人员", "tvUserSybx", "1520.00",
				"tvUserBirth", "860.35", "tvUserTel", "3250.80", "tvUserMTel", "659.65", "tvUserPostcode", "4110.45",
				"psmdmz", "1860.00" };
		for (int i = 0; i < shown.length; i += 2) {
			assertEquals(shown[i], shown[i + 1], ((TextView) driver.find(shown[i])).getText().toString());
		}
	}

	@Test
	public void medicalBasicsOfAPersonWithoutRecordsFailToLoad() {
		login(driver, "330903198807082168", "654321");
		driver.step("click:ivPic1");
		assertToast(driver, "click:ivUserImage1", "数据加载失败");
		// A name the screen must not show after the failed load.
		assertFalse(driver.texts().contains("陈晓燕"));
	}

	@Test
	public void policyNewsListOpensAnItem() {
		loginA(driver);
		driver.step("click:ivPic7");
		// The title, then the headline, summary and date of each of two items.
		assertEquals(Arrays.asList("医保政策", "2014年基本养老金调整方案公布", "2014年度基本养老金调整方案公布，月人均增加约150元。",
				"2014-05-28", "城乡居民养老保险缴费档次调整", "城乡居民养老保险缴费档次调整。", "2014-03-15"), driver.texts());
		driver.step("item:healthinsurance_listview=1");
		// After opening item 1: title, headline, two byline texts, date and body.
		assertEquals(Arrays.asList("医保政策", "城乡居民养老保险缴费档次调整", "李华", "市人力社保局", "2014-03-15",
				"城乡居民养老保险缴费档次由五档调整为八档，参保人可自主选择。"), driver.texts());
	}

	@Test
	public void insuranceNewsListOpensAnItem() {
		loginA(driver);
		driver.step("click:ivPic8");
		assertEquals(Arrays.asList("社保动态", "异地就医联网结算医院扩容", "异地就医联网结算新增一批定点医院。", "2014-04-20",
				"2014年度医保缴费基数公布", "2014年度医保缴费基数确定。", "2013-12-30"), driver.texts());
		driver.step("item:healthinsurance_listview=1");
		assertEquals(Arrays.asList("社保动态", "2014年度医保缴费基数公布", "刘洋", "市医保中心", "2013-12-30",
				"2014年度职工医保缴费基数按上年度社会平均工资确定，1月起执行。"), driver.texts());
	}

	private void openPayments() {
		loginA(driver);
		// Opens the payment screen straight from an Intent with PDCODE 01 after login, instead of
		// through the tiles.
		driver.open(new Intent(RuntimeEnvironment.getApplication(), PaymentdetailActivity.class).putExtra("PDCODE", "01"));
	}

	@Test
	public void paymentTimelineShowsTheYearsContributions() {
		openPayments();
		// Title and year, then seven texts per month (period, employer, two statuses, base and
		// employer share, a label and the personal amount), with two months here.
		assertEquals(Arrays.asList("缴费明细", "2014", "201403到201403", "东海船舶修造有限公司", "正常", "已到账",
				"月基数：3900.00 单位缴费：546.00元", "个人缴费：", "312.00元", "201402到201402", "东海船舶修造有限公司", "正常",
				"已到账", "月基数：3900.00 单位缴费：546.00元", "个人缴费：", "312.00元"), driver.texts());
	}

	@Test
	public void paymentTimelineAfterAYearChangeShowsOnlyThatYear() {
		openPayments();
		// Picking 2013 on the year wheel leaves one row.
		driver.steps("click:rllyYearBackground", "set:wvYear=2013", "click:btnSure");
		assertEquals(1, ((ViewGroup) driver.find("right_layout")).getChildCount());
		assertTrue(driver.texts().contains("201312到201312"));
		driver.steps("click:rllyYearBackground", "set:wvYear=2012", "click:btnSure");
		assertTrue(driver.foreground() instanceof DialogActivity);
		assertEquals(Arrays.asList("没有查询到数据", "确定"), driver.texts());
		driver.step("click:rllyEnsure");
		// After the no-data dialog for 2012, the 2013 rows are gone.
		assertEquals(0, ((ViewGroup) driver.find("right_layout")).getChildCount());
	}

	@Test
	public void paymentTimelineWithoutNetworkSaysCheckTheNetwork() {
		loginA(driver);
		driver.network(false);
		// Counted before the screen opens, so the toast check needs one shown by opening it.
		int before = ShadowToast.shownToastCount();
		driver.open(new Intent(RuntimeEnvironment.getApplication(), PaymentdetailActivity.class).putExtra("PDCODE", "01"));
		assertTrue(ShadowToast.shownToastCount() > before);
		assertEquals(NO_NETWORK, driver.toast());
		// No rows are added when loading fails.
		assertEquals(0, ((ViewGroup) driver.find("right_layout")).getChildCount());
	}
}
