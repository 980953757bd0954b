/* Small replacement for youth Banner 1.4 (no registry serves 1.x; the served 2.x has another API): an image pager fed by an ImageLoader, with the 1.4 calls its callers use. */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
