/*
 * Runs a daily prize-wheel screen. At setup it reads the stored user, and when both a user id and
 * a token are present it fetches the remaining spin count and the prize lists. When those lists
 * are long enough, it fills eight wheel slots: five coupons and three cash amounts. A tap on the
 * spin button starts the wheel and sends a draw request. The reply sets hitIndex and saves a prize
 * record, and playRotation then stops the wheel on that slot no sooner than five seconds after the
 * tap. The fields user, prize, remainingTimes, hitIndex and the images/names arrays carry state
 * between loading, drawing and showing results.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.adv.csj.CVideoActivity;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.rotary.CopPrize;
import com.daltalor.app.core.bean.rotary.PrizeBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.CopPrizeDao;
import com.daltalor.app.core.dao.PrizeDao;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.dialog.RotaryLoginDialog;
import com.daltalor.app.core.dialog.RotaryPrizeDialog;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.daltalor.app.core.view.rotary.LuckyRotaryView;

import java.util.List;

import okhttp3.Call;

/**
 * 幸运大转盘
 */
public class LuckyRotaryActivity extends BaseActivity {


    /**
     * These views are assigned by LuckyRotaryActivity_ViewBinding, and its unbind sets them back
     * to null.
     */
    ImageView mBack;
    TextView mRecord;
    RelativeLayout mLayout;

    LuckyRotaryView mRotaryView;

    ImageView mBtn;
    RelativeLayout btmLayout;
    TextView msgView;
    /**
     * Set by checkLogin from the local store or by onActivityResult after a login; while it is
     * null, a tap on the spin button only reruns checkLogin.
     */
    UserBean user;


    private UserDao userManager;         //用户管理
    private PrizeDao rewardManager;        //奖品管理
    private CopPrizeDao prizeRecordManager;

    /**
     * Holds the last reply of the load request. drawPrize and showCouponDialog read its couponData
     * again, and reportPrizeStats reads its ctype, ltype and zmoney.
     */
    private PrizeBean prize;

    private int remainingTimes = 0;     //当前用户剩余抽奖次数,默认为0

    private int hitIndex = 0;           //幸运转盘停止的位置,默认为0

    /**
     * Both arrays are indexed by wheel position, so images[i] and names[i] describe the same slot.
     * drawPrize searches names to map a drawn coupon to its slot.
     */
    private String[] images = new String[8];
    private String[] names = new String[8];

    /**
     * Millisecond time of the last accepted tap. onClicked and playRotation both use it to keep at
     * least 5000 ms between a spin's start and its stop.
     */
    private long lastSpinTime;

    /**
     * Static, so every instance shares it, and it is bound to the looper of the thread that first
     * initialises the class.
     */
    static Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary;
    }

    /**
     * 检测用户状态,不为空且已登录则获取用户当日剩余抽奖次数
     */
    private void checkLogin() {
        user = userManager.queryUser(); //获取用户信息
        if (user == null) {
            //提醒用户登录
            showLoginDialog();
            return;
        }
        String userId = user.getPid();
        String token = user.getUtoken();
        // A stored user without both an id and a token counts as logged out.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            //提醒用户登录
            showLoginDialog();
            return;
        }
        //获取用户剩余抽奖次数
        loadPrizes();

    }

    /**
     * 获取剩余次数和奖品信息
     */
    private void loadPrizes() {
        // Request type 0 returns the spin count and prize lists, which are parsed into PrizeBean
        // here; drawPrize sends type 1 to perform a draw.
        ApiClient.requestRotary(0, user.getPid(), user.getUtoken(), new StatusCallback() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    prize = JSON.parseObject(result, PrizeBean.class);
                    if (prize != null) {
                        remainingTimes = prize.getTimes();
                        updateTimesText();

                        List<String> bagData = prize.getBagData();
                        List<CopPrize> couponData = prize.getCouponData();
                        // The slots below read bagData at indices 0 to 2 and couponData at indices
                        // 0 to 4, so the lists need at least 3 and 5 entries.
                        if (bagData != null && bagData.size() > 2
                                && couponData != null
                                && couponData.size() > 4) {
                            //设置转盘图标和名称
                            images[0] = couponData.get(0).getSicon();
                            names[0] = couponData.get(0).getSname();
                            // Cash slots 1, 5 and 7 take bagData entries 1, 2 and 0. Slot 7 is the
                            // one drawPrize stops at for a cash win.
                            images[1] = "hb";
                            names[1] = bagData.get(1) + "元现金红包";

                            images[2] = couponData.get(1).getSicon();
                            names[2] = couponData.get(1).getSname();

                            images[3] = couponData.get(2).getSicon();
                            names[3] = couponData.get(2).getSname();

                            images[4] = couponData.get(3).getSicon();
                            names[4] = couponData.get(3).getSname();

                            images[5] = "hb";
                            names[5] = bagData.get(2) + "元现金红包";

                            images[6] = couponData.get(4).getSicon();
                            names[6] = couponData.get(4).getSname();

                            images[7] = "hb";
                            names[7] = bagData.get(0) + "元现金红包";
                        }
                        // Runs even when the lists were too short. In that case the wheel gets the
                        // arrays' existing contents, which on a first load are all null.
                        refreshRotaryItems();

                        // An ltype of 1 makes markPrizeUsed and markCashPaid update the local
                        // records for this phone.
                        if (prize.getLtype() == 1) {
                            if (null != user) {
                                rewardManager.markPrizeUsed(user.getPhone());
                                prizeRecordManager.markCashPaid(user.getPhone());
                            }
                        }


                        // When ctype is 1, checkCashPrize looks up the phone's cash record. A new
                        // record is inserted only in the onError path, built from zmoney with its
                        // state set to ltype.
                        if (prize.getCtype() == 1) {
                            if (null != user) {
                                prizeRecordManager.checkCashPrize(user.getPhone(), new DataCallback<CopPrize>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        CopPrize cashPrize = new CopPrize();
                                        cashPrize.setSid(AppUtils.getRequestId());
                                        cashPrize.setPhone(user.getPhone());
                                        cashPrize.setSname("现金红包");
                                        cashPrize.setZk(prize.getZmoney());
                                        cashPrize.setState(prize.getLtype());
                                        prizeRecordManager.insert(cashPrize);
                                    }
                                });
                            }
                        }
                    } else {
                        // The empty onError below means a blank reply, or one that parses to null,
                        // leaves the spin count and the wheel as they were.
                        onError(null, new Exception(""), -1);
                    }
                } else {
                    onError(null, new Exception(""), -1);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * The arrays always have length 8, so in practice only the view null check decides whether the
     * wheel gets updated.
     */
    private void refreshRotaryItems() {
        if (!(images == null || images.length <= 0)) {
            if (mRotaryView != null) {
                mRotaryView.setImages(images);
            }
        }
        if (!(names == null || names.length <= 0)) {
            if (mRotaryView != null) {
                mRotaryView.setNames(names);
            }
        }
    }

    /**
     * 抽奖
     */
    private void drawPrize() {
        UserBean user = this.user;
        // With no user, this shows a toast and reruns checkLogin. checkLogin shows the login
        // dialog if no user is stored, or loads the prizes if one is.
        if (user == null) {
            AppUtils.showToast("登录失效,请重新登录");
            //提醒用户登录
            checkLogin();
            return;
        }
        String userId = user.getPid();
        String token = user.getUtoken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            AppUtils.showToast("登录失效,请重新登录");
            return;
        }

        ApiClient.requestRotary(1, userId, token, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("抽奖失败");
                // Stops the wheel the tap started, with no result to show.
                mRotaryView.setGameListener(null);
                mRotaryView.stopAt(mRotaryView.getCurrentIndex());
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Any exception thrown while handling the reply goes to onFailure, which stops the
                // wheel at its current slot without a result.
                try {
                    int remaining = 0;
                    JSONObject jsonObject = JSON.parseObject(result);
                    int index = 0;

                    // A null or empty object skips every update, leaving hitIndex at its previous
                    // value and index at 0.
                    if (jsonObject != null && jsonObject.size() > 0) {
                        remaining = jsonObject.getIntValue("times");
                        remainingTimes = remaining;
                        updateTimesText();
                        int classify = jsonObject.getIntValue("ctype");
                        int kind = jsonObject.getIntValue("ltype");
                        float amount = jsonObject.getFloatValue("zmoney");

                        // A cash win needs ctype 1 and a positive zmoney. For example, ctype 1
                        // with zmoney 0.5 stops at slot 7 and records a 0.5 cash prize. ctype 1
                        // with zmoney 0 falls through to the coupon branch instead.
                        if (classify == 1 && amount > 0) {
                            hitIndex = 7;
                            CopPrize cashPrize = new CopPrize();
                            cashPrize.setSid(AppUtils.getRequestId());
                            cashPrize.setPhone(LuckyRotaryActivity.this.user.getPhone());
                            cashPrize.setSname("现金红包");
                            cashPrize.setZk(amount);
                            savePrize(kind, cashPrize);
                        } else {
                            // The coupon index comes from AppUtils.randomInt(0, 4) and is used to
                            // pick from the coupon list held in prize.
                            index = AppUtils.randomInt(0, 4);
                            String name = "";
                            List<CopPrize> prizes = null;
                            CopPrize prizeInfo = null;
                            if (prize != null) {
                                prizes = prize.getCouponData();
                                if (prizes != null) {
                                    prizeInfo = prizes.get(index);
                                    name = prizes.get(index).getSname();
                                }
                            }

                            if (!TextUtils.isEmpty(name)) {
                                // The first slot with an equal name wins, so duplicate coupon
                                // names resolve to the lowest slot. If no slot matches, hitIndex
                                // keeps its previous value.
                                for (int i = 0; i < names.length; i++) {
                                    if (names[i].equals(name)) {
                                        hitIndex = i;
                                        break;
                                    }
                                }
                                if (prizeInfo != null) {
                                    // prizeInfo is the same object held in prize's coupon list, so
                                    // the id and phone set here also appear on that entry when
                                    // showCouponDialog reads it later.
                                    prizeInfo.setSid(AppUtils.getRequestId()); //奖品ID
                                    prizeInfo.setPhone(LuckyRotaryActivity.this.user.getPhone());
                                    savePrize(kind, prizeInfo);
                                }
                            }
                        }

                    }

                    // Stores the spin count from this reply together with the ctype, ltype and
                    // zmoney of the earlier load reply.
                    reportPrizeStats();

                    // The index passed on is the coupon list index, not the wheel slot. It stays 0
                    // for a cash win.
                    playRotation(hitIndex == 7, index);

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }

    /**
     * Shows the coupon at the given list index. If the coupon has a non-empty curl, the dialog's
     * button opens CVideoActivity with that url under request code 4001, and onActivityResult
     * handles the return.
     */
    final void showCouponDialog(final int index) {

        if (prize != null) {
            List<CopPrize> coupons = prize.getCouponData();
            if (coupons != null) {
                if (coupons.size() > 0) {
                    CopPrize coupon = coupons.get(index);
                    if (coupon != null) {
                        RotaryPrizeDialog prizeDialog = new RotaryPrizeDialog(LuckyRotaryActivity.this, coupon);
                        prizeDialog.setListener(new DialogListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(coupon.getCurl())) {
                                    Intent intent = new Intent(LuckyRotaryActivity.this, CVideoActivity.class);
                                    intent.putExtra("url", coupon.getCurl());
                                    startActivityForResult(intent, 4001);
                                }
                                prizeDialog.dismiss();
                            }

                            @Override
                            public void onClose() {
                                prizeDialog.dismiss();
                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        prizeDialog.show();
                    }
                }
            }
        }
    }

    private void playRotation(boolean isCash, final int index) {
        long elapsed = System.currentTimeMillis() - lastSpinTime;
        // Waits out the rest of 5000 ms after the tap. For example, a reply arriving 1200 ms after
        // the tap gives a delay of 3800 ms, while a reply after 6000 ms gives a delay of 0.
        long delay = elapsed < 5000 ? 5000 - elapsed : 0;
        handler.postDelayed(() -> {
            // If the screen is already closing when the delay ends, nothing is stopped or shown.
            if (isFinishing()) return;

            //设置命中
            try {
                mRotaryView.stopAt(hitIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is attached only after stopAt, and it carries whether the hit is cash
            // plus the coupon index.
            mRotaryView.setGameListener(new LuckyRotaryResultListener(this, isCash, index));
        }, delay);
    }

    private void reportPrizeStats() {
        if (user != null) {
            String phone = user.getPhone();
            // Runs only with a user. The counts come from the current spin count and the load
            // reply.
            rewardManager.savePrize(phone, remainingTimes,
                    prize.getCtype(), prize.getLtype(), prize.getZmoney());
        }
    }

    private void updateTimesText() {
        if (msgView != null) {
            String content = "您今日剩余 " + remainingTimes + "次 抽奖机会";
            SpannableString spannableString = new SpannableString(content);
            // Characters 6 and 7 follow the six-character prefix. With 3 spins the yellow covers
            // the digit and the next character; with 12 spins it covers both digits.
            spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW),
                    6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msgView.setText(spannableString);
        }
    }

    private void showLoginDialog() {
        final RotaryLoginDialog dialog = new RotaryLoginDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClick(View view) {
                // The login screen returns under request code 3006, which onActivityResult turns
                // into a new user and a fresh load.
                startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 3006);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }

            @Override
            public void onShow() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handled requests read extras, so a result without data is ignored entirely,
        // including a failed login.
        if (data == null) return;

        try {
            // For a login, the result code is not checked. A state of true and a non-empty bean
            // JSON are required; otherwise a failure toast is shown.
            if (requestCode == 3006) {
                boolean state = data.getBooleanExtra("state", false);
                String result = data.getStringExtra("bean");
                if (state && !TextUtils.isEmpty(result)) {
                    user = JSON.parseObject(result, UserBean.class);
                    if (user != null) {
                        loadPrizes();
                        return;
                    }
                }
                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 4001 && resultCode == 4002) {
                if (data.hasExtra("url") && data.hasExtra("state")) {
                    String url = data.getStringExtra("url");
                    int state = data.getIntExtra("state", -1);
                    if (state == 1 && !TextUtils.isEmpty(url)) {
                        AppUtils.openUrl(getApplicationContext(), url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClicked(View view) {
        if (view.getId() == R.id.rotary_back) {
            finish();
        } else if (view.getId() == R.id.rotary_record) {
            Intent intent = new Intent(this, LuckyRotaryRecordActivity.class);
            // An empty phone is passed when no user is loaded.
            intent.putExtra("phone", user == null ? "" : user.getPhone());
            startActivity(intent);
        } else if (view.getId() == R.id.rotary_btn) {
            if (user == null) {
                //提醒用户登录
                checkLogin();
                return;
            } else {
                if (remainingTimes <= 0) {
                    Toast.makeText(getApplicationContext(), "今日机会已用完", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Taps within 5000 ms of the last accepted spin are refused even if the wheel has
                // already stopped.
                if (System.currentTimeMillis() - lastSpinTime < 5000) {
                    Toast.makeText(this, "请稍等,正在抽奖", Toast.LENGTH_SHORT).show();
                    return;
                }
                // lastSpinTime is set only when the wheel actually starts. startRotate runs before
                // drawPrize, so the wheel turns while the request is in flight.
                if (!mRotaryView.isRotating()) {
                    lastSpinTime = System.currentTimeMillis();
                    mRotaryView.startRotate();
                    drawPrize();
                }
            }
        }
    }

    private void savePrize(int state, CopPrize prizeInfo) {
        // Stamps the state and the local time as text before the insert.
        prizeInfo.setState(state);
        prizeInfo.setDtime(AppUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        prizeRecordManager.insert(prizeInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each store is closed only if initPresenter created it.
        if (userManager != null) {
            userManager.close();
        }

        if (rewardManager != null) {
            rewardManager.close();
        }

        if (prizeRecordManager != null) {
            prizeRecordManager.close();
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The stores must exist before checkLogin, which reads userManager and may lead to
        // loadPrizes and the prize stores.
        userManager = new UserDao();
        rewardManager = new PrizeDao();
        prizeRecordManager = new CopPrizeDao();
        //获取用户登录状态,加载用户信息
        checkLogin();
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Sizes scale from unitSize. For example, a unitSize of 160 gives a margin of 20, a back
        // button of 96 and a radius of 53.
        int margin = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);
        mRecord.setText(" 抽奖记录");
        int radius =  unitSize / 3;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded.
        gradientDrawable.setCornerRadii(new float[] {radius, radius, 0, 0, 0, 0, radius, radius});
        gradientDrawable.setColor(Color.parseColor("#50000000"));
        mRecord.setBackground(gradientDrawable);
        RelativeLayout.LayoutParams hisParams = new RelativeLayout.LayoutParams(unitSize * 3 / 2, unitSize / 2);
        hisParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hisParams.setMargins(0, radius, 0, 0);
        mRecord.setLayoutParams(hisParams);

        // The wheel takes four fifths of the screen width. With a 1080 px width and a radius of
        // 53, that is 864 px, and the button becomes (864 - 106) / 3 = 252 px.
        int wheelSize = screenWidth * 4 / 5;
        radius = unitSize / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wheelSize, wheelSize);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mLayout.setLayoutParams(lp);
        btmLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 7));
        // Called here as well because msgView is first usable at this point and the spin count may
        // already be known.
        updateTimesText();
        int btnSize = (wheelSize - radius * 2) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnSize, btnSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBtn.setLayoutParams(params);
    }
}
