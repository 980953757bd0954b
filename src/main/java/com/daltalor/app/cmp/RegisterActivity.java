/*
 * Registers an account with a phone number, an SMS code and a password, then hands the outcome
 * back to the caller. An 11-character number enables the code button, and sending a code starts a
 * countdown on that button while the server texts the number. Registration looks up a city name,
 * submits it with the digested password, and stores the returned user. Once that is done the
 * screen leaves through onBackPressed, which packs the result into the returned Intent.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

/**
 * 手机号注册.
 */
public class RegisterActivity extends BaseActivity
		implements View.OnClickListener, TextWatcher{
	ImageView mBack;
	ImageView phoneClear;
	EditText phone;
	ImageView pswClear;
	EditText psw;
	EditText smscode;
	TextView sendSmsBtn;
	TextView argument;
	Button reg;
	/**注册前数据有效性**/
	private boolean smsValid, pswValid;
	private UserDao userHelper;
	private LoginDialog progressDialog;
	private UserBean registeredUser;
	/**
	 * Read by onBackPressed to decide whether the new user goes into the result.
	 */
	private boolean registered = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initData() {
		super.initData();
		userHelper = new UserDao();
	}

	@Override
	protected void initViews() {
		super.initViews();
		//返回
		int padding = unitSize / 8;
		// For unitSize 100 this gives padding 12 and a back icon of 60, clear icons of 33, an SMS
		// button 50 high and a register button 90 high.
		int backSize = 3 * unitSize / 5;
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backParams.setMargins(padding, padding, padding, padding);
		mBack.setLayoutParams(backParams);
		mBack.setPadding(padding, padding, padding, padding);

		//手机号码
		int clearSize = unitSize / 3;
		RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(clearSize, clearSize);
		cp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cp.addRule(RelativeLayout.CENTER_VERTICAL);
		phone.requestFocus();
		phone.addTextChangedListener(this);
		phoneClear.setLayoutParams(cp);

		//密码
		psw.addTextChangedListener(pswWatcher);
		pswClear.setLayoutParams(cp);

		//验证码
		smscode.addTextChangedListener(smscodeWatcher);
		RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, unitSize / 2);
		tp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tp.addRule(RelativeLayout.CENTER_VERTICAL);
		sendSmsBtn.setLayoutParams(tp);
		sendSmsBtn.setOnClickListener(this);
		// Starts unclickable; only updateSmsButton makes it clickable, once the number has 11
		// characters.
		sendSmsBtn.setClickable(false);

		//注册按钮
		int buttonHeight = (int) (unitSize * 0.9);
		LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
		bp.setMargins(unitSize / 2, unitSize, unitSize / 2, unitSize);
		reg.setLayoutParams(bp);
		reg.setOnClickListener(this);

		//注册协议
		argument.setText(getString(R.string.login_register_argument_b, getString(R.string.my_app_name)));
	}

	@Override
	public void onBackPressed() {
		dismissLoading();
		Intent data = new Intent();
		data.putExtra("requestCode", 3002);
		// Returned with result code 890. state tells whether registration succeeded, and bean
		// holds the new user as JSON only in that case.
		data.putExtra("state", registered);
		if (registered){
			data.putExtra("bean", JSON.toJSONString(registeredUser));
		}
		setResult(890, data);
		finish();
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Exactly 11 characters enables the code button and any other length disables it; the
		// label stays as it is. Deleting one digit of an 11-digit number greys the button again.
		if (charSequence.length() == 11){
			updateSmsButton(true, "");
		}else {
			updateSmsButton(false, "");
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the code button and the register button are given this listener, in initViews.
		if (id == R.id.reg_smscode_get) {
			if (TextUtils.isEmpty(phone.getText().toString())) {
				AppUtils.showToast("手机号不能为空");
				return;
			}
			smscode.requestFocus();
			requestSmsCode();
		} else if (id == R.id.reg_btn) {
			if (TextUtils.isEmpty(phone.getText().toString())) {
				AppUtils.showToast("手机号不能为空");
				return;
			}
			if (TextUtils.isEmpty(smscode.getText().toString())) {
				AppUtils.showToast("请填写验证码");
				return;
			}
			if (TextUtils.isEmpty(psw.getText().toString())) {
				AppUtils.showToast("请输入密码");
				return;
			}
			//进行注册操作
			phone.clearFocus();
			smscode.clearFocus();
			doRegister();
		}
	}

	public void onClicked(View v){
		int id = v.getId();
		// Back, the two clear icons, the agreement link and the switch to login are told apart by
		// view id; the login case finishes without setting a result.
		if (id == R.id.reg_back) {
			onBackPressed();
		} else if (id == R.id.reg_phone_clear) {
			phone.setText("");
		} else if (id == R.id.reg_psw_clear) {
			psw.setText("");
		} else if (id == R.id.reg_arguments) {
			Intent intent = new Intent(this, HtmlActivity.class);
			intent.putExtra("title", "用户协议");
			intent.putExtra("link", "file:////android_asset/announce.html");
			startActivity(intent);
		} else if (id == R.id.reg_login) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (userHelper != null) userHelper.close();
	}

	private void updateState(){
	}

	private TextWatcher pswWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Valid means 6 to 16 characters with at least one digit and one letter: "abc123"
			// passes, while "abcdef" and "12345" fail.
			if (AppUtils.matches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", s.toString())) {
				pswValid = true;
			}else{
				pswValid = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateState();
		}
	};

	private TextWatcher smscodeWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() >= 4){
				smsValid = true;
			} else {
				smsValid = false;
			}
		}
		@Override
		public void afterTextChanged(Editable s) {updateState();}
	};
	/**请求验证码**/
	private void requestSmsCode(){
		// The countdown starts before the request is sent and does not depend on its reply.
		// Binding it to DESTROY stops it once the activity is destroyed.
		AppUtils.countDown(59, new SimpleCallback<Long>(){

			@Override
			public void onSuccess(Long aLong) {
				// Each value becomes the label with the button disabled; 42 shows "42秒后重试".
				String text = aLong + "秒后重试";
				updateSmsButton(false, text);
			}

			@Override
			public void onStart() {
				// Restores the default label and re-enables the button only if the number still
				// has 11 characters.
				boolean b = !TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11;
				updateSmsButton(b, getString(R.string.user_login_sms_get));
			}

			@Override
			public void onEnd() {

			}
		}).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
		String appName = getApplicationContext().getString(R.string.my_app_name);
		ApiClient.sendSmsCode(phone.getText().toString(), appName, new StatusCallback() {
			@Override
			public void onFailure(int code, Exception e) {
				AppUtils.showToast("请输入正确手机号");
			}
			@Override
			public void onSuccess(String data) {
				// The code comes by SMS; the user types it in.
				AppUtils.showToast("验证码已发送");
			}
		});
	}
	/**@param text 当text是null或""时按钮的文字会保持原来的状态.*/
	private void updateSmsButton(boolean click, String text){
		// Empty text keeps the current label, so a caller can change only the colour and
		// clickability.
		if (!TextUtils.isEmpty(text)) sendSmsBtn.setText(text);
		if (click) {
			sendSmsBtn.setTextColor(getResources().getColor(R.color.darkgray));
		}else{
			sendSmsBtn.setTextColor(getResources().getColor(R.color.grey));
		}
		sendSmsBtn.setClickable(click);
	}

	private void showLoading() {
		progressDialog = new LoginDialog(this);
		progressDialog.show();
	}
	private void dismissLoading(){
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}
	private void doRegister(){
		showLoading();
		final String phoneText = phone.getText().toString();
		// The password is digested before any check, so only the digest goes on to submitRegister.
		final String pswText = encodePassword(psw.getText().toString());
		final String smsCode = smscode.getText().toString();
		if (TextUtils.isEmpty(phoneText)) {
			AppUtils.showToast("手机号不能为空");
			return;
		}
		if (TextUtils.isEmpty(pswText)) {
			AppUtils.showToast("密码不能为空");
			return;
		}
		if (TextUtils.isEmpty(smsCode)) {
			AppUtils.showToast("未填写验证码");
			return;
		}
		// submitRegister runs from both branches: an empty reply sends an empty city name and a
		// failure sends "none".
		NetworkUtil.queryCityName(new StatusCallback() {
			@Override
			public void onRaw(String result) {
				String cname = "";
				if (!TextUtils.isEmpty(result)) {
					JSONObject obj = JSON.parseObject(result);
					cname = obj.getString("cname");
				}
				submitRegister(phoneText, pswText, smsCode, cname);
			}
			@Override
			public void onFailure(int code, Exception e) {
				submitRegister(phoneText, pswText, smsCode, "none");
			}
		});
	}

	private void submitRegister(String phone, String psw, String ucode, String cname){
		ApiClient.register(phone, psw, ucode, cname, new StatusCallback() {
			@Override
			public void onFailure(int code, Exception e) {
				registered = false;
				dismissLoading();
				// Code -4 is reported as an existing account; any other code is shown as it came.
				if (code == -4) AppUtils.showToast("用户已存在,请直接登录");
				else AppUtils.showToast("注册失败:code=" + code);
			}
			@Override
			public void onSuccess(String data) {
				UserBean bean = JSON.parseObject(data, UserBean.class);
				if (bean == null){
					// A reply that parses to no user is treated as failure code -1, which leaves
					// registered false.
					onFailure(-1, new Exception("user object is null."));
					return;
				}
				registered = true;
				// Set before saving, because the save callbacks call onBackPressed, which attaches
				// this user to the result.
				registeredUser = bean;
				saveUser(registeredUser);
			}
		});
	}

	private void saveUser(UserBean user) {
		// Stamps the login time in milliseconds. The screen closes from onStart or onError, so
		// closing does not wait for the insert to report success.
		user.setLoginTime(System.currentTimeMillis());
		userHelper.insertWithCallback(user, new DataCallback<UserBean>() {
			@Override
			public void onStart() {
				onBackPressed();
			}

			@Override
			public void onError(Throwable throwable) {
				onBackPressed();
			}
		});
	}

	/**加密后反转再加密一次**/
	private String encodePassword(String psw){
		// Digests the text, reverses the characters of that digest and digests the result again; a
		// digest "abc" would be digested again as "cba".
		char[] chars = AppUtils.digest(psw).toCharArray();
		int i = chars.length - 1;
		String reversed = "";
		while (i >= 0){reversed += chars[i];i--;}
		return AppUtils.digest(reversed);
	}
}
