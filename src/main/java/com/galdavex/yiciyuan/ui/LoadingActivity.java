/*
 * A splash screen that runs the startup chain before opening MainActivity. onCreate asks
 * LoadingPresenter for a token when none is stored, and otherwise for the home selected list.
 * Success on either path posts message 1 to the handler, which calls getData to request system
 * info. That callback stores the info in MyApp, initializes the ad SDK and requests user info. The
 * user-info callback then shows a splash ad or jumps straight to MainActivity. The openAdsUtils
 * flags isShow, isClick and isOpenOther are shared between the ad callbacks and onPause/onResume
 * to decide when to leave.
 */
package com.galdavex.yiciyuan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;
import cj.mobile.wm.appsdkdex.WMDexAdHelper;

import com.galdavex.yiciyuan.BuildConfig;
import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.bean.AgreementBean;
import com.galdavex.yiciyuan.bean.ComicListBean;
import com.galdavex.yiciyuan.bean.ResultBean;
import com.galdavex.yiciyuan.bean.ResultBean2;
import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.bean.UserInfoBean;
import com.galdavex.yiciyuan.presenter.LoadingPresenter;
import com.galdavex.yiciyuan.ui.dialog.AgreementDialog;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.EquipmentInfo;
import com.galdavex.yiciyuan.utils.OpenAdsUtils;
import com.galdavex.yiciyuan.utils.SpUtils;
import com.galdavex.yiciyuan.utils.StringUtils;
import com.galdavex.yiciyuan.utils.ToastUtil;

public class LoadingActivity extends Activity implements LoadingPresenter.LoadingView {

    private FrameLayout fl_splash;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Only
     * what == 1 is handled, and it is the single point where both startup branches meet to call
     * getData.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                getData();
            }
        }
    };
    private LoadingPresenter presenter;


    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_loading);
        presenter=new LoadingPresenter(this,this);
        fl_splash=findViewById(R.id.fl_splash);
        // Logs only whether a token exists, masking its value.
        System.out.println("token:"+ (SpUtils.getString(this,"TOKEN").equals("") ? "" : "***"));
        // An empty stored token sends the device UUID, manufacturer, model and channel to obtain
        // one. Either request's success posts message 1, so both branches continue the same way.
        if (SpUtils.getString(this,"TOKEN").equals("")){
            presenter.getToken(
                    EquipmentInfo.getUUID(),
                    Build.MANUFACTURER,
                    Build.MODEL,
                    BuildConfig.CHANNEL
            );
        }else
        {
            presenter.getHomeSelectedList();
        }
        // Only warns. The request above has already been sent either way.
        if (!isNetwork()){
            ToastUtil.showMessage("网络未连接");
        }

    }
    /**
     * 跳转入口
     */
    private void jumpMainActivity() {
        // finish() removes the splash so Back from MainActivity does not return here. Several
        // callbacks (ad error, close, resume after click, no splash ad) all lead here.
        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void userTokenSuccess(ResultBean result) {
        // Persisting the token makes the next launch take the home-list branch in onCreate instead
        // of getToken.
        SpUtils.putString(this,"TOKEN",result.getData());
        Log.e("ContentValues", "返回数据:"+result.getMessage());
        handler.sendEmptyMessage(1);

    }

    @Override
    public void homeSelectedList(ComicListBean comicListBean) {
        // The list contents are not used; this success only serves to continue into getData.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void loadingInitialSystemInfo(SystemInfoBean result) {
        // A null result ends the chain here: no ads, no user info request and no jump to
        // MainActivity.
        if (result==null){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK is initialized with the new-ad appkey. MyApp.systemInfoBean is set
                // before getFindUserInfo is called because findUserInfo checks it and does nothing
                // while it is null.
                initAds(result.getData().getNewAd().getAppkey());
                MyApp.systemInfoBean=result;
                MyApp.motivateNum=result.getData().getAd().getMotivateNum();
                MyApp.motivateSum=result.getData().getAd().getMotivateSum();
                presenter.getFindUserInfo();
            }
        });
    }

    @Override
    public void findUserInfo(UserInfoBean userInfoBean) {
        // Without user data the screen stays on the splash and does not navigate.
        if (userInfoBean.getData()==null){
            return;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MyApp.userInfoBean=userInfoBean;
                if (MyApp.systemInfoBean!=null){
                    //开屏非必要
                    if (!StringUtils.isEmpty(MyApp.systemInfoBean.getData().getNewAd().getSplashAd())){
                        // A non-empty splash ad id creates the ad helper inside fl_splash. An
                        // empty id skips the ad and jumps immediately.
                        openAdsUtils=new OpenAdsUtils(LoadingActivity.this,fl_splash, MyApp.systemInfoBean.getData().getNewAd().getSplashAd());
                        openAdsUtils.setLoadAd(new OpenAdsUtils.LoadAd() {
                            @Override
                            public void onLoad() {

                            }

                            @Override
                            public void onShow() {
                                // isShow lets onPause tell that the user left while the ad was on
                                // screen.
                                openAdsUtils.isShow=true;
                                //上传广告 展示
                                uploadAdInfo(openAdsUtils.splash.getEcpm()+"", MyApp.userInfoBean.getData().getId(),"2");

                            }

                            @Override
                            public void onError(String code, String message) {
                                jumpMainActivity();
                            }

                            @Override
                            public void onClick() {
                                openAdsUtils.isClick=true;
                            }

                            @Override
                            public void onClose() {
                                // Closed without a click: isClick is false, so it jumps. Clicked
                                // and the app was left after showing: both flags are true, so
                                // nothing happens here and onResume performs the jump. Clicked
                                // without leaving: isOpenOther is false, so it jumps.
                                if (!openAdsUtils.isClick||!openAdsUtils.isOpenOther){
                                    jumpMainActivity();
                                }

                            }
                        });
                    }else {
                        jumpMainActivity();
                    }
                }

            }
        });
    }

    @Override
    public void getAgreement(AgreementBean agreementBean,int type) {
        // Missing agreement data shows no dialog.
        if (agreementBean.getData()==null){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AgreementDialog  agreementDialog =new AgreementDialog(LoadingActivity.this,agreementBean.getData().getPrivacyPolicy());
                // The dialog cannot be dismissed with Back or an outside touch.
                agreementDialog.setCancelable(false);
                agreementDialog.show();
            }
        });
    }

    @Override
    public void getAdGrouping(ResultBean2 resultBean2, String adid) {
        if (resultBean2==null){
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void adInfo(ResultBean result) {

    }

    @Override
    public void fail(int code, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 5003 and 5004 request a fresh token, and its success restarts the chain
                // through message 1. Code 5005 opens ErrorActivity and closes the splash. Any
                // other code is ignored and leaves the screen where it is.
                switch (code){
                    case 5003:
                    case 5004:
                        presenter.getToken(
                                EquipmentInfo.getUUID(),
                                Build.MANUFACTURER,
                                Build.MODEL,
                                BuildConfig.CHANNEL
                        );
                        break;
                    case 5005:
                        startActivity(new Intent(LoadingActivity.this, ErrorActivity.class));
                        finish();
                        break;
                }
            }
        });
    }

    public void getData(){
        // Prints a timestamp marking when the system-info load starts.
        System.out.println("查找时间-加载系统数据："+System.currentTimeMillis());
        presenter.loadingInitialSystemInfo(
                Build.MANUFACTURER,
                Build.MODEL,
                getPackageName(),
                BuildConfig.CHANNEL
        );
    }

    private OpenAdsUtils openAdsUtils;

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app while the ad is showing sets isOpenOther, which stops onClose from
        // jumping so onResume can handle it.
        if (openAdsUtils!=null){
            if (openAdsUtils.isShow){
                openAdsUtils.isOpenOther=true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openAdsUtils!=null){
            // Returning after an ad click goes to MainActivity.
            if (openAdsUtils.isClick){
                jumpMainActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openAdsUtils!=null){
            // Releases the ad helper when the splash is destroyed, whichever path ended it.
            openAdsUtils.destroy();
        }
    }

    /**
     * 检测网络连接是否可用
     */
    private boolean isNetwork()
    {
        // A missing ConnectivityManager, or no capabilities for the active network, counts as
        // offline. Otherwise the network needs a Wi-Fi or cellular transport and the internet
        // capability.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm==null){
            return false;
        }
        NetworkCapabilities nw = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nw == null) return false;
        return (nw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                && hasInternetConnection(cm);
    }
    /**
     * 检查网络是否可用
     */
    public boolean hasInternetConnection(ConnectivityManager cm) {
        // Reads the active network's capabilities again, independently of isNetwork, and returns
        // false when there are none.
        NetworkCapabilities nw = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nw == null) return false;
        return nw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void initAds(String appkey){
        // After the SDK initializes successfully, this marks privacy compliance, disables app-list
        // access and sets a user id.
        CJMobileAd.init(this, appkey, new CJInitListener() {
            @Override
            public void initSuccess() {
                CJMobileAd.privacyCompliance(WMDexAdHelper.application, true);
                CJMobileAd.isCanUseAppList(false);
                CJMobileAd.setAppUserId("传入app的用户唯一标识"); // 设置应用内用户ID（可选）
            }

            @Override
            public void initFailed(String error) {
            }
        });
    }

    public void uploadAdInfo(String ecpm,String uid ,String adtype){
        // Only ecpm, uid, adtype and the channel vary. Every other field of the ad report is sent
        // as "0".
        presenter.adInfo(
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                ecpm,
                "0",
                "0",
                uid,
                adtype,
                "0",
                "0",
                "0",
                BuildConfig.CHANNEL
        );
    }
}
