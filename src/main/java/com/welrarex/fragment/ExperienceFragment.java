/*
 * Shows a paged, pull-to-refresh list of articles fetched from Api.ARTICLE_LIST. initOther reads
 * the category and article type from the host activity's intent, builds one adapter over the field
 * list, then requests page 1. getInfoData parses the JSON reply with Gson and appends the rows to
 * that same list. Pull-down resets pageNumber to 1 and clears the list before fetching, while
 * pull-up advances pageNumber by one. pageNumber is the state shared between the pull handlers and
 * the request, and failed or empty pages step it back.
 */
package com.welrarex.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.InfoBean;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心得文章列表fragment
 */
public class ExperienceFragment extends BaseFragment {

    @ViewInject(R.id.listView)
    PullToRefreshListView mListview;
    private CommonAdapter commonAdapter;
    private List<InfoBean.DataEntity.ArticleListEntity> list;
    private int categoryId;
    private int articleType;
    /**
     * The page to request next. It starts at 1 and never drops below 1, because every step back is
     * guarded by pageNumber > 1.
     */
    public int pageNumber = 1;
    private MyProgressDialog progressDialog;

    private int mType = 1;

    @Override
    protected int setResource() {
        return R.layout.fragment_experience;
    }
    @Override
    protected void initOther() {
        super.initOther();
        // Defaults to 1 when the launching intent carries no categoryId extra. articleType
        // defaults to 0 in the same way.
        categoryId = getActivity().getIntent().getIntExtra("categoryId", 1);
        articleType = getActivity().getIntent().getIntExtra("articleType", 0);
        // Shown once here and dismissed by whichever response callback runs. Later pull requests
        // only dismiss the same dialog again.
        progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();
        list = new ArrayList<>();
        // 列表和上拉下拉先就绪，首次加载失败或为空也能下拉重试
        initListViewAdapter(list);
        mListview.setAdapter(commonAdapter);
        //加载数据
        getInfoData();
    }

    //获取心得数据
    public void getInfoData() {
        HttpUtils httpUtils = new HttpUtils();
        // The page size is fixed at 10. For example, categoryId 5, articleType 0 and pageNumber 2
        // give ?articleType=0&categoryId=5&pageNumber=2&pageSize=10&type=1.
        String url = Api.ARTICLE_LIST + "?" + "articleType=" + articleType + "&categoryId=" + categoryId + "&pageNumber=" + pageNumber + "&pageSize=" + 10 + "&type=" + mType;

        Log.e("xjh", url);
        // Cached GET responses expire after 1000 ms, so a quick repeat of the same URL may be
        // answered from the xUtils cache instead of the network.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment is detached. getActivity() is then null
                // and toasts or resources would fail, so the reply is dropped.
                if (getActivity() == null) return;
                LogUtil.e(responseInfo.result);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
                // error_code is compared as the string "0". Any other code shows the server's msg
                // in a toast.
                if (infoBean.getError_code().equals("0")) {
                    // An empty page only shows a toast; a pull-up's pageNumber goes back, so the
                    // next pull-up asks for the same page again.
                    if (infoBean.getData().getArticleList().size() > 0) {
                        // Each page is appended to the list the one adapter shows, so the list
                        // stays where it was scrolled.
                        list.addAll(infoBean.getData().getArticleList());
                        commonAdapter.notifyDataSetChanged();
                    } else {
                        if (pageNumber > 1) pageNumber = pageNumber - 1;
                        Toast.makeText(getActivity(), getResources().getString(R.string.none_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (pageNumber > 1) pageNumber = pageNumber - 1;
                    Toast.makeText(getActivity(), infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Runs on every success path, so the header or footer stops spinning whatever the
                // reply held.
                mListview.onRefreshComplete();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) return;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Failure also ends the refresh animation and rolls back a failed pull-up's page.
                if (pageNumber > 1) pageNumber = pageNumber - 1;
                mListview.onRefreshComplete();
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //适配数据
    private void initListViewAdapter(final List<InfoBean.DataEntity.ArticleListEntity> articleList) {
        // The adapter holds articleList, which is the field list passed from initOther. Appends
        // and clears on list therefore appear after notifyDataSetChanged.
        commonAdapter = new CommonAdapter<InfoBean.DataEntity.ArticleListEntity>(getActivity(), R.layout.item_experence, articleList) {

            @Override
            protected void convert(ViewHolder holder, InfoBean.DataEntity.ArticleListEntity item, int position) {
                holder.setText(R.id.article_title, item.getTitle());
                holder.setText(R.id.article_name, item.getSource());
                // Shows only the text before the first space of create_time, i.e. the date part of
                // a "date time" value. A value with no space is shown whole.
                holder.setText(R.id.article_time, item.getCreate_time().split(" ")[0]);
                holder.setText(R.id.article_zan, Util.CalculateNumber(item.getCkgood_num()) + "点赞");
                holder.setText(R.id.article_view, Util.CalculateNumber(item.getBrowse()) + "浏览");
            }
        };

        //上拉加载下拉刷新
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy targets only the end, pull-up, loading layout. The no-argument
        // proxy in the handlers below changes both layouts.
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚下拉时，显示的提示
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");// 下来达到一定距离时，显示的提示

        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Captured once when the listener is created, so the last-updated label keeps showing
            // that time on every later pull-down.
            String lastUpdatedTime = Util.getCurrentTime();

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mListview.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                mListview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                mListview.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
                mListview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + lastUpdatedTime);
                pullDownToRefresh(articleList);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                Log.i("", "-------------------------------");
                pullUpToRefresh(articleList);
            }
        });

        //空白页面
        mListview.setEmptyView(ViewUtils.getNormalEmptyView(getActivity().getLayoutInflater(), R.drawable.no_course_bg_img, R.string.none_data));

        //listview item点击事件
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row that the pull-to-refresh ListView adds, so
                // position - 1 indexes list. For example, tapping the first article gives position
                // 1 and list.get(0).
                ArticleDetailActivity.actionStart(getActivity(), list.get(position - 1).getId(), categoryId, getResources().getString(R.string.EXPERIENCE), true);
            }
        });

    }

    //上拉加载
    private void pullUpToRefresh(final List<InfoBean.DataEntity.ArticleListEntity> articleList) {
        // Advanced before the request so that getInfoData asks for the next page. The response
        // handlers step it back if that page fails or comes back empty.
        pageNumber = pageNumber + 1;
        getInfoData();
    }

    //下拉刷新
    private void pullDownToRefresh(final List<InfoBean.DataEntity.ArticleListEntity> articleList) {
        pageNumber = 1;
        // Clearing and notifying before the request empties the screen at once, so old rows never
        // mix with the fresh page 1 that getInfoData appends.
        list.clear();
        commonAdapter.notifyDataSetChanged();
        getInfoData();
    }
}
