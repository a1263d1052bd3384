/*
 * Main screen for a logged-in insured person. Each entry opens its screen directly when Data() is
 * non-empty. Otherwise it first opens LoginActivity with a request code for that entry, and
 * onActivityResult maps a successful login back to the screen that was asked for; code 5 only sets
 * openMessage. Every onResume with a session rewrites the greeting and starts
 * GetDataTaskGetMessage. That task posts the stored iscode, fills list and the unread label from
 * the reply, and replays the message click when openMessage is set, so the list opens once its
 * data has arrived.
 */
package com.renlafen.insure.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Message;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.common.UserAccountActivity;
import com.renlafen.insure.ui.dialog.LoadingDialog;
import com.renlafen.insure.ui.login.LoginActivity;
import com.renlafen.insure.util.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参保人登录的主界面
 */
public class UserActivity extends BaseWidgetActivity {
	/**
	 * Store named "user", also opened by the other screens; here psname and iscode are read from
	 * it, and logout clears it entirely.
	 */
	private SharedPreferences sharedPreferences;
	private TextView tvUserTitle, tvUserMessageNumber;
	/**
	 * Public and static, so it is reachable from other classes; this class only resets it in
	 * onResume and reads it in onPostExecute to build the label, e.g. 3 gives "3条新消息".
	 */
	public static int unReadMessageNumber = 0;
	/**
	 * Messages from the last successful fetch; the list is refilled in place rather than
	 * reassigned, and it is passed whole as the "message" extra when the list screen opens.
	 */
	private List<Message> list = new ArrayList<Message>();
	private RelativeLayout rllyMessage;
	private Context context;
	/**
	 * Written on the background thread by the network check and read back in onPostExecute to
	 * choose between the offline toast and handling the result.
	 */
	private boolean judgeInternet;
	/**
	 * Cleared at the end of every fetch, whatever the outcome, so one login triggers at most one
	 * automatic open of the list.
	 */
	private boolean openMessage;// 登录后,消息加载完再打开消息列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		context = this;
		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.main4);

		rllyMessage = (RelativeLayout) findViewById(R.id.rllyMessage);
		int width = ScreenUtil.getScreenWidth(context);
		// Message banner height is 3/8 of the screen width, e.g. a 1080 px wide screen gives 405
		// px.
		ScreenUtil.setHeightNumber(rllyMessage, (width * 3) / 8);

		tvUserTitle = (TextView) findViewById(R.id.tvUserTitle);
		tvUserMessageNumber = (TextView) findViewById(R.id.tvUserMessageNumber);

		ImageView ivUserMessage = (ImageView) findViewById(R.id.ivUserMessage);
		// Every clickable view gets its own listener instance, and so its own Intent, which is
		// reused on later clicks of that view.
		ivUserMessage.setOnClickListener(new OnMyClickListener());

		LinearLayout lilyUserTitle1 = (LinearLayout) findViewById(R.id.lilyUserTitle1);
		lilyUserTitle1.setOnClickListener(new OnMyClickListener());

		LinearLayout lilyUserTitle2 = (LinearLayout) findViewById(R.id.lilyUserTitle2);
		lilyUserTitle2.setOnClickListener(new OnMyClickListener());

		LinearLayout lilyUserTitle3 = (LinearLayout) findViewById(R.id.lilyUserTitle3);
		lilyUserTitle3.setOnClickListener(new OnMyClickListener());

		LinearLayout lilyUserTitle4 = (LinearLayout) findViewById(R.id.lilyUserTitle4);
		lilyUserTitle4.setOnClickListener(new OnMyClickListener());

		LinearLayout lilyUserTitle5 = (LinearLayout) findViewById(R.id.lilyUserTitle5);
		lilyUserTitle5.setOnClickListener(new OnMyClickListener());

		LinearLayout lilyUserExit = (LinearLayout) findViewById(R.id.lilyUserExit);
		lilyUserExit.setOnClickListener(new OnMyClickListener());
		
		ImageButton ibExit = (ImageButton) findViewById(R.id.ibExit);
		ibExit.setOnClickListener(new OnMyClickListener());
		
	}

	class OnMyClickListener implements View.OnClickListener {
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivUserMessage:// 消息，未登录时先跳转登录
				// An empty Data() means no session; request code 5 marks the message entry so
				// onActivityResult knows to reopen the list after login.
				if (Data().equals("")) {
					intent.setClass(UserActivity.this, LoginActivity.class);
					startActivityForResult(intent, 5);
				} else {
					intent.setClass(UserActivity.this,
							UserMessageListActivity.class);
					Bundle mBundle = new Bundle();
					// list is declared as an ArrayList, so the cast to Serializable succeeds; the
					// receiver gets whatever the last fetch loaded, which may be empty.
					mBundle.putSerializable("message", (Serializable) list);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
				break;
			case R.id.lilyUserTitle1:// 个人账户
				if (Data().equals("")) {
					intent.setClass(UserActivity.this, LoginActivity.class);
					// Codes 1 to 4 and 6 each name the screen onActivityResult should open after a
					// successful login.
					startActivityForResult(intent, 1);
				} else {
					intent.setClass(UserActivity.this,
							UserAccountActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.lilyUserTitle2:// 个人信息维护
				if (Data().equals("")) {
					intent.setClass(UserActivity.this, LoginActivity.class);
					startActivityForResult(intent, 2);
				} else {
					intent.setClass(UserActivity.this,
							UserChangeInformationActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.lilyUserTitle3:
				if (Data().equals("")) {
					intent.setClass(UserActivity.this, LoginActivity.class);
					startActivityForResult(intent, 3);
				} else {
					intent.setClass(UserActivity.this,
							UserRetireAccountAllActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.lilyUserTitle4:
				if (Data().equals("")) {
					intent.setClass(UserActivity.this, LoginActivity.class);
					startActivityForResult(intent, 4);
				} else {
					intent.setClass(UserActivity.this,
							UserOldAgeMoneyAllActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.lilyUserTitle5:// 密码修改
				if (Data().equals("")) {
					intent.setClass(UserActivity.this, LoginActivity.class);
					startActivityForResult(intent, 6);
				} else {
					intent.setClass(UserActivity.this,
							UserChangePasswordActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.lilyUserExit:// 退出登录
			// Both exit views share this branch.
			case R.id.ibExit:
				intent.setClass(UserActivity.this, LoginActivity.class);
				// clear() removes every key in "user", not just the session keys, so psname and
				// iscode are gone for later reads; commit() writes synchronously.
				startActivityForResult(intent, 8);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.commit();
				break;
				
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume---->");
		// Runs on every return to this screen, including right after onActivityResult, so a fresh
		// login refreshes the greeting and the messages here.
		if (Data().equals("")) {// 未登录时不刷新消息条数
			tvUserTitle.setText("未登录");
			tvUserMessageNumber.setText("");
		} else {
			// Reset before each fetch, so the label built in onPostExecute uses only the value
			// present at that point.
			unReadMessageNumber = 0;
			tvUserTitle.setText("你好! "
					+ sharedPreferences.getString("psname", "")
					+ "!");
			 new GetDataTaskGetMessage().execute();
			 // onPostExecute is delivered later on the UI thread, so the dismiss there follows
			 // this show even though show comes after execute().
			 LoadingDialog.obtainLoadingDialog(context).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = new Intent();
		// Only RESULT_OK is acted on; a cancelled login leaves the screen as it was.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				intent.setClass(UserActivity.this, UserAccountActivity.class);
				startActivity(intent);

			} else if (requestCode == 2) {
				intent.setClass(UserActivity.this,
						UserChangeInformationActivity.class);
				startActivity(intent);
			} else if (requestCode == 3) {
				intent.setClass(UserActivity.this,
						UserRetireAccount01Activity.class);
				startActivity(intent);
			} else if (requestCode == 4) {
				intent.setClass(UserActivity.this,
						UserOldAgeMoney01Activity.class);
				startActivity(intent);
			} else if (requestCode == 5) {
				// Nothing is opened here; the following onResume fetches messages, and
				// onPostExecute opens the list.
				openMessage = true;
			} else if (requestCode == 6) {
				intent.setClass(UserActivity.this, UserChangePasswordActivity.class);
				startActivity(intent);
			} else if (requestCode == 7) {
				tvUserTitle.setText("未登录");			
			
			} 
		
		}
	}

	private class GetDataTaskGetMessage extends
			AsyncTask<Void, Void, List<Message>> {

		@Override
		protected List<Message> doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();

			// The only parameter is the stored iscode; an empty string is sent if none is stored.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			List<Message> result1 = null;
			// With no network no request is made, so result1 stays null and judgeInternet is
			// false.
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				// Any exception is swallowed and leaves result1 null, which onPostExecute reports
				// as "数据加载失败".
				if (judgeInternet) {
					String url = "http://203.0.113.1:9001/zhoushan/login_getInfor.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					result1 = JsonParserFactory.jsonParserGetMessage(jsonStr
							.toString());
				}
			} catch (Exception e) {
			}
			return result1;

		}

		@Override
		protected void onPostExecute(List<Message> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					
						if (unReadMessageNumber == 0) {
							tvUserMessageNumber.setText("0条新消息");

						} else {
							tvUserMessageNumber.setText(unReadMessageNumber
									+ "条新消息");

						}
						list.clear();
						list.addAll(result);
						if (openMessage) {
							// performClick re-enters the ivUserMessage branch; with a session now
							// present, it opens the list with the freshly loaded messages.
							findViewById(R.id.ivUserMessage).performClick();
						}
					
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}

			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			// Reached on every path, so a failed fetch also drops the pending open.
			openMessage = false;
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}

	}

}
