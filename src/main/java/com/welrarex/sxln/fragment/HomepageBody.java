/*
 * Builds a home page from several server feeds and keeps its list sections, banner and category
 * tag bars in sync with them. onCreateView shows a loading dialog, binds the views, creates the
 * main-thread Handler, sets up the tag bars and then calls initData, which starts four independent
 * GET requests. Each request callback parses its JSON with Gson into a shared field (mBannerBean,
 * mHomeCategoryParseBean, mLikeDatas or mDataEntity) and posts a message code. The Handler then
 * reads that field and rebinds the matching views. Click handling reads the same fields, so it
 * does nothing until the category data has arrived. onDestroyView drops any messages still queued.
 */
package com.welrarex.sxln.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.welrarex.activity.ExperienceActivity;
import com.welrarex.activity.HomePage;
import com.welrarex.activity.MyLearningActivity;
import com.welrarex.activity.RichMediaActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.bean.BannerBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.LikeActivity;
import com.welrarex.sxln.activity.SpecialActivityNew;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.adapter.BoutiqueSecAdapter;
import com.welrarex.sxln.adapter.InfoSecAdapter;
import com.welrarex.sxln.adapter.LikeSecAdapter;
import com.welrarex.sxln.adapter.SpecialSecAdapter;
import com.welrarex.sxln.adapter.TypeAdapter;
import com.welrarex.sxln.bean.CategoryColumsBean;
import com.welrarex.sxln.bean.HomeCategoryColumnParseBean;
import com.welrarex.sxln.bean.LikeBean;
import com.welrarex.sxln.bean.TopBottomBean;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;
import com.welrarex.util.MySwipRefreshLayout;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomerScrollview;
import com.welrarex.widget.DividerLine;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.widget.SlideShowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for the section titles and the like-refresh button, and picks
 * the action in onClick by view id.
 */
public class HomepageBody extends Fragment implements View.OnClickListener {
    private RecyclerView mRvTag;
    private RecyclerView mRvTag2;
    private RelativeLayout relativeLayout_5;
    private RelativeLayout relativeLayout_6;
    private RelativeLayout relativeLayout_7;
    private ImageButton mBtnLikeRefresh;
    private ImageButton mLikeRefreshBtn;
    private ProgressBar mLikeProgressBar;
    private RecyclerView mRvLike;
    private MyProgressDialog mLoadingDialog;
    private RecyclerView mRvSpecial;
    private RecyclerView mRvBoutique;
    private RecyclerView mRvLeadership;
    private RecyclerView mRvLocal;
    private RecyclerView mRvExpert;
    private RecyclerView mRvHotspot;
    private RecyclerView mRv5;
    private RecyclerView mRv6;
    private RecyclerView mRv7;
    private TextView mTvLike;
    private TextView mTvSpecial;
    private TextView mTvBoutique;
    private TextView my_learn_message;
    private TextView mTvLeadership;
    private TextView mTvLocal;
    private TextView mTvExpert;
    private TextView mTvHotspot;
    private TextView info_5;
    private TextView info_6;
    private TextView info_7;
    /**
     * Sum of the negated horizontal scroll deltas from both tag bars, shared by their two
     * listeners. For example, scrolling by dx 30 and then by dx 20 leaves -50. That value is the
     * offset from item 0 that is applied to the other bar.
     */
    public int totalDx;
    private TypeAdapter mTagAdapter;
    public TopBottomBean.DataEntity mDataEntity;
    /**
     * Reused for every like response. getLikeData clears it and refills it, and UPDATE_LIKE then
     * wraps it in a new adapter.
     */
    public ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mLikeDatas = new ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity>();
    public BannerBean mBannerBean;
    /**
     * Message codes sent through sendMsg. Each code selects one case in the handler, and each case
     * reads only the field its own request wrote.
     */
    private static final int UPDATE_LIKE = 0;
    private static final int UPDATE_BOTTOM = 1;
    private static final int UPDATE_BANNER = 2;
    private static final int UPDATE_CATALOG = 3;
    /**
     * Created in uiHandler. The no-argument Handler constructor binds to the Looper of the
     * creating thread, which is the main thread here because onCreateView runs there.
     */
    public Handler mHandle;
    private ConvenientBanner mBanner;
    private CustomerScrollview scrollView;
    private MySwipRefreshLayout refresh_layout;
    private SlideShowView slideshowView;
    private View header_view_one;
    @ViewInject(R.id.info_8)
    private TextView info_8;
    @ViewInject(R.id.rv_8)
    private RecyclerView mRv8;
    /**
     * like_ll and special_ll are hidden for guests in onCreateView.
     */
    @ViewInject(R.id.like_ll)
    private LinearLayout like_ll;
    @ViewInject(R.id.special_ll)
    private LinearLayout special_ll;
    @ViewInject(R.id.homepage_rv_8)
    private RelativeLayout relativeLayout_8;

    /**
     * "Login" preferences that supply studentId for the like and top-bottom URLs. When no value is
     * stored, the code falls back to 526.
     */
    private SharedPreferences sp;
    private int distanceY;

    /**
     * Null until the first category response with status 200. While it is null, both onClick and
     * the tag-bar click do nothing.
     */
    private HomeCategoryColumnParseBean mHomeCategoryParseBean;
    // 各栏共用一条分割线，刷新时先移除再加，不重复叠加
    private DividerLine dividerLine = new DividerLine(1, true);

    /**
     * Must run before initData, because every request callback calls sendMsg and sendMsg
     * dereferences mHandle.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        // A new two-column grid and a new adapter are built on every like
                        // response. Building fresh objects replaces the old ones instead of
                        // notifying them. The progress bar shown by the like_refresh click is
                        // hidden here.
                        mRvLike.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        LikeSecAdapter likeSecAdapter = new LikeSecAdapter(getActivity(), mLikeDatas);
                        likeSecAdapter.setOnItemClickLitener(new LikeSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvLike.setAdapter(likeSecAdapter);
                        mLikeProgressBar.setVisibility(View.GONE);
                        break;
                    case UPDATE_BOTTOM:
                        // The null checks cover only the entity and its list. Indexes 0 through 6
                        // are then read without a size check, so the list must hold at least seven
                        // entries or get throws.
                        if (mDataEntity != null && mDataEntity.getResultList() != null) {
                            // Titles map by index: entry 0 goes to the my-learning header, 2 to
                            // special, and 3 through 6 to info_1 through info_4. Entry 1 is used
                            // only for its list.
                            my_learn_message.setText(mDataEntity.getResultList().get(0).getTitile().getName());
                            mTvSpecial.setText(mDataEntity.getResultList().get(2).getTitile().getName());
                            mTvLeadership.setText(mDataEntity.getResultList().get(3).getTitile().getName());
                            mTvLocal.setText(mDataEntity.getResultList().get(4).getTitile().getName());
                            mTvExpert.setText(mDataEntity.getResultList().get(5).getTitile().getName());
                            mTvHotspot.setText(mDataEntity.getResultList().get(6).getTitile().getName());
                            // Entry 3 is shown as a vertical list through SpecialSecAdapter.
                            mRvLeadership.setLayoutManager(new LinearLayoutManager(getActivity()));
                            SpecialSecAdapter specialSecAdapter = new SpecialSecAdapter(getContext(), mDataEntity.getResultList().get(3));
                            specialSecAdapter.setOnItemClickLitener(new SpecialSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            mRvLeadership.setAdapter(specialSecAdapter);

                            // Entry 2 fills the special section as a two-column grid, using the
                            // same adapter class as entry 1 in the boutique section.
                            mRvSpecial.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            BoutiqueSecAdapter richMediaAdapter = new BoutiqueSecAdapter(getContext(), mDataEntity.getResultList().get(2));
                            richMediaAdapter.setOnItemClickLitener(new BoutiqueSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRvSpecial.setAdapter(richMediaAdapter);


                            mRvBoutique.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            BoutiqueSecAdapter boutiqueSecAdapter = new BoutiqueSecAdapter(getContext(), mDataEntity.getResultList().get(1));
                            boutiqueSecAdapter.setOnItemClickLitener(new BoutiqueSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRvBoutique.setAdapter(boutiqueSecAdapter);
                            // Entries 4 and 5 each get a vertical list with InfoSecAdapter.
                            mRvLocal.setLayoutManager(new LinearLayoutManager(getActivity()));
                            InfoSecAdapter localSecAdapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(4));
                            localSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            mRvLocal.setAdapter(localSecAdapter);
                            mRvExpert.setLayoutManager(new LinearLayoutManager(getActivity()));
                            InfoSecAdapter expertSecAdapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(5));
                            expertSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            mRvExpert.setAdapter(expertSecAdapter);
                            InfoSecAdapter hotspotSecAdapter;
                            // The size and colour are reapplied before every use of the shared
                            // divider. Each list first removes the divider and adds it back only
                            // for a type-2 grid, so repeated refreshes leave at most one copy per
                            // list. Example: two refreshes with type 2 give remove-then-add twice,
                            // which still leaves one divider.
                            dividerLine.setSize(2);
                            dividerLine.setColor(0x33666666);
                            mRvHotspot.removeItemDecoration(dividerLine);
                            // Title type 2 selects a two-column grid with the divider. Any other
                            // type gets a plain vertical list.
                            if (mDataEntity.getResultList().get(6).getTitile().getType() == 2) {
                                mRvHotspot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRvHotspot.addItemDecoration(dividerLine);
                            } else {
                                mRvHotspot.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            hotspotSecAdapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(6));
                            hotspotSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            mRvHotspot.setAdapter(hotspotSecAdapter);

                            InfoSecAdapter infoSecAdapter;
                            // Sections 5 to 7 appear only when the list reaches far enough. For
                            // example, a size of 9 fills entries 7 and 8 into sections 5 and 6,
                            // while section 7 keeps its layout visibility.
                            if (mDataEntity.getResultList().size() > 7) {
                                relativeLayout_5.setVisibility(View.VISIBLE);
                                info_5.setText(mDataEntity.getResultList().get(7).getTitile().getName());
                                mRv5.removeItemDecoration(dividerLine);
                                if (mDataEntity.getResultList().get(7).getTitile().getType() == 2) {
                                    mRv5.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    mRv5.addItemDecoration(dividerLine);
                                } else {
                                    mRv5.setLayoutManager(new LinearLayoutManager(getActivity()));
                                }
                                infoSecAdapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(7));
                                infoSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });
                                mRv5.setAdapter(infoSecAdapter);
                            }

                            if (mDataEntity.getResultList().size() > 8) {
                                relativeLayout_6.setVisibility(View.VISIBLE);
                                info_6.setText(mDataEntity.getResultList().get(8).getTitile().getName());
                                mRv6.removeItemDecoration(dividerLine);
                                if (mDataEntity.getResultList().get(8).getTitile().getType() == 2) {
                                    mRv6.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    mRv6.addItemDecoration(dividerLine);
                                } else {
                                    mRv6.setLayoutManager(new LinearLayoutManager(getActivity()));
                                }
                                infoSecAdapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(8));
                                infoSecAdapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });
                                mRv6.setAdapter(infoSecAdapter);
                            }

                            if (mDataEntity.getResultList().size() > 9) {
                                relativeLayout_7.setVisibility(View.VISIBLE);
                                info_7.setText(mDataEntity.getResultList().get(9).getTitile().getName());

                                mRv7.removeItemDecoration(dividerLine);
                                if (mDataEntity.getResultList().get(9).getTitile().getType() == 2) {
                                    mRv7.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    mRv7.addItemDecoration(dividerLine);
                                } else {
                                    mRv7.setLayoutManager(new LinearLayoutManager(getActivity()));
                                }
                                // Entry 9 uses an inline CommonAdapter over its article list with
                                // the item_experence row layout, not InfoSecAdapter.
                                mRv7.setAdapter(new CommonAdapter<TopBottomBean.DataEntity.ResultListEntity.ArticlelistEntity>
                                        (getActivity(), R.layout.item_experence, mDataEntity.getResultList().get(9).getArticlelist()) {
                                    @Override
                                    protected void convert(ViewHolder holder, final TopBottomBean.DataEntity.ResultListEntity.ArticlelistEntity item, int position) {
                                        holder.setText(R.id.article_title, item.getTitle());

                                        holder.setText(R.id.article_name, item.getSource());
                                        // Only the text before the first space is shown, so a
                                        // create_time of "day time" displays just "day".
                                        holder.setText(R.id.article_time, item.getCreate_time().split(" ")[0]);
                                        // Util.CalculateNumber formats the like count and the
                                        // browse count, and the suffixes 点赞 (likes) and 浏览 (views)
                                        // are appended to them.
                                        holder.setText(R.id.article_zan, Util.CalculateNumber(item.getCkgood_num()) + "点赞");
                                        holder.setText(R.id.article_view, Util.CalculateNumber(item.getBrowse()) + "浏览");

                                        View view = holder.getView(R.id.layout);
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the article with its id and category, the
                                                // EXPERIENCE string and true. The click is bound on
                                                // the row's layout view, not on the whole item.
                                                ArticleDetailActivity.actionStart(getActivity(), item.getId(), item.getCategory_id(), getResources().getString(R.string.EXPERIENCE), true);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                        // Dismisses the dialog shown in initProgressDialog even when mDataEntity
                        // was null. The dismissal is skipped once the fragment is detached.
                        if (getActivity() != null) {
                            mLoadingDialog.dismiss();
                        }
                        break;
                    case UPDATE_BANNER:
                        initBanner();
                        break;
                    case UPDATE_CATALOG:
                        // error_code is compared as the string "0". Only a match pushes the
                        // columns into the tag adapter, and because both bars share that adapter,
                        // one notifyDataSetChanged refreshes both.
                        if (mHomeCategoryParseBean.getError_code().equals("0")) {
                            mTagAdapter.setmTypeDatas(mHomeCategoryParseBean.getData().getCategoryColums());
                            mTagAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Wraps the code in a new Message and queues it on mHandle, which will be null if uiHandler
     * has not run yet.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sxln, null);
        // Fills the @ViewInject fields. This must happen before like_ll and special_ll are touched
        // a few lines below.
        ViewUtils.inject(this, view);

        header_view_one = inflater.inflate(R.layout.header_one, null);
        slideshowView = (SlideShowView) header_view_one.findViewById(R.id.slideshowView);
        // The dialog is shown at once and closed either by UPDATE_BOTTOM or by a failed top-bottom
        // request.
        initProgressDialog();
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        scrollView = (CustomerScrollview) view.findViewById(R.id.scrollview);

        if (Constant.IS_GUESTER) {
            like_ll.setVisibility(View.GONE);
            special_ll.setVisibility(View.GONE);
        }
        // The threshold is the display height times the banner ratio. On a 1280 px screen that is
        // 326. At scrollY 400 the sticky tag bar mRvTag2 appears and pull-to-refresh is off, and
        // at 200 the bar hides.
        scrollView.setOnScrollListener(new CustomerScrollview.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                double bannerHeightPercent = 0.2546875;//banner的高度占屏幕的比例
                Log.e("xjh", "scrollY" + scrollY);
                Log.e("xjh", "scrollY---" + scrollView.getScrollY());
                if (scrollY > height * bannerHeightPercent) {//当滑动到指定位置之后
                    mRvTag2.setVisibility(View.VISIBLE);
                    refresh_layout.setEnabled(false);
                } else {
                    mRvTag2.setVisibility(View.GONE);
                    // Refresh is enabled only at exactly the top, so a pull gesture in mid-page
                    // scrolls the page instead of starting a refresh.
                    if (scrollView.getScrollY() == 0) {
                        refresh_layout.setEnabled(true);
                    } else {
                        refresh_layout.setEnabled(false);
                    }
                }
            }
        });
        mLikeRefreshBtn = (ImageButton) view.findViewById(R.id.like_refresh);
        mLikeProgressBar = (ProgressBar) view.findViewById(R.id.like_progressbar);
        mRvTag = (RecyclerView) view.findViewById(R.id.tag_rv);
        mRvTag2 = (RecyclerView) view.findViewById(R.id.tag_rv_head);
        relativeLayout_5 = (RelativeLayout) view.findViewById(R.id.homepage_rv_5);
        relativeLayout_6 = (RelativeLayout) view.findViewById(R.id.homepage_rv_6);
        relativeLayout_7 = (RelativeLayout) view.findViewById(R.id.homepage_rv_7);


        mBtnLikeRefresh = (ImageButton) view.findViewById(R.id.like_refresh);
        mRvLike = (RecyclerView) view.findViewById(R.id.like_rv);
        mRvSpecial = (RecyclerView) view.findViewById(R.id.special_rv);
        mRvBoutique = (RecyclerView) view.findViewById(R.id.boutique_rv);
        mRvLeadership = (RecyclerView) view.findViewById(R.id.leadership_rv);
        mRvLocal = (RecyclerView) view.findViewById(R.id.local_rv);
        mRvExpert = (RecyclerView) view.findViewById(R.id.expert_rv);
        mRvHotspot = (RecyclerView) view.findViewById(R.id.hotspot_rv);
        mRv5 = (RecyclerView) view.findViewById(R.id.rv_5);
        mRv6 = (RecyclerView) view.findViewById(R.id.rv_6);
        mRv7 = (RecyclerView) view.findViewById(R.id.rv_7);
        mTvLike = (TextView) view.findViewById(R.id.like);
        mTvSpecial = (TextView) view.findViewById(R.id.special);
        mTvBoutique = (TextView) view.findViewById(R.id.boutique);
        my_learn_message = (TextView) view.findViewById(R.id.my_learn_message);
        mTvLeadership = (TextView) view.findViewById(R.id.info_1);
        mTvLocal = (TextView) view.findViewById(R.id.info_2);
        mTvExpert = (TextView) view.findViewById(R.id.info_3);
        mTvHotspot = (TextView) view.findViewById(R.id.info_4);
        info_5 = (TextView) view.findViewById(R.id.info_5);
        info_6 = (TextView) view.findViewById(R.id.info_6);
        info_7 = (TextView) view.findViewById(R.id.info_7);
        refresh_layout = (MySwipRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Every registered view routes to onClick, and onClick tells them apart by id.
        mLikeRefreshBtn.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvSpecial.setOnClickListener(this);
        mTvBoutique.setOnClickListener(this);
        mTvLeadership.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);
        mTvExpert.setOnClickListener(this);
        mTvHotspot.setOnClickListener(this);
        info_5.setOnClickListener(this);
        info_6.setOnClickListener(this);
        info_7.setOnClickListener(this);
        my_learn_message.setOnClickListener(this);
        // Order matters: the handler must exist before any request can call back, and initTagRv
        // creates mTagAdapter, which UPDATE_CATALOG later fills.
        uiHandler();
        initTagRv();
        initData();
        initRefreshLayout();
        return view;
    }

    /**
     * A pull runs all four requests again through initData. setRefreshing(false) clears the
     * spinner immediately instead of waiting for the responses, and the loading dialog is not
     * shown again.
     */
    private void initRefreshLayout() {
        refresh_layout.setBackgroundResource(R.color.white);
        // set theme color scheme
        refresh_layout.setColorSchemeResources(R.color.text_red, R.color.text_red);
        // set Listener
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
                refresh_layout.setRefreshing(false);
            }
        });
    }

    private void initProgressDialog() {
        // The dialog is created with an empty message and shown straight away.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        mLoadingDialog.show();
    }

    /**
     * Requires mBannerBean and its image list to be non-null. Calling this method again replaces
     * the pages with a new URL list.
     */
    private void initBanner() {
        final ArrayList<String> data = new ArrayList<>();

        // Copies each image URL in list order, so a banner position matches the same index in
        // getBannerImages.
        for (int i = 0; i < mBannerBean.getBannerImages().size(); i++) {
            data.add(mBannerBean.getBannerImages().get(i).getImg_url());
        }

        // Each page is drawn by a new LocalImageHolderView. The two drawables mark the focused and
        // unfocused indicator dots, and the pages turn automatically every 3000 ms.
        mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})//设置两个点图片作为翻页指示器
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000);

        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                    // Navigation happens only when Util.Guester returns false and the image list
                    // is non-empty.
                    if (!Util.Guester(getActivity()) && mBannerBean != null && mBannerBean.getBannerImages() != null && mBannerBean.getBannerImages().size() != 0) {
                        LogUtil.e("++++++++  " + position);
                        final BannerBean.BannerImagesEntity bannerImagesEntity = mBannerBean.getBannerImages().get(position);
                        // A course target with assemble_type "4" opens
                        // VisualizationCourseActivity, while "1" or "2" opens
                        // WeeklyOneLessonActivity. Both pass id, uri and a "title" filled from
                        // img_path. Any other course type, or any target other than article, shows
                        // a toast saying the course can't be recognised.
                        if (bannerImagesEntity.getTarget_type().equals("course")) {
                            if(bannerImagesEntity.getAssemble_type().equals("4")){//可视化课程
                                Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putInt("id",bannerImagesEntity.getTarget_id());
                                bundle.putString("uri",bannerImagesEntity.getImg_url());
                                bundle.putString("title",bannerImagesEntity.getImg_path());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }else if (bannerImagesEntity.getAssemble_type().equals("1") || bannerImagesEntity.getAssemble_type().equals("2")) {
                                Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putInt("id",bannerImagesEntity.getTarget_id());
                                bundle.putString("uri",bannerImagesEntity.getImg_url());
                                bundle.putString("title",bannerImagesEntity.getImg_path());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "课程无法识别！", Toast.LENGTH_SHORT).show();
                            }
                        } else if (bannerImagesEntity.getTarget_type().equals("article")) {
                            // Articles open with category 0 and an empty title string.
                            ArticleDetailActivity.actionStart(getActivity(), bannerImagesEntity.getTarget_id(), 0, "");
                        } else {
                            Toast.makeText(getActivity(), "课程无法识别！", Toast.LENGTH_SHORT).show();
                        }

                    }
            }
        });
    }

    /**
     * The four requests run independently and can finish in any order. Each message case uses only
     * its own data. onClick uses both the category data and the top-bottom data.
     */
    protected void initData() {
        getBannerData();
        getTypeData();
        getLikeData();
        getTopBottomData();
    }

    /**
     * Builds two horizontal bars over one adapter: mRvTag sits in the page and mRvTag2 is the
     * sticky copy that the scroll listener shows.
     */
    private void initTagRv() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvTag.setLayoutManager(layoutManager);
        mRvTag2.setLayoutManager(layoutManager2);
        // keep the two tag bars scrolled to the same offset
        mRvTag.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the user drags mRvTag by dx 40, totalDx becomes -40 and mRvTag2 is laid out
                // with item 0 starting 40 px left of its edge, so both bars show the same slice.
                totalDx -= dx;
                Log.e("xjh", "totalDx1:" + totalDx + "--dx1:" + dx);
                layoutManager2.scrollToPositionWithOffset(0, totalDx);
            }

        });
        mRvTag2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDx -= dx;
                Log.e("xjh", "totalDx2:" + totalDx + "--dx2:" + dx);
                layoutManager.scrollToPositionWithOffset(0, totalDx);
            }

        });
        // Starts with an empty list. UPDATE_CATALOG replaces the list once the categories arrive.
        mTagAdapter = new TypeAdapter(new ArrayList<CategoryColumsBean>(), getActivity());
        mTagAdapter.setOnItemClickLitener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same category list that UPDATE_CATALOG handed to the
                // adapter. seq selects the screen: 1 my learning and 4 special, both only when
                // Util.Guester returns false; 2 HomePage; 3 RichMedia with the name; 10 Experience
                // with the category id and type. Any other seq opens InfoActivity.
                if (mHomeCategoryParseBean != null && mHomeCategoryParseBean.getData() != null) {
                    CategoryColumsBean categoryColumsBean = mHomeCategoryParseBean.getData().getCategoryColums().get(position);
                    if (categoryColumsBean.getSeq() == 1) {//我的学习
                        if (!Util.Guester(getActivity())) {
                            Intent intent = new Intent(getActivity(), MyLearningActivity.class);
                            startActivity(intent);
                        }

                    } else if (categoryColumsBean.getSeq() == 2) {
                        Intent intent = new Intent(getActivity(), HomePage.class);
                        startActivity(intent);
                    } else if (categoryColumsBean.getSeq() == 3) {
                        Intent intent = new Intent(getActivity(), RichMediaActivity.class);
                        intent.putExtra("name", categoryColumsBean.getName());
                        startActivity(intent);
                    } else if (categoryColumsBean.getSeq() == 4) {//专题学习
                        if (!Util.Guester(getActivity())) {
                            Intent intent = new Intent(getActivity(), SpecialActivityNew.class);
                            startActivity(intent);
                        }
                    } else if (categoryColumsBean.getSeq() == 10) {//干部工作经验
                        Intent intent = new Intent(getActivity(), ExperienceActivity.class);
                        intent.putExtra("categoryId", categoryColumsBean.getCategory_id());
                        intent.putExtra("articleType", categoryColumsBean.getType());
                        startActivity(intent);
                    } else {
                        InfoActivity.actionStart(getContext(), categoryColumsBean.getType(), categoryColumsBean.getCategory_id(), categoryColumsBean.getName(), categoryColumsBean.getImg());
                    }
                }
            }
        });
        // Sharing the instance means one notifyDataSetChanged updates both bars, and the click
        // listener above serves both.
        mRvTag.setAdapter(mTagAdapter);
        mRvTag2.setAdapter(mTagAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The whole switch, including like_refresh, does nothing until the category data has
        // arrived.
        if (mHomeCategoryParseBean != null && mHomeCategoryParseBean.getData() != null) {
            List<CategoryColumsBean> mList = mHomeCategoryParseBean.getData().getCategoryColums();
            switch (v.getId()) {
                case R.id.like:
                    if (!Util.Guester(getActivity())) {
                        Intent intent = new Intent(getActivity(), LikeActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.like_refresh:
                    // The progress bar stays visible until a like response reaches UPDATE_LIKE.
                    mLikeProgressBar.setVisibility(View.VISIBLE);
                    getLikeData();
                    break;
                case R.id.my_learn_message:
                    Intent intent = new Intent(getActivity(), MyLearningActivity.class);
                    startActivity(intent);
                    break;
                case R.id.boutique:
                    intent = new Intent(getActivity(), HomePage.class);
                    startActivity(intent);
                    break;
                case R.id.special:
                    intent = new Intent(getActivity(), RichMediaActivity.class);
                    startActivity(intent);
                    break;
                case R.id.info_1:
                    if (!Util.Guester(getActivity())) {
                        intent = new Intent(getActivity(), SpecialActivityNew.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.info_2:
                    // Cases info_2 to info_6 read category columns 4 to 8 for type, id and name,
                    // and take the image from the top-bottom entry at the same index through
                    // bottomImg.
                    InfoActivity.actionStart(getContext(), mList.get(4).getType(), mList.get(4).getCategory_id(),
                            mList.get(4).getName(), bottomImg(4));
                    break;
                case R.id.info_3:
                    InfoActivity.actionStart(getContext(), mList.get(5).getType(), mList.get(5).getCategory_id(),
                            mList.get(5).getName(), bottomImg(5));
                    break;
                case R.id.info_4:
                    InfoActivity.actionStart(getContext(), mList.get(6).getType(), mList.get(6).getCategory_id(),
                            mList.get(6).getName(), bottomImg(6));
                    break;
                case R.id.info_5:
                    InfoActivity.actionStart(getContext(), mList.get(7).getType(), mList.get(7).getCategory_id(),
                            mList.get(7).getName(), bottomImg(7));
                    break;
                case R.id.info_6:
                    InfoActivity.actionStart(getContext(), mList.get(8).getType(), mList.get(8).getCategory_id(),
                            mList.get(8).getName(), bottomImg(8));
                    break;
                case R.id.info_7:
                    // info_7 reads column 9, so the category list must hold at least ten entries.
                    Intent intent1 = new Intent(getActivity(), ExperienceActivity.class);
                    intent1.putExtra("categoryId", mList.get(9).getCategory_id());
                    intent1.putExtra("articleType", mList.get(9).getType());
                    startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * 置底数据第 i 栏的标题图片；置底数据未到或请求失败时为 null
     */
    private String bottomImg(int i) {
        // The index is not range-checked, so i must be below the size of the result list.
        if (mDataEntity == null || mDataEntity.getResultList() == null) {
            return null;
        }
        return mDataEntity.getResultList().get(i).getTitile().getImg();
    }

    public void getTypeData() {
        final HttpUtils httpUtils = new HttpUtils();
        // The cache expiry of 1000 ms lets a repeat of the same GET within a second be answered
        // from the xUtils cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        LogUtil.e(Api.CATEGORY_COLUMN);
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.CATEGORY_COLUMN, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only status 200 is parsed. Any other status or a failure leaves the previous
                // bean in place and sends no message.
                if (responseInfo.statusCode == 200) {
                    Gson gson = new Gson();
                    mHomeCategoryParseBean = gson.fromJson(responseInfo.result, HomeCategoryColumnParseBean.class);
                    sendMsg(UPDATE_CATALOG);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    public void getLikeData() {
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // Unlike the top-bottom request, studentId is always appended here, even in guest mode.
        // The response must carry data with a course list or the chain of getters throws.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.GUESS_YOU_LIKE + "?studentId=" + sp.getInt("studentId", 526), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                LikeBean likeBean = gson.fromJson(responseInfo.result, LikeBean.class);
                // Clearing before addAll replaces the previous suggestions instead of appending to
                // them.
                mLikeDatas.clear();
                mLikeDatas.addAll(likeBean.getData().getLikeCourseBases());
                sendMsg(UPDATE_LIKE);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    public void getTopBottomData() {
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        String url;
        // Guests request the shared feed without a studentId.
        if (Constant.IS_GUESTER) {
            url = Api.TOP_BOTTOM;
        } else {
            url = Api.TOP_BOTTOM + "?studentId=" + sp.getInt("studentId", 526);
        }
        Log.e("test", url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                TopBottomBean topBottomBean = gson.fromJson(responseInfo.result, TopBottomBean.class);
                // mDataEntity is set before the message is posted, so UPDATE_BOTTOM reads the
                // fresh value.
                mDataEntity = topBottomBean.getData();
                sendMsg(UPDATE_BOTTOM);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The check avoids calling getResources on a detached fragment, which throws. The
                // dialog is closed here because no UPDATE_BOTTOM will follow.
                if (getActivity() != null) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getBannerData() {
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // This URL is built from BASE_URL plus BANNER, with type=1 added.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.BASE_URL + Api.BANNER + "?type=1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                mBannerBean = gson.fromJson(responseInfo.result, BannerBean.class);
                sendMsg(UPDATE_BANNER);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Inner, not static, so it can reach getActivity for Picasso. Each holder owns the one
     * ImageView it creates, which is stretched to the page with FIT_XY.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads the page's URL asynchronously into that holder's view.
            Picasso.with(getActivity()).load(data).into(imageView);
        }
    }


    @Override
    public void onDestroyView() {
        if (mHandle != null) {
            // A null token removes every pending message and callback, so queued UPDATE_* work
            // does not run against destroyed views.
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
