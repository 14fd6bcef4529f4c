/*
 * Lets the student pick interest tags and save them. onCreate loads every tag from TAG_LIST and
 * turns each one into a CheckBox whose view tag holds the tag id. Only after those boxes exist
 * does getMyTags fetch the student's current tags from PERSON_CENTER and tick the matching boxes.
 * The submit button posts the ticked ids to ADD_TAGS. On error_code "0", next() either finishes
 * back to the caller or, on first login, opens HomepageSxln. mCheckBoxs is the state that links
 * loading, pre-selection and saving.
 */
package com.welrarex.sxln.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.bean.TrainClassDetailBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签：列出全部标签(TAG_LIST)，勾选已有标签(PERSON_CENTER)，保存选择(ADD_TAGS)。
 * 首次登录保存后进入首页；从个人中心(startFromUserCenter=1)进入的保存后返回个人中心。
 */
public class TagActivity extends FragmentActivity implements View.OnClickListener {

    private TextView mTitleTv;
    private LinearLayout mTagLayout;
    private Button mSubmitBtn;
    private int studentId;
    /** 1：从个人中心进入 */
    private int startFromUserCenter;
    /**
     * Holds one CheckBox per tag from the last TAG_LIST load, in server order. Each box's view tag
     * is the tag id, which is read back both to pre-tick boxes and to save.
     */
    private List<CheckBox> mCheckBoxs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tag);

        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        // Is -1 when no id was stored at login.
        studentId = sp.getInt("studentId", -1);
        // An absent extra gives 0, which is the first-login path in next().
        startFromUserCenter = getIntent().getIntExtra("startFromUserCenter", 0);

        mTitleTv = (TextView) findViewById(R.id.tag_title);
        mTitleTv.setText("选择感兴趣的标签");
        mTagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        mSubmitBtn = (Button) findViewById(R.id.tag_submit);
        mSubmitBtn.setOnClickListener(this);

        getTagList();
    }

    /**
     * 加载全部标签
     */
    private void getTagList() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("dev", Api.TAG_LIST);
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.TAG_LIST, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(TagActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                TagBean tagBean = new Gson().fromJson(responseInfo.result, TagBean.class);
                // Cleared before adding so that a repeated load does not leave duplicate boxes.
                mTagLayout.removeAllViews();
                mCheckBoxs.clear();
                for (TagBean.DataEntity.TagListEntity tag : tagBean.getData().getTagList()) {
                    CheckBox checkBox = new CheckBox(TagActivity.this);
                    checkBox.setText(tag.getName());
                    // The id is stored on the box itself, so saving needs no separate lookup.
                    checkBox.setTag(tag.getId());
                    mTagLayout.addView(checkBox);
                    mCheckBoxs.add(checkBox);
                }
                // Chained here because ticking needs the boxes that were just built; called any
                // earlier, it would find mCheckBoxs empty.
                getMyTags();
            }
        });
    }

    /**
     * 勾选用户已有的标签
     */
    private void getMyTags() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.PERSON_CENTER + "?studentId=" + studentId, new RequestCallBack<String>() {
            // A failure here is silent: all boxes stay unticked, and the student can still choose
            // tags and save.
            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                TagBean tagBean = new Gson().fromJson(responseInfo.result, TagBean.class);
                for (TagBean.DataEntity.TagListEntity tag : tagBean.getData().getTagList()) {
                    for (CheckBox checkBox : mCheckBoxs) {
                        // The PERSON_CENTER reply is read with the same TagBean shape, and
                        // data.tagList is taken as the student's own tags. Each of those tags
                        // ticks the box with the same id.
                        if ((Integer) checkBox.getTag() == tag.getId()) {
                            checkBox.setChecked(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag_submit:
                saveTags();
                break;
            default:
                break;
        }
    }

    /**
     * 保存选中的标签，tagIds以逗号分隔
     */
    private void saveTags() {
        // Collects the ids of the ticked boxes in list order. For example, boxes for ids 3, 5 and
        // 7 with 3 and 7 ticked give tagIds "3,7". Nothing ticked, or a tap before the tags have
        // loaded, gives an empty string.
        List<String> ids = new ArrayList<>();
        for (CheckBox checkBox : mCheckBoxs) {
            if (checkBox.isChecked()) {
                ids.add(checkBox.getTag() + "");
            }
        }
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("studentId", studentId + "");
        params.addBodyParameter("tagIds", TextUtils.join(",", ids));
        httpUtils.send(HttpRequest.HttpMethod.POST, Api.ADD_TAGS, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(TagActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only error_code and msg of the reply are used, read through
                // TrainClassDetailBean. Any code other than "0" shows the server's msg and keeps
                // this screen open.
                TrainClassDetailBean bean = new Gson().fromJson(responseInfo.result, TrainClassDetailBean.class);
                if (TextUtils.equals("0", bean.getError_code())) {
                    next();
                } else {
                    Toast.makeText(TagActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void next() {
        if (startFromUserCenter == 1) {
            // 返回个人中心，个人中心onResume时重新加载标签
            finish();
        } else {
            // 首次登录，带着登录时的参数进入首页
            Intent intent = new Intent(this, HomepageSxln.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            // Finished so that going back from the homepage does not return to tag selection.
            finish();
        }
    }
}
