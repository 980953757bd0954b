/*
 * Shows the account settings screen, sizing its rows and buttons from unitSize and screenWidth,
 * and routes taps to change-password, change-WeChat, login/logout and account-deletion actions.
 * initViews and isLoggedIn both read user, so initData has to load it before either runs. Edits
 * happen in SettingChangeActivity, which is started for a result. Its 999 result is handled in
 * onActivityResult, which refreshes the WeChat line and records the outcome in changed. Back,
 * logout and return-to-login each set result code 900 with extras (reqcode 3003 with state or
 * logout, or login with state false) and then finish.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.ResultBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.dialog.LogoffDialog;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.view.dialog.DialogListener;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {
    /**
     * These view fields are assigned by SettingActivity_ViewBinding from the layout ids and set
     * back to null by its unbind, so they hold views only between those two points.
     */
    ImageView mBack;
    RelativeLayout pswLayout;
    TextView pswText;
    ImageView pswArrow;
    RelativeLayout wechatLayout;
    TextView wechatTexta;
    TextView wechatTextb;
    ImageView wechatArrow;
    TextView loginBtn;
    TextView logoffBtn;

    /**
     * Taken from the state extra of a 999 result and passed back by onBackPressed; it holds only
     * the latest result, so a later unsuccessful edit resets it to false.
     */
    private boolean changed = false;
    /**
     * Created in initData and closed in onDestroy; logout uses it to delete the stored user.
     */
    private UserDao userManager;
    /**
     * The stored user read in initData, or null when none exists; logout clears it, after which
     * isLoggedIn returns false.
     */
    private UserBean user;

    @Override
    protected void initData() {
        super.initData();
        userManager = new UserDao();
        user = userManager.queryUser();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With unitSize 80, padding is 10 and the back button is 48 square (80*3/5), leaving a
        // 28-pixel image area inside the padding on both sides.
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backlp = new RelativeLayout.LayoutParams(backSize, backSize);
        backlp.addRule(RelativeLayout.CENTER_VERTICAL);
        backlp.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backlp);
        mBack.setPadding(padding, padding, padding, padding);

        // The cast truncates 40% of unitSize, so unitSize 80 gives 32; this size is used for both
        // row icons and both arrows.
        int iconSize = (int) (unitSize * 0.4);
        // This one params object, right-aligned with a right margin of half a unit, is later set
        // on both pswArrow and wechatArrow.
        RelativeLayout.LayoutParams loginlp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        loginlp.addRule(RelativeLayout.CENTER_VERTICAL);
        loginlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loginlp.setMargins(0, 0, unitSize / 2, 0);
        pswText.setText("修改密码");
        RelativeLayout.LayoutParams ptlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, unitSize);
        ptlp.setMargins(unitSize / 2, 0, 0, 0);
        pswText.setLayoutParams(ptlp);
        // setCompoundDrawables draws the drawable at the bounds set here, so the icon appears at
        // iconSize rather than its intrinsic size.
        Drawable pdraw = getResources().getDrawable(R.mipmap.ic_set_psw);
        pdraw.setBounds(0, 0, iconSize, iconSize);
        pswText.setCompoundDrawables(pdraw, null, null, null);
        pswText.setCompoundDrawablePadding(20);

        pswArrow.setLayoutParams(loginlp);

        wechatTexta.setText("修改微信号");
        LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, unitSize);
        wlp.setMargins(unitSize / 2, 0, 20, 0);
        wechatTexta.setLayoutParams(wlp);
        Drawable wdraw = getResources().getDrawable(R.mipmap.ic_set_wechat);
        wdraw.setBounds(0, 0, iconSize, iconSize);
        wechatTexta.setCompoundDrawables(wdraw, null, null, null);
        wechatTexta.setCompoundDrawablePadding(20);
        // The second WeChat line is filled only when a stored user has a non-empty WeChat id;
        // otherwise it keeps the layout's text.
        if (user != null && !TextUtils.isEmpty(user.getWechat())) {
            wechatTextb.setText(getString(R.string.setting_wechat_my, user.getWechat()));
        }

        wechatArrow.setLayoutParams(loginlp);

        // The label reflects the login state at build time; logout switches it back to the
        // logged-out label.
        if (isLoggedIn()) {
            loginBtn.setText(getString(R.string.setting_btn_loginb));
        }else {
            loginBtn.setText(getString(R.string.setting_btn_logina));
        }
        // Both bottom buttons share this params object: 80% of screen width, one unit tall,
        // centred, with a quarter-unit gap below; screenWidth 1080 and unitSize 80 give 864 by 80
        // with a 20-pixel gap.
        LinearLayout.LayoutParams bnlp = new LinearLayout.LayoutParams((int) (screenWidth * 0.8), unitSize);
        bnlp.setMargins(0, 0, 0, unitSize/4);
        bnlp.gravity = Gravity.CENTER_HORIZONTAL;
        loginBtn.setLayoutParams(bnlp);
        // The login button gets a rounded red background at alpha 200 of 255; the account-deletion
        // button below gets white with a 2-pixel light gray outline.
        GradientDrawable dvbg = new GradientDrawable();
        dvbg.setCornerRadius(20);
        dvbg.setColor(getResources().getColor(R.color.red));
        dvbg.setAlpha(200);
        loginBtn.setBackground(dvbg);

        logoffBtn.setLayoutParams(bnlp);
        GradientDrawable ndvbg = new GradientDrawable();
        ndvbg.setCornerRadius(20);
        ndvbg.setColor(getResources().getColor(R.color.white));
        ndvbg.setStroke(2, getResources().getColor(R.color.lightgray));
        logoffBtn.setBackground(ndvbg);
    }

    /**
     * A user counts as logged in only when one is stored and both pid and utoken are non-empty;
     * the edit and deletion paths pass these two values on.
     */
    private boolean isLoggedIn() {
        if (user == null) {
            return false;
        }
        if (TextUtils.isEmpty(user.getPid())) {
            return false;
        }
        if (TextUtils.isEmpty(user.getUtoken())) {
            return false;
        }
        return true;
    }

    // 999 为修改页返回的结果, type 1 表示修改了微信号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so results from both 3004 and 3005 arrive here; a password
        // edit (type 0) only gets the toast.
        if (resultCode == 999) {
            // A result with state false resets changed even if an earlier edit succeeded.
            changed = data.getBooleanExtra("state", false);
            if (changed) {
                int changetype = data.getIntExtra("type", -1);
                if (changetype == 1) {
                    String wechat = data.getStringExtra("wechat");
                    wechatTextb.setText(getString(R.string.setting_wechat_my,wechat));
                }
                AppUtils.showToast("修改成功");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("reqcode", 3003);
        intent.putExtra("state", changed);
        setResult(900, intent);
        finish();
    }

    /**
     * Dispatches taps from the five views wired in SettingActivity_ViewBinding by id. The edit
     * rows and account deletion need isLoggedIn and otherwise only toast that the login has
     * expired; the login button logs out when logged in and returns to login otherwise.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_back) {
            onBackPressed();
        } else if (id == R.id.setting_psw_layout) {
            if (isLoggedIn()) {
                // Type 0 asks SettingChangeActivity for a password edit and type 1 for a WeChat
                // edit; request codes 3004 and 3005 match the reqcode it sends back.
                Intent pintent = new Intent(this, SettingChangeActivity.class);
                pintent.putExtra("type", 0);
                pintent.putExtra("pid", user.getPid());
                pintent.putExtra("utoken", user.getUtoken());
                startActivityForResult(pintent, 3004);
            } else {
                AppUtils.showToast("登录已失效,请重新登录");
            }
        } else if (id == R.id.setting_wechat_layout) {
            if (isLoggedIn()) {
                Intent wintent = new Intent(this, SettingChangeActivity.class);
                wintent.putExtra("type", 1);
                wintent.putExtra("pid", user.getPid());
                wintent.putExtra("utoken", user.getUtoken());
                startActivityForResult(wintent, 3005);
            } else {
                AppUtils.showToast("登录已失效,请重新登录");
            }
        } else if (id == R.id.setting_login_btn) {
            if (isLoggedIn()) {
                logout();
            } else {
                returnToLogin();
            }
        } else if (id == R.id.setting_logoff_btn) {
            if (isLoggedIn()) {
                showLogoffDialog();
            } else {
                AppUtils.showToast("登录已失效,请重新登录");
            }
        }
    }

    /**
     * Only the dialog's confirm click calls requestLogout; closing the dialog just dismisses it.
     */
    private void showLogoffDialog() {
        LogoffDialog dialog = new LogoffDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestLogout();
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

    /**
     * Sends the account deletion with the stored phone, pid and utoken. logout runs in onRaw after
     * any parse outcome and in onError, so the local session ends either way; only a parsed reply
     * with code 1 shows the success toast.
     */
    private void requestLogout() {
        ApiClient.logoff(user.getPhone(), user.getPid(), user.getUtoken(), new StatusCallback() {
            @Override
            public void onRaw(String raw) {
                super.onRaw(raw);
                // Parse errors are caught here so that the logout call below still runs.
                try {
                    ResultBean resultBean = JSON.parseObject(raw, ResultBean.class);
                    if (resultBean != null) {
                        if (resultBean.getCode() == 1) {
                            AppUtils.showToast("注销成功");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logout();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                logout();
            }
        });
    }

    private void logout() {
        // Deletes the stored user by pid, clears user, resets the button label and sets result 900
        // with logout true. If userManager is null, the stored row is left and only the in-memory
        // state is cleared.
        try {
            if (userManager != null) {
                userManager.deleteUser(user.getPid());
            }
            user = null;
            loginBtn.setText(getString(R.string.setting_btn_logina));
            Intent intent = new Intent();
            intent.putExtra("reqcode", 3003);
            intent.putExtra("logout", true);
            setResult(900, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish sits outside the try, so the screen closes even when a step above throws.
        finish();
    }

    private void returnToLogin() {
        // Result 900 carries login true and state false; no edit outcome is reported on this path.
        Intent intent = new Intent();
        intent.putExtra("state", false);
        intent.putExtra("login", true);
        setResult(900, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs before initData has created the DAO.
        if (userManager != null) {
            userManager.close();
        }
    }
}
