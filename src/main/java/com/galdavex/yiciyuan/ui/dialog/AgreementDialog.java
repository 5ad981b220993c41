/*
 * Alert dialog showing the given text, with one positive button that dismisses it.
 */
package com.galdavex.yiciyuan.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class AgreementDialog extends AlertDialog {
    public AgreementDialog(Context context, String text) {
        super(context);
        setMessage(text);
        setButton(BUTTON_POSITIVE, "关闭", (dialog, which) -> dismiss());
    }
}
