/*
 * Builds the personal-center screen: a header, eight interest-tag labels and a set of entry panels
 * that open other activities. On every resume it refreshes the title and avatar from the "Login"
 * SharedPreferences and asks the server for the user's tags. A parsed reply stores its tag list in
 * mTagData and posts UPDATE_TAG to mHandle; the handler hides all eight labels and re-shows those
 * whose ids appear in the list. initView has to run before onResume, because it sets sp, tv_title
 * and mHandle, which initUserFace and the request callback use. Clicks on every panel except
 * settings and about-us open their activity only when Util.Guester returns false.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.activity.AboutActivity;
import com.welrarex.activity.BestListActivity;
import com.welrarex.activity.MyClassActivity;
import com.welrarex.activity.MyDownActivity;
import com.welrarex.activity.MyLearningActivity;
import com.welrarex.inteface.ICommon;
import com.welrarex.interfaceentity.FirstCommon;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.sxln.bean.TagBean;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CircleImageView;
import com.welrarex.zhongqing.MyExamActivity;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.MyRecordsActivity;
import com.welrarex.zhongqing.SettingActivity;
import com.welrarex.zhongqing.UserInfActivity;

import java.util.List;

/**
 * 我的fragment：个人中心的标签与各功能入口
 */
public class MyFragment extends BaseFragment {

    /**
     * Entry panels. initView binds each one and registers this fragment as its click listener, and
     * onClick picks the target activity by view id.
     */
    public RelativeLayout my_lesson, my_exam, my_class, my_collect,
            my_download, my_message, my_comment, user_center_my_score,
            system_settings, AboutUs, my_record;


    /**
     * Avatar view. It is hidden for guests, and a click opens UserInfActivity for non-guests.
     */
    public CircleImageView User_Head_Portraits;
    /**
     * The "Login" preferences, which supply the username, studentId and the avatar URL under
     * "USER_FACE_IMG".
     */
    private SharedPreferences sp;
    /**
     * The message what-code for a tag refresh; the handler ignores every other code.
     */
    private final int UPDATE_TAG = 0;
    /**
     * The last tag list received. It stays null until a reply parses with non-null data and is
     * replaced only by such a reply, so failed or empty replies leave the labels as they were.
     */
    private List<TagBean.DataEntity.TagListEntity> mTagData;
    /**
     * Created in uiHandler. Handler() binds to the Looper of the thread that constructs it, and
     * sendMsg throws a NullPointerException if it runs before uiHandler.
     */
    private Handler mHandle;
    private RelativeLayout mEditBtn;
    private TextView tv_title;
    private ImageView backImageView;

    /**
     * Tag labels, mapped to tag ids by the handler: dangjian 1, jingji 2, zhengzhi 3, wenhua 4,
     * xiuwei 5, keji 6, shishi 7, nengli 8.
     */
    private TextView tv_dangjian, tv_jingji, tv_shishi, tv_xiuwei, tv_zhengzhi, tv_wenhua, tv_keji,
            tv_nengli;

    protected ICommon mCommon;
    private Button message_number;
    /**
     * mCommon is assigned at construction, so it exists before any lifecycle callback runs.
     */
    public MyFragment() {
        mCommon = new FirstCommon();
    }

    /**
     * Installs the handler that applies mTagData to the tag labels, so the views are changed on
     * the handler's thread and not inside the HTTP callback.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TAG:
                        // All labels start hidden, so a tag missing from the new list disappears.
                        // If mTagData is null, every label stays hidden.
                        tv_dangjian.setVisibility(View.INVISIBLE);
                        tv_jingji.setVisibility(View.INVISIBLE);
                        tv_zhengzhi.setVisibility(View.INVISIBLE);
                        tv_wenhua.setVisibility(View.INVISIBLE);
                        tv_xiuwei.setVisibility(View.INVISIBLE);
                        tv_keji.setVisibility(View.INVISIBLE);
                        tv_shishi.setVisibility(View.INVISIBLE);
                        tv_nengli.setVisibility(View.INVISIBLE);
                        if (mTagData != null) {
                            // The null check sits in the loop condition, so the first null entry
                            // ends the loop. For example, ids [2, null, 5] show only tv_jingji.
                            for (int i = 0; i < mTagData.size()
                                    && mTagData.get(i) != null; i++) {
                                // Ids outside 1 to 8 fall to default and show nothing. A duplicate
                                // id just sets the same label visible again.
                                switch (mTagData.get(i).getId()) {
                                    case 1:
                                        tv_dangjian.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        tv_jingji.setVisibility(View.VISIBLE);
                                        break;

                                    case 3:
                                        tv_zhengzhi.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        tv_wenhua.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        tv_xiuwei.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        tv_keji.setVisibility(View.VISIBLE);
                                        break;
                                    case 7:
                                        tv_shishi.setVisibility(View.VISIBLE);
                                        break;
                                    case 8:
                                        tv_nengli.setVisibility(View.VISIBLE);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Used only by the tag request's success callback, which hands the freshly stored mTagData to
     * mHandle for display.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);

    }

    @Override
    protected int setResource() {
        return R.layout.user_center;
    }

    /**
     * Binds the views from the inflated layout held in the base class's view field, which is why
     * super.initView() runs first.
     */
    @Override
    protected void initView() {
        super.initView();
        tv_title = (TextView) view.findViewById(R.id.centre_title);
        sp = getActivity().getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        mEditBtn = (RelativeLayout) view.findViewById(R.id.centre_edit_btn);
        mEditBtn.setOnClickListener(this);

        tv_shishi = (TextView) view.findViewById(R.id.centre_tag_shishi);
        tv_dangjian = (TextView) view.findViewById(R.id.centre_tag_dangjian);
        tv_nengli = (TextView) view.findViewById(R.id.centre_tag_nengli);
        tv_xiuwei = (TextView) view.findViewById(R.id.centre_tag_xiuwei);
        tv_jingji = (TextView) view.findViewById(R.id.centre_tag_jingji);
        tv_zhengzhi = (TextView) view.findViewById(R.id.centre_tag_zhengzhi);
        tv_wenhua = (TextView) view.findViewById(R.id.centre_tag_wenhua);
        tv_keji = (TextView) view.findViewById(R.id.centre_tag_keji);
        my_lesson = (RelativeLayout) view.findViewById(R.id.user_center_my_lesson);
        my_exam = (RelativeLayout) view.findViewById(R.id.user_center_my_exam);
        my_class = (RelativeLayout) view.findViewById(R.id.user_center_my_class);
        my_collect = (RelativeLayout) view.findViewById(R.id.user_center_my_collect);
        my_download = (RelativeLayout) view.findViewById(R.id.user_center_my_download);
        my_message = (RelativeLayout) view.findViewById(R.id.user_center_my_message);
        my_comment = (RelativeLayout) view.findViewById(R.id.user_center_my_comment);
        user_center_my_score = (RelativeLayout) view.findViewById(R.id.user_center_my_score);
        backImageView = (ImageView) view.findViewById(R.id.show_back);
        // The back arrow is hidden on this screen. Its click listener is still registered, but
        // onClick has no case for its id, so a click falls to default.
        backImageView.setVisibility(View.GONE);
        system_settings = (RelativeLayout) view.findViewById(R.id.user_center_system_settings);
        my_record = (RelativeLayout) view.findViewById(R.id.user_center_my_record);
        AboutUs = (RelativeLayout) view.findViewById(R.id.user_center_about_us);
        User_Head_Portraits = (CircleImageView) view.findViewById(R.id.user_center_User_Head_Portraits);
        my_lesson.setOnClickListener(this);
        my_exam.setOnClickListener(this);
        my_class.setOnClickListener(this);
        my_collect.setOnClickListener(this);
        my_download.setOnClickListener(this);
        my_message.setOnClickListener(this);
        my_comment.setOnClickListener(this);
        my_record.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        user_center_my_score.setOnClickListener(this);
        system_settings.setOnClickListener(this);
        AboutUs.setOnClickListener(this);

        User_Head_Portraits.setOnClickListener(this);

        // Both density values are only logged and affect no layout.
        float scale = getResources().getDisplayMetrics().density;//实际放大倍数
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        LogUtil.i("===========scale:" + scale);
        LogUtil.i("===========fontScale:" + fontScale);

        // The handler must exist before onResume starts getTagData, whose callback calls sendMsg.
        uiHandler();
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    /**
     * Both refreshes run on every return to the foreground, so the tags and header are re-read,
     * for example after coming back from TagActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTagData();
        initUserFace();
    }

    /**
     * Sets the header for the current login state. Guests see the guest string and no avatar.
     * Others see the stored username, or "未登录" if none is saved.
     */
    private void initUserFace() {
        if (Constant.IS_GUESTER) {
            tv_title.setText(getResources().getString(R.string.STYLE_GUSTER));
            User_Head_Portraits.setVisibility(View.GONE);
        } else {
            tv_title.setText(sp.getString("username", "未登录"));
            User_Head_Portraits.setVisibility(View.VISIBLE);
        }
        // The URL is null when none is stored. The options below then show the user_center_profle
        // drawable, as they also do when loading fails. The image is loaded even when the avatar
        // is hidden for guests.
        String imgUrl = sp.getString("USER_FACE_IMG", null);

        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.user_center_profle)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.user_center_profle) // 设置图片加载或解码过程中发生错误显示的图片
                .build();
        imageLoader.displayImage(imgUrl, User_Head_Portraits, options);


    }

    /**
     * Opens the given activity class from the host activity. onClick uses this overload for every
     * panel except the tag-edit button.
     */
    @Override
    public void startActivity(Class TotalActivity) {
        Intent intent = new Intent(getActivity(), TotalActivity);
        startActivity(intent);
    }

    //获取用户标签
    public void getTagData() {
        // A new HttpUtils is made on each call, and its cache expiry of 1000 ms stops a stale
        // cached tag reply from being reused on later resumes.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // This log line always includes the stored studentId, even for guests.
        Log.e("xjh", Api.PERSON_CENTER + "?studentId=" + sp.getInt("studentId", 0));
        String url;
        // Guests query without a studentId. Others append the stored id, which defaults to 0 when
        // absent: with studentId 42 the URL is PERSON_CENTER + "?studentId=42".
        if (Constant.IS_GUESTER) {
            url = Api.PERSON_CENTER;
        } else {
            url = Api.PERSON_CENTER + "?studentId=" + sp.getInt("studentId", 0);
        }
        //加载标签的网络请求
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {
                    // A failed request changes nothing, so the labels keep their previous state.
                    @Override
                    public void onFailure(HttpException exception, String msg) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        TagBean bean = null;
                        try {
                            bean = gson.fromJson(responseInfo.result, TagBean.class);
                        } catch (JsonSyntaxException e) {
                            //不是json，同空回复
                        }
                        //空回复或没有data的错误回复：标签不变
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // getTagList may return null. The handler then hides every label.
                        mTagData = bean.getData().getTagList();
                        sendMsg(UPDATE_TAG);
                    }
                });
    }

    /**
     * Dispatches panel clicks by view id. Unknown ids, including the hidden back arrow, fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tag editor is started with an explicit Intent so it can carry the extra
            // startFromUserCenter = 1.
            case R.id.centre_edit_btn:
                // When Util.Guester returns true, no activity is opened. The same guard wraps
                // every case except settings and about-us.
                if (!Util.Guester(getActivity())) {
                    Intent intent = new Intent(getActivity(), TagActivity.class);
                    intent.putExtra("startFromUserCenter", 1);
                    startActivity(intent);
                    Log.e("xjh", "centre_edit_btn ----clicked");
                }
                break;
            case R.id.user_center_User_Head_Portraits:
                if (!Util.Guester(getActivity())) {
                    startActivity(UserInfActivity.class);
                }
                break;
            case R.id.user_center_my_lesson:
                if (!Util.Guester(getActivity())) {
                    startActivity(MyLearningActivity.class);
                }
                break;
            case R.id.user_center_my_exam:
                if (!Util.Guester(getActivity())) {
                    startActivity(MyExamActivity.class);
                }
                break;
            case R.id.user_center_my_class:
                if (!Util.Guester(getActivity())) {
                    startActivity(MyClassActivity.class);
                }
                break;
            case R.id.user_center_my_record:
                if (!Util.Guester(getActivity())) {
                    startActivity(MyRecordsActivity.class);
                }
                break;
            case R.id.user_center_my_score:
                if (!Util.Guester(getActivity())) {
                    startActivity(BestListActivity.class);

                }
                break;
            case R.id.user_center_my_download:
                if (!Util.Guester(getActivity())) {
                    Log.i("", "------------woyunxingl");
                    startActivity(MyDownActivity.class);
                }
                break;
            case R.id.user_center_my_collect:
                if (!Util.Guester(getActivity())) {
                    startActivity(CollectActivity.class);
                }
                break;
            case R.id.user_center_my_comment:
                if (!Util.Guester(getActivity())) {
                    startActivity(CommentActivity.class);
                }
                break;
            case R.id.user_center_my_message:
                if (!Util.Guester(getActivity())) {
                    startActivity(MyMessageActivity.class);
                }
                break;
            // Settings and about-us skip the guest check, so guests can open them too.
            case R.id.user_center_system_settings:
                startActivity(SettingActivity.class);
                break;
            case R.id.user_center_about_us:
                startActivity(AboutActivity.class);
                break;

            default:
                break;
        }

    }


}
