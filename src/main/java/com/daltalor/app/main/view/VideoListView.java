/*
 * Binds one video-item cell of a Tangram list. The three-argument constructor inflates the item
 * layout and caches its child views, cellInited makes the cell the click listener, and
 * postBindView sets up each child from the cell's params, sizing it from ScreenInfo's baseUnit.
 * The cover image goes through loadImage, which starts loadImageWithRetry at count 4. Its Fresco
 * controller listener re-enters loadImageWithRetry with the count plus one when a load fails or
 * gives an image 1 pixel or less on a side, and can resize the drawee once a usable image arrives.
 * The cached child fields must be set before any bind, since postBindView uses them without null
 * checks.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.ImageUrlUtil;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Tangram cell that binds one video item. Sizes are derived from ScreenInfo's width, so each bind
 * recomputes them rather than relying on XML.
 */
public class VideoListView extends LinearLayout implements ITangramViewLifeCycle {
    RelativeLayout imgLayout;
    SimpleDraweeView img;
    TextView timesText;
    ImageView heartIcon;
    TextView titleText;
    TextView priceText;
    TextView descText;
    TextView salePriceText;
    LinearLayout couponLayout;
    TextView couponText;
    TextView fanliText;
    TextView buyBtn;
    /**
     * Holds ScreenInfo's baseUnit, not a pixel width of the screen; every size in postBindView is
     * a multiple or fraction of it and is read again on each bind.
     */
    private int screenWidth;

    public VideoListView(Context context) {
        this(context, null);
    }

    public VideoListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void postBindView(BaseCell data) {
        screenWidth = ScreenInfo.getInstance().baseUnit;
        // The image box is three base units wide: baseUnit 100 gives 100 * 6 / 2 = 300 px, and the
        // height wraps the image. The 20 px margins are raw pixels, not scaled.
        int w0 = screenWidth * 6 / 2;
        int h0 = ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w0, h0);
        layoutParams.setMargins(20, 20, 20, 20);
        layoutParams.gravity = Gravity.CENTER;
        imgLayout.setLayoutParams(layoutParams);
        // With false and -1 sizes the drawee keeps its layout size and the plain-URI controller
        // branch is taken, so no ResizeOptions apply.
        loadImage(img, data.optStringParam("itempic"), false, -1, -1);

        // The heart icon is a square of 6/16 base unit; integer division truncates, so baseUnit
        // 100 gives 600 / 16 = 37 px.
        heartIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth * 6 / 16, screenWidth * 6 / 16));

        String timesString = "";
        int times = data.optIntParam("itemsale");
        // Counts strictly above 10000 are formatted by AppUtils.formatTenThousands and given a
        // unit suffix; 10000 or less, including 0 from a missing param, is printed as the plain
        // integer.
        timesString += times > 10000 ? (AppUtils.formatTenThousands(times) + "万") : times;
        timesString += "次播放";
        timesText.setText(timesString);

        // Shop type "C" picks one platform icon resource and any other value picks the other.
        Drawable platformDrawable = getResources().getDrawable(
                (data.optStringParam("shoptype")).equals("C") ? R.mipmap.taobao : R.mipmap.tmall
        );
        // The icon is drawn as a square baseUnit / 3 wide, e.g. 33 px for baseUnit 100.
        platformDrawable.setBounds(0, 0, screenWidth / 3, screenWidth / 3);
        // The title gets two leading spaces: the span on index 0 replaces the first with the icon,
        // and the second keeps a gap before the text.
        String title = "  " + data.optStringParam("itemshorttitle");
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new CenteredImageSpan(platformDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);
        descText.setText(data.optStringParam("itemdesc"));

        float price = (float) data.optDoubleParam("itemprice");
        float coupon = (float) data.optDoubleParam("couponmoney");
        // fcode is a long turned into text by AppUtils.formatAmount and parsed back to a float, so
        // the visibility check below tests the formatted value.
        float fanli = Float.valueOf(AppUtils.formatAmount(data.optLongParam("fcode")));

        // The shown price is the list price minus the coupon, through PriceFormatter.
        String p = "\uffe5" + PriceFormatter.format(price - coupon);
        SpannableString spanPrice = new SpannableString(p);
        // The size span starts at index 1, so the prefix character keeps the view's own size and
        // only the digits are drawn at 18; the true flag makes that 18 dip rather than 18 pixels.
        spanPrice.setSpan(new AbsoluteSizeSpan(18, true), 1, spanPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(spanPrice);
        // The struck-through second price is the list price before the coupon is taken off.
        salePriceText.setText("\uffe5" + PriceFormatter.format(price));
        salePriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A zero or negative coupon hides the whole coupon row; otherwise the badge is 1.2 by 0.4
        // base units, e.g. 120 x 40 px for baseUnit 100, with the casts truncating any fraction.
        if (coupon <= 0) {
            couponLayout.setVisibility(GONE);
        } else {
            couponLayout.setVisibility(VISIBLE);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    (int) (screenWidth * 1.2),
                    (int) (screenWidth / 2.5)
            );
            ll.gravity = Gravity.CENTER;
            couponText.setLayoutParams(ll);
            couponText.setText(PriceFormatter.format(coupon) + "元券");
        }

        // Rebate text shows only for a positive value; the formatted amount fills the fanli_hint
        // string resource before a unit is appended.
        if (fanli <= 0) {
            fanliText.setVisibility(GONE);
        } else {
            fanliText.setVisibility(VISIBLE);
            fanliText.setText(getContext().getResources().getString(R.string.fanli_hint, PriceFormatter.format(fanli)) + " 元");
        }


        // The buy button is 1.6 by 0.5 base units, pinned to the parent's right edge, and its
        // corner radius equals its height's half (screenWidth / 2), giving round ends: baseUnit
        // 100 gives 160 x 50 px with radius 50.
        RelativeLayout.LayoutParams buyParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 1.6),
                screenWidth / 2
        );
        buyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buyBtn.setLayoutParams(buyParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(screenWidth / 2);
        // Two colors give a gradient from redc to red in GradientDrawable's default top-to-bottom
        // orientation.
        gradientDrawable.setColors(new int[] {
                getResources().getColor(R.color.redc),
                getResources().getColor(R.color.red)
        });
        buyBtn.setBackground(gradientDrawable);
    }

    public VideoListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout as children of this LinearLayout, so the
        // findViewById calls below search that tree.
        LinearLayout.inflate(getContext(), R.layout.tg_main_video_list_item, this);
        imgLayout = findViewById(R.id.tg_main_video_item_img_layout);
        img = findViewById(R.id.tg_main_video_item_img);
        timesText = findViewById(R.id.tg_main_video_item_times);
        heartIcon = findViewById(R.id.tg_main_video_item_heart);
        titleText = findViewById(R.id.tg_main_video_item_title);
        priceText = findViewById(R.id.tg_main_video_item_price);
        descText = findViewById(R.id.tg_main_video_item_desc);
        salePriceText = findViewById(R.id.tg_main_video_item_sprice);
        couponLayout = findViewById(R.id.tg_main_video_coupon_layout);
        couponText = findViewById(R.id.tg_main_video_item_coupon);
        fanliText = findViewById(R.id.tg_main_video_item_fcode);
        buyBtn = findViewById(R.id.tg_main_video_item_btn);
    }


    /**
     * Nothing is released on unbind; the next postBindView sets every text, size and visibility
     * again.
     */
    @Override
    public void postUnBindView(BaseCell data) {
    }

    @Override
    public void cellInited(BaseCell item) {
        // BaseCell itself serves as the click listener, so taps on the whole item go to the cell.
        setOnClickListener(item);
    }

    /**
     * changeSize, w and h are passed through unchanged; the retry chain always starts at count 4.
     */
    protected void loadImage(SimpleDraweeView draweeView, String url, boolean changeSize, int w, int h) {
        loadImageWithRetry(draweeView, url, changeSize, w, h, 4);
    }

    // Attempts 1-4 request a sized variant of the url; a failed attempt retries once more with the next count.
    private void loadImageWithRetry(final SimpleDraweeView draweeView, final String url, final boolean resizeDraweeView,
                                    final int w0, final int h0, int retryCount) {
        // Counts other than 1 to 4 fall through the switch, so realUrl stays the url as given.
        // From loadImage, the first try uses the 500 variant; a failure moves to count 5 with the
        // unsized url, and a failure there stops, since 5 fails the <= 4 check.
        String realUrl = url;
        switch (retryCount) {
            case 4:
                realUrl = ImageUrlUtil.getResizedUrl(url, 500);
                break;
            case 3:
                realUrl = ImageUrlUtil.getResizedUrl(url, 400);
                break;
            case 2:
                realUrl = ImageUrlUtil.getResizedUrl(url, 300);
                break;
            case 1:
                realUrl = ImageUrlUtil.getResizedUrl(url, 200);
                break;
        }

        final String finalImageUrl = realUrl;
        final int finalRetryCount = retryCount;
        // The listener captures this attempt's count, so each retry builds a fresh listener
        // carrying the next count.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                try {
                    // A missing ImageInfo counts as a failed load and takes the same retry path as
                    // onFailure.
                    if (imageInfo == null) {
                        if (finalRetryCount <= 4) {
                            loadImageWithRetry(draweeView, url, resizeDraweeView, w0, h0, (finalRetryCount + 1));
                            return;
                        }
                        return;
                    }
                    int w = imageInfo.getWidth();
                    int h = imageInfo.getHeight();
                    // Images 1 pixel or less on a side are treated as failed; this also keeps the
                    // divisions below from dividing by zero.
                    if (w <= 1 || h <= 1) {
                        if (finalRetryCount <= 4) {
                            loadImageWithRetry(draweeView, url, resizeDraweeView, w0, h0, (finalRetryCount + 1));
                            return;
                        }
                        return;
                    }
                    if (resizeDraweeView) {
                        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                        // With no positive target size the drawee's layout params are left
                        // untouched.
                        if (w0 > 0 || h0 > 0) {
                            int w1, h1;
                            if (w0 > 0 && h0 > 0) {
                                w1 = w0;
                                h1 = h0;
                            } else {
                                // With one side given, the other follows the image's aspect ratio:
                                // h0 200 on a 400 x 300 image gives w1 = 200 * 400 / 300 = 266
                                // after integer division.
                                if (w0 <= 0) {
                                    h1 = h0;
                                    w1 = h0 * w / h;
                                } else {
                                    w1 = w0;
                                    h1 = w0 * h / w;
                                }
                            }

                            // A drawee without layout params gets fresh ViewPager.LayoutParams
                            // carrying the computed size.
                            if (layoutParams == null) {
                                ViewPager.LayoutParams layoutParams1 = new ViewPager.LayoutParams();
                                layoutParams1.width = w1;
                                layoutParams1.height = h1;
                                draweeView.setLayoutParams(layoutParams1);
                            } else {
                                layoutParams.width = w1;
                                layoutParams.height = h1;
                                draweeView.setLayoutParams(layoutParams);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // Failure retries under the same <= 4 bound as an empty result, so a chain started
                // at 4 makes at most two requests.
                if (finalRetryCount <= 4) {
                    loadImageWithRetry(draweeView, url, resizeDraweeView, w0, h0, (finalRetryCount + 1));
                }
            }
        };

        // Resizing the drawee, or lacking either target size, loads the plain URI; only a
        // fixed-size drawee with both sizes positive decodes through ResizeOptions(w0, h0) to cut
        // decoded image size.
        if (resizeDraweeView || w0 <= 0 || h0 <= 0) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(finalImageUrl));
            // Animated images are not started automatically.
            builder.setAutoPlayAnimations(false);
            // Passing the current controller lets Fresco reuse it instead of building a new one on
            // each bind or retry.
            builder.setOldController(draweeView.getController());
            builder.setControllerListener(controllerListener);

            draweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
        } else {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(finalImageUrl));
            requestBuilder.setResizeOptions(new ResizeOptions(w0, h0));
            ImageRequest request = requestBuilder.build();

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setImageRequest(request);
            builder.setOldController(draweeView.getController());
            builder.setControllerListener(controllerListener);

            draweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
        }
    }
}
