/*
 * Shows one WareBean in a rounded dialog with its icon, its name and its sprice after a 券后 ￥
 * prefix. Close cancels it and the open button goes to the listener.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalor.app.core.R;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.util.PriceFormatter;

/** Shows the goods found for the copied link; the button goes to the listener. */
public class WareDialog extends BaseDialog {

    private WareBean ware;

    public WareDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    @Override
    protected void initSizes(Object... o) {
        super.initSizes(o);
        // The ware handed to super comes back as the first extra argument and is read by initView.
        ware = (WareBean) o[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_ware;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getHeight() {
        return unitSize * 8;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindCancel(R.id.d_ware_close);
        // The listener decides what opening the goods does.
        bindClick(R.id.d_ware_open);
    }

    @Override
    protected void initView() {
        super.initView();
        setRoundedBackground(20);
        // An empty sicon leaves the image view unloaded, since ImageLoader2 returns early on an
        // empty URL.
        ImageLoader2.loadImage(contentView.getContext(), ware.getSicon(), (ImageView) findView(R.id.d_ware_img));
        ((TextView) findView(R.id.d_ware_title)).setText(ware.getSname());
        ((TextView) findView(R.id.d_ware_price)).setText("券后 ￥" + PriceFormatter.format(ware.getSprice()));
    }
}
