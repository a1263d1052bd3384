package com.renlafen.insure.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.renlafen.insure.Driver;
import com.renlafen.insure.MainActivity;
import com.renlafen.insure.ui.user.UserChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static final String A = "330902196303121244";
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver().start();
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	private static String user(String key) {
		// An absent key reads as "", so assertEquals("", ...) means no person was stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, "");
	}

	@Test
	public void loginFromTheUserTabStoresThePersonAndShowsTheUserCentre() {
		driver.steps("click:lilyUser", "type:etUserName=" + A, "type:etUserPwd=123456", "click:btnLogin");
		assertTrue(driver.foreground() instanceof MainActivity);
		assertTrue(driver.texts().containsAll(java.util.Arrays.asList("你好! 林秀珍!", "2条新消息")));
		// A successful login stores the identity number, company name and phone under these keys.
		assertEquals(A, user("iscode"));
		assertEquals("东海船舶修造有限公司", user("cpname"));
		assertEquals("13905801234", user("mtel"));
	}

	@Test
	public void emptyFieldsMalformedIdAndWrongPasswordAreRefused() {
		driver.steps("click:lilyUser", "click:btnLogin");
		// toast() returns the latest toast, so each assertion depends on the step just before it
		// raising a new message.
		assertEquals("身份证号或密码不能为空！", driver.toast());
		// Differs from A only in its last digit and is refused before any password check.
		driver.steps("type:etUserName=330902196303121245", "type:etUserPwd=123456", "click:btnLogin");
		assertEquals("身份证号格式错误！", driver.toast());
		driver.steps("type:etUserName=" + A, "type:etUserPwd=654321", "click:btnLogin");
		assertEquals("身份证号或密码错误", driver.toast());
		assertTrue(driver.foreground() instanceof LoginActivity);
		// No refused attempt may leave a stored identity behind.
		assertEquals("", user("iscode"));
	}

	@Test
	public void withoutNetworkTheLoginSaysSo() {
		driver.steps("click:lilyUser", "type:etUserName=" + A, "type:etUserPwd=123456");
		// The network goes away after typing, so only the login request itself runs offline.
		driver.network(false);
		driver.step("click:btnLogin");
		assertEquals("请检查网络连接是否正常", driver.toast());
		assertTrue(driver.foreground() instanceof LoginActivity);
	}

	@Test
	public void aRememberedPasswordFillsTheFieldsNextTime() {
		driver.steps("click:lilyUser", "type:etUserName=" + A, "type:etUserPwd=123456", "click:ivRemember",
				"click:btnLogin", "click:ibExit");
		assertTrue(driver.foreground() instanceof LoginActivity);
		assertTrue(driver.texts().containsAll(java.util.Arrays.asList(A, "123456")));
		assertEquals("", user("iscode"));
	}

	@Test
	public void theInitialPasswordOpensThePasswordChangeForTheTypedId() {
		// The initial password leads to the password change screen instead of logging in, and
		// nothing is stored yet.
		driver.steps("click:lilyUser", "type:etUserName=" + A, "type:etUserPwd=000000", "click:btnLogin");
		assertTrue(driver.foreground() instanceof UserChangePasswordActivity);
		assertNull(driver.find("tvUserLayout"));
		assertEquals("", user("iscode"));
		driver.steps("type:etPwdBefore=123456", "type:etPwdAfter=888888", "click:ivSave");
		assertEquals("修改成功", driver.toast());
		assertTrue(driver.foreground() instanceof LoginActivity);
		// Only the password is retyped; the identity typed earlier must still be in the field for
		// this login to store A.
		driver.steps("type:etUserPwd=888888", "click:btnLogin");
		assertEquals(A, user("iscode"));
	}
}
