/*
 * Shows one exam result: a pass or fail image pair chosen by a 60-point cut, the score text and
 * the time used. When the intent carries datika, the values come straight from the extras.
 * Otherwise outside builds NetWork requests from classId or courseId, and getnet fills the same
 * views from the ExamResult callback. testpaper, from either source, is passed to ShiTiActivity
 * when look is tapped.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.bean.ExamResult;
import com.welrarex.inteface.OnInitExamResultListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;

public class TestResult extends Activity {
	private ImageView imageView,zhongjian;
	private TextView count,time;
	private Button look,guanbi_btn;
	private ExamResult examResults;
	private String testpaper;
	private SharedPreferences sp;

	private LinearLayout linearLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow();
		setContentView(R.layout.test_result);
		PgyCrashManager.register(this);
		imageView = (ImageView) findViewById(R.id.imageView1);
		zhongjian = (ImageView) findViewById(R.id.zhongjian);
		guanbi_btn = (Button)findViewById(R.id.guanbi_btn);
		guanbi_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		look = (Button) findViewById(R.id.look_ti);
		look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TestResult.this, ShiTiActivity.class);
				intent.putExtra("testpaper", testpaper);
				startActivity(intent);
			}
		});

		sp = getSharedPreferences("Login", MODE_PRIVATE);

		time = (TextView) findViewById(R.id.textView4);
		count = (TextView) findViewById(R.id.textView3);
		// The starting intent must carry extras; datika only picks the source, and its value is
		// not used.
		if (getIntent().getExtras().getString("datika") != null) {
			if (getIntent().getExtras().getString("score") != null) {
				// The score is parsed as a float and truncated, so 59.9 becomes 59 and fails while
				// 60.0 passes; a non-numeric score throws NumberFormatException.
				if((int)Float.parseFloat(getIntent().getExtras().getString("score"))>=60){
					imageView.setBackgroundResource(R.drawable.success);
					zhongjian.setBackgroundResource(R.drawable.tongguo);
				}else{
					imageView.setBackgroundResource(R.drawable.nopass);
					zhongjian.setBackgroundResource(R.drawable.notongguo);
				}
				count.setText(getIntent().getExtras().getString("score") + "分");
				// testpaper is set only when score is present; otherwise look passes a null
				// testpaper.
				testpaper = getIntent().getExtras().getString("testpaper_id");
			}

			if (getIntent().getExtras().getString("usedTime") != null) {
				// usedTime is a whole number of seconds, formatted by cal.
				String usedTime = cal(Integer.parseInt(getIntent().getExtras().getString("usedTime")));
				time.setText(usedTime);
			}
		} else {
			outside();
		}
		
		linearLayout = (LinearLayout) findViewById(R.id.show_exam_goback);
		linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	public void outside() {
		Log.e("", "---------------" + getIntent().getExtras().getString("what"));
		if(getIntent().getExtras().getString("classId")!=null){
			// urls is built only for the log line below.
			String urls = "";
			urls = Api.EXAM_RUSULT + "&classId="
					+ getIntent().getExtras().getString("classId") + "&studentId="
					+ sp.getInt("Studentid", 0);
			Log.i("", "url===" + urls);
			// A classId of "0" sends no request.
			if(!getIntent().getExtras().getString("classId").equals("0")){
				Log.e("", "---------------------------------");
				NetWork netWork = new NetWork(Api.EXAM_RUSULT,
						"&classId="+ getIntent().getExtras().getString("classId"),
						"&studentId="+ sp.getInt("Studentid", 0), "");
				getnet(netWork);
			}
		}

		// This branch and the classId one can both run; if both callbacks fire, the later one
		// overwrites the views.
		if(getIntent().getExtras().getString("courseId")!=null){
			NetWork netWork;
			// what must be present whenever courseId is. "0" queries MY_EXAM_RESULT by myexamId,
			// and any other value queries MY_COURSE_EXAM_RRESULT by courseId.
			if(getIntent().getExtras().getString("what").equals("0")){
				Log.e("", "************************************" + getIntent().getExtras().getString("courseId"));
				netWork = new NetWork(Api.MY_EXAM_RESULT,
						"myexamId=" + getIntent().getExtras().getString("courseId"),
						"&studentId=" + sp.getInt("Studentid", 0), "");
				getnet(netWork);
			}else{
				Log.e("", "************************************" + getIntent().getExtras().getString("courseId"));
				netWork = new NetWork(Api.MY_COURSE_EXAM_RRESULT,
						"&courseId=" + getIntent().getExtras().getString("courseId"),
						"&studentId=" + sp.getInt("Studentid", 0), "");
				getnet(netWork);
			}
		}

	}
	public void getnet(NetWork netWorks) {
		// The callback replaces examResults and keeps the current testpaper when the result has
		// none. It then applies the same 60-point rule and time format as onCreate.
		netWorks.setOnexamResultListener(new OnInitExamResultListener() {
			@Override
			public void getExamResultInfo(ExamResult examResult) {
				examResults = examResult;
				Log.e("", "examResult=" + examResult.getScore());
				if (examResult.getTestpaperId() != null) {
					testpaper = examResult.getTestpaperId();
				}
				if (examResult.getScore() != null) {
					if((int)Float.parseFloat(examResults.getScore())>=60){
						imageView.setBackgroundResource(R.drawable.success);
						zhongjian.setBackgroundResource(R.drawable.tongguo);
					}else{
						imageView.setBackgroundResource(R.drawable.nopass);
						zhongjian.setBackgroundResource(R.drawable.notongguo);
					}
					count.setText(examResult.getScore() + "分");
				}

				if (examResult.getUsedTime() != null) {
					String usedTime = cal(Integer.parseInt(examResult.getUsedTime()));
					time.setText(usedTime);
				}

			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/*
	 * 把秒数换算成"X分Y秒"，小时折算进分钟
	 */
	public static String cal(int time) {
		int second = 0;
		int hour = 0;
		int minute = 0;
		int left = time % 3600;
		if (time > 3600) {
			hour = time / 3600;
			if (left != 0) {
				if (left >= 60) {
					minute = left / 60;
					if (left % 60 != 0) {

						second = left % 60;
					}
				} else {

					second = left;
				}
			}
		} else {
			minute = time / 60;
			if (time % 60 != 0) {
				second = time % 60;

			}
		}
		return hour * 60 + minute + "分" + second + "秒";
	}
}
