/*
 * Shows one article with its like and collect counters, HTML body and lists of related courses and
 * articles, followed by a paged comment list and a comment box. onCreate reads the article id,
 * category id and title from the launching Intent and the student id from the "Login" preferences.
 * It then wires the views, creates the UI Handler, and starts separate GET requests for the
 * article detail and the first comment page. Network callbacks either update views directly or
 * post a message code to mHandle, whose switch applies the loaded article or flips the
 * like/collect state and count. The initial load, pull-up loads and the refresh after posting a
 * comment all share pageNumber and mCommentList. The article section sits in a header view of the
 * comment list, so article and comments scroll as one list.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.ArticleCommentListAdapter;
import com.welrarex.bean.Comment;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourseComments;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.AboutCourseAdapter;
import com.welrarex.sxln.bean.ArticleDetailBean;
import com.welrarex.sxln.bean.CourseBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomerScrollview;
import com.welrarex.widget.banner.MyListView;

import java.util.List;

/**
 * @desctription 资讯详情页面
 */
public class ArticleDetailActivity extends Activity implements View.OnClickListener {
    
    /**
     * Horizontal list of related courses inside the header view; it gets its layout manager and
     * adapter only when the detail response contains at least one course.
     */
    RecyclerView article_detail_rv;
    public  int articleId;
    public  int categoryId;
    public  int studentId;
    /**
     * One-based page index sent as pageNumber in every comment request with a page size of 10.
     * Pull-up loads increment it before requesting, and posting a comment resets it to 1.
     */
    public int pageNumber = 1;
    private TextView comment_num;
    private EditText et_comment;
    private ImageView mCommentBottom;
    private RelativeLayout mNoArticleIv;
    private RelativeLayout mNoCourseIv;
    private ImageView mThumbUpIv;
    private TextView mThumbUpTv;
    private RelativeLayout mThumbUpBtn;
    private TextView mCollectTv;
    private ImageView mCollectIv;
    private RelativeLayout mCollectBtn;
    private ImageView mBackBtn;
    private ImageView mHome;
    private TextView mHeadTitle;
    private TextView mTitleTv;
    private TextView mResourceTv;
    private TextView mTimeTv;
    private WebView mContentTv;
    /**
     * Message codes handled by the Handler built in uiHandler; sendMsg posts them so each view
     * change happens in one switch.
     */
    public static final int UPDATE_INFO = 0x00;
    public static final int UPDATE_THUMBUP = 0x01;
    public static final int CANCEL_THUMBUP = 0x02;
    public static final int UPDATE_COLLECT = 0x03;
    public static final int CANCEL_COLLECT = 0x04;
    private TextView mBrowseTv;
    private PullToRefreshListView mPullToRefreshListView;
    ListView listView;
    private ImageView mBackToTopIv;
    private View headerView;
    private AboutArticleAdapter aboutArticleAdapter;
    private RelativeLayout rl_comment;
    /**
     * Comments shown by the list. It is first assigned from the first page's response; pull-up
     * loads append to it and the post-comment refresh clears and refills it, so it is null until
     * that first page arrives.
     */
    private List<Comment> mCommentList;
    private ArticleCommentListAdapter commentListAdapter;
    /**
     * Used only to delay each pull-up page load by 500 ms after the gesture.
     */
    private Handler handlerNew = new Handler();
    private MyListView mListView;
    /**
     * Total comment count reported by the server. It is shown in comment_num whenever the comment
     * box is not focused.
     */
    private int total;
    private CustomerScrollview mSv;
    // 文章信息实体
    private ArticleDetailBean mData = new ArticleDetailBean();
    /**
     * Created in uiHandler, which initData calls before any request is sent, so sendMsg never runs
     * before it exists.
     */
    private Handler mHandle;
    /**
     * Passed to the comment adapter through setIsclick. The post-comment success handler sets it
     * to true, and each later list update sets it back to false.
     */
    private boolean isClick = false;

    /**
     * Static, so it keeps the value from the last call of the five-argument actionStart across all
     * instances of this activity.
     */
    private static boolean flag;
    LinearLayout ll_article;
    LinearLayout ll_course;
    private String name;

    /**
     * Puts the article id, category id and header title into the Intent under the keys onCreate
     * reads back, then starts this activity from the given context.
     */
    public static void actionStart(Context context, int articleId, int categoryId, String name) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument form, but first stores isActivity in the static flag before
     * starting the activity.
     */
    public static void actionStart(Context context, int articleId, int categoryId, String name, boolean isActivity) {
        flag = isActivity;
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Builds the main-thread Handler that turns message codes into view changes. Built inside
     * onCreate, it is bound to the main looper, so the views may be touched in handleMessage.
     */
    public void uiHandler() {
        mHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // UPDATE_INFO fills the whole article section from mData. The other four codes
                // change only the like or collect icon, button, text color and count by one.
                switch (msg.what) {
                    case UPDATE_INFO:
                        // A missing article shows a "no detail" toast but still falls through to
                        // the related-course and related-article checks below. Those checks assume
                        // getData() and both lists are non-null.
                        if (mData.getData().getArticle() != null) {
                            mTitleTv.setText(mData.getData().getArticle().getTitle());
                            // A like or collect value of 1 means the student has already acted, so
                            // the icon and button start selected. The click listeners later read
                            // that selected state to choose between add and cancel.
                            if (mData.getData().getLike() == 1) {
                                mThumbUpTv.setTextColor(Color.BLACK);
                                mThumbUpIv.setSelected(true);
                                mThumbUpBtn.setSelected(true);
                            }
                            if (mData.getData().getCollect() == 1) {
                                mCollectTv.setTextColor(Color.BLACK);
                                mCollectIv.setSelected(true);
                                mCollectBtn.setSelected(true);
                            }
                            // The counts are shown as plain integers because the UPDATE and CANCEL
                            // cases parse this text back with Integer.parseInt and add or subtract
                            // one.
                            mThumbUpTv.setText(mData.getData().getArticle().getCkgood_num() + "");

                            mCollectTv.setText(mData.getData().getArticle().getCollection_num() + "");
                            mBrowseTv.setText(mData.getData().getArticle().getBrowse() + "浏览");
                            String source = "来源:";
                            // Treats both an empty and a null source as unknown.
                            // TextUtils.equals("", null) is false, so the null case is caught by
                            // the second test; a source of null or "" yields the unknown label
                            // after the prefix.
                            if (TextUtils.equals("", mData.getData().getArticle().getSource()) || mData.getData().getArticle().getSource() == null) {
                                source += "未知";
                            } else {
                                source += mData.getData().getArticle().getSource();
                            }

                            mResourceTv.setText(source);

                            // Shows only the first ten characters of the creation time, which
                            // requires the server string to be at least ten characters long.
                            mTimeTv.setText(mData.getData().getArticle().getCreate_time().substring(0, 10));
                            // The article body is HTML rendered in the WebView. The MIME type
                            // carries the UTF-8 charset, so the encoding argument is passed as
                            // null.
                            mContentTv.loadData(mData.getData().getArticle().getContent(), "text/html; charset=UTF-8", null);
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, "暂无详情", Toast.LENGTH_LONG).show();
                        }
                        // With no related courses the whole course section is hidden. Otherwise
                        // only the empty placeholder is hidden and the horizontal list is built
                        // from the courses.
                        if (mData.getData().getAboutCourses().size() == 0) {
                            ll_course.setVisibility(View.GONE);
                        } else {
                            mNoCourseIv.setVisibility(View.GONE);
                            initCourseRecycleView(mData.getData().getAboutCourses());
                        }
                        // With no related articles the placeholder is shown and the section
                        // hidden. Otherwise one adapter is created on the first pass and attached
                        // to the header's inner list.
                        if (mData.getData().getAboutArticles().size() == 0) {
                            mNoArticleIv.setVisibility(View.VISIBLE);
                            ll_article.setVisibility(View.GONE);
                        } else {
                            // The adapter keeps the bean it was built with, so it reads the mData
                            // instance current at the first UPDATE_INFO.
                            if (aboutArticleAdapter == null) {
                                aboutArticleAdapter = new AboutArticleAdapter(mData);
                            }
                            aboutArticleAdapter.notifyDataSetChanged();
                            mListView.setAdapter(aboutArticleAdapter);
                        }
                        break;
                    case UPDATE_THUMBUP:
                        mThumbUpTv.setTextColor(Color.BLACK);
                        mThumbUpIv.setSelected(true);
                        mThumbUpBtn.setSelected(true);
                        // Adds one to the count already shown instead of reloading it from the
                        // server. For example, "12" becomes "13" after a successful like.
                        mThumbUpTv.setText(Integer.parseInt(mThumbUpTv.getText().toString()) + 1 + "");
                        break;
                    case CANCEL_THUMBUP:
                        mThumbUpIv.setSelected(false);
                        mThumbUpBtn.setSelected(false);
                        mThumbUpTv.setTextColor(Color.GRAY);
                        // Subtracts one from the displayed count. For example, "13" returns to
                        // "12" after a successful cancel.
                        mThumbUpTv.setText(Integer.parseInt(mThumbUpTv.getText().toString()) - 1 + "");
                        break;
                    case UPDATE_COLLECT:
                        mCollectTv.setTextColor(Color.BLACK);
                        mCollectIv.setSelected(true);
                        mCollectBtn.setSelected(true);
                        mCollectTv.setText(Integer.parseInt(mCollectTv.getText().toString()) + 1 + "");
                        break;
                    case CANCEL_COLLECT:
                        mCollectIv.setSelected(false);
                        mCollectBtn.setSelected(false);
                        mCollectTv.setTextColor(Color.GRAY);
                        mCollectTv.setText(Integer.parseInt(mCollectTv.getText().toString()) - 1 + "");
                        break;
                }
            }

            ;
        };
    }

    /**
     * Wraps the course list in a CourceDetailAndListBean, because that bean is what the course
     * adapter's constructor takes, then shows it in a horizontal row with click-through to the
     * course pages.
     */
    private void initCourseRecycleView(final List<CourseBean> aboutCourses) {
        CourceDetailAndListBean bean=new CourceDetailAndListBean();
        bean.setAboutCourses(aboutCourses);
            LinearLayoutManager manager =new LinearLayoutManager (this);
            //设置布局管理者
             manager.setOrientation( LinearLayoutManager. HORIZONTAL);

            // The RecyclerView needs its layout manager before it can lay out the adapter set at
            // the end of this method.
            article_detail_rv.setLayoutManager(manager);


        //设置adapter
        AboutCourseAdapter aboutCourseAdapter  =new AboutCourseAdapter(this,bean);
        aboutCourseAdapter.setOnItemClickLitener(new AboutCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                // 按课程类型打开课程页：3、6 可视化课程，4 三屏课程，其余每周一课
                CourseBean course = aboutCourses.get(position);
                Intent intent;
                // Comparing with the constant string first means a null assemble type matches no
                // branch and falls to the weekly lesson page.
                if ("3".equals(course.getAssemble_type()) || "6".equals(course.getAssemble_type())) {
                    intent = new Intent(ArticleDetailActivity.this, VisualizationCourseActivity.class);
                } else if ("4".equals(course.getAssemble_type())) {
                    intent = new Intent(ArticleDetailActivity.this, ThreeScreenActivity.class);
                } else {
                    intent = new Intent(ArticleDetailActivity.this, WeeklyOneLessonActivity.class);
                }
                // Each target page gets the course id, its URL and its name under the keys "id",
                // "uri" and "title".
                Bundle bundle = new Bundle();
                bundle.putInt("id", course.getId());
                bundle.putString("uri", course.getUrl());
                bundle.putString("title", course.getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
        // The adapter is attached only after the click listener is set, so every item is clickable
        // from its first bind.
        article_detail_rv.setAdapter(aboutCourseAdapter);
    }

    /**
     * Delivers a message code to mHandle so network callbacks route their view changes through the
     * single switch in handleMessage.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this call must stay above
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_article_detail);
        // xUtils annotation injection runs right after the layout is set, so any annotated views
        // exist when it binds them.
        ViewUtils.inject(this);

        // 注册蒲公英
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this, top_view);

        // Missing int extras fall back to 0, and a missing name leaves the header title null.
        Intent intent = getIntent();
        articleId = intent.getIntExtra("articleId", 0);
        categoryId = intent.getIntExtra("categoryId", 0);
        name = intent.getStringExtra("name");
        // A student who has never logged in has no stored id, so 0 is sent as studentId in every
        // request.
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        studentId = sp.getInt("studentId", 0);
        // The order matters: views must be found before initEvent attaches listeners to them, and
        // initData builds the Handler before the detail request can post UPDATE_INFO. The comment
        // list loads in parallel and does not depend on the detail response.
        initView();
        initEvent();
        initData();
        initCommentListView();
    }

    /**
     * Creates the Handler first, then requests the article detail whose success posts UPDATE_INFO
     * to it.
     */
    private void initData() {
        uiHandler();
        getInfoData();
    }

    private void initView() {
        rl_comment = ((RelativeLayout) findViewById(R.id.ll_comment));
        et_comment = ((EditText) findViewById(R.id.et_comment_content));

        // Keeps the comment box unfocused at start, so the bar shows the comment count rather than
        // the send state.
        et_comment.clearFocus();
        comment_num = ((TextView) findViewById(R.id.comment_num));
        mCommentBottom = ((ImageView) findViewById(R.id.iv_comment_bottom));
        mBackBtn = ((ImageView) findViewById(R.id.sec_back));
        mHome = (ImageView) findViewById(R.id.sec_home);

        mHeadTitle = (TextView) findViewById(R.id.sec_title);

        mBackToTopIv = (ImageView) findViewById(R.id.back_to_top_iv);

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.commentListView);
        // Pulling stays off until the first comment page arrives; initCommentListView then
        // switches to PULL_FROM_END.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // This local shadows the listView field, which is only assigned near the end of initEvent.
        final ListView listView = mPullToRefreshListView.getRefreshableView();
        // While an item is selected, focusable children inside rows may take focus before the
        // list. With nothing selected, the list takes focus first.
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }
        });
        // 添加头布局
        headerView = View.inflate(this, R.layout.article_detail_header, null);
        // The article title, body, counters and related lists live in this header, so they scroll
        // together with the comments under them.
        listView.addHeaderView(headerView);
        // 不显示头布局分割线
        listView.setHeaderDividersEnabled(false);

        // All the article widgets are looked up on headerView, not the activity, because they
        // exist only inside the inflated header layout.
        mSv = (CustomerScrollview) headerView.findViewById(R.id.sv);

        mListView = ((MyListView) headerView.findViewById(R.id.article_detail_lv));
        mNoArticleIv = ((RelativeLayout) headerView.findViewById(R.id.article_detail_no_article));
        mNoCourseIv = ((RelativeLayout) headerView.findViewById(R.id.article_detail_no_course));
        mThumbUpTv = ((TextView) headerView.findViewById(R.id.article_detail_thumb_up_num));
        mThumbUpIv = ((ImageView) headerView.findViewById(R.id.article_detail_thumb_up_pic));
        mThumbUpBtn = ((RelativeLayout) headerView.findViewById(R.id.article_detail_thumb_up_btn));
        mCollectTv = ((TextView) headerView.findViewById(R.id.collect_num));
        mCollectIv = ((ImageView) headerView.findViewById(R.id.collect));
        mCollectBtn = ((RelativeLayout) headerView.findViewById(R.id.collect_container));
        mTitleTv = (TextView) headerView.findViewById(R.id.article_detail_title);
        mBrowseTv = ((TextView) headerView.findViewById(R.id.article_detail_browse));
        mResourceTv = (TextView) headerView.findViewById(R.id.article_detail_resource);
        mTimeTv = (TextView) headerView.findViewById(R.id.article_detail_time);
        mContentTv = (WebView) headerView.findViewById(R.id.article_detail_content);

        ll_article=(LinearLayout)headerView.findViewById(R.id.ll_article);
        ll_course=(LinearLayout)headerView.findViewById(R.id.ll_course);
        article_detail_rv=(RecyclerView)headerView.findViewById(R.id.article_detail_rv);

        // The header title is the name passed in the Intent, for example the fixed label used when
        // opening a related article.
        mHeadTitle.setText(name);
        mPullToRefreshListView.setVisibility(View.VISIBLE);

    }

    /**
     * Wires the comment box, navigation buttons, like and collect toggles, related-article clicks
     * and the back-to-top control that follows scroll distance.
     */
    private void initEvent() {
        rl_comment.setOnClickListener(this);
        et_comment.addTextChangedListener(new EditChangedListener());
        // Focus switches the comment bar between a send state (label text, white color, red
        // background, bottom icon hidden) and a count state showing total.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    comment_num.setText("评论");
                    comment_num.setTextColor(getResources().getColor(R.color.white));
                    rl_comment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                    mCommentBottom.setVisibility(View.GONE);

                } else {
                    // On losing focus the bar returns to the server total, not the number of
                    // comments loaded so far.
                    comment_num.setText(total + "");
                    comment_num.setTextColor(getResources().getColor(R.color.black));
                    mCommentBottom.setVisibility(View.VISIBLE);
                }

            }
        });
        mHome.setVisibility(View.VISIBLE);
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArticleDetailActivity.this, HomepageSxln.class);
                // CLEAR_TOP finishes every activity above an existing home page in the task
                // instead of stacking a new one over the article pages.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // 关联文章点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The inner list has no header view, so position indexes aboutArticles directly.
                // The category id is kept, and the new page is titled with a fixed
                // related-articles label.
                ArticleDetailActivity.actionStart(ArticleDetailActivity.this, mData.getData().getAboutArticles().get(position).getId(),
                        categoryId, "相关资讯");
            }
        });
        // 返回按钮
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.this.finish();
            }
        });

        // 点赞的点击事件
        mThumbUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state, set from the server flag or by earlier messages,
                // decides whether this tap cancels or adds; type 1 selects the like action on the
                // server.
                if (mThumbUpIv.isSelected()) {
                    cancelThumbUpData(1);
                } else {
                    getThumbUpData(1);
                }

            }
        });
        // 收藏的点击事件
        mCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting goes through the same two request methods as liking, with type 2 in
                // place of 1.
                if (mCollectIv.isSelected()) {
                    cancelThumbUpData(2);
                } else {
                    getThumbUpData(2);
                }

            }
        });

        // 返回到顶部
        mBackToTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listView field at click time. By then initEvent has assigned it a few
                // lines below, even though the listener is registered first.
                listView.smoothScrollToPosition(0);
            }
        });

        // Assigns the field used by getScrollY and the back-to-top click; it must be set before
        // the scroll listener below can fire.
        listView = mPullToRefreshListView.getRefreshableView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("xjh", "------------" + getScrollY()); //获取列表滑动的距离
                // The back-to-top icon appears once the estimated scroll reaches 400 pixels and
                // hides again above that point.
                if (getScrollY() >= 400) {
                    mBackToTopIv.setVisibility(View.VISIBLE);
                } else {
                    mBackToTopIv.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Estimates the list's vertical scroll in pixels from the first visible child. It returns 0
     * when no child is laid out yet.
     */
    public int getScrollY() {
        int scrollY = 0;
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        } else {
            int firstVisiblePosition = listView.getFirstVisiblePosition();//第一个可见的item
            // Assumes each skipped row is as tall as the first visible one. For example, first
            // visible position 2, height 300 and top -50 give 50 + 600 = 650, which is past the
            // 400 threshold.
            scrollY = -c.getTop() + firstVisiblePosition * c.getHeight();//在y轴上滑动的距离=滑过完整的item*每个item的高度+未显示出来的item
            return scrollY;
        }
    }
    /*
    * 获取文章信息
    * */

    public void getInfoData() {

        // Requests the article detail for this article and student, replaces mData with the parsed
        // response, and posts UPDATE_INFO; on failure only a network error toast appears.
        HttpUtils httpUtils = new HttpUtils();
        //设置缓存
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.ARTICLE_DETAIL + "?articleId=" + articleId);
        // The studentId parameter lets the server return this student's like and collect flags
        // along with the article.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.ARTICLE_DETAIL + "?articleId=" + articleId + "&studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ArticleDetailActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // Replaces the initial empty bean, so the Handler reads the fresh response when it
                // processes UPDATE_INFO.
                mData = gson.fromJson(responseInfo.result, ArticleDetailBean.class);
                sendMsg(UPDATE_INFO);
            }
        });
    }

    /*
    * 点赞的数据
    * */
    public void getThumbUpData(final int type) {
        // Sends the like or collect request only when Util.register_Type returns false; otherwise
        // the tap does nothing and shows no message.
        if (!Util.register_Type(this)) {
            HttpUtils httpUtils = new HttpUtils();
            //设置缓存
            httpUtils.configCurrentHttpCacheExpiry(1000);
            Log.e("xjh", Api.CKGOOD_ARTICLE + "?studentId=" + studentId + "&articleId=" + articleId + "&type=" + type);
            httpUtils.send(HttpRequest.HttpMethod.GET, Api.CKGOOD_ARTICLE + "?studentId=" + studentId + "&articleId=" + articleId + "&type=" + type, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    // A failed add posts the matching CANCEL message. That clears the selected
                    // state and also lowers the shown count by one.
                    if (type == 1) {
                        sendMsg(CANCEL_THUMBUP);
                        Toast.makeText(ArticleDetailActivity.this, "点赞失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        sendMsg(CANCEL_COLLECT);
                        Toast.makeText(ArticleDetailActivity.this, "收藏失败！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (type == 1) {
                        sendMsg(UPDATE_THUMBUP);
                        Toast.makeText(ArticleDetailActivity.this, "点赞成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        sendMsg(UPDATE_COLLECT);
                        Toast.makeText(ArticleDetailActivity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 取消 点赞 or 收藏
     *
     * @param type
     */
    public void cancelThumbUpData(final int type) {
        // Asks the server to undo a like (type 1) or a collect (type 2). Only success changes the
        // UI; failure shows a toast and keeps the selected state.
        HttpUtils httpUtils = new HttpUtils();
        //设置缓存
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.CANCEL_ARTICLE_STATUS + "?articleId=" + articleId + "&studentId=" + studentId + "&type=" + type);
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.CANCEL_ARTICLE_STATUS + "?articleId=" + articleId + "&studentId=" + studentId + "&type=" + type, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (type == 1) {
                    Toast.makeText(ArticleDetailActivity.this, "取消点赞失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ArticleDetailActivity.this, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The matching CANCEL message deselects the icon and lowers the displayed count by
                // one.
                if (type == 1) {
                    sendMsg(CANCEL_THUMBUP);
                    Toast.makeText(ArticleDetailActivity.this, "取消点赞成功！", Toast.LENGTH_SHORT).show();
                } else {
                    sendMsg(CANCEL_COLLECT);
                    Toast.makeText(ArticleDetailActivity.this, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Loads the page already advanced by onPullUpToRefresh and appends it to mCommentList, then
     * ends the refresh animation.
     */
    private void pullUpToRefresh() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.ARTICLE_COMMENT + "?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&articleId=" + articleId);
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.ARTICLE_COMMENT + "?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&articleId=" + articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Rolls the page index back so the next pull asks for the same page again. For
                // example, a failed page 3 leaves pageNumber at 2, and the next pull raises it to
                // 3 again.
                pageNumber--;
                mPullToRefreshListView.onRefreshComplete();
                Toast.makeText(ArticleDetailActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CourseComments commentList = gson.fromJson(responseInfo.result, CourseComments.class);
                // An empty page only shows a "no more data" toast. The append and completion below
                // still run, so the spinner always stops.
                if (commentList.getCommentList().size() == 0) {
                    Toast.makeText(ArticleDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // Appends to the list the adapter shows, then notifies the adapter, so earlier
                // pages stay in place.
                mCommentList.addAll(commentList.getCommentList());
                isClick = false;
                commentListAdapter.setIsclick(isClick);
                commentListAdapter.notifyDataSetChanged();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 获取列表内容
     */
    private void initCommentListView() {
        HttpUtils httpUtils = new HttpUtils();
        //设置缓存
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.ARTICLE_COMMENT + "?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&articleId=" + articleId);
        // Fetches the first comment page, then builds the adapter, shows the total, enables
        // pull-up paging and attaches the adapter to the list.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.ARTICLE_COMMENT + "?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&articleId=" + articleId, new RequestCallBack<String>() {
            // Failure is silent, so commentListAdapter and mCommentList stay null and the list
            // stays in DISABLED mode; refreshCommentListView checks for that null case.
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CourseComments commentList = gson.fromJson(responseInfo.result, CourseComments.class);
                // With no comments the header is made visible so the article is still shown above
                // an empty list.
                if (commentList.getCommentList().size() == 0) {
                    headerView.setVisibility(View.VISIBLE);
                }
                // The adapter is built on this same list object, which later loads add to and
                // clear.
                mCommentList = commentList.getCommentList();
                commentListAdapter = new ArticleCommentListAdapter(mCommentList, ArticleDetailActivity.this);
                commentListAdapter.setIsclick(isClick);
                // Stored so the comment bar can show the total again whenever the comment box
                // loses focus.
                total = commentList.getCommentTotalNum();
                comment_num.setText(total + "");
                //设置模式
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                //监听器
                mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                    //时间格式
                    private String str = DateUtils.formatDateTime(ArticleDetailActivity.this, System.currentTimeMillis(), 131584);

                    // Completes at once, so a pull from the start never leaves the list in a
                    // refreshing state.
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                        // Labels are set on each pull because the loading layout is only reachable
                        // through the refresh view passed in.
                        refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                        refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                        refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                        // The page is advanced before the delayed request, and pullUpToRefresh
                        // rolls it back if that request fails.
                        pageNumber++;
                        // Waits 500 ms before the request, so the loading label stays visible
                        // before the new page is fetched.
                        handlerNew.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                pullUpToRefresh();

                            }
                        }, 500);
                    }
                });
                // The adapter is attached last, after the mode and listener, so the list never
                // shows the data while pull-up paging is still unset.
                mPullToRefreshListView.setAdapter(commentListAdapter);
            }
        });
    }

    /**
     * 刷新列表 --- 上传评论后刷新
     */
    private void refreshCommentListView() {
        // 首次加载评论失败时列表尚未建立，改为加载列表
        if (commentListAdapter == null) {
            // Delegates to the full first-page load, which creates the adapter and listener that
            // the code below relies on.
            initCommentListView();
            return;
        }
        // Reloads the page in pageNumber, which the post-comment path resets to 1. Its rows
        // replace the list, and the total is updated.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);

        Log.e("xjh", Api.ARTICLE_COMMENT + "?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&articleId=" + articleId);
        // Failure is silent and leaves the current comments and total as they were.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.ARTICLE_COMMENT + "?pageNumber=" + pageNumber + "&pageSize=10&studentId=" + studentId + "&articleId=" + articleId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CourseComments commentList = gson.fromJson(responseInfo.result, CourseComments.class);
                if (commentList.getCommentList().size() == 0) {
                    Toast.makeText(ArticleDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // Clears before adding so the rows loaded earlier are replaced rather than
                // duplicated with the reloaded page.
                mCommentList.clear();
                mCommentList.addAll(commentList.getCommentList());
                // The total changes after posting, so it is refreshed along with the rows.
                total = commentList.getCommentTotalNum();
                comment_num.setText(total + "");
                isClick = false;
                commentListAdapter.setIsclick(isClick);
                commentListAdapter.notifyDataSetChanged();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the comment bar registers this activity as its click listener, and it is found by
        // R.id.ll_comment, so that case is the one that handles the click.
        switch (v.getId()) {
            case R.id.ll_comment:
                LogUtil.i("点击了评论布局");
                // Trimming means a comment made only of spaces counts as empty and is never sent.
                String commentContent = et_comment.getText().toString().trim();

                // An empty comment shows a prompt and sends nothing, leaving focus and the
                // keyboard as they are.
                if (commentContent.equals("")) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the same Util.register_Type gate as likes and collects: the comment is
                    // posted only when it returns false.
                    if (!Util.register_Type(this)) {
                        HttpUtils httpUtils = new HttpUtils();
                        httpUtils.configCurrentHttpCacheExpiry(1000);
                        RequestParams requestParams = new RequestParams();
                        // Sent as a POST form body with the article id, student id and trimmed
                        // text.
                        requestParams.addBodyParameter("articleId", articleId + "");
                        requestParams.addBodyParameter("studentId", studentId + "");
                        requestParams.addBodyParameter("content", commentContent);
                        // A failed post only shows a toast; the typed text stays in the box for
                        // another try.
                        httpUtils.send(HttpRequest.HttpMethod.POST, Api.ADD_ARTICLE_COMMENT, requestParams, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException e, String s) {
                                Toast.makeText(ArticleDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Toast.makeText(ArticleDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                                // Going back to page 1 makes the refresh replace the list with the
                                // newest first page, which contains the new comment.
                                pageNumber = 1;
                                // refreshCommentListView sets this back to false once its response
                                // arrives.
                                isClick = true;
                                refreshCommentListView();
                                et_comment.setText("");
                                et_comment.clearFocus();
                                comment_num.setTextColor(getResources().getColor(R.color.black));
                                rl_comment.setBackgroundResource(R.drawable.round_bg_white_style);
                            }
                        });

                        // Runs right after sending, not on the response, so the keyboard closes
                        // while the request is still in flight.
                        dismissKeyboard();
                    }

                }
                break;

        }

    }

    /**
     * 隐藏键盘
     */
    public void dismissKeyboard() {
        // peekDecorView returns null before the window's decor view exists; in that case there is
        // no window token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
    * 关联资讯的相关
    * */
    public class AboutArticleAdapter extends BaseAdapter {
        /**
         * Adapter for the related-article rows in the header's inner list. Every method reads the
         * aboutArticles list of the bean passed to the constructor.
         */
        private LayoutInflater inflater = getLayoutInflater();
        private ArticleDetailBean mData;

        /**
         * Holds the bean given at construction, so later replacements of the activity's mData do
         * not reach this adapter.
         */
        public AboutArticleAdapter(ArticleDetailBean mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            // Assumes getData() and the aboutArticles list are non-null. UPDATE_INFO creates the
            // adapter only after seeing the list is non-empty.
            return mData.getData().getAboutArticles().size();
        }

        @Override
        public Object getItem(int position) {
            return mData.getData().getAboutArticles().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new holder inflates its own row through its field initializers. Its view becomes
            // convertView and carries the holder as its tag for reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = viewHolder.view;
                convertView.setTag(viewHolder);
            }
            // Works for both new and recycled rows, because every convertView this adapter returns
            // carries a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();

            viewHolder.article_name.setText(mData.getData().getAboutArticles().get(position).getTitle());
            // Both the name and the title views show the same article title.
            viewHolder.article_title.setText(mData.getData().getAboutArticles().get(position).getTitle());
            viewHolder.article_browse.setText(mData.getData().getAboutArticles().get(position).getBrowse() + "浏览");
            viewHolder.article_source.setText("来源:" + mData.getData().getAboutArticles().get(position).getSource());
            return convertView;
        }

        /**
         * Field initializers run top to bottom, so the row view is inflated before the
         * findViewById calls below use it. Moving view below them would leave it null.
         */
        public class ViewHolder {
            /**
             * Inflated with a null parent, so the row is built without the list's layout
             * parameters.
             */
            public View view = inflater.inflate(R.layout.item_about_article, null);
            public TextView article_name = (TextView) view.findViewById(R.id.about_article_name);

            public TextView article_title = (TextView) view.findViewById(R.id.about_article_title);
            public TextView article_browse = (TextView) view.findViewById(R.id.about_article_browse);
            public TextView article_source = (TextView) view.findViewById(R.id.about_article_resource);
        }
    }

    /**
     * 输入框内文本变化监听
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.i("输入文本之前的状态");
            temp = s;
        }

        /**
         * Each edit puts the comment bar in its send-label state and hides the bottom icon; only
         * non-empty text also switches the background to the red style.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.i("输入文字中的状态，count是一次性输入字符数");
            // Trimmed before the check, so text made only of whitespace takes the empty branch and
            // leaves the background unchanged.
            if ("".equals(et_comment.getText().toString().trim())) {
                LogUtil.i("输入文字为空");
                comment_num.setText("评论");
                mCommentBottom.setVisibility(View.GONE);
            } else {
                comment_num.setText("评论");
                rl_comment.setBackgroundResource(R.drawable.round_bg_comment_red_style);
                mCommentBottom.setVisibility(View.GONE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.i("输入文本之后的状态");
        }
    }
}
