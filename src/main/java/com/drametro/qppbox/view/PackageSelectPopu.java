/*
 * Builds a full-width bottom popup from a layout holding a list and two buttons, and sends both
 * button clicks through its own onClick. A caller constructs it with the host's listener, supplies
 * the list's adapter through setAdapter, then calls show. The popup never reads the selection
 * itself: confirming hands control to the listener, and every other click closes the popup through
 * mDismiss.
 */
package com.drametro.qppbox.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.PackageSelectAdapter;

/**
 * Bottom popup listing the user's parcels that fit a box (a PackageSelectAdapter, one choice).
 * 确定 calls the host's PackageListener, which reads the chosen parcel and dismisses; 取消 only
 * dismisses.
 */
@SuppressLint("InflateParams")
public class PackageSelectPopu extends PopupWindow implements View.OnClickListener {
    private PackageListener listener;
    private ListView mListView;

    public PackageSelectPopu(Activity activity, PackageListener listener) {
        super(activity);
        this.listener = listener;
        // Inflated with no parent, so the root's own layout params are dropped and the width and
        // height set just below decide the size.
        View view = activity.getLayoutInflater().inflate(R.layout.qpp_package_select_popu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // PopupWindow handles outside touches through its background drawable, so this line goes
        // together with setOutsideTouchable above.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));

        mListView = (ListView) view.findViewById(R.id.mSelectList);
        view.findViewById(R.id.mSelectCancel).setOnClickListener(this);
        view.findViewById(R.id.mSelectConfirm).setOnClickListener(this);
    }

    public void setAdapter(PackageSelectAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Guarded by isShowing, so a second cancel or a call before show does nothing.
     */
    public void mDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm leaves the popup open for the listener to close; any other clicked view, not
        // only cancel, closes it here.
        if (v.getId() == R.id.mSelectConfirm) {
            listener.getType();
        } else {
            mDismiss();
        }
    }

    public interface PackageListener {
        void getType();
    }
}
