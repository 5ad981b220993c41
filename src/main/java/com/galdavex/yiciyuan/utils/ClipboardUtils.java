/*
 * Puts text on the system clipboard as a plain-text clip under the given label, replacing the
 * current primary clip.
 */
package com.galdavex.yiciyuan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void clip(Context context, String text, String label) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
