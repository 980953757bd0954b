/*
 * Binds each SearchBean into a rounded list card: a picture half the screen width tall, a title
 * led by an inline logo, a price after the coupon, an optional coupon badge, an optional rebate
 * line and a struck-through original price. convertBaseItem does all the per-item binding through
 * the BaseVH helper and runs again each time a row is bound. onAdvViewReady only styles the ad
 * slot view that BaseMultiAdapter hands over.
 */
package com.daltalor.app.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.base.adapter.BaseMultiAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.main.R;

import java.util.List;

public class TjRankListAdapter extends BaseMultiAdapter<SearchBean> {
    public TjRankListAdapter(Activity appContext, int layoutResId, @Nullable List<SearchBean> data) {
        super(appContext, layoutResId, data);
    }

    @Override
    protected void convertBaseItem(BaseVH helper, SearchBean item) {
        // The logo side is a third of the inherited statusHeight; with statusHeight 90 the
        // drawable is a 30 px square.
        int length = statusHeight / 3;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp.
        layoutParams2.leftMargin = 8;
        layoutParams2.rightMargin = 8;
        layoutParams2.topMargin = 16;
        helper.setViewLayoutParams(R.id.tj_list_item, layoutParams2);
        helper.setViewCornerRadius(R.id.tj_list_item, 15f);
        addChildClickView(R.id.tj_list_item);

        // The picture height is half the screen width, e.g. 540 px on a 1080 px screen, whatever
        // the image's own ratio.
        int imageHeight = BaseApplication.getScreenWidth() / 2;
        ImageView imageView = helper.getView(R.id.tj_list_img);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        // The white-background image is preferred; pict_url is used when it is null or empty.
        String url = item.getWhite_image();
        if (TextUtils.isEmpty(url)) {
            url = item.getPict_url();
        }
        ImageLoader2.loadImage(getAppContext(), url, true, true, false, false, imageView);


        // the "[icon]" placeholder is replaced by the Tmall logo
        String title = "[icon] " + item.getTitle();
        SpannableString spannableString = new SpannableString(title);
        Drawable drawable = getAppContext().getResources().getDrawable(R.mipmap.tmall);
        drawable.setBounds(0, 0, length, length);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // "[icon]" is six characters, so the span covers exactly the placeholder and leaves the
        // following space as a gap before the title; changing the placeholder text means changing
        // this end index with it.
        spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tj_list_name, spannableString);

        // The shown price is the final price after the coupon, as computed by
        // PriceFormatter.getCouponPrice.
        float price = PriceFormatter.getCouponPrice(item.getZk_final_price(), item.getCoupon());
        String priceText = "券后 ￥" + PriceFormatter.format(price);
        SpannableString priceSpan = new SpannableString(priceText);
        // The first four characters are the label, its space and the currency sign, drawn at 10 dp
        // so the number stands out.
        priceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tj_list_price, priceSpan);

        // A zero or negative coupon hides the badge with INVISIBLE, which still keeps its space in
        // the layout.
        if (item.getCoupon() <= 0) {
            helper.getView(R.id.tj_list_coupon).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tj_list_coupon_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.tj_list_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tj_list_coupon, PriceFormatter.format(item.getCoupon()) + "元券");
        }

        TextView fcodeTv = helper.getView(R.id.tj_list_fcode);
        // The fcode is truncated to a long, formatted by AppUtils.formatAmount and parsed back.
        // The formatted text must be a plain number, or Float.valueOf throws.
        float fcode = Float.valueOf(AppUtils.formatAmount((long) item.getFcode()));
        if (fcode <= 0) {
            fcodeTv.setVisibility(View.GONE);
        } else {
            fcodeTv.setVisibility(View.VISIBLE);
            String fcodeStr = getContext().getResources().getString(R.string.fanli_hint, PriceFormatter.format(fcode));
            fcodeTv.setText(fcodeStr + " 元");
        }


        String sprice = "原价:" + PriceFormatter.format(item.getZk_final_price());
        helper.setText(R.id.tj_list_sprice, sprice);
        TextView sPriceTv = helper.getView(R.id.tj_list_sprice);
        // setFlags replaces all paint flags, so only strike-through and anti-aliasing stay set.
        sPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onAdvViewReady(View tangramADView) {
        //广告图位
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ad slot gets a 16 px top gap like the cards' top margin, and a background of
        // R.color.redb at alpha 30 of 255 for a faint tint.
        params.setMargins(0, 16, 0, 0);
        tangramADView.setLayoutParams(params);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getAppContext().getResources().getColor(R.color.redb));
        drawable.setAlpha(30);
        tangramADView.setBackground(drawable);
    }
}
