/*
 * Tangram cell view that fills itself with an ad as soon as it is constructed. loadAdv asks
 * AdLoader for an ad sized from the screen width. The callback swaps the view's children for the
 * rendered ad, or clears them when the ad closes. The lifecycle hooks are empty, so cell data
 * never changes what is shown.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.ScreenInfo;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class AdvContentView extends RelativeLayout implements ITangramViewLifeCycle {
    private int width;

    public AdvContentView(Context context) {
        this(context, null);
    }

    public AdvContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AdvContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A 5 px minimum height applies while no ad has rendered.
        setMinimumHeight(5);
        width = ScreenInfo.getInstance().screenWidth;
        loadAdv(this);
    }

    private void loadAdv(RelativeLayout adLayout) {
        int adMode = AppUtils.getAdMode(getContext());
        // Only ad mode 1 loads anything; in any other mode the view stays empty.
        if (adMode != 1) return;
        // The requested ad width is 94% of the screen width, e.g. 1015 px on a 1080 px screen.
        AdLoader.getInstance(BaseApplication.getCurrentActivity()).loadAdByOrientation(0, 1, (int) ((double) width * 0.94), new AdCallback() {
            @Override
            public void onRenderSuccess(View adView) {
                super.onRenderSuccess(adView);
                if (adLayout != null) {
                    // Clearing first makes a new render replace the old ad rather than stack a
                    // second one beside it.
                    adLayout.removeAllViews();
                    adLayout.addView(adView);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (adLayout != null) {
                    adLayout.removeAllViews();
                }
            }
        });
    }


    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

}
