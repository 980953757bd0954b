/*
 * Hosts a TypeFragment in the nine_layout container, added by a fragment transaction in initViews.
 * The fragments list holds its own TypeFragment instance, separate from the one placed in the
 * container.
 */
package com.daltalor.app.main;

import android.widget.FrameLayout;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.other.TypeFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class NineActivity extends BaseActivity {

    private List<RxFragment> fragments;

    FrameLayout nineLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nine;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragments = new ArrayList<>();
        fragments.add(new TypeFragment());
        // commit schedules the transaction, so the fragment is attached afterwards rather than
        // during this call.
        getSupportFragmentManager().beginTransaction().add(R.id.nine_layout, new TypeFragment()).commit();
    }
}
