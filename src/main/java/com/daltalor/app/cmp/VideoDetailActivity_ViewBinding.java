/*
 * Binds the views of a video detail screen into fields of VideoDetailActivity and routes clicks on
 * five of them to its single onClicked handler through debounced listeners. The constructor looks
 * up each view in source by resource id and keeps the clickable views in its own fields. unbind
 * reverses this: it nulls every bound field on the activity and removes the click listeners. It
 * may run only once per binding.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private VideoDetailActivity target;

  /**
   * This field and the next four hold each clickable view, so unbind can still reach them to
   * remove listeners after the matching activity fields have been nulled.
   */
  private View backView;

  private View spLayoutView;

  private View pLayoutView;

  private View shareView;

  private View btmBtnLayoutView;

  /**
   * Runs on the main thread because it touches views and sets listeners. Every id used here must
   * exist in source, since each required lookup throws when its view is absent.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id and uses the description string in its error message;
    // castView then fails unless the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.video_detail_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.video_detail_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession, so a fast
    // double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_view, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.video_detail_title, "field 'infoTitle'", TextView.class);
    target.infoPlaybackVolume = Utils.findRequiredViewAsType(source, R.id.video_detail_playback_volume, "field 'infoPlaybackVolume'", TextView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatListView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
    // All five clickable views call the same onClicked, which must tell them apart by the view
    // passed in, for example by its id.
    view = Utils.findRequiredView(source, R.id.video_detail_btm_shlayout, "field 'spLayout' and method 'onClicked'");
    target.spLayout = Utils.castView(view, R.id.video_detail_btm_shlayout, "field 'spLayout'", LinearLayout.class);
    spLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_btm_playout, "field 'pLayout' and method 'onClicked'");
    target.pLayout = Utils.castView(view, R.id.video_detail_btm_playout, "field 'pLayout'", LinearLayout.class);
    pLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_share, "field 'mShare' and method 'onClicked'");
    target.mShare = Utils.castView(view, R.id.video_detail_share, "field 'mShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mShHint = Utils.findRequiredViewAsType(source, R.id.video_detail_share_hint, "field 'mShHint'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.video_detail_price, "field 'mPrice'", TextView.class);
    target.mPHint = Utils.findRequiredViewAsType(source, R.id.video_detail_price_hint, "field 'mPHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_btm_btn_layout, "field 'btmBtnLayout' and method 'onClicked'");
    target.btmBtnLayout = Utils.castView(view, R.id.video_detail_btm_btn_layout, "field 'btmBtnLayout'", LinearLayout.class);
    btmBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.btmBtmCop = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_btncop, "field 'btmBtmCop'", TextView.class);
    target.mPriceWithoutCop = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_price, "field 'mPriceWithoutCop'", TextView.class);
    target.mBottomPic = Utils.findRequiredViewAsType(source, R.id.ivd_bottom_pic, "field 'mBottomPic'", SimpleDraweeView.class);
    target.mBottomPrice = Utils.findRequiredViewAsType(source, R.id.ivd_bottom_price, "field 'mBottomPrice'", TextView.class);
    target.mBottomSprice = Utils.findRequiredViewAsType(source, R.id.ivd_bottom_sprice, "field 'mBottomSprice'", TextView.class);
    target.mBottomCouponLayout = Utils.findRequiredViewAsType(source, R.id.ivd_bottom_coupon_layout, "field 'mBottomCouponLayout'", LinearLayout.class);
    target.mBottomCoupon = Utils.findRequiredViewAsType(source, R.id.ivd_bottom_coupon, "field 'mBottomCoupon'", TextView.class);
  }

  /**
   * Order matters. target is cleared first, so a second call throws IllegalStateException. Then
   * every activity view field is nulled, and finally the listeners, whose anonymous classes still
   * reference the activity, are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mVideoPlayer = null;
    target.infoTitle = null;
    target.infoPlaybackVolume = null;
    target.chatListView = null;
    target.mBottomLayout = null;
    target.spLayout = null;
    target.pLayout = null;
    target.mShare = null;
    target.mShHint = null;
    target.mPrice = null;
    target.mPHint = null;
    target.btmBtnLayout = null;
    target.btmBtmCop = null;
    target.mPriceWithoutCop = null;
    target.mBottomPic = null;
    target.mBottomPrice = null;
    target.mBottomSprice = null;
    target.mBottomCouponLayout = null;
    target.mBottomCoupon = null;

    // Detaching the listeners breaks the path from each view back to the activity held inside the
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    spLayoutView.setOnClickListener(null);
    spLayoutView = null;
    pLayoutView.setOnClickListener(null);
    pLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    btmBtnLayoutView.setOnClickListener(null);
    btmBtnLayoutView = null;
  }
}
