/*
 * Runs the login screen, where the user enters a phone number and either a password or an SMS
 * code; the checkbox picks the mode, with checked meaning password. The phoneValid, smscodeValid
 * and pswEdited flags are written by three text watchers and read by updateLoginButton, which
 * enables login only when the phone has 11 characters and the second field is filled. A login
 * first asks NetworkUtil for a city name and then calls ApiClient.login. On success the user is
 * stored through UserDao, and the insert callbacks call onBackPressed, which returns the result
 * and closes the screen.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSON;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.dialog.LoginDialog;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.NetworkUtil;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.net.SimpleCallback;

public class LoginActivity
  extends BaseActivity
  implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
  /**
   * LoginActivity_ViewBinding fills these view fields, so they stay package-private for it to
   * write.
   */
  ImageView mBack;
  CheckBox cbox;
  Button login;
  TextView reg;
  EditText phone;
  ImageView phoneClear;
  TextView argument;
  RelativeLayout pswLayout;
  EditText psw;
  ImageView pswClear;
  RelativeLayout smsLayout;
  EditText smscode;
  TextView sendSmsBtn;
  /**
   * phoneValid and smscodeValid follow the current field lengths; pswEdited turns true on the
   * first password edit, and nothing in this class sets it back to false.
   */
  private boolean phoneValid;
  private boolean smscodeValid;
  private LoginDialog loadingDialog;
  /**
   * loginSuccess and loggedUser are set by a successful login and read by onBackPressed to build
   * the result.
   */
  private boolean loginSuccess = false;
  private UserBean loggedUser;
  private UserDao userStore;
  private boolean pswEdited;
  
  public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
  }
  
  /**
   * Exactly 11 characters marks the phone valid and enables the send-code button; any other length
   * disables it, and the empty label leaves the button text unchanged.
   */
  public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    if (charSequence.length() == 11) {
      this.phoneValid = true;
      this.updateSmsButton(true, "");
    }
    else {
      this.phoneValid = false;
      this.updateSmsButton(false, "");
    }
  }
  
  public void afterTextChanged(final Editable editable) {
    this.updateLoginButton();
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }
  
  @Override
  protected void initPresenter() {
    super.initPresenter();
    this.userStore = new UserDao();
  }
  
  @Override
  protected void initViews() {
    super.initViews();
    // All sizes scale from unitSize. With unitSize 100, the padding is 12, the back icon 60, the
    // clear icons 33, the send-code button 50 high, and the login and register buttons 90 high.
    final int padding = this.unitSize / 8;
    final int backSize = this.unitSize * 3 / 5;
    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backSize, backSize);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.setMargins(padding, padding, padding, padding);
    this.mBack.setLayoutParams(layoutParams);
    this.mBack.setPadding(padding, padding, padding, padding);
    final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.unitSize / 3, this.unitSize / 3);
    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
    this.phone.requestFocus();
    this.phone.addTextChangedListener(this);
    this.phoneClear.setLayoutParams(layoutParams2);
    this.psw.addTextChangedListener(this.pswWatcher);
    this.pswClear.setLayoutParams(layoutParams2);
    this.smscode.addTextChangedListener(this.smsWatcher);
    final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, this.unitSize / 2);
    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
    this.sendSmsBtn.setLayoutParams(layoutParams3);
    this.sendSmsBtn.setOnClickListener(this);
    // The send-code and login buttons start out unclickable until the watchers see valid input.
    this.sendSmsBtn.setClickable(false);
    this.cbox.setText("使用短信验证码登录");
    this.cbox.setPadding(20, 5, 20, 5);
    // The listener is attached after setChecked, so this first check does not call
    // switchLoginMode; the layout's own row visibility stays until the user toggles the box.
    this.cbox.setChecked(true);
    this.cbox.setOnCheckedChangeListener(this);
    final int buttonHeight = (int)(this.unitSize * 0.9);
    final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
    layoutParams4.setMargins(this.unitSize / 2, this.unitSize, this.unitSize / 2, 0);
    this.login.setLayoutParams(layoutParams4);
    this.login.setOnClickListener(this);
    this.login.setClickable(false);
    final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
    layoutParams5.setMargins(this.unitSize / 2, this.unitSize / 3, this.unitSize / 2, 0);
    this.reg.setLayoutParams(layoutParams5);
    final GradientDrawable background = new GradientDrawable();
    // A corner radius equal to the full height exceeds half of it, so the register button's ends
    // are fully rounded.
    background.setCornerRadius(buttonHeight);
    background.setStroke(3, this.getResources().getColor(R.color.custom_theme));
    this.reg.setBackground(background);
    this.argument.setText(this.getString(R.string.login_register_argument_b, this.getString(R.string.my_app_name)));
  }
  
  public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
    this.switchLoginMode(isChecked);
  }
  
  /**
   * Only result code 890 with state true is handled, whatever the request code; the intent is
   * passed on unchanged as this activity's own result before it closes.
   */
  protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (resultCode == 890) {
      if (intent == null) {
        return;
      }
      if (intent.getBooleanExtra("state", false))
      {
        this.setResult(890, intent);
        finish();
      }
    }
  }
  
  /**
   * Handles the send-code and login buttons, which initViews wires to this activity directly; the
   * views wired by the binding go to onClicked instead.
   */
  public void onClick(final View view) {
    final int id = view.getId();
    if (id == R.id.login_smscode_get) {
      this.smscode.requestFocus();
      this.requestSmsCode();
    }
    else if (id == R.id.login_btn) {
      this.phone.clearFocus();
      this.smscode.clearFocus();
      this.doLogin();
    }
  }
  
  public void onClicked(final View view) {
    final int id = view.getId();
    if (id == R.id.login_back) {
      finish();
    }
    else if (id == R.id.login_phone_clear) {
      this.phone.setText("");
    }
    else if (id == R.id.login_psw_clear) {
      this.psw.setText("");
    }
    else if (id == R.id.login_reg_btn) {
      // Register is started for a result so that onActivityResult can close this screen when it
      // returns state true.
      this.startActivityForResult(new Intent(this, RegisterActivity.class), 3002);
    }
    else if (id == R.id.login_arguments) {
      final Intent intent = new Intent(this, HtmlActivity.class);
      intent.putExtra("title", "用户协议");
      intent.putExtra("link", "file:////android_asset/announce.html");
      this.startActivity(intent);
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This activity owns the UserDao it made in initPresenter, so it closes it here.
    if (this.userStore != null) {
      this.userStore.close();
    }
  }
  
  @Override
  public void onBackPressed() {
    // Also ends every successful login by way of saveUser. It closes the loading dialog and
    // returns result code 789, with request code 3001, the success flag and, only on success, the
    // user as JSON.
    this.dismissLoading();
    final Intent intent = new Intent();
    intent.putExtra("requestCode", 3001);
    intent.putExtra("state", this.loginSuccess);
    if (this.loginSuccess) {
      intent.putExtra("bean", JSON.toJSONString(this.loggedUser));
    }
    this.setResult(789, intent);
    this.finish();
  }
  
  /**
   * True shows the password row and hides the SMS row; the checkbox text is swapped to match the
   * mode.
   */
  private void switchLoginMode(final boolean usePassword) {
    if (usePassword) {
      this.smsLayout.setVisibility(View.GONE);
      this.pswLayout.setVisibility(View.VISIBLE);
      this.cbox.setText("使用短信验证码登录");
    }
    else {
      this.pswLayout.setVisibility(View.GONE);
      this.smsLayout.setVisibility(View.VISIBLE);
      this.cbox.setText("使用密码登录");
    }
  }
  
  private void requestSmsCode() {
    // AppUtils.countDown drives the button. onSuccess shows the remaining seconds and keeps the
    // button disabled, while onStart restores the label and re-enables it only if the phone still
    // has 11 characters. The subscription is bound to DESTROY so it stops with the activity.
    AppUtils.countDown(59, new SimpleCallback<Long>() {
      @Override
      public void onSuccess(final Long seconds) {
        LoginActivity.this.updateSmsButton(false, seconds + "秒后重试");
      }
      
      @Override
      public void onStart() {
        final boolean enabled = !TextUtils.isEmpty(LoginActivity.this.phone.getText()) && LoginActivity.this.phone.getText().length() == 11;
        LoginActivity.this.updateSmsButton(enabled, LoginActivity.this.getString(R.string.user_login_sms_get));
      }
      
      @Override
      public void onEnd() {
      }
    }).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    // The code request is sent apart from the countdown; onFailure does nothing, so the countdown
    // runs either way.
    ApiClient.sendSmsCode(this.phone.getText().toString(), this.getApplicationContext().getString(R.string.my_app_name), new StatusCallback() {
      @Override
      public void onSuccess(final String code) {
        // The code comes by SMS; the user types it in.
        AppUtils.showToast("验证码已发送");
      }
      
      @Override
      public void onFailure(final int code, final Exception e) {
      }
    });
  }
  
  private void updateSmsButton(final boolean enabled, final String text) {
    // An empty text keeps the current label, so phone edits can toggle the button without
    // overwriting a countdown label.
    if (!TextUtils.isEmpty(text)) {
      this.sendSmsBtn.setText(text);
    }
    if (enabled) {
      this.sendSmsBtn.setTextColor(this.getResources().getColor(R.color.darkgray));
    }
    else {
      this.sendSmsBtn.setTextColor(this.getResources().getColor(R.color.grey));
    }
    this.sendSmsBtn.setClickable(enabled);
  }
  
  private void updateLoginButton() {
    // Login needs a valid phone plus either a password edit or an SMS code of at least 4
    // characters, e.g. an 11-digit phone and a 4-digit code enable it.
    if (this.phoneValid && (this.pswEdited || this.smscodeValid)) {
      this.login.setClickable(true);
      this.login.setAlpha(1.0f);
    }
    else {
      this.login.setClickable(false);
      this.login.setAlpha(0.6f);
    }
  }
  
  /**
   * Each login makes a new dialog, and dismissLoading closes only the most recent one.
   */
  private void showLoading() {
    (this.loadingDialog = new LoginDialog(this)).show();
  }
  
  private void dismissLoading() {
    if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
      this.loadingDialog.dismiss();
    }
  }
  
  private void doLogin() {
    this.showLoading();
    final String phoneNumber = this.phone.getText().toString();
    final boolean checked = this.cbox.isChecked();
    // Checked means password mode, sent as login type 1 with the encoded password; unchecked sends
    // type 0 with the raw SMS code.
    final int loginType = checked ? 1 : 0;
    final String credential = checked ? this.encodePassword(this.psw.getText().toString()) : this.smscode.getText().toString();
    NetworkUtil.queryCityName(new StatusCallback() {
      @Override
      public void onRaw(final String response) {
        // An empty response gives an empty city name and a failed lookup gives "none"; either way
        // the login still goes ahead.
        final String cityName = TextUtils.isEmpty(response) ? "" : JSON.parseObject(response).getString("cname");
        LoginActivity.this.submitLogin(phoneNumber, loginType, cityName, credential);
      }
      
      @Override
      public void onFailure(final int code, final Exception ex) {
        LoginActivity.this.submitLogin(phoneNumber, loginType, "none", credential);
      }
    });
  }
  
  private void submitLogin(final String phoneNumber, final int loginType, final String cityName, final String credential) {
    ApiClient.login(phoneNumber, loginType, credential, cityName, new StatusCallback() {
      @Override
      public void onSuccess(final String response) {
        final UserBean user = JSON.parseObject(response, UserBean.class);
        // A response that parses to null is handled as a failure with code -1, which closes the
        // loading dialog and shows the message.
        if (user == null) {
          this.onFailure(-1, new Exception("user object is null."));
          return;
        }
        LoginActivity.this.loginSuccess = true;
        LoginActivity.this.loggedUser = user;
        // The loading dialog stays open here; saveUser's insert callbacks close the screen through
        // onBackPressed, which dismisses it.
        LoginActivity.this.saveUser(LoginActivity.this.loggedUser);
      }
      
      @Override
      public void onFailure(final int code, final Exception ex) {
        LoginActivity.this.loginSuccess = false;
        LoginActivity.this.dismissLoading();
        AppUtils.showToast((ex == null) ? "" : ex.getMessage());
      }
    });
  }
  
  // Encodes the password, reverses the result and encodes it again
  private String encodePassword(final String password) {
    // For a first digest of "ab12", the loop builds "21ba" one character at a time from the end,
    // and that string is digested again to give the value sent to login.
    final char[] charArray = AppUtils.digest(password).toCharArray();
    String reversed = "";
    for (int i = charArray.length - 1; i >= 0; --i) {
      reversed += charArray[i];
    }
    return AppUtils.digest(reversed);
  }
  
  private void saveUser(final UserBean userBean) {
    // The login time is stamped before the insert. Both onStart and onError of the insert finish
    // the screen, so the result is returned whether or not the user gets saved.
    userBean.setLoginTime(System.currentTimeMillis());
    this.userStore.insertWithCallback(userBean, new DataCallback<UserBean>() {
      @Override
      public void onStart() {
        LoginActivity.this.onBackPressed();
      }
      
      @Override
      public void onError(final Throwable throwable) {
        LoginActivity.this.onBackPressed();
      }
    });
  }
  
  private TextWatcher pswWatcher = new TextWatcher() {
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
      // Any edit, including deleting every character, counts as an edited password.
      LoginActivity.this.pswEdited = true;
    }
    
    public void afterTextChanged(final Editable editable) {
      LoginActivity.this.updateLoginButton();
    }
  };
  private TextWatcher smsWatcher = new TextWatcher() {
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
      // Four or more characters mark the SMS code valid; its content is not checked.
      if (charSequence.length() >= 4) {
        LoginActivity.this.smscodeValid = true;
      }
      else {
        LoginActivity.this.smscodeValid = false;
      }
    }
    
    public void afterTextChanged(final Editable editable) {
      LoginActivity.this.updateLoginButton();
    }
  };
}
