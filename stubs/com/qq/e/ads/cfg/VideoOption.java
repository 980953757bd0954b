/* Stand-in for the GDT (Tencent com.qq.e) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * These settings are dropped, unlike GDT's builder, which keeps them.
         */
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { return this; }
        public Builder setDetailPageMuted(boolean muted) { return this; }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
