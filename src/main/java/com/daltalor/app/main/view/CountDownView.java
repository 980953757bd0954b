/*
 * Shows a Tangram banner that counts down, in hours, minutes and seconds, to the end of the
 * current sale window, with three slot labels beside it. The constructor inflates tg_activity_top,
 * sizes the view and binds the digit views, slot containers and labels before calling
 * startCountDown. That call takes the seconds left from getCout, which also rewrites the slot
 * texts and highlights one slot. AppUtils.countDown then drives onSuccess to write padded digits,
 * and onStart restarts the whole cycle. The stream ends when the current activity is destroyed.
 */
package com.daltalor.app.main.view;

import com.trello.rxlifecycle2.android.ActivityEvent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.net.SimpleCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Calendar;

public class CountDownView extends LinearLayout implements ITangramViewLifeCycle {

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private ImageView qjImage;

    /**
     * Containers of the three slots; getCout gives the active one a rounded white background.
     */
    private LinearLayout slotAContainer;
    private LinearLayout slotBContainer;
    private LinearLayout slotCContainer;
    /**
     * Time and status labels of each slot, written by getCout, so they must be bound before it
     * runs.
     */
    private TextView slotATop;
    private TextView slotABottom;
    private TextView slotBTop;
    private TextView slotBBottom;
    private TextView slotCTop;
    private TextView slotCBottom;



    /**
     * Chains down to the three-argument constructor, which does all setup and starts the
     * countdown.
     */
    public CountDownView(Context context) {
        this(context, null);
    }

    /**
     * Computes the seconds since midnight from Calendar, subtracts them from the end of the window
     * holding the current hour, and returns the difference. It also fills in the slot labels and
     * highlights the active slot's container and texts. Example at 12:10:00: 43200 + 600 = 43800,
     * and the 10 to 12 branch returns 46800 - 43800 = 3000, shown as 00:50:00.
     */
    private int getCout() {
        int out = 0;
        // A new white drawable with corner radius baseUnit is built on each call and set on the
        // single highlighted container.
        GradientDrawable slotBackground = new GradientDrawable();
        slotBackground.setCornerRadius(ScreenInfo.getInstance().baseUnit);
        slotBackground.setColor(Color.WHITE);
        Calendar now = Calendar.getInstance();
        out = now.get(Calendar.HOUR_OF_DAY) * 3600;
        out += now.get(Calendar.MINUTE) * 60;
        out += now.get(Calendar.SECOND);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Prints the current hour to standard output on every call.
        System.out.println("时间:"+hour);
        // Hours 0 to 7: the count runs to 28800 s (08:00), and slot C at 13:00 shows 抢购中 in red on
        // the white background.
        if (hour >= 0 && hour < 8) {
            out = 28800 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("准开抢");
            slotCBottom.setText("抢购中");
            slotATop.setText("08:00");
            slotBTop.setText("10:00");
            slotCTop.setText("13:00");
            slotCContainer.setBackground(slotBackground);
            slotCTop.setTextColor(Color.RED);
            slotCBottom.setTextColor(Color.RED);
        } else if (hour >= 8 && hour < 10) {
            out = 36000 - out;
            slotATop.setText("08:00");
            slotABottom.setText("抢购中");
            slotBTop.setText("10:00");
            slotBBottom.setText("准开抢");
            slotCTop.setText("13:00");
            slotCBottom.setText("准开抢");
            slotAContainer.setBackground(slotBackground);
            slotATop.setTextColor(Color.RED);
            slotABottom.setTextColor(Color.RED);
        } else if (hour >= 10 && hour < 13) {
            out = 46800 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("抢购中");
            slotCBottom.setText("准开抢");
            slotATop.setText("08:00");
            slotBTop.setText("10:00");
            slotCTop.setText("13:00");
            slotBContainer.setBackground(slotBackground);
            slotBTop.setTextColor(Color.RED);
            slotBBottom.setTextColor(Color.RED);
        } else if (hour >= 13 && hour < 15) {
            out = 54000 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("准开抢");
            slotCBottom.setText("抢购中");
            slotATop.setText("08:00");
            slotBTop.setText("10:00");
            slotCTop.setText("13:00");
            slotCContainer.setBackground(slotBackground);
            slotCTop.setTextColor(Color.RED);
            slotCBottom.setTextColor(Color.RED);
        } else if (hour >= 15 && hour < 17) {
            out = 61200 - out;
            slotATop.setText("15:00");
            slotABottom.setText("抢购中");
            slotBTop.setText("17:00");
            slotBBottom.setText("准开抢");
            slotCTop.setText("00:00");
            slotCBottom.setText("准开抢");
            slotAContainer.setBackground(slotBackground);
            slotATop.setTextColor(Color.RED);
            slotABottom.setTextColor(Color.RED);
        } else if (hour >= 17) {
            out = 86400 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("抢购中");
            slotCBottom.setText("准开抢");
            slotATop.setText("15:00");
            slotBTop.setText("17:00");
            slotCTop.setText("00:00");
            slotBContainer.setBackground(slotBackground);
            slotBTop.setTextColor(Color.RED);
            slotBBottom.setTextColor(Color.RED);
        }
        // Since HOUR_OF_DAY is 0 to 23, one branch always replaces the seconds-since-midnight
        // value.
        return out;
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell is the click listener for the whole banner.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * The layout must be inflated and all containers and labels bound before startCountDown,
     * because getCout styles them immediately.
     */
    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(getContext(), R.layout.tg_activity_top, this);
        //控制高度
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenInfo.getInstance().baseUnit * 1.9));
        // The height is baseUnit × 1.9, truncated to int, and the width matches the parent.
        setLayoutParams(layoutParams);
        //绑定控件
        hourView = findViewById(R.id.tg_activity_top_hour);
        minuteView = findViewById(R.id.tg_activity_top_minute);
        secondView = findViewById(R.id.tg_activity_top_second);
        qjImage = findViewById(R.id.tg_activity_top_qj);
        
        slotAContainer = findViewById(R.id.tg_activity_top_time_a);
        slotBContainer = findViewById(R.id.tg_activity_top_time_b);
        slotCContainer = findViewById(R.id.tg_activity_top_time_c);

        slotATop = findViewById(R.id.tg_activity_top_time_a_top);
        slotABottom = findViewById(R.id.tg_activity_top_time_a_bottom);
        slotBTop = findViewById(R.id.tg_activity_top_time_b_top);
        slotBBottom = findViewById(R.id.tg_activity_top_time_b_bottom);
        slotCTop = findViewById(R.id.tg_activity_top_time_c_top);
        slotCBottom = findViewById(R.id.tg_activity_top_time_c_bottom);

        // Passes baseUnit × 3 and baseUnit as the size arguments for the ic_ac_qj image.
        ImageLoader2.loadImage(getContext(), R.mipmap.ic_ac_qj, ScreenInfo.getInstance().baseUnit * 3, ScreenInfo.getInstance().baseUnit, qjImage);
        startCountDown();
    }


    /**
     * Feeds getCout's seconds into AppUtils.countDown. The current activity must be an
     * RxAppCompatActivity for the cast in the compose step, and bindUntilEvent(DESTROY) ends the
     * stream when that activity is destroyed.
     */
    private void startCountDown() {
        AppUtils.countDown(getCout(),new SimpleCallback<Long>() {

            @Override
            public void onSuccess(Long time) {
                // Hours, minutes and seconds come from division and remainder: 3000 gives 0, 50,
                // 0, shown as 00, 50, 00.
                long h = time/3600;
                long m = (time%3600)/60;
                long s = time % 60;
                hourView.setText(h > 9 ? (h+""): ("0" + h));
                minuteView.setText(m > 9 ? (m+""): ("0" + m));
                secondView.setText(s > 9 ? (s+""): ("0" + s));
            }

            @Override
            public void onStart() {
                // Restarts by calling startCountDown, which runs getCout again and subscribes a
                // new countdown.
                startCountDown();
            }

            @Override
            public void onEnd() {

            }
        }).compose(((RxAppCompatActivity)BaseApplication.getCurrentActivity()).bindUntilEvent(ActivityEvent.DESTROY)).subscribe();

    }
}
