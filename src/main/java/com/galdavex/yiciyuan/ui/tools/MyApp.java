/*
 * Application holding process-wide state in static fields: app is set in onCreate, before any
 * activity starts, and ToastUtil and EquipmentInfo use it as their Context.
 */
package com.galdavex.yiciyuan.ui.tools;

import android.app.Application;

import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.bean.UserInfoBean;

public class MyApp extends Application {
    public static MyApp app;
    public static SystemInfoBean systemInfoBean;
    public static UserInfoBean userInfoBean;
    public static int motivateNum;
    public static int motivateSum;

    @Override
    public void onCreate() {
        super.onCreate();
        app=this;
    }
}
