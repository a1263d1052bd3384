/*
 * Shows the messages handed over in the starting Intent as a list, or a prompt view instead when
 * there are none. onCreate reads the list from the extras before it builds the views. Tapping a
 * row opens UserMessageListItemContentActivity with that row's rcode, so the content screen can
 * fetch the message body.
 */
package com.renlafen.insure.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.MessageAdapter;
import com.renlafen.insure.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 * 
 * 
 */
@SuppressLint("WorldReadableFiles")
public class UserMessageListActivity extends BaseWidgetActivity {

	private List<Message> list = new ArrayList<Message>();

	private SharedPreferences sharedPreferences;

	private MessageAdapter adapter;

	private Context context;

	private ListView listMessage;

	private TextView tvPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usermessagelist);

		context = this;

		sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);

		// initDate must run before initView, because initView hands list to the adapter and checks
		// its size; in the other order the adapter would get the empty ArrayList created at the
		// field.
		initDate();
		initView();
	}

	private void initDate() {
		list = (List<Message>) getIntent().getSerializableExtra("message");
	}

	private void initView() {
		// 返回Activity
		backActivity(findViewById(R.id.ivBack));

		// 设置标题名称
		setText((TextView) findViewById(R.id.tvTitle), R.string.messagelist);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);

		tvPrompt = (TextView) findViewById(R.id.tvPrompt);
		listMessage = (ListView) findViewById(R.id.listMessage);

		adapter = new MessageAdapter(context, list);
		listMessage.setAdapter(adapter);

		// Exactly one of the two views is shown: zero messages shows tvPrompt and removes the list
		// from layout, and any other size does the reverse.
		if (list.size() == 0) {
			tvPrompt.setVisibility(View.VISIBLE);
			listMessage.setVisibility(View.GONE);
		} else {
			tvPrompt.setVisibility(View.GONE);
			listMessage.setVisibility(View.VISIBLE);
		}

		listMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent();
				intent.setClass(context, UserMessageListItemContentActivity.class);
				// position indexes the same list the adapter was built from, so tapping the third
				// row sends the rcode of list.get(2).
				intent.putExtra("rcode", list.get(position).getRcode());
				startActivity(intent);
			}
		});
	}
}
