/*
 * Fetches and lists the user's orders for one state value. initDimens takes the state from the
 * arguments and the pid and token from the stored user. initData prepares the recycler and an
 * empty view, and initViews builds the adapter and starts the fetch. Refresh and load-more are
 * switched off, so the only fetch is the one initViews starts.
 */
package com.daltalor.app.cmp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.daltalor.app.cmp.adapter.OrderLinearAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.bean.user.OrderBean;
import com.daltalor.app.core.bean.user.OrderListBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.dao.UserDao;

import java.util.List;

/**
 * 订单列表页面
 */
public class OrderListFragment extends BaseFragment {
	SmartRefreshLayout mRefreshLayout;
	RecyclerView mRecyclerView;

	private OrderLinearAdapter adapter;
	private List<OrderBean> orders;
	private View emptyView;
	private UserDao userHelper;
	private int state = 10;//所有订单
	private int pageNum = 1;
	/**
	 * pageNum stays 1, so only the first 5000 rows of the state are requested, in one call.
	 */
	private int maxRows = 5000;
	private String pid;
	private String token;
	@Override
	protected void initViews() {
		super.initViews();
		adapter = new OrderLinearAdapter(R.layout.fg_order_list_item, orders);
		adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		// The fade-in runs only the first time each item appears, not again on every rebind while
		// scrolling.
		adapter.setAnimationFirstOnly(true);
		mRefreshLayout.setEnableRefresh(false);
		mRefreshLayout.setEnableLoadMore(false);
		mRecyclerView.setAdapter(adapter);
		adapter.setEmptyView(emptyView);
		loadOrders();
	}

	@Override
	protected void initDimens() {
		super.initDimens();
		Bundle arg = getArguments();
		if (arg != null && arg.containsKey("state")){
			state = arg.getInt("state", 0);
		}
		userHelper = new UserDao();
		UserBean bean = userHelper.queryUser();
		if (bean != null){
			pid = bean.getPid();
			token = bean.getUtoken();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fg_order_list;
	}

	@Override
	protected void initData() {
		super.initData();
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		emptyView = createEmptyView(mRefreshLayout);
		showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有订单记录");
	}

	public void loadOrders(){
		// Without a stored user there are no credentials, so nothing is requested and the list
		// stays empty.
		if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(token)) return;
		ApiClient.getOrders(pageNum, maxRows, state, pid, token, new StatusCallback() {

			@Override
			public void onFailure(int code, Exception e) {
				// The empty message appears only when no orders are held, so a failed call keeps
				// an already shown list.
				if (orders == null || orders.size() <= 0) showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有订单记录");
			}

			@Override
			public void onSuccess(String data) {
				OrderListBean bean = JSON.parseObject(data, OrderListBean.class);
				if (bean == null) {
					onFailure(-1, null);
					return;
				}
				List<OrderBean> list = bean.getList();
				// A null bean or an empty list is routed to onFailure, so an empty reply never
				// replaces orders already on screen.
				if (list != null && list.size() > 0) {
					orders = list;
					adapter.setNewData(orders);
				} else {
					onFailure(-1, null);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userHelper != null)userHelper.close();
	}

	public static OrderListFragment newInstance(int state){
		// initDimens reads this "state" key back; without arguments the fragment keeps its default
		// state of 10.
		Bundle arg = new Bundle();
		arg.putInt("state", state);
		OrderListFragment fg = new OrderListFragment();
		fg.setArguments(arg);
		return fg;
	}
}
