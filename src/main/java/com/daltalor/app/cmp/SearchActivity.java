/*
 * Runs the search screen. It shows saved searches as tappable tags, lets the user pick a shopping
 * platform, and on a search opens SearchResultActivity with the keyword and platform. initData
 * loads keywords from SrhTagDao, and afterInitView hands that list to SearchTagAdapter; clearing
 * the history empties both the store and the list. The search button, a history tag and a keyword
 * passed in the intent all go through doSearch, which picks the keyword, opens the result page,
 * saves the keyword and records a tracking event.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.SrhTagBean;
import com.daltalor.app.core.dao.SrhTagDao;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.core.view.SwitchButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TagFlowLayout.OnTagClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {


    EditText searchEdit;
    TextView searchBtn;
    LinearLayout searchLayout;
    ImageView searchIcon;
    TextView searchHistoryText;
    TextView searchHistoryClear;
    TagFlowLayout searchFlowlayout;
    TextView searchGonglueMore;
    LinearLayout searchGonglueLayout;
    LinearLayout searchHistoryLayout;
    SwitchButton searchSortCouponBtn;
    TextView searchSortCouponText;
    LinearLayout searchSortLayout;
    RelativeLayout searchDefaultAdvLayout;
    RadioGroup searchSortGroup;
    RadioButton searchSortA;
    RadioButton searchSortB;
    RadioButton searchSortC;
    RadioButton srchBtmMenuPdd;
    RadioButton srchBtmMenuTb;
    RadioGroup srchShopTypeGroup;
    ImageView srchStepImg;

    /**
     * Keywords shown as history tags, in the order findAllSorted returned them; this is the list
     * given to tagAdapter.
     */
    private List<String> keywords;
    private SearchTagAdapter tagAdapter;
    private SrhTagDao historyHelper;
    /**
     * Read only in updateSearchMode, where 0 is the value that lets the sort bar show.
     */
    private int sortIndex;
    /**
     * Keyword of the last search that passed doSearch's checks; openResultPage sends it on.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        tagAdapter = new SearchTagAdapter(keywords);
        searchFlowlayout.setAdapter(tagAdapter);

        // 加载广告
        loadAdvertisement();

        // A keyword handed over by another screen is searched at once, on its platform.
        String passedKeyword = getIntent().getStringExtra("keyword");
        // The platform is read from the intent only in this branch, and a missing extra gives 0,
        // the value the srch_btn_menu_tb button sets.
        if (!TextUtils.isEmpty(passedKeyword)) {
            platformType = getIntent().getIntExtra("platformType", 0);
            searchEdit.setText(passedKeyword);
            doSearch();
        }
    }

    private void clearHistory() {
        // The stored rows are deleted first, then the in-memory list; notifyDataChanged makes the
        // flow layout rebuild its tags from the now empty list.
        historyHelper.deleteAll();
        keywords.clear();
        tagAdapter.notifyDataChanged();
    }

    private void loadHistory() {
        // 查找历史数据
        List<SrhTagBean> beans = historyHelper.findAllSorted();
        // A null or empty result leaves keywords empty, so the history area shows no tags.
        if (beans != null && beans.size() > 0) {
            for (SrhTagBean bean : beans) {
                keywords.add(bean.getKeyword());
            }
        }
    }

    private void loadAdvertisement() {
        // Only ad mode 1 loads an ad; in any other mode the ad container is left as the layout
        // defines it.
        if (AppUtils.getAdMode(this) == 1) {
            // The ad width is 94% of the screen, truncated, so a screenWidth of 1080 gives 1015
            // px.
            AdLoader.getInstance(this).loadAdByOrientation(0, 1, (int) (screenWidth * 0.94), new AdCallback() {
                @Override
                public void onRenderSuccess(View view) {
                    super.onRenderSuccess(view);
                    // The rendered view replaces whatever the container already holds, so a second
                    // render does not stack two ads.
                    if (searchDefaultAdvLayout != null && view != null) {
                        searchDefaultAdvLayout.removeAllViews();
                        searchDefaultAdvLayout.addView(view);
                    }
                }

                @Override
                public void onClose() {
                    super.onClose();
                    // Closing the ad empties the container but leaves the container itself in
                    // place.
                    if (searchDefaultAdvLayout != null) {
                        searchDefaultAdvLayout.removeAllViews();
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        historyHelper = new SrhTagDao();
        keywords = new ArrayList<>();
        loadHistory();
    }

    private TextView createTagView(String keyword) {
        // Each history tag is a gray, single-line TextView at most 20 ems wide, cut with an
        // ellipsis at the end and drawn on the srh_hist_tag_style background.
        TextView tvView = new TextView(this);
        tvView.setText(keyword);
        tvView.setTextSize(13f);
        tvView.setMaxEms(20);
        tvView.setSingleLine(true);
        tvView.setSingleLine();
        tvView.setMaxLines(1);
        tvView.setEllipsize(TextUtils.TruncateAt.END);
        tvView.setTextColor(getResources().getColor(R.color.gray));
        tvView.setBackgroundResource(R.drawable.srh_hist_tag_style);
        return tvView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();

        setupSearchBar();
        setupShopTypeGroup();

        setupHistoryLayout();
    }

    public void setupSearchBar() {
        // The bar is 96% of the screen wide and 0.8 unitSize tall: with screenWidth 1080 and
        // unitSize 100 that is 1036 by 80 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.96),
                (int) (unitSize * 0.8)
        );
        layoutParams.setMargins(20, 20, 20, 20);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setLayoutParams(layoutParams);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(20);
        gd.setColor(getResources().getColor(R.color.custom_bgcolor));
        // An alpha of 200 out of 255 makes the bar background partly see-through.
        gd.setAlpha(200);
        searchLayout.setBackground(gd);

        // 放大镜图标
        int iconSize = this.unitSize / 3;
        // With unitSize 100 the magnifier icon is 33 by 33 px, since 100 / 3 is 33 in integer
        // division.
        LinearLayout.LayoutParams lpss = new LinearLayout.LayoutParams(iconSize, iconSize);
        lpss.gravity = Gravity.CENTER_VERTICAL;
        lpss.setMargins(20, 0, 10, 0);
        searchIcon.setLayoutParams(lpss);
        // 设置searchbtn宽度
        LinearLayout.LayoutParams lpssb = new LinearLayout.LayoutParams((int) (this.unitSize * 1.5), LinearLayout.LayoutParams.MATCH_PARENT);
        // The search button is 1.5 unitSize wide, or 150 px for unitSize 100, and fills the bar's
        // height.
        lpssb.gravity = Gravity.RIGHT;
        searchBtn.setLayoutParams(lpssb);
        GradientDrawable gdb = new GradientDrawable();
        float[] cornerRadii = new float[]{0f, 0f, 20f, 20f, 20f, 20f, 0f, 0f};
        // The eight radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only the right corners are rounded, so the button's left edge meets the input
        // field square.
        gdb.setCornerRadii(cornerRadii);
        gdb.setColor(getResources().getColor(R.color.redb));
        searchBtn.setBackground(gdb);

    }

    public void setupHistoryLayout() {
        // ***** gonglue ******
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams((int) (screenWidth * 0.96),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 10, 0, 0);
        lps.gravity = Gravity.CENTER;
        // The history block takes the search bar's 96% width and gets the same 20 px corner radius
        // and alpha 200 on its background.
        searchGonglueLayout.setLayoutParams(lps);
        // 设置背景1
        GradientDrawable gonglueBackground = new GradientDrawable();
        gonglueBackground.setColor(getResources().getColor(R.color.custom_bgcolor));
        gonglueBackground.setCornerRadius(20);
        gonglueBackground.setAlpha(200);
        searchGonglueLayout.setBackground(gonglueBackground);

        // 显示历史搜索
        String showText = "[icon]  历史搜索";
        SpannableString historyLabel = new SpannableString(showText);
        Drawable historyIcon = getResources().getDrawable(R.drawable.ic_history);
        // Here unitSize is the activity field, so the drawable is one third of the base icon size.
        historyIcon.setBounds(0, 0, unitSize / 3, unitSize / 3);
        CenteredImageSpan historySpan = new CenteredImageSpan(historyIcon, ImageSpan.ALIGN_BASELINE);
        // The span covers characters 0 to 6, exactly the six characters of "[icon]", so the icon
        // replaces that placeholder and the label text follows it.
        historyLabel.setSpan(historySpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchHistoryText.setText(historyLabel);
        searchHistoryClear.setText("清空");

        // A tap on a history tag goes to onTagClick, which searches for that keyword.
        searchFlowlayout.setOnTagClickListener(this);
    }

    public void setupShopTypeGroup() {
        // 设置宽度
        LinearLayout.LayoutParams lpstg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                unitSize * 4 / 5);
        // Example: with unitSize 100, the group is 80 px tall with margins of 20 on the left, 16
        // on the top, 16 on the right and 20 on the bottom.
        lpstg.setMargins(unitSize * 4 / 20, unitSize * 4 / 25, unitSize * 4 / 25, unitSize * 4 / 20);
        srchShopTypeGroup.setLayoutParams(lpstg);
        // Checking a platform button calls onCheckedChanged, which sets platformType.
        srchShopTypeGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Platform sent with each search: 0 for the srch_btn_menu_tb button and 1 for
     * srch_btn_menu_pdd.
     */
    private int platformType;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves both the step image and platformType unchanged.
        if (checkedId == R.id.srch_btn_menu_tb) {
            srchStepImg.setImageResource(R.mipmap.ic_ser_step_tb);
            platformType = 0;
        } else if (checkedId == R.id.srch_btn_menu_pdd) {
            srchStepImg.setImageResource(R.mipmap.ic_ser_step_pdd);
            platformType = 1;
        }
    }


    public void onClick(View view) {
        doSearch();
    }


    /**
     * One handler serves three views, told apart by id; any id not listed here does nothing.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_gonglue_more) {
            startActivity(new Intent(this, SchoolActivity.class));
        } else if (id == R.id.search_history_clear) {
            clearHistory();
        } else if (id == R.id.search_edit) {
            // Tapping the input switches to search mode, which hides the history and may show the
            // sort bar.
            searchEdit.requestFocus();
            updateSearchMode(true);
        }
    }

    private void saveHistory(String keyword) {
        SrhTagBean bean = new SrhTagBean();
        bean.setKeyword(keyword);
        // Each search inserts one row, but keywords in memory is not updated here, so the new tag
        // shows up only after loadHistory runs again.
        historyHelper.insert(bean);
    }

    private void updateSearchMode(boolean isSearch) {
        searchHistoryLayout.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        // The sort bar needs both search mode and a sortIndex of 0; leaving search mode hides it
        // whatever sortIndex is.
        searchSortLayout.setVisibility(isSearch && sortIndex == 0 ? View.VISIBLE : View.GONE);
        if (isSearch) {
            searchEdit.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            searchEdit.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes keywords, the same list the adapter draws from, so the tapped tag and
        // the keyword match.
        String keyword = keywords.get(position);
        searchEdit.setText(keyword);
        // Puts the cursor after the last character of the keyword.
        searchEdit.setSelection(keyword.length());
        doSearch();
        return false;
    }

    private void doSearch() {
        String key = searchEdit.getText().toString();
        // Text that is empty or only spaces, such as "  ", counts as no input, and the hint is
        // tried as the keyword instead.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.replace(" ", ""))) {
            key = searchEdit.getHint().toString();
            // When the hint is also blank the user gets a toast, and no page opens, nothing is
            // saved and nothing is tracked.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.replace(" ", ""))) {
                AppUtils.showToast("请输入要搜索的商品名称");
                return;
            } else {
                // A usable hint is copied into the field so the search box shows what was
                // searched.
                searchEdit.setText(key);
            }
        }
        // keyword must be set before openResultPage reads it; the same value is then saved to
        // history and tracked.
        keyword = key;
        searchEdit.clearFocus();
        openResultPage();
        saveHistory(keyword);
        // 事件追踪
        EventTracker.trackSearch(this, keyword);
    }

    private void openResultPage() {
        // The extras are named keyword and platformType, the same names afterInitView reads when
        // this screen is started with a keyword.
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("platformType", platformType);
        startActivity(intent);
    }

    /**
     * The focus, editor and text-change callbacks below do nothing; onEditorAction returns false,
     * which leaves the key to the view's default handling.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

    /**
     * Builds every history tag through createTagView, so all tags get the activity's tag styling.
     */
    class SearchTagAdapter extends TagAdapter<String> {
        public SearchTagAdapter(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String keyword) {
            TextView tvView = createTagView(keyword);
            return tvView;
        }
    }
}
