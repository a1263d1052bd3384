/*
 * Drives the map screens through Driver steps under Robolectric and checks what each screen shows
 * and which outside intents it sends. It covers the four entries, the office, hospital and
 * drugstore lists, the out-of-town area lists, search, the no-data dialog, and the toasts for no
 * network and a stopped server. Each test gets its own Driver, started in setUp and stopped in
 * tearDown. sentOut takes captured intents off the list one by one, so a test can check several in
 * a row.
 */
package com.renlafen.insure.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.renlafen.demo.MapdetailActivity;
import com.renlafen.insure.Driver;
import com.renlafen.insure.MainActivity;
import com.renlafen.insure.ui.dialog.DialogActivity;
import com.renlafen.insure.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The map tab and its entries against the stand-in server's offices, hospitals, drugstores and out-of-town institutions. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	private Driver driver;

	@Before
	public void setUp() throws Exception {
		HomeActivity.flag = false; // a static the app never resets: each test is a fresh start
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	/** The one intent sent out by the last step, decoded. */
	private String sentOut() {
		// Exactly one intent must have been captured since the last check. Removing it leaves the
		// list empty, so a later call only sees intents from later steps.
		assertEquals(1, driver.externalIntents.size());
		Intent intent = driver.externalIntents.remove(0);
		// Uri.decode turns any percent escapes in the data back into text, so a geo URI with a
		// Chinese label in brackets compares as written in the expected strings.
		return intent.getAction() + " " + Uri.decode(intent.getDataString());
	}

	private void assertShows(String... texts) {
		// The full text list is the failure message, so a failing check shows what was on screen.
		// Order and extra texts do not matter here.
		assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList(texts)));
	}

	@Test
	public void mapTabShowsTheFourEntriesWithoutBack() {
		driver.step("click:lilyMap");
		assertShows("网点地图", "社保经办机构", "定点医疗机构", "定点零售药店", "异地就医机构");
		// Opened as a tab, the map has no back arrow, unlike the same screen opened from home tile
		// 4 in the next test.
		assertNull(driver.find("ivBack"));
	}

	@Test
	public void homeTile4WhenLoggedInOpensTheMapWithBack() {
		// The login comes first because tile 4 is expected to reach MapActivity only for a
		// logged-in user. The id number and password are an account the server's data accepts.
		driver.steps("click:lilyUser", "type:etUserName=330902196303121244", "type:etUserPwd=123456",
				"click:btnLogin", "click:lilyHome", "click:ivPic4");
		assertTrue(driver.foreground() instanceof MapActivity);
		assertShows("网点地图", "社保经办机构", "异地就医机构");
		driver.step("click:ivBack");
		assertTrue(driver.foreground() instanceof MainActivity);
	}

	@Test
	public void officesListThoseWithAnAddressAndARowOpensTheMap() {
		driver.steps("click:lilyMap", "click:lilyMap1");
		assertTrue(driver.foreground() instanceof MapList01Activity);
		List<String> texts = driver.texts();
		assertTrue(texts.containsAll(Arrays.asList("定海社保分中心", "海滨路56号", "新城社保分中心", "普陀社保分中心")));
		// Only offices with an address are listed, so this one must be missing.
		assertFalse(texts.contains("岱山社保服务站"));
		// Index 1 is expected to be 新城社保分中心. Its VIEW intent carries the coordinates twice, as the
		// point and in q, followed by the name in brackets.
		driver.step("item:list=1");
		assertEquals("android.intent.action.VIEW geo:29.9881,122.2063?q=29.9881,122.2063(新城社保分中心)", sentOut());
	}

	@Test
	public void hospitalsByNameOpenTheDetailThatDialsAndShowsTheMap() {
		driver.steps("click:lilyMap", "click:lilyMap2");
		assertShows("定点医疗机构", "海城人民医院", "东港中医院", "普济社区卫生服务中心", "南岸妇幼保健院");
		driver.steps("type:etMap=中医", "click:btnQuery");
		// assertEquals on the whole list checks order as well: the title, the typed query, the
		// button, then the single match and its address.
		assertEquals(Arrays.asList("定点医疗机构", "中医", "查询", "东港中医院", "东港街道中昌路88号"), driver.texts());
		driver.step("item:list=0");
		assertTrue(driver.foreground() instanceof MapdetailActivity);
		assertShows("东港中医院", "二级甲等", "0580-3022002", "东港街道中昌路88号", "http://hospital2.example/",
				"以中医内科、针灸推拿为特色的中医医院。");
		// The phone text starts a CALL with a tel: URI, while the map icon starts a VIEW with a
		// geo: URI whose query part is left unchecked.
		driver.step("click:phone");
		assertEquals("android.intent.action.CALL tel:0580-3022002", sentOut());
		driver.step("click:mapIcon");
		assertTrue(sentOut().startsWith("android.intent.action.VIEW geo:29.9513,122.2987?"));
	}

	@Test
	public void drugstoresListAllAndARowOpensTheMap() {
		driver.steps("click:lilyMap", "click:lilyMap3");
		assertShows("定点零售药店", "仁和大药房海滨店", "百草堂药店", "康民药房");
		driver.step("item:list=2");
		assertEquals("android.intent.action.VIEW geo:29.9897,122.2048?q=29.9897,122.2048(康民药房)", sentOut());
	}

	@Test
	public void outOfTownAreasListTheirInstitutionsAndARowOpensTheMapOrSaysNoAddress() {
		// lilyMap4 opens the area chooser, and each area button opens its own list. back returns
		// to the chooser before the next area is opened.
		driver.steps("click:lilyMap", "click:lilyMap4", "click:lilyMap2");
		assertShows("西溪人民医院", "钱塘中医院");
		driver.steps("back", "click:lilyMap3");
		assertShows("浦江国际医院", "滨江第二人民医院");
		driver.steps("back", "click:lilyMap1");
		assertTrue(driver.foreground() instanceof MapOutQueryActivity);
		assertShows("异地就医机构", "江北中心医院", "东湖康复医院");
		// Each area's list is separate, so a name from the lilyMap2 area must not show in the
		// lilyMap1 one.
		assertFalse(driver.texts().contains("西溪人民医院"));
		driver.step("item:list=1");
		// A row whose institution has no address gives a toast and sends no intent.
		assertEquals("东湖康复医院地址未设置，无法定位", driver.toast());
		assertTrue(driver.externalIntents.isEmpty());
		// After filtering to 江北, the match is row 0, with coordinates 29.892,121.548.
		driver.steps("type:etMap=江北", "click:btnQuery", "item:list=0");
		assertTrue(sentOut().startsWith("android.intent.action.VIEW geo:29.892,121.548?"));
	}

	@Test
	public void noMatchOpensTheNoDataNoticeAndKeepsTheList() {
		driver.steps("click:lilyMap", "click:lilyMap3", "type:etMap=无此药店", "click:btnQuery");
		// A query with no match opens the dialog on top instead of emptying the list. Confirming
		// it returns to MapQueryActivity with the full list still shown.
		assertTrue(driver.foreground() instanceof DialogActivity);
		assertShows("没有查询到数据", "确定");
		driver.step("click:rllyEnsure");
		assertTrue(driver.foreground() instanceof MapQueryActivity);
		assertShows("仁和大药房海滨店", "康民药房");
	}

	@Test
	public void blankSearchIsRefused() {
		// Two spaces count as blank, so the query is refused by toast and the area's list stays as
		// it was.
		driver.steps("click:lilyMap", "click:lilyMap4", "click:lilyMap3", "type:etMap=  ", "click:btnQuery");
		assertEquals("搜索内容不能为空", driver.toast());
		assertShows("浦江国际医院", "滨江第二人民医院");
	}

	@Test
	public void withoutNetworkTheOfficesSayCheckTheNetwork() {
		driver.step("click:lilyMap");
		// The network goes off after the tab has opened, so only the office list's load fails, and
		// that screen keeps just its title.
		driver.network(false);
		driver.step("click:lilyMap1");
		assertEquals("请检查网络连接是否正常", driver.toast());
		assertEquals(Arrays.asList("社保经办机构"), driver.texts());
	}

	@Test
	public void serverDownSaysLoadFailed() {
		driver.step("click:lilyMap");
		// The server stops while the network stays on, so the request itself fails. That gives a
		// different toast from the no-network case.
		driver.server.stop();
		driver.step("click:lilyMap2");
		assertEquals("数据加载失败", driver.toast());
		assertNotNull(driver.find("etMap"));
		// The search box and button remain, but no rows were loaded.
		assertEquals(Arrays.asList("定点医疗机构", "查询"), driver.texts());
	}
}
