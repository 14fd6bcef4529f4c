/*
 * Shows one collected question read-only. actionStart copies the question's type, title, options
 * and answer into Intent extras. onCreate reads the same keys back to fill the header, a type
 * label, the stem, one text row per option and the answer line. The keys used in both places must
 * stay in step.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.TestCollectAdapter;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.util.Util;

import java.util.ArrayList;

/**
 * 收藏的题目详情：题型、题干、选项、答案
 */
public class QuestionDetailActivity extends Activity {

    public static void actionStart(Context context, CollectBean.DataEntity.QuestionListEntity question) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("type", question.getType());
        intent.putExtra("title", question.getTitle());
        // putStringArrayListExtra needs an ArrayList, so the options are copied into one whatever
        // List type getOptions returns.
        intent.putStringArrayListExtra("options", new ArrayList<>(question.getOptions()));
        intent.putExtra("answer", question.getAnswer());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_question_detail);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this, top_view, true);

        ((TextView) findViewById(R.id.sec_title)).setText("题目详情");
        ((ImageView) findViewById(R.id.sec_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The type extra goes through TestCollectAdapter.typeName to get its label; the other
        // extras are shown exactly as stored.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.question_type)).setText(TestCollectAdapter.typeName(intent.getStringExtra("type")));
        ((TextView) findViewById(R.id.question_title)).setText(intent.getStringExtra("title"));
        LinearLayout optionsLl = (LinearLayout) findViewById(R.id.question_options);
        // Expects the options extra that actionStart always puts; each option becomes its own
        // TextView, added in list order.
        for (String option : intent.getStringArrayListExtra("options")) {
            TextView tv = new TextView(this);
            tv.setText(option);
            // 15 is in sp, the TextView default unit; the padding below is 8 pixels above and
            // below each option.
            tv.setTextSize(15);
            tv.setTextColor(getResources().getColor(R.color.default_black));
            tv.setPadding(0, 8, 0, 8);
            optionsLl.addView(tv);
        }
        ((TextView) findViewById(R.id.question_answer)).setText("正确答案：" + intent.getStringExtra("answer"));
    }
}
