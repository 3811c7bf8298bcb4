/*
 * Unlike the library's view, which draws a header above the child while it is pulled, this stub
 * shows no header. The child itself slides down by half the finger's travel and snaps back on
 * release, and a release past 60 dp starts the refresh. The listener's onRefresh(), onRelease and
 * onHeaderMove are never called here, while the library reports header movement and release
 * through the last two.
 */
package com.andview.refreshview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Stand-in for XRefreshView (com.andview.refreshview): a vertical container around one scrolling
 * child, its first child (a RecyclerView, a ListView/GridView or a NestedScrollView). When the
 * user has scrolled the child to its end, the listener gets onLoadMore (with pull-load and
 * auto-load on) until stopLoadMore; the custom footer sits under the child. Pulling the child
 * down from its top, with pull-refresh on, gives onRefresh(true) until stopRefresh.
 */
public class XRefreshView extends LinearLayout {

    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private long mLastRefreshTime = -1;
    private View mContentView;
    private IFooterCallBack mFooter;
    private float mDownY;
    private final int mTouchSlop;
    private final float mRefreshDistance;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        // The child takes the height the footer leaves.
        LayoutParams params = (LayoutParams) mContentView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        if (mContentView instanceof RecyclerView) {
            ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMoreAtEnd();
                    }
                }
            });
        } else if (mContentView instanceof AbsListView) {
            ((AbsListView) mContentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        loadMoreAtEnd();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        } else if (mContentView instanceof NestedScrollView) {
            ((NestedScrollView) mContentView).setOnScrollChangeListener(
                    (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                        if (scrollY > oldScrollY) {
                            loadMoreAtEnd();
                        }
                    });
        }
    }

    private void loadMoreAtEnd() {
        if (mPullLoadEnable && mAutoLoadMore && !mLoadingMore && !mContentView.canScrollVertically(1)) {
            mLoadingMore = true;
            if (mFooter != null) {
                mFooter.show(true);
            }
            mListener.onLoadMore(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPullRefreshEnable || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - mDownY > mTouchSlop && !mContentView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPullRefreshEnable || mRefreshing) {
            return false;
        }
        float offset = Math.max(0, ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mContentView.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mContentView.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset > mRefreshDistance) {
                    mRefreshing = true;
                    mListener.onRefresh(true);
                }
                break;
        }
        return true;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** Horizontal moves always reach the child here. */
    public void setMoveForHorizontal(boolean isForHorizontalMove) {
    }

    /** The footer must implement IFooterCallBack; it is shown through it while a load-more runs. */
    public void setCustomFooterView(View footerView) {
        mFooter = (IFooterCallBack) footerView;
        mFooter.show(false);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        mLastRefreshTime = System.currentTimeMillis();
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        if (mFooter != null) {
            mFooter.show(false);
        }
    }

    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        mLastRefreshTime = lastRefreshTime;
    }

    public interface XRefreshViewListener {

        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
