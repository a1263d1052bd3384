/*
 * Lets the logged-in person edit phone, mobile, postcode and address. The fields are prefilled
 * from the "user" preferences, and save() checks the mobile number. GetDataTaskSave then posts the
 * stored iscode plus the four field values and reads REL from the reply. On "SUCCESS" it writes
 * the same values back to the preferences so the next open shows them. The birthdate is shown in a
 * TextView but is never sent.
 */
package com.renlafen.insure.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.util.SIMCardUtil;
import com.renlafen.insure.util.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 参保人个人信息修改界面
 */
@SuppressLint("WorldReadableFiles")
public class UserChangeInformationActivity extends BaseWidgetActivity {
	private SharedPreferences sharedPreferences;
	private TextView tvUserBirth;
	private EditText etUserTel, etUserMTel, etUserPostcode, etUserAddress;
	private ImageView ivSave;
	private Context context;
	/**
	 * Set by the background network check and read in onPostExecute to pick the message shown.
	 */
	private boolean judgeInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userchangeinformation);
		context = this;
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		initView();
		initDate();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.usertitle2);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);

		ivSave = (ImageView) findViewById(R.id.ivSave);
		ViewGroup.LayoutParams params = ivSave.getLayoutParams();
		int width = ScreenUtil.getScreenWidth(context);
		// The save button keeps a 4:1 ratio at 5/8 of the screen width; a 1080 px screen gives 675
		// by 168 px, the height truncated from 168.75.
		params.width = (width * 5) / 8;
		params.height = (width * 5) / 32;
		ivSave.setLayoutParams(params);

		tvUserBirth = (TextView) findViewById(R.id.tvUserBirth);
		etUserTel = (EditText) findViewById(R.id.etUserTel);
		etUserMTel = (EditText) findViewById(R.id.etUserMTel);
		etUserPostcode = (EditText) findViewById(R.id.etUserPostcode);
		etUserAddress = (EditText) findViewById(R.id.etUserAddress);
		ivSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();

			}
		});

	}

	private void initDate() {
		// Missing keys show as empty text.
		tvUserBirth.setText(sharedPreferences.getString("bdate", ""));
		etUserTel.setText(sharedPreferences.getString("tel", ""));
		etUserMTel.setText(sharedPreferences.getString("mtel", ""));
		etUserPostcode.setText(sharedPreferences.getString("zip", ""));
		etUserAddress.setText(sharedPreferences.getString("address", ""));

	}

	private void save() {
		// Only the mobile number is validated, the empty case before the format check; the other
		// fields may be left empty.
		if (etUserMTel.getText().toString().equals("")) {
			ToastSingle.showToast(context, "手机号不能为空");
		} else if (!SIMCardUtil.isMobileNo(etUserMTel.getText().toString())) {
			ToastSingle.showToast(context, "手机号格式不正确");
		} else {
			// The task runs only after validation passes, so an invalid number never reaches the
			// server.
			new GetDataTaskSave().execute();
			LoadingDialog.obtainLoadingDialog(context).show();
		}

	}

	private class GetDataTaskSave extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();

			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			// Values are taken from the views when doInBackground runs; the same views are read
			// again in onPostExecute to save them locally.
			map.put("TEL", etUserTel.getText().toString());
			map.put("PSMTEL", etUserMTel.getText().toString());
			map.put("ZIP", etUserPostcode.getText().toString());
			map.put("ADDRESS", etUserAddress.getText().toString());

			String result = null;
			JSONArray ja = null;
			JSONObject jo = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.1:9001/zhoushan/login_editUserInfor.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);

					try {

						// The reply is wrapped in brackets so a single JSON object parses as a
						// one-element array; a parse error or a missing REL yields null.
						ja = new JSONArray("[" + jsonStr.toString() + "]");
						jo = ja.getJSONObject(0);
						result = jo.getString("REL");

					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				}
			} catch (Exception e) {
				// Errors from the request itself also give null, reported as "数据加载失败".
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					// Anything other than exactly "SUCCESS" counts as a failure.
					if (result.equals("SUCCESS")) {
						ToastSingle.showToast(context, "修改成功");
						// finish() only schedules closing, so the preference writes below still
						// run.
						finish();
						if (judgeInternet) {
							sharedPreferences = getSharedPreferences("user",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("tel", etUserTel.getText()
									.toString());
							editor.putString("mtel", etUserMTel.getText()
									.toString());
							editor.putString("zip", etUserPostcode.getText()
									.toString());
							editor.putString("address", etUserAddress.getText()
									.toString());
							// Birthdate is left untouched, since it was not part of the request.
							editor.commit();
						}
					} else {
						ToastSingle.showToast(context, "修改失败");
					}
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}

			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			LoadingDialog.obtainLoadingDialog(context).dismiss();

		}

	}
}
