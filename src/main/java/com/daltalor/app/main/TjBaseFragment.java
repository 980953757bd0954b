/*
 * Builds a template-driven home feed. Once the activity exists it binds a Tangram engine to the
 * subclass's RecyclerView and fetches a page template, remote JSON first with a bundled asset as
 * fallback. It then fetches module data in a fixed chain (banner, video, rob list), merges that
 * data into the template's makeup entries and binds it, and finally fills the last staggered card
 * with paged rank goods. The chain keeps its shared state in fields: templateJson, dataJson and
 * the bean lists that click handling later indexes by cell position. Pull-to-refresh restarts the
 * chain at page 1, load-more appends the next rank page, and clicks route by cell type or params
 * to detail, video, web and list screens.
 */
package com.daltalor.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltalor.app.cmp.BannerListActivity;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.cmp.DtkRankListActivity;
import com.daltalor.app.cmp.H5Activity;
import com.daltalor.app.cmp.VideoDetailActivity;
import com.daltalor.app.cmp.VideoListActivity;
import com.daltalor.app.core.base.BaseLazyLoadFragment;
import com.daltalor.app.core.bean.BannerBean;
import com.daltalor.app.core.bean.HdkRankBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.tk.HdkGoodsListDataBean;
import com.daltalor.app.core.net.ItemClickListener;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.LinkUtils;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.support.CellClickSupport;
import com.daltalor.app.core.constant.ActivityType;
import com.daltalor.app.core.constant.Platform;
import com.daltalor.app.core.constant.ViewType;
import com.daltalor.app.main.view.AdvContentView;
import com.daltalor.app.main.view.BannerImageView;
import com.daltalor.app.main.view.CenterBottomTextImageView;
import com.daltalor.app.main.view.CenterTopOneTextImageView;
import com.daltalor.app.main.view.CenterTopTextImageView;
import com.daltalor.app.main.view.CjbkHeaderView;
import com.daltalor.app.main.view.CnxhHeaderView;
import com.daltalor.app.main.view.CountDown2View;
import com.daltalor.app.main.view.CountDownView;
import com.daltalor.app.main.view.GoodsItemView;
import com.daltalor.app.main.view.GoodsItemViewSecondStyle;
import com.daltalor.app.main.view.ImageTextView;
import com.daltalor.app.main.view.ListHeaderView;
import com.daltalor.app.main.view.RobGoodsItem2View;
import com.daltalor.app.main.view.RobGoodsItemView;
import com.daltalor.app.main.view.SingleBannerView;
import com.daltalor.app.main.view.SingleImageView;
import com.daltalor.app.main.view.SingleTextView;
import com.daltalor.app.main.view.TjHeaderView;
import com.daltalor.app.main.view.VideoListView;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按模板加载并展示首页内容的fragment基类
 */
public abstract class TjBaseFragment extends BaseLazyLoadFragment implements ItemClickListener {

    /**
     * The first %s takes pageKey and the second takes the app version code, so key "home" with
     * version 10 ends the path in net_home_10.json.
     */
    private String templateUrlFormat = "https://cdn.shop-templates.example/app/template/net_%s_%s.json";
    /**
     * Becomes pageKey, which names both the remote and the local template file; an empty key makes
     * onActivityCreated stop before anything is built.
     */
    protected abstract String getCacheKey();
    /**
     * A null view also stops setup in onActivityCreated; when its parent is a SmartRefreshLayout,
     * that parent is used for refresh and load-more.
     */
    protected abstract RecyclerView getRecyclerView();
    /**
     * Defaults to no refresh; only a subclass returning true gets the SmartRefreshLayout listeners
     * wired in initRefresh.
     */
    protected boolean canRefresh() {
        return false;
    };

    /**
     * true读取远程模板，false读取本地模板
     */
    protected boolean isRemoteTemplateEnabled() {
        return true;
    }

    private RecyclerView recyclerView;
    /**
     * Built and bound in onActivityCreated and left null when setup returns early, which is why
     * onDestroy checks it.
     */
    private TangramEngine adapter;

    /**
     * 当前页码
     */
    private int pageNo = 1;

    /**
     * Stays null unless canRefresh() is true and the list sits directly inside a
     * SmartRefreshLayout; updateRefreshState checks for that.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Holds the template whose "template" array is filled by fillMakeupItems and passed to
     * adapter.setData; loadRobList reads it, so a template must be loaded before the data chain
     * reaches that step.
     */
    private JSONObject templateJson;
    /**
     * Read from getCacheKey() once in onActivityCreated and reused for both template file names.
     */
    private String pageKey;
    //数据缓存
    private JSONObject dataJson;
    private List<BannerBean> banners;
    /**
     * Replaced on page 1 and appended to on later pages; onItemClick and openGoodsDetail index it
     * by the clicked cell's pos.
     */
    private List<HdkRankBean> goodsList;
    /**
     * Parsed from the same "data" array as videoArray, so a video cell's pos selects the matching
     * bean in onItemClick.
     */
    private List<HdkGoodsListDataBean.GoodsData> videoGoods;
    private JSONArray videoArray, robItems;
    private ProgressBar progressBar;

    /**
     * Ends any open refresh or load-more as a success and hides the progress bar; called after
     * rank items are bound.
     */
    private void finishLoadingView() {
        updateRefreshState(true);
    }

    /**
     * The bar is attached to the activity's content view, centred, and starts hidden;
     * updateRefreshState hides it again, so it must exist before any load finishes.
     */
    private void showProgressBar() {
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        //设置位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        getActivity().addContentView(progressBar, params);
    }

    private void initRefresh() {
        if(canRefresh()) {
            // Only a direct SmartRefreshLayout parent qualifies; any other wrapper leaves
            // refreshLayout null and paging runs only from the initial load.
            if(recyclerView.getParent() instanceof SmartRefreshLayout) {
                refreshLayout = (SmartRefreshLayout)recyclerView.getParent();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Resetting to page 1 before reloading makes loadRankList treat the next
                        // response as a first page, which replaces goodsList rather than appending
                        // to it.
                        pageNo = 1;
                        try {
                            loadContent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Passing true keeps the staggered card's existing cells and requests
                        // pageNo, which earlier successful pages have already incremented.
                        loadRankList(true);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //准备就绪，可以加载视图了
        pageKey = getCacheKey();
        recyclerView = getRecyclerView();
        // Both values are required for everything below; returning here leaves adapter null and
        // makes no requests.
        if(TextUtils.isEmpty(pageKey) || recyclerView == null) {
            return;
        }
        initRefresh();
        //添加加载进度条
        showProgressBar();

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // Each cell is registered under its simple class name, so a template "type" or "itemType"
        // must match one of these names exactly to render.
        builder.registerCell(SingleBannerView.class.getSimpleName(), SingleBannerView.class);
        builder.registerCell(ImageTextView.class.getSimpleName(), ImageTextView.class);
        builder.registerCell(BannerImageView.class.getSimpleName(), BannerImageView.class);
        builder.registerCell(VideoListView.class.getSimpleName(), VideoListView.class);
        builder.registerCell(TjHeaderView.class.getSimpleName(), TjHeaderView.class);
        builder.registerCell(AdvContentView.class.getSimpleName(), AdvContentView.class);
        builder.registerCell(GoodsItemView.class.getSimpleName(), GoodsItemView.class);
        builder.registerCell(SingleTextView.class.getSimpleName(), SingleTextView.class);
        builder.registerCell(SingleImageView.class.getSimpleName(), SingleImageView.class);
        builder.registerCell(CenterTopTextImageView.class.getSimpleName(), CenterTopTextImageView.class);
        builder.registerCell(CenterBottomTextImageView.class.getSimpleName(), CenterBottomTextImageView.class);
        builder.registerCell(GoodsItemViewSecondStyle.class.getSimpleName(), GoodsItemViewSecondStyle.class);
        builder.registerCell(CountDownView.class.getSimpleName(), CountDownView.class);
        builder.registerCell(RobGoodsItemView.class.getSimpleName(), RobGoodsItemView.class);
        builder.registerCell(ListHeaderView.class.getSimpleName(), ListHeaderView.class);
        builder.registerCell(CnxhHeaderView.class.getSimpleName(), CnxhHeaderView.class);
        builder.registerCell(CenterTopOneTextImageView.class.getSimpleName(), CenterTopOneTextImageView.class);
        builder.registerCell(CountDown2View.class.getSimpleName(), CountDown2View.class);
        builder.registerCell(RobGoodsItem2View.class.getSimpleName(), RobGoodsItem2View.class);
        builder.registerCell(CjbkHeaderView.class.getSimpleName(), CjbkHeaderView.class);
        // The engine is built after all cells are registered, then bound to the list and given the
        // click support that calls back into onItemClick.
        adapter = builder.build();
        adapter.bindView(recyclerView);
        adapter.addSimpleClickSupport(new CellClickSupport(this));
        recyclerView.addOnScrollListener(scrollListener);
        //请求模板
        requestTemplate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null) {
            adapter.destroy();
        }
    }

    /**
     * 请求配置模板
     */
    protected void requestTemplate() {
        // Every template request starts paging again from page 1.
        pageNo = 1;
        if(isRemoteTemplateEnabled()) {
            // Either outcome leads to loadContent: network errors and unaccepted versions fall
            // back to loadLocalTemplate.
            ApiClient.get(String.format(templateUrlFormat, pageKey, AppUtils.getVersionCode()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //异常读取本地内容
                    loadLocalTemplate();
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty body takes neither path, so no template is set and nothing is
                    // loaded or hidden.
                    if(!TextUtils.isEmpty(response)) {
                        try {
                            templateJson = new JSONObject(response);
                            // The remote template is used only when it declares versionCode and
                            // that value is at most 6115; a missing key or a larger value loads
                            // the bundled asset instead. A JSONException here, such as a missing
                            // templateName, stops the chain.
                            if(templateJson.has("versionCode") && templateJson.getInt("versionCode") <= 6115) {
                                String style = "使用远程模板 = " + templateJson.getString("templateName");
                                loadContent();
                            } else {
                                //拉取本地模板
                                loadLocalTemplate();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            //拉取本地模板
            loadLocalTemplate();
        }
    }

    /**
     * 读取本地模板
     */
    private void loadLocalTemplate() {
        // Without an attached context the asset cannot be read, so the method does nothing.
        if(getContext() == null) {
            return;
        }
        // Reads assets/local_<pageKey>.json, e.g. local_home.json for key "home", and decodes the
        // bytes with the platform default charset.
        String local = new String(AppUtils.readAsset(getContext(), String.format("local_%s.json", pageKey)));
        if(!TextUtils.isEmpty(local)) {
            try {
                String style;
                templateJson = new JSONObject(local);
                style = "使用本地模板 = " + templateJson.getString("templateName");
                loadContent();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载模块数据（banner、视频、抢购、排行）
     */
    private void loadContent() throws JSONException {
        // Starts the chained loads; each step begins the next one only from its own success
        // callback.
        loadBanner();
    }

    private void loadBanner() {
        ApiClient.getBanners(new StatusCallback() {
            @Override
            public void onFailure(int code, Exception error) {
                onLoadError("banner数据加载失败", code, error);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // An empty body is routed through onFailure, which shows the toast and ends
                    // any pending refresh as failed.
                    if(AppUtils.isEmpty(data)) {
                        onFailure(-1, null);
                        return;
                    }
                    List<BannerBean> list = JSON.parseArray(data, BannerBean.class);
                    banners = list;
                    // A new dataJson is created here on each load, so banner data must come first
                    // and later steps must follow in order.
                    dataJson = new JSONObject();
                    dataJson.put("banner", new JSONArray(data));
                    loadVideoList();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }

    /**
     * 视频数据加载
     */
    private void loadVideoList() {
        // Any parse error, including a missing "data" key, is turned into onFailure so the user
        // sees the load error.
        ApiClient.getVideoGoodsList(1, 2, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception error) {
                super.onFailure(code, error);
                onLoadError("视频数据加载错误", code, error);
            }

            @Override
            public void onRaw(String response) {
                // A null response leaves the chain stopped at this step, with no error shown and
                // no template bound.
                if(response != null) {
                    //先提取视频，用于详情页面
                    try {
                        JSONObject jo = new JSONObject(response);
                        videoArray = jo.getJSONArray("data");
                        videoGoods = JSON.parseArray(jo.getString("data"), HdkGoodsListDataBean.GoodsData.class);
                        dataJson.put("video", videoArray);
                        loadRobList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(-1, e);
                    };
                }
            }
        });
    }

    /**
     * 加载抢购数据
     */
    private void loadRobList() {
        ApiClient.getRankList(1, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception error) {
                super.onFailure(code, error);
                onLoadError("限时抢购数据加载错误", code, error);
            }

            @Override
            public void onRaw(String response) {
                // The parent handler runs before the body is parsed; parsing then proceeds
                // whatever it did.
                super.onRaw(response);
                String rob = "robList:" + response;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    robItems = new JSONArray();
                    // Up to the first four rob items are copied; a shorter "data" array gives
                    // fewer, and the template is still filled and bound.
                    for(int i = 0; i < 4 && i < dataArray.length(); i ++) {
                        robItems.put(dataArray.get(i));
                    }
                    dataJson.put("rob", robItems);
                    // Makeup entries are filled in place inside templateJson, so the same array
                    // handed to setData already carries the rob, video or banner items.
                    fillMakeupItems(dataJson, templateJson.getJSONArray("template"));
                    adapter.setData(templateJson.getJSONArray("template"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the template was bound; with an empty adapter the card
                // list is empty and loadRankList restarts loadContent.
                loadRankList(false);
            }
        });
    }


    /**
     * 加载瀑布流列表数据
     * @param appendEnabled true为加载更多，false时先清空最后一个卡片
     */
    private void loadRankList(boolean appendEnabled) {
        // The staggered list is always expected to be the last card of the bound template.
        List<Card> cards = adapter.getGroupBasicAdapter().getGroups();
        if(cards != null && cards.size() > 0) {
            Card baseCell = cards.get(cards.size() - 1);
            // A template whose last card is not staggered gets no rank data and no request, and
            // this path does not hide the progress bar.
            if(!(baseCell instanceof StaggeredCard)) {
                return;
            }
            // A first load or refresh clears the card so page-1 items replace the old list;
            // load-more keeps the existing cells.
            if(!appendEnabled) {
                baseCell.removeAllCells();
            }
        } else {
            pageNo = 1;
            try {
                loadContent();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // Captured before the request so the response is added to the card that was current when
        // loading started.
        final Card lastCell = cards.get(cards.size() - 1);
        ApiClient.getHdkRankList(1, pageNo, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception error) {
                onLoadError("瀑布流数据加载失败", code, error);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                List<HdkRankBean> list = JSON.parseArray(data, HdkRankBean.class);
                if(list == null) {
                    onFailure(-1, null);
                    return;
                }
                // For one channel id, items whose title contains either of two keywords are
                // dropped before binding.
                if(AppUtils.getChannelId().trim().equals("vivo")) {
                    for(int i = 0;i < list.size();i ++) {
                        if(list.get(i).getItemtitle().contains("医疗") || list.get(i).getItemtitle().contains("医用")) {
                            list.remove(i);
                            // Stepping back after a removal re-checks the element that shifted
                            // into slot i; in [match, B], removing the match at 0 sends i to -1
                            // and then 0, so B is still checked.
                            i--;
                        }
                    }
                }
                // pageNo is 1 after a refresh or template load, so this branch replaces goodsList;
                // pageNo grows only after items are bound.
                if(pageNo == 1) {
                    //第一页
                    goodsList = list;
                    // An empty first page is reported as a load failure, while an empty later page
                    // marks the list as having no more data.
                    if(goodsList != null && goodsList.size() > 0) {
                        bindRankItems(list, lastCell);
                        pageNo ++;
                    } else {
                        onFailure(-1, null);
                    }
                } else {
                    //加载更多
                    if(list != null && list.size() > 0) {
                        // Appending keeps goodsList indexes aligned with the card's cells, which
                        // onItemClick relies on through pos.
                        goodsList.addAll(list);
                        bindRankItems(list, lastCell);
                        pageNo ++;
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * 填充补充数据内容
     * @param data 已加载的模块数据
     * @param templates 模板列表
     */
    private void fillMakeupItems(JSONObject data, JSONArray templates) throws JSONException {
        // Only entries with a "load" value starting with "makeup:" are changed; all others pass
        // through untouched.
        for(int i = 0;i < templates.length();i ++) {
            JSONObject item = templates.getJSONObject(i);
            if(!item.has("load")) {
                continue;
            }
            String load = item.getString("load");
            if(load.startsWith("makeup:")) {
                // For "makeup:rob" the key is "rob"; a key not present in data makes getJSONArray
                // throw, which aborts binding in loadRobList.
                String key = load.substring(load.indexOf(":") + 1);
                JSONArray array = data.getJSONArray(key);
                for(int j = 0;j < array.length();j ++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    // Every data object is tagged with the entry's itemType, so each item renders
                    // with the cell class named there.
                    jsonObject.put("type", item.getString("itemType"));
                }
                // The tagged array is attached as the entry's "items", which Tangram parses into
                // that card's cells.
                item.put("items", array);
            }
        }
    }

    /**
     * 公共的错误内容处理
     */
    private void onLoadError(String tag, int code, Exception error) {
        if(error != null) {
            error.getMessage();
        }
        AppUtils.showToast("网络加载失败");
        updateRefreshState(false);
    }

    /**
     * 将数据转化为item绑定显示
     */
    private void bindRankItems(List<HdkRankBean> list, @NonNull Card baseCell) {
        // Beans are serialized with fastjson and re-read as org.json objects so Tangram can parse
        // them; a failure keeps the items added so far.
        JSONArray array = new JSONArray();
        try {
            for(int i = 0;i < list.size();i ++) {
                JSONObject object = new JSONObject(JSON.toJSONString(list.get(i)));
                // The card's own "itemType" param decides which registered cell renders each rank
                // item.
                object.put("type", baseCell.optStringParam("itemType"));
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cells are added to the existing ones and the card is refreshed, so load-more grows the
        // list instead of rebuilding it.
        baseCell.addCells(adapter.parseComponent(array));
        baseCell.notifyDataChange();
        finishLoadingView();
    }

    /**
     * 更新分页刷新状态
     * @param success 是否加载成功
     */
    private void updateRefreshState(boolean success) {
        if(refreshLayout != null) {
            com.scwang.smartrefresh.layout.constant.RefreshState state = refreshLayout.getState();
            if(state.isFooter && state.isOpening) {
                refreshLayout.finishLoadMore(success);
            } else if(state.isHeader && state.isOpening) {
                refreshLayout.finishRefresh(success);
            }
        }
        // Relies on showProgressBar having run in onActivityCreated.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View itemView, BaseCell itemInfo, int index) {
        // Checks run in a fixed order: known cell types first, then materialId, activityType and
        // btype, so a cell with both materialId and activityType opens the material screen.
        if(itemInfo.stringType.equals(ViewType.ROB_ITEM.getLabel()) || itemInfo.stringType.equals(ViewType.ROB2_ITEM.getLabel())) {
            //详情
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // Rob items pass only their goodsId as the "sid" extra, read from the cell's params.
            intent.putExtra("sid", itemInfo.optStringParam("goodsId"));
            startActivity(intent);
        } else if(itemInfo.stringType.equals(ViewType.GOODS_ITEM_STYLE.getLabel())) {
            //链接指向瀑布流
            openGoodsDetail(goodsList.get(itemInfo.pos));
        } else if(itemInfo.stringType.equals(ViewType.VIDEO_LIST.getLabel())) {
            //视频
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            // pos indexes videoGoods, so the clicked video maps to the bean parsed from the same
            // response.
            intent.putExtra("data", JSON.toJSONString(videoGoods.get(itemInfo.pos)));//视频数据有可能加载为null
            startActivity(intent);
        } else if(itemInfo.stringType.equals(ViewType.GOODS_ITEM.getLabel())) {
            //跳到详情
            openGoodsDetail(goodsList.get(itemInfo.pos));
        } else if(itemInfo.hasParam("materialId")) {
            // Handled before activityType and btype, so materialId takes priority whenever it is
            // present.
            openMaterial(itemInfo.optStringParam("materialId"), itemInfo.optStringParam("materialName"));
        } else if(itemInfo.hasParam("activityType")) {
            // Activity types are matched by their codes; a code matching none of the branches does
            // nothing.
            int type = itemInfo.optIntParam("activityType");
            if(type == ActivityType.H5.getCode()) {
                String link = itemInfo.optStringParam("link");
                String title = itemInfo.optStringParam("title");
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("title", title);
                intent.putExtra("link", link);
                startActivity(intent);
            } else if(type == ActivityType.BABY.getCode()) {
                Intent intent = new Intent(getContext(), BabyActivity.class);
                startActivity(intent);
            } else if(type == ActivityType.NINE.getCode()) {
                Intent intent = new Intent(getContext(), NineActivity.class);
                startActivity(intent);
            } else if(type == ActivityType.DETAIL.getCode()) {
                // A detail activity type reuses the clicked cell's pos as an index into the rank
                // goods list.
                openGoodsDetail(goodsList.get(itemInfo.pos));
            } else if(type == ActivityType.MIAOSHA.getCode()) {
                Intent intent = new Intent(getContext(), MiaoshaActivity.class);
                startActivity(intent);
            } else if(type == ActivityType.VIDEOLIST.getCode()) {
                Intent intent = new Intent(getContext(), VideoListActivity.class);
                startActivity(intent);
            } else if(type == ActivityType.DTKRANKLIST.getCode()) {
                Intent intent = new Intent(getContext(), DtkRankListActivity.class);
                startActivity(intent);
            }
        } else if(itemInfo.hasParam("btype")) {
            // btype 0 and 3 both open links through AppUtils.openUrl, but only 3 skips an empty
            // link.
            int btype = itemInfo.optIntParam("btype");
            if(btype == 0) {
                AppUtils.openUrl(getContext(), itemInfo.optStringParam("links"));
            } else if(btype == 1) {
                String shops = itemInfo.optStringParam("shops");
                if(TextUtils.isEmpty(shops)) {
                    return;
                }
                // The "shops" param holds a JSON object that is parsed into a WareBean and sent on
                // as JSON under "data".
                WareBean bean = JSON.parseObject(shops, WareBean.class);
                if(bean != null) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(bean));
                    startActivity(intent);
                }
            } else if(btype == 2) {
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                // For btype 2, "links" must hold an integer section number, because it goes
                // through Integer.parseInt.
                intent.putExtra("section", Integer.parseInt(itemInfo.optStringParam("links")));
                intent.putExtra("title", itemInfo.optStringParam("bname"));
                startActivity(intent);
            } else if(btype == 3) {
                String links = itemInfo.optStringParam("links");
                if(!TextUtils.isEmpty(links)) {
                    AppUtils.openUrl(getContext(), links);
                }
            } else if(btype == 4) {
                //拼多多客户端
                String links = itemInfo.optStringParam("links");
                if(!TextUtils.isEmpty(links)) {
                    // The link is opened through LinkUtils when its check passes; otherwise the
                    // same link goes to the in-app web page under the "link" key.
                    if(LinkUtils.isPddInstalled(getContext())) {
                        LinkUtils.openPddUrl(getActivity(), links);
                    } else {
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        intent.putExtra("title", "拼多多");
                        intent.putExtra("link", links);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /*打开物料详情*/
    private void openMaterial(String mid, String title) {
        // Opens the material screen with its id under "mid" and its display name under "title".
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * A null bean is ignored; otherwise the item id, amount and shop platform are passed to the
     * detail screen.
     */
    private void openGoodsDetail(HdkRankBean hdkRankBean) {
        if(hdkRankBean == null) {
            return;
        }
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("sid", hdkRankBean.getItemid());
        // The formatted amount is scaled by 100; if formatAmount yields "1.25", the extra is
        // 125.0f.
        intent.putExtra("fcode", Float.parseFloat(AppUtils.formatAmount(hdkRankBean.getFcode())) * 100);
        // Shop type "B" maps to Platform.TM and every other value maps to Platform.TB; a null shop
        // type would throw here.
        Platform platform = hdkRankBean.getShoptype().equals("B") ? Platform.TM : Platform.TB;
        intent.putExtra("shop_type", platform.getId());
        // Started for a result with request code 2019; the item id is reported after the launch.
        startActivityForResult(intent, 2019);
        ErrorReporter.reportCode1300(1, hdkRankBean.getItemid());
    }
}
