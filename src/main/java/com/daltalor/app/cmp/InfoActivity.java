/*
 * Builds an about screen with a back button, the app icon, the version read from the package
 * manager, and fixed texts from string resources. Tapping the agreement or privacy row opens
 * HtmlActivity on a bundled asset page with its title.
 */
package com.daltalor.app.cmp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.BaseApplication;

public class InfoActivity extends BaseActivity {
  ImageView mBack;
  TextView mTitle;
  ImageView mIcon;
  TextView mVersion;
  TextView mPhone;
  TextView mBeian;
  TextView mEmail;
  TextView mAgreement;
  TextView mPrivacy;

  /**
   * Reads this package's versionName through the application context; any failure is printed and
   * an empty version is returned.
   */
  private String getVersionName() {
    String version = "";
    try {
      Context context = BaseApplication.getContext();
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      version = packageInfo.versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return version;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_info;
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    // With unitSize 120, the back button is 72 pixels square with 15 pixels of margin and padding,
    // and the icon is 180 square.
    int padding = unitSize / 8;
    int backSize = unitSize * 3 / 5;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backSize, backSize);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.setMargins(padding, padding, padding, padding);
    mBack.setLayoutParams(layoutParams);
    mBack.setPadding(padding, padding, padding, padding);

    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(unitSize * 3 / 2, unitSize * 3 / 2);
    mIcon.setLayoutParams(lp);
    // The version shows as Ver: followed by the name, or Ver: alone if the lookup failed.
    mVersion.setText("Ver:" + getVersionName());
    mTitle.setText(getString(R.string.abt_title));
    mPhone.setText(getString(R.string.abt_phone));
    mBeian.setText(getString(R.string.abt_copyright));
    mAgreement.setText(getString(R.string.abt_agreement));
    mPrivacy.setText(getString(R.string.abt_privacy));
  }

  /**
   * Dispatches by view id; ids other than back, agreement and privacy do nothing.
   */
  public void onClick(View view) {
    if (view.getId() == R.id.info_back) {
      finish();
    }
    else if (view.getId() == R.id.info_content_agreement) {
      Intent intent = new Intent(this, HtmlActivity.class);
      intent.putExtra("title", "用户协议");
      // These links point into the app's assets folder, and HtmlActivity loads them as given.
      intent.putExtra("link", "file:////android_asset/announce.html");
      startActivity(intent);
    }
    else if (view.getId() == R.id.info_content_privacy) {
      Intent intent = new Intent(this, HtmlActivity.class);
      intent.putExtra("title", "隐私政策");
      intent.putExtra("link", "file:////android_asset/private.html");
      startActivity(intent);
    }
  }

}
