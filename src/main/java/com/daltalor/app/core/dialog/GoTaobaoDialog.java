/*
 * Full-screen prompt for one WareBean that, on confirm, opens a coupon link for it and shows a
 * LoadingDialog while the link is fetched. initSizes takes the ware from the constructor before
 * initView uses its icon. initView then builds an 80%-width card with confirm and cancel buttons
 * and a rounded logo overlapping the card's top. Confirm runs convertCoupon, which either reuses a
 * cached short link or asks ShopApi for one, stores the results back on the ware, opens the link
 * and closes both dialogs and any ad views through dismissAll. Callers can put ad views into
 * adContainer and show the dialog with showAdView.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltalor.app.core.R;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.convert.ConvertBean;
import com.daltalor.app.core.callback.ConvertCallback;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.glide.RoundCornerTransform;
import com.daltalor.app.core.util.ImageUrlUtil;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.http.api.ShopApi;

public class GoTaobaoDialog extends BaseDialog {

    /**
     * Shared with the caller: convertCoupon writes the converted token and links into it, so the
     * same object carries the cached short link next time.
     */
    private WareBean ware;
    /**
     * Replaced by a fresh LoadingDialog on each showLoading call; dismissAll reads it, so it
     * expects convertCoupon to have run first.
     */
    private LoadingDialog loadingDialog;

    private RelativeLayout adContainer;

    public GoTaobaoDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    /**
     * The cached short link is opened directly when present, so the convert request only runs once
     * per ware; both branches close the loading dialog again.
     */
    private void convertCoupon(){
        showLoading();
        String crslink = ware.getCrslink();
        if (!TextUtils.isEmpty(crslink)){
            openLink(crslink);
            dismissAll();
            return;
        }
        String sid = ware.getSid();
        ShopApi.convertPddShop(sid, new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                String tbk_pwd = bean.getTbk_pwd();
                String coupon_short_url = bean.getCoupon_short_url();
                String coupon_click_url = bean.getCoupon_click_url();
                // The results are cached on the ware, so a later call finds crslink non-empty and
                // skips the request.
                ware.setCrtoken(tbk_pwd);
                ware.setCrslink(coupon_short_url);
                ware.setCrllink(coupon_click_url);
                openLink(coupon_short_url);
                dismissAll();
                // Tracking is skipped when the short link is null or starts with this prefix; such
                // a link still opens but records no convert event.
                if (coupon_short_url != null && !coupon_short_url.startsWith("https://s.click.taobao.com")) {
                    EventTracker.trackConvert(getContext(), sid, coupon_short_url);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                // Any failure code falls back to the ware's own long link rather than opening
                // nothing.
                openFallbackLink();
                dismissAll();
            }
        });
        // Sent as soon as the request is issued, whatever its outcome, but never on the cached
        // branch, which has already returned.
        ApiClient.report(1, sid);
    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    private void openFallbackLink(){
        String longLink;
        // A positive coupon amount picks cllink; zero or less picks sllink.
        if (ware.getCoupon() > 0) {
            longLink = ware.getCllink();
        } else {
            longLink = ware.getSllink();
        }
        openLink(longLink);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_go_taobao;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout mainLayout = findView(R.id.d_go_tb_layout);
        // The card is 80% of the screen wide; with screenWidth 1080 it is 864 px, centred in the
        // parent RelativeLayout.
        double rate = 0.8;
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((int) (rate * screenWidth), LayoutParams.WRAP_CONTENT);

        params0.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(params0);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.yellow));
        // Integer division: a unitSize of 120 gives a radius of 60 and a margin of 20.
        gd.setCornerRadius(unitSize/2);
        int margin = unitSize/6;

        // The two side-by-side buttons each get half of the card width minus four margins, two per
        // button; with 864 and a margin of 20 that is (864 - 80) / 2 = 392 px, and h is 96 px.
        int w = ((int) (rate * screenWidth)-4*margin)/2;
        TextView tvSure = findView(R.id.d_go_tb_sure);
        int h = unitSize*8/10;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(margin, 0, margin, margin);

        tvSure.setLayoutParams(params);
        tvSure.setBackground(gd);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertCoupon();
            }
        });

        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(Color.WHITE);
        gd2.setCornerRadius(unitSize/2);
        gd2.setStroke(4, getResources().getColor(R.color.yellow));

        TextView tvCancel = findView(R.id.d_go_tb_close);
        // Reuses the confirm button's params object, so both buttons share one size and margin
        // set, and later changes to params affect both.
        tvCancel.setLayoutParams(params);
        tvCancel.setBackground(gd2);
        tvCancel.setTextColor(getResources().getColor(R.color.yellow));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 图片
        GradientDrawable gd3 = new GradientDrawable();
        gd3.setColor(Color.WHITE);
        gd3.setCornerRadius(20);
        gd3.setStroke(2, getContext().getResources().getColor(R.color.red));

        FrameLayout freLayout = findView(R.id.d_go_tb_img_layout);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A negative top margin of half the logo side (unitSize*5/2, which is 300 for unitSize
        // 120, giving -150) pulls the logo frame up over the card's top edge.
        params4.setMargins(0, -unitSize*5/2/2, 0, 0);
        params4.gravity = Gravity.CENTER_HORIZONTAL;
        // The 2 px padding leaves room for the 2 px red stroke of gd4 around the logo.
        freLayout.setPadding(2, 2, 2, 2);

        GradientDrawable gd4 = new GradientDrawable();
        gd4.setColor(Color.WHITE);
        gd4.setCornerRadius(20);
        gd4.setStroke(2, getContext().getResources().getColor(R.color.red));
        freLayout.setBackground(gd4);

        freLayout.setLayoutParams(params4);

        ImageView ivLogo = findView(R.id.d_go_tb_img);
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(unitSize*5/2, unitSize*5/2);

        ivLogo.setLayoutParams(params5);
        // Needs ware to be set already, which initSizes does before initView.
        loadRoundedImage(ivLogo, ware.getSicon(), new float[]{20, 20, 20, 20});

        // Ad views added through addAdView go into this container.
        adContainer = findView(R.id.d_go_tb_adv_content);
    }

    /**
     * Clears the ad views, closes this dialog, then closes the loading dialog if it is still
     * showing.
     */
    public void dismissAll(){
        clearAdViews();
        dismiss();
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void clearAdViews(){
        // Failures while removing views are printed and ignored, so closing can continue.
        try{
            if (adContainer != null)
                adContainer.removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addAdView(View adView){
        try {
            if (adContainer != null) {
                adContainer.addView(adView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds the ad view first, so it is in place when the dialog appears.
     */
    public void showAdView(View view){
        addAdView(view);
        show();
    }

    @Override
    protected void initSizes(Object... params) {
        super.initSizes(params);
        // Runs inside the super constructor, before initView, so the ware is ready when the logo
        // loads; params[0] must be a WareBean.
        ware = (WareBean) params[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /** 加载圆角图片
     * @param iv 图片视图
     * @param imgUrl 图片url
     * @param corners 圆角半径
     */
    public void loadRoundedImage(ImageView iv, String imgUrl, float[] corners) {
        // A null or empty URL leaves the ImageView unchanged.
        if (TextUtils.isEmpty(imgUrl))
            return;

        // Asks ImageUrlUtil for a resized image URL at size 500.
        String url = ImageUrlUtil.getResizedUrl(imgUrl, 500);

        // centerCrop comes before RoundCornerTransform, so the corners are cut on the cropped
        // bitmap.
        RequestOptions options = BaseApplication.getGlideOptions().override(-1, -2).centerCrop().transform(new RoundCornerTransform(getContext(), corners));
        Glide.with(getContext()).asBitmap().load(url).apply(options).into(iv);
    }

    private void openLink(String url) {
        AppUtils.openUrl(getContext(), url);
    }
}
