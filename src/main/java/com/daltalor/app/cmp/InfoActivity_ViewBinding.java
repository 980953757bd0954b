/*
 * Binds InfoActivity's view fields to views found by id under a given root view, and sends clicks
 * on the back, agreement and privacy views to the activity's onClick. The constructor does every
 * lookup at once and fails if a required view is absent. It keeps the three clickable views in its
 * own fields so that unbind can later detach their listeners. unbind clears every assigned field
 * and listener, and may run only once per binding.
 */
package com.daltalor.app.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfoActivity_ViewBinding
    implements Unbinder
{
    private InfoActivity target;
    /**
     * The three clickable views are held here, apart from the activity's fields, so that unbind
     * can still reach them to remove their listeners after it has nulled the activity's fields.
     */
    private View backView;
    private View agreementView;
    private View privacyView;
    
    @UiThread
    public InfoActivity_ViewBinding(final InfoActivity target, final View view) {
        this.target = target;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // without this view stops binding here instead of leaving a null field behind.
        final View requiredView = Utils.findRequiredView(view, R.id.info_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(requiredView, R.id.info_back, "field 'mBack'", ImageView.class);
        this.backView = requiredView;
        // All three clickable views send their clicks to the same onClick, which must tell them
        // apart by view id; the debouncing wrapper drops rapid repeat clicks.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        target.mIcon = Utils.findRequiredViewAsType(view, R.id.info_icon, "field 'mIcon'", ImageView.class);
        target.mVersion = Utils.findRequiredViewAsType(view, R.id.info_ver, "field 'mVersion'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.info_content_title, "field 'mTitle'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(view, R.id.info_content_phone, "field 'mPhone'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(view, R.id.info_content_email, "field 'mEmail'", TextView.class);
        final View requiredView2 = Utils.findRequiredView(view, R.id.info_content_agreement, "field 'mAgreement' and method 'onClick'");
        target.mAgreement = Utils.castView(requiredView2, R.id.info_content_agreement, "field 'mAgreement'", TextView.class);
        this.agreementView = requiredView2;
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        final View requiredView3 = Utils.findRequiredView(view, R.id.info_content_privacy, "field 'mPrivacy' and method 'onClick'");
        target.mPrivacy = Utils.castView(requiredView3, R.id.info_content_privacy, "field 'mPrivacy'", TextView.class);
        this.privacyView = requiredView3;
        requiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        target.mBeian = Utils.findRequiredViewAsType(view, R.id.info_btm, "field 'mBeian'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final InfoActivity target = this.target;
        // A null target means unbind has already run, so a second call falls through to the
        // exception.
        if (target != null) {
            this.target = null;
            target.mBack = null;
            target.mIcon = null;
            target.mVersion = null;
            target.mTitle = null;
            target.mPhone = null;
            target.mEmail = null;
            target.mAgreement = null;
            target.mPrivacy = null;
            target.mBeian = null;
            // Listeners are removed as well, because each anonymous listener captures the
            // activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.agreementView.setOnClickListener(null);
            this.agreementView = null;
            this.privacyView.setOnClickListener(null);
            this.privacyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
