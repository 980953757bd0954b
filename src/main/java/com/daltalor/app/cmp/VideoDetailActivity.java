/*
 * Plays a product's video and presents its price, coupon and commission, with a chat-style list
 * that reveals product details one message at a time. parseIntent reads the goods as JSON from the
 * "data" extra and builds the video URL. initViews sets up the player and bottom bar, and initData
 * creates the chat list and fetches the goods detail; both do nothing further when goodsData is
 * null. The bottom buttons request a converted link through ShopApi.convertPddShop: the coupon
 * path copies the short link to the clipboard, and the share path opens a ShareDialog. The
 * presenter field holds the LoadingDialog that these paths show and later dismiss.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.daltalor.app.cmp.adapter.ChatViewAdapter;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.http.api.ShopApi;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.ChatBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.convert.ConvertBean;
import com.daltalor.app.core.bean.tk.HdkGoodsDetailBean;
import com.daltalor.app.core.bean.tk.HdkGoodsListDataBean;
import com.daltalor.app.core.net.SimpleCallback;
import com.daltalor.app.core.callback.ConvertCallback;
import com.daltalor.app.core.callback.DefaultCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.dialog.LoadingDialog;
import com.daltalor.app.core.dialog.ShareDialog;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.BeanConverter;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R2.id.video_detail_player)
    StandardGSYVideoPlayer mVideoPlayer;
    @BindView(R2.id.video_detail_back)
    ImageView mBack;
    @BindView(R2.id.video_detail_price)
    TextView mPrice;
    @BindView(R2.id.video_detail_p_hint)
    TextView mPHint;
    @BindView(R2.id.video_detail_price_wcop)
    TextView mPriceWithoutCop;
    @BindView(R2.id.video_detail_sh_hint)
    TextView mShHint;
    @BindView(R2.id.video_detail_share)
    TextView mShare;
    @BindView(R2.id.video_detail_btm_pic)
    SimpleDraweeView mBottomPic;
    @BindView(R2.id.video_detail_btm_price)
    TextView mBottomPrice;
    @BindView(R2.id.video_detail_btm_sprice)
    TextView mBottomSprice;
    @BindView(R2.id.video_detail_btm_layout)
    FrameLayout mBottomLayout;
    @BindView(R2.id.video_detail_btm_spillout)
    LinearLayout spLayout;
    @BindView(R2.id.video_detail_btm_pillout)
    LinearLayout pLayout;
    @BindView(R2.id.video_detail_bpwrapper)
    LinearLayout mBottomCouponLayout;
    @BindView(R2.id.video_detail_coupon)
    TextView mBottomCoupon;
    @BindView(R2.id.video_detail_info_title)
    TextView infoTitle;
    @BindView(R2.id.video_detail_info_vol)
    TextView infoPlaybackVolume;
    @BindView(R2.id.video_detail_btm_btn_cop)
    TextView btmBtmCop;
    @BindView(R2.id.video_detail_btm_btn_layout)
    LinearLayout btmBtnLayout;
    @BindView(R2.id.video_list_chat_view)
    RecyclerView chatListView;

    /**
     * Backing list of the adapter; it starts empty and grows by one message per
     * scheduleNextMessage step.
     */
    List<ChatBean> chatList;
    /**
     * Full queue of messages built from the goods detail, four or six entries, copied into
     * chatList in order.
     */
    List<ChatBean> chatMessages;

    private ChatViewAdapter chatAdapter;
    OrientationUtils orientationUtils;

    /**
     * Most recent loading dialog; showPresenter replaces it, and cancelPresenter dismisses
     * whichever one it holds.
     */
    private LoadingDialog presenter;

    /**
     * Goods parsed from the intent; almost every other method reads it, so it must be set before
     * the views and data are initialised.
     */
    private HdkGoodsListDataBean.GoodsData goodsData;
    private HdkGoodsDetailBean goodsDetail;

    private String videoUrl;

    /**
     * Bottom bar height in pixels, 1.2 × unitSize, also used as the corner radius of the bar's
     * backgrounds.
     */
    private int bottomHeight;

    /**
     * Index of the next message in chatMessages to append; it also equals chatList's size before
     * each append.
     */
    int chatIndex = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GSY player; orientationUtils is checked because initViews returns
        // before creating it when goodsData is null.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps playback in step with the activity: it resumes here and pauses in onPause.
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any loading dialog so it does not stay up while the activity is stopped.
        cancelPresenter();
    }

    private void cancelPresenter() {
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    /**
     * The item's video id is placed between a fixed path and the ".mp4" suffix.
     */
    private String buildVideoUrl(String vid) {
        return "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + vid + ".mp4";
    }

    private void copyToClipboard(String content) {
        ClipboardUtils.copyText(this, content);
    }

    private void initVideoPlayer() {
        // Sizes come from unitSize; for example, a unitSize of 100 gives a 60px back icon with a
        // 20px left margin (2 × 100/10).
        int vh = (int) (unitSize * 0.6);
        int hp = unitSize / 10;

        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(vh, vh);
        bp.setMargins(hp * 2, statusBarHeight, 0, 0);
        mBack.setLayoutParams(bp);

        // The custom back icon is hidden; the player's own back button, wired below, takes its
        // place.
        mBack.setVisibility(View.GONE);

        // The player is a third of a screen tall divided by 1.2, e.g. 500px on an 1800px screen.
        bp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight / 3.6));
        mVideoPlayer.setLayoutParams(bp);
        mVideoPlayer.setUp(videoUrl, true, goodsData.getItemshorttitle());
        ImageView thumbImg = new ImageView(this);
        thumbImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImg.setBackgroundColor(Color.BLACK);
        mVideoPlayer.setThumbImageView(thumbImg);
        mVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);

        orientationUtils = new OrientationUtils(this, mVideoPlayer);

        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        mVideoPlayer.setIsTouchWiget(true);

        // Routes the player's back button through onBackPressed so leaving landscape is handled
        // first.
        mVideoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());

        mVideoPlayer.startPlayLogic();

    }

    private void applyLayoutStyles() {
        // The bottom bar height is 1.2 times unitSize. The chat list is given a matching bottom
        // margin so its last item is not covered by the bar.
        bottomHeight = (int) (unitSize * 1.2);
        // 设置列表距离底部高度
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llParams.setMargins(0, 0, 0, bottomHeight);
        chatListView.setLayoutParams(llParams);

        // Fills the bottom bar's image and prices before the bar itself is sized.
        bindBottomInfo();
        FrameLayout.LayoutParams bParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bottomHeight);
        bParams.gravity = Gravity.BOTTOM;
        mBottomLayout.setLayoutParams(bParams);

        // 设置底部布局样式
        // 渐变色图层
        GradientDrawable gd = new GradientDrawable();
        // Left half: a left-to-right red gradient.
        gd.setColors(new int[]{getResources().getColor(R.color.redc), getResources().getColor(R.color.red)});
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Radii come in corner pairs: top-left, top-right, bottom-right, bottom-left. Only the
        // left corners are rounded here and only the right ones in pLayout, so the two halves join
        // into one pill.
        gd.setCornerRadii(new float[]{bottomHeight, bottomHeight, 0f, 0f, 0f, 0f, bottomHeight, bottomHeight});
        spLayout.setBackground(gd);
        GradientDrawable pgd = new GradientDrawable();
        pgd.setColor(getResources().getColor(R.color.darkgray));
        pgd.setCornerRadii(new float[]{0f, 0f, bottomHeight, bottomHeight, bottomHeight, bottomHeight, 0f, 0f});
        pLayout.setBackground(pgd);
        // 底部按钮
        GradientDrawable btnDrawable = new GradientDrawable();
        btnDrawable.setCornerRadius(bottomHeight);
        btnDrawable.setColor(getResources().getColor(R.color.darkgray));
        btnDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        btmBtnLayout.setBackground(btnDrawable);
    }

    private void bindBottomInfo() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (unitSize * 0.9), (int) (unitSize * 0.9));
        mBottomPic.setLayoutParams(params);
        // Sizes the thumbnail as a 0.9 × unitSize square before loading the goods' picture into
        // it.
        loadImage(mBottomPic, goodsData.getItempic(), false, -1, -1);

        // Prices arrive as strings; a missing or non-numeric value makes parseFloat throw.
        float oriPrice = Float.parseFloat(goodsData.getItemprice());
        float zkPrice = Float.parseFloat(goodsData.getItemendprice());
        float coupon = Float.parseFloat(goodsData.getCouponmoney());

        // Java's float text is used here, so 19.9 shows as "￥19.9" and 20 as "￥20.0".
        String price = "￥" + zkPrice;
        SpannableString spPrice = new SpannableString(price);
        AbsoluteSizeSpan sp = new AbsoluteSizeSpan(18, true);
        // The span starts at index 1, so only the digits become 18dp and the "￥" keeps the view's
        // size.
        spPrice.setSpan(sp, 1, spPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mBottomPrice.setText(spPrice);
        mBottomSprice.setText("￥" + PriceFormatter.format(oriPrice));
        mBottomSprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A coupon of zero or less hides the whole coupon wrapper; otherwise the formatted amount
        // is shown with the "元券" suffix.
        if (coupon <= 0) {
            mBottomCouponLayout.setVisibility(View.GONE);
        } else {
            mBottomCouponLayout.setVisibility(View.VISIBLE);

            params = new LinearLayout.LayoutParams((int) (unitSize * 1.3), (int) (unitSize / 2.5));
            params.gravity = Gravity.CENTER;
            mBottomCoupon.setLayoutParams(params);
            mBottomCoupon.setText(PriceFormatter.format(coupon) + "元券");

        }
    }

    private void loadGoodsDetail() {

        if (goodsData == null) {
            return;
        }

        ShopApi.getHdkInfo(goodsData.getItemid(), new StatusCallback() {
            @Override
            public void onFailure(int statusCode, Exception exception) {
                super.onFailure(statusCode, exception);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An empty body is routed through onFailure with status 0 and no exception.
                if (TextUtils.isEmpty(result)) {
                    onFailure(0, null);
                    return;
                }

                // The response is a JSON array; only its first element is parsed as the detail.
                JSONArray array = JSON.parseArray(result);
                goodsDetail = JSON.parseObject(array.getString(0), HdkGoodsDetailBean.class);

                if (goodsDetail != null) {
                    // Builds the message queue and starts the timed reveal only when the detail
                    // parsed.
                    buildChatMessages(goodsDetail);
                    scheduleNextMessage();
                }
            }
        });

    }


    private void showPresenter() {
        presenter = new LoadingDialog(this);
        presenter.show();
    }


    private void loadCouponLink () {
        // The loading dialog goes up before the link request and is dismissed by the runDelayed
        // countdown.
        showPresenter();

        String id = goodsData.getItemid();

        ShopApi.convertPddShop(id, new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                String pwd = bean.getTbk_pwd();
                String short_url = bean.getCoupon_short_url();
                String click_url = bean.getCoupon_click_url();

                // The short link is copied before the prefix check.
                copyToClipboard(short_url);

                // A conversion is tracked only when the short link exists and does not start with
                // the fixed click-link prefix.
                if (short_url != null && !short_url.startsWith("https://s.click.taobao.com")) {
                    EventTracker.trackConvert(getApplicationContext(), id, short_url);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception exception) {
                onLoadError();
            }
        });
        // Starts right after the request is sent, without waiting for the conversion; mode 0 also
        // calls onLoadError.
        runDelayed(10, 0);

        ApiClient.report(1, id);
    }

    private void shareGoods() {
        showPresenter();
        // Mode 1 only dismisses the dialog; the success and failure handlers below also dismiss it
        // themselves.
        runDelayed(5, 1);

        String id = goodsData.getItemid();
        ShopApi.convertPddShop(id, new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                String short_url = bean.getCoupon_short_url();
                String click_url = bean.getCoupon_click_url();
                String pwd = bean.getTbk_pwd();

                // Copies the goods into a WareBean and attaches the three converted values that
                // the share dialog reads.
                WareBean wareBean = BeanConverter.toWareBean(goodsData);
                wareBean.setCrslink(short_url);
                wareBean.setCrllink(click_url);
                wareBean.setCrtoken(pwd);

                if (short_url != null && !short_url.startsWith("https://s.click.taobao.com")) {
                    EventTracker.trackConvert(getApplicationContext(), id, short_url);
                }

                // The dialog is dismissed before the share dialog opens, so the two are never
                // shown together.
                cancelPresenter();
                showShareDialog(wareBean);
            }

            @Override
            public void onFailure(int statusCode, Exception exception) {
                cancelPresenter();
                // On failure only a toast is shown and no share dialog opens.
                AppUtils.showToast("获取图文信息失败");
            }
        });
    }

    private void onLoadError () {}

    /**
     * Runs AppUtils.countDown for the given seconds; its onStart dismisses the loading dialog, and
     * onClick 0 additionally calls onLoadError. The subscription is bound until
     * ActivityEvent.STOP, so stopping the activity disposes it.
     */
    private void runDelayed (int second, int onClick) {
        AppUtils.countDown(second, new SimpleCallback<Long>() {
            @Override
            public void onStart() {
                cancelPresenter();
                if (onClick == 0) onLoadError();
            }

            @Override
            public void onSuccess(Long aLong) {
            }

            @Override
            public void onEnd() {
            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    private void showShareDialog (WareBean bean) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick(View view) {
                // Each dialog button carries an int tag from 0 to 4; any other tag does nothing.
                int tag = (int) view.getTag();
                switch (tag) {
                    case 0: {
                        String tb = bean.getCrtoken();
                        // The token is copied only if it is non-empty and not the placeholder
                        // texts "无" or "null"; otherwise the dialog stays open.
                        if (!TextUtils.isEmpty(tb) && !tb.equals("无") && !tb.equals("null")) {
                            ClipboardUtils.copyText(getApplicationContext(), tb);
                            AppUtils.showToast("淘口令已复制");
                            dialog.dismiss();
                        }
                        break;
                    }
                    case 1: {
                        // The short link is preferred, with the click link as fallback; if both
                        // are empty nothing is copied and the dialog stays open.
                        String link = bean.getCrslink();
                        if (TextUtils.isEmpty(link)) {
                            link = bean.getCrllink();
                        }

                        if (!TextUtils.isEmpty(link)) {
                            ClipboardUtils.copyText(getApplicationContext(), link);
                            AppUtils.showToast("链接已复制");
                            dialog.dismiss();
                        }
                        break;
                    }
                    case 2: {
                        // Tags 2 to 4 open the same activity with channel 0, 1 or 2 and pass the
                        // bean as a JSON string.
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 0);
                        intent.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 1);
                        intent.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 2);
                        intent.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                    }
                }
            }
        });

        dialog.show();
    }


    public void onClicked(View view) {
        int id = view.getId();

        // Each action has two view ids, so both the bar area and its button trigger it.
        if (id == R.id.video_detail_back) {
            onBackPressed();
        } else if (id == R.id.video_detail_btm_shlayout
                || id == R.id.video_detail_share) {      // 点击底部分享按钮
            shareGoods();
            // Share reports code 3; the coupon path below reports code 1.
            ErrorReporter.reportCode5000(3, goodsData.getItemid());
        } else if (id == R.id.video_detail_btm_playout
                || id == R.id.video_detail_btm_btn_layout) {       // 点击底部优惠卷按钮
            loadCouponLink();
            ErrorReporter.reportCode5000(1, goodsData.getItemid());
        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        Intent intent = getIntent();
        if (intent != null) {
            // goodsData stays null when the extra is missing or empty, which makes initData finish
            // the activity.
            if (intent.hasExtra("data")) {
                String data = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(data)) {
                    goodsData = JSON.parseObject(data, HdkGoodsListDataBean.GoodsData.class);
                    // The video URL is derived at once, so initVideoPlayer can use it.
                    videoUrl = buildVideoUrl(goodsData.getVideoid());
                } else {
                    AppUtils.showToast("数据不完整无法加载");
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the goods there is nothing to show: the screen closes after the toast.
        if (goodsData == null) {
            finish();
            return;
        }
        chatList = new ArrayList<>();
        // The adapter shares chatList, so appending to that list and notifying is enough to show a
        // new message.
        chatAdapter = new ChatViewAdapter(R.layout.item_chat, chatList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chatListView.setLayoutManager(manager);
        chatListView.setAdapter(chatAdapter);

        loadGoodsDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Returning here leaves orientationUtils null, which onDestroy tolerates.
        if (goodsData == null) {
            return;
        }

        initVideoPlayer();
        applyLayoutStyles();
        updatePriceView();

    }

    private void updatePriceView() {
        float oriPrice = Float.parseFloat(goodsData.getItemprice());
        float zkPrice = Float.parseFloat(goodsData.getItemendprice());
        float coupon = Float.parseFloat(goodsData.getCouponmoney());
        // The commission code is normalised by AppUtils.formatAmount before parsing.
        float fcode = Float.parseFloat(AppUtils.formatAmount(goodsData.getFcode()));
        float finalPrice = PriceFormatter.getCouponPrice(oriPrice, coupon);

        // A positive commission shows the rebate texts in both bar halves, for example "下单返" with
        // "￥1.5".
        if (fcode > 0.f) {
            mPHint.setText("￥" + fcode);
            mShare.setText("分享约赚");
            mShHint.setText("￥" + fcode);
            mPrice.setText("下单返");
        } else {
            // Without a commission both halves are hidden and the single button reads "立即购买".
            pLayout.setVisibility(View.GONE);
            spLayout.setVisibility(View.GONE);
            btmBtnLayout.setVisibility(View.VISIBLE);
            btmBtmCop.setText("立即购买");

            // A coupon price of zero or below is shown as "0" rather than a negative amount.
            mPriceWithoutCop.setText("券后价￥" + (finalPrice <= 0 ? "0" : PriceFormatter.format(finalPrice)));
        }
    }

    private void buildChatMessages (HdkGoodsDetailBean bean) {
        chatMessages = new ArrayList<>();
        // Fixed order: title, main picture, short title, description, then up to two extra images.
        chatMessages.add(ChatBean.builder().content(bean.getItemtitle()).build());
        chatMessages.add(ChatBean.builder().imgUrl(bean.getItempic()).build());
        chatMessages.add(ChatBean.builder().content(bean.getItemshorttitle()).build());
        chatMessages.add(ChatBean.builder().content(bean.getItemdesc()).build());
        // Indexes 1 and 2 are read and index 0 is skipped; with fewer than three images the
        // text messages play alone.
        List<String> smallImages = bean.getSmallImageList();
        // Indexes 1 and 2 are read, so the list needs at least three entries.
        if (smallImages != null && smallImages.size() > 2) {
            chatMessages.add(ChatBean.builder().imgUrl(smallImages.get(1)).build());
            chatMessages.add(ChatBean.builder().imgUrl(smallImages.get(2)).build());
        }
    }

    public void scheduleNextMessage () {
        // Each call appends chatMessages[chatIndex] in the countDown's onStart and then calls
        // itself again until the queue is exhausted. With four messages, the calls append indexes
        // 0 to 3 and stop once chatIndex reaches 4.
        AppUtils
                .countDown(2, new DefaultCallback<Long>() {
                    @Override
                    public void onStart() {
                        chatList.add(chatMessages.get(chatIndex));
                        chatAdapter.notifyDataSetChanged();

                        // Scrolls to chatIndex before it is incremented, which is the position of
                        // the item just added.
                        chatListView.scrollToPosition(chatIndex);

                        chatIndex ++;
                        if (chatIndex < chatMessages.size()) {
                            scheduleNextMessage();
                        }
                    }
                }).subscribe();
    }

    @Override
    public void onBackPressed() {
        // A screen type of 0 (landscape in ActivityInfo terms) clicks the fullscreen button to
        // leave it, and the activity stays open.
        if (orientationUtils.getScreenType() == 0) {
            mVideoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Detaches the player's callbacks before the activity closes.
        mVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
