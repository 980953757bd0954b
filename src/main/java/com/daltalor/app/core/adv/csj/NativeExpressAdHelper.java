/*
 * Requests template ads and wires their events to an ExpressAdCallback. loadAd picks a height from
 * the ad type's aspect ratio, and requestAd converts the dp sizes to pixels and hands the
 * ExpressAdLoadListener to the SDK. The caller then passes each loaded ad to renderAd, which makes
 * a separate helper per ad so that click, render, dislike and first-download events reach that
 * ad's callback, with clicks and render successes also tracked. The instance from getInstance only
 * loads and renders: its callback stays null, so its event methods do nothing.
 */
package com.daltalor.app.core.adv.csj;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.stats.EventTracker;

public class NativeExpressAdHelper implements TTNativeExpressAd.ExpressAdInteractionListener,
													TTAppDownloadListener,
													TTAdDislike.DislikeInteractionCallback {
	
	private static NativeExpressAdHelper instance;
	
	/**
	 * Serves as the context for dp conversion, ad creation, dislike dialogs and event tracking.
	 */
	private Activity activity;
	
	private boolean downloadStarted = false;
	
	private ExpressAdCallback callback;
	
	public NativeExpressAdHelper(Activity a) {
		activity = a;
	}
	
	/**
	 * The helper works for the activity passed last; a new activity gets a new helper.
	 */
	public static NativeExpressAdHelper getInstance(Activity activity) {
		if(instance == null || instance.activity != activity) {
			instance = new NativeExpressAdHelper(activity);
		}
		return instance;
	}
	
	/**
	 * 请求广告
	 *
	 * @param adType       广告类型,决定宽高比
	 * @param requestCount 请求广告数量
	 * @param containerW   展示区域宽度(单位dp)
	 * @param listener     请求回调
	 */
	public void loadAd(int adType, final int requestCount, int containerW, ExpressAdLoadListener listener) {
		int height = 0;
		String adId = "";
		switch(adType) {
			case 0:
				// Type 0 uses a 1.78 width-to-height ratio and type 1 uses 1.56, truncated to int;
				// for example, containerW 360 dp gives 202 dp or 230 dp. Other types get height 0.
				height = (int) (containerW / 1.78);
				break;
			case 1:
				height = (int) (containerW / 1.56);
				break;
			default:
				height = 0;
		}
		// Returns when no code id is set, and the listener receives neither onAdLoaded nor
		// onLoadFailed.
		if(TextUtils.isEmpty(adId)) {
			return;
		}
		requestAd(adId, requestCount, containerW, height, listener);
	}
	
	/**
	 * 请求广告
	 *
	 * @param mCodeId
	 * @param mRequestCount
	 * @param widthDP
	 * @param heightDP
	 * @param listener
	 */
	private void requestAd(String mCodeId, final int mRequestCount, int widthDP, int heightDP, ExpressAdLoadListener listener) {
		
		try {
			// Sizes arrive in dp and are converted to pixels with AppUtils.dp2px before the slot
			// is built.
			int W = AppUtils.dp2px((Context) activity, (float) widthDP);
			int H = AppUtils.dp2px((Context) activity, (float) heightDP);
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
			AdSlot adSlot = new AdSlot.Builder()
							.setCodeId(mCodeId)
							.setSupportDeepLink(true)
							.setAdCount(mRequestCount)
							.setExpressViewAcceptedSize(W, 0)
							.setOrientation(TTAdConstant.VERTICAL)
							.setImageAcceptedSize(W, H)
							.build();
			mTTAdNative.loadNativeExpressAd(adSlot, listener);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 渲染模板广告
	 *
	 * @param mTTAd
	 * @param expressCallback
	 */
	public void renderAd(TTNativeExpressAd mTTAd, ExpressAdCallback expressCallback) {
		// A null ad is ignored without any callback.
		if(null == mTTAd) {
			return;
		}
		try {
			// Each ad gets a listener of its own, so its events reach its own callback.
			NativeExpressAdHelper listener = new NativeExpressAdHelper(activity);
			listener.callback = expressCallback;
			mTTAd.setExpressInteractionListener(listener);
			// The dislike callback needs the activity; it is not set when the activity is null, so
			// those ads never report onDislike.
			if(null != activity) {
				mTTAd.setDislikeCallback(activity, listener);
			}
			// Only download-type ads get the download listener, so onDownloadStarted can only fire
			// for them.
			if(mTTAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
				mTTAd.setDownloadListener(listener);
			}
			// The render outcome arrives at onRenderSuccess or onRenderFail on the per-ad
			// listener.
			mTTAd.render();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**** TTNativeExpressAd.ExpressAdInteractionListener Begin ****/
	
	@Override
	public void onAdClicked(View view, int type) {
		// The click is forwarded and tracked as (1, 1) only when renderAd was given a non-null
		// callback.
		if(callback != null) {
			callback.onClicked();
			EventTracker.trackAdEvent(activity, 1, 1);
		}
	}
	
	@Override
	public void onAdShow(View view, int type) {
	
	}
	
	@Override
	public void onRenderSuccess(View view, float width, float height) {
		// A render success is forwarded and tracked as (1, 0) under the same callback condition;
		// render failures below are forwarded but not tracked.
		if(callback != null) {
			callback.onRenderSuccess(view);
			EventTracker.trackAdEvent(activity, 1, 0);
		}
	}
	
	@Override
	public void onRenderFail(View view, String msg, int code) {
		if(callback != null) {
			callback.onRenderFailed();
		}
	}
	
	/**** TTNativeExpressAd.ExpressAdInteractionListener End****/
	
	/**** DislikeInteractionCallback Begin ****/
	@Override
	public void onSelected(int position, String value) {
		// Any selected dislike reason reports onDislike, and position and value are ignored.
		if(callback != null) {
			callback.onDislike();
		}
	}
	
	@Override
	public void onCancel() {
		
	}
	/**** DislikeInteractionCallback End ****/
	
	/**** TTAppDownloadListener Begin ****/
	@Override
	public void onIdle() {
	
	}
	
	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		// downloadStarted is never reset, so onDownloadStarted fires once per rendered ad.
		if(!downloadStarted) {
			downloadStarted = true;
			if(callback != null) {
				callback.onDownloadStarted();
			}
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
	/**** TTAppDownloadListener End ****/
	
}
