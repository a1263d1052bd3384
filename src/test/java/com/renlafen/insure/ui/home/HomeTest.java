package com.renlafen.insure.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlafen.insure.Driver;
import com.renlafen.insure.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home page: banner, tiles, the ui/home screens and their year picker, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Only these two identity numbers are used; screen() gives A the password "123456" and any
	 * other person "654321".
	 */
	private static final String A = "330902196303121244", B = "330903198807082168";
	private static final String NO_NET = "请检查网络连接是否正常";
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	/**
	 * Indexed by screen(n); only indices 2 to 8 are used by the tests, so the two leading entries
	 * are never opened.
	 */
	private static final Class<?>[] SCREENS = { null, null, HomeHealthInsuranceMessageActivity.class,
			HomeBearActivity.class, HomeJobInjuryActivity.class, HomeHealthInsuranceActivity.class,
			HomeSocietyActivity.class, HomeHealthInsurancePayActivity.class, HomeOldAgePayActivity.class };

	/** Logs in as person A or B through a tile, then opens screen n of SCREENS; returns what it shows. */
	private List<String> screen(int n, String person) {
		// The tile is clicked while logged out, so the login form appears; after the login the
		// back step leaves the screen stack before the chosen screen is opened on top.
		driver.steps("click:ivPic3", "type:etUserName=" + person,
				"type:etUserPwd=" + (A.equals(person) ? "123456" : "654321"), "click:btnLogin", "back");
		driver.open(new Intent(RuntimeEnvironment.getApplication(), SCREENS[n]));
		return driver.texts();
	}

	/** Picks a year on the year bar; returns what the screen shows then. */
	private List<String> year(String year) {
		// The picker is set by its displayed text, so the year must be one the picker lists; the
		// confirm button then triggers the reload.
		driver.steps("click:rllyYearBackground", "set:wvYear=" + year, "click:btnSure");
		return driver.texts();
	}

	private static void assertShows(List<String> texts, String... shown) {
		// The whole list is the failure message, so a failing check prints everything that was on
		// screen; order is not checked.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown)));
	}

	private void assertEmptyPrompt() {
		assertShows(driver.texts(), "没有查询到数据");
		// find only returns shown views, so null here means the lily container is absent or hidden
		// while the prompt is displayed.
		assertNull(driver.find("lily"));
	}

	// Banner

	@Test
	public void bannerShowsTheSixHomeImagesEachWithADot() {
		ViewPager pager = (ViewPager) driver.find("image_slide_page");
		// The pager's six pages and the six dot views must match one for one.
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals(6, ((ViewGroup) driver.find("layout_circle_images")).getChildCount());
		ImageView image = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
		// A positive intrinsic width shows that the first page's image actually holds a loaded
		// picture rather than an empty drawable.
		assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
	}

	@Test
	public void bannerTimerStopsWhenTheHomePageCloses() throws Exception {
		// Threads alive before the home page opens are excluded, so only timer threads started by
		// this page are waited on.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		driver.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).step("back");
		// Each new pool thread gets up to one second to end after the back step closes the page.
		assertTrue(Driver.timersEnded(before));
	}

	@Test
	public void bannerOfflineAsksToCheckTheNetwork() {
		driver.network(false);
		driver.step("click:lilyHome");
		assertEquals(NO_NET, driver.toast());
		// With no network the banner pager is never shown, not merely left empty.
		assertNull(driver.find("image_slide_page"));
	}

	// Tiles

	@Test
	public void tileWithCancelledLoginOpensNothing() {
		driver.steps("click:ivPic3", "back");
		// Backing out of the login form must return to the launcher, not to the tile's screen.
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	// Maternity and work injury

	@Test
	public void maternityScreenShowsTheYearsMaternityRecords() {
		List<String> texts = screen(3, A);
		assertTrue(driver.foreground() instanceof HomeBearActivity);
		assertShows(texts, "生育保险", "林秀珍", "2014", "2014-03-12", "1260.00", "2240.00", "2014-09-03", "576.00");
		texts = year("2013");
		assertShows(texts, "2013", "2013-06-25", "1530.00");
		// The 2014 row disappearing shows the list is replaced, not appended to.
		assertFalse(texts.contains("2014-03-12"));
	}

	@Test
	public void maternityEmptyAnswerShowsTheNoDataPrompt() {
		screen(3, B);
		assertEmptyPrompt();
	}

	@Test
	public void maternityYearOfflineAsksToCheckTheNetwork() {
		screen(3, A);
		driver.network(false);
		// The failed request leaves the previous year's rows on screen.
		assertShows(year("2013"), "2014-03-12");
		assertEquals(NO_NET, driver.toast());
	}

	@Test
	public void closedScreenWithToastAndLoadingDialogCanBeFreed() throws Exception {
		// Reuses the offline scenario, so a toast and a loading dialog have been tied to the
		// maternity screen.
		maternityYearOfflineAsksToCheckTheNetwork();
		WeakReference<Activity> closed = new WeakReference<Activity>(driver.foreground());
		// the next step moves the Driver off it; the host's own lists of shown dialogs and toasts let go
		driver.steps("back", "click:lilyHome");
		ShadowDialog.reset();
		ShadowToast.reset();
		// Up to 20 rounds of collection with 50 ms pauses, about one second in all, before the
		// reference must be cleared.
		for (int i = 0; i < 20 && closed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(closed.get());
	}

	@Test
	public void workInjuryScreenShowsTheYearsWorkInjuryRecords() {
		List<String> texts = screen(4, A);
		assertTrue(driver.foreground() instanceof HomeJobInjuryActivity);
		assertShows(texts, "工伤保险", "2014-06-18", "2350.00");
		texts = year("2013");
		assertShows(texts, "2013-11-02", "860.50");
		assertFalse(texts.contains("2014-06-18"));
	}

	@Test
	public void workInjuryEmptyAnswerShowsTheNoDataPrompt() {
		screen(4, B);
		assertEmptyPrompt();
	}

	@Test
	public void bearAndJobInjuryMenuOpensBothRecords() {
		screen(3, A);
		driver.step("back");
		driver.open(new Intent(RuntimeEnvironment.getApplication(), BearAndJobInjuryActivity.class));
		assertShows(driver.texts(), "生育工伤", "生育保险", "工伤保险");
		driver.step("click:lilyBear");
		assertShows(driver.texts(), "2014-03-12");
		driver.steps("back", "click:lilyInjury");
		assertShows(driver.texts(), "2014-06-18");
	}

	// Medical visits timeline

	@Test
	public void medicalScreenShowsTheYearsVisitsAsATimeline() {
		List<String> texts = screen(5, A);
		assertTrue(driver.foreground() instanceof HomeHealthInsuranceActivity);
		// Each visit is checked as one tab-separated text, so both the field order and the
		// separators matter.
		assertShows(texts, "就诊记录", "海城人民医院\t未评价", "林秀珍\t\t2014-03-12\t\t200.50元",
				"东港中医院\t过期默认好评", "林秀珍\t\t2014-07-08\t\t4875.00元");
		texts = year("2013");
		assertShows(texts, "林秀珍\t\t2013-11-05\t\t45.15元", "林秀珍\t\t2013-06-18\t\t140.00元");
		assertFalse(texts.contains("林秀珍\t\t2014-03-12\t\t200.50元"));
	}

	/** An empty year after one with records clears the rows and says so. */
	@Test
	public void medicalEmptyYearAfterRecordsClearsTheRowsAndSaysNoData() {
		screen(5, A);
		year("2012");
		// Zero children proves the earlier rows were removed, not just covered by the toast.
		assertEquals(0, ((ViewGroup) driver.find("right_layout")).getChildCount());
		assertEquals("没有数据。", driver.toast());
	}

	@Test
	public void medicalExpiredVisitOpensNothing() {
		screen(5, A);
		// Row 1 is the second visit; the Driver adds any list header count to this index before
		// clicking.
		driver.step("item:right_layout=1");
		assertTrue(driver.foreground() instanceof HomeHealthInsuranceActivity);
	}

	@Test
	public void medicalYearOfflineAsksToCheckTheNetwork() {
		screen(5, A);
		driver.network(false);
		year("2013");
		assertEquals(NO_NET, driver.toast());
	}

	// Medical insurance account and payments

	@Test
	public void medicalAccountScreenShowsTheAccount() {
		List<String> texts = screen(2, A);
		assertTrue(driver.foreground() instanceof HomeHealthInsuranceMessageActivity);
		assertShows(texts, "医保账户信息", "东海船舶修造有限公司", "职工医保", "退休人员");
		// The value is the text that directly follows its label in layout order, so moving the
		// label or value breaks this lookup.
		assertEquals("4110.45", texts.get(texts.indexOf("个人账户总额：") + 1));
		assertEquals("659.65", texts.get(texts.indexOf("当年账户小计：") + 1));
	}

	@Test
	public void medicalAccountEmptyAnswerFailsToLoad() {
		screen(2, B);
		assertEquals("数据加载失败", driver.toast());
		// An empty answer is treated as a load failure here, unlike the other screens, which show
		// the no-data prompt.
		assertNull(driver.find("lilyHomeHealthAll"));
	}

	@Test
	public void medicalPaymentScreenShowsAllPayments() {
		List<String> texts = screen(7, A);
		assertTrue(driver.foreground() instanceof HomeHealthInsurancePayActivity);
		assertShows(texts, "医保缴费明细", "201403", "201402", "201312", "298.00", "74.50");
	}

	@Test
	public void medicalPaymentEmptyAnswerShowsTheNoDataPrompt() {
		screen(7, B);
		assertEmptyPrompt();
	}

	// Pension account

	@Test
	public void pensionScreenShowsTheYearsPensionAccount() {
		List<String> texts = screen(8, A);
		assertTrue(driver.foreground() instanceof HomeOldAgePayActivity);
		assertShows(texts, "养老保险个人账户", "2856.00", "1120.00", "48650.30");
		texts = year("2013");
		assertShows(texts, "3240.00", "44674.30");
		assertFalse(texts.contains("48650.30"));
	}

	@Test
	public void pensionEmptyAnswerShowsTheNoDataPrompt() {
		screen(8, B);
		assertEmptyPrompt();
	}

	// Payments by insurance type

	/** Opens list n from the payments menu; returns what it shows. */
	private List<String> society(int n) {
		// The payments menu must list all five types before a list is opened by its number, 1 to
		// 5.
		assertShows(screen(6, A), "社保缴费", "养老保险", "医疗保险", "失业保险", "工伤保险", "生育保险");
		driver.step("click:rllySociety" + n);
		return driver.texts();
	}

	@Test
	public void pensionPaymentsListShowsTypeOneByYear() {
		List<String> texts = society(1);
		assertShows(texts, "养老保险缴费明细", "201403", "201402", "546.00");
		// The aid column header is what distinguishes list type two from type one.
		assertFalse(texts.contains("医疗补助"));
		assertShows(year("2013"), "201312", "504.00");
	}

	@Test
	public void medicalPaymentsListShowsTypeTwoWithAidColumns() {
		List<String> texts = society(2);
		assertShows(texts, "医疗保险缴费明细", "医疗补助", "医疗救助", "201403", "312.00", "78.00");
		assertShows(year("2013"), "201311", "288.00");
	}

	@Test
	public void unemploymentPaymentsListShowsTypeThreeByYear() {
		assertShows(society(3), "失业保险缴费明细", "201403", "39.00");
		assertShows(year("2013"), "201310", "36.00");
	}

	@Test
	public void injuryPaymentsListShowsTypeFourByYear() {
		assertShows(society(4), "工伤保险缴费明细", "201403", "78.00");
		assertShows(year("2013"), "201309", "72.00");
	}

	@Test
	public void maternityPaymentsListShowsTypeFiveByYear() {
		assertShows(society(5), "生育保险缴费明细", "201403", "31.20");
		// Two months for 2013, so more than one row per year is checked here.
		assertShows(year("2013"), "201308", "201310", "28.80");
	}

	@Test
	public void paymentsListEmptyYearShowsTheNoDataPrompt() {
		society(4);
		year("2012");
		assertEmptyPrompt();
	}

	// Screens of other areas

	@Test
	public void mapTileWhenLoggedInOpensTheMapWithItsBackButton() {
		screen(3, A);
		driver.steps("back", "click:ivPic4");
		// Only the first text is checked: the map's title must lead the screen.
		assertEquals("网点地图", driver.texts().get(0));
		driver.step("click:ivBack");
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	@Test
	public void mapTabAfterTheMapTileHasNoBackButton() {
		screen(3, A);
		driver.steps("back", "click:ivPic4", "click:ivBack", "click:lilyMap");
		assertEquals("网点地图", driver.texts().get(0));
		// The tab version of the map hides its back button, while the tile version shows it.
		assertNull(driver.find("ivBack"));
	}

	@Test
	public void mapTileAfterLoginOpensTheMapWithItsBackButton() {
		// Sets the static flag before any step, because this test needs the tile to ask for a
		// login first.
		HomeActivity.flag = false;
		driver.steps("click:ivPic4", "type:etUserName=" + A, "type:etUserPwd=123456", "click:btnLogin");
		assertEquals("网点地图", driver.texts().get(0));
		driver.step("click:ivBack");
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	@Test
	public void medicalVisitOpensItsDetailAndEvaluationTabs() {
		screen(5, A);
		driver.step("item:right_layout=0");
		// Compared by name, since the detail screen lives outside the app's own package.
		assertEquals("com.renlafen.demo.MainActivity", driver.foreground().getClass().getName());
	}

	@Test
	public void tilesWhenLoggedInOpenTheirHubs() {
		screen(3, A);
		driver.step("back");
		// Tile 4 (the map) is left out; tiles and hubs are parallel arrays, e.g. i=0 clicks ivPic1
		// and expects com.renlafen.demo.UserInformationActivity.
		int[] tiles = {1, 2, 3, 5, 6, 7, 8};
		String[] hubs = {"UserInformation", "SocialSecurity", "Employment", "Treatmentevaluation", "Tax",
				"HealthInsurance2", "HealthInsurance3"};
		for (int i = 0; i < tiles.length; i++) {
			driver.step("click:ivPic" + tiles[i]);
			assertEquals("com.renlafen.demo." + hubs[i] + "Activity", driver.foreground().getClass().getName());
			driver.step("back");
		}
	}
}
