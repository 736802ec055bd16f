/*
 * Shows one of three list fragments (TabVote, TabDynamic, TabActivity) in a single container and
 * switches between them by hiding and showing instead of replacing. The intent extras written by
 * start or startCollect set the mode: collect mode sets listType to "1", and isMine chooses the
 * title and the fragment arguments. onInit reads the extras, keeps the fragment manager and then
 * fakes a tab tap based on the show type. Each tap builds one transaction that hides every
 * existing fragment, creates the chosen one if needed, shows it and commits. onAttachFragment puts
 * fragments the manager reattaches into the fields, so they are reused rather than added a second
 * time.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.tabs.TabActivity;
import com.drametro.itravel.tabs.TabDynamic;
import com.drametro.itravel.tabs.TabVote;
import com.drametro.qppbox.R;

public class MyPublishListActivity extends BaseActivity {
    private boolean isMine;
    private String uid;
    /**
     * Extra keys read in onInit. start writes the same strings, partly as literals.
     */
    private static final String SHOW_TYPE = "show_type";
    private static final String IS_MINE = "is_mine";
    private static final String USER_ID = "user_id";
    private static final String IS_COLLECT = "is_collect";
    /** The fragments' first argument: "0" published items, "1" collections. */
    private String listType = "0";
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * type is the show type read in onInit (0 empty box, 1 package, 2 purchasing) and picks the
     * first tab shown. isMine picks the title and the fragment arguments.
     */
    public static void start(@NonNull Activity activity,boolean isMine,int type,@NonNull  String uid){
        activity.startActivity(new Intent(activity,MyPublishListActivity.class)
        .putExtra("is_mine",isMine)
        .putExtra("show_type",type)
        .putExtra("user_id",uid));
    }

    /**
     * 我的收藏: the same three tabs in their collect mode (the fragments' type "1"), opened on the
     * package tab.
     */
    public static void startCollect(@NonNull Activity activity,@NonNull String uid){
        // No show type or is_mine extra is written here, so onInit uses its defaults 1 and true:
        // the package tab, with own-list arguments and listType "1".
        activity.startActivity(new Intent(activity,MyPublishListActivity.class)
        .putExtra(IS_COLLECT,true)
        .putExtra("user_id",uid));
    }

    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mEmptyBox)
    TextView mEmptyBox;
    @BindView(R.id.mPackage)
    TextView mPackage;
    @BindView(R.id.mPurchasing)
    TextView mPurchasing;
    @BindView(R.id.mTital)
    TextView mTital;
    /**
     * Overwritten in onInit before any tab is chosen.
     */
    private int  showType=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        showType = getIntent().getIntExtra(SHOW_TYPE,1);
        isMine = getIntent().getBooleanExtra(IS_MINE,true);
        uid = getIntent().getStringExtra(USER_ID);
        // The collect flag is checked first, so it decides the title over isMine.
        if(getIntent().getBooleanExtra(IS_COLLECT,false)){
            listType = "1";
            mTital.setText("我的收藏");
        }else if(isMine){
            mTital.setText("我的发布");
        }else{
            mTital.setText("TA的发布");
        }
        // The manager must be set before the onClick calls below, because each of them begins a
        // transaction on it.
        manager = getSupportFragmentManager();
        // 0: empty box, 1: package, 2: purchasing
        switch (showType){
            case 1:
                onClick(mPackage);
                break;
            case 2:
                onClick(mPurchasing);
                break;
            // A show type other than 0, 1 or 2 matches no case, so the container stays empty and
            // the labels keep their layout styling.
            case 0:
                onClick(mEmptyBox);
                break;
    }



    }
    /**
     * Each field is null until its fragment is created in onClick or captured in onAttachFragment.
     * hideAll and onClick treat null as "not yet in the manager".
     */
    private TabVote boxFragment;
    private TabDynamic packageFragment;
    private TabActivity PurchaseFragment;

    private FragmentManager manager;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the first fragment of each type is kept. For a fragment just added in onClick, the
        // field is already set, so it is not replaced. A fragment the manager restores after the
        // activity is recreated arrives while the field is null, so it is captured here.
        if(boxFragment==null&&fragment instanceof TabVote){
            boxFragment = (TabVote) fragment;
        }else if(packageFragment==null&&fragment instanceof TabDynamic){
            packageFragment = (TabDynamic) fragment;
        }else if(PurchaseFragment==null&&fragment instanceof TabActivity){
            PurchaseFragment = (TabActivity) fragment;
        }

    }
    /**
     * Only queues hide operations on the caller's transaction; the caller commits it.
     */
    private void hideAll(FragmentTransaction transaction){
        if(boxFragment!=null){
            transaction.hide(boxFragment);
        }
        if(packageFragment!=null){
            transaction.hide(packageFragment);
        }
        if(PurchaseFragment!=null){
            transaction.hide(PurchaseFragment);
        }
    }


    @OnClick({R.id.mBackBtn,R.id.mEmptyBox,R.id.mPackage,R.id.mPurchasing})
    public void onClick(View view){
        // The back case adds nothing to this transaction and simply finishes the activity.
        FragmentTransaction transaction = manager.beginTransaction();
        switch (view.getId()){


            case R.id.mBackBtn:
                    onBack(view);
                break;

            case R.id.mEmptyBox:
                hideAll(transaction);

                // The fragment is created at most once. Later taps only show it again, so its
                // state survives tab switches.
                if(boxFragment==null){
                    if(isMine){
                        // The second argument is "1" for the own list and "0" otherwise. The first
                        // is listType ("1" in the collect mode). The same pattern is used for all
                        // three tabs.
                        boxFragment = TabVote.newInstance(listType,"1",uid);
                    }else{
                        // Another user's list always passes "0" first, so collect mode never
                        // reaches this branch.
                        boxFragment = TabVote.newInstance("0","0",uid);
                    }
                    transaction.add(R.id.content,boxFragment);

                }
                // The hide and show steps go into the same transaction, so one commit swaps the
                // visible fragment.
                transaction.show(boxFragment);
                transaction.commit();
                // The selected label becomes white on black and the other two black on white. Each
                // branch sets all three labels, so none keeps a stale highlight.
                mEmptyBox.setTextColor(getResources().getColor(R.color.white));
                mEmptyBox.setBackgroundColor(Color.BLACK);

                mPurchasing.setTextColor(getResources().getColor(R.color.black));
                mPurchasing.setBackgroundColor(Color.WHITE);

                mPackage.setTextColor(getResources().getColor(R.color.black));
                mPackage.setBackgroundColor(Color.WHITE);

                break;
            case R.id.mPackage:
                hideAll(transaction);

                if(packageFragment==null){
                    if(isMine){
                        packageFragment = TabDynamic.newInstance(listType,"1",uid);
                    }else{
                        packageFragment = TabDynamic.newInstance("0","0",uid);
                    }
                    transaction.add(R.id.content,packageFragment);
                }
                transaction.show(packageFragment);
                transaction.commit();
                // Same styling with the package tab selected.
                mEmptyBox.setTextColor(getResources().getColor(R.color.black));
                mEmptyBox.setBackgroundColor(Color.WHITE);
                mPurchasing.setTextColor(getResources().getColor(R.color.black));
                mPurchasing.setBackgroundColor(Color.WHITE);
                mPackage.setTextColor(getResources().getColor(R.color.white));
                mPackage.setBackgroundColor(Color.BLACK);

                break;
            case R.id.mPurchasing:
                hideAll(transaction);

                if(PurchaseFragment==null){
                    if(isMine){
                        PurchaseFragment = TabActivity.newInstance(listType,"1",uid);
                    }else{
                        PurchaseFragment = TabActivity.newInstance("0","0",uid);
                    }
                    transaction.add(R.id.content,PurchaseFragment);
                }
                transaction.show(PurchaseFragment);
                transaction.commit();
                // Same styling with the purchasing tab selected.
                mEmptyBox.setTextColor(getResources().getColor(R.color.black));
                mEmptyBox.setBackgroundColor(Color.WHITE);
                mPurchasing.setTextColor(getResources().getColor(R.color.white));
                mPurchasing.setBackgroundColor(Color.BLACK);
                mPackage.setTextColor(getResources().getColor(R.color.black));
                mPackage.setBackgroundColor(Color.WHITE);
                break;

        }
    }

    public void onBack(View view) {
        finish();
    }
}
