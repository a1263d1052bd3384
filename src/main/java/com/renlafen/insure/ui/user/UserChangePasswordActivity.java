/*
 * Changes the password either for the stored account or for an iscode passed in the
 * PREFS_NAME_ISCODE extra. When the extra is present, the user block is hidden and that code is
 * sent instead of the stored iscode. The save click checks that neither box is empty. An inline
 * AsyncTask then posts the old and new passwords and reads retmsg from the first element of the
 * reply array. On the exact success text it closes the screen and stores the new password; any
 * other retmsg is shown verbatim in a dialog.
 */
package com.renlafen.insure.ui.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  用户个人密码修改界面
 */
@SuppressLint("WorldReadableFiles")
public class UserChangePasswordActivity extends BaseWidgetActivity {
	private SharedPreferences sharedPreferences;
	private EditText etPwdBefore, etPwdAfter;
	private Context context;
	/**
	 * Written on the background thread and read in onPostExecute to tell a missing network from a
	 * failed reply.
	 */
	private boolean judgeInternet = false;
	private RelativeLayout tvUserLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userchangepassword);
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		context = this;
		initView();

	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.home1);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
		
		 // The block that setText filled above is hidden when an iscode is passed in.
		 tvUserLayout=(RelativeLayout)findViewById(R.id.tvUserLayout);
		etPwdBefore = (EditText) findViewById(R.id.etPwdBefore);
		etPwdAfter = (EditText) findViewById(R.id.etPwdAfter);
		
		// 传入了iscode时隐藏用户信息部分
		if(getIntent().getStringExtra("PREFS_NAME_ISCODE")!=null){
			tvUserLayout.setVisibility(View.GONE);
		}else{
			tvUserLayout.setVisibility(View.VISIBLE);
		}

		findViewById(R.id.ivSave).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// Only emptiness is checked, the old password first; each failure shows a
					// one-button dialog and sends nothing.
					if ("".equals(etPwdBefore.getText().toString())) {
					new AlertDialog.Builder(context)
							.setMessage(R.string.userpassword_no_before)
							.setPositiveButton(
									getResources().getString(R.string.ensure),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}
									}).show();
				} else if ("".equals(etPwdAfter.getText().toString())) {
					new AlertDialog.Builder(context)
							.setMessage(R.string.userpassword_no_after)
							.setPositiveButton(
									getResources().getString(R.string.ensure),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}
									}).show();
				} else {

					// A new task is built on each tap, since an AsyncTask instance can execute
					// only once.
					new AsyncTask<Void, Void, String>() {

						@Override
						protected String doInBackground(Void... params) {
							Map<String, String> map = new HashMap<String, String>();

							// The extra takes priority over the stored iscode; with neither
							// present, an empty string is sent.
							map.put("ISCODE", getIntent().getStringExtra("PREFS_NAME_ISCODE") == null
									? sharedPreferences.getString("iscode", "") : getIntent().getStringExtra("PREFS_NAME_ISCODE"));
									
							map.put("PASSWDOLD", etPwdBefore.getText()
									.toString());
							map.put("PASSWDNEW", etPwdAfter.getText()
									.toString());
							
							String result = null;
							judgeInternet = NetWork.checkNetWorkStatus(context);
							JSONObject jo = null;
							try {
								if (judgeInternet) {
									String url = "http://203.0.113.1:9001/zhoushan/login_changePW.action";
									StringBuilder jsonStr = NetWork
											.postStringFromUrl(url, map);

									try {

										// Unlike the information screen, this reply is expected to
										// already be a JSON array; its first object carries
										// retmsg, and a parse error yields null.
										JSONArray ja = new JSONArray(
												jsonStr.toString());
										jo = ja.getJSONObject(0);
										System.out.println(jo.toString());
										result = jo.getString("retmsg");

									} catch (Exception e) {
										e.printStackTrace();
										result = null;
									}
								}
							} catch (Exception e) {
								// Request errors give null as well, shown as "数据加载失败".
								result = null;
							}
							return result;
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							if (judgeInternet) {
								if (result != null) {
									// Success is recognised only by this exact server text; any
									// other text, including error descriptions, goes to the dialog
									// below.
									if (result.equals("密码修改成功")) {
										ToastSingle.showToast(context, "修改成功");
										finish();
										if (judgeInternet) {
											// The stored password is updated only after the server
											// confirms, using the text of the new-password box.
											sharedPreferences = getSharedPreferences(
													"user",
													Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = sharedPreferences
													.edit();
											editor.putString(
													"password",
													etPwdAfter
															.getText()
															.toString());

											editor.commit();
										}
									} else {
										// The server's own message is the dialog text, so the user
										// sees why the change was refused.
										new AlertDialog.Builder(context)
												.setMessage(result)
												.setPositiveButton(
														getResources()
																.getString(
																		R.string.ensure),
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();

															}
														}).show();
									}

								} else {
									ToastSingle.showToast(context, "数据加载失败");
								}

							} else {
								ToastSingle.showToast(context, "请检查网络连接是否正常");
							}
							// Called on every outcome, including offline and failure.
							LoadingDialog.obtainLoadingDialog(context).dismiss();

						}

					}.execute();
				}

			}
		});

	}
}
