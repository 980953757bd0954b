/* Stand-in for the GDT (Tencent com.qq.e) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        // Always 0 here, unlike GDT.
        return () -> 0;
    }

    public void preloadVideo() {
    }

    public void render() {
    }

    public interface AdData {
        int getAdPatternType();
    }
}
