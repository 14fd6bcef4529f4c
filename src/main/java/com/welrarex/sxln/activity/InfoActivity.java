/*
 * Shows one category's article list. actionStart packs type, categoryId, name and img into the
 * Intent, and onCreate reads them back, builds the views and loads page 1. getInfoData requests
 * the page held in pageNumber: page 1 builds a fresh adapter over the response, and later pages
 * append to the same bean's article list. Pull gestures move pageNumber before each request, and
 * failures or empty later pages step it back.
 */
package com.welrarex.sxln.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.InfoAdapter;
import com.welrarex.sxln.bean.InfoBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

import java.util.List;

/**
 * 一个栏目的文章列表：下拉刷新第一页，上拉加载下一页，点击进入资讯详情
 */
public class InfoActivity extends FragmentActivity {

    private TextView mTitleTv;
    public ImageView mBackBtn;
    private PullToRefreshListView mListview;
    private RelativeLayout rl_comment;
    private InfoAdapter adapter;
    private InfoBean mInfoBean;
    /**
     * 1-based page sent as pageNumber; it only moves through the pull handlers and the rollback
     * steps in getInfoData.
     */
    public int pageNumber = 1;
    /** 栏目类型：0 为图文列表，其余为大图 */
    private int type;
    private int categoryId;
    private String name;
    /**
     * Passed through to InfoAdapter with each new first page.
     */
    private String img;

    public static void actionStart(Context context, int type, int categoryId, String name, String img) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_like);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this, top_view, true);

        // Missing extras fall back to 0 for the numbers and to null for name and img.
        type = getIntent().getIntExtra("type", 0);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");

        // The views must exist first, because the request callback uses mListview and rl_comment.
        initView();
        getInfoData();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText(name);
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down always reloads page 1, which replaces the adapter and all loaded
                // articles.
                pageNumber = 1;
                getInfoData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber++;
                getInfoData();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 含下拉列表自带的头部
                InfoBean.DataEntity.ArticleListEntity article = mInfoBean.getData().getArticleList().get(position - 1);
                // mInfoBean exists only after a first page has loaded. Its article list grows with
                // each later page, so position - 1 indexes across every page loaded so far.
                ArticleDetailActivity.actionStart(InfoActivity.this, article.getId(), article.getCategory_id(), name);
            }
        });
    }

    /**
     * 加载一页文章，每页10条
     */
    public void getInfoData() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // For example, type 0, categoryId 5 and page 2 append
        // ?articleType=0&categoryId=5&pageNumber=2&pageSize=10&type=1 to Api.ARTICLE_LIST.
        String url = Api.ARTICLE_LIST + "?articleType=" + type + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=10&type=1";
        LogUtil.e(url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stopped first, so the spinner ends even when the reply carries an error code.
                mListview.onRefreshComplete();
                InfoBean infoBean = new Gson().fromJson(responseInfo.result, InfoBean.class);
                // Only error_code "0" counts as success. Otherwise the server's msg is shown and
                // the list is left as it was.
                if (!"0".equals(infoBean.getError_code())) {
                    Toast.makeText(InfoActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<InfoBean.DataEntity.ArticleListEntity> list = infoBean.getData().getArticleList();
                if (pageNumber == 1) {
                    // 第一页换成新的数据
                    mInfoBean = infoBean;
                    // Type 0 uses the item_article_rv rows; any other type uses item_article2_rv.
                    adapter = new InfoAdapter(InfoActivity.this, mInfoBean, type == 0 ? R.layout.item_article_rv : R.layout.item_article2_rv, img);
                    mListview.setAdapter(adapter);
                } else {
                    // Appends to the bean the adapter was built on, so a first page must have
                    // loaded before this branch runs.
                    mInfoBean.getData().getArticleList().addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // 无数据展位图
                rl_comment.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                // 翻过最后一页时页码退回
                if (pageNumber > 1 && list.size() == 0) {
                    // Example: a pull up from page 2 to page 3 that returns no articles sets
                    // pageNumber back to 2, so the next pull asks for page 3 again.
                    pageNumber--;
                    Toast.makeText(InfoActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mListview.onRefreshComplete();
                // A failed first page stays at 1; a failed later page returns to the last page
                // that loaded.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(InfoActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
