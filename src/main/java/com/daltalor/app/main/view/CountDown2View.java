/*
 * Shows a Tangram banner with a live hours:minutes:seconds countdown and three sale-slot labels,
 * all driven by the device clock rather than by the bound cell. The full constructor inflates and
 * sizes the view, binds its children and then calls startCountDown. startCountDown calls getCout,
 * which fills and highlights the slot labels and returns the seconds left in the current window.
 * It hands that count to AppUtils.countDown, whose onSuccess ticks write zero-padded digits and
 * whose onStart re-enters startCountDown. The stream is tied to the current activity's DESTROY
 * event.
 */
package com.daltalor.app.main.view;

import com.trello.rxlifecycle2.android.ActivityEvent;
import android.content.Context;
import android.graphics.Color;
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

public class CountDown2View extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * Digit views for the remaining hours, minutes and seconds, rewritten on every onSuccess tick.
     */
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private ImageView qjImage;

    /**
     * Top (time) and bottom (status) labels of the three slots; getCout writes them on every call,
     * so they must be bound before it first runs.
     */
    private TextView slotATop;
    private TextView slotABottom;
    private TextView slotBTop;
    private TextView slotBBottom;
    private TextView slotCTop;
    private TextView slotCBottom;



    /**
     * Chains through the two-argument constructor to the three-argument one, so every way of
     * creating the view inflates it and starts the countdown.
     */
    public CountDown2View(Context context) {
        this(context, null);
    }

    /**
     * Turns the time of day into seconds since midnight, picks the window holding the current hour
     * and returns the seconds until that window's end boundary: 08:00, 10:00, 13:00, 15:00, 17:00
     * or midnight (86400). Along the way it sets each slot's time and status text and marks one
     * slot with red top text and a white bottom label on tg_activity_top_time_bg. Example at
     * 09:30:15: 32400 + 1800 + 15 = 34215.
     */
    private int getCout() {
        int out = 0;
        Calendar now = Calendar.getInstance();
        out = now.get(Calendar.HOUR_OF_DAY) * 3600;
        out += now.get(Calendar.MINUTE) * 60;
        out += now.get(Calendar.SECOND);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Prints the current hour to standard output on every call.
        System.out.println("时间:"+hour);
        // Hours 0 to 7 count to 08:00 (28800 s). Slot C, showing 13:00, gets 抢购中 and the
        // highlight.
        if (hour >= 0 && hour < 8) {
            out = 28800 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("准开抢");
            slotCBottom.setText("抢购中");
            slotATop.setText("08:00");
            slotBTop.setText("10:00");
            slotCTop.setText("13:00");
            slotCTop.setTextColor(Color.RED);
            slotCBottom.setTextColor(Color.WHITE);
            slotCBottom.setBackground(getResources().getDrawable(R.drawable.tg_activity_top_time_bg));
        } else if (hour >= 8 && hour < 10) {
            out = 36000 - out;
            slotATop.setText("08:00");
            slotABottom.setText("抢购中");
            slotBTop.setText("10:00");
            slotBBottom.setText("准开抢");
            slotCTop.setText("13:00");
            slotCBottom.setText("准开抢");
            slotATop.setTextColor(Color.RED);
            slotABottom.setTextColor(Color.WHITE);
            slotABottom.setBackground(getResources().getDrawable(R.drawable.tg_activity_top_time_bg));
        } else if (hour >= 10 && hour < 13) {
            out = 46800 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("抢购中");
            slotCBottom.setText("准开抢");
            slotATop.setText("08:00");
            slotBTop.setText("10:00");
            slotCTop.setText("13:00");
            slotBTop.setTextColor(Color.RED);
            slotBBottom.setTextColor(Color.WHITE);
            slotBBottom.setBackground(getResources().getDrawable(R.drawable.tg_activity_top_time_bg));
        } else if (hour >= 13 && hour < 15) {
            out = 54000 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("准开抢");
            slotCBottom.setText("抢购中");
            slotATop.setText("08:00");
            slotBTop.setText("10:00");
            slotCTop.setText("13:00");
            slotCTop.setTextColor(Color.RED);
            slotCBottom.setTextColor(Color.WHITE);
            slotCBottom.setBackground(getResources().getDrawable(R.drawable.tg_activity_top_time_bg));
        } else if (hour >= 15 && hour < 17) {
            out = 61200 - out;
            slotATop.setText("15:00");
            slotABottom.setText("抢购中");
            slotBTop.setText("17:00");
            slotBBottom.setText("准开抢");
            slotCTop.setText("00:00");
            slotCBottom.setText("准开抢");
            slotATop.setTextColor(Color.RED);
            slotABottom.setTextColor(Color.WHITE);
            slotABottom.setBackground(getResources().getDrawable(R.drawable.tg_activity_top_time_bg));
        } else if (hour >= 17) {
            out = 86400 - out;
            slotABottom.setText("准开抢");
            slotBBottom.setText("抢购中");
            slotCBottom.setText("准开抢");
            slotATop.setText("15:00");
            slotBTop.setText("17:00");
            slotCTop.setText("00:00");
            slotBTop.setTextColor(Color.RED);
            slotBBottom.setTextColor(Color.WHITE);
            slotBBottom.setBackground(getResources().getDrawable(R.drawable.tg_activity_top_time_bg));
        }
        // HOUR_OF_DAY runs from 0 to 23, so exactly one branch runs and the result is at least 1.
        // For example, 07:59:59 gives 28800 - 28799.
        return out;
    }

    public CountDown2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The cell becomes the click listener for the whole banner.
     */
    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    /**
     * Nothing is bound from the cell; the banner's content comes only from the clock.
     */
    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Order matters here: inflation and every slot lookup must come before startCountDown, because
     * getCout writes to those labels on its first call.
     */
    public CountDown2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(getContext(), R.layout.tg_activity_top2, this);
        //控制高度
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenInfo.getInstance().baseUnit * 1.9));
        // The height is baseUnit × 1.9, truncated to int (baseUnit 30 gives 57), and the width
        // matches the parent.
        setLayoutParams(layoutParams);
        //绑定控件
        hourView = findViewById(R.id.tg_activity_top_hour);
        minuteView = findViewById(R.id.tg_activity_top_minute);
        secondView = findViewById(R.id.tg_activity_top_second);
        qjImage = findViewById(R.id.tg_activity_top_qj);
        
        LinearLayout slotALayout = findViewById(R.id.tg_activity_top_time_a);
        LinearLayout slotBLayout = findViewById(R.id.tg_activity_top_time_b);
        LinearLayout slotCLayout = findViewById(R.id.tg_activity_top_time_c);

        slotATop = findViewById(R.id.tg_activity_top_time_a_top);
        slotABottom = findViewById(R.id.tg_activity_top_time_a_bottom);
        slotBTop = findViewById(R.id.tg_activity_top_time_b_top);
        slotBBottom = findViewById(R.id.tg_activity_top_time_b_bottom);
        slotCTop = findViewById(R.id.tg_activity_top_time_c_top);
        slotCBottom = findViewById(R.id.tg_activity_top_time_c_bottom);

        // Passes baseUnit × 3.4, truncated, and baseUnit as the size arguments for the ic_ac_qj
        // image.
        ImageLoader2.loadImage(getContext(), R.mipmap.ic_ac_qj, (int)(ScreenInfo.getInstance().baseUnit * 3.4), ScreenInfo.getInstance().baseUnit, qjImage);
        startCountDown();
    }


    /**
     * Starts one countdown from getCout's seconds. The stream is composed with
     * bindUntilEvent(DESTROY) on the current activity, which must be an RxAppCompatActivity or the
     * cast throws ClassCastException. RxLifecycle ends the stream when that activity is destroyed.
     */
    private void startCountDown() {
        AppUtils.countDown(getCout(),new SimpleCallback<Long>() {

            @Override
            public void onSuccess(Long time) {
                // Splits the seconds into fields: 1785 gives 0 h, 29 m and 45 s, displayed as 00,
                // 29, 45. Values of 9 or less get a leading zero.
                long h = time/3600;
                long m = (time%3600)/60;
                long s = time % 60;
                hourView.setText(h > 9 ? (h+""): ("0" + h));
                minuteView.setText(m > 9 ? (m+""): ("0" + m));
                secondView.setText(s > 9 ? (s+""): ("0" + s));
            }

            @Override
            public void onStart() {
                // Re-enters startCountDown, so getCout recomputes the labels and remaining seconds
                // from the clock and a new countdown is subscribed.
                startCountDown();
            }

            @Override
            public void onEnd() {

            }
        }).compose(((RxAppCompatActivity)BaseApplication.getCurrentActivity()).bindUntilEvent(ActivityEvent.DESTROY)).subscribe();

    }
}
