/*
 * Checks the box rules through the screens. Each test first seeds users, boxes and parcels with
 * BoxData's HTTP calls, then drives screens with the pickers shared from BoxesTest. Assertions
 * read what a screen shows, its toasts, the intents it starts and the results it sets. They also
 * read the backend's tables, which tells a refusal by the screen apart from one by the backend.
 * Every test registers fresh users, because the backend's store keeps the data of earlier tests.
 */
package com.drametro.qppbox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.uui.AddRemindActivity;
import com.drametro.qppbox.uui.BoxOrderActivity;
import com.drametro.qppbox.uui.EmBPMListActivity;
import com.drametro.qppbox.uui.EmptyBoxDetailActivity;
import com.drametro.qppbox.uui.IdentifyIDActivity;
import com.drametro.qppbox.uui.PublishBoxActivity;
import com.drametro.qppbox.uui.PublishBoxOneActivity;
import com.drametro.qppbox.uui.PublishPackageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drametro.qppbox.BoxesTest.click;
import static com.drametro.qppbox.BoxesTest.pickCity;
import static com.drametro.qppbox.BoxesTest.pickDate;
import static com.drametro.qppbox.BoxesTest.pickDateTime;
import static com.drametro.qppbox.BoxesTest.pickOption;
import static com.drametro.qppbox.BoxesTest.pickTypes;
import static com.drametro.qppbox.BoxesTest.row;
import static com.drametro.qppbox.BoxesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the box jobs rest on: search filters, capacity and price, who may book, publish and remind checks. */
public class BoxRulesTest extends AppTestBase {

    @Test
    public void searchKeepsOnlyBoxesOnTheRouteStillReceivingThatDayWithRoomAndTakingTheGoods() throws Exception {
        // These places are separate from BoxData's shared constants, which keeps boxes seeded by
        // other tests off this route.
        String[] melbourne = {"7", "702", "澳大利亚,墨尔本"};
        String[] toronto = {"8", "801", "加拿大,多伦多"};
        String[] vancouver = {"8", "802", "加拿大,温哥华"};
        JSONObject owner = BoxData.user(backend);
        // The five boxes differ from fits in one field each: small has 4 kg, under the 5 kg
        // searched for; refuses has other prohibit_ids; closed stops receiving on day 2; elsewhere
        // lands in another city.
        String fits = BoxData.box(backend, owner, melbourne, toronto, "20", "60", "8", BoxData.days(8));
        String small = BoxData.box(backend, owner, melbourne, toronto, "4", "60", "8", BoxData.days(8));
        String refuses = BoxData.box(backend, owner, melbourne, toronto, "20", "60", "1", BoxData.days(8));
        String closed = BoxData.box(backend, owner, melbourne, toronto, "20", "60", "8", BoxData.days(2));
        String elsewhere = BoxData.box(backend, owner, melbourne, vancouver, "20", "60", "8", BoxData.days(8));
        MenuActivity menu = launch(MenuActivity.class, BoxData.intent(MenuActivity.class)).get();
        pickCity(menu, R.id.mSelectStart, "澳大利亚", "墨尔本");
        pickCity(menu, R.id.mSelectEnd, "加拿大", "多伦多");
        click(menu, R.id.mMailLayout);
        // A mailing date 5 days out falls before the day-8 deadline of the other boxes and after
        // closed's day-2 deadline.
        pickDate(5);
        ((TextView) menu.findViewById(R.id.mGoodsWeight)).setText("5");
        click(menu, R.id.mTypeLayout);
        pickTypes("食品");
        click(menu, R.id.mNextStep);
        ListView list = (ListView) menu.findViewById(R.id.mResultList);
        waitFor(() -> row(list, fits) >= 0);
        for (String other : new String[]{small, refuses, closed, elsewhere}) {
            // row gives -1 for a box that is not in the list.
            assertEquals(-1, row(list, other));
        }

        click(menu, R.id.mMailLayout);
        // 400 days out is past every box's receiving deadline, so the list empties and the no-data
        // toast appears.
        pickDate(400);
        click(menu, R.id.mNextStep);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("没有您想要的数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptedOrdersTakeCapacityAndTheOrderPriceFollowsTheWeightUpToWhatIsLeft() throws Exception {
        JSONObject owner = BoxData.user(backend);
        String boxId = BoxData.box(backend, owner, BoxData.OSAKA, BoxData.SEOUL, "20", "60", "8", BoxData.days(8));
        JSONObject first = BoxData.user(backend);
        String firstParcel = BoxData.parcel(backend, first, BoxData.OSAKA, BoxData.SEOUL, "5", "2", "衣物");
        String orderId = (String) BoxData.ok(backend, "order/creat_box_order", "box_id", boxId, "parcel_id", firstParcel,
                "weight", "5", "adress_id", BoxData.address(backend, first, "甲"), "parcel_owner_id", first.getString("user_id"),
                "prohibit_ids", "2", "pics", "");
        // After this call the detail screen shows 15 kg left, so the order's 5 kg count against
        // the box's 20 kg.
        BoxData.ok(backend, "order/query_orders", "id", orderId, "price", "60");
        JSONObject second = BoxData.user(backend);
        BoxData.parcel(backend, second, BoxData.OSAKA, BoxData.SEOUL, "4", "2", "衣物");
        BoxData.login(second);

        EmptyBoxDetailActivity detail = launch(EmptyBoxDetailActivity.class,
                BoxData.intent(EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get();
        waitFor(() -> "剩余容量 15kg".equals(text(detail, R.id.mCanUseKg)));
        // 15 of 20 kg left is 75%.
        assertEquals("75%", text(detail, R.id.mPercent));
        click(detail, R.id.mBuyLayout);
        waitFor(() -> shadowOf(BoxData.app()).getLatestPopupWindow() != null
                && shadowOf(BoxData.app()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(BoxData.app()).getLatestPopupWindow().getContentView();
        ListView parcels = (ListView) popup.findViewById(R.id.mSelectList);
        // Taps the first row of the popup list; the second user's only parcel is the 4 kg one.
        click(parcels.getAdapter().getView(0, null, parcels));
        click(popup, R.id.mSelectConfirm);
        BoxOrderActivity order = follow(detail, BoxOrderActivity.class);
        // 4 kg at 60 per kg gives 240; typing 16.5 kg gives 990, so the total follows the typed
        // weight, fractions included.
        assertEquals("240", text(order, R.id.mTotalPrice));
        ((TextView) order.findViewById(R.id.mGoodsWeight)).setText("16.5");
        assertEquals("990", text(order, R.id.mTotalPrice));
        ((CheckBox) order.findViewById(R.id.mCheckBox)).setChecked(true);
        click(order, R.id.mBuyOrder);
        // 16.5 kg is more than the 15 kg left. The screen still closes, but the toast reports too
        // little room and the box keeps its single order.
        waitFor(order::isFinishing);
        assertEquals("空箱剩余容量不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.table("box_orders").where(o -> boxId.equals(o.getString("box_id"))).size());
    }

    @Test
    public void theOwnerCannotBookTheirOwnBoxAndAUserWithoutAFittingParcelIsOfferedToPublishOne() throws Exception {
        JSONObject owner = BoxData.user(backend);
        String boxId = BoxData.box(backend, owner, BoxData.BERLIN, BoxData.BEIJING, "20", "60", "8", BoxData.days(8));
        BoxData.login(owner);
        EmptyBoxDetailActivity own = launch(EmptyBoxDetailActivity.class,
                BoxData.intent(EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get();
        waitFor(() -> "总容量 20kg".equals(text(own, R.id.mTotalKg)));
        click(own, R.id.mBuyLayout);
        assertEquals("你不能购买自己的空箱", ShadowToast.getTextOfLatestToast());
        // The refusal comes from the screen alone: no parcel popup was shown.
        assertNull(shadowOf(BoxData.app()).getLatestPopupWindow());

        JSONObject other = BoxData.user(backend);
        // The parcel goes to Shanghai while the box flies to Beijing, so no parcel fits and the
        // offer to create one appears.
        BoxData.parcel(backend, other, BoxData.BERLIN, BoxData.SHANGHAI, "3", "2", "衣物");
        BoxData.login(other);
        EmptyBoxDetailActivity detail = launch(EmptyBoxDetailActivity.class,
                BoxData.intent(EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get();
        waitFor(() -> "总容量 20kg".equals(text(detail, R.id.mTotalKg)));
        click(detail, R.id.mBuyLayout);
        // Requiring mContent means only the offer dialog can satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mContent) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("您没有符合条件的包裹，是否要去创建？", ((TextView) offer.findViewById(R.id.mContent)).getText().toString());
        click(offer.findViewById(R.id.mConfirmBtn));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishPackageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePublishButtonAsksAGuestToLogInAndAnUncheckedUserToPassTheRealNameCheck() throws Exception {
        MenuActivity menu = launch(MenuActivity.class, BoxData.intent(MenuActivity.class)).get();
        click(menu, R.id.mTabPublish);
        View window = shadowOf(BoxData.app()).getLatestPopupWindow().getContentView();
        click(window, R.id.mPublishBox);
        // A guest is sent to the login screen instead of the publish form.
        assertEquals(LoginActivity.class.getName(), shadowOf(BoxData.app()).getNextStartedActivity().getComponent().getClassName());

        JSONObject user = BoxData.user(backend);
        BoxData.login(user);
        // Overwrites the checked flag written by login, leaving a logged-in user who has not
        // passed the real-name check.
        new SharePreferenceUtil(BoxData.app(), "userLogin").setUserChecked("0");
        click(window, R.id.mPublishBox);
        assertEquals(IdentifyIDActivity.class.getName(), shadowOf(BoxData.app()).getNextStartedActivity().getComponent().getClassName());
        // No further screen was started beyond the two checked above.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void publishFormRefusesALowPriceTheSameCityTwiceAndADeadlineAfterLeaving() throws Exception {
        JSONObject owner = BoxData.user(backend);
        BoxData.login(owner);
        PublishBoxOneActivity one = launch(PublishBoxOneActivity.class, BoxData.intent(PublishBoxOneActivity.class)).get();
        pickOption(one, R.id.mStartAddress, "日本", "东京");
        // Same country and city at both ends; the price is already invalid too, but the place
        // check fires first.
        pickOption(one, R.id.mEndAddress, "日本", "东京");
        click(one, R.id.mStartTime);
        pickDateTime(10, 9);
        click(one, R.id.mEndTime);
        pickDateTime(11, 9);
        ((TextView) one.findViewById(R.id.mPlaneTicket)).setText("NH919");
        ((TextView) one.findViewById(R.id.mGoodsWeight)).setText("10");
        ((TextView) one.findViewById(R.id.mUnitPrice)).setText("49");
        click(one, R.id.mNextStep);
        assertEquals("出发地与目的地不能相同", ShadowToast.getTextOfLatestToast());
        pickOption(one, R.id.mEndAddress, "日本", "大阪");
        click(one, R.id.mNextStep);
        // 49 is refused and 50 accepted, so the minimum is inclusive.
        assertEquals("单价不能低于50元", ShadowToast.getTextOfLatestToast());
        ((TextView) one.findViewById(R.id.mUnitPrice)).setText("50");
        click(one, R.id.mNextStep);

        PublishBoxActivity two = follow(one, PublishBoxActivity.class);
        click(two, R.id.mMailLayout);
        // A receiving deadline on day 12 falls after leaving on day 10, so step two refuses it.
        pickDateTime(12, 9);
        click(two, R.id.mNextStep);
        assertEquals("截止收货时间不能晚于出发时间", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the backend: the owner has no box stored.
        assertTrue(backend.store.table("boxes").where(b -> owner.getString("user_id").equals(b.getString("user_id"))).isEmpty());
    }

    @Test
    public void aReminderThatIsOnNeedsAValidEmailWhileOneSwitchedOffIsSavedAsIs() throws Exception {
        JSONObject user = BoxData.user(backend);
        BoxData.login(user);
        AddRemindActivity remind = launch(AddRemindActivity.class, BoxData.intent(AddRemindActivity.class)).get();
        pickOption(remind, R.id.mLeaveLayout, "英国", "伦敦");
        pickOption(remind, R.id.mArriveLayout, "德国", "柏林");
        click(remind, R.id.mStartDate);
        pickDate(1);
        click(remind, R.id.mEndDate);
        pickDate(9);
        ((TextView) remind.findViewById(R.id.mContactType)).setText("not-an-email");
        click(remind, R.id.mTxtBtn);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // The bad email is refused on the screen before any request, so no reminder is stored.
        assertTrue(backend.store.table("box_reminds").where(r -> user.getString("user_id").equals(r.getString("user_id"))).isEmpty());

        // This switches the reminder off; the saved row below shows is_open "n" and the email
        // stored exactly as typed, unchecked.
        click(remind, R.id.mDefaultAddressBtn);
        click(remind, R.id.mTxtBtn);
        waitFor(remind::isFinishing);
        JSONObject saved = backend.store.table("box_reminds").where(r -> user.getString("user_id").equals(r.getString("user_id"))).get(0);
        assertEquals("n", saved.getString("is_open"));
        assertEquals("not-an-email", saved.getString("email"));
    }

    @Test
    public void thePickerOfMyBoxesReturnsTheTappedBoxAndItsBackArrowCloses() throws Exception {
        JSONObject owner = BoxData.user(backend);
        BoxData.login(owner);
        String boxId = BoxData.box(backend, owner, BoxData.SEOUL, BoxData.TOKYO, "12", "55", "8", BoxData.days(8));
        Intent intent = BoxData.intent(EmBPMListActivity.class).putExtra("data_type", 0);
        EmBPMListActivity picker = launch(EmBPMListActivity.class, intent).get();
        ListView list = (ListView) picker.findViewById(R.id.jxListView);
        waitFor(() -> row(list, boxId) >= 0);
        // Clicks by the box's row position; a null view is fine because the screen only uses the
        // position and data.
        list.performItemClick(null, row(list, boxId), 0);
        // The picker answers with result code 101 and the tapped box as the "box" extra.
        assertEquals(101, shadowOf(picker).getResultCode());
        assertEquals(boxId, ((SearchBoxResultBean) shadowOf(picker).getResultIntent().getParcelableExtra("box")).getId());

        EmBPMListActivity again = launch(EmBPMListActivity.class, intent).get();
        click(again, R.id.mBackBtn);
        // The back arrow finishes the picker without a tap on any row.
        assertTrue(again.isFinishing());
    }
}
