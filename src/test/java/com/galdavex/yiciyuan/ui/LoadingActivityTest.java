/*
 * Robolectric tests that launch the app's launcher activity against a local Backend on BASE_URL
 * and check the startup chain. They cover the network toast, the next screen, the stored token,
 * MyApp's static beans and counts, the splash ad report, the error screen's copy button and the
 * agreement dialog. Each test gets a fresh Backend and a null MyApp.systemInfoBean. Each test
 * stops the server afterwards, so the port is free for the next one.
 */
package com.galdavex.yiciyuan.ui;

import static backend.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.view.ViewGroup;
import backend.Backend;
import cj.mobile.CJMobileAd;
import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.bean.AgreementBean;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.*;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    Backend backend;
    Context app=RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        backend=new Backend();
        // MyApp's static fields outlive each test, so this reset makes a wait on systemInfoBean
        // see only a fresh load.
        MyApp.systemInfoBean=null;
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void startsRunTheChainAndToastOnlyWithoutNetwork() throws Exception {
        backend.data.getAsJsonObject("system").getAsJsonObject("newAd").addProperty("splashAd", "");
        Activity activity=launch().get();
        assertTrue(app instanceof MyApp&&activity instanceof LoadingActivity);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(".ui.MainActivity", next(activity));
        String token=SpUtils.getString(app, "TOKEN");
        assertEquals("800012345", MyApp.systemInfoBean.getData().getSystem().getQq());
        assertEquals("3/10", MyApp.motivateNum+"/"+MyApp.motivateSum);
        assertEquals("app-key-1208", CJMobileAd.appkey);
        assertEquals("user-0", MyApp.userInfoBean.getData().getId());
        // Gives the active network wifi with internet capability; from here on, a launch must show
        // no toast.
        ConnectivityManager cm=app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi=ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ShadowToast.reset();
        assertEquals(".ui.MainActivity", next(launch().get()));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(token, SpUtils.getString(app, "TOKEN"));
        // This Backend answers 5004 to any token it never issued, so the launch is expected to
        // fetch and store a new token.
        SpUtils.putString(app, "TOKEN", "stale");
        assertEquals(".ui.MainActivity", next(launch().get()));
        assertNotEquals("stale", SpUtils.getString(app, "TOKEN"));
        // Blocking this device's UUID makes the Backend answer 5005 even to user/token; the launch
        // must then go to ErrorActivity and finish.
        backend.data.getAsJsonArray("blocked").add(EquipmentInfo.getUUID());
        activity=launch().get();
        assertEquals(".ui.ErrorActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashUploadsRecordThenGoesToMainOnce() throws Exception {
        Activity activity=launch().get();
        // The ad record is posted asynchronously, so the test polls until the Backend has stored
        // one ad/info form.
        waitFor(() -> !backend.adRecords.isEmpty());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_splash)).getChildCount());
        assertEquals(Map.of("ecpm", "100", "uid", "user-0", "type", "2", "channel", "1208"), backend.adRecords.get(0));
        assertEquals(".ui.MainActivity", next(activity));
        // Second launch: a tap on the splash view, then pause and resume, must still lead to
        // MainActivity once.
        ActivityController<Activity> controller=launch();
        ViewGroup splash=controller.get().findViewById(R.id.fl_splash);
        waitFor(() -> splash.getChildCount()>0);
        splash.getChildAt(0).performClick();
        controller.pause().resume();
        assertEquals(".ui.MainActivity", next(controller.get()));
        controller.pause().stop().destroy();
        assertEquals(0, splash.getChildCount());
        // next waits up to 10 s before returning null, so this proves that nothing else starts
        // once the activity is destroyed.
        assertNull(next(controller.get()));
    }

    @Test
    public void errorScreenCopiesQqOnceSystemInfoLoaded() throws Exception {
        // With the server stopped no system info can load, so the button must leave the clipboard
        // empty.
        backend.stop();
        ClipboardManager clipboard=app.getSystemService(ClipboardManager.class);
        Robolectric.setupActivity(ErrorActivity.class).findViewById(R.id.button).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        backend=new Backend();
        Activity activity=Robolectric.setupActivity(ErrorActivity.class);
        waitFor(() -> MyApp.systemInfoBean!=null);
        activity.findViewById(R.id.button).performClick();
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("客服QQ", clipboard.getPrimaryClip().getDescription().getLabel());
    }

    @Test
    public void agreementShowsPolicyOnlyWithData() throws Exception {
        LoadingActivity activity=(LoadingActivity) launch().get();
        activity.getAgreement(new AgreementBean(), 0);
        assertNull(ShadowDialog.getLatestDialog());
        // Gson's fromJson(String) parses leniently, so unquoted keys and single quotes are
        // accepted here.
        activity.getAgreement(new Gson().fromJson("{data:{privacyPolicy:'隐私政策'}}", AgreementBean.class), 0);
        AlertDialog dialog=(AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click is handled through messages on the main looper, so the looper is
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
