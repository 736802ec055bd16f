/* Stand-in for bigkoo Android-PickerView's OptionsPickerView: up to three linked option levels
   shown one after another as list dialogs (the second level lists the children of the first
   choice, and so on; an empty level is skipped with index 0, and nothing is shown without
   first-level options). After the last level it calls the listener with the chosen indexes (the
   View argument is null). Wheel styling calls are accepted and ignored. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final boolean outSideCancelable;
    private List<String> options1;
    private List<List<String>> options2;
    private List<List<List<String>>> options3;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        title = builder.title;
        outSideCancelable = builder.outSideCancelable;
    }

    public void setPicker(List<String> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<String> options1, List<List<String>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        pick(options1, new Picked() {
            @Override
            public void on(final int first) {
                List<String> level2 = options2 == null ? null : options2.get(first);
                pick(level2, new Picked() {
                    @Override
                    public void on(final int second) {
                        List<String> level3 = options3 == null ? null : options3.get(first).get(second);
                        pick(level3, new Picked() {
                            @Override
                            public void on(int third) {
                                if (listener != null) {
                                    listener.onOptionsSelect(first, second, third, null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /** Shows one level; a missing or empty level passes index 0 on without a dialog. */
    private void pick(List<String> items, final Picked next) {
        if (items == null || items.isEmpty()) {
            next.on(0);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A tap on an item picks it at once, whereas the library's wheels wait for
                        // the confirm button before calling the listener.
                        next.on(which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private interface Picked {
        void on(int index);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Wheel styling; the list dialog keeps its theme's colours. */
        public Builder setTitleColor(int color) {
            return this;
        }

        /** Wheel styling; the list dialog keeps its theme's text size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
