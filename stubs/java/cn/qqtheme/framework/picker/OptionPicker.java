/* Stand-in for the qqtheme WheelPicker's OptionPicker (cn.qqtheme.framework.picker): the options
   shown as a single-choice list dialog; tapping one closes it and hands index and text to the
   listener. Only the members the app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class OptionPicker {
    private final Activity activity;
    private final String[] items;
    private int selectedIndex = 0;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    /** Number of wheel rows shown around the selection; a list dialog has no wheel. */
    public void setOffset(int offset) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** Wheel text size; the list dialog keeps its theme's size. */
    public void setTextSize(int size) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap both picks and closes here, whereas the library's wheel picker
                        // reports the choice only when its confirm button is pressed.
                        dialog.dismiss();
                        selectedIndex = which;
                        if (listener != null) {
                            listener.onOptionPicked(which, items[which]);
                        }
                    }
                })
                .show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
