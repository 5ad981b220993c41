/*
 * Wraps one CJSplash for an activity. The constructor fixes the activity, container and ad id;
 * setLoadAd loads into that container and reports through the listener; destroy releases the
 * splash. The three public flags are not touched here.
 */
package com.galdavex.yiciyuan.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import cj.mobile.CJSplash;

public class OpenAdsUtils {
    public boolean isShow;
    public boolean isClick;
    public boolean isOpenOther;
    public CJSplash splash=new CJSplash();
    private final Activity activity;
    private final FrameLayout container;
    private final String adId;

    public OpenAdsUtils(Activity activity, FrameLayout container, String adId) {
        this.activity=activity;
        this.container=container;
        this.adId=adId;
    }

    public void setLoadAd(LoadAd loadAd) {
        splash.loadAd(activity, container, adId, loadAd);
    }

    public void destroy() {
        splash.destroy();
    }

    /**
     * Adds nothing to CJSplash.Listener.
     */
    public interface LoadAd extends CJSplash.Listener {
    }
}
