/*
 * Runs the app's order flows (box orders and errand orders) end to end under Robolectric and
 * checks both the screens and the rows they leave in backend.store. Each test first builds users,
 * listings and orders by posting forms through api(), then writes a login into shared preferences,
 * and only then opens screens, because a screen loads its data when it is created. Screens are
 * opened with open() or next() and driven with click(), and waitFor() stands in for the async
 * loads. Every controller is kept in the screens list and destroyed after the test, and the static
 * phones counter keeps registered mobiles distinct.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.ui.login.LogisticsCompanyActivity;
import com.drametro.qppbox.uui.BoxGoodsReceivedActivity;
import com.drametro.qppbox.uui.CancelOrderReasonActivity;
import com.drametro.qppbox.uui.EnsureOrderActivity;
import com.drametro.qppbox.uui.FillLogisticsActivity;
import com.drametro.qppbox.uui.LogisticsDetailActivity;
import com.drametro.qppbox.uui.MaxEnsureActivity;
import com.drametro.qppbox.uui.MaxLogisticsActivity;
import com.drametro.qppbox.uui.MaxPayActivity;
import com.drametro.qppbox.uui.MyBuyActivity;
import com.drametro.qppbox.uui.MyPublishActivity;
import com.drametro.qppbox.uui.MySellActivity;
import com.drametro.qppbox.uui.OrderTransportingActivity;
import com.drametro.qppbox.uui.PayOrderActivity;
import com.drametro.qppbox.uui.PublishCommentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders end to end: my orders, confirm, cancel, pay from the wallet, ship, track, receive, refund, rate. */
public class OrdersTest extends AppTestBase {
    /**
     * Leave time for deals that have already left. The tests pair it with the received screen
     * offering confirm-receipt and with the tracking and rating screens.
     */
    private static final String PAST = "2020-01-01 10:00:00";
    /**
     * Leave time for deals that have not left yet. The tests pair it with the refund label on the
     * received screen, and it is also every deal's expiry and end-of-receiving time.
     */
    private static final String FUTURE = "2099-01-01 10:00:00";
    /**
     * Static, so its value keeps rising across every test in the class; user() adds it to a clock
     * reading so two registrations in the same microsecond still get different mobiles.
     */
    private static int phones;

    // ---- jobs ----

    @Test
    public void myOrdersFromMineListEachKindAndStateAndARowOpensItsScreen() throws Exception {
        // Both deals share the same two users, so this buyer's screens list one box order and one
        // errand order.
        Deal box = boxDeal(FUTURE);
        // The errand reuses the box deal's buyer as needer and its seller as helper.
        Deal max = errandDeal(box.buyer, box.seller);
        login(box.buyer);
        MenuActivity menu = open(MenuActivity.class, new Intent(app(), MenuActivity.class));
        click(menu.findViewById(R.id.mTabMine));
        click(menu.findViewById(R.id.mMinePublish));
        MyPublishActivity publish = next(menu, MyPublishActivity.class);
        click(publish.findViewById(R.id.mBuyLayout));
        MyBuyActivity buy = next(publish, MyBuyActivity.class);

        // Confirming rows start their screen from MyBuyActivity itself, so that screen is the
        // starter. A box row opens EnsureOrderActivity on the buyer side.
        Intent next = openRow(buy, "confirming", "box", buy);
        assertEquals(EnsureOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(box.order, next.getStringExtra("order_id"));
        assertTrue(next.getBooleanExtra("is_buy", false));

        // Switches the list fragments from box orders to errand ("purchase") orders.
        click(buy.findViewById(R.id.mPurchasing));
        next = openRow(buy, "confirming", "purchase", buy);
        assertEquals(MaxEnsureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(max.order, next.getStringExtra("order_id"));
        // The needer side is sent is_buyer 0; the helper test further down opens the same screen
        // with 1.
        assertEquals(0, next.getIntExtra("is_buyer", -1));

        // This call moves the errand from confirming to paying, so its row now appears under the
        // paying tab and the confirming list empties.
        api("order/query_shooping_order", "good_id", max.item, "order_id", max.order);
        next = openRow(buy, "paying", "purchase", buy);
        assertEquals(MaxPayActivity.class.getName(), next.getComponent().getClassName());
        ((TabLayout) buy.findViewById(R.id.mTab)).getTabAt(0).select();
        // Going back to the confirming tab after the state change, the errand list reloads and
        // must now be empty.
        ListView confirming = list(buy, "confirming", "purchase");
        waitFor(() -> rows(confirming) == 0);
    }

    @Test
    public void boxOwnerSetsThePriceAndTheOrderAwaitsPayment() throws Exception {
        // A fresh box deal has a 2 kg parcel, so the total is twice the unit price typed by the
        // box owner.
        Deal d = boxDeal(FUTURE);
        login(d.seller);
        MySellActivity sell = open(MySellActivity.class, new Intent(app(), MySellActivity.class));
        // From the sell side the row intent carries is_buy false, which makes EnsureOrderActivity
        // act for the box owner.
        Intent next = openRow(sell, "confirming", "box", sell);
        assertFalse(next.getBooleanExtra("is_buy", true));
        EnsureOrderActivity ensure = open(EnsureOrderActivity.class, next);
        // The weight only shows once the order detail has arrived, so the price is typed into a
        // loaded form.
        waitFor(() -> "2".equals(text(ensure, R.id.mGoodsWeight)));
        ((EditText) ensure.findViewById(R.id.mGoodsPrice)).setText("12.5");
        // Typing 12.5 updates the total at once without a request: 12.5 × 2 kg = 25.0.
        assertEquals("￥25.0", text(ensure, R.id.mTotalMoney));
        click(ensure.findViewById(R.id.mEnsureOrder));
        waitFor(ensure::isFinishing);
        assertTrue(ShadowToast.showedToast("订单确认成功"));
        ListView confirming = list(sell, "confirming", "box");
        waitFor(() -> rows(confirming) == 0);
        // The stored total matches the on-screen figure, 25.0, and the state has moved on to
        // paying.
        assertEquals("paying", order(d).getString("state"));
        assertEquals("25.0", order(d).getString("total_price"));
        Intent paying = openRow(sell, "paying", "box", sell);
        // A paying row opened by the box owner carries sell_pay true.
        assertTrue(paying.getBooleanExtra("sell_pay", false));
    }

    @Test
    public void errandNeederConfirmsTheHelpersOfferAndIsSentToPayment() throws Exception {
        // Two fresh users, so nothing from other deals shows on these screens.
        Deal d = errandDeal(user(), user());
        login(d.buyer);
        // is_buyer 0 opens the needer's view of the errand.
        MaxEnsureActivity ensure = open(MaxEnsureActivity.class, new Intent(app(), MaxEnsureActivity.class)
                .putExtra("order_id", d.order).putExtra("is_buyer", 0));
        // Waits for the item name from the errand listing, meaning the order has loaded before
        // confirm is tapped.
        waitFor(() -> "保温杯".equals(text(ensure, R.id.mGoodsName)));
        click(ensure.findViewById(R.id.mEnsureOrder));
        waitFor(ensure::isFinishing);
        // Confirming finishes this screen and starts payment for the same order id.
        Intent pay = shadowOf(ensure).getNextStartedActivity();
        assertEquals(MaxPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(d.order, pay.getStringExtra("order_id"));
        assertEquals("paying", errand(d).getString("state"));
    }

    @Test
    public void cancellingABoxOrderWithAReasonEndsItForBothSides() throws Exception {
        Deal d = boxDeal(FUTURE);
        login(d.buyer);
        MyBuyActivity buy = open(MyBuyActivity.class, new Intent(app(), MyBuyActivity.class));
        EnsureOrderActivity ensure = open(EnsureOrderActivity.class, openRow(buy, "confirming", "box", buy));
        // Waits for the detail title and the order number, so cancel acts on a loaded order.
        waitFor(() -> "订单详情".equals(text(ensure, R.id.mTitle)) && !text(ensure, R.id.mOrderNum).isEmpty());
        click(ensure.findViewById(R.id.mCancelOrder));
        CancelOrderReasonActivity cancel = next(ensure, CancelOrderReasonActivity.class);
        // Tapping the reason field shows an AlertDialog with a list; the wait below needs it
        // showing and with its list view built.
        click(cancel.findViewById(R.id.mReasonSelect));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The first cancel reason is read straight from the API, so the test holds for whatever
        // reason list the backend serves.
        String first = api("order/getOrder_CancleList", "type", "cancle").getJSONArray("data").getJSONObject(0)
                .getString("content");
        // Picking position 0 must copy that same reason text into the short-reason field.
        reasons.getListView().performItemClick(null, 0, 0);
        assertEquals(first, text(cancel, R.id.mSimpleReason));
        ((EditText) cancel.findViewById(R.id.mReasonDetail)).setText("行程有变");
        click(cancel.findViewById(R.id.mNextStep));
        // Submitting finishes the reason screen; the buyer's confirming list is then reloaded and
        // must be empty.
        waitFor(cancel::isFinishing);
        ListView confirming = list(buy, "confirming", "box");
        waitFor(() -> rows(confirming) == 0);
        JSONObject o = order(d);
        // A cancel does not get a state of its own: it ends the order as completed and sets
        // cancle_return to cancel, keeping both reason fields.
        assertEquals("completed", o.getString("state"));
        assertEquals("cancel", o.getString("cancle_return"));
        assertEquals(first, o.getString("simple_reson"));
        assertEquals("行程有变", o.getString("detail_reson"));
        // The other side, the box owner, receives a push made of a fixed prefix followed by the
        // chosen reason.
        assertEquals("对方已取消订单：" + first, lastPush(d.seller));
    }

    @Test
    public void payingABoxOrderFromTheWalletTakesTheTotalAndOpensReceipt() throws Exception {
        Deal d = boxDeal(FUTURE);
        // Confirming at 10 a kg on a 2 kg parcel gives a total of 20.0.
        confirm(d, "10");
        // 30.00 in the wallet covers the 20.0 total, leaving 10.00 after payment.
        money(d.buyer, "30.00");
        login(d.buyer);
        MyBuyActivity buy = open(MyBuyActivity.class, new Intent(app(), MyBuyActivity.class));
        Intent next = openRow(buy, "paying", "box", buy);
        // A paying box row opened by the buyer goes to PayOrderActivity.
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        PayOrderActivity pay = open(PayOrderActivity.class, next);
        // Waiting for the total shows that the order detail has loaded before pay is tapped.
        waitFor(() -> "￥20.0".equals(text(pay, R.id.mTotalMoney)));
        click(pay.findViewById(R.id.mPayBtn));
        waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        // A successful wallet payment finishes the pay screen and starts the received screen.
        Intent received = shadowOf(pay).getNextStartedActivity();
        assertEquals(BoxGoodsReceivedActivity.class.getName(), received.getComponent().getClassName());
        assertEquals("10.00", user(d.buyer).getString("money"));
        assertEquals("payed", order(d).getString("state"));
        ListView paying = list(buy, "paying", "box");
        waitFor(() -> rows(paying) == 0);
    }

    @Test
    public void payingAnErrandFromTheWalletOpensItsTracking() throws Exception {
        Deal d = errandDeal(user(), user());
        // Moves the errand to paying without going through the confirm screen.
        api("order/query_shooping_order", "good_id", d.item, "order_id", d.order);
        // The errand total is the price plus the commission, 100 + 60 = 160.00, so 200.00 leaves
        // 40.00.
        money(d.buyer, "200.00");
        login(d.buyer);
        MaxPayActivity pay = open(MaxPayActivity.class, new Intent(app(), MaxPayActivity.class)
                .putExtra("order_id", d.order));
        waitFor(() -> "￥160.00".equals(text(pay, R.id.mTotalMoney)));
        click(pay.findViewById(R.id.mPayBtn));
        waitFor(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(MaxLogisticsActivity.class.getName(), next.getComponent().getClassName());
        // After payment the needer's tracking screen is opened with is_buyer true.
        assertTrue(next.getBooleanExtra("is_buyer", false));
        assertEquals("40.00", user(d.buyer).getString("money"));
        assertEquals("payed", errand(d).getString("state"));
    }

    @Test
    public void parcelOwnerShipsWithACompanyPickedFromTheList() throws Exception {
        // Future leave time, so the received screen still offers the parcel owner the
        // outbound-shipping form.
        Deal d = paidBoxDeal(FUTURE);
        login(d.buyer);
        BoxGoodsReceivedActivity received = open(BoxGoodsReceivedActivity.class,
                new Intent(app(), BoxGoodsReceivedActivity.class).putExtra("order_id", d.order));
        waitFor(() -> !text(received, R.id.mOrderNum).isEmpty());
        // The logistics row opens the form where the parcel owner enters their shipment.
        click(received.findViewById(R.id.mLogisticsLayout));
        FillLogisticsActivity fill = next(received, FillLogisticsActivity.class);
        click(fill.findViewById(R.id.mCompanySelect));
        // The company picker is started for a result. The test opens the sent intent itself, taps
        // a row, and feeds the result back by hand, because nothing else delivers it under
        // Robolectric.
        Intent asked = shadowOf(fill).getNextStartedActivity();
        LogisticsCompanyActivity companies = open(LogisticsCompanyActivity.class, asked);
        ListView list = (ListView) companies.findViewById(R.id.mPickList);
        // The picker lists ten companies once they have loaded; row 1 is tapped, and its name must
        // come back to the form.
        waitFor(() -> list.getCount() == 10);
        list.performItemClick(null, 1, 1);
        // The picker replies with result code 101, the code the form expects.
        assertEquals(101, shadowOf(companies).getResultCode());
        shadowOf(fill).receiveResult(asked, 101, shadowOf(companies).getResultIntent());
        assertEquals("中通快递", text(fill, R.id.mCompanyName));
        ((EditText) fill.findViewById(R.id.mReasonDetail)).setText("ZT123456");
        click(fill.findViewById(R.id.mEnsureBtn));
        waitFor(fill::isFinishing);
        // Submitting writes the outbound (leave_) fields of the order's logistics row and marks it
        // as sent.
        JSONObject l = logistics(d);
        assertEquals("1", l.getString("leave_is_send"));
        assertEquals("ZT123456", l.getString("leave_logistics_id"));
        assertEquals("中通快递", l.getString("leave_company"));
    }

    @Test
    public void boxOwnerMarksTheParcelReceivedAndSentOnAndBothSeeItInTheTracking() throws Exception {
        Deal d = paidBoxDeal(PAST);
        // Records the parcel owner's outbound shipment with company id 1 as set-up, so the box
        // owner's form sees the parcel as on its way.
        api("logistics/update_leaveLogistics", "order_id", d.order, "logistics_id", "SF1", "company_id", "1");
        login(d.seller);
        MenuActivity menu = open(MenuActivity.class, new Intent(app(), MenuActivity.class));
        // MenuActivity is opened first because, for box orders from payed on, the row's screen is
        // started from MenuActivity, not from the list screen.
        MySellActivity sell = open(MySellActivity.class, new Intent(app(), MySellActivity.class));
        OrderTransportingActivity transport = open(OrderTransportingActivity.class,
                openRow(sell, "payed", "box", menu));
        waitFor(() -> !text(transport, R.id.mOrderNum).isEmpty());
        click(transport.findViewById(R.id.mLogisticsLayout));
        FillLogisticsActivity fill = next(transport, FillLogisticsActivity.class);
        // The received-package box comes pre-checked once the outbound shipment loads, so the form
        // is known to be filled before the test edits it.
        waitFor(() -> ((CheckBox) fill.findViewById(R.id.mReceivePackage)).isChecked());
        click(fill.findViewById(R.id.mPackageArrived));
        click(fill.findViewById(R.id.mSellCompanySelect));
        Intent asked = shadowOf(fill).getNextStartedActivity();
        // Hands back a company choice directly instead of opening the picker; the name and id
        // extras are the keys the picker's result uses.
        shadowOf(fill).receiveResult(asked, 101,
                new Intent().putExtra("countryName", "EMS").putExtra("countryId", "6"));
        ((EditText) fill.findViewById(R.id.mGoodsPrice)).setText("EE999");
        click(fill.findViewById(R.id.mEnsureBtn));
        // Submitting asks for confirmation first; nothing is sent until 确定 on that dialog is
        // pressed.
        confirmDialog();
        // Waits for both the finished screen and the stored flag, so the asserts below read the
        // row after the write.
        waitFor(() -> fill.isFinishing() && "1".equals(logistics(d).getString("leave_is_receive")));
        JSONObject l = logistics(d);
        // Receiving the package also marks the arrive-side shipment as sent, with the company and
        // number entered.
        assertEquals(Arrays.asList("1", "1", "EMS", "EE999"), Arrays.asList(l.getString("leave_is_receive"),
                l.getString("arrive_is_send"), l.getString("arrive_company"), l.getString("arrive_logistics_id")));

        // The same order is now checked from the parcel owner's side by rewriting the stored
        // login.
        login(d.buyer);
        BoxGoodsReceivedActivity received = open(BoxGoodsReceivedActivity.class,
                new Intent(app(), BoxGoodsReceivedActivity.class).putExtra("order_id", d.order));
        waitFor(() -> !text(received, R.id.mOrderNum).isEmpty());
        click(received.findViewById(R.id.mCollectionLayout));
        LogisticsDetailActivity detail = next(received, LogisticsDetailActivity.class);
        waitFor(() -> "物流状态".equals(text(detail, R.id.mLogisticsTxt)));
        // The parcel leg shows the company name for id 1, then a full-width colon and the number.
        assertEquals("顺丰速运：SF1", text(detail, R.id.mPackageLogitics));
        // The box leg shows the company name, then an ASCII colon and a space before the number.
        assertEquals("EMS: EE999", text(detail, R.id.mBoxLogitics));
    }

    @Test
    public void confirmingReceiptOfABoxOrderPaysTheBoxOwner() throws Exception {
        // Past leave time, so the received screen offers confirm-receipt rather than a refund.
        Deal d = paidBoxDeal(PAST);
        login(d.buyer);
        MenuActivity menu = open(MenuActivity.class, new Intent(app(), MenuActivity.class));
        MyBuyActivity buy = open(MyBuyActivity.class, new Intent(app(), MyBuyActivity.class));
        // payed box rows are started from MenuActivity, hence the menu as starter.
        BoxGoodsReceivedActivity received = open(BoxGoodsReceivedActivity.class, openRow(buy, "payed", "box", menu));
        // the layout already says 确认收货: wait for the order itself
        waitFor(() -> text(received, R.id.mOrderNum).startsWith("订单号") && "确认收货".equals(text(received, R.id.mBuyTxt)));
        click(received.findViewById(R.id.mBuyLayout));
        waitFor(received::isFinishing);
        assertTrue(ShadowToast.showedToast("确认收货成功"));
        ListView payed = list(buy, "payed", "box");
        waitFor(() -> rows(payed) == 0);
        // Confirming receipt moves the order to commenting, not completed; ratings finish it.
        assertEquals("commenting", order(d).getString("state"));
        // The box owner is paid the whole 20.00 total (2 kg × 10) on receipt.
        assertEquals("20.00", user(d.seller).getString("money"));
    }

    @Test
    public void refundWithinTheWindowGivesTheMoneyBackAndEndsTheOrder() throws Exception {
        // Future leave time, which is when the received screen offers a refund.
        Deal d = paidBoxDeal(FUTURE);
        login(d.buyer);
        BoxGoodsReceivedActivity received = open(BoxGoodsReceivedActivity.class,
                new Intent(app(), BoxGoodsReceivedActivity.class).putExtra("order_id", d.order));
        waitFor(() -> "申请退款".equals(text(received, R.id.mBuyTxt)));
        click(received.findViewById(R.id.mBuyLayout));
        // The refund goes ahead only after the confirm dialog is accepted.
        confirmDialog();
        waitFor(received::isFinishing);
        assertTrue(ShadowToast.showedToast("退款成功"));
        // paidBoxDeal funded exactly 20.00 and paid 20.00, so getting 20.00 back proves the full
        // amount was returned.
        assertEquals("20.00", user(d.buyer).getString("money"));
        // Like a cancel, a refund ends the order as completed, but with cancle_return set to
        // return.
        assertEquals("return", order(d).getString("cancle_return"));
        assertEquals("completed", order(d).getString("state"));
    }

    @Test
    public void confirmingAnErrandsGoodsPaysTheHelper() throws Exception {
        Deal d = errandDeal(user(), user());
        api("order/query_shooping_order", "good_id", d.item, "order_id", d.order);
        // Funds exactly the 100 + 60 total, then pays it through the API as set-up.
        money(d.buyer, "160.00");
        api("OrderPay/payWithBalanc", "user_id", d.buyer, "order_id", d.order, "type", "max");
        login(d.buyer);
        MyBuyActivity buy = open(MyBuyActivity.class, new Intent(app(), MyBuyActivity.class));
        click(buy.findViewById(R.id.mPurchasing));
        // Errand rows are only listed after switching to the purchase kind; a payed errand row
        // opens the tracking screen.
        MaxLogisticsActivity track = open(MaxLogisticsActivity.class, openRow(buy, "payed", "purchase", buy));
        waitFor(() -> "正在为您代购商品".equals(text(track, R.id.mOrderState)));
        assertEquals("确认收获", text(track, R.id.mPackageState));
        // On this screen the package-state label itself acts as the confirm-receipt button.
        click(track.findViewById(R.id.mPackageState));
        waitFor(track::isFinishing);
        ListView payed = list(buy, "payed", "purchase");
        waitFor(() -> rows(payed) == 0);
        assertEquals("commenting", errand(d).getString("state"));
        // The helper is paid the whole 160.00, price and commission together.
        assertEquals("160.00", user(d.seller).getString("money"));
    }

    @Test
    public void ratingsShowOnTheRatedUsersHomeAndBothRatingsCompleteTheOrder() throws Exception {
        Deal d = paidBoxDeal(PAST);
        // Confirms receipt through the API so the order starts in commenting.
        api("order/querReceiveGoods", "order_id", d.order, "type", "box");
        login(d.buyer);
        MenuActivity menu = open(MenuActivity.class, new Intent(app(), MenuActivity.class));
        MyBuyActivity buy = open(MyBuyActivity.class, new Intent(app(), MyBuyActivity.class));
        OrderTransportingActivity transport = open(OrderTransportingActivity.class,
                openRow(buy, "commenting", "box", menu));
        waitFor(() -> !text(transport, R.id.mOrderNum).isEmpty());
        // In commenting, the package-state label invites a rating and opens the rating screen.
        assertEquals("去评分", text(transport, R.id.mPackageState));
        click(transport.findViewById(R.id.mPackageState));
        PublishCommentActivity rate = next(transport, PublishCommentActivity.class);
        GridView labels = (GridView) rate.findViewById(R.id.mGridView);
        // The tag grid fills asynchronously; the first tag is picked once a child exists.
        waitFor(() -> labels.getChildCount() > 0);
        click(labels.getChildAt(0).findViewById(R.id.mCommentLabel));
        ((RatingBar) rate.findViewById(R.id.mRatingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.mCommentContent)).setText("准时送达");
        click(rate.findViewById(R.id.mNextStep));
        waitFor(rate::isFinishing);
        JSONArray home = api("common/getCommentList", "user_id", d.seller, "page", "1", "number", "10")
                .getJSONArray("data");
        assertEquals("准时送达", home.getJSONObject(0).getString("content"));
        // The score is stored as the whole number of stars set on the RatingBar.
        assertEquals("4", home.getJSONObject(0).getString("score"));
        // With one rating of 4, the seller's home page score is 4.0.
        assertEquals("4.0", api("user/getPerson_homepageInfo", "user_id", d.seller).getJSONObject("data")
                .getString("score"));
        // One rating alone leaves the order in commenting.
        assertEquals("commenting", order(d).getString("state"));
        // The box owner rates the parcel owner through the API; with ratings from both sides the
        // order is completed.
        api("common/addComment", "type", "box", "object_id", d.parcel, "replay_user_id", d.buyer,
                "author_id", d.seller, "score", "5", "content", "好", "tags", "守时");
        assertEquals("completed", order(d).getString("state"));
    }

    // ---- rules ----

    @Test
    public void aStateIsReachedOnlyFromTheOneBeforeIt() throws Exception {
        Deal d = boxDeal(FUTURE);
        money(d.buyer, "100.00");
        // Before the box owner confirms, the order is not in paying, so a wallet payment is
        // refused with an error description.
        assertEquals("订单当前状态不能支付", api("OrderPay/payWithBalanc", "user_id", d.buyer,
                "order_id", d.order, "type", "box").getString("errdesc"));
        // Receipt can only be confirmed on a payed order, so this is refused too.
        assertEquals("订单当前状态不能进行该操作",
                api("order/querReceiveGoods", "order_id", d.order, "type", "box").getString("errdesc"));
        // Confirms once through the API, so the screen below tries a second confirm on an order
        // already in paying.
        confirm(d, "10");
        login(d.seller);
        EnsureOrderActivity ensure = open(EnsureOrderActivity.class, new Intent(app(), EnsureOrderActivity.class)
                .putExtra("order_id", d.order).putExtra("is_buy", false).putExtra("sell_pay", false));
        waitFor(() -> "2".equals(text(ensure, R.id.mGoodsWeight)));
        click(ensure.findViewById(R.id.mEnsureOrder));
        // The refusal shows as a toast, and the screen stays open for another try.
        waitFor(() -> ShadowToast.showedToast("订单当前状态不能确认"));
        assertFalse(ensure.isFinishing());
        // Neither refused step touched the wallet.
        assertEquals("100.00", user(d.buyer).getString("money"));
    }

    @Test
    public void aShortBalanceOrAnotherPaymentMethodPaysNothing() throws Exception {
        Deal d = boxDeal(FUTURE);
        confirm(d, "10");
        // 19.90 is ten cents short of the 20.0 total.
        money(d.buyer, "19.90");
        login(d.buyer);
        PayOrderActivity pay = open(PayOrderActivity.class, new Intent(app(), PayOrderActivity.class)
                .putExtra("order_id", d.order));
        waitFor(() -> "￥20.0".equals(text(pay, R.id.mTotalMoney)));
        click(pay.findViewById(R.id.mPayBtn));
        waitFor(() -> ShadowToast.showedToast("余额不足"));
        // Switches the payment method away from the wallet; only wallet payment is served.
        click(pay.findViewById(R.id.mZhifubao));
        click(pay.findViewById(R.id.mPayBtn));
        assertTrue(ShadowToast.showedToast("暂不支持该支付方式，请选择余额支付"));
        assertFalse(pay.isFinishing());
        // Neither attempt started another screen, and the order and wallet are unchanged.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("paying", order(d).getString("state"));
        assertEquals("19.90", user(d.buyer).getString("money"));
    }

    @Test
    public void aHelperCancelsAnUnpaidErrandButNobodyCancelsAPaidOrder() throws Exception {
        Deal d = errandDeal(user(), user());
        api("order/query_shooping_order", "good_id", d.item, "order_id", d.order);
        login(d.seller);
        // is_buyer 1 opens the helper's view of the paying errand.
        MaxEnsureActivity ensure = open(MaxEnsureActivity.class, new Intent(app(), MaxEnsureActivity.class)
                .putExtra("order_id", d.order).putExtra("is_buyer", 1));
        waitFor(() -> "保温杯".equals(text(ensure, R.id.mGoodsName)));
        click(ensure.findViewById(R.id.mCancelOrder));
        CancelOrderReasonActivity cancel = next(ensure, CancelOrderReasonActivity.class);
        // Submits with no reason picked or typed; the cancel still goes through.
        click(cancel.findViewById(R.id.mNextStep));
        waitFor(cancel::isFinishing);
        assertEquals("cancel", errand(d).getString("cancle_return"));
        assertEquals("completed", errand(d).getString("state"));

        Deal paid = paidBoxDeal(FUTURE);
        // Once a box order is paid, the cancel endpoint refuses it whoever asks.
        assertEquals("订单当前状态不能取消", api("order/cancle_orders", "order_id", paid.order,
                "user_id", paid.buyer).getString("errdesc"));
        assertEquals("payed", order(paid).getString("state"));
    }

    @Test
    public void eachSideSeesTheOrderWithTheOtherSideAndOutsidersSeeNothing() throws Exception {
        Deal d = paidBoxDeal(FUTURE);
        String detail = "order/getBoxOrderDetail";
        // The chat id in the detail is "u" followed by the other side's user id: the buyer sees
        // the seller and the seller sees the buyer.
        assertEquals("u" + d.seller, api(detail, "user_id", d.buyer, "order_id", d.order).getJSONObject("data")
                .getString("im_id"));
        assertEquals("u" + d.buyer, api(detail, "user_id", d.seller, "order_id", d.order).getJSONObject("data")
                .getString("im_id"));
        // A third user, party to neither side, gets an error instead of the detail.
        assertEquals("这不是您的订单", api(detail, "user_id", user(), "order_id", d.order).getString("errdesc"));
        assertEquals(d.order, api("order/getMy_Sellbox_order", "user_id", d.seller, "type", "payed")
                .getJSONArray("data").getJSONObject(0).getString("order_id"));
        // The box owner's paid order is listed among their sell orders and never among their buy
        // orders.
        assertEquals(0, api("order/getMy_Buybox_order", "user_id", d.seller, "type", "payed")
                .getJSONArray("data").size());
        assertEquals("payed", api("order/getOrderState", "id", d.order, "type", "box").getJSONObject("data")
                .getString("state"));
        login(d.seller);
        OrderTransportingActivity transport = open(OrderTransportingActivity.class,
                new Intent(app(), OrderTransportingActivity.class).putExtra("order_id", d.order)
                        .putExtra("is_buy", false).putExtra("is_payed", true).putExtra("is_complete", false));
        waitFor(() -> !text(transport, R.id.mOrderNum).isEmpty());
        assertEquals("物流信息", text(transport, R.id.mState));
        assertEquals("张三", text(transport, R.id.mUserName));
    }

    // ---- screens ----

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys this test's screens, so their event subscriptions do not reach later tests. */
    @After
    public void closeScreens() {
        // Walks backwards so later screens go before the ones that opened them, and skips any
        // already destroyed.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
    }

    /**
     * Every screen goes through here so closeScreens can destroy it after the test.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = launch(cls, intent);
        screens.add(c);
        return c.get();
    }

    /** The screen `from` started, opened with the intent it sent. */
    private <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // One-slot array so the lambda can hand out the intent it found.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // started screen, not this one.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return open(expected, next[0]);
    }

    // ---- set-up through the stand-in's endpoints ----

    /** The two sides of an order: buyer = parcel owner / errand needer, seller = box owner / helper. */
    static class Deal {
        /**
         * String ids as returned by the endpoints: box and parcel for box orders, item for errand
         * orders; fields a deal kind does not use stay null.
         */
        String buyer, seller, order, box, parcel, item;
    }

    /** A confirming box order of a 2 kg parcel in a box at 10 a kg, leaving at leaveTime. */
    private static Deal boxDeal(String leaveTime) throws Exception {
        // The box carries 20 kg at 10 a kg, and the parcel asks for 2 kg, so a confirm at 10 gives
        // a total of 20.
        Deal d = new Deal();
        d.seller = user();
        d.buyer = user();
        d.box = api("box/publish_box/", "user_id", d.seller, "leave_country", "1", "leave_city", "11",
                "leave_adress", "中国,北京", "arrive_country", "2", "arrive_city", "21",
                "arrive_adress", "日本,东京", "leave_time", leaveTime, "arrive_time", leaveTime,
                "end_receive_time", FUTURE, "passenger_ticket", "CA925",
                "prohibit_ids", "5", "prohibit_list", "液体", "weight", "20", "unit_price", "10",
                "receive_adress_id", address(d.seller)).getString("data");
        // One delivery address is made for the buyer and used both by the parcel and by the order.
        String address = address(d.buyer);
        d.parcel = api("parcel/publish_parcel", "user_id", d.buyer, "leave_country", "1", "leave_city", "11",
                "arrive_country", "2", "arrive_city", "21", "expiry_date", FUTURE, "prohibit_ids", "1",
                "prohibit_list", "衣物", "weight", "2", "shopping_adress", address).getString("data");
        d.order = api("order/creat_box_order", "box_id", d.box, "parcel_id", d.parcel, "parcel_owner_id", d.buyer,
                "box_owner_id", d.seller, "weight", "2", "adress_id", address, "prohibit_ids", "1",
                "prohibit_list", "衣物", "remarks", "小心轻放").getString("data");
        return d;
    }

    /**
     * Confirms at 10 (total 20), funds exactly 20.00, and pays with the wallet, failing the test
     * unless errcode is 0.
     */
    private static Deal paidBoxDeal(String leaveTime) throws Exception {
        Deal d = boxDeal(leaveTime);
        confirm(d, "10");
        money(d.buyer, "20.00");
        assertEquals(0, api("OrderPay/payWithBalanc", "user_id", d.buyer, "order_id", d.order, "type", "box")
                .getIntValue("errcode"));
        return d;
    }

    /** A confirming errand order: needer asks for one cup at 100, helper takes it for a commission of 60. */
    private static Deal errandDeal(String needer, String helper) throws Exception {
        // The needer and helper are passed in so a test can reuse users that already have other
        // deals.
        Deal d = new Deal();
        d.buyer = needer;
        d.seller = helper;
        d.item = api("shopping/publish_shopping", "user_id", needer, "good_name", "保温杯", "arrive_country", "1",
                "unit_price", "100", "commission", "60", "number", "1", "receive_adress_id", address(needer),
                "url_pics", "http://api.example/app/uploads/cup.jpg").getString("data");
        d.order = api("order/creat_shopping_order", "good_id", d.item, "good_helper", helper, "commission", "60",
                "leave_time", "2098-01-01 10:00").getString("data");
        return d;
    }

    /**
     * Sets the box owner's price per kg and moves the order to paying; asserts errcode 0.
     */
    private static void confirm(Deal d, String price) throws Exception {
        assertEquals(0, api("order/query_orders", "id", d.order, "price", price).getIntValue("errcode"));
    }

    private static String user() throws Exception {
        // Mobile is "1370" plus seven zero-padded digits taken from the microsecond clock plus the
        // counter. For example, a clock reading of 123456789012 with the counter at 1 gives
        // 123456789013 mod 10000000 = 6789013, so the mobile is 13706789013.
        String mobile = String.format("1370%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
        return api("register/regist_user/", "mobile", mobile, "password", "123456")
                .getJSONObject("data").getString("user_id");
    }

    /**
     * The add endpoint's reply is not used; the id is read back from the store as the user's first
     * address, so a user with several addresses always gets the first one listed.
     */
    private static String address(String uid) throws Exception {
        api("common/add_Shoping_Adress/", "user_id", uid, "country_id", "1", "simple_adress", "北京市",
                "detail_adress", "朝阳路1号", "user_name", "张三", "mobile", "13800000000", "mobile_code", "86");
        synchronized (backend.store) {
            return backend.store.table("addresses").where(a -> uid.equals(a.getString("user_id"))).get(0)
                    .getString("id");
        }
    }

    /**
     * Writes the balance directly into the user row as a string in the same two-decimal form the
     * assertions compare against.
     */
    private static void money(String uid, String money) {
        synchronized (backend.store) {
            user(uid).put("money", money);
        }
    }

    private static JSONObject user(String uid) {
        return backend.store.table("users").get(uid);
    }

    /**
     * Looks up the box order row by id; it reflects every endpoint write at once because the row
     * is read from the live store.
     */
    private static JSONObject order(Deal d) {
        return backend.store.table("box_orders").get(d.order);
    }

    private static JSONObject errand(Deal d) {
        return backend.store.table("shopping_orders").get(d.order);
    }

    private static JSONObject logistics(Deal d) {
        synchronized (backend.store) {
            // Takes the first logistics row for the order and throws if none exists yet.
            return backend.store.table("logistics").where(l -> d.order.equals(l.getString("order_id"))).get(0);
        }
    }

    private static String lastPush(String uid) {
        synchronized (backend.store) {
            // Returns the text of the newest push for this user and throws if they have none.
            List<JSONObject> list = backend.store.table("push").where(m -> uid.equals(m.getString("user_id")));
            return list.get(list.size() - 1).getString("dis");
        }
    }

    /** The user as LoginActivity leaves them on this device. */
    private static void login(String uid) {
        // The preference file name and keys must match what the screens read, or they run without
        // a logged-in user.
        SharePreferenceUtil sp = new SharePreferenceUtil(app(), "userLogin");
        sp.setUserId(uid);
        sp.setNickname("用户" + uid);
    }

    /** A form POST straight to the stand-in, as test set-up. */
    private static JSONObject api(String path, String... kv) throws Exception {
        return postForm(backend, path, kv);
    }

    /**
     * Shows the state tab of a my-orders screen, waits for its list to load and taps the first row;
     * returns the intent the row started from `starter` (the screen, or MenuActivity for box orders from payed on).
     */
    private static Intent openRow(FragmentActivity host, String state, String kind, Activity starter) throws Exception {
        // Tab positions follow this order on both my-orders screens; any other state gives -1 and
        // no tab.
        int tab = Arrays.asList("confirming", "paying", "payed", "commenting", "completed").indexOf(state);
        ((TabLayout) host.findViewById(R.id.mTab)).getTabAt(tab).select();
        ListView list = list(host, state, kind);
        waitFor(() -> rows(list) > 0);
        // Clicks the first data row, which comes after any header views.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(starter).getNextStartedActivity();
        assertTrue("a row opened a screen", next != null);
        return next;
    }

    /** The order list of one state and kind on a my-orders screen. */
    private static ListView list(FragmentActivity host, String state, String kind) throws Exception {
        // One-slot array so the lambda can hand back the list it found.
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                Bundle args = f.getArguments();
                // Fragments carry their state in param1 and their kind in param2; one whose view
                // is not created yet is skipped until a later poll.
                if (args != null && state.equals(args.getString("param1")) && kind.equals(args.getString("param2"))
                        && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.jxListView);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** Order rows shown (-1 before the first page has arrived). */
    private static int rows(ListView list) {
        // Counts only data rows by removing headers and footers from the adapter count, so an
        // empty loaded list gives 0 and no adapter gives -1.
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listener ignores further clicks
     * until a message it posts has run.
     */
    private static void click(View view) {
        // performClick returns true only if a click listener ran, so tapping a view without one
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses 确定 on the confirm dialog (dialog_layout) the screen shows. */
    private static void confirmDialog() {
        // Keeps the last showing dialog that has a confirm button; if there is none, the click
        // below throws.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.mConfirmBtn) != null) {
                shown = dialog;
            }
        }
        click(shown.findViewById(R.id.mConfirmBtn));
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView (or subclass) with that id on the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric application, used as the Context for intents and preferences.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

}
