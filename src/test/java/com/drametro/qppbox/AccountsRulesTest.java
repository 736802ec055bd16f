/*
 * Drives the account screens under Robolectric against a backend whose users are made through
 * AccountsData, checking refusal paths rather than successful ones. Each test registers its own
 * phone numbers, opens an activity through the base class's open, fills fields with type and
 * click, and then asserts on the latest toast, the latest dialog, the saved login preferences or
 * the activity started next. Server replies are asynchronous, so assertions that depend on them
 * wait with waitFor first.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.itravel.ui.login.RegisterActivity1;
import com.drametro.qppbox.uui.IdentifyIDActivity;
import com.drametro.qppbox.uui.UserHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: failed logins, refused sign-ups, the registration-mode skip, other users' pages. */
public class AccountsRulesTest extends AccountsTestBase {

    @Test
    public void loginShowsTheServersMessageAndClosesTheProgressForAWrongPasswordCountryCodeOrAnUnknownPhone() throws Exception {
        // Registered with password right1, so each failure below differs from this account in one
        // field at a time.
        String mobile = AccountsData.mobile();
        AccountsData.user(backend, mobile, "right1");
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class)).get();
        type(login, R.id.mPhoneNum, mobile);
        type(login, R.id.mPassword, "wrong1");
        click(login, R.id.mLoginBtn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused login the progress dialog must be closed, not only the toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Same phone and now the right password, but the code field is set to a country code other
        // than the 86 used at registration.
        type(login, R.id.mPassword, "right1");
        ((TextView) login.findViewById(R.id.mCode)).setText("+852");
        click(login, R.id.mLoginBtn);
        waitFor(() -> "国家区号与注册时不符".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.mCode)).setText("+86");

        // A fresh number that was never registered; the code field was set back to +86 so only the
        // phone differs.
        type(login, R.id.mPhoneNum, AccountsData.mobile());
        click(login, R.id.mLoginBtn);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no password the screen refuses locally: the field error is set, no user id is
        // stored and the activity stays open.
        type(login, R.id.mPassword, "");
        click(login, R.id.mLoginBtn);
        assertEquals(login.getString(R.string.login_password_empty), ((EditText) login.findViewById(R.id.mPassword)).getError().toString());
        assertTrue(TextUtils.isEmpty(userLogin().getUserId()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpRefusesAWrongSmsCodeAndAPhoneAlreadyRegistered() throws Exception {
        String taken = AccountsData.mobile();
        AccountsData.user(backend, taken, "pw1");
        RegisterActivity1 register = open(RegisterActivity1.class, new Intent(app(), RegisterActivity1.class)
                .putExtra("is_register", true).putExtra("ym_id", "").putExtra("nick_name", "").putExtra("user_avatar", "")).get();
        type(register, R.id.mPasswordOne, "pw2");
        type(register, R.id.mPasswordTwo, "pw2");

        String fresh = AccountsData.mobile();
        type(register, R.id.mPhoneNum, fresh);
        click(register, R.id.mGetCheckCode);
        // Types whichever of 0000 and 1111 was not the last code sent, so the code is wrong
        // whatever the SDK produced.
        type(register, R.id.mCheckCode, "0000".equals(SMSSDK.lastCode(fresh)) ? "1111" : "0000");
        click(register, R.id.mNextStep);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code must stop before the backend, so no user exists for the fresh number.
        assertNull(byMobile(fresh));

        type(register, R.id.mPhoneNum, taken);
        click(register, R.id.mGetCheckCode);
        // This time the code is right, so the refusal has to come from the server because the
        // phone is already taken.
        type(register, R.id.mCheckCode, SMSSDK.lastCode(taken));
        click(register, R.id.mNextStep);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aGuestsMineRowsOpenTheLoginScreen() throws Exception {
        MenuActivity menu = open(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        click(menu, R.id.mTabMine);
        // Without a login, each of the four rows must start the login screen instead of its own
        // page.
        for (int row : new int[]{R.id.mMineHome, R.id.mMineIdentify, R.id.mMineSetting, R.id.mMineProfile}) {
            click(menu, row);
            started(LoginActivity.class);
        }
    }

    @Test
    public void theIdCheckCanBeSkippedInRegistrationModeForTheLoginScreen() throws Exception {
        JSONObject user = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        userLogin().setUserId(user.getString("id"));
        IdentifyIDActivity check = open(IdentifyIDActivity.class, new Intent(app(), IdentifyIDActivity.class)
                .putExtra("is_home", true)).get();
        // is_home true puts the ID check in registration mode, where mTxtBtn skips to the login
        // screen and closes the check.
        click(check, R.id.mTxtBtn);
        started(LoginActivity.class);
        assertTrue(check.isFinishing());
    }

    @Test
    public void anotherUsersHomePageHidesEditingAndShowsTheirBadges() throws Exception {
        JSONObject me = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        JSONObject other = AccountsData.user(backend, AccountsData.mobile(), "pw1");
        synchronized (backend.store) {
            // Marks the other user as verified so the badge on their page has something to show.
            AccountsData.stored(backend, other.getString("id")).put("is_author", "1");
        }
        AccountsData.login(me);
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(app(), UserHomeActivity.class).putExtra("user_id", other.getString("id"))).get();
        // The label takes the TA form only on someone else's page; waiting for it also waits for
        // the page's data to load.
        waitFor(() -> "TA收到的评论".equals(text(home, R.id.mCommentCount)));
        assertEquals(other.getString("nick_name"), text(home, R.id.mUserName));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.mEditUserInfo).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mIDImg).getVisibility());
        click(home, R.id.mCommentLayout);
        // The other user has no comments, so opening them shows the empty-list toast.
        assertEquals("您还没有收到评论！", ShadowToast.getTextOfLatestToast());
    }
}
