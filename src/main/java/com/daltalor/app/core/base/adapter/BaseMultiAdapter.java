/*
 * Multi-type list adapter that mixes ordinary rows with express-ad rows, picking each row's layout
 * from the item's type. convert routes ad rows to convertAdvMsg, which hands the item's ad to
 * NativeExpressAdHelper with a callback bound to that row's layout, and ordinary rows to
 * convertBaseItem for subclasses. Render success shows the ad view in its row; dislike or render
 * failure empties the row and makes it invisible.
 */
package com.daltalor.app.core.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.daltalor.app.core.R;
import com.daltalor.app.core.adv.csj.ExpressAdCallback;
import com.daltalor.app.core.adv.csj.NativeExpressAdHelper;
import com.daltalor.app.core.bean.BaseMultiEntity;
import com.daltalor.app.core.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public abstract class BaseMultiAdapter<T extends BaseMultiEntity> extends BaseMultiItemQuickAdapter<T, BaseVH> implements Serializable {

    //广告布局
    private RelativeLayout advLayout;
    public int statusHeight;
    private Activity activity;
    private Context context;

    /**
     * The activity doubles as the context. BASE_BEAN rows use the layout passed in and
     * BASE_ADV_MSG rows use layout_adv_msg.
     */
    public BaseMultiAdapter(Activity activity, int resId, List<T> data) {
        super(data);
        this.activity = activity;
        this.context = this.activity;
        statusHeight = AppUtils.getStatusBarHeight(this.context);

        addItemType(BaseMultiEntity.BASE_BEAN, resId);
        addItemType(BaseMultiEntity.BASE_ADV_MSG, R.layout.layout_adv_msg);
    }

    /**
     * One for each ad row: it writes into the layout of the row it was made for, so a late render
     * lands in its own row.
     */
    private ExpressAdCallback advListener(RelativeLayout advLayout) {
        return new ExpressAdCallback() {
        @Override
        protected void onRenderSuccess(View advView) {
            super.onRenderSuccess(advView);
            try{
                if (advLayout != null) {
                    // Made visible again because hideAdv may have hidden this recycled row; old
                    // children are removed before the new ad view is added.
                    advLayout.setVisibility(View.VISIBLE);

                    advLayout.removeAllViews();
                    advLayout.addView(advView);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        @Override
        protected void onDislike() {
            super.onDislike();
            hideAdv(advLayout);
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            hideAdv(advLayout);
        }

        @Override
        protected void onClicked() {
            super.onClicked();
        }

        @Override
        protected void onDownloadStarted() {
            super.onDownloadStarted();
        }
    };
    }
    
    /**
     * Expects the row layout to contain list_adv_msg_layout; the advLayout field is overwritten on
     * each ad-row bind, so it holds the most recently bound row.
     */
    protected void convertAdvMsg(BaseVH helper, BaseMultiEntity item) {
        // Remembers the row layout; this row's callbacks reach it through their own listener.
        advLayout = helper.getView(R.id.list_adv_msg_layout);
        // Subclasses get the row layout before rendering starts.
        onAdvViewReady(advLayout);
        TTNativeExpressAd ttNativeExpressAd = item.getExpressAd();
        // Rows without an ad object keep the bare layout (a recycled row's old ad removed) and
        // render nothing.
        if(ttNativeExpressAd!=null){
            NativeExpressAdHelper.getInstance(activity).renderAd(ttNativeExpressAd, advListener(advLayout));
        } else {
            advLayout.removeAllViews();
        }
    }

    //==============================remove advs
    private void hideAdv(RelativeLayout advLayout){
        try{
            //remove advLayout's views
            if(advLayout!=null){
                advLayout.removeAllViews();
                // INVISIBLE rather than GONE, so the row keeps its space after its ad is removed.
                advLayout.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 使用以下语句获取正确的context，避免出现context为null的错误
     *
     * @return Context
     */
    protected Context getAppContext() {
        return this.context;
    }

    /**
     * Registers one child view id with the library's child-click handling.
     */
    protected void addChildClickView(int id) {
        addChildClickViewIds(id);
    }

    @Override
    protected void convert(BaseVH helper, T item) {
        // Dispatch on the row's view type; types other than the two constants are not bound.
        switch (helper.getItemViewType()) {
            case BaseMultiEntity.BASE_ADV_MSG: {//广告
                convertAdvMsg(helper, item);
                break;
            }
            case BaseMultiEntity.BASE_BEAN: {
                convertBaseItem(helper, item);
                break;
            }
        }
    }
    
    /**
     * Empty by default; subclasses bind ordinary rows here.
     */
    protected void convertBaseItem(BaseVH helper, T item){

    }

    /**
     * Hook receiving the row layout before each ad render; empty by default.
     */
    protected void onAdvViewReady(View advView){

    }
}
