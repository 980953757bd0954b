/*
 * Shows search results either for a typed keyword or for a material picked elsewhere, chosen by
 * the intent extras that initData reads into searchMode, keyword, materialId and platformType.
 * initViews then styles the search bar and builds the tab pager: one tab in material mode, two in
 * keyword mode. The search button either switches a material search over to keyword mode and
 * rebuilds the pager, or pushes the typed word into every tab's fragment. Selecting any tab other
 * than the first starts an authorization flow: a login prompt when no user is stored, otherwise a
 * fetched link shown in a dialog, with the login result coming back through onActivityResult.
 */
package com.daltalor.app.cmp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.SrhTagBean;
import com.daltalor.app.core.dao.SrhTagDao;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.dialog.AuthDialog;
import com.daltalor.app.core.http.api.ShopApi;
import com.daltalor.app.core.net.JsonCallback;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.LinkUtils;
import com.daltalor.app.core.view.indicator.CommonNavigator;
import com.daltalor.app.core.view.indicator.IndicatorHelper;
import com.daltalor.app.core.view.indicator.MagicIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerTitleView;
import com.daltalor.app.core.view.indicator.base.PagerTitleAdapter;
import com.daltalor.app.core.view.indicator.indicator.LinePagerIndicator;
import com.daltalor.app.core.view.indicator.view.TabTitleView;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;

/**
 * The three listener interfaces let the activity act as the edit box's editor and text listener
 * and as the pager's page listener, and only onPageSelected does any work.
 */
public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher , ViewPager.OnPageChangeListener {

    ImageView searchIcon;
    EditText searchEdit;
    TextView searchBtn;
    LinearLayout searchLayout;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    ScrollView scrollView;
    private TitleAdapter navigatorAdapter;
    private FragmentTabAdapter pagerAdapter;

    private SrhTagDao searchTagRepo;

    /**
     * Tab titles keyed by page position; their count drives both the pager adapter and the title
     * adapter.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();

    private int searchMode; //搜索模式 0-关键词，1-素材
    /**
     * The word last pushed to the fragments; performSearch ignores a search for the same word
     * again.
     */
    private String lastSearchWord = "";
    private String keyword = "";
    /**
     * Nonzero means material mode; onClick resets it to 0 when switching to keyword search.
     */
    private int materialId;
    private String materialName;
    private int platformType;
    /**
     * Set by onClick before the pager is rebuilt and cleared by instantiateItem once page 0's
     * fragment has been replaced.
     */
    boolean pendingTabReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through SearchResultActivity_ViewBinding, which also routes search
        // button clicks to onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes are handled, and the boolean extra "state" decides between
        // starting authorization and showing a toast.
        if (resultCode == 789 || resultCode == 890) {
            if (null == data) { return; }
            data.getIntExtra("requestCode", 0);
            boolean state = data.getBooleanExtra("state", false);
            if (state) {
                //进入拼多多授权页面
                requestAuthorization();
            } else {
                AppUtils.showToast("您未登录，无法查询拼多多商品");
            }
        }
    }

    /**
     * In material mode the first press turns the screen into a keyword search: materialId is
     * cleared, the edit box text becomes the keyword, and page 0's fragment is marked for
     * replacement before the pager is rebuilt with visible tabs. Later presses, with materialId
     * now 0, go to performSearch.
     */
    public void onClick(View v) {
        //处理收起软键盘逻辑
        AppUtils.hideKeyboard(this);

        if (materialId != 0) {
            materialId = 0;
            this.searchMode = 0;
            this.keyword = searchEdit.getText().toString();
            pendingTabReload = true;
            // The scroll view and indicator are one unit high.
            setupPager(unitSize);
        } else {
            performSearch();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        super.initData();

        // The tag DAO is created here because saveSearchTag uses it on every search.
        searchTagRepo = new SrhTagDao();
        new ArrayList<>();

        Intent intent = getIntent();
        this.keyword = intent.getStringExtra("keyword");
        this.materialId = intent.getIntExtra("materialId", 0);
        this.materialName = intent.getStringExtra("materialName");
        this.platformType = intent.getIntExtra("platformType", 0);

        // Material mode wins whenever a nonzero materialId is present, whatever keyword was also
        // passed.
        this.searchMode = this.materialId != 0 ? 1 : 0;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupLayout();

        int tabHeight = 0;
        // initViews reads searchMode, so initData must have run before it.
        if (this.searchMode == 1) {
            tabHeight = 0;
        } else {
            // Keyword mode gives the tabs one unit, while material mode passes 0.
            tabHeight = unitSize;
        }

        setupPager(tabHeight);

        // In material mode the edit box shows the material name, not a typed keyword.
        if (this.searchMode != 0) {
            this.restoreSearchText();
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // setupLayout already put the same keyword in the box; this also moves the cursor to its
        // end.
        if (getIntent().hasExtra("keyword")) {
            String keyword = getIntent().getStringExtra("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
            }
        }

        // Only keyword mode takes focus, so material mode does not start with the cursor in the
        // edit box.
        if (this.searchMode == 0) {
            searchEdit.requestFocus();
        }
    }

    public void setupLayout() {
        // The bar is 96% of the screen width and 80% of unitSize high. For example, with
        // screenWidth 1080 and unitSize 150 it is 1036 x 120.
        LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams((int)(0.96 * screenWidth), (int)(0.8 * unitSize));
        searchLayoutParams.setMargins(20, 20, 20, 20);
        searchLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setLayoutParams(searchLayoutParams);
        // Alpha 200 out of 255 leaves the bar slightly see-through, with corners matching the
        // button's radius of 20.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20);
        drawable.setColor(getResources().getColor(R.color.custom_bgcolor));drawable.setAlpha(200);
        searchLayout.setBackground(drawable);

        // The icon is a square a third of unitSize, for example 50 x 50 when unitSize is 150.
        LinearLayout.LayoutParams searchIconParams = new LinearLayout.LayoutParams(unitSize / 3, unitSize / 3);
        searchIconParams.gravity = Gravity.CENTER_VERTICAL;
        searchIconParams.setMargins(20, 0, 10, 0);
        searchIcon.setLayoutParams(searchIconParams);

        if (!TextUtils.isEmpty(this.keyword)) {
            searchEdit.setText(this.keyword);
        }

        // The button is 1.5 units wide and as high as the bar, for example 225 wide when unitSize
        // is 150.
        LinearLayout.LayoutParams searchBtnParams = new LinearLayout.LayoutParams((int)(unitSize * 1.5), LinearLayout.LayoutParams.MATCH_PARENT);
        searchBtnParams.gravity = Gravity.RIGHT;
        searchBtn.setLayoutParams(searchBtnParams);
        GradientDrawable drawable2 = new GradientDrawable();
        // The radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the right corners are rounded and the button sits flush in the bar's rounded right end.
        drawable2.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
        drawable2.setColor(getResources().getColor(R.color.redb));
        searchBtn.setBackground(drawable2);

    }

    /**
     * 拉起拼多多授权页面
     */
    private void requestAuthorization() {
        // Without a stored user the flow stops at a prompt, and confirming it opens LoginActivity
        // for a result that reaches onActivityResult.
        if (null == new UserDao().queryUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchResultActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("应拼多多官方要求，搜索查询拼多多商品前需先登录并进入拼多多进行授权，请问是否前往登录？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent aIntent = new Intent(SearchResultActivity.this, LoginActivity.class);
                    SearchResultActivity.this.startActivityForResult(aIntent, 3001);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return;
        }
        // With a user present, the authorization link is requested, and onLink hands its first URL
        // to the dialog that offers to open it.
        ShopApi.authPddShop(new JsonCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onLink(String mUrl, String url) {
                super.onLink(mUrl, url);
                showOpenPddDialog(mUrl);
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                AppUtils.showToast("获取授权链接失败,请重试");
            }
        });
    }

    @Override
    public void onPageSelected(int position) {

        // Every selection of a tab other than the first repeats the authorization request;
        // material mode has only one tab, so it never triggers there.
        if (position != 0) {
            requestAuthorization();
        }
    }

    /**
     * 弹出调用拼多多页面框
     */
    private void showOpenPddDialog(final String url) {
        final AuthDialog dialog = new AuthDialog(SearchResultActivity.this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onClick(View v) {
                // Tag 1 opens the link when the target app is installed and otherwise shows a
                // toast and dismisses the dialog; tag 2 only dismisses. After the link opens, the
                // dialog stays up.
                int tag = (Integer) v.getTag();
                if (tag == 1) {
                    if (LinkUtils.isPddInstalled(SearchResultActivity.this)) {
                        LinkUtils.openPddUrl(SearchResultActivity.this, url);
                    } else {
                        AppUtils.showToast("请安装拼多多");
                        dialog.dismiss();
                    }
                } else if (tag == 2) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onShow() {
            }
        });
        dialog.show();
    }

    private void performSearch() {
        String word = searchEdit.getText().toString();
        // A blank or spaces-only entry falls back to the hint, and the hint is copied into the box
        // so the user sees what was searched; if the hint is blank too, the search stops with a
        // toast.
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.replace(" ", ""))) {
            word = searchEdit.getHint().toString();
            if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.replace(" ", ""))) {
                AppUtils.showToast("请输入要搜索的商品名称");
                return;
            }
            searchEdit.setText(word);
        }

        // lastSearchWord starts empty and word is never blank here, so the first search always
        // passes this check.
        if (this.lastSearchWord.equals(word)){
            return;
        }
        this.lastSearchWord = word;
        searchEdit.clearFocus();
        // Each new word is stored as a search tag before the fragments are updated.
        saveSearchTag(this.lastSearchWord);
        // Every tab's fragment gets the new keyword, from the cache that getItem and
        // instantiateItem fill.
        for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
            SearchListFragment frag = (SearchListFragment) pagerAdapter.getItem(i);
            frag.updateKeyword(this.lastSearchWord);
        }
        EventTracker.trackSearch(this, this.lastSearchWord);
    }

    /**
     * Used in material mode: the material name stands in the search box and is reported as a
     * category event.
     */
    private void restoreSearchText() {
        searchEdit.clearFocus();
        searchEdit.setText(this.materialName);
        EventTracker.trackCategoryItem(this, this.materialName);
    }

    /**
     * append adds to the existing tabTitles, and the keyword switch in onClick calls this a second
     * time. A new adapter is built on each call, while the page-change listener stays registered
     * once.
     */
    private void setupPager(int tabHeight) {

        // append with a key not larger than the last one acts as put, so the switch in onClick
        // turns {0: material} into two tabs: key 0 is overwritten and key 1 is added.
        if (this.searchMode == 1) {
            this.tabTitles.append(0, "物料查询");
        } else {
            this.tabTitles.append(0, "淘宝");
            this.tabTitles.append(1, "拼多多");
        }

        // A tabHeight of 0 collapses the scroll view and indicator, which is how material mode
        // hides the tabs.
        LinearLayout.LayoutParams svLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        scrollView.setLayoutParams(svLayoutParams);

        FrameLayout.LayoutParams mIndicatorParams = new FrameLayout.LayoutParams((int)(screenWidth * 0.96), tabHeight);
        mIndicatorParams.setMargins(0, 0, 0, 5);
        mIndicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(mIndicatorParams);

        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new FragmentTabAdapter(fm);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Keyword mode opens on the tab matching the intent's platformType, and material mode
        // always opens on tab 0.
        int curTab = this.searchMode == 0 ? this.platformType : 0;
        mViewPager.setCurrentItem(curTab);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new TitleAdapter();
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        IndicatorHelper.bind(mIndicator, mViewPager);
        mIndicator.selectPosition(curTab);

        // Called after the adapter, navigator and selected tab are set, so both views count
        // tabTitles as it now stands.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The word is wrapped in a SrhTagBean and inserted through the DAO created in initData.
     */
    private void saveSearchTag(String searchTagStr) {
        SrhTagBean searchTagBean = new SrhTagBean();
        searchTagBean.setKeyword(searchTagStr);
        searchTagRepo.insert(searchTagBean);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action unconsumed, so the keyboard's action key does
        // not start a search here.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private class FragmentTabAdapter extends FragmentPagerAdapter {

        /**
         * Fragments keyed by position, filled by getItem and instantiateItem, and read by
         * performSearch to push new keywords.
         */
        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment frag = fragments.get(position);
            if (null == frag) {
                // In keyword mode the tab position doubles as the platform type, so tab 0 gets 0
                // and tab 1 gets 1; material mode passes the intent's platformType.
                int pfType = (searchMode == 0)? position : platformType;
                frag = SearchListFragment.newInstance(keyword, searchMode, pfType, materialId, materialName);
                fragments.append(position, frag);
            }
            return frag;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A FragmentPagerAdapter finds pages by a tag built from the pager id and the
            // position, so after setupPager installs a fresh adapter, page 0 can come back as the
            // old material-mode fragment. The block below swaps it for a new keyword-mode one
            // under the same tag.
            Fragment fragment = (Fragment)super.instantiateItem(container, position);
            // 重新加载时用新的 fragment 替换第一页中已缓存的 fragment
            if(pendingTabReload && position == 0) {
                String tag = fragment.getTag();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                // This adapter's cache is empty after a rebuild, so getItem creates the fragment
                // with the current keyword and mode.
                fragment = getItem(position);
                ft.add(container.getId(), fragment, tag);
                ft.attach(fragment);
                ft.commit();
                pendingTabReload = false;
            }
            // A page the fragment manager restored never went through getItem, so it is cached here.
            fragments.put(position, (RxFragment) fragment);
            return fragment;
        }
    }

    private class TitleAdapter extends PagerTitleAdapter {

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            TabTitleView tabTitleView = new TabTitleView(context);
            tabTitleView.setNormalColor(getResources().getColor(R.color.dark_p40));
            tabTitleView.setSelectedColor(Color.BLACK);
            tabTitleView.setNormalSize(16);
            tabTitleView.setSelectedSize(16);
            tabTitleView.setSelectedStyle(1);
            // SparseArray.get returns null for a missing index, which would leave the title blank.
            tabTitleView.setText(tabTitles.get(index));
            tabTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            tabTitleView.setBackgroundColor(0);
            // Each title takes half the indicator width, so two tabs fill it: with screenWidth
            // 1080 the indicator is 1036 wide and each title 518.
            tabTitleView.setWidth((int)(screenWidth * 0.96) / 2);
            return tabTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(Color.BLACK);
            indicator.setLineHeight(8);
            indicator.setRoundRadius(3);
            return indicator;
        }
    }
}
