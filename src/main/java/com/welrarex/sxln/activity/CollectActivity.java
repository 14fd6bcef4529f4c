/*
 * Shows saved videos, articles and questions as three tabs that swap fragments in one container.
 * initView puts the video fragment in place and sends clicks on the back, edit and tab views to
 * onClick. Each tab click returns early if that tab is already current. Otherwise it resets the
 * edit label, recolors the tabs through changeColor and replaces the fragment. mCurrentFragment is
 * the state these share, and it is updated only after changeColor has been given the old value.
 */
package com.welrarex.sxln.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.fragment.ArticleCollectFragment;
import com.welrarex.sxln.fragment.QuestionCollectFragment;
import com.welrarex.sxln.fragment.VideoCollectFragment;
import com.welrarex.util.Util;

public class CollectActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView mBackBtn;
    private View mTestIndicator;
    private View mArticleIndicator;
    private View mVideoIndicator;
    /**
     * These tab ids are only tested for equality, against mCurrentFragment and inside changeColor.
     */
    private final int VIDEO_FRAGMENT = 0;
    private final int ARTICLE_FRAGMENT = 1;
    private final int TEST_FRAGMENT = 2;
    /**
     * Starts at the video tab to match the fragment that initView commits first.
     */
    private int mCurrentFragment = VIDEO_FRAGMENT;
    private TextView mVideoTv;
    private TextView mArticleTv;
    private TextView mTestTv;
    private TextView mEditTv;
    /**
     * Built when the activity is created and committed once in initView; a transaction can be
     * committed only once, so onClick starts its own.
     */
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    /**
     * Kept for the activity's life, so going back to the video tab shows this same instance.
     */
    VideoCollectFragment videoFragment = new VideoCollectFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collect);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this, top_view, true);

        initView();
    }

    private void initView() {

        transaction.replace(R.id.collect_fragment_container, videoFragment);
        transaction.commit();

        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mEditTv = (TextView) findViewById(R.id.collect_edit);

        mVideoTv = (TextView) findViewById(R.id.collect_video);
        mArticleTv = (TextView) findViewById(R.id.collect_article);
        mTestTv = (TextView) findViewById(R.id.collect_test);

        mVideoIndicator = findViewById(R.id.collect_video_indicator);
        mArticleIndicator = findViewById(R.id.collect_article_indicator);
        mTestIndicator = findViewById(R.id.collect_test_indicator);

        mBackBtn.setOnClickListener(this);
        mEditTv.setOnClickListener(this);
        mArticleTv.setOnClickListener(this);
        mVideoTv.setOnClickListener(this);
        mTestTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {


        // A fresh transaction is made per click. The article and question fragments are also
        // created per click, so switching to either tab always shows a new instance.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ArticleCollectFragment articleFragment = new ArticleCollectFragment();
        QuestionCollectFragment questionCollectFragment = new QuestionCollectFragment();
        switch (v.getId()) {
            case R.id.sec_back:
                finish();
                break;
            case R.id.collect_video:
                // The early return keeps the precondition of changeColor: the next tab must differ
                // from the current one. Otherwise its else branches would light a third tab.
                if (mCurrentFragment == VIDEO_FRAGMENT) {
                    return;
                }
                mEditTv.setText("编辑");
                // Called before mCurrentFragment changes, so it receives the old tab first.
                changeColor(mCurrentFragment, VIDEO_FRAGMENT);
                mCurrentFragment = VIDEO_FRAGMENT;
                transaction.replace(R.id.collect_fragment_container,videoFragment);
                transaction.commit();
                break;
            case R.id.collect_article:
                if (mCurrentFragment == ARTICLE_FRAGMENT) {
                    return;
                }
                mEditTv.setText("编辑");
                changeColor(mCurrentFragment, ARTICLE_FRAGMENT);
                mCurrentFragment = ARTICLE_FRAGMENT;
                transaction.replace(R.id.collect_fragment_container, articleFragment);
                transaction.commit();
                break;
            case R.id.collect_test:
                if (mCurrentFragment == TEST_FRAGMENT) {
                    return;
                }
                mEditTv.setText("编辑");
                changeColor(mCurrentFragment, TEST_FRAGMENT);
                mCurrentFragment = TEST_FRAGMENT;
                transaction.replace(R.id.collect_fragment_container, questionCollectFragment);
                transaction.commit();
                break;
        }
    }

    /**
     * Greys the old tab and hides its indicator, then turns the new tab red and shows its
     * indicator, choosing the new tab by exclusion. For example, going from VIDEO_FRAGMENT to
     * TEST_FRAGMENT turns the video text default_black and sets its indicator GONE. Since the next
     * tab is not ARTICLE_FRAGMENT, the else branch reds the test tab. The parameter shadows the
     * field, so the field is not read here.
     */
    private void changeColor(int mCurrentFragment, int mNextFragment) {
        if (mCurrentFragment == VIDEO_FRAGMENT) {
            mVideoTv.setTextColor(getResources().getColor(R.color.default_black));
            mVideoIndicator.setVisibility(View.GONE);
            if (mNextFragment == ARTICLE_FRAGMENT) {
                mArticleTv.setTextColor(getResources().getColor(R.color.focus_red));
                mArticleIndicator.setVisibility(View.VISIBLE);
            } else {
                mTestTv.setTextColor(getResources().getColor(R.color.focus_red));
                mTestIndicator.setVisibility(View.VISIBLE);
            }
        }
        if (mCurrentFragment == ARTICLE_FRAGMENT) {
            mArticleTv.setTextColor(getResources().getColor(R.color.default_black));
            mArticleIndicator.setVisibility(View.GONE);
            if (mNextFragment == VIDEO_FRAGMENT) {
                mVideoTv.setTextColor(getResources().getColor(R.color.focus_red));
                mVideoIndicator.setVisibility(View.VISIBLE);
            } else {
                mTestTv.setTextColor(getResources().getColor(R.color.focus_red));
                mTestIndicator.setVisibility(View.VISIBLE);
            }
        }
        if (mCurrentFragment == TEST_FRAGMENT) {
            mTestTv.setTextColor(getResources().getColor(R.color.default_black));
            mTestIndicator.setVisibility(View.GONE);
            if (mNextFragment == VIDEO_FRAGMENT) {
                mVideoTv.setTextColor(getResources().getColor(R.color.focus_red));
                mVideoIndicator.setVisibility(View.VISIBLE);
            } else {
                mArticleTv.setTextColor(getResources().getColor(R.color.focus_red));
                mArticleIndicator.setVisibility(View.VISIBLE);
            }
        }

    }
}
