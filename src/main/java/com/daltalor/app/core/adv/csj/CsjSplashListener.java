package com.daltalor.app.core.adv.csj;

/**
 * What SplashAdHelper.showSplashAd reports of a shown splash ad.
 */
public interface CsjSplashListener {
    void onClicked();

    void onShow();

    /**
     * onSkip and onTimeOver are reported as separate endings.
     */
    void onSkip();

    void onTimeOver();

    void onDownloadStarted();
}
