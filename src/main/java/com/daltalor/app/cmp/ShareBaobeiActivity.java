/*
 * Shows a share poster for one product and turns it into a PNG that is passed on or saved.
 * initData parses the product from the "bean" JSON extra and reads "channel". initViews and
 * setupLayouts then size and fill the card: a cover banner, the title with a platform icon, the
 * price after the coupon, the struck-through price, the coupon badge, the sales count and a QR
 * code built from the product link. initData must run first, because setupLayouts reads ware and
 * images. A touch-up on the bottom button runs saveShareImage, which copies the card's drawing
 * cache to a file and then shares it or only saves it, depending on channel.
 */
package com.daltalor.app.cmp;

import com.trello.rxlifecycle2.android.ActivityEvent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.dialog.LoadingDialog;
import com.daltalor.app.core.qrshare.QrCodeUtil;
import com.daltalor.app.core.qrshare.ShareUtil;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.core.view.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareBaobeiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ImageView mBack;
    LinearLayout imageLayout;
    View placeHolder;
    Banner loopBanner;
    TextView title;
    RelativeLayout priceLayout;
    TextView price;
    TextView sprice;
    TextView coupon;
    TextView sales;
    RelativeLayout ewmLayout;
    ImageView erweima;
    FrameLayout btnLayout;
    TextView shareBtn;
    FrameLayout indicator;
    TextView indText;
    TextView getCouponText;

    private WareBean ware;
    private List<String> images = new ArrayList<>();
    private Bitmap qrBitmap;
    private Bitmap shareBitmap;
    private File shareFile = null;
    private int pageIndex;
    private int imageWidth;
    private int channel;// 0-发送给朋友 1-分享到朋友圈 2-保存到相册
    private LoadingDialog loadingDialog;

    @Override
    protected void initData() {
        super.initData();
        // The card is 90% of the screen width: with screenWidth 1080 it is 972 px, and the banner
        // and QR box are sized from this value.
        imageWidth = (int) (0.9 * screenWidth);
        Intent intent = getIntent();
        if (intent != null) {
            String wareStr = intent.getStringExtra("bean");
            if(!TextUtils.isEmpty(wareStr)){
                // InitStringFieldAsEmpty makes string fields that are missing from the JSON parse
                // as "" instead of null.
                ware = JSON.parseObject(wareStr, WareBean.class, Feature.InitStringFieldAsEmpty);
            }
            channel = intent.getIntExtra("channel", 0);
        }
        if (ware != null) {
            // The bean's image list replaces the initial empty list. Without one, the single cover
            // is used, and if that is empty too the banner gets no images.
            if (ware.getSmallImages() != null) {
                images = ware.getSmallImages();
            } else {
                String cover = ware.getSicon();
                if (!TextUtils.isEmpty(cover)) images.add(cover);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The back icon is a square of 3/5 unitSize with 1/8 unitSize margin and padding: for
        // unitSize 160 that is 96 px with 20 px on each side.
        int backmargin = unitSize / 8;
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(unitSize * 3 / 5, unitSize * 3 / 5);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.setMargins(backmargin, backmargin, backmargin, backmargin);
        mBack.setLayoutParams(rp);
        mBack.setPadding(backmargin, backmargin, backmargin, backmargin);
        setupLayouts();
        int resId, colorId;
        String text;
        // Channel selects the button icon, colour and label together. Any value other than 0 or 1
        // falls into the save-to-album branch.
        if (channel == 0) {
            resId = R.mipmap.ic_share_wechat_white;
            colorId = R.color.greenb;
            text = "分享给微信好友";
        } else if (channel == 1) {
            resId = R.mipmap.ic_share_moments;
            colorId = R.color.blue;
            text = "分享到朋友圈";
        } else {
            resId = R.mipmap.ic_share_save_white;
            colorId = R.color.redb;
            text = "保存到相册";
        }

        btnLayout.setBackgroundColor(getResources().getColor(colorId));
        FrameLayout.LayoutParams fp3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, unitSize);
        fp3.gravity = Gravity.BOTTOM;
        btnLayout.setLayoutParams(fp3);

        Drawable drawable = getResources().getDrawable(resId); ///这里就是小图片资源
        drawable.setBounds(0, 0, unitSize / 2, unitSize / 2);
        shareBtn.setCompoundDrawables(drawable, null, null, null);
        shareBtn.setCompoundDrawablePadding(15);
        shareBtn.setText(text);
        //indicator
        if (null != images && images.size() > 1) {
            int height = AppUtils.getStatusBarHeight(this) + unitSize + unitSize / 2;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, unitSize / 2);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(0, height, 0, 0);
            indicator.setLayoutParams(lp);
            indicator.setPadding(20, 5, 20, 5);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#90000000"));
            gradientDrawable.setCornerRadius(unitSize / 2);
            indicator.setBackground(gradientDrawable);
            updateIndicatorText();
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes every part of the poster card and fills it from ware, then turns on the drawing cache
     * that saveShareImage later reads as the share image.
     */
    private void setupLayouts() {
        RelativeLayout.LayoutParams lp_imageLayout = new RelativeLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_imageLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp_imageLayout.setMargins(0, 10, 0, 10);
        imageLayout.setLayoutParams(lp_imageLayout);
        //loopBanner
        LinearLayout.LayoutParams lp_loopBanner = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        loopBanner.setLayoutParams(lp_loopBanner);
        //设置banner样式(不显示指示器)
        loopBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        loopBanner.setImageLoader(new BannerImageLoader());
        //设置banner动画效果
        loopBanner.setBannerAnimation(Transformer.Default);
        loopBanner.setOnPageChangeListener(this); // 监听viewpager滑动
        //设置图片集合
        loopBanner.setImages(images);
        //开始轮播
        loopBanner.start();
        //title
        int margin = unitSize / 4;
        LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_title.setMargins(margin, margin / 2, margin, margin / 2);
        title.setLayoutParams(lp_title);
        // Mtype 0 and 1 each pick their own icon, and every other value gets the third one.
        int type = ware.getMtype();
        Drawable drawable;
        if (type == 0) drawable = getResources().getDrawable(R.mipmap.taobao);
        else if (type == 1) drawable = getResources().getDrawable(R.mipmap.tmall);
        else drawable = getResources().getDrawable(R.mipmap.ic_pinduoduo);
        drawable.setBounds(0, 0, unitSize / 4, unitSize / 4);
        int dl = 4;
        // The four characters of "icon" are only a placeholder that the image span (0 to 4) draws
        // over. The space that follows separates the icon from the product name.
        String titleText = "icon " + ware.getSname();
        SpannableString spannableString = new SpannableString(titleText);
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        spannableString.setSpan(span, 0, dl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
        //price layout
        LinearLayout.LayoutParams lp_priceLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_priceLayout.setMargins(margin, 0, margin, 0);
        priceLayout.setLayoutParams(lp_priceLayout);
        //price
        float couponValue = ware.getCoupon();
        float sp = ware.getSprice();
        // The shown price is the selling price with the coupon applied, formatted by
        // PriceFormatter.
        String sPrice = PriceFormatter.format(PriceFormatter.getCouponPrice(sp, couponValue));
        SpannableStringBuilder builder = new SpannableStringBuilder("￥");
        builder.append(sPrice);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(22, true);
        // dot is an index in sPrice, which sits one place later in the builder because of "￥". The
        // span therefore runs from the first digit through the dot. For "12.5", the "12." part is
        // drawn at 22dp and the "5" stays at normal size.
        int dot = sPrice.indexOf(".");
        if (dot >= 0) {
            builder.setSpan(sizeSpan, 1, dot + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // With no dot, the whole number is enlarged. The ".0" appended afterwards stays at
            // normal size because the span excludes its end, so "12" becomes "￥12.0".
            builder.setSpan(sizeSpan, 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(".0");
        }
        price.setText(builder);
        //sPrice
        sprice.setText((type == 0 ? "淘宝" : "天猫价") + (couponValue <= 0 ? ware.getSyprice() : sp));
        // setFlags replaces all existing paint flags, so anti-aliasing must be passed again next
        // to strike-through.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        //coupon
        if (couponValue > 0) {
            coupon.setVisibility(View.VISIBLE);
            // The coupon badge keeps a 3:1 ratio: with unitSize 160 it is 192 by 64 px, vertically
            // centred on the right.
            int couponW = (int) (unitSize * 1.2);
            int couponH = couponW / 3;
            RelativeLayout.LayoutParams lp_coupon = new RelativeLayout.LayoutParams(couponW, couponH);
            lp_coupon.addRule(RelativeLayout.CENTER_VERTICAL);
            lp_coupon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            coupon.setLayoutParams(lp_coupon);
            coupon.setText("券￥" + PriceFormatter.format(couponValue));
        } else {
            // INVISIBLE rather than GONE, so the badge still keeps its space in the price row.
            coupon.setVisibility(View.INVISIBLE);
        }
        //sales
        sales.setText(ware.getSales() + "人已领券");
        LinearLayout.LayoutParams lp_sales = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_sales.setMargins(margin, 10, 0, 10);
        sales.setLayoutParams(lp_sales);
        //ewmLayout的高宽设为一致
        LinearLayout.LayoutParams lp_ewmLayout = new LinearLayout.LayoutParams(imageWidth / 2, imageWidth / 2);
        lp_ewmLayout.gravity = Gravity.CENTER_HORIZONTAL;
        lp_ewmLayout.setMargins(0, margin / 2, 0, 0);
        ewmLayout.setLayoutParams(lp_ewmLayout);
        //qrCode
        String priorCode = ware.getCrslink();
        if (TextUtils.isEmpty(priorCode)) priorCode = ware.getCrllink();
        if (!TextUtils.isEmpty(priorCode)) {
            qrBitmap = QrCodeUtil.createQrCode(priorCode, imageWidth / 2, imageWidth / 2, null);
            erweima.setImageBitmap(qrBitmap);
            // Only products whose type is neither 0 nor 1 get this replacement prompt under the QR
            // code.
            if (type != 0 && type != 1){
                getCouponText.setText("微信长按识别图中二维码抢卷");
            }
        }
        //分享图片
        imageLayout.setDrawingCacheEnabled(true);
        imageLayout.buildDrawingCache();
        //占位view
        LinearLayout.LayoutParams lp_handle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize);
        placeHolder.setLayoutParams(lp_handle);
    }

    private void updateIndicatorText() {
        // The counter is one-based: the second of three covers shows "2/3".
        String text = "左右滑动选择封面 " + (pageIndex + 1) + "/" + images.size();
        indText.setText(text);
    }

    /**
     * Bound to the back button by the view binding, and closes the screen.
     */
    public void onClick(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the QR bitmap and the captured share bitmap. Any exception from recycling is
        // printed rather than thrown.
        super.onDestroy();
        try {
            if (qrBitmap != null) {
                qrBitmap.recycle();
                qrBitmap = null;
            }
            if (shareBitmap != null) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the current banner page only so that the counter text can show it.
        pageIndex = position;
        updateIndicatorText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Bound by the view binding to the button layout's touch events. Down dims the background to
     * alpha 150, and up restores it and starts the save. Returning true for every event consumes
     * the gesture, so the up event reaches this method at all.
     */
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getBackground().setAlpha(150);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getBackground().setAlpha(255);
                saveShareImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * subscribeOn(main) runs the emitter body on the UI thread, where the loading dialog and
     * drawing cache are touched, and observeOn(io) moves the observer callbacks to an io thread.
     * onNext then calls itself through steps 0 to 2 (choose file, write PNG, dispatch by channel)
     * before onComplete. An exception in any step is sent to onError, and the chain is bound to
     * end when the activity is destroyed.
     */
    private void saveShareImage() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            showLoading();
            shareBitmap = imageLayout.getDrawingCache();
            if (shareBitmap == null) {
                AppUtils.showToast("分享图片失败了");
                emitter.onError(null);
            } else {
                emitter.onNext(0);
            }
        }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer step) {
                        try {
                            if (step == 0) {
                                if (shareFile == null) {
                                    // The DCIM/Camera folder is used when it already exists as a
                                    // directory. Otherwise an "image" folder at the external
                                    // storage root is used, and created if it is missing.
                                    String dir_path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                                    File dir = new File(dir_path);
                                    if (!dir.exists() || !dir.isDirectory()) {
                                        dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
                                        dir = new File(dir_path);
                                        if (!dir.exists() || !dir.isDirectory()) {
                                            dir.mkdirs();
                                        }
                                    }
                                    // The file is chosen only once per activity, so repeated taps
                                    // overwrite the same PNG.
                                    shareFile = new File(dir, AppUtils.getRequestId() + ".png");
                                }
                                onNext(1);
                            } else if (step == 1) {
                                saveBitmap(shareBitmap, shareFile);
                                onNext(2);
                            } else if (step == 2) {
                                switch (channel) {
                                    case 0:
                                        shareToFriend(shareFile);
                                        break;
                                    case 1:
                                        shareToMoments(shareFile);
                                        break;
                                    case 2:
                                        // This callback runs on an io thread: the toast and the
                                        // finish go to the main thread.
                                        runOnUiThread(() -> {
                                            AppUtils.showToast("图片已保存到相册");
                                            ShareBaobeiActivity.this.finish();
                                        });
                                        break;
                                }
                                // onComplete is called directly, inside the try block, so an
                                // exception thrown from it is also routed to onError.
                                onComplete();
                            }
                        } catch (Exception e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast and dialog dismissal are posted to the UI thread,
                        // because this callback runs on the io thread or, for the emitter's own
                        // error, on the main thread.
                        runOnUiThread(() -> {
                            AppUtils.showToast("分享图片失败");
                            dismissLoading();
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Unlike the error path, this one also asks the media scanner to index
                        // the file.
                        dismissLoading();
                        try {
                            Uri uri = Uri.fromFile(shareFile);
                            ShareBaobeiActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void shareToFriend(File file) {
        ShareUtil.shareToWeChat(ShareBaobeiActivity.this, file, true);
    }

    private void saveBitmap(Bitmap bitmap, File file) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // The quality value of 100 has no effect for PNG, which Android always compresses
            // losslessly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            //通知图库更新
            scanMediaFile(this, file.getAbsolutePath());
        } catch (Exception e) {
            // The share goes no further: the caller reports the failure.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One static connection is shared by every call and instance. Null means no connection exists
     * and the next scan creates a new one.
     */
    private static MediaScannerConnection mediaScanner;

    public static void scanMediaFile(final Context context, final String path) {
        // The MIME type comes from the text after the last dot: "x.png" gives "png", which maps to
        // "image/png".
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1));
        // The first call creates a connection whose connected callback scans this call's path.
        // When that same path finishes scanning, the callback disconnects and clears the field. A
        // call made while a connection exists reconnects if needed and scans at once.
        if (mediaScanner == null) {
            MediaScannerConnection connection = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    mediaScanner.scanFile(path, mimeType);
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    // Teardown happens only when the path that created the connection has been
                    // scanned, not when a later path through the same connection finishes.
                    if (s.equals(path)) {
                        mediaScanner.disconnect();
                        mediaScanner = null;
                    }
                }
            });
            try {
                connection.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaScanner = connection;
        } else {
            if (!mediaScanner.isConnected()) mediaScanner.connect();
            mediaScanner.scanFile(path, mimeType);
        }
    }

    private void shareToMoments(File file) {
        ShareUtil.shareToWeChatTimeline(ShareBaobeiActivity.this, file);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    private void showLoading() {
        // Each call makes a new dialog and replaces the reference, so dismissLoading closes only
        // the most recent one.
        loadingDialog = new LoadingDialog(ShareBaobeiActivity.this);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (null != loadingDialog && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
