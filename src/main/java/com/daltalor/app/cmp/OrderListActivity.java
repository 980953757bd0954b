/*
 * Shows the user's orders as four swipeable tabs, each an OrderListFragment for one state value
 * from pageTypes. initData reads the starting tab and builds the titles, and initViews then sizes
 * the back button, installs the pager adapter and links the tab strip to the pager. Back clicks
 * reach onClick, which closes the screen.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daltalor.app.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表, 每个tab对应一个订单状态.
 * - @see OrderListFragment
 */
public class OrderListActivity extends BaseActivity {
	ImageView mBack;
	TabLayout tab;
	ViewPager viewPager;

	/**初始选中的tab索引**/
	private int initialType;
	private List<String> pageTitles;
	/**每个tab对应的订单状态**/
	private static int[] pageTypes = {10, 0, 1, -1};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_list;
	}

	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("type")) {
			// The extra is used as a tab position, not as a state value: type 2 opens the third
			// tab, whose state is 1, so callers pass 0 to 3.
			initialType = intent.getIntExtra("type", 0);
		}
		pageTitles = new ArrayList<>();
		pageTitles.add(getString(R.string.center_order_all));
		pageTitles.add(getString(R.string.center_order_coming));
		pageTitles.add(getString(R.string.center_order_complete));
		pageTitles.add(getString(R.string.center_order_lose));
	}

	@Override
	protected void initViews() {
		super.initViews();
		//返回
		int padding = unitSize / 8;
		// Sizes come from unitSize with integer division: for unitSize 100, padding is 12 and the
		// back icon is 60 by 60.
		int backSize = unitSize * 3 / 5;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(backSize, backSize);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.setMargins(padding, padding, padding, padding);
		mBack.setLayoutParams(lp);
		mBack.setPadding(padding, padding, padding, padding);

		viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
		// The page is selected before setupWithViewPager, so the tab strip starts on the same tab.
		viewPager.setCurrentItem(initialType);
		tab.setupWithViewPager(viewPager);
	}

	public void onClick(View v) {
		finish();
	}

	private class OrderPagerAdapter extends FragmentPagerAdapter {

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// pageTitles fixes the page count: 0 when it is null, otherwise 4. It must stay the
			// same length as pageTypes, which getItem indexes by position.
			return pageTitles == null?0:pageTitles.size();
		}

		@Override
		public Fragment getItem(int position) {
			return OrderListFragment.newInstance(pageTypes[position]);
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles == null?"":pageTitles.get(position);
		}
	}
}
