/* Small replacement for SmartRefreshLayout 1.x (no registry serves it; the served 2.x needs the support library): pull down to refresh, pull up or reach the end to load more, with the 1.x API its callers use. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
