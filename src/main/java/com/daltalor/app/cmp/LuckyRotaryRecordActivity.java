/*
 * Shows the prize records stored for one phone number and acts on taps on those records. initData
 * reads the "phone" extra and creates the DAO. initViews sizes the layout and builds the empty
 * view. afterInitView then builds the adapter with that empty view and starts the query. Because
 * of this, initData and initViews must both run before afterInitView. A query result replaces the
 * adapter's data. Tapping a record opens the customer-service screen for the cash prize and
 * otherwise opens the record's link.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.daltalor.app.cmp.adapter.PrizeRecordAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.rotary.CopPrize;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.dao.CopPrizeDao;
import com.daltalor.app.core.util.AppUtils;

import java.util.List;

public class LuckyRotaryRecordActivity extends BaseActivity implements OnItemChildClickListener {

    ImageView mBack;
    LinearLayout mainLayout;
    RelativeLayout listLayout;
    RecyclerView mRecyclerView;

    /**
     * Taken from the intent's "phone" extra, so it stays null when the extra is absent.
     */
    private String phone;
    private PrizeRecordAdapter adapter;
    /**
     * Null until the first non-empty query result, and tap handling indexes into this same list.
     */
    private List<CopPrize> prizes;
    private CopPrizeDao prizeRepository;
    private View emptyView;

    /**
     * A null or empty result leaves the current data untouched, so the empty view stays on screen
     * when there are no records.
     */
    private void loadPrizes() {
        prizeRepository.queryByPhoneSorted(phone, new DataCallback<CopPrize>() {
            @Override
            public void onListSuccess(List<CopPrize> copPrizeList) {
                super.onListSuccess(copPrizeList);
                if (copPrizeList != null && copPrizeList.size() > 0) {
                    prizes = copPrizeList;
                    adapter.setNewData(prizes);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary_record;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // prizes is still null at this point, so the list starts out empty and shows emptyView
        // until the query returns.
        adapter = new PrizeRecordAdapter(R.layout.prize_record_list_item, prizes);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Only each item's first appearance is animated, not items scrolled back into view.
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

        loadPrizes();
    }

    @Override
    protected void initData() {
        super.initData();
        prizeRepository = new CopPrizeDao();
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With unitSize 80 the back icon is 48 by 48 with margin and padding of 10.
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(backSize, backSize);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backParam.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParam);
        mBack.setPadding(padding, padding, padding, padding);

        // The panel takes 80% of the screen width, wraps its content in height (-2) and sits a
        // seventh of the screen height from the top. On a 1080 by 1920 screen that is 864 wide
        // with a 274 top margin.
        double w3 = 0.8 * screenWidth;
        RelativeLayout.LayoutParams mainParam = new RelativeLayout.LayoutParams((int)w3, -2);
        mainParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainParam.setMargins(0, screenHeight / 7, 0, 0);
        mainLayout.setLayoutParams(mainParam);

        // The list area is half the screen height, for example 960 on a 1920-high screen.
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
        listLayout.setLayoutParams(listParam);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This must be set here because afterInitView hands it to the adapter.
        emptyView = createEmptyView(mRecyclerView);
        showStatus(View.VISIBLE, STATUS_EMPTY, "没有中奖记录");
    }

    public void onClicked(View v) {
        // Called by the binding's debounced back-icon listener.
        if (v.getId() == R.id.rotary_record_back) {
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes prizes, which is the list the adapter was given, so nothing is done
        // while no records have loaded.
        if (prizes == null || prizes.size() <= 0) {
            return;
        }
        CopPrize prize = prizes.get(position);
        if (prize != null) {
            // Cash prizes are claimed through customer service; others open their link
            if (prize.getSname().equals("现金红包")) {
                startActivity(new Intent(getApplicationContext(), LuckyRotaryKefuActivity.class));
            } else {
                String url = prize.getCurl();
                // A record with a null or empty link does nothing when tapped.
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.openUrl(this.getApplicationContext(), url);
                }
            }
        }
    }
}
