/*
 * Checks the user tab for two accounts: A, which has records, and B, which has none. Most tests
 * log in through login first. It covers messages, the account screen, changing contact details and
 * the password, retirement and pension queries by year, the no-data notices, and the no-network
 * toast. It also checks that each logged-out entry leads through LoginActivity to its own screen.
 * Several tests log out and back in to show a change reached the server and not just the screen.
 * has checks that texts appear anywhere, while text(id) reads one view.
 */
package com.renlafen.insure.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renlafen.insure.Driver;
import com.renlafen.insure.MainActivity;
import com.renlafen.insure.ui.login.LoginActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

	/**
	 * Most tests use A with password 123456. B logs in with 654321 and has no messages or records.
	 */
	private static final String A = "330902196303121244", B = "330903198807082168";
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	private void login(String id, String password) {
		// This types into the two login fields and clicks the button, so the login screen must be
		// in front when it is called.
		driver.steps("type:etUserName=" + id, "type:etUserPwd=" + password, "click:btnLogin");
	}

	private void has(String... texts) {
		List<String> shown = driver.texts();
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
	}

	private String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	@Test
	public void messagesListTheServersTitlesAndOpenTheChosenBody() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.step("click:ivUserMessage");
		has("关于2014年度基本养老金调整的通知", "2014-05-20", "医保个人账户年度结转提醒", "2013年度个人权益记录单已生成");
		driver.step("item:listMessage=1");
		assertTrue(driver.foreground() instanceof UserMessageListItemContentActivity);
		// trim drops any surrounding whitespace from the view before the body is compared.
		assertEquals("您的医保个人账户余额已于1月1日结转，可在“医保账户”中查看。", text("tvMessageContent").trim());
	}

	@Test
	public void theAccountShowsTheStoredPersonAndJoinsTheInsuranceFlags() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.step("click:lilyUserTitle1");
		// The fully qualified name picks the common package's UserAccountActivity. The unqualified
		// name is the one in this package, which the last test opens directly.
		assertTrue(driver.foreground() instanceof com.renlafen.insure.ui.common.UserAccountActivity);
		has("林秀珍", "1963-03-12", "海滨路18号3幢502室", "退休", "定海社保分中心");
		// Each insurance field shows a label derived from the person's data rather than a raw
		// value.
		assertEquals("职工养老", text("tvUserYlbx"));
		assertEquals("职工医保", text("tvUserNgYlbx"));
		assertEquals("参保", text("tvUserGsbx"));
	}

	@Test
	public void contactDetailsAreCheckedSentAndKept() {
		driver.step("click:lilyUser");
		login(A, "123456");
		// Three saves in order: an empty mobile number, a 10-digit one, then an 11-digit one with
		// a new address. The first two are refused by toast, and only the third saves and returns
		// to MainActivity.
		driver.steps("click:lilyUserTitle2", "type:etUserMTel=", "click:ivSave");
		assertEquals("手机号不能为空", driver.toast());
		driver.steps("type:etUserMTel=1390580123", "click:ivSave");
		assertEquals("手机号格式不正确", driver.toast());
		driver.steps("type:etUserMTel=13800001111", "type:etUserAddress=新港路8号", "click:ivSave");
		assertEquals("修改成功", driver.toast());
		assertTrue(driver.foreground() instanceof MainActivity);
		driver.step("click:lilyUserTitle2");
		assertEquals("13800001111", text("etUserMTel"));
		// the server keeps them too: a new login reads them back
		driver.steps("back", "click:ibExit");
		login(A, "123456");
		driver.step("click:lilyUserTitle1");
		assertEquals("13800001111", text("tvUserMTel"));
		assertEquals("新港路8号", text("tvUserAddress"));
	}

	@Test
	public void passwordChangeRefusesEmptyFieldsAndAWrongOldPassword() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.steps("click:lilyUserTitle5", "click:ivSave");
		// These refusals come as a dialog read through dialogTexts. button1, the dialog's positive
		// button, closes it before the next try.
		assertEquals(Arrays.asList("请输入原密码", "确定"), driver.dialogTexts());
		driver.steps("click:button1", "type:etPwdBefore=111111", "click:ivSave");
		assertEquals(Arrays.asList("请输入新密码", "确定"), driver.dialogTexts());
		driver.steps("click:button1", "type:etPwdAfter=222222", "click:ivSave");
		// Both fields are filled now, but the old password 111111 is wrong.
		assertEquals(Arrays.asList("原密码错误", "确定"), driver.dialogTexts());
		// Only the old password is corrected and the new one stays 222222. The change succeeds,
		// and the next login must use 222222.
		driver.steps("click:button1", "type:etPwdBefore=123456", "click:ivSave");
		assertEquals("修改成功", driver.toast());
		driver.step("click:ibExit");
		login(A, "222222");
		assertTrue(driver.foreground() instanceof MainActivity);
		has("你好! 林秀珍!");
	}

	@Test
	public void retirementShowsTheTreatmentAndThePersonRecord() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.steps("click:lilyUserTitle3", "click:lilyUser01");
		has("1980-07-01", "2013-04-01", "32年9个月", "正常退休", "1520.30", "600.20");
		driver.steps("back", "click:lilyUser02");
		has("女", "1963-03-12", "2013-04-01", "定海区", "东海船舶修造有限公司");
	}

	@Test
	public void pensionRowsFollowTheChosenYear() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.steps("click:lilyUserTitle4", "click:lilyUser01");
		has("2014", "201405", "150.00", "2530.50", "201404");
		// Picking 2013 in the year wheel and confirming reloads the rows for that year, so 2014's
		// months vanish.
		driver.steps("click:rllyYearBackground", "set:wvYear=2013", "click:btnSure");
		has("2013", "201312", "201311");
		assertFalse(driver.texts().contains("201405"));
		// The second screen has its own year picker, which also needs setting to 2013.
		driver.steps("back", "click:lilyUser02", "click:rllyYearBackground", "set:wvYear=2013", "click:btnSure");
		has("201312", "2100.00", "130.50", "201305");
		assertFalse(driver.texts().contains("201404"));
	}

	@Test
	public void aPersonWithoutRecordsGetsTheNoDataNotices() {
		driver.step("click:lilyUser");
		login(B, "654321");
		// B has no messages, so the count reads 0 and the list shows its empty notice.
		has("你好! 陈晓燕!", "0条新消息");
		driver.step("click:ivUserMessage");
		has("暂无消息");
		driver.steps("back", "click:lilyUserTitle1");
		assertEquals("职工养老", text("tvUserYlbx"));
		// B's tvUserGsbx reads 未参保 where A's reads 参保.
		assertEquals("未参保", text("tvUserGsbx"));
		driver.steps("back", "click:lilyUserTitle3", "click:lilyUser01");
		has("没有查询到数据");
		driver.steps("back", "click:lilyUser02");
		has("没有查询到数据");
		// The two backs leave the 02 screen and then the retirement menu before the pension menu
		// opens.
		driver.steps("back", "back", "click:lilyUserTitle4", "click:lilyUser01");
		has("没有查询到数据");
		driver.steps("back", "click:lilyUser02");
		has("没有查询到数据");
	}

	@Test
	public void withoutNetworkTheRetirementQuerySaysSo() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.step("click:lilyUserTitle3");
		driver.network(false);
		driver.step("click:lilyUser01");
		assertEquals("请检查网络连接是否正常", driver.toast());
		// With the network cut just before the query, none of A's retirement values may appear.
		assertFalse(driver.texts().contains("1980-07-01"));
	}

	@Test
	public void loggedOutEntriesAskForALoginAndThenOpenTheirScreen() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.steps("click:ibExit", "back");
		has("未登录");
		// Logging out also empties iscode in the user preferences.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("iscode", ""));
		// Each entry pairs a view id with the exact screen it must open once the login it first
		// asks for succeeds.
		Object[][] entries = { { "ivUserMessage", UserMessageListActivity.class },
				{ "lilyUserTitle1", com.renlafen.insure.ui.common.UserAccountActivity.class },
				{ "lilyUserTitle2", UserChangeInformationActivity.class },
				{ "lilyUserTitle3", UserRetireAccount01Activity.class },
				{ "lilyUserTitle4", UserOldAgeMoney01Activity.class } };
		for (Object[] entry : entries) {
			driver.step("click:" + entry[0]);
			assertTrue(driver.foreground() instanceof LoginActivity);
			login(A, "123456");
			assertEquals(entry[1], driver.foreground().getClass());
			// back leaves the opened screen, ibExit logs out and the last back returns to the tab,
			// so the next entry also starts logged out.
			driver.steps("back", "click:ibExit", "back");
		}
	}

	@Test
	public void loggedOutPasswordEntryOpensThePasswordChangeAfterTheLogin() {
		driver.step("click:lilyUser");
		login(A, "123456");
		driver.steps("click:ibExit", "back", "click:lilyUserTitle5");
		login(A, "123456");
		// The exact class is checked: it must be the password change screen, not just any screen
		// after the login.
		assertEquals(UserChangePasswordActivity.class, driver.foreground().getClass());
	}

	@Test
	public void theScreensNothingStartsOpenWithTheirLayouts() {
		driver.step("click:lilyUser");
		login(A, "123456");
		Activity app = driver.foreground();
		// Opened straight from an intent built on the foreground activity, each screen must still
		// load A's data.
		driver.open(new Intent(app, UserOldAgeMoneyActivity.class));
		has("养老金发放查询", "2014", "201405", "2230.50", "2380.50");
		// step returns the driver, so open can be chained after back.
		driver.step("back").open(new Intent(app, UserRetireAccountActivity.class));
		has("退休待遇查询", "女", "定海区", "定海社保分中心");
		driver.step("back").open(new Intent(app, UserAccountActivity.class));
		has("我的账户", "东海船舶修造有限公司");
		assertEquals("参保", text("tvUserYlbx"));
	}
}
