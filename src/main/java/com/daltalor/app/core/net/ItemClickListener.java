/*
 * Reports a click on a view bound to a Tangram BaseCell, together with an int type.
 */
package com.daltalor.app.core.net;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface ItemClickListener {
    void onItemClick(View view, BaseCell bean, int type);
}
