package cj.mobile.wm.appsdkdex;

import android.app.Application;

/** Stand-in for the ad SDK's helper. */
public class WMDexAdHelper {
    public static Application application;
}
