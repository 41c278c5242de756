// Stand-in for com.youth.banner.listener.OnBannerListener of the banner library: a page click.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
