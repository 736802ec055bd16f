/*
 * Built once with the host's listener, then filled through setTitle and setAdapter before show;
 * the list shows three types per row. 确定 does not close the window itself, so the host's getType
 * must call mDismiss when it is done. 取消, a back press or a tap outside closes it.
 */
package com.drametro.qppbox.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.GoodsTypeAdapter;

/**
 * Bottom popup for picking goods types. The host loads the types (box/get_subject_list/) into a
 * GoodsTypeAdapter and hands it over; the choice stays in the beans' selected flags. 确定 calls the
 * host's TypeListener, which reads the flags and dismisses; 取消 only dismisses.
 */
@SuppressLint("InflateParams")
public class GoodsTypeSelect extends PopupWindow implements View.OnClickListener {
    private TypeListener listener;
    private TextView mTitle;
    private RecyclerView mRecyclerView;

    public GoodsTypeSelect(Activity activity, TypeListener listener) {
        super(activity);
        this.listener = listener;
        // Inflated with no parent because the popup has none yet, and that is what the
        // InflateParams suppression covers.
        View view = activity.getLayoutInflater().inflate(R.layout.qpp_goods_type_select, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a tap outside the window or
        // the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));

        mTitle = (TextView) view.findViewById(R.id.mSelectTitle);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mSelectList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        view.findViewById(R.id.mSelectCancel).setOnClickListener(this);
        view.findViewById(R.id.mSelectConfirm).setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setAdapter(GoodsTypeAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shown at the bottom of the anchor's window at full width, whatever the anchor's position.
     */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing when the window is already closed, so the host may call it more than once.
     */
    public void mDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mSelectConfirm) {
            listener.getType();
        } else {
            mDismiss();
        }
    }

    public interface TypeListener {
        void getType();
    }
}
