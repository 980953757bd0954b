/*
 * Binds one material item into a card for a two-column list. The card has parity-based side
 * margins, rounded corners and an image. A marketplace icon sits before the title, followed by the
 * list price, sales count and post-coupon price. A coupon badge shows only when the coupon amount
 * is positive.
 */
package com.daltalor.app.other;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.TbMaterielBean;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.CenteredImageSpan;

import java.util.List;

public class TypeAdapter extends BaseAdapter<TbMaterielBean> {
    public TypeAdapter(int rid, @Nullable List<TbMaterielBean> arrays) {
        super(rid, arrays);
    }

    @Override
    protected void convert(BaseVH helper, TbMaterielBean item) {
        super.convert(helper, item);
        // Parity uses the raw layout position with no header adjustment. Position 0 is even and
        // gets a 20 px left and 10 px right margin, and position 1 gets the reverse.
        int pos = helper.getLayoutPosition();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        if (pos % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }

        helper.setViewLayoutParams(R.id.type_item, params);
        //圆角
        helper.setViewCornerRadius(R.id.type_item, 20);

        ImageView item_img = helper.getView(R.id.type_item_img);
        loadImage(item_img, item.getPictUrl(), new float[]{20.0F, 20.0F, 0.0F, 0.0F});

        String all = "  " + item.getTitle();
        TextView name = helper.getView(R.id.type_item_name);
        SpannableString nameSpan = new SpannableString(all);
        Drawable drawable = getAppResources().getDrawable(item.getUserType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        drawable.setBounds(0, 0, statusHeight / 3, statusHeight / 3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        nameSpan.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        name.setText(nameSpan);

        // The final price arrives as a string and must parse as a float; null or non-numeric text
        // throws and the bind fails.
        float originPrice = Float.parseFloat(item.getZkFinalPrice());
        float couponPrice = item.getCouponAmount();
        // PriceFormatter.getCouponPrice derives the post-coupon price from the list price and the
        // coupon amount.
        float quPrice = PriceFormatter.getCouponPrice(originPrice, couponPrice);

        helper.setText(R.id.type_item_sprice, (item.getUserType() == 0 ? "淘宝价￥" : "天猫价￥") + PriceFormatter.format(originPrice));
        helper.setText(R.id.type_item_sales, item.getVolume() + "人付款");
        helper.setText(R.id.type_item_quanhou, "券后￥" + PriceFormatter.format(quPrice));

        if (couponPrice > 0) {
            RelativeLayout copLayout = helper.getView(R.id.type_cop_layout);
            // The badge is 0.4 × statusHeight tall, e.g. 25 px for a statusHeight of 63. It is
            // centered vertically against the parent's right edge, with 20 px top and 30 px bottom
            // margins.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (statusHeight * 0.4));
            params2.setMargins(0, 20, 0, 30);
            params2.addRule(RelativeLayout.CENTER_VERTICAL);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            copLayout.setLayoutParams(params2);
            copLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.type_item_coup, PriceFormatter.format(couponPrice) + "元券");
        } else {
            // With no positive coupon the badge is hidden. It must be set GONE explicitly, because
            // a recycled row may still show an earlier item's badge.
            helper.getView(R.id.type_cop_layout).setVisibility(View.GONE);
        }
    }
}
