/* Small replacement for Android-SpinKit's SpinKitView (no registry serves it): a spinning progress indicator built on the platform ProgressBar. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /**
     * Unlike the library, which draws a SpinKit sprite, this shows the platform's default
     * indeterminate spinner.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
