/* Stand-in for the GDT (Tencent com.qq.e) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

/** loadAD answers on the main thread with GDT's "no ad" error. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NativeExpressAD.NO_AD, "no ad")));
    }

    public void showAD() {
    }
}
