/*
 * Edits either the login password (type 0) or the WeChat id (type 1) for the user whose pid and
 * utoken come in the starting intent. The user enters a phone number and requests an SMS code,
 * which starts a countdown on the send button, then submits the code with the new value. Both
 * steps do nothing when pid or utoken is empty. A successful change sets success and goes through
 * onBackPressed, which returns result 999 with the type, a reqcode matching the caller's request
 * and the new value; for a password, that value is the encoded one. A WeChat change is also
 * written to the local user store.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.net.SimpleCallback;

public class SettingChangeActivity extends BaseActivity {
    TextView title;
    ImageView mBack;
    TextView phoneText;
    EditText phoneEdit;
    TextView smsText;
    EditText smsEdit;
    TextView smsSend;
    TextView newText;
    EditText newEdit;
    TextView altText;
    TextView subtn;

    /**
     * Set to 0 for password, 1 for WeChat, or -1 when the intent has no type. Hints treat anything
     * but 0 as WeChat, while titles and tips are set only for 0 and 1.
     */
    private int type;
    private String pid;
    private String utoken;
    /**
     * Set true only in the changeUserInfo success callback; onBackPressed adds the type and value
     * extras only when it is true.
     */
    private boolean success = false;

    private UserDao userManager;

    /**
     * Holds the submitted value; for type 0 it is replaced by its encoded form before the request,
     * so the psw extra carries the encoded password.
     */
    private String newValue;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
            pid = intent.getStringExtra("pid");
            utoken = intent.getStringExtra("utoken");
        }
        userManager = new UserDao();
    }

    @Override
    protected void initViews() {
        super.initViews();
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backlp = new RelativeLayout.LayoutParams(backSize, backSize);
        backlp.addRule(RelativeLayout.CENTER_VERTICAL);
        backlp.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backlp);
        mBack.setPadding(padding, padding, padding, padding);

        if (type == 0) {
            title.setText("修改登录密码");
        } else if (type == 1) {
            title.setText("修改微信号");
        }

        // Label columns are a quarter of the screen width and the phone and new-value inputs are
        // half; the SMS field and send button take a third each, so screenWidth 1080 gives 270,
        // 540 and 360.
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(screenWidth / 4, unitSize);
        hlp.setMargins(unitSize / 2, 0, 0, 0);
        phoneText.setLayoutParams(hlp);
        phoneText.setText("手机号");
        LinearLayout.LayoutParams pflp = new LinearLayout.LayoutParams(screenWidth / 2, unitSize);
        phoneEdit.setLayoutParams(pflp);

        smsText.setLayoutParams(hlp);
        smsText.setText("验证码");
        LinearLayout.LayoutParams sflp = new LinearLayout.LayoutParams(screenWidth / 3, unitSize);
        smsEdit.setLayoutParams(sflp);
        LinearLayout.LayoutParams sslp = new LinearLayout.LayoutParams(screenWidth / 3, unitSize);
        smsSend.setLayoutParams(sslp);
        // The send button starts out clickable and blue.
        setSmsButtonState(true, "获取验证码");

        String valueHint;
        if (type == 0) {
            valueHint = "密码";
        } else {
            valueHint = "微信";
        }
        newText.setLayoutParams(hlp);
        newText.setText("设置新" + valueHint);
        newEdit.setHint("输入新的" + valueHint);
        LinearLayout.LayoutParams nflp = new LinearLayout.LayoutParams(screenWidth / 2, unitSize);
        newEdit.setLayoutParams(nflp);

        if (type == 0) {
            altText.setText("提示:密码" + getString(R.string.reg_psw_hint));
        } else if (type == 1) {
            altText.setText("提示:为保证能够正常提现,请填写真实常用微信号");
        }

        subtn.setText("确认绑定");
        LinearLayout.LayoutParams asslp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize);
        asslp.setMargins(unitSize, unitSize, unitSize, 0);
        subtn.setLayoutParams(asslp);
        GradientDrawable sbg = new GradientDrawable();
        sbg.setColor(getResources().getColor(R.color.red));
        sbg.setCornerRadius(unitSize);
        sbg.setAlpha(200);
        subtn.setBackground(sbg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("state", success);
        if (success) {
            intent.putExtra("type", type);
            switch (type) {
                case 0:
                    intent.putExtra("reqcode", 3004);
                    intent.putExtra("psw", newValue);
                    break;
                case 1:
                    intent.putExtra("reqcode", 3005);
                    intent.putExtra("wechat", newValue);
                    break;
            }
        }
        setResult(999, intent);
        finish();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.set_change_back) {
            // The back arrow calls finish directly, so it leaves without setting any result.
            finish();
        } else if (id == R.id.set_change_sms_get) {
            requestSmsCode();
        } else if (id == R.id.set_change_sub) {
            submitChange();
        }
    }

    private void requestSmsCode() {
        // The phone only has to be at least 11 characters long; nothing else about it is checked
        // here. Without pid and utoken the method does nothing and shows no message.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            AppUtils.showToast("请正确填写手机号");
            return;
        }
        if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(utoken)) {
            // Each value passed to onSuccess disables the button and shows the seconds left. The
            // subscription is bound to the DESTROY event, so it stops when the screen is
            // destroyed.
            AppUtils.countDown(59, new SimpleCallback<Long>() {
                @Override
                public void onStart() {
                    setSmsButtonState(true, "获取验证码");
                }

                @Override
                public void onSuccess(Long aLong) {
                    setSmsButtonState(false, aLong + "秒后重试");
                }

                @Override
                public void onEnd() {

                }

            }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();

            // The app-name string is sent as the SMS sign.
            String sign = getApplicationContext().getString(R.string.my_app_name);
            ApiClient.sendSmsCode(phone, sign, new StatusCallback() {
                @Override
                public void onSuccess(String raw) {
                    smsEdit.requestFocus();
                    // The code comes by SMS; the user types it in.
                    AppUtils.showToast("验证码已发送");
                }

                @Override
                public void onFailure(int code, Exception e) {
                    // On failure, the send button is made clickable again.
                    smsSend.setClickable(true);
                }
            });
        }
    }

    private void submitChange() {
        // Checks run in order: the phone (11 or more characters), the code (4 or more), a
        // non-empty new value, and for passwords the pattern. The first check that fails shows a
        // toast and returns.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            AppUtils.showToast("请正确填写手机号");
            return;
        }
        String sms = smsEdit.getText().toString();
        if (TextUtils.isEmpty(sms) || sms.length() < 4) {
            AppUtils.showToast("请正确填写验证码");
            return;
        }
        newValue = newEdit.getText().toString();
        if (TextUtils.isEmpty(newValue)) {
            String valueHint;
            if (type == 0) {
                valueHint = "密码";
            } else {
                valueHint = "微信号";
            }
            AppUtils.showToast("请填写" + valueHint);
            return;
        }
        // The pattern requires 6 to 16 characters with at least one digit and one letter; abc123
        // passes, while abcdef has no digit and abc12 is too short.
        if (type == 0 && !AppUtils.matches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", newValue)) {
            AppUtils.showToast("密码格式不正确");
            return;
        }

        if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(utoken)) {
            if (type == 0) {
                // Encoding comes after validation, so the pattern applies to the plain text.
                newValue = encodePassword(newValue);
            }
            ApiClient.changeUserInfo(phone, sms, type, newValue, pid, utoken, new StatusCallback() {
                @Override
                public void onSuccess(String raw) {
                    // Only WeChat changes are written to the local store here.
                    if (type == 1) {
                        userManager.setWechat(pid, newValue, null);
                    }
                    success = true;
                    // Finishing through onBackPressed delivers the success result to
                    // SettingActivity.
                    onBackPressed();
                }

                @Override
                public void onFailure(int code, Exception e) {
                    AppUtils.showToast("修改失败");
                    success = false;
                }
            });
        }
    }

    /**
     * Clickable state and colour change together: blue when tappable, gray while the countdown
     * runs.
     */
    private void setSmsButtonState(boolean clickable, String text) {
        smsSend.setClickable(clickable);
        smsSend.setText(text);
        if (clickable) {
            smsSend.setTextColor(getResources().getColor(R.color.blueb));
        } else {
            smsSend.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Digests the password, reverses the digest's characters and digests that string again; a
     * first digest of a1b2 would be reversed to 2b1a before the second digest.
     */
    private String encodePassword(String psw) {
        char[] chars = AppUtils.digest(psw).toCharArray();
        String reversed = "";
        for (int i = chars.length - 1; i >= 0; i--) {
            reversed += chars[i];
        }
        return AppUtils.digest(reversed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DAO opened in initData; the null check covers a destroy that happens before
        // it was created.
        if (userManager != null) {
            userManager.close();
        }
    }
}
