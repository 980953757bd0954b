/*
 * Shows a list of guide entries, each with an icon, a short title, a longer subtitle and a web
 * link, and opens the tapped entry's link in H5Activity. initData builds the entries into beans,
 * afterInitView wraps that list in a SchoolAdapter and attaches it to the RecyclerView set up in
 * initViews, and onItemClick looks up the tapped position in the same list. The list has one
 * entry, or four when AppUtils reports rebates as enabled.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.daltalor.app.cmp.adapter.SchoolAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.SchoolBean;
import com.daltalor.app.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略列表
 */
public class SchoolActivity extends BaseActivity implements OnItemClickListener {

    ImageView mBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private SchoolAdapter adapter;
    private List<SchoolBean> beans;

    /**
     * Bound to the back icon, so any click here just closes the screen.
     */
    public void onClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Each row is inflated from layout_school_item, and AlphaIn with first-only animation
        // fades a row in the first time it appears but not when it is scrolled back into view.
        adapter = new SchoolAdapter(R.layout.layout_school_item, beans);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh and load-more are both off, since the entries come from initData rather
        // than from pages of data.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        beans = new ArrayList<>();
        SchoolBean bean = new SchoolBean();
        bean.setResid(R.mipmap.xt_sqgl);
        bean.setStitle("省钱攻略");
        bean.setLtitle("省钱攻略,教你如何购物更省");
        bean.setLink(AppUtils.getSaveMoneyGuideUrl());
        beans.add(bean);
        // The three entries below reuse the one bean variable but assign it a new SchoolBean
        // before each add, so every list element is a distinct object.
        if (AppUtils.isRebateEnabled()) {
            // 赚钱版攻略

            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_zqgl);
            bean.setStitle("赚钱攻略");
            bean.setLtitle("领券购物省钱,收货后填单还能返佣,戳我赚钱");
            bean.setLink(AppUtils.getEarnMoneyGuideUrl());
            beans.add(bean);

            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_txgl);
            bean.setStitle("提现攻略");
            bean.setLtitle("新手提现教程,全称高能,感觉人生已达到了巅峰");
            bean.setLink(AppUtils.getWithdrawGuideUrl());
            beans.add(bean);

            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_ddgl);
            bean.setStitle("如何获取订单号");
            bean.setLtitle("小白教学：如何获取订单号?");
            bean.setLink(AppUtils.getOrderNumberGuideUrl());
            beans.add(bean);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Example: with unitSize 100, the back icon is 60 by 60, and the padding and margins are
        // 12, since 100 / 8 is 12 in integer division.
        int iconSize = this.unitSize * 3 / 5;
        int padding = this.unitSize / 8;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(padding, padding, padding, padding);


        // 创建布局
        mRecyclerView.setHasFixedSize(true);
        // A vertical LinearLayoutManager lays the rows out as a plain top-to-bottom list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // position indexes beans in the order initData added them; for example, with rebates
            // on, position 2 is the withdraw guide.
            if (beans != null) {
                SchoolBean bean = beans.get(position);
                if (bean != null) {
                    // The entry's short title becomes the page title and its link the address that
                    // is opened.
                    AppUtils.openWebPage(this, H5Activity.class, bean.getStitle(), bean.getLink(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
