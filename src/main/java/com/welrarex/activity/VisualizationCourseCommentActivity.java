/*
 * Lists a course's comments, lets the student post one and like any of them. Every successful
 * action reloads the full list with getCommentsFromNet, so the screen always shows the server's
 * list and count. Posting is allowed only when the isChosen extra is true. A sent comment also
 * sets result code 2 for the caller.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourseComments;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论：评论列表、发表评论、给评论点赞。
 * 发表成功后以结果码2返回，课程详情据此刷新。
 */
public class VisualizationCourseCommentActivity extends Activity implements View.OnClickListener {
	private TextView mTitle, right_text, mCountTv;
	private View mGoback;
	private ListView mListView;
	private EditText mEdit;
	private Button mSend;
	private SharedPreferences sp;
	private int mCourseId;
	// 是否已选课，未选课不能评论
	private boolean isChosen;
	/**
	 * Shared with CommentAdapter; each load replaces its contents before notifyDataSetChanged.
	 */
	private List<Comment> mComments = new ArrayList<Comment>();
	private CommentAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_visualization_comment);
		sp = getSharedPreferences("Login", MODE_PRIVATE);
		Bundle extras = getIntent().getExtras();
		// courseId is read as an int extra and defaults to 0 when absent.
		mCourseId = extras.getInt("courseId");
		// Defaults to false, so posting is blocked unless the caller passes true.
		isChosen = extras.getBoolean("isChosen", false);

		mGoback = findViewById(R.id.show_lesson_goback);
		mTitle = (TextView) findViewById(R.id.show_lesson_title);
		right_text = (TextView) findViewById(R.id.show_lesson_right_text);
		mCountTv = (TextView) findViewById(R.id.comment_count_tv);
		mListView = (ListView) findViewById(R.id.comment_listView);
		mEdit = (EditText) findViewById(R.id.comment_edit);
		mSend = (Button) findViewById(R.id.comment_send_btn);

		String title = extras.getString("title");
		// A null title extra falls back to the default heading.
		mTitle.setText(title == null ? "课程评论" : title);
		right_text.setVisibility(View.GONE);
		mAdapter = new CommentAdapter();
		mListView.setAdapter(mAdapter);
		mGoback.setOnClickListener(this);
		mSend.setOnClickListener(this);

		getCommentsFromNet();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_lesson_goback:
			finish();
			break;
		case R.id.comment_send_btn:
			String content = mEdit.getText().toString().trim();
			// The empty check runs before the course-choice check, so an empty input always gets
			// the empty-content toast first.
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!isChosen) {
				Toast.makeText(this, "请先选课！", Toast.LENGTH_SHORT).show();
				break;
			}
			sendComment(content);
			break;
		}
	}

	/**
	 * 获取课程评论列表
	 */
	private void getCommentsFromNet() {
		NetWork netWork = new NetWork();
		netWork.getCourseComment(mCourseId, sp.getInt("Studentid", 0), 1, 100000);
		netWork.setCourseCommetListener(new CourseCommetListener() {
			@Override
			public void getCourseComments(CourseComments courseComments) {
				// The list is replaced, not appended to, so a reload after sending or liking does
				// not duplicate rows.
				mComments.clear();
				if (courseComments.getCommentList() != null) {
					mComments.addAll(courseComments.getCommentList());
				}
				// The count comes from the reply's commentNum, not from the list size.
				mCountTv.setText("共" + courseComments.getCommentNum() + "条评论");
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 发表评论
	 */
	private void sendComment(String content) {
		// The button stays disabled until a reply arrives, which blocks duplicate posts from
		// repeated taps.
		mSend.setEnabled(false);
		NetWork netWork = new NetWork();
		netWork.doingComment(sp.getInt("Studentid", 0), mCourseId, content);
		netWork.setCommentListener(new CommentListener() {
			@Override
			public void getCommentResult(String result) {
				LogUtil.i("评论结果：" + result);
				// The result text is only logged; any reply re-enables the button and shows the
				// success toast.
				mSend.setEnabled(true);
				Toast.makeText(VisualizationCourseCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				mEdit.setText("");
				// 通知课程详情刷新
				setResult(2);
				// Reloads from the server instead of adding a local entry, so the new comment
				// appears with the server's data.
				getCommentsFromNet();
			}
		});
	}

	/**
	 * 给评论点赞
	 */
	private void approveComment(Comment comment) {
		// No course-choice check is made here, unlike posting.
		NetWork netWork = new NetWork();
		netWork.doingApprove(sp.getInt("Studentid", 0), mCourseId, comment.getId(), "1");
		netWork.setApproveListener(new ApproveListener() {
			@Override
			public void getApproveInfo(String result) {
				LogUtil.i("点赞结果：" + result);
				// Success only when error_code is the string "0"; otherwise the server's msg is
				// shown and the list is not reloaded.
				CollectionButton bean = new Gson().fromJson(result, CollectionButton.class);
				if (!"0".equals(bean.getError_code())) {
					Toast.makeText(VisualizationCourseCommentActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(VisualizationCourseCommentActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
				// Reloading picks up the new like count for the row.
				getCommentsFromNet();
			}
		});
	}

	private class CommentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mComments.size();
		}

		@Override
		public Object getItem(int position) {
			return mComments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(VisualizationCourseCommentActivity.this)
						.inflate(R.layout.item_course_comment, parent, false);
			}
			// Final so the click listener below captures this row's comment.
			final Comment comment = mComments.get(position);
			((TextView) convertView.findViewById(R.id.item_comment_name)).setText(comment.getName());
			((TextView) convertView.findViewById(R.id.item_comment_content)).setText(comment.getContent());
			((TextView) convertView.findViewById(R.id.item_comment_time)).setText(comment.getCreate_time());
			TextView approve = (TextView) convertView.findViewById(R.id.item_comment_approve);
			approve.setText("" + comment.getCkgood_num());
			// The listener is replaced on every bind, so a recycled row likes the comment it
			// currently shows, not the earlier one.
			approve.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					approveComment(comment);
				}
			});
			return convertView;
		}
	}
}
