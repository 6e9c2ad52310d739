// Stand-in for the banner library's click listener: OnBannerClick(position) gets the clicked image's index (from 0).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
