/*
 * End-to-end account and settings tests drive the app's real screens under Robolectric against the
 * test backend held in backend. Each test seeds users through AccountsData, then chains screens by
 * clicking, checking which activity was started (started/next) and opening it. Where a result must
 * pass between screens, it is handed back by hand with receiveResult. Effects that depend on a
 * backend reply are polled for with waitFor rather than asserted at once, and backend.store is
 * read under a lock on the store. Assertions cover the screens, the stored rows, the local login
 * (userLogin, CustomerUtil) and the IM client.
 */
package com.drametro.qppbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.ui.login.BindPhoneActivity;
import com.drametro.itravel.ui.login.CountryActivity;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.itravel.ui.login.RegisterActivity1;
import com.drametro.itravel.ui.login.RegisterActivity3;
import com.drametro.itravel.ui.utils.SettingMessageActivity;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.CustomerUtil;
import com.drametro.qppbox.bean.IdentifyBean;
import com.drametro.qppbox.uui.AllAgreementActivity;
import com.drametro.qppbox.uui.EditUserInfoActivity;
import com.drametro.qppbox.uui.IdentifyIDActivity;
import com.drametro.qppbox.uui.PerfectPersonInfoActivity;
import com.drametro.qppbox.uui.ResetPWDActivity;
import com.drametro.qppbox.uui.UserHelpActivity;
import com.drametro.qppbox.uui.UserHomeActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts and settings, each job from the app's start: MenuActivity's 我的 panel or the login screen. */
public class AccountsTest extends AccountsTestBase {

    /**
     * Opens MenuActivity fresh and switches to the mine tab, so the panel rows (login, setting,
     * home, identify, profile) can be clicked; the menu is returned so callers can still assert on
     * it after later screens open.
     */
    private MenuActivity mine() {
        MenuActivity menu = open(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        click(menu, R.id.mTabMine);
        return menu;
    }

    /**
     * The account is registered with mobile_code 852, and the login is only expected to succeed
     * after that code is picked; the saved phone and password must then prefill a fresh login
     * screen.
     */
    @Test
    public void guestLogsInFromTheMinePanelWithAPickedCountryCodeAndTheAccountIsRemembered() throws Exception {
        String mobile = AccountsData.mobile();
        JSONObject user = (JSONObject) AccountsData.ok(backend, "register/regist_user/", "mobile", mobile,
                "password", "pw1234", "mobile_code", "852");
        MenuActivity menu = mine();
        assertEquals("登录 / 注册", text(menu, R.id.mMineLogin));
        click(menu, R.id.mMineLogin);
        LoginActivity login = next(LoginActivity.class).get();

        click(login, R.id.mCode);
        Intent pickCountry = started(CountryActivity.class);
        CountryActivity country = open(CountryActivity.class, pickCountry).get();
        ListView countries = (ListView) country.findViewById(R.id.mPickList);
        // Clicks list position 1 with no row view; the +852 assertion below fixes what that row
        // must hold.
        countries.performItemClick(null, 1, 1);
        assertTrue(country.isFinishing());
        // Robolectric does not hand a finished activity's result to its caller by itself, so the
        // country screen's result code and intent are passed back here; without it the code field
        // would keep its old value.
        shadowOf(login).receiveResult(pickCountry, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("+852", text(login, R.id.mCode));

        type(login, R.id.mPhoneNum, mobile);
        type(login, R.id.mPassword, "pw1234");
        click(login, R.id.mLoginBtn);
        // Login finishes on a backend reply, so the local user id is polled until it equals the
        // registered row's id.
        waitFor(() -> user.getString("id").equals(userLogin().getUserId()));
        assertEquals(user.getString("im_id"), userLogin().getImUserName());
        assertEquals(user.getString("nick_name"), userLogin().getNickname());
        // A successful login also signs the IM client in under the account's im_id.
        assertEquals(user.getString("im_id"), EMClient.getInstance().getCurrentUser());
        assertTrue(login.isFinishing());

        // A second login screen must come up prefilled with the number and password from the
        // successful login.
        LoginActivity again = open(LoginActivity.class, new Intent(app(), LoginActivity.class)).get();
        assertEquals(mobile, text(again, R.id.mPhoneNum));
        assertEquals("pw1234", text(again, R.id.mPassword));
    }

    @Test
    public void signUpWithAnSmsCodeGoesOnToTheProfilePageWhichEndsAtLogin() throws Exception {
        String mobile = AccountsData.mobile();
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class)).get();
        click(login, R.id.mRegisterBtn);
        RegisterActivity1 register = next(RegisterActivity1.class).get();
        assertEquals("注册", text(register, R.id.mNextStep));
        type(register, R.id.mPhoneNum, mobile);
        click(register, R.id.mGetCheckCode);
        // The check code is read back from SMSSDK for this number, so it can only be typed after
        // mGetCheckCode was pressed.
        type(register, R.id.mCheckCode, SMSSDK.lastCode(mobile));
        type(register, R.id.mPasswordOne, "pw5678");
        type(register, R.id.mPasswordTwo, "pw5678");
        click(register, R.id.mNextStep);

        // Registering logs the new user in locally before the profile page is used: the local id
        // must already equal the stored row's id, and the register screen must be finishing.
        ActivityController<PerfectPersonInfoActivity> profilePage = next(PerfectPersonInfoActivity.class);
        String id = byMobile(mobile).getString("id");
        assertEquals(id, userLogin().getUserId());
        assertTrue(register.isFinishing());

        PerfectPersonInfoActivity profile = profilePage.get();
        click(profile, R.id.mUserAvatar);
        // Stopping the page before the picture is picked and restarting it afterwards imitates the
        // page going to the background while the picker is open; the next assertion checks that
        // this cycle keeps the new user.
        profilePage.pause().stop();
        pick(profile, AccountsData.picture("avatar-" + mobile));
        profilePage.restart().resume();
        assertEquals("opening the picker keeps the new user", id, userLogin().getUserId());
        type(profile, R.id.mNickName, "小王");
        click(profile, R.id.mWomanBtn);
        click(profile, R.id.mLoginBtn);

        LoginActivity next = next(LoginActivity.class).get();
        // The saved profile is checked on the stored row: the woman button is stored as f and the
        // picked avatar as an http URL.
        JSONObject stored = AccountsData.stored(backend, id);
        assertEquals("小王", stored.getString("nick_name"));
        assertEquals("f", stored.getString("sex"));
        assertTrue(stored.getString("pic").startsWith("http://"));
        // Destroying the profile page after it handed over to login must not clear the local user
        // id.
        profilePage.pause().stop().destroy();
        assertEquals(id, userLogin().getUserId());

        // The login screen opened by the profile page is prefilled with the new number, so one
        // click logs in and the IM user becomes the stored im_id.
        assertEquals(mobile, text(next, R.id.mPhoneNum));
        click(next, R.id.mLoginBtn);
        waitFor(() -> stored.getString("im_id").equals(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * The user gets only a local id, without a login flow; mTxtBtn on the profile page opens the
     * ID check with is_home true, which keeps mTxtBtn visible there, and submitting starts login
     * and finishes the check screen.
     */
    @Test
    public void afterSignUpTheIdCheckRunsInRegistrationModeAndEndsAtLogin() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        userLogin().setUserId(user.getString("id"));
        PerfectPersonInfoActivity profile = open(PerfectPersonInfoActivity.class,
                new Intent(app(), PerfectPersonInfoActivity.class).putExtra("nick_name", "")).get();
        click(profile, R.id.mTxtBtn);
        Intent sent = started(IdentifyIDActivity.class);
        assertTrue(sent.getBooleanExtra("is_home", false));
        IdentifyIDActivity check = open(IdentifyIDActivity.class, sent).get();
        assertEquals(View.VISIBLE, check.findViewById(R.id.mTxtBtn).getVisibility());

        // The stored card_type passport and ic_name follow from what fillIdCheck enters;
        // card_pic_sc must name a file among the backend's uploads, so the photo has to be
        // uploaded before the record is saved.
        fillIdCheck(check, "王小明", "E1234567");
        click(check, R.id.mNextStep);
        started(LoginActivity.class);
        JSONObject stored = AccountsData.stored(backend, user.getString("id"));
        assertEquals("1", stored.getString("is_author"));
        assertEquals("passport", stored.getString("card_type"));
        assertEquals("王小明", stored.getString("ic_name"));
        synchronized (backend.store) {
            assertTrue(backend.store.uploads.containsKey(stored.getString("card_pic_sc")));
        }
        assertTrue(check.isFinishing());
    }

    @Test
    public void weChatSignInOfAnUnboundIdentityBindsAPhoneThenLogsIn() throws Exception {
        // Users carrying this WeChat uid are unbound first, so the first WeChat login finds no
        // bound account and must take the bind path.
        synchronized (backend.store) {
            for (JSONObject u : backend.store.table("users").where(u -> "test-weixin-uid".equals(u.getString("ym_id")))) {
                u.put("ym_id", "");
            }
        }
        String mobile = AccountsData.mobile();
        ActivityController<LoginActivity> loginPage = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        LoginActivity login = loginPage.get();
        click(login, R.id.mWeiXinLogin);
        Intent sent = started(RegisterActivity1.class);
        // The bind screen is RegisterActivity1 opened with is_register false and the WeChat ym_id;
        // in that mode its button reads 保存 instead of the 注册 seen on sign-up.
        assertFalse(sent.getBooleanExtra("is_register", true));
        assertEquals("test-weixin-uid", sent.getStringExtra("ym_id"));
        RegisterActivity1 bind = open(RegisterActivity1.class, sent).get();
        assertEquals("保存", text(bind, R.id.mNextStep));
        type(bind, R.id.mPhoneNum, mobile);
        click(bind, R.id.mGetCheckCode);
        type(bind, R.id.mCheckCode, SMSSDK.lastCode(mobile));
        type(bind, R.id.mPasswordOne, "wx1234");
        type(bind, R.id.mPasswordTwo, "wx1234");
        click(bind, R.id.mNextStep);
        // Binding creates the account for the new number and ties the uid to it; the nickname
        // asserted is the one from the WeChat sign-in, not a default.
        waitFor(bind::isFinishing);
        JSONObject user = byMobile(mobile);
        assertEquals("test-weixin-uid", user.getString("ym_id"));
        assertEquals("测试用户", user.getString("nick_name"));

        // Pausing and resuming the login screen is what shows the bound number in its phone field;
        // the second WeChat login then finds the bound user and logs in directly.
        loginPage.pause().resume();
        assertEquals(mobile, text(login, R.id.mPhoneNum));
        click(login, R.id.mWeiXinLogin);
        waitFor(() -> user.getString("id").equals(userLogin().getUserId()));
        assertTrue(login.isFinishing());
    }

    /**
     * Password reset runs on BindPhoneActivity; once it finishes, the old password must draw the
     * wrong-password toast and only the new one may log in.
     */
    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        String mobile = AccountsData.mobile();
        JSONObject user = AccountsData.user(backend, mobile, "old111");
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class)).get();
        click(login, R.id.mForgetPwd);
        BindPhoneActivity reset = next(BindPhoneActivity.class).get();
        type(reset, R.id.mPhoneNum, mobile);
        click(reset, R.id.mGetCheckCode);
        type(reset, R.id.mCheckCode, SMSSDK.lastCode(mobile));
        type(reset, R.id.mPasswordOne, "new222");
        type(reset, R.id.mPasswordTwo, "new222");
        click(reset, R.id.mNextStep);
        waitFor(reset::isFinishing);

        type(login, R.id.mPhoneNum, mobile);
        type(login, R.id.mPassword, "old111");
        click(login, R.id.mLoginBtn);
        // The toast comes from the login reply, so it is polled for instead of read at once.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.mPassword, "new222");
        click(login, R.id.mLoginBtn);
        waitFor(() -> user.getString("id").equals(userLogin().getUserId()));
    }

    /**
     * On the change screen mPasswordOne takes the current password and mPasswordTwo the new one,
     * unlike sign-up where both take the same new password; saving stores pw2 and starts
     * LoginActivity.
     */
    @Test
    public void settingsChangesThePasswordThenAsksForALogin() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        AccountsData.login(user);
        click(mine(), R.id.mMineSetting);
        SettingMessageActivity settings = next(SettingMessageActivity.class).get();
        click(settings, R.id.mPasswordLayout);
        ResetPWDActivity change = next(ResetPWDActivity.class).get();
        type(change, R.id.mPasswordOne, "pw1");
        type(change, R.id.mPasswordTwo, "pw2");
        click(change, R.id.mNextStep);
        started(LoginActivity.class);
        assertEquals("pw2", AccountsData.stored(backend, user.getString("id")).getString("password"));
        assertTrue(change.isFinishing());
    }

    /**
     * Terms and about are both AllAgreementActivity, told apart by title and by a WebView URL
     * ending in ?type=register or ?type=aboutus; the settings screen stays clickable while they
     * are open.
     */
    @Test
    public void settingsOpensTermsAndAboutPagesAndHelpKeepsTheFeedback() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        AccountsData.login(user);
        SettingMessageActivity settings = open(SettingMessageActivity.class, new Intent(app(), SettingMessageActivity.class)).get();
        click(settings, R.id.mServiceLayout);
        AllAgreementActivity terms = next(AllAgreementActivity.class).get();
        assertEquals("服务条款与隐私政策", text(terms, R.id.mTitle));
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith("?type=register"));
        click(settings, R.id.mUsLayout);
        AllAgreementActivity about = next(AllAgreementActivity.class).get();
        assertEquals("关于我们", text(about, R.id.mTitle));
        assertTrue(shadowOf((WebView) about.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith("?type=aboutus"));

        click(settings, R.id.mHelpLayout);
        UserHelpActivity help = next(UserHelpActivity.class).get();
        type(help, R.id.mContactType, "qq 10001");
        type(help, R.id.mContentTxt, "找不到发布入口");
        // The seven characters typed give 7/50, so the counter counts characters (7) rather than
        // UTF-8 bytes (21), against a limit of 50.
        assertEquals("7/50", text(help, R.id.mTxtLength));
        click(help, R.id.mNextStep);
        waitFor(help::isFinishing);
        synchronized (backend.store) {
            // Exactly one matching feedback row is expected, so a duplicate submit would fail the
            // test.
            assertEquals(1, backend.store.table("feedback").where(f -> user.getString("id").equals(f.getString("user_id"))
                    && "找不到发布入口".equals(f.getString("content")) && "qq 10001".equals(f.getString("contact_way"))).size());
        }
    }

    @Test
    public void clearCacheShowsTheCacheSizeAndEmptiesTheCache() throws Exception {
        // A 3000-byte file in the app's cache dir gives the clear-cache dialog something to size
        // and delete; its prompt must end in KB, and confirming must delete the file and close the
        // dialog.
        File cached = new File(app().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SettingMessageActivity settings = open(SettingMessageActivity.class, new Intent(app(), SettingMessageActivity.class)).get();
        click(settings, R.id.mClearLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String prompt = ((TextView) dialog.findViewById(R.id.mContent)).getText().toString();
        assertTrue(prompt, prompt.startsWith("是否清楚缓存") && prompt.endsWith("KB"));
        dialog.findViewById(R.id.mConfirmBtn).performClick();
        assertFalse(cached.exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutUploadsAnEmptyDeviceCodeLeavesTheImClearsTheUserAndOpensLogin() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        AccountsData.login(user);
        // The IM client is logged in with the account's im_id, an empty password and callbacks
        // that do nothing, so logout has a current IM user to clear.
        EMClient.getInstance().login(user.getString("im_id"), "", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        JSONObject stored = AccountsData.stored(backend, user.getString("id"));
        // A non-empty device code is planted on the stored row so that its reset to an empty
        // string shows the logout upload happened.
        stored.put("devicecode", "jpush-1");
        MenuActivity menu = mine();
        click(menu, R.id.mMineSetting);
        SettingMessageActivity settings = next(SettingMessageActivity.class).get();
        click(settings, R.id.mOutApp);
        // The local user, the IM user and both open screens are checked right after the click,
        // while the device-code upload is polled for last.
        started(LoginActivity.class);
        assertTrue(TextUtils.isEmpty(userLogin().getUserId()));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(menu.isFinishing() && settings.isFinishing());
        waitFor(() -> "".equals(stored.getString("devicecode")));
    }

    @Test
    public void ownHomePageShowsTheProfileAndTheReceivedCommentsTenAtATime() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        JSONObject author = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        synchronized (backend.store) {
            // Twelve comments for this user, all scored 4, written by a second user; the day digit
            // i % 9 + 1 stays between 1 and 9, so each time string keeps its fixed width.
            for (int i = 1; i <= 12; i++) {
                JSONObject c = new JSONObject();
                c.put("replay_user_id", user.getString("id"));
                c.put("author_id", author.getString("id"));
                c.put("content", "第" + i + "条评论");
                c.put("score", "4");
                c.put("tags", "准时,热情");
                c.put("creat_time", "2024-01-0" + (i % 9 + 1) + " 10:00:00");
                backend.store.table("comments").insert(c);
            }
        }
        AccountsData.login(user);
        click(mine(), R.id.mMineHome);
        UserHomeActivity home = next(UserHomeActivity.class).get();
        ListView comments = (ListView) home.findViewById(R.id.jxListView);
        // The first page holds 10 comments, and the adapter count of 11 includes the footer row at
        // position 10.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 11);
        assertEquals(user.getString("nick_name"), text(home, R.id.mUserName));
        assertEquals("我收到的评论", text(home, R.id.mCommentCount));
        // Twelve scores of 4 average to 4.0, and mEditUserInfo is visible because this is the
        // logged-in user's own page.
        assertEquals("4.0", text(home, R.id.mStarScore));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mEditUserInfo).getVisibility());

        View footer = comments.getAdapter().getView(10, null, comments);
        footer.findViewById(R.id.mFooterTxt).performClick();
        // Clicking the footer's text loads the remaining 2 comments: 12 rows plus the footer gives
        // 13.
        waitFor(() -> comments.getAdapter().getCount() == 13);
    }

    @Test
    public void editProfileSavesTheFieldsAndAvatarAndTheHomePageReloads() throws Exception {
        String mobile = AccountsData.mobile();
        JSONObject user = AccountsData.user(backend, mobile, "pw1");
        AccountsData.login(user);
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(app(), UserHomeActivity.class).putExtra("user_id", user.getString("id"))).get();
        waitFor(() -> user.getString("nick_name").equals(text(home, R.id.mUserName)));
        click(home, R.id.mEditUserInfo);
        EditUserInfoActivity edit = next(EditUserInfoActivity.class).get();
        // The edit page loads the profile before fields are typed, so the phone row is waited for;
        // the +86- prefix is what users made by AccountsData.user are expected to show.
        waitFor(() -> ("+86-" + mobile).equals(text(edit, R.id.mUserPhone)));

        type(edit, R.id.mNickName, "新名字");
        type(edit, R.id.mEmailAddress, "wang@mail.example");
        type(edit, R.id.mRealName, "王大明");
        type(edit, R.id.mBirthday, "1990-01-02");
        type(edit, R.id.mAddress, "上海");
        click(edit, R.id.mSexSelect);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("女", text(edit, R.id.mUserSex));
        click(edit, R.id.mAvatarLayout);
        pick(edit, AccountsData.picture("edit-" + mobile));
        click(edit, R.id.mSaveBtn);
        waitFor(edit::isFinishing);

        JSONObject stored = AccountsData.stored(backend, user.getString("id"));
        // birdthday and adress_city are the stored row's field names as they stand; ic_name is
        // also checked in the local user info from CustomerUtil.
        assertEquals(Arrays.asList("新名字", "wang@mail.example", "王大明", "f", "1990-01-02", "上海"), Arrays.asList(
                stored.getString("nick_name"), stored.getString("email"), stored.getString("ic_name"),
                stored.getString("sex"), stored.getString("birdthday"), stored.getString("adress_city")));
        assertEquals("王大明", CustomerUtil.getUserInfo(app()).getIc_name());
        assertTrue(stored.getString("pic").startsWith("http://"));
        // The home page left open under the edit screen must reload and show the new nickname once
        // editing ends.
        waitFor(() -> "新名字".equals(text(home, R.id.mUserName)));
    }

    @Test
    public void realNameCheckFromTheMinePanelVerifiesTheUserAndThenShowsTheLockedForm() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        AccountsData.login(user);
        // For an unverified user autoChecked returns false, and an IdentifyIDActivity start is
        // expected to be pending straight after it.
        assertFalse(AppUtils.autoChecked());
        started(IdentifyIDActivity.class);

        MenuActivity menu = mine();
        click(menu, R.id.mMineIdentify);
        Intent sent = started(IdentifyIDActivity.class);
        // From the mine panel is_home is false and checked_state carries is_author 0, which hides
        // mTxtBtn, the opposite of the sign-up path.
        assertFalse(sent.getBooleanExtra("is_home", true));
        assertEquals("0", ((IdentifyBean) sent.getParcelableExtra("checked_state")).getIs_author());
        IdentifyIDActivity check = open(IdentifyIDActivity.class, sent).get();
        assertEquals(View.GONE, check.findViewById(R.id.mTxtBtn).getVisibility());
        fillIdCheck(check, "李四", "P7654321");
        click(check, R.id.mNextStep);
        waitFor(check::isFinishing);
        assertEquals("用户认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AccountsData.stored(backend, user.getString("id")).getString("is_author"));

        // Once verified, the same row opens the form filled with the stored name and a disabled
        // next button, and autoChecked turns true.
        click(menu, R.id.mMineIdentify);
        IdentifyIDActivity again = next(IdentifyIDActivity.class).get();
        assertEquals("李四", text(again, R.id.mUserName));
        assertFalse(again.findViewById(R.id.mNextStep).isEnabled());
        assertTrue(AppUtils.autoChecked());
    }

    @Test
    public void completeProfileRowUploadsTheAvatarAndSavesTheName() throws Exception {
        String mobile = AccountsData.mobile();
        JSONObject user = AccountsData.user(backend, mobile, "pw1");
        AccountsData.login(user);
        click(mine(), R.id.mMineProfile);
        RegisterActivity3 profile = next(RegisterActivity3.class).get();
        assertEquals(user.getString("nick_name"), text(profile, R.id.userNickname));
        click(profile, R.id.regist_upload_avatar);
        String picture = AccountsData.picture("profile-" + mobile);
        pick(profile, picture);
        // The upload is found by its bytes: the picture AccountsData made is expected to hold
        // "picture profile-" plus the number, and the one-element array lets the lambda hand the
        // matching upload name out.
        byte[] sent = ("picture profile-" + mobile).getBytes(StandardCharsets.UTF_8);
        String[] uploaded = new String[1];
        waitFor(() -> {
            synchronized (backend.store) {
                // If several uploads match, the last one visited is kept.
                backend.store.uploads.forEach((name, f) -> uploaded[0] = Arrays.equals(f, sent) ? name : uploaded[0]);
                return uploaded[0] != null;
            }
        });
        // The local user info must point its pic at that upload before the name is saved.
        waitFor(() -> CustomerUtil.getUserInfo(app()).getPic().endsWith("/uploads/" + uploaded[0]));
        type(profile, R.id.userNickname, "阿明");
        // Saving must show 已保存, finish the screen and update both the local and the stored
        // nickname.
        click(profile, R.id.regist_button);
        waitFor(profile::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("阿明", CustomerUtil.getUserInfo(app()).getNick_name());
        assertEquals("阿明", AccountsData.stored(backend, user.getString("id")).getString("nick_name"));
    }
}
