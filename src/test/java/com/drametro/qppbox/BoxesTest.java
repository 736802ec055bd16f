/*
 * Robolectric tests drive the box screens end to end against the in-process backend, whose store
 * they seed through BoxData and then read back to check what the app saved. Each test seeds users,
 * boxes or parcels, launches a screen, and drives it through the helpers at the bottom. It waits
 * with waitFor wherever a reply arrives asynchronously, then asserts on view text, started
 * intents, toasts and store rows. Screens opened for a result are built by hand from the captured
 * intent, and their result is fed back with receiveResult. Dialogs and popups are always taken as
 * the latest one shown, so each picker helper must run right after the tap that opened it.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.event.BoxCollectionChangeEvent;
import com.drametro.qppbox.ui.CitySelectListActivity;
import com.drametro.qppbox.uui.AddRemindActivity;
import com.drametro.qppbox.uui.AddressManagerActivity;
import com.drametro.qppbox.uui.AllAgreementActivity;
import com.drametro.qppbox.uui.BoxOrderActivity;
import com.drametro.qppbox.uui.EmptyBoxDetailActivity;
import com.drametro.qppbox.uui.MyPublishListActivity;
import com.drametro.qppbox.uui.PublishBoxActivity;
import com.drametro.qppbox.uui.PublishBoxOneActivity;
import com.drametro.qppbox.uui.UserHomeActivity;
import com.drametro.qppbox.view.EaseSwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The box jobs from the app's start: home search, box detail, booking, publishing, route reminder. */
public class BoxesTest extends AppTestBase {

    /**
     * Cities are picked end-first as Seoul and start as Berlin, so the reverse button must swap
     * them for the query to match the seeded Seoul to Berlin box.
     */
    @Test
    public void homeSearchListsTheMatchingBoxAndOpensItsDetail() throws Exception {
        JSONObject owner = BoxData.user(backend);
        String boxId = BoxData.box(backend, owner, BoxData.SEOUL, BoxData.BERLIN, "20", "60", "7", BoxData.days(8));
        MenuActivity menu = launch(MenuActivity.class, BoxData.intent(MenuActivity.class)).get();

        pickCity(menu, R.id.mSelectEnd, "韩国", "首尔");
        pickCity(menu, R.id.mSelectStart, "德国", "柏林");
        click(menu, R.id.mReverseBtn);
        assertEquals("首尔", text(menu, R.id.mStartCity));
        assertEquals("柏林", text(menu, R.id.mEndCity));
        click(menu, R.id.mMailLayout);
        pickDate(5);
        ((TextView) menu.findViewById(R.id.mGoodsWeight)).setText("5");
        click(menu, R.id.mTypeLayout);
        pickTypes("食品");
        assertEquals("食品", text(menu, R.id.mGoodsType));

        click(menu, R.id.mNextStep);
        ListView list = (ListView) menu.findViewById(R.id.mResultList);
        // Results load asynchronously, and row stays -1 until the adapter holds a
        // SearchBoxResultBean with this id.
        waitFor(() -> row(list, boxId) >= 0);
        list.performItemClick(null, row(list, boxId), 0);
        // The detail screen must receive the tapped box's id under the extra key empty_box_id.
        Intent detail = shadowOf(menu).getNextStartedActivity();
        assertEquals(EmptyBoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(boxId, detail.getStringExtra("empty_box_id"));
    }

    /**
     * Nothing is booked on the 20kg box, so remaining capacity equals total and the percent reads
     * 100%; the two prohibit ids "3,7" give two refused-type rows.
     */
    @Test
    public void boxDetailShowsCapacityOwnerAndRefusedGoodsAndCollectsForALoggedInUser() throws Exception {
        JSONObject owner = BoxData.user(backend);
        String boxId = BoxData.box(backend, owner, BoxData.TOKYO, BoxData.OSAKA, "20", "60", "3,7", BoxData.days(8));
        JSONObject viewer = BoxData.user(backend);
        // Collecting needs a logged-in user, and the viewer is a different user from the owner.
        BoxData.login(viewer);
        EmptyBoxDetailActivity detail = launch(EmptyBoxDetailActivity.class,
                BoxData.intent(EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get();
        // The detail loads asynchronously, so the total text is polled before any other field is
        // read.
        waitFor(() -> "总容量 20kg".equals(text(detail, R.id.mTotalKg)));
        assertEquals("剩余容量 20kg", text(detail, R.id.mCanUseKg));
        assertEquals("100%", text(detail, R.id.mPercent));
        assertEquals("东京", text(detail, R.id.mStartCountry));
        assertEquals("大阪", text(detail, R.id.mEndCountry));
        assertEquals(owner.getString("nick_name"), text(detail, R.id.mUserName));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mTypeRecyclerView)).getAdapter().getItemCount());

        // The subscriber is unregistered in finally so a failed assertion cannot leave it on the
        // default bus for later tests.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The first tap adds the collection and the second removes it; each change posts one
            // BoxCollectionChangeEvent, hence the count of 2.
            click(detail, R.id.mCollectionLayout);
            waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(collected(viewer, boxId));
            click(detail, R.id.mCollectionLayout);
            waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(collected(viewer, boxId));
            assertEquals(2, events.collections);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        // The owner's home is opened with the owner's user_id, and the report button opens the
        // agreement screen with type contact.
        click(detail, R.id.mUserHomeBtn);
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(owner.getString("user_id"), home.getStringExtra("user_id"));
        click(detail, R.id.mTextBtn);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllAgreementActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("contact", report.getStringExtra("type"));
    }

    /**
     * Parcel weight 3 times the box's unit price 60 gives the 180 expected both on the order
     * screen and in the stored order.
     */
    @Test
    public void bookingABoxPicksAFittingParcelUploadsAPictureAndCreatesTheOrderForBothUsers() throws Exception {
        JSONObject owner = BoxData.user(backend);
        String boxId = BoxData.box(backend, owner, BoxData.SHANGHAI, BoxData.TOKYO, "20", "60", "7", BoxData.days(8));
        JSONObject sender = BoxData.user(backend);
        String parcelId = BoxData.parcel(backend, sender, BoxData.SHANGHAI, BoxData.TOKYO, "3", "2", "衣物");
        BoxData.login(sender);
        EmptyBoxDetailActivity detail = launch(EmptyBoxDetailActivity.class,
                BoxData.intent(EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get();
        waitFor(() -> "总容量 20kg".equals(text(detail, R.id.mTotalKg)));

        click(detail, R.id.mBuyLayout);
        // The parcel choice is a popup rather than an activity, so the test polls the
        // application's latest popup window until it is showing.
        waitFor(() -> shadowOf(BoxData.app()).getLatestPopupWindow() != null
                && shadowOf(BoxData.app()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(BoxData.app()).getLatestPopupWindow().getContentView();
        ListView parcels = (ListView) popup.findViewById(R.id.mSelectList);
        // Exactly one row is expected because the sender owns the single seeded parcel on this
        // route.
        assertEquals(1, parcels.getAdapter().getCount());
        click(parcels.getAdapter().getView(0, null, parcels));
        click(popup, R.id.mSelectConfirm);
        // follow takes the order screen the confirm button started from the detail screen.
        BoxOrderActivity order = follow(detail, BoxOrderActivity.class);
        assertEquals("3", text(order, R.id.mGoodsWeight));
        assertEquals("180", text(order, R.id.mTotalPrice));
        assertEquals("衣物", text(order, R.id.mGoodsType));

        MyGridView grid = (MyGridView) order.findViewById(R.id.mGridView);
        // The last grid cell opens the image picker for a result.
        click(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid));
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        ImageItem picture = new ImageItem();
        picture.path = picture().getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(picture);
        // The temporary PNG is handed back under result code 1004 with the list extra
        // extra_result_items.
        shadowOf(order).receiveResult(pick.intent, 1004, new Intent().putParcelableArrayListExtra("extra_result_items", picked));
        ((CheckBox) order.findViewById(R.id.mCheckBox)).setChecked(true);
        click(order, R.id.mBuyOrder);
        // The order screen finishes only after the create call succeeds, so waiting on isFinishing
        // also waits for the reply.
        waitFor(order::isFinishing);
        assertEquals("订单创建成功", ShadowToast.getTextOfLatestToast());

        // Exactly one order must exist for this box, in the confirming state, with one picture
        // path in its comma-separated pics.
        List<JSONObject> made = backend.store.table("box_orders").where(o -> boxId.equals(o.getString("box_id")));
        assertEquals(1, made.size());
        assertEquals(parcelId, made.get(0).getString("parcel_id"));
        assertEquals("180", made.get(0).getString("total_price"));
        assertEquals("confirming", made.get(0).getString("state"));
        assertEquals(1, BoxData.csvCount(made.get(0).getString("pics")));
        String orderId = made.get(0).getString("id");
        // The same order id must come back both in the sender's buy list and in the owner's sell
        // list, each filtered by confirming.
        assertEquals(orderId, ((JSONArray) BoxData.ok(backend, "order/getMy_Buybox_order", "user_id", sender.getString("user_id"),
                "type", "confirming")).getJSONObject(0).getString("order_id"));
        assertEquals(orderId, ((JSONArray) BoxData.ok(backend, "order/getMy_Sellbox_order", "user_id", owner.getString("user_id"),
                "type", "confirming")).getJSONObject(0).getString("order_id"));
    }

    /**
     * Publishing spans two screens: step one takes the route, times, weight and price, and step
     * two takes the receive deadline, address, prohibited types and remarks.
     */
    @Test
    public void publishingABoxFromThePublishButtonStoresItAndTheHomeSearchFindsIt() throws Exception {
        JSONObject owner = BoxData.user(backend);
        BoxData.login(owner);
        String addressId = BoxData.address(backend, owner, "收件人");
        MenuActivity menu = launch(MenuActivity.class, BoxData.intent(MenuActivity.class)).get();
        click(menu, R.id.mTabPublish);
        // The publish tab shows a popup, and its box button starts step one.
        click(shadowOf(BoxData.app()).getLatestPopupWindow().getContentView(), R.id.mPublishBox);

        PublishBoxOneActivity one = follow(menu, PublishBoxOneActivity.class);
        pickOption(one, R.id.mStartAddress, "中国", "杭州");
        pickOption(one, R.id.mEndAddress, "英国", "伦敦");
        click(one, R.id.mStartTime);
        // The start is set 10 days ahead and the end 11 days ahead, both at 9:00.
        pickDateTime(10, 9);
        click(one, R.id.mEndTime);
        pickDateTime(11, 9);
        ((TextView) one.findViewById(R.id.mPlaneTicket)).setText("MU5101");
        ((TextView) one.findViewById(R.id.mGoodsWeight)).setText("15");
        ((TextView) one.findViewById(R.id.mUnitPrice)).setText("80");
        click(one, R.id.mNextStep);

        PublishBoxActivity two = follow(one, PublishBoxActivity.class);
        click(two, R.id.mMailLayout);
        // The receive deadline is 8 days ahead at 20:00, checked below against BoxData.days(8)
        // plus " 20:00".
        pickDateTime(8, 20);
        pickAddress(two, R.id.mGetGoodLayout, addressId);
        click(two, R.id.mProhibitLayout);
        pickTypes("液体", "药品");
        ((TextView) two.findViewById(R.id.mGoodsWeight)).setText("可带衣物");
        click(two, R.id.mNextStep);
        waitFor(two::isFinishing);
        assertEquals("空箱发布成功", ShadowToast.getTextOfLatestToast());
        // On success step two opens the published list and finishes, and step one is finishing
        // too.
        Intent mine = shadowOf(two).getNextStartedActivity();
        assertEquals(MyPublishListActivity.class.getName(), mine.getComponent().getClassName());
        assertTrue(one.isFinishing());

        List<JSONObject> boxes = backend.store.table("boxes").where(b -> owner.getString("user_id").equals(b.getString("user_id")));
        assertEquals(1, boxes.size());
        JSONObject box = boxes.get(0);
        // The start place is stored as the picked country and city joined by a comma, while the
        // numbers come back as floats: 15 becomes 15.0 and 80 becomes 80.0.
        assertEquals("中国,杭州", box.getString("leave_adress"));
        assertEquals("501", box.getString("arrive_city"));
        assertEquals("15.0", box.getString("weight"));
        assertEquals("80.0", box.getString("unit_price"));
        // The two ticked types are stored as one comma-separated id list.
        assertEquals("5,7", box.getString("prohibit_ids"));
        assertEquals(addressId, box.getString("receive_adress_id"));
        assertEquals("可带衣物", box.getString("remarks"));
        // Only the first 16 characters, the date plus hour and minute, are compared, so stored
        // seconds do not matter.
        assertEquals(BoxData.days(8).substring(0, 10) + " 20:00", box.getString("end_receive_time").substring(0, 16));

        // The same menu, still alive behind the publish screens, must now find the new box by its
        // id.
        pickCity(menu, R.id.mSelectStart, "中国", "杭州");
        pickCity(menu, R.id.mSelectEnd, "英国", "伦敦");
        click(menu, R.id.mNextStep);
        ListView list = (ListView) menu.findViewById(R.id.mResultList);
        waitFor(() -> row(list, box.getString("id")) >= 0);
    }

    /**
     * The seeded box has weight 10, price 60 and prohibit id 5. Only the price is changed, so the
     * row must be updated in place to 90 with weight and prohibit ids unchanged, and no second box
     * row may appear.
     */
    @Test
    public void editingABoxFromMyPublishedListPrefillsBothStepsAndUpdatesIt() throws Exception {
        JSONObject owner = BoxData.user(backend);
        BoxData.login(owner);
        String boxId = BoxData.box(backend, owner, BoxData.BEIJING, BoxData.SEOUL, "10", "60", "5", BoxData.days(8));
        MyPublishListActivity mine = launch(MyPublishListActivity.class, BoxData.intent(MyPublishListActivity.class)
                .putExtra("is_mine", true).putExtra("show_type", 0).putExtra("user_id", owner.getString("user_id"))).get();
        ListView list = (ListView) mine.findViewById(R.id.jxListView);
        waitFor(() -> row(list, boxId) >= 0);
        // The edit button sits inside the row, so the row view is built through getView and its
        // button is clicked.
        click(list.getAdapter().getView(row(list, boxId), null, list).findViewById(R.id.mEditBtn));

        PublishBoxOneActivity one = follow(mine, PublishBoxOneActivity.class);
        // Step one fills its fields asynchronously, so the seeded price is awaited before the
        // other fields are read.
        waitFor(() -> "60".equals(text(one, R.id.mUnitPrice)));
        assertEquals("北京", text(one, R.id.mStartAddress));
        assertEquals("首尔", text(one, R.id.mEndAddress));
        ((TextView) one.findViewById(R.id.mUnitPrice)).setText("90");
        click(one, R.id.mNextStep);

        PublishBoxActivity two = follow(one, PublishBoxActivity.class);
        // Step two must be prefilled with the box's stored receive address and its one prohibited
        // type.
        assertTrue(text(two, R.id.mGetAddress).contains("箱主路1号"));
        assertEquals(1, ((RecyclerView) two.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        click(two, R.id.mNextStep);
        waitFor(two::isFinishing);
        assertEquals("空箱修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject box = backend.store.table("boxes").get(boxId);
        assertEquals("90.0", box.getString("unit_price"));
        assertEquals("10.0", box.getString("weight"));
        assertEquals("5", box.getString("prohibit_ids"));
        assertEquals(1, backend.store.table("boxes").where(b -> owner.getString("user_id").equals(b.getString("user_id"))).size());
    }

    /**
     * The reminder switch starts open, and the saved row must keep is_open as y, the destination
     * name, and an end date 30 days ahead.
     */
    @Test
    public void routeReminderFromTheMinePanelIsSavedAndShownAgain() throws Exception {
        JSONObject user = BoxData.user(backend);
        BoxData.login(user);
        MenuActivity menu = launch(MenuActivity.class, BoxData.intent(MenuActivity.class)).get();
        click(menu, R.id.mTabMine);
        click(menu, R.id.mMineRemind);
        AddRemindActivity remind = follow(menu, AddRemindActivity.class);
        assertTrue(((EaseSwitchButton) remind.findViewById(R.id.mDefaultAddressBtn)).isSwitchOpen());
        pickOption(remind, R.id.mLeaveLayout, "美国", "纽约");
        pickOption(remind, R.id.mArriveLayout, "日本", "大阪");
        click(remind, R.id.mStartDate);
        pickDate(3);
        click(remind, R.id.mEndDate);
        pickDate(30);
        ((TextView) remind.findViewById(R.id.mContactType)).setText("trip@example.com");
        click(remind, R.id.mTxtBtn);
        waitFor(remind::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = backend.store.table("box_reminds").where(r -> user.getString("user_id").equals(r.getString("user_id"))).get(0);
        // The start place is saved as the id the option picker supplied.
        assertEquals("201", saved.getString("leave_city_id"));
        assertEquals("大阪", saved.getString("arrive_city_name"));
        assertEquals(BoxData.days(30).substring(0, 10), saved.getString("end_time").substring(0, 10));
        assertEquals("y", saved.getString("is_open"));

        // Reopening from the mine panel must reload the saved reminder; the contact text is
        // awaited because the load is asynchronous.
        click(menu, R.id.mMineRemind);
        AddRemindActivity again = follow(menu, AddRemindActivity.class);
        waitFor(() -> "trip@example.com".equals(text(again, R.id.mContactType)));
        assertEquals("纽约", text(again, R.id.mLeaveCountry));
        assertEquals("大阪", text(again, R.id.mArriveCountry));
        assertTrue(((EaseSwitchButton) again.findViewById(R.id.mDefaultAddressBtn)).isSwitchOpen());
    }

    // ---- helpers ----

    /** Counts the events other screens reload on. */
    public static class Events {
        /**
         * Counts the posts received while registered; the collection test expects one per add or
         * remove.
         */
        int collections;

        @Subscribe
        public void onCollections(BoxCollectionChangeEvent event) {
            collections++;
        }
    }

    /**
     * True when the collects table holds a row for this user with type box and this box as
     * object_id.
     */
    static boolean collected(JSONObject user, String boxId) {
        return !backend.store.table("collects").where(c -> user.getString("user_id").equals(c.getString("user_id"))
                && "box".equals(c.getString("type")) && boxId.equals(c.getString("object_id"))).isEmpty();
    }

    /** A small PNG file, as the image picker hands back. */
    static File picture() throws Exception {
        // A real image file is written because the order upload reads the picture from its path.
        File file = File.createTempFile("parcel", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect; try-with-resources
            // closes the stream before the path is handed out.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---- helpers driving the app's own screens ----

    /** Taps a view and lets the main looper run (ButterKnife's listeners take one tap per looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /**
     * Casts the view to TextView, so the id must name a text view on the activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the place row, picks country and city in CitySelectListActivity and hands its result back. */
    static void pickCity(Activity host, int rowId, String country, String city) throws Exception {
        click(host, rowId);
        // The city screen is never started by Robolectric itself; it is built by hand from the
        // captured intent so that its result can be handed back.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CitySelectListActivity.class.getName(), request.intent.getComponent().getClassName());
        CitySelectListActivity select = Robolectric.buildActivity(CitySelectListActivity.class, request.intent).setup().get();
        ExpandableListView groups = (ExpandableListView) select.findViewById(R.id.exList);
        waitFor(() -> groups.getExpandableListAdapter() != null);
        int g = 0;
        // The groups are searched in order by exact country name, and then the children of that
        // group by city name.
        while (!country.equals(groups.getExpandableListAdapter().getGroup(g))) {
            g++;
        }
        int c = 0;
        while (!city.equals(groups.getExpandableListAdapter().getChild(g, c))) {
            c++;
        }
        // The group is expanded first because a flat list position counts only the children of
        // expanded groups.
        groups.expandGroup(g);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        assertTrue(select.isFinishing());
        // The host receives the city screen's own result code and intent, as it would after a real
        // finish.
        shadowOf(host).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Taps the place row until the option picker shows (the country list has arrived), then picks country and city. */
    static void pickOption(Activity activity, int rowId, String first, String second) throws Exception {
        // The row is tapped again on every poll because the dialog cannot show until the country
        // list has arrived.
        waitFor(() -> {
            click(activity, rowId);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown.isShowing() && shown.getListView() != null;
        });
        // The first name is picked in the first dialog; picking it opens a second dialog, which
        // becomes the latest one, for the second name.
        for (String name : new String[]{first, second}) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
            assertTrue(name + " in " + items, items.contains(name));
            shadowOf(dialog).clickOnItem(items.indexOf(name));
            // The looper is idled so the next dialog is showing before getLatestAlertDialog is
            // read again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks this many days from today at this hour in the date dialog, then the time dialog. */
    static void pickDateTime(int daysFromToday, int hour) {
        pickDate(daysFromToday);
        // Confirming the date dialog opened the time dialog, which is now the latest; the minute
        // is always set to 0.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, 0);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the address row and picks the address in AddressManagerActivity, handing its result back. */
    static void pickAddress(Activity host, int rowId, String addressId) throws Exception {
        click(host, rowId);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, request.intent).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.jxListView);
        // A one-element array lets the lambda record the position; if ids repeat, the last match
        // wins.
        final int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof GoodsReceiptBean && addressId.equals(((GoodsReceiptBean) item).getId())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // Tapping the matching row makes the manager finish with the address as its result, which
        // is then handed back to the host.
        list.performItemClick(null, at[0], 0);
        assertTrue(manager.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
    }

    /** Sets the latest date dialog to this many days from today and confirms it. */
    static void pickDate(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year, so adding 30 days to day 20 of a 30-day month
        // gives day 20 of the next month. DatePickerDialog takes the same zero-based month that
        // Calendar.MONTH gives.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Ticks the named goods types in the GoodsTypeSelect popup (once it shows the list) and confirms. */
    static void pickTypes(String... names) throws Exception {
        waitFor(() -> {
            PopupWindow shown = shadowOf(BoxData.app()).getLatestPopupWindow();
            View list = shown == null ? null : shown.getContentView().findViewById(R.id.mSelectList);
            // The poll waits until the popup is showing and its RecyclerView has an adapter with
            // at least one item.
            return list instanceof RecyclerView && shown.isShowing() && ((RecyclerView) list).getAdapter() != null
                    && ((RecyclerView) list).getAdapter().getItemCount() > 0;
        });
        View content = shadowOf(BoxData.app()).getLatestPopupWindow().getContentView();
        RecyclerView types = (RecyclerView) content.findViewById(R.id.mSelectList);
        // The popup is never laid out under the test, so the list is measured 1080 wide and at
        // most 4000 high and then laid out to create child views. Only those children are
        // searched, so a type past that height fails the assertion.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, types.getMeasuredHeight());
        for (String name : names) {
            boolean found = false;
            // Every child whose label matches is clicked, so a name shown twice would be ticked
            // twice.
            for (int i = 0; i < types.getChildCount(); i++) {
                View item = types.getChildAt(i);
                if (name.equals(((TextView) item.findViewById(R.id.mType)).getText().toString())) {
                    click(item);
                    found = true;
                }
            }
            assertTrue(name, found);
        }
        click(content, R.id.mSelectConfirm);
    }

    /** The position of the box in a list of SearchBoxResultBean rows, or -1. */
    static int row(ListView list, String boxId) {
        // Gives -1 while the adapter is null or holds no SearchBoxResultBean with this id; rows of
        // other types are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SearchBoxResultBean && boxId.equals(((SearchBoxResultBean) item).getId())) {
                return i;
            }
        }
        return -1;
    }
}
