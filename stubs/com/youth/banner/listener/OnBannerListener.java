package com.youth.banner.listener;

/**
 * Stand-in for the banner library's click listener: told the 0-based index of the clicked page.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
