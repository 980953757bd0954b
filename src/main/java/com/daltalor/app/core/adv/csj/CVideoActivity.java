/*
 * Runs one rewarded video ad as its own screen. onCreate requests the ad with the current user id,
 * and the SDK then calls onRewardVideoAdLoad, which registers this activity as interaction and
 * download listener and shows the video. Errors and closing go through finishWithResult, which
 * returns state -1 on a load or playback error, and on close returns 1 or 0 depending on the
 * verified reward. Back presses are swallowed, so back does not end the screen.
 */
package com.daltalor.app.core.adv.csj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PrefUtils;
import com.daltalor.app.core.stats.EventTracker;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 激励视频代码位
 */
public class CVideoActivity extends RxAppCompatActivity implements TTAdNative.RewardVideoAdListener,
													TTRewardVideoAd.RewardAdInteractionListener,
													TTAppDownloadListener {
	
	private boolean downloadStarted = false;
	
	/**
	 * Whether the SDK verified the reward; only then does closing the ad report success.
	 */
	private boolean rewardVerified = false;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TTAdManager adManager = TTAdSdk.getAdManager();
		//可选，进入页面时请求可能会出现的权限
		adManager.requestPermissionIfNecessary(this);
		TTAdNative mTTAdNative = adManager.createAdNative(this);
		// Asks for one vertical ad with a 1080x1920 image size and a reward of 10 named 积分,
		// sending the user id from AppUtils with it.
		AdSlot adSlot = new AdSlot.Builder()
						.setCodeId("")
						.setSupportDeepLink(true)
						.setAdCount(1)
						.setImageAcceptedSize(1080, 1920)
						.setRewardName("积分")
						.setRewardAmount(10)
						.setUserID(AppUtils.getUserId(this))
						.setOrientation(TTAdConstant.VERTICAL)
						.build();
		mTTAdNative.loadRewardVideoAd(adSlot, this);
		// 记录激励视频请求次数
		PrefUtils.put(this, "insp_video_flag", PrefUtils.getInt(this, "insp_video_flag") + 1);
	}
	
	@Override
	public void onInstalled(String s, String s1) {
	
	}
	
	@Override
	public void onDownloadPaused(long l, long l1, String s, String s1) {
	
	}
	
	@Override
	public void onIdle() {
	
	}
	
	@Override
	public void onDownloadActive(long l, long l1, String s, String s1) {
		if(!downloadStarted){
			downloadStarted = true;
		}
	}
	
	@Override
	public void onDownloadFinished(long l, String s, String s1) {
	
	}
	
	@Override
	public void onDownloadFailed(long l, long l1, String s, String s1) {
	
	}
	
	@Override
	public void onError(int i, String s) {
		// A load error reports state -1 through the same path as a playback error.
		finishWithResult(-1);
	}
	
	/**
	 * 激励视频缓存成功回调
	 */
	@Override
	public void onRewardVideoCached() {
	}
	
	/**
	 * 激励视频广告位加载成功回调
	 */
	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
		//设置激励视频交互监听
		ad.setRewardAdInteractionListener(this);
		//设置下载监听
		ad.setDownloadListener(this);
		//播放视频广告
		ad.showRewardVideoAd(this);
	}
	
	/**
	 * 激励视频播放页展示回调
	 */
	@Override
	public void onAdShow() {
		// Tracks the show with arguments (2, 0). The bar click below uses (2, 1), and the native
		// and splash helpers pass 1 and 0 as the first argument.
		EventTracker.trackAdEvent(this, 2, 0);
	}
	
	@Override
	public void onAdVideoBarClick() {
		EventTracker.trackAdEvent(this, 2, 1);
	}
	
	/**
	 * Closing the ad reports state 1 once the reward was verified, else 0 (skipped or refused).
	 */
	@Override
	public void onAdClose() {
		finishWithResult(rewardVerified ? 1 : 0);
	}
	
	/**
	 * 播放完成时候会调用
	 */
	@Override
	public void onVideoComplete() {
	
	}
	
	//激励视频播放完成后，返回的激励具体校验结果
	@Override
	public void onRewardVerify(boolean b, int i, String s) {
		// Stores the SDK's verification flag for onAdClose to read, so a later call with false
		// would overwrite an earlier true.
		rewardVerified = b;
	}
	
	/**
	 * 播放视频出错，会调用
	 */
	@Override
	public void onVideoError() {
		finishWithResult(-1);
	}
	
	@Override
	public void onSkippedVideo() {
	
	}
	
	/**
	 * The empty override replaces the default back handling, so back does not finish the activity
	 * while the ad runs.
	 */
	@Override
	public void onBackPressed() {
	
	}
	
	/**
	 * 结束页面并返回状态标志给调用的方法，当请求激励视频，请求结束，播放异常时会调用结束播放页
	 *
	 * @param resultCode 状态标志
	 */
	private void finishWithResult(int resultCode) {
		// Reuses the launching intent, so its extras travel back too. state is -1, 0 or 1, req is
		// 4001, and the result code is 4002 in every case, so the caller must read state to tell
		// the outcomes apart.
		Intent intent = getIntent();
		intent.putExtra("state", resultCode);
		intent.putExtra("req", 4001);
		setResult(4002, intent);
		finish();
	}
	
}
