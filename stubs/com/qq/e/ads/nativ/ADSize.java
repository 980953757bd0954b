/* Stand-in for the GDT (Tencent com.qq.e) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are dropped; GDT's ADSize keeps them.
     */
    public ADSize(int width, int height) {
    }
}
