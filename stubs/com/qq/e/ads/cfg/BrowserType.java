/* Stand-in for the GDT (Tencent com.qq.e) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default
}
