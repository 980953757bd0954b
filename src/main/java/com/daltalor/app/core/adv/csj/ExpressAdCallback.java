/*
 * Optional hooks for template ad events. Every method has an empty default, so subclasses override
 * only what they need, and NativeExpressAdHelper calls them from its per-ad listener.
 */
package com.daltalor.app.core.adv.csj;

import android.view.View;

public abstract class ExpressAdCallback {
	
	/**
	 * item点击回调
	 */
	protected void onClicked(){
	
	}
	
	/**
	 * 渲染成功回调
	 * @param adContainer
	 */
	protected void onRenderSuccess(View adContainer){
	
	}
	
	/**
	 * 渲染失败回调
	 */
	protected void onRenderFailed(){
	
	}
	
	/**
	 * 点击关闭的时候回调
	 */
	protected void onDislike(){
	
	}
	
	/**
	 * 点击广告下载了就会回调
	 */
	protected void onDownloadStarted(){
	
	}
}
