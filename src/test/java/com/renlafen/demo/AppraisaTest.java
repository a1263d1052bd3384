/*
 * Drives the doctor-evaluation screens through a Driver; setUp logs in a fixed user and opens home
 * tile 5. Each test opens tile 3, picks a hospital from the drop-down by index, and checks screen
 * texts, the foreground activity, toasts or view values. doctors() keeps the screen texts after
 * the search button, so its lists hold four strings per doctor.
 */
package com.renlafen.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.renlafen.insure.Driver;
import com.renlafen.insure.ui.dialog.DialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Finding a hospital's doctors and reading a doctor's page and evaluations (tile 3 of 就诊评价). */
@RunWith(RobolectricTestRunner.class)
public class AppraisaTest {

	/**
	 * Doctors expected for drop-down entry 0: name, title, hospital and department for each, three
	 * doctors in all.
	 */
	private static final List<String> H0001 = Arrays.asList("王建华", "主任医师", "海城人民医院", "内科",
			"李敏", "副主任医师", "海城人民医院", "儿科", "周国平", "主治医师", "海城人民医院", "骨科");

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

	private List<String> doctors() {
		List<String> texts = driver.texts();
		// Everything after the first text equal to 查询; an indexOf of -1 would give the whole list.
		return texts.subList(texts.indexOf("查询") + 1, texts.size());
	}

	@Test
	public void aHospitalListsItsDoctorsAndANameNarrowsThem() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:tv_value");
		assertEquals(Arrays.asList("海城人民医院", "东港中医院", "普济社区卫生服务中心", "南岸妇幼保健院"), driver.dialogTexts());
		driver.step("item:listview=0");
		// Index 1 of the screen texts holds the chosen hospital's name.
		assertEquals("海城人民医院", driver.texts().get(1));
		assertEquals(H0001, doctors());
		// Typing 李 and searching leaves a single doctor's four fields.
		driver.steps("type:Appraisakeyword=李", "click:Appraisabutton");
		assertEquals(Arrays.asList("李敏", "副主任医师", "海城人民医院", "儿科"), doctors());
	}

	@Test
	public void searchingWithoutHospitalOrNameAsksForThem() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:Appraisabutton");
		assertEquals("请选择医院或者输入医生姓名", driver.toast());
		driver.steps("click:tv_value", "item:listview=1");
		// Clears the toasts recorded so far, so the first toast is not left over for the check
		// below.
		ShadowToast.reset();
		driver.step("click:Appraisabutton");
		assertEquals("请选择医院或者输入医生姓名", driver.toast());
		// The list still shows hospital 1's two doctors, so a search with a hospital but no name
		// is refused and changes nothing.
		assertEquals(Arrays.asList("赵雪梅", "主任医师", "东港中医院", "针灸科", "吴志强", "主治医师", "东港中医院", "中医内科"),
				doctors());
	}

	@Test
	public void doctorsShowAfterAHospitalWithoutDoctors() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:tv_value", "item:listview=3");
		assertTrue(driver.foreground() instanceof DialogActivity);
		// After closing the dialog with rllyEnsure, choosing hospital 0 must still fill the list.
		driver.steps("click:rllyEnsure", "click:tv_value", "item:listview=0");
		assertTrue(driver.foreground() instanceof AppraisaListActivity);
		assertEquals(H0001, doctors());
	}

	@Test
	public void aDoctorPageShowsScheduleRatingAndPhoto() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:tv_value", "item:listview=0", "item:appraisa_listview=0");
		assertTrue(driver.foreground() instanceof viewfeedbackActivity);
		assertTrue(driver.texts().containsAll(Arrays.asList("王建华", "海城人民医院", "所属科室:内科", "职称:主任医师",
				"好评数:40", "中评数:8", "差评数:2", "80%", "擅长高血压、糖尿病等慢性病诊治")));
		assertEquals(4.5f, ((RatingBar) driver.find("viewfeedbackZHPF")).getRating(), 0f);
		assertEquals(80, ((ProgressBar) driver.find("hPLProgressBar")).getProgress());
		assertNotNull(((ImageView) driver.find("imageID")).getDrawable());
		// pbsj 0,1,2,9,0,1,9: 0 morning, 1 afternoon, 2 both, 9 none
		String shown = "";
		// Seven day suffixes times two slots give fourteen marks. A slot writes its digit when its
		// view exists and - when it does not, so code 0 on the first day gives "1-".
		for (String day : new String[] {"yi", "er", "san", "si", "wu", "niu", "ri"}) {
			for (int slot = 1; slot <= 2; slot++) {
				shown += driver.find("doctorzhou" + day + slot) != null ? slot : "-";
			}
			shown += " ";
		}
		assertEquals("1- -2 12 -- 1- -2 -- ", shown);
	}

	@Test
	public void theEvaluationTabListsTheHospitalsEvaluations() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:tv_value", "item:listview=1",
				"item:appraisa_listview=0", "item:tabs=1");
		List<String> texts = driver.texts();
		// Eight texts per evaluation (author, date, overall, four star ratings and the comment),
		// with two evaluations here.
		assertEquals(Arrays.asList("匿名", "2014-06-01", "总评:好评", "疗效:5.0颗星", "态度:5.0颗星", "费用:5.0颗星",
				"环境:4.0颗星", "针灸效果好，环境安静。", "林秀珍", "2013-07-10", "总评:好评", "疗效:4.0颗星", "态度:5.0颗星",
				"费用:4.0颗星", "环境:4.0颗星", "中药疗效不错。"), texts.subList(texts.indexOf("评价") + 1, texts.size()));
	}

	@Test
	public void aHospitalWithoutEvaluationsShowsTheNoDataNotice() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:tv_value", "item:listview=2",
				"item:appraisa_listview=0", "item:tabs=1");
		// A hospital with no evaluations brings up the no-data dialog.
		assertTrue(driver.foreground() instanceof DialogActivity);
	}

	@Test
	public void anotherHospitalWithoutNetworkLeavesNoOldDoctors() {
		driver.steps("click:ivTreatmentevaluationImage3", "click:tv_value", "item:listview=0");
		driver.network(false);
		driver.steps("click:tv_value", "item:listview=1");
		// The failed load must also empty the list rather than keep hospital 0's doctors.
		assertEquals("请检查网络连接是否正常", driver.toast());
		assertEquals(0, ((ListView) driver.find("appraisa_listview")).getCount());
	}

	@Test
	public void hospitalsWithoutNetworkSayToCheckIt() {
		driver.network(false);
		driver.step("click:ivTreatmentevaluationImage3");
		assertEquals("请检查网络连接是否正常", driver.toast());
	}
}
