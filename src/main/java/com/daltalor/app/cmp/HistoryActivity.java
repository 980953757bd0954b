/*
 * Lists the user's browsing history from WareDao and lets them open, delete or clear entries. An
 * asynchronous query's callback stores the rows in What and hands them to the adapter. Every click
 * maps an adapter position back into What, so What and the adapter must hold the same list.
 * Deleting one entry or clearing all writes through WareDao and then refreshes the list; the
 * top-right icon opens a popup with one clear-all entry.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.daltalor.app.cmp.adapter.HistoryAdapter;
import com.daltalor.app.cmp.adapter.MenuAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.dao.WareDao;
import com.daltalor.app.core.dialog.PopupHelper;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.stats.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements OnItemClickListener, OnItemChildClickListener {

  ImageView mBack;
  ImageView menu;
  SmartRefreshLayout mRefreshLayout;
  RecyclerView mRecyclerView;
  private HistoryAdapter adapter;
  private WareDao hisManager;
  /**
   * Current rows, null when history is empty or cleared; indices match adapter positions.
   */
  private List<WareBean> What;
  private View emptyView;
  // 弹出菜单
  private PopupHelper popupMenu;
  private View menuView;

  /**
   * Any child click in the popup menu clears all history, whatever the position, then closes the
   * popup.
   */
  private OnItemChildClickListener menuItemClickListener = (adapter, view, position) -> {
    clearHistory();
    if (popupMenu != null)
      popupMenu.dismiss();
  };

  private void clearHistory() {
    try {
      if (hisManager != null) {
        // Stored rows are removed first, then What and the adapter are emptied and the empty
        // status is shown; an exception is printed and skips the remaining steps.
        hisManager.clearBrowsed();
        What = null;
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        showStatus(View.VISIBLE, STATUS_EMPTY, "没有浏览记录");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
    private void loadHistory(){
        hisManager.queryBrowsed(new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> data) {
                // Called back from the WareDao query; a null or empty result sets What to null and
                // shows the empty status before the adapter is refreshed.
                if (data != null && data.size() > 0) {
                    What = data;
                } else {
                    What = null;
                    showStatus(View.VISIBLE, STATUS_EMPTY, "没有浏览记录");

                }
              adapter.setNewData(What);
              adapter.notifyDataSetChanged();
            }
        });
    }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_history;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The adapter starts from What and is refilled through setNewData each time history loads.
    adapter = new HistoryAdapter(R.layout.layout_hist_list_item, What);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setAnimationFirstOnly(true);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
    mRecyclerView.setAdapter(adapter);
    adapter.setNewData(null);
    adapter.setEmptyView(emptyView);
  }

  @Override
  protected void initData() {
    super.initData();
    this.hisManager = new WareDao();
    loadHistory();
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    // With unitSize 120, the back button is 72 pixels square with 15 pixels of margin and padding,
    // and the menu icon is 60 square with a 40 pixel right margin.
    int padding = unitSize / 8;
    int backSize = unitSize * 3 / 5;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backSize, backSize);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.setMargins(padding, padding, padding, padding);
    mBack.setLayoutParams(layoutParams);
    mBack.setPadding(padding, padding, padding, padding);
    layoutParams = new RelativeLayout.LayoutParams(unitSize / 2, unitSize / 2);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.setMargins(0, 0, unitSize / 3, 0);
    menu.setLayoutParams(layoutParams);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // emptyView is built here and handed to the adapter in initViews.
    emptyView = createEmptyView(mRefreshLayout);
    showStatus(View.VISIBLE, STATUS_EMPTY, "没有浏览记录");

    // The menu view is inflated once and reused by every showMenu call.
    menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
    RecyclerView recyclerView = menuView.findViewById(R.id.menu_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<String> menus = new ArrayList<>();
    menus.add("清除全部");
    BaseQuickAdapter<String, BaseVH> menuAdapter1 = new MenuAdapter(R.layout.layout_menu_item, menus);
    menuAdapter1.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    menuAdapter1.setAnimationFirstOnly(true);
    menuAdapter1.setOnItemChildClickListener(menuItemClickListener);
    recyclerView.setAdapter(menuAdapter1);

  }


  public void onClicked(View view) {
    if (view.getId() == R.id.history_back) {
      finish();
    } else if (view.getId() == R.id.history_menu) {
      showMenu();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    deleteItem(position);
  }

  private void showMenu() {
    popupMenu = new PopupHelper(this, menuView);
    // The popup is half the screen wide; with screenWidth 1080 and unitSize 120, the x offset is
    // -540 + 60 = -480 and the y offset is 60.
    popupMenu.setWidth(screenWidth / 2);
    popupMenu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    popupMenu.setDimAmount(0.5f);
    popupMenu.setGravity(Gravity.BOTTOM);
    popupMenu.setAnchor(menu);
    popupMenu.setXOffset(-screenWidth / 2 + unitSize / 2);
    popupMenu.setYOffset(unitSize / 2);
    popupMenu.show();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Position indexes What directly, so it must match the adapter data; the sid is reported
    // twice, with 1 and then 0, before the detail screen opens with the converted bean as JSON in
    // the data extra.
    WareBean wareBean = What.get(position);
    ErrorReporter.reportCode1700(1,wareBean.getSid());
    ErrorReporter.reportCode1700(0,wareBean.getSid());
    Intent intent = new Intent(this, DetailActivity.class);
    intent.putExtra("data", JSON.toJSONString(WareBean.parse(wareBean)));
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (adapter != null) {
      // Rebinds the visible rows on return without querying WareDao again.
      adapter.notifyDataSetChanged();
    }
  }

  private void deleteItem(int position) {
    try {
      WareBean bean = What.get(position);
      // Marks the entry as not browsed and reloads the whole list in the callback; a null What or
      // stale position throws and is only printed.
      hisManager.setBrowsed(bean.getSid(), false, () -> loadHistory());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
