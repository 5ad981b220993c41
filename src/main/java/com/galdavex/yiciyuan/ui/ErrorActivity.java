/*
 * An error screen whose button copies the support QQ number to the clipboard. Setup also asks the
 * tools presenter to reload the initial system info, passing the device manufacturer, model,
 * package name, channel and a final 0.
 */
package com.galdavex.yiciyuan.ui;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.galdavex.yiciyuan.BuildConfig;
import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.ui.tools.BaseActivity;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.ClipboardUtils;

public class ErrorActivity extends BaseActivity {
    private Button button;
    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        button=findViewById(R.id.button);
    }

    @Override
    public void initAction() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // systemInfoBean is only filled once LoadingActivity receives system info, so a
                // tap before that copies nothing instead of dereferencing null.
                if (MyApp.systemInfoBean!=null){
                    ClipboardUtils.clip(ErrorActivity.this,MyApp.systemInfoBean.getData().getSystem().getQq(),"客服QQ");
                }

            }
        });
        toolsPresenter.loadingInitialSystemInfo(
                Build.MANUFACTURER,
                Build.MODEL,
                getPackageName(),
                BuildConfig.CHANNEL,
                0
        );
    }

    @Override
    public void reloadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_error;
    }

    @Override
    public void initAttr() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();
    }

}
