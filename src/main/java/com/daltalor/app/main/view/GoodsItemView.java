/*
 * Renders one product card in a Tangram list from the parameters of the bound cell. The
 * constructor inflates tj_list_item into this view. cellInited makes the cell the click listener.
 * Each postBindView call sizes and loads the image, builds an icon-prefixed title, the
 * after-coupon price, coupon and fcode texts, and a struck-through original price. Child views are
 * looked up again on every bind.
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
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class GoodsItemView extends LinearLayout implements ITangramViewLifeCycle {
    /**
     * Result of inflating with this view as root; LinearLayout.inflate returns that root, so this
     * refers to the card itself.
     */
    private View itemView;
    /**
     * The constructor's context, used for image loading and resources during binding.
     */
    private Context context;
    public GoodsItemView(Context context) {
        this(context, null);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The icon is a third of the base unit square; the image is half the screen width high.
        int size = ScreenInfo.getInstance().baseUnit / 3;
        int imageHeight = BaseApplication.getScreenWidth() / 2;
        ImageView imageView = itemView.findViewById(R.id.tj_list_img);
        // These LinearLayout parameters replace the image's own: full width, with a height of half
        // the screen width (1080 gives 540).
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
        imageView.setLayoutParams(layoutParams);
        final String itempic = cell.optStringParam("itempic");
        try {
            // The fallback below runs only if this call throws.
            ImageLoader2.loadImage(context, itempic, true, true, false, false, imageView);
        } catch (Exception e) {
            //加载失败时去掉尺寸后缀，拼成原尺寸 (only an address with the suffix has one)
            if (itempic != null && itempic.contains("_310x310.jpg")) {
                // Cuts at the first occurrence, so "a/b.jpg_310x310.jpg" becomes "a/b.jpg".
                String temp = itempic.substring(0, itempic.indexOf("_310x310.jpg"));
                ImageLoader2.loadImage(context, temp, true, true, false, false, imageView);
            }
        }
        String itemname = "[icon] " + cell.optStringParam("itemshorttitle");
        final SpannableString nameSpan = new SpannableString(itemname);
        Drawable tmallIcon = context.getResources().getDrawable(R.mipmap.tmall);
        tmallIcon.setBounds(0, 0, size, size);//设置图标大小
        ImageSpan span = new CenteredImageSpan(tmallIcon, ImageSpan.ALIGN_BASELINE);
        // The first six characters, "[icon]", are drawn as the tmall drawable through
        // CenteredImageSpan, and the following space separates the icon from the short title.
        nameSpan.setSpan(span, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView)itemView.findViewById(R.id.tj_list_name)).setText(nameSpan);

        //产品价格
        float price = (float) cell.optDoubleParam("itemendprice");
        String str = "券后 ￥" + PriceFormatter.format(price);
        Spannable priceSpan = new SpannableString(str);
        // Indices 0 to 4 cover "券后 ￥" (two characters, the space and the currency sign), shrinking
        // them to 10 dp while the amount keeps the view's text size.
        priceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView)itemView.findViewById(R.id.tj_list_price)).setText(priceSpan);
        float coupon = (float) cell.optDoubleParam("couponmoney");
        // A zero or negative coupon hides the coupon text but keeps its space; the positive branch
        // shows the coupon text and its enclosing layout.
        if (coupon <= 0) {
            itemView.findViewById(R.id.tj_list_coupon).setVisibility(INVISIBLE);
        } else {
            itemView.findViewById(R.id.tj_list_coupon_layout).setVisibility(VISIBLE);
            // String.valueOf on a float always adds a decimal, so a coupon of 5 shows as "5.0元券".
            itemView.findViewById(R.id.tj_list_coupon).setVisibility(VISIBLE);
            ((TextView)itemView.findViewById(R.id.tj_list_coupon)).setText(String.valueOf(coupon) + "元券");
        }
        TextView mFCodeTv = itemView.findViewById(R.id.tj_list_fcode);
        // fcode is read as an int, widened to long and formatted by AppUtils.formatAmount. The
        // result must parse as a float, or Float.valueOf throws NumberFormatException.
        String commission = AppUtils.formatAmount((long) cell.optIntParam("fcode"));
        float fanliAmount = Float.valueOf(commission);
        // Zero or less uses GONE, so unlike the coupon the line takes no space. Otherwise the
        // amount fills fanli_hint and " 元" is appended.
        if (fanliAmount <= 0) {
            mFCodeTv.setVisibility(GONE);
        } else {
            mFCodeTv.setVisibility(VISIBLE);
            String info = getContext().getResources().getString(R.string.fanli_hint, PriceFormatter.format(fanliAmount));
            mFCodeTv.setText(info + " 元");
        }

        // itemprice is read as a long and shown after a 原价: prefix.
        String originalPrice= "原价:" + PriceFormatter.format(cell.optLongParam("itemprice"));
        TextView textView = itemView.findViewById(R.id.tj_list_sprice);
        textView.setText(originalPrice);
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Makes the card a vertical, centred LinearLayout and inflates tj_list_item into it.
     */
    public GoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        itemView = LinearLayout.inflate(getContext(), R.layout.tj_list_item, this);
       
    }
}
