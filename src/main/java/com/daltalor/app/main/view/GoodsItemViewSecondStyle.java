/*
 * Renders the second style of Tangram product card from the bound cell. The constructor inflates
 * tj_list_item_secuond_style into this view. cellInited makes the cell the click listener.
 * postBindView fills the weighted image, icon-prefixed short title, large price, coupon text, full
 * item title and struck-through original price.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class GoodsItemViewSecondStyle extends LinearLayout implements ITangramViewLifeCycle {
    /**
     * Result of inflating with this view as root, which is this card itself.
     */
    private View itemView;
    /**
     * The constructor's context, used for image loading and resources during binding.
     */
    private Context context;
    public GoodsItemViewSecondStyle(Context context) {
        this(context, null);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        int size = ScreenInfo.getInstance().baseUnit / 3;
        int imageHeight = BaseApplication.getScreenWidth() / 2;
        ImageView imageView = itemView.findViewById(R.id.tj_list_secound_img);
        // Zero width with weight 2 lets a horizontal LinearLayout parent share out the width. The
        // height is half the screen width divided by 1.5, truncated: 1080 gives 540 / 1.5 = 360.
        LayoutParams layoutParams = new LayoutParams(0, (int) (imageHeight / 1.5));
        layoutParams.weight = 2;
        imageView.setLayoutParams(layoutParams);
        final String itempic = cell.optStringParam("itempic");
        try {
            // If this call throws, the catch retries without the size suffix.
            ImageLoader2.loadImage(context, itempic, true, true, true, true, imageView);
        } catch (Exception e) {
            //加载失败时去掉尺寸后缀，拼成原尺寸 (only an address with the suffix has one)
            if (itempic != null && itempic.contains("_310x310.jpg")) {
                // Cuts at the first occurrence, so "a/b.jpg_310x310.jpg" becomes "a/b.jpg".
                String temp = itempic.substring(0, itempic.indexOf("_310x310.jpg"));
                ImageLoader2.loadImage(context, temp, true, true, true, true, imageView);
            }
        }
        String itemname = "[icon] " + cell.optStringParam("itemshorttitle");
        final SpannableString nameSpan = new SpannableString(itemname);
        Drawable tmallIcon = context.getResources().getDrawable(R.mipmap.tmall);
        tmallIcon.setBounds(0, 0, size, size);//设置图标大小
        ImageSpan span = new CenteredImageSpan(tmallIcon, ImageSpan.ALIGN_BASELINE);
        // "[icon]" is six characters, all drawn as the tmall drawable, with the space kept before
        // the short title.
        nameSpan.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView)itemView.findViewById(R.id.tj_list_secound_name)).setText(nameSpan);

        //产品价格
        float price = (float) cell.optDoubleParam("itemendprice");
        String str = "￥" + PriceFormatter.format(price);
        Spannable priceSpan = new SpannableString(str);
        // The size span covers the whole "￥" string, so sign and amount are both 20 dp.
        priceSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView)itemView.findViewById(R.id.tj_list_secound_price)).setText(priceSpan);
        float coupon = (float) cell.optDoubleParam("couponmoney");
        // Zero or negative makes the coupon INVISIBLE, keeping its space. A positive value such as
        // 3 reads "3.0元券", since String.valueOf on a float always adds a decimal.
        if (coupon <= 0) {
            itemView.findViewById(R.id.tj_list_secound_coupon).setVisibility(INVISIBLE);
        } else {
            itemView.findViewById(R.id.tj_list_secound_coupon).setVisibility(VISIBLE);
            ((TextView)itemView.findViewById(R.id.tj_list_secound_coupon)).setText(String.valueOf(coupon) + "元券");
        }
        TextView fcodeTv = itemView.findViewById(R.id.tj_list_secound_detail);
        // This TextView shows the cell's full itemtitle.
        fcodeTv.setText(cell.optStringParam("itemtitle"));
        String originalPrice= "原价:" + PriceFormatter.format(cell.optLongParam("itemprice"));
        TextView textView = itemView.findViewById(R.id.tj_list_secound_sprice);
        textView.setText(originalPrice);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    public GoodsItemViewSecondStyle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Makes the card a vertical, centred LinearLayout and inflates the second-style layout into
     * it.
     */
    public GoodsItemViewSecondStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        itemView = LinearLayout.inflate(getContext(), R.layout.tj_list_item_secuond_style, this);
       
    }
}
