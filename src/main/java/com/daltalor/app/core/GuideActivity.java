/*
 * Shows a guide screen whose image, bottom button and back icon are sized from the screen width
 * and unitSize supplied by BaseActivity. The button opens another app by a fixed package name, and
 * the back icon finishes this activity. GuideActivity_ViewBinding assigns the three view fields.
 */
package com.daltalor.app.core;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.util.AppLauncher;

public class GuideActivity extends BaseActivity {
	
	ImageView guideImg;
	ImageView guideBtn;
	ImageView guideBack;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// The image takes 90% of the screen width (972 px on a 1080 px screen), is centred
		// horizontally and sits one unitSize below the top.
		RelativeLayout.LayoutParams LP1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		LP1.setMargins(0, unitSize, 0, 0);
		LP1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		guideImg.setLayoutParams(LP1);
		// The button is 40% of the screen width (432 px on a 1080 px screen), pinned to the bottom
		// with a one-unitSize gap below it.
		RelativeLayout.LayoutParams LP2 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.4), RelativeLayout.LayoutParams.WRAP_CONTENT);
		LP2.setMargins(0, 0, 0, unitSize);
		LP2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		LP2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		guideBtn.setLayoutParams(LP2);
		guideBtn.setOnClickListener(view -> {
			AppLauncher.launchApp(this.getApplicationContext(), "com.ninefun.yhg", "");
		});
		// The back icon is 70% of unitSize, truncated to int; for example, unitSize 100 gives 70
		// px.
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) (unitSize * 0.7), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Top margin is twice statusBarHeight so the back icon clears the area above the content.
		backParams.setMargins(unitSize / 4, statusBarHeight * 2, 0, 0);
		guideBack.setLayoutParams(backParams);
		// Integer division: unitSize 100 gives 16 px on every side, inside the icon's fixed width.
		int padding = unitSize / 6;
		guideBack.setPadding(padding, padding, padding, padding);
		guideBack.setOnClickListener(view -> {
			finish();
		});
	}

}
