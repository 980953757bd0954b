/*
 * Lists stored messages and lets the user open one, mark all of them read or delete all of them
 * from a popup menu. When leaving, it tells the caller whether anything changed and how many
 * messages are unread. The messages list, hasChanged and unreadCount are shared state. They are
 * kept up to date by the query callback, by item taps and by the menu actions. finishWithResult
 * reads them whether the user leaves by the back key or by the back icon. initData creates the DAO
 * and starts the query, initViews builds the empty view and the menu, and afterInitView creates
 * the adapter.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.daltalor.app.cmp.adapter.MenuAdapter;
import com.daltalor.app.cmp.adapter.MessageAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.dialog.PopupHelper;
import com.daltalor.app.core.dao.MessageDao;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnItemChildClickListener {

    ImageView mBack;
    ImageView mMenu;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private MessageAdapter adapter;
    private MessageDao repository;
    private View emptyView;
    /**
     * Replaced as a whole by each query result and may be null. Item taps index into it.
     */
    private List<MessageBean> messages;
    private PopupHelper menuPopup;
    private View menuView;
    /**
     * Set by any mark-read or delete action and returned to the caller as the "checked" extra.
     */
    private boolean hasChanged = false;
    /**
     * The number of messages whose state is 0. State 1 means read.
     */
    private int unreadCount = 0;
    /**
     * Positions 0 and 1 match the order of the two menu items added in initViews: mark all read
     * first, then delete all. Any other position only closes the popup.
     */
    private OnItemChildClickListener menuClickListener = (adapter, view, i) -> {
        if (i == 0) {
            markAllRead();
        } else if (i == 1) {
            clearMessages();
        }
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    };

    /**
     * Does nothing before the DAO exists. Storage is cleared first, then the adapter is emptied so
     * its empty view shows, and the unread count is zeroed.
     */
    private void clearMessages() {
        if (repository != null) {
            repository.deleteAll();
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
            hasChanged = true;
            unreadCount = 0;
        }
    }

    private void loadMessages() {
        repository.queryLatest(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> messageBeanList) {
                messages = messageBeanList;
                // The query reports again after every change in storage, so the unread messages
                // are counted afresh each time.
                unreadCount = 0;
                if (messages != null && messages.size() > 0) {
                    adapter.setNewData(messages);
                    adapter.notifyDataSetChanged();
                    // For example, states 0, 1 and 0 give an unread count of 2.
                    for (MessageBean msg : messages) {
                        if (msg.getState() == 0) {
                            unreadCount++;
                        }
                    }
                }
            }
        });
    }

    /**
     * The caller gets result code 456 with the extras requestCode 3000, "checked" and "unread".
     * After marking all read, for example, it receives checked true and unread 0.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("requestCode", 3000);
        intent.putExtra("checked", hasChanged);
        intent.putExtra("unread", unreadCount);
        setResult(456, intent);
        finish();
    }

    /**
     * Marks every message read, in storage and on screen, so the returned unread count is zero.
     */
    private void markAllRead() {
        if (repository != null) {
            repository.markAllRead();
            if (messages != null) {
                for (MessageBean msg : messages) {
                    // Updating the beans in memory lets the refresh below show them as read
                    // without a new query.
                    msg.setState(1);
                }
            }
            adapter.notifyDataSetChanged();
            hasChanged = true;
            unreadCount = 0;
        }
    }

    private void showMenuPopup() {
        menuPopup = new PopupHelper(this, menuView);
        menuPopup.setWidth(screenWidth / 2);
        menuPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPopup.setDimAmount(0.3f);
        menuPopup.setGravity(Gravity.BOTTOM);
        menuPopup.setAnchor(mMenu);
        // With screen width 1080 and unitSize 80 this is -540 + 40 = -500 pixels.
        menuPopup.setXOffset(-screenWidth / 2 + unitSize / 2);
        // The popup drops half a unit below the anchor, 40 pixels when unitSize is 80.
        menuPopup.setYOffset(unitSize / 2);
        menuPopup.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // messages may still be null here, in which case the adapter starts empty and shows
        // emptyView.
        adapter = new MessageAdapter(R.layout.layout_msg_item, messages);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh and load-more are both off, so the refresh layout only hosts the list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        repository = new MessageDao();
        // Each new screen starts out reporting no change.
        hasChanged = false;
        loadMessages();
    }

    @Override
    protected void initViews() {
        super.initViews();
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(backSize, backSize);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backParam.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParam);
        mBack.setPadding(padding, padding, padding, padding);

        // The menu icon is half a unit square with a third of a unit as its right margin, which is
        // 40 and 26 pixels when unitSize is 80.
        int menuSize = unitSize / 2;
        RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(menuSize, menuSize);
        menuParam.addRule(RelativeLayout.CENTER_VERTICAL);
        menuParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuParam.setMargins(0, 0, unitSize / 3, 0);
        mMenu.setLayoutParams(menuParam);
        mRecyclerView.setHasFixedSize(true);
        // A grid with one span lays items out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        emptyView = createEmptyView(mRefreshLayout);
        showStatus(View.VISIBLE, STATUS_EMPTY, "没有消息记录");

        // Inflated once with no parent, and each popup built by showMenuPopup reuses this view.
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView menuRecyclerView = menuView.findViewById(R.id.menu_recycler_view);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> temp = new ArrayList<>();
        temp.add("全标已读");
        temp.add("删除所有");
        BaseQuickAdapter<String, BaseVH> menuAdapter = new MenuAdapter(R.layout.layout_menu_item, temp);
        menuAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        menuAdapter.setAnimationFirstOnly(true);
        menuAdapter.setOnItemChildClickListener(menuClickListener);
        menuRecyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Called by the binding's listeners for both the back icon and the menu icon, and it tells
     * them apart by id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_back) {
            finishWithResult();
        } else if (id == R.id.message_menu) {
            showMenuPopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (repository != null) {
            repository.close();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (messages == null || messages.size() <= 0) {
            return;
        }
        MessageBean t = messages.get(i);
        if (t != null) {
            openDetail(t);
            // Only an unread message changes storage, the flag and the count. For example, opening
            // one of 3 unread messages leaves 2, while reopening a read one changes nothing.
            if (t.getState() == 0) {
                if (repository != null) {
                    repository.markReadBySid(t.getSid());
                }
                t.setState(1);
                messages.set(i, t);
                this.adapter.setNewData(messages);
                hasChanged = true;
                unreadCount--;
            }
            // Reported for every opened message, whether it was read or not.
            ErrorReporter.reportCode1500(1, t.getSid());
        }
    }

    private void openDetail(MessageBean t) {
        // The bean travels to DetailActivity as JSON under "data". If that fails, the error is
        // printed and no screen opens.
        try {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(t));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
