/*
 * Shows the student's messages in a list whose rows match mMessages by index. The list is fetched
 * through NetWork and copied into mMessages, and refresh rebuilds the rows and the unread count
 * from it. Opening a row fetches its detail, marks it read locally and shows it in a CustomDialog.
 * The read-all action sends every unread id in one request and marks all messages read only when
 * the server reports success.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.Message;
import com.welrarex.bean.MessageDetail;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.inteface.MessageCenterListener;
import com.welrarex.inteface.MessageDetailListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：消息列表，点开阅读一条，右上角把未读消息全部标为已读
 */
public class MyMessageActivity extends Activity {
	private TextView mUnreadTv, mNoneTv;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Source for the rows: item i here is row i of mAdapter, and the click handler relies on this.
	 */
	private List<Message.MsgListEntity> mMessages = new ArrayList<Message.MsgListEntity>();
	private int mStudentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_message);
		// Student id from the login preferences, or 0 if none was stored.
		mStudentId = getSharedPreferences("Login", MODE_PRIVATE).getInt("Studentid", 0);
		((TextView) findViewById(R.id.show_lesson_title)).setText("消息中心");
		findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView readAll = (TextView) findViewById(R.id.show_lesson_right_text);
		readAll.setText("全部已读");
		readAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readAll();
			}
		});
		mUnreadTv = (TextView) findViewById(R.id.my_message_unread_tv);
		mNoneTv = (TextView) findViewById(R.id.my_message_none_tv);
		ListView listView = (ListView) findViewById(R.id.my_message_listView);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				readMessage(mMessages.get(position));
			}
		});

		NetWork netWork = new NetWork();
		netWork.getMessageCenter(mStudentId);
		netWork.setMessageCenterListener(new MessageCenterListener() {
			@Override
			public void getMessageCenter(Message message) {
				mMessages.clear();
				// Each response replaces the whole list.
				mMessages.addAll(message.getMsgList());
				refresh();
			}
		});
	}

	/**
	 * 按已读状态刷新列表和未读数
	 */
	private void refresh() {
		int unread = 0;
		mAdapter.clear();
		for (Message.MsgListEntity msg : mMessages) {
			// Any is_read value other than 1 counts as unread.
			if (msg.getIs_read() != 1) {
				unread++;
			}
			// Unread rows get the [未读] prefix, then the title, with the create time on the next
			// line.
			mAdapter.add((msg.getIs_read() == 1 ? "" : "[未读] ") + msg.getTitle() + "\n" + msg.getCreate_time());
		}
		mUnreadTv.setText("未读消息" + unread + "条");
		mNoneTv.setVisibility(mMessages.size() == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 阅读一条消息
	 */
	private void readMessage(final Message.MsgListEntity msg) {
		NetWork netWork = new NetWork();
		netWork.getMessageDetail(mStudentId, msg.getId());
		netWork.setMessageDetailListener(new MessageDetailListener() {
			@Override
			public void getMessageDetail(MessageDetail messageDetail) {
				// A null title is taken as a missing message, and the row stays unread.
				if (messageDetail.getTitle() == null) {
					Toast.makeText(MyMessageActivity.this, "消息不存在", Toast.LENGTH_SHORT).show();
					return;
				}
				// Marked read only on the client, so refresh drops the prefix and lowers the
				// count.
				msg.setIs_read(1);
				refresh();
				CustomDialog.Builder builder = new CustomDialog.Builder(MyMessageActivity.this);
				builder.setTitle(messageDetail.getTitle());
				builder.setMessage(messageDetail.getContent() + "\n" + messageDetail.getCreate_time());
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// The dialog has only the 确定 button, which dismisses it.
				builder.create().show();
			}
		});
	}

	/**
	 * 未读消息全部标为已读
	 */
	private void readAll() {
		String ids = "";
		for (Message.MsgListEntity msg : mMessages) {
			if (msg.getIs_read() != 1) {
				// Builds a comma-joined list of unread ids; for example, unread ids 3 and 7 give
				// "3,7".
				ids += ("".equals(ids) ? "" : ",") + msg.getId();
			}
		}
		// An empty string means nothing is unread, so no request is sent.
		if ("".equals(ids)) {
			Toast.makeText(this, "没有未读消息", Toast.LENGTH_SHORT).show();
			return;
		}
		NetWork netWork = new NetWork();
		netWork.batchReadMsg(mStudentId, ids);
		netWork.setApproveListener(new ApproveListener() {
			@Override
			public void getApproveInfo(String result) {
				BaseResultBean bean = new Gson().fromJson(result, BaseResultBean.class);
				// Error code "0" means success; any other code shows the server message and leaves
				// local state unchanged.
				if (!"0".equals(bean.getError_code())) {
					Toast.makeText(MyMessageActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
				// Every message is set read, not only the ids that were sent; those already read
				// are unaffected.
				for (Message.MsgListEntity msg : mMessages) {
					msg.setIs_read(1);
				}
				refresh();
				Toast.makeText(MyMessageActivity.this, "已全部标为已读", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
