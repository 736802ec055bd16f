/*
 * Shows a mask screen whose content block is pushed down to a vertical position given by the
 * caller, with one button that closes it. start puts a y coordinate and a status value into the
 * intent. onInit reads them and turns them into the block's top margin.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.qppbox.R;

public class MaskActivity extends BaseActivity {

    private static final String VERTICAL_Y = "vertical_y";
    private static final String STATUS = "status";
    @BindView(R.id.mMaskText)
    ImageView mMaskText;
    @BindView(R.id.mMaskBtn)
    ImageButton mMaskBtn;
    @BindView(R.id.mMaskLayout)
    LinearLayout mMaskLayout;
    private int verticalY = 0;
    private int status = 0;

    public static void start(@NonNull Activity activity, int y, int status) {
        activity.startActivity(new Intent(activity, MaskActivity.class).putExtra(VERTICAL_Y, y).putExtra(STATUS, status));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // Missing extras fall back to 0, so the margin becomes the negative of the 21dp offset.
        verticalY = getIntent().getIntExtra(VERTICAL_Y, 0);
        status = getIntent().getIntExtra(STATUS, 0);
        // Margin is y minus status minus 21dp in pixels. For example, y 600, status 75 and a
        // conversion result of 63 give 462, and a smaller y can make it negative.
        int vertical = verticalY - status - AppUtils.dp2px(this, 21.0F);
        // The cast assumes the block's layout params are LinearLayout params; any other type
        // throws here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMaskLayout.getLayoutParams();
        params.setMargins(0, vertical, 0, 0);
        // Setting the params again makes the layout apply the new margin.
        mMaskLayout.setLayoutParams(params);
    }

    @OnClick(R.id.mMaskBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mMaskBtn:
                onBack(view);
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
