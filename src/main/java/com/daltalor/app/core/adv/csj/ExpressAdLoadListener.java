/*
 * Folds the SDK's load results into two hooks: an error or a null or empty list becomes
 * onLoadFailed, and any non-empty list goes to onAdLoaded, so subclasses never see an empty list.
 */
package com.daltalor.app.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 加载回调
 */
public abstract class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
	
	@Override
	public void onError(int code, String message) {
		onLoadFailed();
	}
	
	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		if(null == ads || ads.size() <= 0) {
			onLoadFailed();
		} else {
			onAdLoaded(ads);
		}
	}
	
	/**
	 * 加载完成回调
	 *
	 * @param ads
	 */
	protected abstract void onAdLoaded(List<TTNativeExpressAd> ads);
	
	/**
	 * 加载失败
	 */
	protected abstract void onLoadFailed();
}
