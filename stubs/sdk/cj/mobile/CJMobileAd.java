package cj.mobile;

import android.app.Application;
import android.content.Context;

import cj.mobile.listener.CJInitListener;
import cj.mobile.wm.appsdkdex.WMDexAdHelper;

/** Stand-in for the ad SDK: reaches no ad service; init keeps the appkey and succeeds. */
public class CJMobileAd {
    public static String appkey;

    public static void init(Context context, String appkey, CJInitListener listener) {
        CJMobileAd.appkey=appkey;
        WMDexAdHelper.application=(Application) context.getApplicationContext();
        listener.initSuccess();
    }

    public static void privacyCompliance(Application application, boolean agreed) {
    }

    public static void isCanUseAppList(boolean canUse) {
    }

    public static void setAppUserId(String userId) {
    }
}
