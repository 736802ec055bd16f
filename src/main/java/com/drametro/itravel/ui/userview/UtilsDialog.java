/*
 * A small popup menu with four rows, shown as a drop-down under a view. The constructor inflates
 * the layout and sets the window's size, focus, outside-touch, background and animation, then
 * registers the window itself as the click handler for each row. showPopupWindow opens the window,
 * or closes it if it is already open. onClick turns the tapped row into an index from 1 to 4,
 * passes it to the DialogClickListener given to the constructor, then closes the window.
 */
package com.drametro.itravel.ui.userview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drametro.qppbox.R;

public class UtilsDialog extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private DialogClickListener naviListener;

    @SuppressLint("InflateParams")
    public UtilsDialog(Activity context, DialogClickListener naviListener) {
        this.naviListener = naviListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_utils, null);
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        // The width is a third of the display width in pixels plus 110, with integer division; for
        // example, a 1080-pixel display gives 1080 / 3 + 110 = 470 pixels.
        setWidth(w / 3 + 110);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background (color 0); together with setOutsideTouchable it lets a
        // touch outside the window close it on Android releases that need a non-null background
        // for that.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);
        LinearLayout onItem1 = (LinearLayout) conentView
                .findViewById(R.id.pop_select_item1);
        LinearLayout onItem2 = (LinearLayout) conentView
                .findViewById(R.id.pop_select_item2);
        LinearLayout onItem3 = (LinearLayout) conentView
                .findViewById(R.id.pop_select_item3);
        LinearLayout onItem4 = (LinearLayout) conentView
                .findViewById(R.id.pop_select_item4);
        // All four rows share this one listener, and onClick tells them apart by view id, so a new
        // row needs both an id here and a case there.
        onItem1.setOnClickListener(this);
        onItem2.setOnClickListener(this);
        onItem3.setOnClickListener(this);
        onItem4.setOnClickListener(this);
    }

    /**
     * 显示popupWindow，已显示时则关闭
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Anchored at the parent's left edge and 5 pixels below it.
            showAsDropDown(parent, 0, 5);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Row ids map to 1-based indexes in layout order; naviListener must be non-null here, or
        // the tap throws before the window closes.
        switch (v.getId()) {
            case R.id.pop_select_item1:
                naviListener.onItemsClik(1);
                break;
            case R.id.pop_select_item2:
                naviListener.onItemsClik(2);
                break;
            case R.id.pop_select_item3:
                naviListener.onItemsClik(3);
                break;
            case R.id.pop_select_item4:
                naviListener.onItemsClik(4);
                break;
            default:
                break;
        }
        // Runs after the switch, so the window closes on every tap, including ids with no case.
        dismiss();
    }

    /**
     * The index passed in is 1, 2, 3 or 4, matching pop_select_item1 to pop_select_item4.
     */
    public interface DialogClickListener {
        void onItemsClik(int index);
    }
}
