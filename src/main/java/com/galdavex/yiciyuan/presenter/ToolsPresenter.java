/*
 * Shared request path for presenters: post turns name/value pairs into a form body, adds the
 * stored token as a header, and sends it asynchronously to BASE_URL plus a path on one static
 * OkHttpClient. Gson parses the body into the requested BaseBean subtype. Code 200 goes to the
 * success consumer and any other code to the fail handler, which subclasses may replace.
 * loadingInitialSystemInfo keeps the system info in MyApp for later screens.
 */
package com.galdavex.yiciyuan.presenter;

import android.content.Context;

import com.galdavex.yiciyuan.bean.BaseBean;
import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.SpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ToolsPresenter {
    /** The backend: its stand-in on this machine. */
    public static final String BASE_URL="http://127.0.0.1:8731/";
    private static final OkHttpClient client=new OkHttpClient();
    private final Context context;
    /**
     * Default handler drops refused answers; LoadingPresenter swaps in its view's fail.
     */
    protected BiConsumer<Integer, String> fail=(code, message) -> {};

    public ToolsPresenter(Context context) {
        this.context=context;
    }

    public void loadingInitialSystemInfo(String manufacturer, String model, String packageName, String channel, int type) {
        systemInfo(bean -> MyApp.systemInfoBean=bean, manufacturer, model, packageName, channel);
    }

    protected void systemInfo(Consumer<SystemInfoBean> success, String manufacturer, String model, String packageName, String channel) {
        post("system/info", SystemInfoBean.class, success,
                "manufacturer", manufacturer, "model", model, "package", packageName, "channel", channel);
    }

    /** Posts form (name, value, ...) and the token. */
    protected <T extends BaseBean<?>> void post(String path, Class<T> type, Consumer<T> success, String... form) {
        FormBody.Builder body=new FormBody.Builder();
        // Reads pairs two at a time; an odd count such as ("a", "1", "b") throws
        // ArrayIndexOutOfBoundsException at form[3].
        for (int i=0;i<form.length;i+=2){
            body.add(form[i], form[i+1]);
        }
        client.newCall(new Request.Builder().url(BASE_URL+path).header("token", SpUtils.getString(context, "TOKEN")).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the code field in the body decides success; the HTTP status is not read.
                T bean=new Gson().fromJson(response.body().string(), type);
                if (bean.getCode()==200){
                    success.accept(bean);
                }else {
                    fail.accept(bean.getCode(), bean.getMessage());
                }
            }
        });
    }
}
