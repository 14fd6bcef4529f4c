/*
 * Fills three record panels from three requests on one NetWork object: course and exam counts,
 * study hours split into required and elective, and online time with a per-day list. Each listener
 * writes only its own views, so the responses may arrive in any order.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.bean.DataTongji;
import com.welrarex.bean.XueShiBean;
import com.welrarex.bean.XueXiJiLuBean;
import com.welrarex.inteface.DataTongjiListener;
import com.welrarex.inteface.XueShiListener;
import com.welrarex.inteface.XueXiJiLuListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;

/**
 * 我的记录：数据统计、累计学时和最近的在线记录
 */
public class MyRecordsActivity extends Activity {
	private TextView mCourseTv, mExamTv, mPeriodTv, mOnlineTv;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_records);
		((TextView) findViewById(R.id.show_lesson_title)).setText("我的记录");
		findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mCourseTv = (TextView) findViewById(R.id.my_records_course_tv);
		mExamTv = (TextView) findViewById(R.id.my_records_exam_tv);
		mPeriodTv = (TextView) findViewById(R.id.my_records_period_tv);
		mOnlineTv = (TextView) findViewById(R.id.my_records_online_tv);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.my_records_listView)).setAdapter(mAdapter);

		// Query fragment such as studentId=42, appended to each endpoint; 0 is used when no id was
		// stored.
		String studentId = "studentId=" + getSharedPreferences("Login", MODE_PRIVATE).getInt("Studentid", 0);
		NetWork netWork = new NetWork();
		// The listeners are set before the requests below are made, so each one is in place
		// whichever response comes first.
		netWork.setDataTongjiListener(new DataTongjiListener() {
			@Override
			public void getDataTongjiBean(DataTongji dataTongji) {
				// Shows selected, finished and unfinished course counts on one line.
				mCourseTv.setText("选课" + dataTongji.getCourseNum() + "门，已完成" + dataTongji.getFinishedCourseNum()
						+ "门，未完成" + dataTongji.getUnfinishedCourseNum() + "门");
				mExamTv.setText("参加考试" + dataTongji.getExamNum() + "次，通过" + dataTongji.getPassExamNum() + "次");
			}
		});
		netWork.setXueShiListener(new XueShiListener() {
			@Override
			public void getXueShiData(XueShiBean xueShiBean) {
				// Total study hours followed by the required and elective parts in brackets.
				mPeriodTv.setText("累计学时" + xueShiBean.getTotalPeriod() + "（必修" + xueShiBean.getRequiredPeriod()
						+ "，选修" + xueShiBean.getElectivePeriod() + "）");
			}
		});
		netWork.setXueXiJiLuListener(new XueXiJiLuListener() {
			@Override
			public void getXueXiJiLuData(XueXiJiLuBean xueXiJiLuBean) {
				mOnlineTv.setText("累计在线" + xueXiJiLuBean.getTotalOnlineTime());
				// Clearing before adding keeps a repeated response from duplicating rows; a null
				// online list leaves the list empty.
				mAdapter.clear();
				if (xueXiJiLuBean.getOnlineList() != null) {
					for (XueXiJiLuBean.OnlineListEntity entity : xueXiJiLuBean.getOnlineList()) {
						mAdapter.add(entity.getDate() + "    在线" + entity.getOnlineTime());
					}
				}
			}
		});
		// Each URL is base, then endpoint, then the studentId fragment.
		netWork.getDataTongji(Api.BASE_URL + Api.DATA_TONGJI + studentId);
		netWork.getXueShiData(Api.BASE_URL + Api.XUESHI_TIME + studentId);
		netWork.getXueXiJiLu(Api.BASE_URL + Api.XUEXI_JILU + studentId);
	}
}
