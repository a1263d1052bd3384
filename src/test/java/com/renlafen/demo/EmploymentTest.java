/*
 * Opens each of the employment hub's tiles as a logged-in user and checks the activity and its
 * fields, using HubsTest's login and assertion helpers. Tiles 1 to 7 show records and tile 8 a
 * news list. A second user without records gets the no-data dialog on tiles 1 to 7, and with the
 * network off every tile shows a toast.
 */
package com.renlafen.demo;

import static com.renlafen.demo.HubsTest.assertShows;
import static com.renlafen.demo.HubsTest.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlafen.insure.Driver;
import com.renlafen.insure.ui.dialog.DialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The employment hub's screens, each reached from its tile. */
@RunWith(RobolectricTestRunner.class)
public class EmploymentTest {

	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	private void openTile(int n) {
		// Logs in the user with records, opens the hub from home tile ivPic3, then opens tile n.
		HubsTest.loginA(driver);
		driver.steps("click:ivPic3", "click:ivEmploymentImage" + n);
	}

	@Test
	public void certificateShowsNumberIssuerAndDate() {
		openTile(1);
		assertTrue(driver.foreground() instanceof EmploymentdetailActivity);
		// assertShows pairs each string with the one after it, so the title must be followed by
		// the first label, which is then listed again with its own value.
		assertShows(driver, "就业失业登记证", "登记证号：", "登记证号：", "3309020012345", "发证机构：", "定海区就业管理服务处",
				"发证日期：", "2009-05-16");
	}

	@Test
	public void unemploymentBenefitShowsItsPeriodAndMonths() {
		openTile(2);
		assertTrue(driver.foreground() instanceof unemployedInsuranceActivity);
		assertShows(driver, "失业保险金", "享受开始年月：", "享受开始年月：", "200906", "享受结束年月：", "201003", "已享受月数：", "10",
				"应享受月数：", "12", "剩余月数：", "0", "享受状态：", "已终止");
	}

	@Test
	public void hardshipRecognitionShowsItsRecord() {
		openTile(3);
		assertTrue(driver.foreground() instanceof employedAssistObjectActivity);
		assertShows(driver, "就业困难人员认定", "认定机构：", "认定机构：", "定海区就业管理服务处", "援助对象：", "大龄就业困难人员",
				"认定时间：", "2010-03-08", "是否有效：", "是");
	}

	@Test
	public void subsidyShowsItsPeriodAmountAndOffice() {
		openTile(4);
		assertTrue(driver.foreground() instanceof expediteEmployedSubsidizeActivity);
		assertShows(driver, "加快就业补贴", "享受开始时间：", "享受开始时间：", "2010-04", "享受结束时间：", "2013-03", "补贴金额：",
				"12600.00", "经办机构：", "定海区就业管理服务处");
	}

	/** Contract start shows htkssj and contract end shows htjssj. */
	@Test
	public void employmentRegistrationShowsContractStartAndEnd() {
		openTile(5);
		assertTrue(driver.foreground() instanceof employedCheckInActivity);
		assertShows(driver, "就业登记", "就业日期：", "就业日期：", "2010-04-01", "单位名称：", "东海船舶修造有限公司", "合同开始时间：",
				"2010-04-01", "合同结束时间：", "2013-03-31", "用工形式：", "合同制");
	}

	/** Former employer shows ydwmcj and unemployment type shows sylb. */
	@Test
	public void unemploymentRegistrationShowsFormerEmployerAndType() {
		openTile(6);
		assertTrue(driver.foreground() instanceof unemployedCheckInActivity);
		assertShows(driver, "失业登记", "失业登记日期：", "失业登记日期：", "2009-05-16", "失业原因：", "劳动合同期满", "原单位名称：",
				"海光机械厂", "失业类别：", "城镇失业人员");
	}

	@Test
	public void unemploymentFileShowsItsRecord() {
		openTile(7);
		assertTrue(driver.foreground() instanceof unemployedRecordActivity);
		assertShows(driver, "失业档案", "档案号：", "档案号：", "DA2009051601", "档案接收原因：", "重新就业", "存档日期：", "2009-05-16",
				"原工作单位：", "海光机械厂");
	}

	@Test
	public void employmentNewsListOpensAnItem() {
		openTile(8);
		// The title, then for each item its headline, summary and date.
		assertEquals(Arrays.asList("就业动态", "社保卡刷卡购药服务上线", "社保卡可在定点药店直接刷卡购药。", "2014-06-10",
				"春节期间窗口服务时间安排", "春节期间社保窗口服务时间安排。", "2014-01-08"), driver.texts());
		driver.step("item:healthinsurance_listview=1");
		assertTrue(driver.foreground() instanceof HealthinsurancedetailActivity);
		assertEquals(Arrays.asList("就业动态", "春节期间窗口服务时间安排", "赵强", "市社保中心", "2014-01-08",
				"春节期间社保服务窗口暂停对外服务，2月7日起恢复正常。"), driver.texts());
	}

	@Test
	public void employmentNewsItemWithoutNetworkSaysCheckTheNetwork() {
		openTile(8);
		driver.network(false);
		assertToast(driver, "item:healthinsurance_listview=0", HubsTest.NO_NETWORK);
		// Offline, the tap still opens the detail activity; only its load fails with the toast.
		assertTrue(driver.foreground() instanceof HealthinsurancedetailActivity);
	}

	@Test
	public void recordScreensOfAPersonWithoutRecordsShowTheNoDataDialog() {
		// A second account whose records are empty.
		HubsTest.login(driver, "330903198807082168", "654321");
		driver.step("click:ivPic3");
		for (int n = 1; n <= 7; n++) {
			driver.step("click:ivEmploymentImage" + n);
			assertTrue("tile " + n, driver.foreground() instanceof DialogActivity);
			assertEquals(Arrays.asList("没有查询到数据", "确定"), driver.texts());
			// Closing the dialog and pressing back must return to the hub before the next tile.
			driver.steps("click:rllyEnsure", "back");
			assertTrue(driver.foreground() instanceof EmploymentActivity);
		}
	}

	@Test
	public void screensWithoutNetworkSayCheckTheNetwork() {
		HubsTest.loginA(driver);
		driver.step("click:ivPic3");
		driver.network(false);
		for (int n = 1; n <= 8; n++) {
			assertToast(driver, "click:ivEmploymentImage" + n, HubsTest.NO_NETWORK);
			// Back leaves each tile's screen before the next click, for all eight tiles in turn.
			driver.step("back");
		}
	}
}
