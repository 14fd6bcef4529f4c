// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, Chris Banes): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that refreshes when pulled: dragging down at its top (or up at its bottom) past a short
 * distance and letting go shows the loading label and calls the refresh listener; the owner calls
 * onRefreshComplete() when the data is in.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    protected final FrameLayout refreshableViewWrapper;
    T refreshableView;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (48 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, "下拉刷新…", "放开以刷新…");
        footerLayout = new LoadingLayout(context, "上拉加载…", "放开以加载…");
        refreshableViewWrapper = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart ? headerLayout : null, includeEnd ? footerLayout : null);
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            headerLayout.reset();
            footerLayout.reset();
            currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        if (currentMode == Mode.PULL_FROM_START) {
            headerLayout.refreshing();
        } else if (currentMode == Mode.PULL_FROM_END) {
            footerLayout.refreshing();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Starts a pull when the move goes the way the mode and the list's position allow. */
    private void checkPullStart(float dy) {
        if (dy > touchSlop && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
            pulling = true;
        } else if (dy < -touchSlop && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
            pulling = true;
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!pulling) {
                checkPullStart(ev.getY() - downY);
            }
            break;
        default:
            break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            pulling = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!pulling) {
                checkPullStart(dy);
            }
            if (pulling) {
                currentLayout().pull(Math.abs(dy) > pullDistance);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulling && Math.abs(dy) > pullDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                pulling = false;
                startRefreshing();
            } else if (pulling) {
                pulling = false;
                currentLayout().reset();
            }
            return true;
        default:
            return true;
        }
    }

    /** The label above (or below) the list while it is pulled or refreshing. */
    static class LoadingLayout extends LinearLayout {
        private final TextView label;
        private final TextView subLabel;
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel = "正在载入…";

        LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel) {
            super(context);
            this.pullLabel = pullLabel;
            this.releaseLabel = releaseLabel;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            label = new TextView(context);
            subLabel = new TextView(context);
            subLabel.setVisibility(GONE);
            addView(label);
            addView(subLabel);
            setVisibility(GONE);
        }

        void pull(boolean pastRelease) {
            setVisibility(VISIBLE);
            label.setText(pastRelease ? releaseLabel : pullLabel);
        }

        void refreshing() {
            setVisibility(VISIBLE);
            label.setText(refreshingLabel);
        }

        void reset() {
            setVisibility(GONE);
            label.setText(pullLabel);
        }

        void setLastUpdatedLabel(CharSequence text) {
            subLabel.setText(text);
            subLabel.setVisibility(text == null ? GONE : VISIBLE);
        }
    }

    /** Sets the labels of the chosen loading layouts. */
    public static class LoadingLayoutProxy {
        private final LoadingLayout start;
        private final LoadingLayout end;

        LoadingLayoutProxy(LoadingLayout start, LoadingLayout end) {
            this.start = start;
            this.end = end;
        }

        public void setLastUpdatedLabel(CharSequence label) {
            if (start != null) start.setLastUpdatedLabel(label);
            if (end != null) end.setLastUpdatedLabel(label);
        }

        public void setPullLabel(CharSequence label) {
            if (start != null) start.pullLabel = label;
            if (end != null) end.pullLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            if (start != null) start.refreshingLabel = label;
            if (end != null) end.refreshingLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            if (start != null) start.releaseLabel = label;
            if (end != null) end.releaseLabel = label;
        }
    }
}
