/* Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
