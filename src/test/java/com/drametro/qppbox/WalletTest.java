/*
 * Exercises the wallet end to end against the test backend. Balances and records seeded through
 * WalletData show on MyWalletActivity and BillDetailActivity, and records arrive fifteen to a
 * page. A withdrawal account is created through a four-screen chain and then used for a
 * withdrawal, a withdrawal over the balance is refused, and points from daily login and sharing
 * reach the points screens. Screens opened for a result are unwound with returnTo in reverse order
 * of opening, and values loaded from the backend are awaited with waitFor before they are read.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.uui.AccountTypeActivity;
import com.drametro.qppbox.uui.AllAgreementActivity;
import com.drametro.qppbox.uui.ApplyGetMoneyActivity;
import com.drametro.qppbox.uui.BalanceWayActivity;
import com.drametro.qppbox.uui.BankListActivity;
import com.drametro.qppbox.uui.BillDetailActivity;
import com.drametro.qppbox.uui.BounsListActivity;
import com.drametro.qppbox.uui.BounsPointActivity;
import com.drametro.qppbox.uui.CreateMoneyAccountActivity;
import com.drametro.qppbox.uui.MyWalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.drametro.qppbox.WalletData.click;
import static com.drametro.qppbox.WalletData.clickRow;
import static com.drametro.qppbox.WalletData.orderMoney;
import static com.drametro.qppbox.WalletData.returnTo;
import static com.drametro.qppbox.WalletData.row;
import static com.drametro.qppbox.WalletData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Wallet, its records, withdrawal accounts and withdrawal, points: from the 我的 panel. */
public class WalletTest extends AppTestBase {

    /**
     * Opens the main menu, switches to the 我的 tab, clicks the given row there and returns the
     * screen that row started. The tab is clicked first so the row is on the shown panel.
     */
    private static <T extends android.app.Activity> T openMine(int rowId, Class<T> cls) throws Exception {
        MenuActivity menu = launch(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).get();
        click(menu, R.id.mTabMine);
        click(menu, rowId);
        return follow(menu, cls);
    }

    @Test
    public void walletShowsBalanceAndTotalAndItsRecordsNewestFirst() throws Exception {
        String uid = WalletData.login(backend);
        orderMoney(backend, uid, "100.00", "空箱订单收入");
        orderMoney(backend, uid, "-97.99", "代购订单支付");
        MyWalletActivity wallet = openMine(R.id.mMineWallet, MyWalletActivity.class);
        // The balance is 100.00 - 97.99 = 2.01, while the total reads 100.0, so the total counts
        // the income only, not the net.
        waitFor(() -> "2.01".equals(text(wallet, R.id.mMoneyCount)));
        assertEquals("总金额100.0元", text(wallet, R.id.mTotalMoney));

        click(wallet, R.id.mMoneyDetail);
        BillDetailActivity bills = follow(wallet, BillDetailActivity.class);
        JXListView list = (JXListView) bills.findViewById(R.id.jxListView);
        waitFor(() -> list.getAdapter() != null);
        // Row 0 is the list's header, so row 1 is the newest record: the payment seeded second
        // comes before the income seeded first.
        assertEquals("代购订单支付", text(row(list, 1), R.id.mBillContent));
        assertEquals("-97.99", text(row(list, 1), R.id.mBillMoney));
        // Income rows get a "+" sign in front of the stored amount.
        assertEquals("+100.00", text(row(list, 2), R.id.mBillMoney));
    }

    @Test
    public void recordsComeFifteenAPageAndTheLastShortPageEndsLoadMore() throws Exception {
        String uid = WalletData.login(backend);
        // 17 records is two more than one page of 15.
        for (int i = 1; i <= 17; i++) {
            orderMoney(backend, uid, "1.00", "收入" + i);
        }
        BillDetailActivity bills = launch(BillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)).get();
        JXListView list = (JXListView) bills.findViewById(R.id.jxListView);
        waitFor(() -> list.getAdapter() != null);
        // The first 15 records sit between one header row and one footer row, hence 15 + 2.
        assertEquals(15 + 2, list.getAdapter().getCount());
        View footer = row(list, list.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.util_footer_content).getVisibility());

        // Clicking the footer asks for the next page. The wait ends when the last two records have
        // joined: 17 records plus the same two extra rows.
        click(footer);
        waitFor(() -> list.getAdapter().getCount() == 17 + 2);
        // Row 17 is the last record and also the oldest, since 收入1 was seeded first, which
        // confirms newest-first order across pages.
        assertEquals("收入1", text(row(list, 17), R.id.mBillContent));
        // The second page holds 2 records, fewer than 15, which hides the footer's load-more
        // content.
        assertEquals(View.GONE, footer.findViewById(R.id.util_footer_content).getVisibility());
    }

    @Test
    public void withdrawToANewBankCardTakesTheMoneyFromTheBalance() throws Exception {
        String uid = WalletData.login(backend);
        orderMoney(backend, uid, "50.00", "空箱订单收入");
        MyWalletActivity wallet = openMine(R.id.mMineWallet, MyWalletActivity.class);
        // The wallet shows 50.0 while the withdrawal form below shows 50.00, so the two screens
        // format the same balance differently.
        waitFor(() -> "50.0".equals(text(wallet, R.id.mMoneyCount)));
        click(wallet, R.id.mGetMoney);
        ApplyGetMoneyActivity apply = follow(wallet, ApplyGetMoneyActivity.class);
        assertEquals("50.00", text(apply, R.id.mGetMoney));

        // a new account: 添加提现账户 -> type 银行卡 -> bank
        click(apply, R.id.mAccountLayout);
        BalanceWayActivity ways = follow(apply, BalanceWayActivity.class);
        click(ways, R.id.mCreateAccount);
        CreateMoneyAccountActivity create = follow(ways, CreateMoneyAccountActivity.class);
        click(create, R.id.mTypeLayout);
        AccountTypeActivity type = follow(create, AccountTypeActivity.class);
        click(type, R.id.mBankCardLayout);
        BankListActivity banks = follow(type, BankListActivity.class);
        ListView bankList = (ListView) banks.findViewById(R.id.myListView);
        waitFor(() -> bankList.getAdapter() != null);
        clickRow(bankList, 1);
        // Results are handed back innermost first: the bank list returns to the type chooser, and
        // the type chooser returns to the account form, which then shows the chosen bank.
        returnTo(type, banks);
        returnTo(create, type);
        assertEquals("中国建设银行", text(create, R.id.mTypeName));
        ((EditText) create.findViewById(R.id.mAccountName)).setText("张三");
        ((EditText) create.findViewById(R.id.mAccountNum)).setText("6217000012345678");
        click(create, R.id.mNextStep);
        waitFor(create::isFinishing);

        // the account list reloads with it; picking it fills the form
        ListView accounts = (ListView) ways.findViewById(R.id.mBalanceWayList);
        waitFor(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 1);
        // The row label uses the last four digits of the number entered, 5678.
        assertEquals("尾号5678储蓄卡", text(row(accounts, 0), R.id.mBankNum));
        clickRow(accounts, 0);
        // Picking the account finishes the list, and its result goes back to the withdrawal form,
        // which then shows the bank and the holder's name.
        returnTo(apply, ways);
        assertEquals("中国建设银行 张三", text(apply, R.id.mAccountName));

        ((EditText) apply.findViewById(R.id.mMoney)).setText("30");
        // Withdrawing 30 of 50 must leave 20.00 on the backend and exactly one withdrawal row for
        // this user, holding 30.00.
        click(apply, R.id.mGetApply);
        waitFor(apply::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", WalletData.user(backend, uid).getString("money"));
        // Filtering by this user's id limits the count to withdrawals made in this test.
        List<JSONObject> done = backend.store.table("withdrawals").where(w -> uid.equals(w.getString("user_id")));
        assertEquals(1, done.size());
        assertEquals("30.00", done.get(0).getString("money"));
    }

    @Test
    public void withdrawalNeedsAnAccountAndIsRefusedOverTheBalance() throws Exception {
        String uid = WalletData.login(backend);
        orderMoney(backend, uid, "10.00", "空箱订单收入");
        // An account of type ali is created directly on the backend, so this test needs none of
        // the account creation screens.
        WalletData.post(backend, "user/addPersonWithdraw_cash", "user_id", uid, "type", "ali",
                "ic_name", "张三", "ic_number", "zs@example.com", "bank_id", "0");
        // The form is launched on its own, with the balance given as the "balance" extra rather
        // than through the wallet.
        ApplyGetMoneyActivity apply = launch(ApplyGetMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyGetMoneyActivity.class)
                        .putExtra("balance", "10.00")).get();
        ((EditText) apply.findViewById(R.id.mMoney)).setText("10.01");
        // 10.01 is one cent over the balance, but the missing account is reported first.
        click(apply, R.id.mGetApply);
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());

        click(apply, R.id.mAccountLayout);
        BalanceWayActivity ways = follow(apply, BalanceWayActivity.class);
        ListView accounts = (ListView) ways.findViewById(R.id.mBalanceWayList);
        waitFor(() -> accounts.getAdapter() != null);
        clickRow(accounts, 0);
        returnTo(apply, ways);
        assertEquals("支付宝 张三", text(apply, R.id.mAccountName));
        // With an account picked, the same 10.01 is submitted and refused. The form still
        // finishes, yet the balance stays 10.00 and no withdrawal row is written.
        click(apply, R.id.mGetApply);
        waitFor(apply::isFinishing);
        assertEquals("提现金额超出可用余额", ShadowToast.getTextOfLatestToast());
        assertEquals("10.00", WalletData.user(backend, uid).getString("money"));
        assertTrue(backend.store.table("withdrawals").where(w -> uid.equals(w.getString("user_id"))).isEmpty());
    }

    @Test
    public void dailyLoginAndSharingEarnPointsShownOnThePointsScreens() throws Exception {
        String uid = WalletData.login(backend);
        // The share is credited before the menu starts, so the daily login comes after it.
        WalletData.post(backend, "common/addscoreBy_share", "user_id", uid);
        // the main screen's start with a stored user reports the day's login
        MenuActivity menu = launch(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).get();
        // Daily login is worth 5 and sharing 2, so the integral reaches 5 + 2 = 7 once the menu
        // has reported the login.
        waitFor(() -> WalletData.user(backend, uid).getIntValue("integral") == 7);
        click(menu, R.id.mTabMine);
        click(menu, R.id.mMinePoints);
        BounsPointActivity shown = follow(menu, BounsPointActivity.class);
        waitFor(() -> "7".equals(text(shown, R.id.mBoundsNum)));
        // The count must be drawn in a typeface other than the default one.
        Typeface font = ((TextView) shown.findViewById(R.id.mBoundsNum)).getTypeface();
        assertNotNull(font);
        assertNotEquals(Typeface.DEFAULT, font);
        ListView preview = (ListView) shown.findViewById(R.id.myListView);
        waitFor(() -> preview.getAdapter() != null);
        // The preview holds both records, newest first: the login, credited after the share, is
        // row 0.
        assertEquals(2, preview.getAdapter().getCount());
        assertEquals("每日登录", text(row(preview, 0), R.id.mBoundsContent));
        assertEquals("+5", text(row(preview, 0), R.id.mBoundsScore));
        assertEquals("+2", text(row(preview, 1), R.id.mBoundsScore));

        click(shown, R.id.mBoundsLayout);
        BounsListActivity all = follow(shown, BounsListActivity.class);
        JXListView list = (JXListView) all.findViewById(R.id.jxListView);
        waitFor(() -> list.getAdapter() != null);
        // In the full list, row 0 is the header and row 1 the login, so the share is row 2.
        assertEquals("分享", text(row(list, 2), R.id.mBoundsContent));

        // The rules button opens the agreement screen with type "score" and its title passed as
        // extras.
        click(shown, R.id.mTxtBtn);
        AllAgreementActivity rules = follow(shown, AllAgreementActivity.class);
        assertEquals("score", rules.getIntent().getStringExtra("type"));
        assertEquals("积分规则", rules.getIntent().getStringExtra("title_name"));
    }
}
