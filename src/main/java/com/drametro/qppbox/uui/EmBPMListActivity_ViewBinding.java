/*
 * Binds the screen's title text, back button, title bar and list fields to their views by id, and
 * clears those fields again on unbind. Binding takes views from the activity's decor view unless a
 * source view is given. unbind drops the target reference first, so a second call throws.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class EmBPMListActivity_ViewBinding implements Unbinder {
    private EmBPMListActivity target;

    @UiThread
    public EmBPMListActivity_ViewBinding(EmBPMListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmBPMListActivity_ViewBinding(EmBPMListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is not of the stated class; the quoted
        // field name is used in that error.
        target.mTital = Utils.findRequiredViewAsType(source, R.id.mTital, "field 'mTital'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
        target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmBPMListActivity target = this.target;
        // Guards against clearing twice; target is set to null just below, before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTital = null;
        target.mBackBtn = null;
        target.mTitleBar = null;
        target.jxListView = null;
    }
}
