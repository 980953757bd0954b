/* Small replacement for GSYVideoPlayer (no registry serves it): a player view over the platform VideoView with the calls its callers use. */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url);
}
