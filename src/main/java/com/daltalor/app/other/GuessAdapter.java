/*
 * Binds one "guess you like" item into a card. The card gets parity-based side margins and rounded
 * corners. A marketplace icon is placed before the title. Coupon and rebate badges appear only
 * when their values apply, and the bold coupon price is shown above a struck-through original
 * price.
 */
package com.daltalor.app.other;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltalor.app.core.base.adapter.BaseAdapter;
import com.daltalor.app.core.base.adapter.BaseVH;
import com.daltalor.app.core.bean.GuessLikeBean;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.CenteredImageSpan;

import java.util.List;

public class GuessAdapter extends BaseAdapter<GuessLikeBean> {

    public GuessAdapter(int rid, @Nullable List<GuessLikeBean> arrays) {
        super(rid, arrays);
    }

    @Override
    protected void convert(BaseVH helper, GuessLikeBean item) {
        super.convert(helper, item);
        int pos = helper.getLayoutPosition();
        // The header count is added on top of the layout position before the parity test. With one
        // header, the first item has layout position 1, so pos becomes 2, which is even.
        pos += getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        // An even pos gets 20 px on the left and 10 px on the right, and an odd pos the reverse,
        // giving alternating cards mirrored outer margins.
        if (pos % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }

        helper.setViewLayoutParams(R.id.guess_item, params);
        //圆角
        helper.setViewCornerRadius(R.id.guess_item, 20);

        ImageView item_img = helper.getView(R.id.guess_item_img);
        loadImage(item_img, item.getPict_url(), new float[]{20.0F, 20.0F, 0.0F, 0.0F});

        // Two leading spaces: the image span below replaces the first one, and the second stays as
        // a gap between icon and title.
        String all = "  " + item.getTao_title();
        TextView name = helper.getView(R.id.guess_item_name);
        SpannableString nameSpan = new SpannableString(all);
        // A user type of 0 selects one icon and any other value selects the other. The icon is a
        // square a third of statusHeight on each side.
        Drawable drawable = getContext().getResources().getDrawable(item.getUser_type() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        drawable.setBounds(0, 0, statusHeight / 3, statusHeight / 3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 1);
        nameSpan.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        name.setText(nameSpan);


        float goodsCop = item.getCoupon_info_money();
        float quanhouPrice = item.getQuanhou_jiage();
        float originalPrice = item.getSize();

        // A coupon amount above zero shows a red rounded badge with the formatted amount. Zero or
        // a negative amount hides the badge.
        if (goodsCop > 0) {
            TextView cop = helper.getView(R.id.guess_item_cop);
            cop.setText("  " + PriceFormatter.format(goodsCop) + "元券  ");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getAppResources().getColor(R.color.red));
            gradientDrawable.setCornerRadius(10);
            cop.setBackground(gradientDrawable);
            cop.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.guess_item_cop).setVisibility(View.GONE);
        }

        // The rebate badge needs both the global rebate switch and a positive fcode. Its text is
        // the formatted fcode inserted into the fanli_hint string resource.
        if (AppUtils.isRebateEnabled() && item.getFcode() > 0) {
            String txt = AppUtils.formatRebate(item.getFcode());
            TextView fanli = helper.getView(R.id.guess_item_fanli);
            fanli.setText(getContext().getResources().getString(R.string.fanli_hint, txt) + "元  ");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getAppResources().getColor(R.color.yellowb));
            gradientDrawable.setCornerRadius(10);
            fanli.setBackground(gradientDrawable);
            fanli.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.guess_item_fanli).setVisibility(View.GONE);
        }

        String txt = "券后￥" + PriceFormatter.format(quanhouPrice);
        SpannableString span = new SpannableString(txt);
        // Index 3 skips the three-character prefix, so only the number is enlarged to 18 dip and
        // bolded. For example, "券后￥9.9" styles characters 3 to 6.
        span.setSpan(new AbsoluteSizeSpan(18, true), 3, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 3, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.guess_item_price, span);
        TextView sprice = helper.getView(R.id.guess_item_sprice);
        sprice.setText("原价:" + PriceFormatter.format(originalPrice));
        // setFlags replaces all existing paint flags with just strike-through and anti-aliasing.
        // The original price shown here comes from getSize().
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
