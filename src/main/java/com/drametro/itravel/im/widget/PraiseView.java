/*
 * Star image that holds a checked state and shows the platform's star-on or star-off drawable to
 * match it. A tap runs performClick, which flips the state and then passes the new value to the
 * single listener.
 */
package com.drametro.itravel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 点赞按钮：点一下在赞/取消赞之间切换并通知监听；setChecked 只改显示，不通知。
 */
public class PraiseView extends ImageView {
    private boolean mChecked;
    private OnPraisCheckedListener mListener;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made clickable so taps reach performClick even when no OnClickListener is set.
        setClickable(true);
        // Shows the empty star at first, since mChecked starts as false.
        updateImage();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateImage();
    }

    public void setOnPraisCheckedListener(OnPraisCheckedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // A normal OnClickListener runs here, before the state flips, so it still sees the old
        // value.
        boolean handled = super.performClick();
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.onPraisChecked(mChecked);
        }
        return handled;
    }

    private void updateImage() {
        setImageResource(mChecked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public interface OnPraisCheckedListener {
        void onPraisChecked(boolean isChecked);
    }
}
