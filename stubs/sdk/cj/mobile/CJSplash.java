/*
 * On the main looper, adds a placeholder view reporting load, show and taps; 3 s later removes it
 * and reports close.
 */
package cj.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad SDK's splash ad: a plain placeholder that reports show and taps, and closes itself after 3 s. */
public class CJSplash {
    private final Handler handler=new Handler(Looper.getMainLooper());
    private TextView view;

    public void loadAd(Activity activity, ViewGroup container, String adId, Listener listener) {
        handler.post(() -> {
            view=new TextView(activity);
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLUE);
            view.setOnClickListener(v -> listener.onClick());
            container.addView(view);
            listener.onLoad();
            listener.onShow();
            handler.postDelayed(() -> {
                destroy();
                listener.onClose();
            }, 3000);
        });
    }

    public int getEcpm() {
        return 100;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (view!=null){
            ((ViewGroup) view.getParent()).removeView(view);
            view=null;
        }
    }

    public interface Listener {
        void onLoad();
        void onShow();
        void onError(String code, String message);
        void onClick();
        void onClose();
    }
}
