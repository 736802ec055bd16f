/*
 * Main screen with tab buttons and a "mine" panel. onInit sets one click listener on every tab and
 * panel row and opens the home tab. It also posts the daily-login request for a signed-in user,
 * and opens messages when the intent's is_jpush extra is true. Switching tabs shows or hides the
 * home and shopping fragments in one transaction and toggles the panel. Most panel rows first need
 * AppUtils.autoLogin() to return true. EventBus delivers ShowMaxEvent, which also switches tabs.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.im3.ui.GroupsActivity;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.itravel.ui.travel.TravelMainActivity;
import com.drametro.itravel.ui.travel.TravelMapActivity;
import com.drametro.itravel.ui.login.RegisterActivity3;
import com.drametro.itravel.ui.utils.SettingMessageActivity;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.bean.IdentifyBean;
import com.drametro.qppbox.event.ShowMaxEvent;
import com.drametro.qppbox.fragment.PackageSearchFragment;
import com.drametro.qppbox.fragment.TabMaxFragment;
import com.drametro.qppbox.ui.MyFavouriteListActivity;
import com.drametro.qppbox.uui.AddRemindActivity;
import com.drametro.qppbox.uui.BounsPointActivity;
import com.drametro.qppbox.uui.IdentifyIDActivity;
import com.drametro.qppbox.uui.MyMessageActivity;
import com.drametro.qppbox.uui.MyPublishActivity;
import com.drametro.qppbox.uui.MyPublishListActivity;
import com.drametro.qppbox.uui.MyWalletActivity;
import com.drametro.qppbox.uui.UserHomeActivity;
import com.drametro.qppbox.view.PublishWindow;

import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：首页、代购、发布、消息、我的。
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object. A newer
     * instance created before the old one is destroyed therefore keeps its reference.
     */
    public static MenuActivity instance;

    private PackageSearchFragment homeFragment;
    private TabMaxFragment maxFragment;
    private PublishWindow publishWindow;
    private View mMinePanel;
    private TextView mMineLogin;
    /**
     * Time of the last back press that only showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.aty_menu);
    }

    @Override
    protected void onInit() {
        // Must be registered for onShowMax to receive events; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        publishWindow = new PublishWindow(this);
        mMinePanel = findViewById(R.id.mMinePanel);
        mMineLogin = (TextView) findViewById(R.id.mMineLogin);
        // Every id here must exist in aty_menu, or findViewById returns null and the
        // setOnClickListener call throws.
        for (int id : new int[]{R.id.mTabHome, R.id.mTabMax, R.id.mTabPublish, R.id.mTabMessage, R.id.mTabMine,
                R.id.mMineLogin, R.id.mMineHome, R.id.mMineIdentify, R.id.mMinePublish, R.id.mMineWallet,
                R.id.mMinePoints, R.id.mMineRemind, R.id.mMineSetting, R.id.mMineProfile,
                R.id.mMineFavourite, R.id.mMineShare, R.id.mMineGroups, R.id.mMineTravel, R.id.mMineMap,
                R.id.mMineCollect}) {
            findViewById(id).setOnClickListener(this);
        }
        // Opening home first creates only the home fragment; the shopping fragment waits until its
        // tab is chosen.
        showTab(R.id.mTabHome);
        if (!TextUtils.isEmpty(mSpUtil.getUserId())) {
            // 每日登录：服务器每天第一次记积分
            RequestParams login = new RequestParams();
            login.put("user_id", mSpUtil.getUserId());
            // The reply is ignored, so a failed request has no visible effect.
            MyAsyncHttp.post(this, login, NetWorkApi.EVERYDAY_LOGIN, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String urlString, String result) {
                }
            });
        }
        // The message screen opens only when AppUtils.autoLogin() returns true.
        if (getIntent().getBooleanExtra("is_jpush", false) && AppUtils.autoLogin()) {
            startActivity(new Intent(this, MyMessageActivity.class).putExtra("is_jpush", true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the label follows a login or profile change made on
        // another screen. It shows the nickname when one is set, and falls back to the user id
        // otherwise.
        String nick = mSpUtil.getNickname();
        mMineLogin.setText(TextUtils.isEmpty(mSpUtil.getUserId()) ? "登录 / 注册"
                : (TextUtils.isEmpty(nick) ? mSpUtil.getUserId() : nick));
    }

    @Override
    public void onClick(View v) {
        // Publish, messages and the login label each have their own rule. The three tabs switch
        // pages, and every other id is treated as a panel row.
        switch (v.getId()) {
            case R.id.mTabPublish:
                publishWindow.show(v);
                break;
            case R.id.mTabMessage:
                if (AppUtils.autoLogin()) {
                    startActivity(MyMessageActivity.class);
                }
                break;
            case R.id.mMineLogin:
                // Tapping the label while signed in does nothing.
                if (TextUtils.isEmpty(mSpUtil.getUserId())) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mTabHome:
            case R.id.mTabMax:
            case R.id.mTabMine:
                showTab(v.getId());
                break;
            default:
                if (AppUtils.autoLogin()) {
                    onMineRow(v.getId());
                }
        }
    }

    /** 我的 页的各行（需登录）。 */
    private void onMineRow(int id) {
        switch (id) {
            case R.id.mMineHome:
                UserHomeActivity.start(this, mSpUtil.getUserId());
                break;
            case R.id.mMineIdentify:
                checkIdentify();
                break;
            case R.id.mMinePublish:
                MyPublishActivity.start(this);
                break;
            case R.id.mMineWallet:
                MyWalletActivity.start(this);
                break;
            case R.id.mMinePoints:
                BounsPointActivity.start(this);
                break;
            case R.id.mMineRemind:
                AddRemindActivity.start(this);
                break;
            case R.id.mMineSetting:
                startActivity(SettingMessageActivity.class);
                break;
            case R.id.mMineProfile:
                startActivity(RegisterActivity3.class);
                break;
            case R.id.mMineFavourite:
            // Both rows open the same list screen; the activityModle extra picks "share" or
            // "favourite".
            case R.id.mMineShare:
                startActivity(new Intent(this, MyFavouriteListActivity.class)
                        .putExtra("activityModle", id == R.id.mMineShare ? "share" : "favourite"));
                break;
            case R.id.mMineGroups:
                startActivity(GroupsActivity.class);
                break;
            case R.id.mMineTravel:
                startActivity(TravelMainActivity.class);
                break;
            case R.id.mMineMap:
                startActivity(TravelMapActivity.class);
                break;
            case R.id.mMineCollect:
                MyPublishListActivity.startCollect(this, mSpUtil.getUserId());
                break;
        }
    }

    /** 实名认证：先取认证状态，再打开认证页。 */
    private void checkIdentify() {
        RequestParams params = new RequestParams();
        params.put("user_id", mSpUtil.getUserId());
        showLoading();
        MyAsyncHttp.post(this, params, NetWorkApi.CHECKED_STATE, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String urlString, String result) {
                // The loading indicator is hidden before any parsing, so it closes even if parsing
                // throws.
                hideLoading();
                // Defaults to is_author "0" so the page still opens with a state when the request
                // fails or returns no data.
                IdentifyBean state = new IdentifyBean();
                state.setIs_author("0");
                if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    // When parsing yields null the default is kept and nothing is saved; only a
                    // parsed state is stored in preferences.
                    IdentifyBean stored = JSON.parseObject(JSON.parseObject(result).getString("data"), IdentifyBean.class);
                    if (stored != null) {
                        state = stored;
                        mSpUtil.setUserChecked(state.getIs_author());
                    }
                }
                IdentifyIDActivity.start(MenuActivity.this, false, state);
            }
        });
    }

    private void showTab(int tabId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 每页在第一次显示时才创建（代购页首次显示时会出引导层）
        if (homeFragment == null) {
            // After the system recreates the activity, its fragments come back under their tags.
            // Looking them up first avoids adding a second copy on top.
            homeFragment = (PackageSearchFragment) getSupportFragmentManager().findFragmentByTag("home");
        }
        if (homeFragment == null) {
            homeFragment = new PackageSearchFragment();
            ft.add(R.id.mMenuContent, homeFragment, "home");
        }
        if (maxFragment == null) {
            maxFragment = (TabMaxFragment) getSupportFragmentManager().findFragmentByTag("max");
        }
        // The shopping fragment is created only when its tab is chosen; until then it is left out
        // of the show/hide step.
        if (maxFragment == null && tabId == R.id.mTabMax) {
            maxFragment = new TabMaxFragment();
            ft.add(R.id.mMenuContent, maxFragment, "max");
        }
        // On the mine tab both fragments are hidden and only the panel is visible.
        show(ft, homeFragment, tabId == R.id.mTabHome);
        if (maxFragment != null) {
            show(ft, maxFragment, tabId == R.id.mTabMax);
        }
        // commitNow applies the transaction at once, before the panel and selection updates below.
        // It throws if the activity state has already been saved.
        ft.commitNow();
        mMinePanel.setVisibility(tabId == R.id.mTabMine ? View.VISIBLE : View.GONE);
        // Exactly one of the three tab buttons is marked selected.
        for (int id : new int[]{R.id.mTabHome, R.id.mTabMax, R.id.mTabMine}) {
            findViewById(id).setSelected(id == tabId);
        }
    }

    private static void show(FragmentTransaction ft, Fragment fragment, boolean visible) {
        if (visible) {
            ft.show(fragment);
        } else {
            ft.hide(fragment);
        }
    }

    /** 发布窗口的"代购"入口：切换到代购页。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMax(ShowMaxEvent event) {
        // The annotation delivers this on the main thread, which the fragment transaction and view
        // updates require.
        showTab(R.id.mTabMax);
    }

    /** 城市选择等以 Activity 启动的结果交给首页。 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come back to the activity first, so they are passed on to the home fragment
        // here.
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: two presses 1.5 s apart exit the app; presses 3 s apart show the hint again
            // and restart the timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showShortToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivitiesStack.getInstance().exit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means no ShowMaxEvent reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        publishWindow.onDestroy();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
