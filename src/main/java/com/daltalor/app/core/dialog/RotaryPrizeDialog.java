/*
 * Full-screen dialog that shows a won CopPrize with its image, name, after-coupon price and coupon
 * amount, plus a claim button and a close icon. The prize arrives through the constructor params,
 * and initSizes stores it before initView reads it. Sizes come from screen width, screen height
 * and unitSize. The claim click goes to the listener, and the close icon closes the window.
 * Several hooks restate the base defaults, so this dialog keeps its animation, gravity and flags
 * even if those defaults change.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalor.app.core.R;
import com.daltalor.app.core.bean.rotary.CopPrize;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.dialog.anim.AnimStyle;

public class RotaryPrizeDialog extends BaseDialog {

    private CopPrize prize;
    public RotaryPrizeDialog(Context context, CopPrize prize) {
        super(context, prize);
    }

    @Override
    protected void initSizes(Object... params) {
        super.initSizes(params);
        // Runs inside the base constructor before initView; params[0] must be a CopPrize.
        prize = (CopPrize) params[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_prize;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected AnimStyle getAnimStyle() {
        return AnimStyle.FadeIn;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindCancel(R.id.rot_cp_close);
        bindClick(R.id.rot_cp_btn);
    }

    @Override
    protected void initView() {
        super.initView();

        // 上面的
        RelativeLayout rlTop = findView(R.id.rot_cp_top);
        // The top block is 80% of the width by a quarter of the height, for example 864×480 px on
        // a 1080×1920 screen.
        int width = (int)(0.8*screenWidth);
        int height = screenHeight/4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rlTop.setLayoutParams(params);

        // 商品图片
        int iSize = (int)(1.5*unitSize);
        ImageView iImg = findView(R.id.rot_cp_img);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(iSize, iSize);
        iImg.setLayoutParams(params2);
        ImageLoader2.loadImage(getContext(), prize.getSicon(), iImg);

        // 商品名
        TextView tvName = findView(R.id.rot_cp_name);
        tvName.setText(prize.getSname());

        // 实际售价
        float cPrice = PriceFormatter.getCouponPrice(prize.getZk(), prize.getCoupon());
        TextView tvPrice = findView(R.id.rot_cp_price);
        String str = "券后￥ " + PriceFormatter.format(cPrice);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        // Index 4 skips the three-character prefix and its space, so only the formatted number is
        // enlarged to 20 dp; EXCLUSIVE_INCLUSIVE would also enlarge text appended at the end.
        spannableString.setSpan(ass, 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPrice.setText(spannableString);

        // 优惠券金额
        TextView tvCoupon = findView(R.id.rot_cp_coupon);
        tvCoupon.setText(PriceFormatter.format(prize.getCoupon()));
        android.widget.RelativeLayout.LayoutParams params3 = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 20 px top margin is not scaled by density.
        params3.setMargins(0, 20, 0, 0);
        tvCoupon.setLayoutParams(params3);

        // 立即领取按钮
        TextView tvGoBuy = findView(R.id.rot_cp_btn);
        tvGoBuy.setText("立即领取");
        // The button is half the screen wide and a ninth of the width tall, for example 540×120 px
        // on a 1080-wide screen, pushed three units down.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/9);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params4.setMargins(0, unitSize*3, 0, 0);
        tvGoBuy.setLayoutParams(params4);

        // 关闭按钮
        ImageView ivClose = findView(R.id.rot_cp_close);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(unitSize/2, unitSize/2);
        // A half-unit square close icon, centred and placed half a unit below the block above it.
        closeParams.setMargins(0, unitSize/2, 0 , 0);
        closeParams.gravity = Gravity.CENTER_HORIZONTAL;
        ivClose.setLayoutParams(closeParams);
    }

    /**
     * This override and the ones after it repeat base values, which pins them for this dialog.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isFloating() {
        return false;
    }

    @Override
    protected int getAnimDuration() {
        return 500;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
