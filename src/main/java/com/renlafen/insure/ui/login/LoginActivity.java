/*
 * Signs a user in with an ID-card number and password, then loads and caches that user's profile.
 * initView restores remembered credentials from the "pass" preferences and attaches a click
 * listener to the back, remember and login views. login validates the fields and either opens the
 * password-change screen or starts GetDataTask, whose SUCCESS reply chains into
 * GetDataTaskUserInformation; that task stores the profile in the "user" preferences and finishes
 * with RESULT_OK. The two tasks share judgeInternet and type with the UI thread: each
 * doInBackground sets them and the matching onPostExecute reads them to pick its outcome.
 */
package com.renlafen.insure.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.UserInformation;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.ui.user.UserChangePasswordActivity;
import com.renlafen.insure.util.IdCardUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录类
 * 
 */
public class LoginActivity extends BaseWidgetActivity {

	private Context context;
	private EditText etUserName, etUserPwd;
	private Button btnLogin;
	private ImageView ivRemember, ivBack;
	/**
	 * flagPassword mirrors the remember toggle; judgeInternet holds the network check made by the
	 * latest task's background step; type starts true and is cleared when the profile query
	 * returns exactly "[]".
	 */
	private boolean flagPassword, judgeInternet, type = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		context = this;
		initView();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.userlogin);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);
		ivRemember = (ImageView) findViewById(R.id.ivRemember);
		btnLogin = (Button) findViewById(R.id.btnLogin);

		// An empty stored password counts as "not remembered"; a saved one pre-fills both fields
		// and turns the toggle on, e.g. after a remembered successful login the next launch opens
		// with both fields filled.
		SharedPreferences preferences = getSharedPreferences("pass",
				Context.MODE_PRIVATE);
		String password = preferences.getString("password", "");
		if (password.equals("")) {
			ivRemember.setBackgroundResource(R.drawable.ic_close);
			flagPassword = false;
		} else {
			
			etUserName.setText(preferences.getString("user", ""));
			etUserPwd.setText(preferences.getString("password", ""));
			ivRemember.setBackgroundResource(R.drawable.ic_open);
			flagPassword = true;
		}

		ivBack.setOnClickListener(new OnMyClickListener());
		ivRemember.setOnClickListener(new OnMyClickListener());
		btnLogin.setOnClickListener(new OnMyClickListener());

	}

	class OnMyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivRemember:
				SharedPreferences preferences = getSharedPreferences("pass",
						Context.MODE_PRIVATE);
				// Turning the toggle off clears the whole "pass" file at once, while turning it on
				// only sets the flag; the credentials are written later, in
				// GetDataTask.onPostExecute, and only after a SUCCESS reply.
				if (flagPassword) {
					Editor editor = preferences.edit();
					editor.clear();
					editor.commit();
					ivRemember.setBackgroundResource(R.drawable.ic_close);
					flagPassword = false;
				} else {

					ivRemember.setBackgroundResource(R.drawable.ic_open);
					flagPassword = true;
				}
				break;
			case R.id.btnLogin:
				login();
				break;
			case R.id.ivBack:
				// RESULT_CANCELED lets the caller tell a backed-out login apart from the RESULT_OK
				// set after the profile loads.
				setResult(RESULT_CANCELED);
				finish();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 登录
	 */
	private void login() {
		// Checks run in order: both fields non-empty, then IdCardUtil's format check on the user
		// name, then the password value; each failed check shows its own toast and sends no
		// request.
		if (!etUserName.getText().toString().equals("")
				&& !etUserPwd.getText().toString().equals("")) {
			if (IdCardUtil.isIdcard(etUserName.getText().toString())) {
				
				// When the password equals this fixed string no login request is made: the ID
				// number goes to UserChangePasswordActivity as PREFS_NAME_ISCODE and this screen
				// stays open.
				if("000000".equals(etUserPwd.getText().toString())){
					Intent intent=new Intent();
					intent.putExtra("PREFS_NAME_ISCODE", etUserName.getText().toString());
					intent.setClass(this, UserChangePasswordActivity.class);
					startActivity(intent);
				}else{
					// The loading dialog shown here stays up through both chained tasks; the tasks
					// close it with obtainLoadingDialog(context).dismiss().
					new GetDataTask().execute();
					LoadingDialog.obtainLoadingDialog(context).show();
				}
			} else {
				ToastSingle.showToast(context, "身份证号格式错误！");
			}
		} else {
			ToastSingle.showToast(context, "身份证号或密码不能为空！");
		}
	}

	/**
	 * 登录请求
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("ISCODE", etUserName.getText().toString());
			paramsMap.put("PASSWD", etUserPwd.getText().toString());
			String result = null;
			// Storing the check in a field lets onPostExecute tell "no network" (judgeInternet
			// false) apart from a failed request or parse (judgeInternet true, result null).
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_login.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url,
							paramsMap);
					try {
						// Brackets wrap the reply so one JSON object parses as a one-element
						// array, and only its REL string is read; e.g. {"REL":"SUCCESS"} becomes
						// [{"REL":"SUCCESS"}] and yields "SUCCESS", while any parse error yields
						// null.
						JSONArray json = new JSONArray("[" + jsonStr + "]");
						JSONObject obj = json.getJSONObject(0);
						result = obj.getString("REL");
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				}
			} catch (Exception e) {
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// SUCCESS saves credentials when remembering is on and chains to the profile load with
			// the dialog still shown; INPUT shows a wrong-credentials toast; null shows a
			// load-failure toast; no network shows a connection toast.
			if (judgeInternet) {
				if (result != null) {
					if (result.equals("SUCCESS")) {

						// Saved credentials are trimmed, while the request sent the field text
						// untrimmed.
						if (flagPassword) {
							SharedPreferences preferences = getSharedPreferences(
									"pass", Context.MODE_PRIVATE);
							Editor editor = preferences.edit();
							editor.putString("user", etUserName.getText()
									.toString().trim());
							editor.putString("password", etUserPwd.getText()
									.toString().trim());
							editor.commit();
						}
						// 加载用户真实信息
						new GetDataTaskUserInformation().execute();
					} else if (result.equals("INPUT")) {
						ToastSingle.showToast(context, "身份证号或密码错误");
						LoadingDialog.obtainLoadingDialog(context).dismiss();
					}
				} else {
					ToastSingle.showToast(context, "数据加载失败");
					LoadingDialog.obtainLoadingDialog(context).dismiss();
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
				LoadingDialog.obtainLoadingDialog(context).dismiss();

			}
		}
	}

	/**
	 * 用户信息请求
	 */
	private class GetDataTaskUserInformation extends
			AsyncTask<Void, Void, UserInformation> {

		@Override
		protected UserInformation doInBackground(Void... params) {
			// The profile query is keyed only by the ID number, read again from the field on the
			// background thread.
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("ISCODE", etUserName.getText().toString());
			UserInformation user = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_peopleQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url,
							paramsMap);
					// An exact "[]" body means no profile record; type is cleared, and the parser
					// still runs but its result is then ignored by onPostExecute.
					if(jsonStr.toString().equals("[]")){
						type=false;
					}
					user = JsonParserFactory
							.jsonParserUserInformation(jsonStr.toString());

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return user;
		}

		@Override
		protected void onPostExecute(UserInformation result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				// With no profile record only the ID number is stored under "iscode" and login
				// still finishes with RESULT_OK; with a profile every field is stored through
				// setSharedPreference; a null profile keeps the screen open with a failure toast.
				if (type) {
					if (result != null) {
						setSharedPreference(result); // 偏好设置
						setResult(RESULT_OK);
						finish();
					} else {
						ToastSingle.showToast(context, "数据加载失败");
					}
				} else {
					SharedPreferences preferences = getSharedPreferences("user",
							Context.MODE_PRIVATE);
					Editor editor = preferences.edit();
					editor.putString("iscode", etUserName
							.getText().toString());
					editor.commit();
					setResult(RESULT_OK);
					finish();
				}

			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Reached on every path of this task, so the dialog shown by login is dismissed even
			// after finish().
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
	}

	/**
	 * 设置用户信息存储
	 */
	private void setSharedPreference(UserInformation uInfor) {
		// Each getter's value is trimmed before storing, so all nineteen fields must be non-null
		// or trim() throws; commit() writes synchronously, so the data is saved before
		// onPostExecute calls finish().
		SharedPreferences preferences = getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("iscode", uInfor.getIscode().trim());
		editor.putString("psname", uInfor.getPsname().trim());
		editor.putString("bdate", uInfor.getBdate().trim());
		editor.putString("tel", uInfor.getTel().trim());
		editor.putString("mtel", uInfor.getMtel().trim());
		editor.putString("zip", uInfor.getZip().trim());
		editor.putString("address", uInfor.getAddress().trim());
		editor.putString("cpname", uInfor.getCpname().trim());
		editor.putString("rylb", uInfor.getRylb().trim());
		editor.putString("psstatus", uInfor.getPsstatus().trim());
		editor.putString("sacode", uInfor.getSacode().trim());
		editor.putString("ylbs", uInfor.getYlbs().trim());
		editor.putString("ybbs", uInfor.getYbbs().trim());
		editor.putString("gsbs", uInfor.getGsbs().trim());
		editor.putString("ngsybs", uInfor.getNgsybs().trim());
		editor.putString("sybs", uInfor.getSybs().trim());
		editor.putString("jmyb", uInfor.getJmyb().trim());
		editor.putString("jmyl", uInfor.getJmyl().trim());
		editor.putString("zdyl", uInfor.getZdyl().trim());
		editor.commit();
	}
}
