package cj.mobile.listener;

/** Stand-in for the ad SDK's init callbacks. */
public interface CJInitListener {
    void initSuccess();
    void initFailed(String error);
}
