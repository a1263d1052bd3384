/*
 * Opens the search tab before each test and checks the pay-way list and its text, the drug and
 * treatment searches with their detail screens, and the two halls' waiting figures. It also covers
 * blank and unmatched searches and what happens without a network, including on pull-to-refresh.
 * Most checks compare the whole ordered text list of the front screen, so any added, missing or
 * reordered text fails them. pull fakes a drag on a PullDownListView and then runs the main
 * looper, so the work it posted has run before the asserts.
 */
package com.renlafen.insure.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.renlafen.insure.Driver;
import com.renlafen.insure.MainActivity;
import com.renlafen.insure.view.PullDownListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The search tab: pay ways, the drug and treatment catalogues and the halls' busy figures. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static final String NO_NETWORK = "请检查网络连接是否正常";

	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
		// Every test begins on the search tab, so its steps start from that tab's entries.
		driver.step("click:lilySearch");
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	/** Pulls the list down from its top far past the refresh bar and lets go. */
	private void pull(String id) {
		PullDownListView view = (PullDownListView) driver.find(id);
		long t = SystemClock.uptimeMillis();
		// The events go to the inner mListView rather than the wrapper view. All three share down
		// time t, with event times t, t+50 and t+100 ms, and drag from y 10 to y 1500.
		view.mListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.mListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 1500, 0));
		view.mListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 1500, 0));
		// idle runs everything queued on the main looper, so the refresh's outcome, such as a
		// toast or the rows kept, is visible when pull returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertShows(String... texts) {
		List<String> shown = driver.texts();
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
	}

	@Test
	public void payWaysListTheServerTypesAndOpenTheChosenText() {
		driver.step("click:rllySearch1");
		assertTrue(driver.foreground() instanceof SearchPayWayActivity);
		// The title comes first, then the pay types in the order the server sends them.
		assertEquals(Arrays.asList("缴费方式查询", "银行代扣代缴", "社保窗口现金缴纳", "网上银行缴纳"), driver.texts());

		driver.step("item:listMessage=1");
		assertTrue(driver.foreground() instanceof SearchPayWayContentActivity);
		assertEquals(Arrays.asList("社保窗口现金缴纳", "携带身份证到就近社保服务窗口，以现金或银行卡缴纳当期社会保险费。"),
				driver.texts());
	}

	@Test
	public void payWaysWithoutNetworkSayCheckTheNetwork() {
		driver.step("click:rllySearch1");
		driver.network(false);
		// The network goes off after the list has loaded. Opening a type needs a request, so the
		// content screen shows only its title, along with the toast.
		driver.step("item:listMessage=0");
		assertEquals(NO_NETWORK, driver.toast());
		assertEquals(Arrays.asList("银行代扣代缴"), driver.texts());

		driver.steps("back", "back");
		// Clearing the toast record means the toast checked next cannot be the one from the step
		// above.
		ShadowToast.reset();
		driver.step("click:rllySearch1");
		assertEquals(NO_NETWORK, driver.toast());
		assertEquals(Arrays.asList("缴费方式查询"), driver.texts());
	}

	@Test
	public void drugSearchListsMatchesAndShowsTheChosenDrug() {
		// The query has spaces around it and still finds both matches, so surrounding spaces do
		// not stop the search.
		driver.steps("click:rllySearch2", "type:etDrug= 阿莫西林 ", "click:btnQuery");
		assertTrue(driver.foreground() instanceof SearchResultList);
		assertEquals(Arrays.asList("查询结果", "阿莫西林胶囊", "阿莫西林克拉维酸钾片"), driver.texts());

		driver.step("item:list=1");
		// Each value keeps the label prefix the detail screen adds, in this order, ending with the
		// confirm button's text.
		assertEquals(Arrays.asList("阿莫西林克拉维酸钾片", "药品代码:X0002", "英文名称:Amoxicillin and Clavulanate",
				"药名剂型:片剂", "药名类别:西药", "在职自负比例:10%", "退休自负比例:5%", "在离休自负比例:10%", "限制类别:0", "确定"),
				driver.texts());
		// Confirm closes the detail and leaves the result list in front.
		driver.step("click:lilyEnsure");
		assertTrue(driver.foreground() instanceof SearchResultList);
	}

	@Test
	public void cureSearchListsMatchesAndShowsTheChosenItem() {
		driver.steps("click:rllySearch3", "type:etCure=针灸", "click:btnQuery");
		assertEquals(Arrays.asList("查询结果", "针灸治疗"), driver.texts());

		driver.step("item:list=0");
		assertEquals(Arrays.asList("针灸治疗", "诊疗代码:T0005", "药名类别:中医", "在职自负比例:10%", "退休自负比例:5%",
				"在离休自负比例:10%", "限制类别:1", "确定"), driver.texts());
	}

	@Test
	public void emptySearchIsRefused() {
		// Two spaces count as empty. The toast refuses the search and the drug search screen stays
		// in front.
		driver.steps("click:rllySearch2", "type:etDrug=  ", "click:btnQuery");
		assertEquals("搜索内容不能为空", driver.toast());
		assertTrue(driver.foreground() instanceof SearchDrugLogActivity);

		driver.steps("back", "click:rllySearch3");
		ShadowToast.reset();
		// The treatment field is left untouched here and is refused the same way.
		driver.step("click:btnQuery");
		assertEquals("搜索内容不能为空", driver.toast());
		assertTrue(driver.foreground() instanceof SearchCureProjectActivity);
	}

	@Test
	public void searchWithoutMatchShowsAnEmptyList() {
		driver.steps("click:rllySearch2", "type:etDrug=青霉素", "click:btnQuery");
		assertTrue(driver.foreground() instanceof SearchResultList);
		assertEquals(Arrays.asList("查询结果"), driver.texts());
		// No match gives a result list holding only its title and no toast, unlike the map search,
		// which opens a dialog.
		assertNull(driver.toast());
	}

	@Test
	public void busyHallsShowTheirFigures() {
		driver.steps("click:rllySearch5", "click:lilySearchTitle1");
		assertEquals(Arrays.asList("初级保健门诊", "正在等候人数：12人", "已经服务人数：86人", "大厅顾客平均等候时长：15分钟",
				"等候最少时间：3分钟", "等候最长时间：42分钟"), driver.texts());

		driver.steps("back", "click:lilySearchTitle2");
		assertEquals(Arrays.asList("其他门诊", "正在等候人数：5人", "已经服务人数：40人", "大厅顾客平均等候时长：8分钟",
				"等候最少时间：1分钟", "等候最长时间：25分钟"), driver.texts());
		driver.steps("back", "back");
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	@Test
	public void pullingDownReloads() {
		driver.steps("click:rllySearch2", "type:etDrug=头孢", "click:btnQuery");
		// The network is cut after the results load, so the pull's reload fails with the toast
		// while the earlier rows stay.
		driver.network(false);
		pull("sreach_resultlist");
		assertEquals(NO_NETWORK, driver.toast());
		assertShows("头孢克肟分散片", "头孢拉定胶囊");

		// The network is switched back on so the hall screen can load its figures before being cut
		// again.
		driver.network(true);
		driver.steps("back", "back", "click:rllySearch5", "click:lilySearchTitle1");
		driver.network(false);
		ShadowToast.reset();
		pull("sreach_list");
		assertEquals(NO_NETWORK, driver.toast());
		assertShows("正在等候人数：12人");
		// After the failed reload, the header's tip text is back at its idle label.
		assertEquals("下拉刷新", ((TextView) driver.find("head_tipsTextView")).getText().toString());
	}
}
