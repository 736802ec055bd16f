/*
 * Lets the user choose which of their listings to open. onCreate inflates the layout and binds the
 * views. The one click handler then acts on the tapped view's id: the back arrow closes the
 * screen, the publish row opens MyPublishListActivity in own mode, and the sell and buy rows each
 * start their own screen.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.qppbox.R;

public class MyPublishActivity extends BaseActivity {


    public static void start(@NonNull Activity activity){
        activity.startActivity(new Intent(activity,MyPublishActivity.class));
    }

    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mPublishLayout)
    RelativeLayout mPublishLayout;
    @BindView(R.id.mSellLayout)
    RelativeLayout mSellLayout;
    @BindView(R.id.mBuyLayout)
    RelativeLayout mBuyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        // Binding looks up views in the layout that was just inflated, so it must come after
        // setContentView or the @BindView fields would find nothing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {

    }

    @OnClick({R.id.mBackBtn,R.id.mPublishLayout,R.id.mSellLayout,R.id.mBuyLayout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mPublishLayout:
                // true and 1 open the list in own mode on the package tab, for the user id read
                // from the inherited mSpUtil.
                MyPublishListActivity.start(this,true,1,mSpUtil.getUserId());
                break;
            case R.id.mSellLayout:
                MySellActivity.start(this);
                break;
            case R.id.mBuyLayout:
                MyBuyActivity.start(this);
                break;

        }
    }

    public void onBack(View view) {
        finish();
    }
}
