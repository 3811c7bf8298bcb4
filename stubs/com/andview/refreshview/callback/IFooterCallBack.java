package com.andview.refreshview.callback;

/**
 * Stand-in for XRefreshView's footer callback (com.andview.refreshview): what a custom footer view
 * set through XRefreshView.setCustomFooterView must implement.
 */
public interface IFooterCallBack {

    /** Called with true when a load-more starts and with false when stopLoadMore ends it. */
    void show(boolean show);
}
