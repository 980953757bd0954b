/*
 * Lets a logged-in user submit an order number. initData reads pid and utoken from the stored
 * user. initViews sizes and styles the views. The radio group sets the order type. On submit, the
 * number and the session are checked before ApiClient.commitOrder sends them with the type. A
 * successful submit opens OrderListActivity with type 1 and closes this screen, while a failed one
 * only shows a toast.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.view.CenteredImageSpan;

public class OrderCommitActivity extends BaseActivity implements View.OnFocusChangeListener,
        RadioGroup.OnCheckedChangeListener {

    ImageView mBack;
    TextView expa;
    TextView expd;
    RadioGroup commitGroup;
    TextView alt;
    RelativeLayout oidLayout;
    EditText oidEdtxt;
    Button subBtn;
    RadioButton orderCommitBtb;
    RadioButton orderCommitBpdd;
    private InputMethodManager inputMethodManager;
    private UserDao userSession;
    /**
     * Stays null when no user is stored, and submitOrder then refuses to send.
     */
    private String pid;
    private String utoken;

    /**
     * Defaults to 0 until a radio button is picked, and is sent as the string "0" or "1".
     */
    private int orderType;

    /**
     * The input manager is fetched again if it is missing, so this works even before initData has
     * stored it.
     */
    private void toggleKeyboard(boolean shown) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (shown) {
            inputMethodManager.showSoftInput(oidEdtxt, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(oidEdtxt.getWindowToken(), 0);
        }
    }

    private void submitOrder() {
        String orderSn = oidEdtxt.getText().toString();
        // An empty order number is rejected before the session is checked.
        if (TextUtils.isEmpty(orderSn)) {
            AppUtils.showToast("请填写订单号");
            return;
        }
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(utoken)) {
            AppUtils.showToast("登录已失效,请重新登录");
        } else {
            ApiClient.commitOrder(orderSn, pid, utoken, orderType + "", new StatusCallback() {
                @Override
                public void onFailure(int errCode, Exception e) {
                    // Every failure shows the same toast, whatever the error code.
                    AppUtils.showToast("未找到此订单或订单已提交");
                }

                @Override
                public void onSuccess(String response) {
                    AppUtils.showToast("提交成功");
                    // The list screen is opened with type 1 after a successful submit.
                    Intent intent = new Intent(getApplicationContext(), OrderListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        userSession = new UserDao();
        UserBean user = userSession.queryUser();
        if(user != null){
            pid = user.getPid();
            utoken = user.getUtoken();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(backSize, backSize);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backParam.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParam);
        mBack.setPadding(padding, padding, padding, padding);

        double inputWidth = 0.7 * screenWidth;
        // With screen width 1080 and unitSize 80 the input box is 756 wide and 80 high.
        LinearLayout.LayoutParams oidParam = new LinearLayout.LayoutParams((int)inputWidth, unitSize);
        oidParam.gravity = Gravity.CENTER_HORIZONTAL;
        // A full unit of space is left above the input box.
        oidParam.setMargins(0, unitSize, 0, 0);
        oidLayout.setLayoutParams(oidParam);

        GradientDrawable oidDrawable = new GradientDrawable();
        // The box gets a red 3-pixel outline with 20-pixel rounded corners.
        oidDrawable.setCornerRadius(20);
        oidDrawable.setStroke(3, getResources().getColor(R.color.red));
        oidLayout.setBackground(oidDrawable);
        oidEdtxt.setOnFocusChangeListener(this);

        // The button is a third of the screen width, for example 360 on a 1080-wide screen.
        int btnWidth = screenWidth / 3;
        // Button height 0.8 times unitSize, and the corner radius below uses the same value so the
        // ends are fully rounded.
        double gapHeight = 0.8 * unitSize;
        LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(btnWidth, (int)gapHeight);
        subParam.gravity = Gravity.CENTER_HORIZONTAL;
        subParam.setMargins(0, unitSize, 0, unitSize);
        subBtn.setLayoutParams(subParam);

        GradientDrawable subDrawable = new GradientDrawable();
        subDrawable.setCornerRadius((float)(0.8 * unitSize));
        subDrawable.setColor(getResources().getColor(R.color.red));
        subBtn.setBackground(subDrawable);

        // "icon" placeholder is replaced by the notice image span
        String fx = "icon "+ getString(R.string.order_comit_expa);
        SpannableString ss = new SpannableString(fx);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_notice);
        // The icon is a third of a unit square, 26 pixels when unitSize is 80.
        drawable.setBounds(0, 0, unitSize / 3, unitSize / 3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        // The span covers characters 0 to 3, exactly the four letters of the placeholder, and
        // leaves the following space as a gap before the text.
        ss.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        expa.setText(ss);
        TextPaint paint = expd.getPaint();
        // setFlags replaces all existing flags, so only underline and anti-aliasing remain on this
        // paint.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The radio group's height is four fifths of a unit, 64 pixels when unitSize is 80.
        int groupHeight = unitSize * 4 / 5;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, groupHeight);
        // With unitSize 100 the margins are 20, 16, 16 and 20.
        param.setMargins(unitSize * 4 / 20, unitSize * 4 / 25, unitSize * 4 / 25, unitSize * 4 / 20);
        commitGroup.setLayoutParams(param);
        commitGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the previous type unchanged.
        if (checkedId == R.id.order_comit_menu_tb) {
            orderType = 0;
        } else if (checkedId == R.id.order_comit_menu_pdd) {
            orderType = 1;
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_com_back) {
            finish();
        } else if (id == R.id.order_comit_sub) {
            submitOrder();
            // The keyboard is hidden whether or not submitOrder passed its checks.
            toggleKeyboard(false);
        } else if (id == R.id.order_comit_expd) {
            // Opens the order-number guide page in H5Activity, titled with the given text.
            AppUtils.openWebPage(this, H5Activity.class, "获取订单号", AppUtils.getOrderNumberGuideUrl(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the user DAO once the screen is gone.
        if (userSession != null) {
            userSession.close();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hint shows only while the box is unfocused and is cleared as soon as it gains focus.
        if (!hasFocus) {
            oidEdtxt.setHint(getString(R.string.order_comit_hint));
        } else {
            oidEdtxt.setHint("");
        }
    }
}
