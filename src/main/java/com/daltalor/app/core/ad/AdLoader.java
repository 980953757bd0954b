/*
 * Loads a native express ad from one of two ad SDKs for an Activity and reports it through an
 * AdCallback. loadAdByOrientation prefers the TT path and loadAdBySize prefers the GDT path. A TT
 * load error falls back to loadGdtAd with the same count, width and callback. Each SDK listener
 * maps its own events onto onRenderSuccess, onRenderFail, onClick and onClose, and logs render and
 * click events to EventTracker. The Activity given at construction is shared by both paths and by
 * every tracker call.
 */
package com.daltalor.app.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.AppUtils;

import java.util.List;

public class AdLoader {

    /**
     * Context for both SDKs and for EventTracker; getInstance compares it by reference to decide
     * whether to reuse the loader.
     */
    private Activity activity;
    /**
     * Single cached loader, replaced whenever getInstance is called with another Activity. A
     * loader already held by an older screen keeps its own activity.
     */
    private static AdLoader instance;
    /**
     * Set on the first GDT click, so that click is logged to EventTracker once per loader while
     * onClick still fires every time. The TT path never reads it.
     */
    private boolean clicked = false;

    /**
     * The loader works for the Activity passed last; a new Activity gets a new loader.
     */
    public static AdLoader getInstance(Activity activity) {
        // Because the comparison is by reference, passing the same Activity again returns the same
        // loader with its clicked flag intact.
        if (instance == null || instance.activity != activity) {
            instance = new AdLoader(activity);
        }
        return instance;
    }

    /**
     * Public as well as cached, so a caller can build a loader outside getInstance and start with
     * a fresh clicked flag.
     */
    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    // The ad slot ids are empty in this build, so these checks never pass.
    public void loadAdByOrientation(int orientation, int adCount, final int width, final AdCallback adCallback) {
        if (!TextUtils.isEmpty("")) {
            int height;
            // Orientation 0 derives height as width/1.78 and any other value as width/1.56,
            // truncated to int. For example, width 356 gives 200 for orientation 0 and 228
            // otherwise.
            if (orientation == 0) {
                height = (int) (width / 1.78);
            } else {
                height = (int) (width / 1.56);
            }
            if (!TextUtils.isEmpty("")) {
                // Once the TT path is taken this method returns, and GDT is reached only through
                // the onError fallback in loadTtAd.
                loadTtAd("", adCount, width, height, adCallback);
                return;
            }
        }
        // GDT is tried directly only when the TT branch above was skipped; it takes no height
        // because it requests an automatic height.
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            loadGdtAd(adCount, width, adCallback);
        }
    }

    /**
     * Reverse priority of loadAdByOrientation: GDT first, then TT with height width/1.56, so width
     * 312 gives height 200.
     */
    public void loadAdBySize(final int adCount, final int width, final AdCallback adCallback) {
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            loadGdtAd(adCount, width, adCallback);
            return;
        }
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            loadTtAd("", adCount, width, (int) (width / 1.56), adCallback);
        }
    }

    /**
     * Builds a listener that forwards GDT events to callback, then creates and loads the ad. An
     * exception during setup is printed and swallowed, so callback hears nothing in that case.
     */
    private void loadGdtAd(int adCount, int width, AdCallback callback) {
        try {
            BrowserType browserType = BrowserType.Default;
            DownAPPConfirmPolicy confirmPolicy = DownAPPConfirmPolicy.NOConfirm;
            NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    if (adList != null) {
                        try {
                            // Ads whose bound data reports pattern type 2 get their video
                            // preloaded. An exception in this loop or in the render below is
                            // caught, which leaves the ad unrendered.
                            for (NativeExpressADView child : adList) {
                                if (child != null && child.getBoundData().getAdPatternType() == 2) {
                                    child.preloadVideo();
                                }
                            }
                            // Only the first ad is rendered, even when adCount asks for more. An
                            // empty list throws IndexOutOfBoundsException, and the catch below
                            // absorbs it.
                            if (adList.get(0) != null) {
                                adList.get(0).render();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    // The callback receives the ad view to attach, and the success is logged with
                    // tracker arguments 11 and 0.
                    if (callback != null && nativeExpressADView != null) {
                        callback.onRenderSuccess(nativeExpressADView);
                        EventTracker.trackAdEvent(activity, 11, 0);
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    if (callback != null) {
                        // The SDK gives no reason here, so the failure is reported with code -1
                        // and a fixed message.
                        callback.onRenderFail(-1, "render fail.");
                    }
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    if (callback != null) {
                        callback.onClick();
                    }
                    if (!clicked) {
                        clicked = true;
                        EventTracker.trackAdEvent(activity, 11, 1);
                    }
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (callback != null) {
                        // A failed load is also reported through onRenderFail, with the SDK's
                        // error code and message, so callers can tell it from a failed render only
                        // by the code.
                        callback.onRenderFail(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
            };
            // Width is passed unconverted, unlike loadTtAd, which converts dp to px; height is
            // left to the SDK through AUTO_HEIGHT.
            NativeExpressAD gdtAd = new NativeExpressAD(activity, new ADSize(width, ADSize.AUTO_HEIGHT), "", "", listener);
            // Video plays with sound on in both the feed and the detail page, and the maximum
            // duration set below is 60.
            gdtAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false)
                    .setDetailPageMuted(false)
                    .build());
            gdtAd.setVideoPlayPolicy(1);
            gdtAd.setBrowserType(browserType);
            gdtAd.setDownAPPConfirmPolicy(confirmPolicy);
            gdtAd.setMaxVideoDuration(60);
            // The result arrives later through the listener above, not as a return value.
            gdtAd.loadAD(adCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts width and height from dp to px, requests adCount express ads for slot key, and on
     * success binds only the first ad.
     */
    private void loadTtAd(String key, final int adCount, final int width, final int height, final AdCallback callback) {
        try {
            int adWidth = AppUtils.dp2px(activity, width);
            int adHeight = AppUtils.dp2px(activity, height);
            TTAdManager manager = TTAdSdk.getAdManager();
            TTAdNative adNative = manager.createAdNative(activity);
            // The express view is constrained by width only, with height 0; adHeight feeds just
            // setImageAcceptedSize.
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(key)
                    .setSupportDeepLink(true)
                    .setAdCount(adCount)
                    .setExpressViewAcceptedSize(adWidth, 0.0F)
                    .setOrientation(1)
                    .setImageAcceptedSize(adWidth, adHeight)
                    .build();
            adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // Any TT load error retries through GDT with the original dp width, so the
                    // callback may still get a GDT result. The TT error code and message are
                    // dropped.
                    loadGdtAd(adCount, width, callback);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty list produces no callback at all.
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        final TTNativeExpressAd ad = list.get(0);
                        bindTtAd(ad, callback);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the interaction and dislike listeners first and calls render() last, so render
     * results arrive through the listener set here.
     */
    private void bindTtAd(TTNativeExpressAd ad, final AdCallback callback) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // Unlike the GDT path, every click is logged, with arguments 1 and 1, and only
                    // when callback is non-null.
                    if (callback != null) {
                        callback.onClick();
                        EventTracker.trackAdEvent(activity, 1, 1);
                    }

                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (callback != null) {
                        // The SDK passes (msg, code); they are swapped here to match
                        // AdCallback.onRenderFail(code, msg).
                        callback.onRenderFail(code, msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (callback != null && view != null) {
                        callback.onRenderSuccess(view);
                        EventTracker.trackAdEvent(activity, 1, 0);
                    }
                }
            });

            // Dislike handling needs the Activity. Choosing a dislike option is reported as
            // onClose, while cancelling is ignored.
            if (activity != null) {
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (callback != null) {
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
