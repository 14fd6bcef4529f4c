/*
 * Shows two ranking pages in a tabbed pager: average credit per community and credit per student.
 * initOther reads the logged-in student's id from the "Login" preferences, then builds both page
 * views, and each page sends its own GET request with that id; the progress dialog is created
 * after both requests are sent. Each response is parsed with Gson into its bean and bound to a
 * ListView through a CommonAdapter, with the first three rows colored. On the student page the
 * first ranking entry fills a header card and the remaining entries form the list. The pager holds
 * plain views, served by the inner MyAdapter.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.welrarex.bean.CommunityTopListBean;
import com.welrarex.bean.ScoreListBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.ImageLoaderUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CircleImageView;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.TextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分排行
 */
public class BestListFragment extends BaseFragment {
    /**
     * Filled by the injection in BaseFragment.onCreateView, which runs before initOther uses these
     * fields.
     */
    @ViewInject(R.id.tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    /**
     * Tab labels in page order: index 0 is the community page and index 1 the student page,
     * matching the order of viewPagerList.
     */
    private String[] titles = {"社区平均积分", "学员积分排行"};

    private List<View> viewPagerList;

    private View fragment_communityavgscore;

    private View fragment_studentavgscore;
    /**
     * Header and list widgets of the student page; they are set in initViewstudentavgscore before
     * its request is sent, so the callback can fill them.
     */
    ListView listView_student;
    CircleImageView head_student;
    TextView name_student;
    TextView score_student;
    TextView topNumber;
    TextView topList_student;
    MyProgressDialog dialog;
    /**
     * Holds -1 when no id is stored, and that -1 is still sent in both request URLs.
     */
    private int studentId;

    @Override
    protected int setResource() {
        return R.layout.fragment_bestlist;
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Must be read before initViewPager, because building the pages sends the requests that
        // put studentId into their URLs.
        studentId = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("studentId", -1);
        initViewPager();
        // Dialog is dismissed only by the student-ranking response, success or failure.
        dialog = AlertDialogUtil.showProgressDialog(getActivity());
        dialog.show();
    }

    private void initViewPager() {
        viewPagerList = new ArrayList<>();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        fragment_communityavgscore = inflater.inflate(R.layout.fragment_communityavgscore, null);
        fragment_studentavgscore = inflater.inflate(R.layout.fragment_studentavgscore, null);
        // The order of adding sets the page order, which getPageTitle assumes matches titles.
        viewPagerList.add(fragment_communityavgscore);
        viewPagerList.add(fragment_studentavgscore);
        initViewcommunityavgscore(fragment_communityavgscore);
        initViewstudentavgscore(fragment_studentavgscore);
        viewPager.setAdapter(new MyAdapter());
        // Tabs are created from the adapter's page titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewstudentavgscore(View view) {
        listView_student = (ListView) view.findViewById(R.id.listView);
        head_student = (CircleImageView) view.findViewById(R.id.head);
        name_student = (TextView) view.findViewById(R.id.name);
        topNumber = (TextView) view.findViewById(R.id.topNumber);
        topList_student = (TextView) view.findViewById(R.id.topList);
        score_student = (TextView) view.findViewById(R.id.score);
        // Only sends the request; the header and list are filled later, when the callback runs.
        requestInternet();
    }

    ListView listView;
    private void initViewcommunityavgscore(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        requestCommunityInternet();
    }

    private void requestCommunityInternet() {
        HttpUtils http = new HttpUtils();
        // Gives this HttpUtils a 1000 ms cache expiry, so a repeat GET of the same URL within that
        // time can be served from the xUtils cache.
        http.configCurrentHttpCacheExpiry(1000);
        // For example, studentId 42 gives COMMUNITY_AVG_SCORE + "?studentId=42".
        String url = Api.COMMUNITY_AVG_SCORE + "?studentId=" + studentId;
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Returns without binding when the fragment is no longer attached, because the
                // binding needs getActivity and getResources.
                if (getActivity() == null) return;
                String result = responseInfo.result;
                Gson gson = new Gson();
                CommunityTopListBean communityTopListBean = gson.fromJson(result, CommunityTopListBean.class);
                initCommunityData(communityTopListBean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) return;
                // On failure the community list stays without an adapter; the progress dialog is
                // left to the student request.
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initCommunityData(CommunityTopListBean communityTopListBean) {
        List<CommunityTopListBean.DataEntity.RankListEntity> rankList = communityTopListBean.getData().getRankList();
        // A missing or empty ranking leaves the ListView without an adapter, so the page shows no
        // rows.
        if (rankList == null || rankList.size() == 0) {
            return;
        }
        CommunityTopListBean.DataEntity.RankListEntity entity = rankList.get(0);
        listView.setAdapter(new CommonAdapter<CommunityTopListBean.DataEntity.RankListEntity>(getActivity(), R.layout.item_community_score, rankList) {

            @Override
            protected void convert(ViewHolder holder, CommunityTopListBean.DataEntity.RankListEntity item, int position) {
                // Rows 0, 1 and 2 get red, orange and green rank numbers; every later row is gray.
                if (position == 0) {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.top_red));
                } else if (position == 1) {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.top_orange));
                } else if (position == 2) {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.top_green));
                } else {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.middle_gray));
                }
                // The rank shown is position + 1, so the first row reads 1.
                holder.setText(R.id.top, (position + 1) + "");
                holder.setText(R.id.name, item.getOrg().getName());
                holder.setText(R.id.score, (int) item.getCredit() + "");
            }
        });
    }

    /**
     * Entry 0 of the ranking fills the header card (avatar, name, rank, credit) and the remaining
     * entries fill the list below it.
     */
    private void initData(ScoreListBean scoreListBean) {
        List<ScoreListBean.DataEntity.RankListEntity> rankList = scoreListBean.getData().getRankList();
        if (rankList == null || rankList.size() == 0) {
            return;
        }
        ScoreListBean.DataEntity.RankListEntity rankListEntity = rankList.get(0);
        // An empty image URL draws a text avatar from the student's name; otherwise Picasso loads
        // the URL and uses the same text avatar as placeholder and error image.
        if ("".equals(rankListEntity.getStudent().getLittle_img())) {
            TextDrawable mDefaultTxtDraw = Util.getDefaultDrawble(getActivity(), rankListEntity.getStudent().getName(), R.dimen.y88, R.dimen.y88, R.dimen.x30);
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), "", mDefaultTxtDraw, mDefaultTxtDraw, head_student);
        } else {
            TextDrawable mDefaultTxtDraw = Util.getDefaultDrawble(getActivity(), rankListEntity.getStudent().getName(), R.dimen.y88, R.dimen.y88, R.dimen.x30);
            Picasso.with(getActivity()).load(rankListEntity.getStudent().getLittle_img())
                    .error(mDefaultTxtDraw)
                    .placeholder(mDefaultTxtDraw).into(head_student);
        }
        name_student.setText(rankListEntity.getStudent().getName());
        // Rank 0 shows the no-ranking text; any other rank, for example 5, shows 第5名.
        if (rankListEntity.getRankNum() == 0) {
            topList_student.setText("暂无排名");
        } else {
            topList_student.setText("第" + rankListEntity.getRankNum() + "名");
        }
        score_student.setText("" + rankListEntity.getStudent().getCredit());

        if (rankList == null || rankList.size() == 0) {
            return;
        }
        // Starting at index 1 skips the header entry: with 11 entries the list has 10 rows and the
        // label reads TOP10. subList is a view backed by rankList.
        List<ScoreListBean.DataEntity.RankListEntity> list = rankList.subList(1, rankList.size());
        topNumber.setText("TOP" + list.size());
        listView_student.setAdapter(new CommonAdapter<ScoreListBean.DataEntity.RankListEntity>(getActivity(), R.layout.item_student_score, list) {
            @Override
            protected void convert(ViewHolder holder, ScoreListBean.DataEntity.RankListEntity item, int position) {
                // Colors follow list position, not rank number, so the first entry after the
                // header is red whatever its rank.
                if (position == 0) {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.top_red));
                } else if (position == 1) {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.top_orange));
                } else if (position == 2) {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.top_green));
                } else {
                    holder.setTextColor(R.id.top, getResources().getColor(R.color.middle_gray));
                }
                // Unlike the community page, this shows the rank number from the server, not
                // position + 1.
                holder.setText(R.id.top, item.getRankNum() + "");
                holder.setText(R.id.name, item.getStudent().getName());
                holder.setText(R.id.score, item.getStudent().getCredit() + "");
                CircleImageView head = holder.getView(R.id.head);
                // Here both a null and an empty URL produce a text avatar, and a null or empty
                // name falls back to the 暂无 label.
                if ("".equals(item.getStudent().getLittle_img()) || item.getStudent().getLittle_img() == null) {
                    String displayName = "暂无";
                    if (!"".equals(item.getStudent().getName()) && item.getStudent().getName() != null) {
                        displayName = item.getStudent().getName();
                    }
                    TextDrawable mDefaultTxtDraw = Util.getDefaultDrawble(getActivity(), displayName, R.dimen.y88, R.dimen.y88, R.dimen.x30);
                    ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), "", mDefaultTxtDraw, mDefaultTxtDraw, head);
                } else {
                    TextDrawable mDefaultTxtDraw = Util.getDefaultDrawble(getActivity(), item.getStudent().getName(), R.dimen.y88, R.dimen.y88, R.dimen.x30);
                    Picasso.with(getActivity()).load(item.getStudent().getLittle_img())
                            .error(mDefaultTxtDraw)
                            .placeholder(mDefaultTxtDraw).into(head);
                }
            }
        });
    }

    private void requestInternet() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000);
        String url = Api.STUDENT_AVG_SCORE + "?studentId=" + studentId;
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) return;
                // Dismissed before parsing, so the dialog closes even when the ranking turns out
                // empty.
                dialog.dismiss();
                String result = responseInfo.result;
                Gson gson = new Gson();
                ScoreListBean scoreListBean = gson.fromJson(result, ScoreListBean.class);
                initData(scoreListBean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) return;
                // The failure path also dismisses the dialog, so it does not stay on screen after
                // a network error.
                dialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serves the two prebuilt page views. instantiateItem attaches a view and returns that same
     * view as its key, which isViewFromObject then compares by identity.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(viewPagerList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(viewPagerList.get(position), 0);
            return viewPagerList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so the page count from viewPagerList must not exceed
            // titles.length.
            return titles[position];
        }
    }
}
