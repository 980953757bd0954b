/*
 * Shows a message and a claim button. The button opens CVideoActivity under request code 4001.
 * When that screen returns result code 4002 with state 1, the account name is copied to the
 * clipboard, a toast is shown and ShareUtil.openWeChat is called. The screen then closes. The back
 * button also opens CVideoActivity, without waiting for a result, and closes at once.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltalor.app.core.adv.csj.CVideoActivity;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.qrshare.ShareUtil;
import com.daltalor.app.core.util.AppUtils;

public class LuckyRotaryKefuActivity extends BaseActivity {

    ImageView mBack;
    TextView msg;
    TextView copyBtn;

    private UserDao userManager;

    /**
     * The text that goes to the clipboard after a state 1 result.
     */
    private String accountName = "示例公众号";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary_kefu;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        userManager = new UserDao();
        // The returned user is not kept. The store is still closed in onDestroy.
        userManager.queryUser();
    }

    @Override
    protected void initViews() {
        super.initViews();

        int margin = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(backSize, backSize);
        backLp.addRule(RelativeLayout.CENTER_VERTICAL);
        backLp.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backLp);
        mBack.setPadding(margin, margin, margin, margin);

        RelativeLayout.LayoutParams brLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        brLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The message sits half the screen height from the top; a 1920 px height gives a 960 px
        // margin.
        brLp.setMargins(0, screenHeight / 2, 0, 0);
        msg.setLayoutParams(brLp);
        msg.setText(getString(R.string.setting_rotary_alt));

        int btnWidth = screenWidth / 3;
        // The button is a third of the screen width and a ninth of it in height, for example 360
        // by 120 on a 1080 px wide screen.
        brLp = new RelativeLayout.LayoutParams(btnWidth, btnWidth / 3);
        brLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed at 67% of the screen height, below the message.
        brLp.topMargin = (int) (screenHeight * 0.67);
        copyBtn.setLayoutParams(brLp);
        copyBtn.setText("立即领取");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == 4002) {
            if (data != null && data.hasExtra("state")) {
                int state = data.getIntExtra("state", -1);
                if (state == 1) {
                    // A failure while copying or opening is only printed, so finish below still
                    // runs.
                    try {
                        ClipboardUtils.copyText(getApplicationContext(), accountName);
                        AppUtils.showToast("微信公众号已复制");
                        ShareUtil.openWeChat(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs for every result whatever the codes, so returning from any started screen closes
        // this one.
        finish();
    }



    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.rotary_kefu_back) {
            // Back opens CVideoActivity without a request code and closes this screen.
            startActivity(new Intent(this, CVideoActivity.class));
            finish();
        } else if (id == R.id.rot_kf_copy) {
            Intent intent = new Intent(this, CVideoActivity.class);
            startActivityForResult(intent, 4001);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != userManager) {
            userManager.close();
        }
    }
}
