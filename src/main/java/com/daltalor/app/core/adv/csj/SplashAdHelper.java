/*
 * Loads a splash ad and relays its events to caller interfaces. loadSplashAd asks the SDK for an
 * ad of the given image size within the timeout and reports either onSplashLoaded with a usable ad
 * or onError, turning timeouts and ads without a splash view into code -1. The caller then passes
 * the ad to showSplashAd, which forwards click, show, skip, time-over and first-download events to
 * a CsjSplashListener and tracks shows and clicks.
 */
package com.daltalor.app.core.adv.csj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daltalor.app.core.stats.EventTracker;

import org.jetbrains.annotations.NotNull;

/**
 * Loads and shows the splash ad; the clicked and skipped flags are reset for each splash shown,
 * the downloadStarted flag lives in a process-wide instance and holds across splash shows.
 */
public class SplashAdHelper {
	
	private static SplashAdHelper instance;
	
	private Context context;
	
	private boolean clicked = false;
	private boolean downloadStarted = false;
	private boolean skipped = false;
	
	public SplashAdHelper(Context a) {
		context = a;
	}
	
	/**
	 * The context from the first call is kept: later calls with another context still get the
	 * helper holding the first one.
	 */
	public static SplashAdHelper getInstance(Context a) {
		if(instance == null) {
			instance = new SplashAdHelper(a);
		}
		return instance;
	}
	
	/**
	 * 加载开屏广告
	 *
	 * @param width    广告尺寸
	 * @param height   广告尺寸
	 * @param timeout  拉取广告超时ms
	 * @param callback
	 */
	public void loadSplashAd(int width, int height, int timeout, SplashAdCallback callback) {
		// Returns before any request, so neither callback method is called.
		if(TextUtils.isEmpty("")) {
			return;
		}
		TTAdManager adManager = TTAdSdk.getAdManager();
		TTAdNative mTTAdNative = adManager.createAdNative(context);
		// Only the image size is set, with width and height passed through unchanged and no dp
		// conversion.
		AdSlot adSlot = new AdSlot.Builder()
						.setCodeId("")
						.setSupportDeepLink(true)
						.setImageAcceptedSize(width, height)
						.build();
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				callback.onError(code, message);
			}
			
			@Override
			public void onTimeout() {
				// A timeout uses code -1, the same as a missing ad, so only the message tells them
				// apart.
				callback.onError(-1, "timeout");
			}
			
			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				// An ad without a splash view counts as an error, so onSplashLoaded only receives
				// ads that have one.
				if(ad == null || ad.getSplashView() == null) {
					callback.onError(-1, "adv is null.");
				} else {
					callback.onSplashLoaded(ad);
				}
			}
		}, timeout);
	}
	
	/**
	 * 展示开屏广告
	 *
	 * @param ad
	 * @param listener
	 */
	public void showSplashAd(TTSplashAd ad, @NotNull CsjSplashListener listener) {
		// Each splash ad starts unclicked and unskipped.
		clicked = false;
		skipped = false;
		//设置SplashView的交互监听器
		ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				// Only the first click per splash is forwarded and tracked; repeated clicks are
				// ignored until showSplashAd clears the flag.
				if(!clicked) {
					clicked = true;
					listener.onClicked();
					EventTracker.trackAdEvent(context, 0, 1);
				}
			}
			
			@Override
			public void onAdShow(View view, int type) {
				listener.onShow();
				// Every show call is forwarded and tracked, with no guard.
				EventTracker.trackAdEvent(context, 0, 0);
			}
			
			@Override
			public void onAdSkip() {
				// Marks the skip so that a later onAdTimeOver does not also report onTimeOver.
				skipped = true;
				listener.onSkip();
			}
			
			@Override
			public void onAdTimeOver() {
				if(!skipped) {
					listener.onTimeOver();
				}
			}
		});
		// Only download-type ads get a download listener.
		if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			ad.setDownloadListener(new TTAppDownloadListener() {
				@Override
				public void onIdle() {
				
				}
				
				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
					if(!downloadStarted) {
						listener.onDownloadStarted();
						downloadStarted = true;
					}
				}
				
				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				
				}
				
				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				
				}
				
				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				
				}
				
				@Override
				public void onInstalled(String fileName, String appName) {
				
				}
			});
		}
		
	}
	
	/**
	 * 开屏广告调用回调
	 */
	public interface SplashAdCallback {
		/**
		 * Receives only an ad that is non-null and has a splash view.
		 */
		void onSplashLoaded(TTSplashAd ad);
		
		/**
		 * errCode is the SDK's code, or -1 for a timeout or a missing ad.
		 */
		void onError(int errCode, String errMsg);
	}
}
