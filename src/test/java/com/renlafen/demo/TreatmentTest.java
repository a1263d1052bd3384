/*
 * Covers home tile 5's screens for the fixed user logged in by setUp: a year's visit records, a
 * visit's details and charge items, and rating a visit, which then appears among the hospital's
 * evaluations in the doctor screens. rows() counts the children of right_layout, where the record
 * screens put their rows.
 */
package com.renlafen.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.renlafen.insure.Driver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Visit records, a visit's details and charge items, and rating a visit (home tile 5). */
@RunWith(RobolectricTestRunner.class)
public class TreatmentTest {

	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
		driver.steps("click:lilyUser", "type:etUserName=330902196303121244", "type:etUserPwd=123456",
				"click:btnLogin", "click:lilyHome", "click:ivPic5");
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	private int rows() {
		return ((ViewGroup) driver.find("right_layout")).getChildCount();
	}

	@Test
	public void tileFiveShowsTheEvaluationBannerAndTiles() {
		assertTrue(driver.foreground() instanceof TreatmentevaluationActivity);
		// The hub title followed by its three tile labels.
		assertEquals(Arrays.asList("就诊评价", "就诊记录", "我要评价", "医生评价"), driver.texts());
		assertEquals(3, ((ViewPager) driver.find("image_slide_page")).getAdapter().getCount());
	}

	@Test
	public void aVisitOfTheYearOpensItsDetailsAndChargeItems() {
		driver.step("click:ivTreatmentevaluationImage1");
		List<String> texts = driver.texts();
		assertTrue(texts.containsAll(Arrays.asList("2014", "海城人民医院", "林秀珍\t\t2014-03-12\t\t200.50元",
				"东港中医院", "林秀珍\t\t2014-07-08\t\t4875.00元")));
		// right_layout holds three children for the 2014 records checked above.
		assertEquals(3, rows());
		driver.step("item:right_layout=0");
		assertTrue(driver.foreground() instanceof TreatmentActivity);
		// Item 0 opens the visit details, including the ID number, visit type, date, codes and
		// amounts.
		assertTrue(driver.texts().containsAll(Arrays.asList("海城人民医院", "330902196303121244", "门诊",
				"2014-03-12", "YB20140312001", "M20140312001", "270.10", "16.30", "200.50")));
		driver.step("click:tvmxi");
		assertTrue(driver.foreground() instanceof TreatmentdetailActivity);
		// The title, then for each charge item its name and three label and value pairs; three
		// items here.
		assertEquals(Arrays.asList("缴费明细", "普通门诊诊查费", "数量：", "1", "单价：", "10.00", "自付比例：", "0%",
				"阿莫西林胶囊", "数量：", "2", "单价：", "18.60", "自付比例：", "0%",
				"血常规检查", "数量：", "1", "单价：", "25.00", "自付比例：", "10%"), driver.texts());
	}

	@Test
	public void anotherYearReplacesTheRowsAndAnEmptyYearSaysSo() {
		driver.steps("click:ivTreatmentevaluationImage1", "click:rllyYearBackground", "set:wvYear=2013", "click:btnSure");
		// 2013 replaces the rows: two children and another hospital, with none of 2014's.
		assertEquals(2, rows());
		assertTrue(driver.texts().contains("普济社区卫生服务中心"));
		assertFalse(driver.texts().contains("海城人民医院"));
		driver.steps("click:rllyYearBackground", "set:wvYear=2012", "click:btnSure");
		// A year without visits leaves no rows and shows a toast.
		assertEquals(0, rows());
		assertEquals("没有数据。", driver.toast());
	}

	@Test
	public void recordsWithoutNetworkSayToCheckIt() {
		driver.network(false);
		driver.step("click:ivTreatmentevaluationImage1");
		// Offline, no rows are added.
		assertEquals(0, rows());
		assertEquals("请检查网络连接是否正常", driver.toast());
	}

	@Test
	public void aRatedVisitIsStoredAndListedForItsHospital() {
		// 2014 visits of type 02: row 0 is past its rating time, row 1 (M20140708003, 海城人民医院) is not
		driver.steps("click:ivTreatmentevaluationImage2", "item:right_layout=1");
		assertTrue(driver.foreground() instanceof MainActivity);
		// Chooses the overall rating, sets the four star bars, types a comment, ticks smcheckbox
		// and submits.
		driver.steps("click:highcheckbox", "set:RatingBar1=4", "set:RatingBar2=5", "set:RatingBar3=3",
				"set:RatingBar4=2", "type:editText=护士很细心", "click:smcheckbox", "click:submitbutton");
		assertEquals("评价成功", driver.toast());
		driver.step("item:tabs=1");
		// Tab 1 of the rating screen lists the visit's charge items.
		assertTrue(driver.texts().containsAll(Arrays.asList("我要评价", "床位费", "胸部X线摄影", "静脉输液")));
		// Goes back to the hub, then to hospital 0's first doctor and its evaluation tab, where
		// the new evaluation must show.
		driver.steps("click:ivBack", "back", "click:ivTreatmentevaluationImage3", "click:tv_value", "item:listview=0",
				"item:appraisa_listview=0", "item:tabs=1");
		List<String> texts = driver.texts();
		int first = texts.indexOf("林秀珍");
		// Dated today, with each bar shown as stars; RatingBar1 set to 4 shows 疗效:4.0颗星.
		assertEquals(Arrays.asList("林秀珍", LocalDate.now().toString(), "总评:好评", "疗效:4.0颗星", "态度:5.0颗星",
				"费用:3.0颗星", "环境:2.0颗星", "护士很细心"), texts.subList(first, first + 8));
	}

	@Test
	public void ratingWithoutNetworkSendsNothing() {
		driver.steps("click:ivTreatmentevaluationImage2", "item:right_layout=1", "click:highcheckbox");
		driver.network(false);
		driver.step("click:submitbutton");
		assertEquals("请检查网络连接是否正常", driver.toast());
	}

	@Test
	public void ratingWithoutOverallChoiceFailsButNotForTheNetwork() {
		driver.steps("click:ivTreatmentevaluationImage2", "item:right_layout=1", "click:submitbutton");
		// Without a click on highcheckbox, the submit fails with 评价失败 while the network is up.
		assertEquals("评价失败", driver.toast());
	}
}
