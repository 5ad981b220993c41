/*
 * Base for activities: onCreate makes a ToolsPresenter, then calls the hooks in a fixed order:
 * initAttr before setContentView(setLayout()), then initVar, initView and initAction. Each hook
 * can rely on what the earlier ones set up. dismissDialog closes the shared dialog only when it
 * exists and is showing.
 */
package com.galdavex.yiciyuan.ui.tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.galdavex.yiciyuan.presenter.ToolsPresenter;

public abstract class BaseActivity extends Activity {
    protected ToolsPresenter toolsPresenter;
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolsPresenter=new ToolsPresenter(this);
        initAttr();
        setContentView(setLayout());
        initVar();
        initView();
        initAction();
    }

    public abstract void initAttr();
    public abstract int setLayout();
    public abstract void initVar();
    public abstract void initView();
    public abstract void initAction();
    public abstract void reloadData();

    public void dismissDialog() {
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
