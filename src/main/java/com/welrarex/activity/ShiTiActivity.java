/*
 * Shows a finished answer sheet. The "testpaper" extra is sent to getDaJuan, and the questions in
 * the reply replace mQuestions. A BaseAdapter over that list renders each question's number,
 * title, score, options, the student's answer, the correct answer and the analysis.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看答卷：试卷"testpaper"的每道题、我的答案和正确答案
 */
public class ShiTiActivity extends Activity {
	private ListView mListView;
	private List<ClazzExamss> mQuestions = new ArrayList<ClazzExamss>();
	private ShiTiAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shiti);
		((TextView) findViewById(R.id.show_lesson_title)).setText("查看试题");
		findViewById(R.id.show_lesson_right_text).setVisibility(View.GONE);
		findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (ListView) findViewById(R.id.shiti_listView);
		mAdapter = new ShiTiAdapter();
		mListView.setAdapter(mAdapter);

		// The extra is passed on as-is; if it is absent, null is sent.
		String testpaper = getIntent().getStringExtra("testpaper");
		NetWork netWork = new NetWork();
		netWork.getDaJuan(testpaper);
		netWork.setCourseExamListener(new CourseExamListener() {
			@Override
			public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase) {
				// The list is replaced, not appended to, so a repeated reply does not duplicate
				// rows.
				mQuestions.clear();
				mQuestions.addAll(classExamInfoBase.getTestPaper().getQuestionAbout()
						.getQuestions().getQuestion());
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Reads mQuestions directly, so the list must change only on the UI thread, each change
	 * followed by notifyDataSetChanged.
	 */
	private class ShiTiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mQuestions.size();
		}

		@Override
		public Object getItem(int position) {
			return mQuestions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused and every field is set again below, so no text from an
			// earlier question remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(ShiTiActivity.this).inflate(R.layout.item_shiti, parent, false);
			}
			ClazzExamss question = mQuestions.get(position);
			((TextView) convertView.findViewById(R.id.shiti_title)).setText((position + 1) + ". "
					+ question.getTitle() + "(" + question.getScore() + "分)");
			// Options are joined one per line, and trim drops the final newline. A null option
			// list leaves the field empty.
			String options = "";
			if (question.getOptions() != null) {
				for (String option : question.getOptions()) {
					options += option + "\n";
				}
			}
			((TextView) convertView.findViewById(R.id.shiti_options)).setText(options.trim());
			// A null or empty answer is shown as the not-answered text instead of a blank.
			String myAnswer = TextUtils.isEmpty(question.getMyAnswer()) ? "未作答" : question.getMyAnswer();
			((TextView) convertView.findViewById(R.id.shiti_answer)).setText("我的答案：" + myAnswer
					+ "    正确答案：" + question.getAnswer());
			((TextView) convertView.findViewById(R.id.shiti_analysis)).setText(
					question.getAnalysis() == null ? "" : "解析：" + question.getAnalysis());
			return convertView;
		}
	}
}
