/*
 * Lists the user's collected items from WareDao in a one-column list, with per-item share and
 * cancel buttons and a popup menu whose single entry clears every item. Data flows from
 * loadCollections into wareList and the adapter, and each change resets both together, so adapter
 * positions always index wareList. Sharing uses an item's stored link and token when both are
 * present; otherwise it converts the item through ShopApi, saves the results with updateLinks and
 * then opens ShareDialog. The dialog's buttons copy the token or a link, or open
 * ShareBaobeiActivity on one of three channels.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.daltalor.app.cmp.adapter.CollectionAdapter;
import com.daltalor.app.cmp.adapter.MenuAdapter;
import com.daltalor.app.core.http.api.ShopApi;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.convert.ConvertBean;
import com.daltalor.app.core.callback.ConvertCallback;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.dao.WareDao;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.net.SimpleCallback;
import com.daltalor.app.core.dialog.LoadingDialog;
import com.daltalor.app.core.dialog.PopupHelper;
import com.daltalor.app.core.dialog.ShareDialog;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.view.dialog.DialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the collection adapter's item and child click listener; onClick is not an override and
 * routes the back and menu views by id.
 */
public class CollectActivity extends BaseActivity implements com.chad.library.adapter.base.listener.OnItemClickListener, com.chad.library.adapter.base.listener.OnItemChildClickListener {

    ImageView mBack;
    ImageView mMenu;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private View menuView;
    /**
     * Any child click in the menu clears everything regardless of position, since the menu holds
     * one entry; the popup is then dismissed if one was shown.
     */
    private com.chad.library.adapter.base.listener.OnItemChildClickListener menuItemClickListener = (adapter, view, position) -> {
        refreshCollection();

        if (this.menuPopup != null) {
            this.menuPopup.dismiss();
        }
    };

    private View emptyView;
    private WareDao collectionManager;
    private List<WareBean> wareList;
    private CollectionAdapter collectionAdapter;
    private LoadingDialog loadingDialog;
    private PopupHelper menuPopup;

    private void dismissLoading() {
        // Does nothing before the first showLoading.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 全部取消
     */
    private void refreshCollection() {
        try {
            // The database is cleared first, then wareList and the adapter together, so a later
            // click cannot index a stale list; any exception is only printed, leaving the list as
            // it was.
            if (collectionManager != null) {
                collectionManager.clearCollected();
                wareList = null;
                collectionAdapter.setNewData(null);
                collectionAdapter.notifyDataSetChanged();
                showStatus(View.VISIBLE, STATUS_EMPTY, "没有收藏的宝贝");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadCollections() {
        // The query answers through a callback; the adapter and wareList are updated only there.
        collectionManager.queryCollected(new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> list) {
                // A null or empty result becomes a null list plus the empty status, so zero stored
                // rows leave the adapter showing its empty view.
                if (list != null && list.size() > 0) {
                    wareList = list;
                } else {
                    wareList = null;
                    showStatus(View.VISIBLE, STATUS_EMPTY, "没有收藏的宝贝");
                }
                collectionAdapter.setNewData(wareList);
                collectionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showLoading() {
        // Each call creates a new dialog and replaces the reference, so dismissLoading only
        // reaches the most recent one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void showMenuPopup() {
        menuPopup = new PopupHelper(this, menuView);
        // Width is half the screen; with screenWidth 1080 and unitSize 144 the popup is 540 wide,
        // shifted by x -468 and y 72 from the menu icon.
        menuPopup.setWidth(screenWidth / 2);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setDimAmount(0.5f);
        menuPopup.setGravity(Gravity.BOTTOM);
        menuPopup.setAnchor(mMenu);
        menuPopup.setXOffset(-screenWidth / 2 + unitSize / 2);
        menuPopup.setYOffset(unitSize / 2);
        menuPopup.show();
    }

    private void dismissLoadingAfterDelay() {
        // dismissLoading runs from onStart; the subscription is bound to ActivityEvent.STOP so it
        // is disposed when the activity stops.
        AppUtils.countDown(5, new SimpleCallback<Long>() {
            @Override
            public void onStart() {
                dismissLoading();
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(Long data) {

            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Built with whatever wareList holds at this moment, which may be null; later data arrives
        // through setNewData.
        collectionAdapter = new CollectionAdapter(R.layout.layout_coll_list_item, wareList);
        collectionAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.AlphaIn);
        collectionAdapter.setAnimationFirstOnly(true);
        collectionAdapter.setOnItemClickListener(this);
        collectionAdapter.setOnItemChildClickListener(this);
        // Refresh and load-more are both off because one query returns the whole collection.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        // One DAO for the activity's lifetime, closed in onDestroy.
        collectionManager = new WareDao();
        wareList = new ArrayList<>();
        // wareList starts as an empty list and is replaced when the query returns.
        loadCollections();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes follow unitSize: for 160 the padding is 20, the back icon 96 square, the menu icon
        // 80 square with a right margin of 53.
        final int padding = unitSize / 8;
        final int iconSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(layoutParams);
        mBack.setPadding(padding, padding, padding, padding);


        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(unitSize / 2, unitSize / 2);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuParams.setMargins(0, 0, unitSize / 3, 0);

        mMenu.setLayoutParams(menuParams);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        emptyView = createEmptyView(mRefreshLayout);
        // The empty status is shown up front and stays until loaded items replace it.
        showStatus(View.VISIBLE, STATUS_EMPTY, "没有收藏的宝贝");

        // Inflated once with no parent; each showMenuPopup call wraps this same view in a new
        // popup.
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);

        RecyclerView menuRecyclerView = menuView.findViewById(R.id.menu_recycler_view);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<String> menuItems = new ArrayList<>();

        menuItems.add("全部取消");

        com.chad.library.adapter.base.BaseQuickAdapter<String, BaseVH> menuAdapter = new MenuAdapter(R.layout.layout_menu_item, menuItems);
        menuAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.SlideInRight);
        menuAdapter.setAnimationFirstOnly(true);
        menuAdapter.setOnItemChildClickListener(menuItemClickListener);

        menuRecyclerView.setAdapter(menuAdapter);

    }


    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.collection_menu) {
            showMenuPopup();
        } else if (id == R.id.collection_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DAO only if initData created it.
        if (collectionManager != null) collectionManager.close();
    }

    @Override
    public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        // Share and cancel buttons are the item's child views; other child ids are ignored.
        if (id == R.id.recyc_collection_share) {
            shareItem(position);
        } else if (id == R.id.recyc_collection_cancel) {
            cancelCollection(position);
        }
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes wareList, which matches the adapter because both are updated
        // together; report code 0 marks opening, 1 sharing and 2 cancelling.
        WareBean ware = wareList.get(position);
        ErrorReporter.reportCode1600(0, ware.getSid());
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(ware)));
        startActivity(intent);
    }

    private void shareItem(int position) {
        // The loading dialog is shown and its delayed dismissal scheduled before any lookup
        // begins.
        showLoading();
        dismissLoadingAfterDelay();
        WareBean ware = wareList.get(position);
        final String token = ware.getCrtoken();
        String link = ware.getCrslink();
        ErrorReporter.reportCode1600(1, ware.getSid());
        // The short link is used if present, otherwise the long one; it and the token must both be
        // non-empty to share directly. Short empty, long x and token t share at once; an empty
        // token always triggers conversion.
        if (!TextUtils.isEmpty(!TextUtils.isEmpty(link) ? link : ware.getCrllink()) && !TextUtils.isEmpty(token)) {
            dismissLoading();
            showShareMenu(WareBean.parse(ware));
        } else {
            final String sid = ware.getSid();
            // Converts by sid; the returned short link, click URL and token are saved with
            // updateLinks, so a later share can skip this call.
            ShopApi.convertPddShop(sid, new ConvertCallback() {
                @Override
                public void onConvert(ConvertBean convert) {
                    final String link = convert.getCoupon_short_url();
                    final String clickUrl = convert.getCoupon_click_url();
                    final String tkl = convert.getTbk_pwd();
                    collectionManager.updateLinks(sid, link, clickUrl, tkl);
                    // Tracking runs only for a non-null link that does not start with the fixed
                    // click prefix.
                    if (link != null && !link.startsWith("https://s.click.taobao.com")) {
                        EventTracker.trackConvert(getApplicationContext(), sid, link);
                    }
                    // The bean shown in the dialog carries the fresh links, so sharing works
                    // without reloading the list.
                    WareBean bean = WareBean.parse(ware);
                    bean.setCrslink(link);
                    bean.setCrllink(clickUrl);
                    bean.setCrtoken(tkl);
                    showShareMenu(bean);
                    dismissLoading();
                }

                @Override
                public void onFailure(int code, Exception e) {
                    dismissLoading();
                    // On failure the dialog is closed and only a toast is shown; nothing is
                    // written to the DAO.
                    AppUtils.showToast("获取图文信息失败");
                }
            });
        }
    }

    private void cancelCollection(int position) {
        try {
            WareBean ware = wareList.get(position);
            // Clears the flag for this sid, then reloads the whole list from the DAO in the
            // completion callback; an out-of-range position is caught and printed.
            collectionManager.setCollected(ware.getSid(), false, () -> loadCollections());
            ErrorReporter.reportCode1600(2, ware.getSid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showShareMenu(WareBean ware) {

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                // The tag selects the action: 0 copies the token, 1 copies a link, and 2 to 4 open
                // ShareBaobeiActivity on channels 0 to 2.
                Integer tag = (Integer) v.getTag();
                switch (tag) {
                    case 0:
                        String token = ware.getCrtoken();
                        // An empty token, or the literal 无 or null, copies nothing and leaves the
                        // dialog open.
                        if (TextUtils.isEmpty(token) || token.equals("无") || token.equals("null")) {
                            return;
                        }
                        ClipboardUtils.copyText(getApplicationContext(), token);
                        AppUtils.showToast("淘口令已复制");
                        shareDialog.dismiss();
                        break;
                    case 1:
                        // Prefers the short link and falls back to the long one; if both are empty
                        // nothing is copied and the dialog stays open.
                        String link = ware.getCrslink();
                        if (TextUtils.isEmpty(link)) {
                            link = ware.getCrllink();
                        }

                        if (!TextUtils.isEmpty(link)) {
                            ClipboardUtils.copyText(getApplicationContext(), link);
                            AppUtils.showToast("链接已复制");
                            shareDialog.dismiss();
                        }

                        break;
                    case 2:
                        // Cases 2 to 4 differ only in the channel value; each passes the item as
                        // JSON under bean.
                        Intent intent2 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent2.putExtra("channel", 0);
                        intent2.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(intent2);
                        shareDialog.dismiss();
                        break;
                    case 3:
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 1);
                        intent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(intent);
                        shareDialog.dismiss();
                        break;
                    case 4:
                        Intent intent3 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent3.putExtra("channel", 2);
                        intent3.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(intent3);
                        shareDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClose() {

            }
        });
        shareDialog.show();
    }


}
