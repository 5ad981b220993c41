/*
 * Loading-screen requests: each public method posts one form to a backend path through
 * ToolsPresenter.post. When the answer's code is 200, the parsed bean goes to the matching
 * LoadingView method. Any other code reaches view.fail through the handler set in the constructor.
 * Both kinds of callback run on OkHttp's callback thread, so the view gets them off the main
 * thread.
 */
package com.galdavex.yiciyuan.presenter;

import android.content.Context;

import com.galdavex.yiciyuan.bean.AgreementBean;
import com.galdavex.yiciyuan.bean.ComicListBean;
import com.galdavex.yiciyuan.bean.ResultBean;
import com.galdavex.yiciyuan.bean.ResultBean2;
import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.bean.UserInfoBean;

public class LoadingPresenter extends ToolsPresenter {
    private final LoadingView view;

    public LoadingPresenter(Context context, LoadingView view) {
        super(context);
        this.view=view;
        // Replaces the base class's no-op handler, and is set before any post can run, so refused
        // answers reach the view.
        fail=view::fail;
    }

    public void getToken(String deviceId, String manufacturer, String model, String channel) {
        post("user/token", ResultBean.class, view::userTokenSuccess,
                "deviceId", deviceId, "manufacturer", manufacturer, "model", model, "channel", channel);
    }

    public void getHomeSelectedList() {
        post("home/selected", ComicListBean.class, view::homeSelectedList);
    }

    /**
     * Same system/info request as the base class's overload, but the bean goes to the view instead
     * of MyApp.systemInfoBean.
     */
    public void loadingInitialSystemInfo(String manufacturer, String model, String packageName, String channel) {
        systemInfo(view::loadingInitialSystemInfo, manufacturer, model, packageName, channel);
    }

    public void getFindUserInfo() {
        post("user/info", UserInfoBean.class, view::findUserInfo);
    }

    /** The backend keeps 4 of the 15 fields. */
    public void adInfo(String... fields) {
        // Reads indices 6, 9, 10 and 14 only, so a call with fewer than 15 values throws
        // ArrayIndexOutOfBoundsException before any request is made.
        post("ad/info", ResultBean.class, view::adInfo,
                "ecpm", fields[6], "uid", fields[9], "type", fields[10], "channel", fields[14]);
    }

    public interface LoadingView {
        void userTokenSuccess(ResultBean result);
        void homeSelectedList(ComicListBean comicListBean);
        void loadingInitialSystemInfo(SystemInfoBean result);
        void findUserInfo(UserInfoBean userInfoBean);
        void getAgreement(AgreementBean agreementBean, int type);
        void getAdGrouping(ResultBean2 resultBean2, String adid);
        void adInfo(ResultBean result);
        void fail(int code, String msg);
    }
}
