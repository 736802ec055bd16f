/*
 * Drives the parcel screens under Robolectric against the in-process backend. Each test seeds
 * users, addresses, parcels, boxes and errands through api(), which posts forms the way the app
 * does, then launches a screen and taps through it with click, choose and row. It then checks both
 * the views and the records in backend.store. Screens load over HTTP, so steps poll with waitFor
 * until views change, and click and choose idle the main looper after every tap so listeners and
 * dialogs run before the next step. The helpers keep the current user in the "userLogin" shared
 * preferences, so the last login before a screen launches decides whose session it sees.
 */
package com.drametro.qppbox;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;
import com.drametro.qppbox.uui.AddressManagerActivity;
import com.drametro.qppbox.uui.EmptyBoxDetailActivity;
import com.drametro.qppbox.uui.IdentifyIDActivity;
import com.drametro.qppbox.uui.MaxDetailActivity;
import com.drametro.qppbox.uui.MyPublishActivity;
import com.drametro.qppbox.uui.MyPublishListActivity;
import com.drametro.qppbox.uui.PackageDetailActivity;
import com.drametro.qppbox.uui.PublishBoxOneActivity;
import com.drametro.qppbox.uui.PublishMaxOneActivity;
import com.drametro.qppbox.uui.PublishPackageActivity;
import com.drametro.qppbox.uui.UserHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parcels and my posts: publish and edit a parcel, its detail, my published lists, collections. */
public class ParcelsTest extends AppTestBase {

    // ---- jobs ----

    @Test
    public void publishButtonPublishesAParcelWithAPictureThenShowsMyParcels() throws Exception {
        // login registers the user and records them as logged in and verified; address gives them
        // the receiving address the form will later pick.
        String uid = login("13900061001");
        String addressId = address(uid);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        click(menu.findViewById(R.id.mTabPublish));
        // The publish tab opens a popup menu, and its parcel entry is what starts the form.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.mPublishPackage).performClick();
        PublishPackageActivity publish = follow(menu, PublishPackageActivity.class);
        fillParcel(publish, "3");
        GridView grid = (GridView) publish.findViewById(R.id.mGridView);
        // Tapping grid cell 0 opens the gallery picker, which the next lines check.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), gallery.getComponent().getClassName());
        ImageItem picture = new ImageItem();
        picture.path = picture().getPath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(picture);
        // Hands the form a reply as if the gallery returned one chosen image, under request code
        // 1004 with the "extra_result_items" list.
        shadowOf(publish).receiveResult(gallery, 1004, new Intent().putParcelableArrayListExtra("extra_result_items", chosen));
        click(publish.findViewById(R.id.mNextStep));

        MyPublishListActivity mine = follow(publish, MyPublishListActivity.class);
        // The saved record must carry what fillParcel chose: both cities, weight "3", goods type
        // id "1" (the first type) and the address id. pics must name a file the backend received
        // as an upload, which shows the image was sent.
        JSONObject parcel = parcelsOf(uid).get(0);
        assertEquals("中国,上海", parcel.getString("leave_adress"));
        assertEquals("美国,纽约", parcel.getString("arrive_adress"));
        assertEquals("3", parcel.getString("weight"));
        assertEquals("1", parcel.getString("prohibit_ids"));
        assertEquals(addressId, parcel.getString("shopping_adress"));
        assertTrue(backend.store.uploads.containsKey(parcel.getString("pics")));
        ListView list = (ListView) mine.findViewById(R.id.jxListView);
        // The list loads over HTTP, so the test waits for its one row before reading the weight.
        waitFor(() -> rows(list) == 1);
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.mPackageWeight)).getText().toString());
    }

    @Test
    public void boxWithNoFittingParcelOffersThePublishFormAndTheNewParcelThenFitsTheBooking() throws Exception {
        // The box belongs to another user. The buyer has an address but no parcel yet, so booking
        // has nothing to offer.
        String owner = register("13900061011");
        String boxId = box(owner);
        String uid = login("13900061012");
        address(uid);
        EmptyBoxDetailActivity box = launch(EmptyBoxDetailActivity.class,
                new Intent(app(), EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get();
        TextView boxOwner = (TextView) box.findViewById(R.id.mUserName);
        // The owner name filling in is the sign that the box detail has loaded.
        waitFor(() -> boxOwner.getText().length() > 0);
        click(box.findViewById(R.id.mBuyLayout));
        // With no parcel to offer, booking shows a dialog whose confirm button leads to the
        // publish form. The test waits until that dialog is up and has the button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mConfirmBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mConfirmBtn).performClick();
        Intent form = shadowOf(box).peekNextStartedActivity();
        // The form is opened with an empty package_id, meaning there is no parcel to edit.
        assertEquals("", form.getStringExtra("package_id"));
        PublishPackageActivity publish = follow(box, PublishPackageActivity.class);
        fillParcel(publish, "4");
        click(publish.findViewById(R.id.mNextStep));
        follow(publish, MyPublishListActivity.class);

        // Booking again after publishing must show a popup list holding exactly the new parcel.
        // That parcel is 4 kg of goods type 1, while box() offers 10 kg and refuses type 8.
        click(box.findViewById(R.id.mBuyLayout));
        waitFor(() -> {
            PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
            View offered = popup == null ? null : popup.getContentView().findViewById(R.id.mSelectList);
            return offered instanceof ListView && ((ListView) offered).getCount() == 1;
        });
    }

    @Test
    public void editFromMyParcelsFillsTheFormAndSavesTheChangeKeepingThePicture() throws Exception {
        String uid = login("13900061021");
        String pic = upload();
        // Seeds a 3 kg parcel of goods type 2 with one uploaded picture.
        String parcelId = parcel(uid, "3", "2", pic);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        // Reaches the list the way a user does: the mine-publish entry, then its publish layout.
        click(menu.findViewById(R.id.mMinePublish));
        MyPublishActivity publishAndOrders = follow(menu, MyPublishActivity.class);
        click(publishAndOrders.findViewById(R.id.mPublishLayout));
        MyPublishListActivity mine = follow(publishAndOrders, MyPublishListActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.mEditBtn).performClick();
        PublishPackageActivity edit = follow(mine, PublishPackageActivity.class);
        EditText weight = (EditText) edit.findViewById(R.id.mGoodsWeight);
        // The edit form fills from the saved parcel over HTTP, and the weight showing "3" marks
        // that load as done.
        waitFor(() -> "3".equals(weight.getText().toString()));
        // The address fields show only the city part of "中国,上海" and "美国,纽约".
        assertEquals("上海", ((TextView) edit.findViewById(R.id.mStartAddress)).getText().toString());
        assertEquals("纽约", ((TextView) edit.findViewById(R.id.mEndAddress)).getText().toString());
        GridView grid = (GridView) edit.findViewById(R.id.mGridView);
        // With one saved picture, the grid counts two cells.
        assertEquals(2, grid.getAdapter().getCount());
        // the goods types load once, with the saved one checked
        click(edit.findViewById(R.id.mTypeLayout));
        RecyclerView types = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.mSelectList);
        // TYPE_NAMES holds eight names after its empty slot, so the popup must end up with all 8.
        waitFor(() -> types.getAdapter().getItemCount() == 8);
        weight.setText("5");
        // Records the upload count so the test can show the save reuses the existing picture
        // instead of uploading it again.
        int uploads = backend.store.uploads.size();
        click(edit.findViewById(R.id.mNextStep));
        // The form finishes itself after the save, which marks the request as done.
        waitFor(edit::isFinishing);
        JSONObject parcel = backend.store.table("parcels").get(parcelId);
        assertEquals("5", parcel.getString("weight"));
        assertEquals("2", parcel.getString("prohibit_ids"));
        assertEquals(pic, parcel.getString("pics"));
        assertEquals(uploads, backend.store.uploads.size());
        // Checking the count again after the save catches a second load appending to the popup.
        assertEquals(8, types.getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast("包裹编辑成功"));
    }

    @Test
    public void ownersHomeListIsReadOnlyAndItsParcelDetailShowsOwnerRouteAndPicturesAndCollects() throws Exception {
        String owner = register("13900061031");
        // Another user owns the parcel. The viewer logs in last, so the shared preferences hold
        // the viewer's id.
        String parcelId = parcel(owner, "2", "3", upload());
        String uid = login("13900061032");
        UserHomeActivity home = launch(UserHomeActivity.class,
                new Intent(app(), UserHomeActivity.class).putExtra("user_id", owner)).get();
        click(home.findViewById(R.id.mPublishLayout));
        MyPublishListActivity theirs = follow(home, MyPublishListActivity.class);
        // Opened from someone else's home, the list carries the "their posts" title and its rows
        // hide the edit actions.
        assertEquals("TA的发布", ((TextView) theirs.findViewById(R.id.mTital)).getText().toString());
        ListView list = (ListView) theirs.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.mEditLayout).getVisibility());
        row.performClick();
        PackageDetailActivity detail = follow(theirs, PackageDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.mUserName);
        waitFor(() -> name.getText().length() > 0);
        // The expected name ends in the last four digits of the owner's mobile.
        assertEquals("用户1031", name.getText().toString());
        // The route joins only the two countries, and the pickup line shows the address's
        // simple_adress.
        assertEquals("中国 — 美国", ((TextView) detail.findViewById(R.id.mStartEndAddress)).getText().toString());
        assertEquals("上海市浦东新区", ((TextView) detail.findViewById(R.id.mGetAddress)).getText().toString());
        // One uploaded picture and one goods type give one item in each list.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mGoodsRecyclerView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mTypeRecyclerView)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.mCollectionLayout));
        waitFor(() -> ShadowToast.showedToast("添加收藏成功"));
        // The collect record is matched on the viewer's id, the type string "parcle" as the code
        // spells it, and the parcel id.
        assertFalse(backend.store.table("collects").where(c -> uid.equals(c.getString("user_id"))
                && "parcle".equals(c.getString("type")) && parcelId.equals(c.getString("object_id"))).isEmpty());
        click(detail.findViewById(R.id.mUserHomeBtn));
        // The user-home button passes the owner's id, not the viewer's.
        assertEquals(owner, shadowOf(detail).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void myPostsTakeBoxesParcelsAndErrandsOffTheShelfAndDeleteThem() throws Exception {
        // Seeds one post of each kind, all owned by the logged-in user.
        String uid = login("13900061041");
        String parcelId = parcel(uid, "2", "1", "");
        String boxId = box(uid);
        String errandId = errand(uid);
        // These extras open the user's own list with edit actions, starting on the parcels tab.
        MyPublishListActivity mine = launch(MyPublishListActivity.class, new Intent(app(), MyPublishListActivity.class)
                .putExtra("is_mine", true).putExtra("show_type", 1).putExtra("user_id", uid)).get();
        ListView parcels = (ListView) mine.findViewById(R.id.jxListView);
        waitFor(() -> rows(parcels) == 1);
        // Taking the parcel off the shelf sets is_ground to "0" and relabels the button "上线".
        row(parcels, 0).findViewById(R.id.mCancelBtn).performClick();
        waitFor(() -> "上线".equals(((Button) row(parcels, 0).findViewById(R.id.mCancelBtn)).getText().toString()));
        assertEquals("0", backend.store.table("parcels").get(parcelId).getString("is_ground"));
        // Deleting only sets is_delete to "1". The record stays in the table while the row leaves
        // the list.
        row(parcels, 0).findViewById(R.id.mDeleteBtn).performClick();
        waitFor(() -> rows(parcels) == 0);
        assertEquals("1", backend.store.table("parcels").get(parcelId).getString("is_delete"));

        // Switching tabs shows another fragment, so the list is found again through visibleList.
        click(mine.findViewById(R.id.mEmptyBox));
        ListView boxes = visibleList(mine);
        waitFor(() -> rows(boxes) == 1);
        row(boxes, 0).findViewById(R.id.mEditBtn).performClick();
        // Editing a box opens the box form with box_id, not the parcel form.
        Intent editBox = shadowOf(mine).getNextStartedActivity();
        assertEquals(PublishBoxOneActivity.class.getName(), editBox.getComponent().getClassName());
        assertEquals(boxId, editBox.getStringExtra("box_id"));
        row(boxes, 0).findViewById(R.id.mCancelBtn).performClick();
        // For boxes the test waits on the store record, not on the row text.
        waitFor(() -> "0".equals(backend.store.table("boxes").get(boxId).getString("is_ground")));
        row(boxes, 0).findViewById(R.id.mDeleteBtn).performClick();
        waitFor(() -> "1".equals(backend.store.table("boxes").get(boxId).getString("is_delete")));

        click(mine.findViewById(R.id.mPurchasing));
        ListView errands = visibleList(mine);
        waitFor(() -> rows(errands) == 1);
        row(errands, 0).findViewById(R.id.mEditBtn).performClick();
        // Editing an errand opens its own form and passes the id as max_id.
        Intent editErrand = shadowOf(mine).getNextStartedActivity();
        assertEquals(PublishMaxOneActivity.class.getName(), editErrand.getComponent().getClassName());
        assertEquals(errandId, editErrand.getStringExtra("max_id"));
        row(errands, 0).findViewById(R.id.mCancelBtn).performClick();
        waitFor(() -> "0".equals(backend.store.table("shopping_items").get(errandId).getString("is_ground")));
        row(errands, 0).findViewById(R.id.mDeleteBtn).performClick();
        waitFor(() -> rows(errands) == 0);
        assertEquals("1", backend.store.table("shopping_items").get(errandId).getString("is_delete"));
    }

    @Test
    public void collectionsRowListsTheCollectedBoxParcelAndErrandWithoutEditActions() throws Exception {
        String owner = register("13900061051");
        String parcelId = parcel(owner, "2", "1", "");
        String boxId = box(owner);
        String errandId = errand(owner);
        // A second, uncollected 6 kg parcel makes sure the collections tab shows only the
        // collected parcel, not all of the owner's.
        parcel(owner, "6", "1", "");
        String uid = login("13900061052");
        // Collects in the order box, errand, parcel. Each call waits for the running total of 1,
        // 2, then 3, so one collect is stored before the next screen opens.
        collectOnDetail(launch(EmptyBoxDetailActivity.class,
                new Intent(app(), EmptyBoxDetailActivity.class).putExtra("empty_box_id", boxId)).get(), uid, 1);
        collectOnDetail(launch(MaxDetailActivity.class,
                new Intent(app(), MaxDetailActivity.class).putExtra("max_id", errandId)).get(), uid, 2);
        collectOnDetail(launch(PackageDetailActivity.class,
                new Intent(app(), PackageDetailActivity.class).putExtra("package_id", parcelId)).get(), uid, 3);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        // The collections entry reuses MyPublishListActivity with its own title.
        click(menu.findViewById(R.id.mMineCollect));
        MyPublishListActivity collect = follow(menu, MyPublishListActivity.class);
        assertEquals("我的收藏", ((TextView) collect.findViewById(R.id.mTital)).getText().toString());

        // Collections open on the parcels tab.
        ListView parcels = visibleList(collect);
        waitFor(() -> rows(parcels) == 1);
        assertEquals(View.GONE, row(parcels, 0).findViewById(R.id.mEditLayout).getVisibility());
        row(parcels, 0).performClick();
        assertEquals(parcelId, shadowOf(collect).getNextStartedActivity().getStringExtra("package_id"));
        click(collect.findViewById(R.id.mEmptyBox));
        ListView boxes = visibleList(collect);
        waitFor(() -> rows(boxes) == 1);
        assertEquals(View.GONE, row(boxes, 0).findViewById(R.id.mEditLayout).getVisibility());
        click(collect.findViewById(R.id.mPurchasing));
        ListView errands = visibleList(collect);
        waitFor(() -> rows(errands) == 1);
        // Reads the item at adapter position 1 as a TabMaxBean and checks that it is the collected
        // errand.
        assertEquals(errandId, ((com.drametro.qppbox.bean.TabMaxBean) errands.getAdapter().getItem(1)).getId());
    }

    // ---- rules ----

    @Test
    public void aFullPageTurnsLoadMoreOnAndTheShortNextPageTurnsItOff() throws Exception {
        String uid = login("13900061061");
        // Eleven parcels weighing 1 to 11 kg make one more than a page of 10.
        for (int i = 0; i < 11; i++) {
            parcel(uid, String.valueOf(i + 1), "1", "");
        }
        MyPublishListActivity mine = launch(MyPublishListActivity.class, new Intent(app(), MyPublishListActivity.class)
                .putExtra("is_mine", true).putExtra("show_type", 1).putExtra("user_id", uid)).get();
        ListView list = (ListView) mine.findViewById(R.id.jxListView);
        // The first page is full at 10 rows, so the footer shows its load-more content.
        waitFor(() -> rows(list) == 10);
        // The footer sits at the adapter's last position, after the data rows.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.util_footer_content).getVisibility());
        // Clicking the footer fetches page 2, which holds only 1 parcel. Fewer than 10 turns
        // load-more off, which the same footer view then shows.
        footer.performClick();
        waitFor(() -> rows(list) == 11);
        assertEquals(View.GONE, footer.findViewById(R.id.util_footer_content).getVisibility());
    }

    @Test
    public void theShelfButtonFlipsBackOnTheSecondTap() throws Exception {
        String uid = login("13900061071");
        String parcelId = parcel(uid, "2", "1", "");
        MyPublishListActivity mine = launch(MyPublishListActivity.class, new Intent(app(), MyPublishListActivity.class)
                .putExtra("is_mine", true).putExtra("show_type", 1).putExtra("user_id", uid)).get();
        ListView list = (ListView) mine.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) == 1);
        // A fresh parcel is on the shelf, so the button offers "下线".
        assertEquals("下线", ((Button) row(list, 0).findViewById(R.id.mCancelBtn)).getText().toString());
        row(list, 0).findViewById(R.id.mCancelBtn).performClick();
        waitFor(() -> "上线".equals(((Button) row(list, 0).findViewById(R.id.mCancelBtn)).getText().toString()));
        assertEquals("0", backend.store.table("parcels").get(parcelId).getString("is_ground"));
        // The second tap puts the parcel back: is_ground returns to "1" and the label to "下线".
        row(list, 0).findViewById(R.id.mCancelBtn).performClick();
        waitFor(() -> "下线".equals(((Button) row(list, 0).findViewById(R.id.mCancelBtn)).getText().toString()));
        assertEquals("1", backend.store.table("parcels").get(parcelId).getString("is_ground"));
    }

    @Test
    public void theFormRefusesTheSameCityAtBothEndsAndSendsNothing() throws Exception {
        String uid = login("13900061081");
        address(uid);
        PublishPackageActivity publish = launch(PublishPackageActivity.class, new Intent(app(), PublishPackageActivity.class)).get();
        fillParcel(publish, "2");
        // Picks items 0 then 1 for the end as well, which is the same country and city as the
        // start.
        choose(publish.findViewById(R.id.mEndAddress), 0, 1);
        click(publish.findViewById(R.id.mNextStep));
        // The refusal is only a toast. Idling the looper lets any queued request reach the backend
        // before the test checks that the store is empty.
        assertTrue(ShadowToast.showedToast("出发地与目的地不能相同"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(parcelsOf(uid).isEmpty());
    }

    @Test
    public void anUnverifiedUserIsSentToVerificationInsteadOfTheForm() throws Exception {
        login("13900061091");
        // login marks the user verified, so the flag is reset to "0" here to send the publish
        // entry to verification.
        new SharePreferenceUtil(app(), "userLogin").setUserChecked("0");
        MenuActivity menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        click(menu.findViewById(R.id.mTabPublish));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.mPublishPackage).performClick();
        // The intent is taken from the application's queue. The menu must then have nothing left,
        // so the form never opens.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(IdentifyIDActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    // ---- helpers: test data, the screens' pickers and lists ----

    private static Application app() {
        // The Robolectric application that every screen and preference here shares.
        return RuntimeEnvironment.getApplication();
    }

    /** Posts a form to the stand-in as the app does; answers the reply, which must be a success. */
    static JSONObject api(String path, String... form) throws Exception {
        JSONObject reply = postForm(backend, path, form);
        // errcode 0 is success. Otherwise the assertion fails with the server's errdesc as its
        // message.
        assertEquals(reply.getString("errdesc"), 0, reply.getIntValue("errcode"));
        return reply;
    }

    static String register(String mobile) throws Exception {
        // Registers with a fixed password and returns data.user_id.
        return api("register/regist_user/", "mobile", mobile, "password", "123456").getJSONObject("data").getString("user_id");
    }

    /** A registered user logged in as LoginActivity leaves it, verified (is_author "1"). */
    static String login(String mobile) throws Exception {
        // Only the preferences are written and no login request is sent.
        String uid = register(mobile);
        SharePreferenceUtil sp = new SharePreferenceUtil(app(), "userLogin");
        sp.setUserId(uid);
        sp.setUserChecked("1");
        return uid;
    }

    /** The user's new receiving address's id. */
    static String address(String uid) throws Exception {
        api("common/add_Shoping_Adress/", "user_id", uid, "country_id", "1", "simple_adress", "上海市浦东新区",
                "detail_adress", "世纪大道1号", "user_name", "张三", "mobile", "13800000000");
        // The add reply is not used for the id. The list is fetched and its last entry is taken as
        // the new address, which assumes the newest address comes last.
        com.alibaba.fastjson.JSONArray all = api("common/get_my_adress/", "user_id", uid).getJSONArray("data");
        return all.getJSONObject(all.size() - 1).getString("id");
    }

    /**
     * The index is the goods type id. Slot 0 is empty so ids 1 to 8 map straight across, e.g. id
     * "8" is 奶粉, as box() sends.
     */
    private static final String[] TYPE_NAMES = {"", "食品", "衣物", "电子产品", "化妆品", "药品", "书籍", "液体", "奶粉"};

    /** A parcel 中国,上海 to 美国,纽约 published through the stand-in; pics is an upload name or "". */
    static String parcel(String uid, String weight, String typeId, String pics) throws Exception {
        // Every call adds a fresh address for shopping_adress. prohibit_list is looked up from
        // typeId, so a typeId outside 1 to 8 throws. The reply's data is returned as the new
        // parcel's id.
        return api("parcel/publish_parcel", "user_id", uid, "title", "", "leave_country", "1", "leave_city", "102",
                "leave_adress", "中国,上海", "arrive_country", "2", "arrive_city", "201", "arrive_adress", "美国,纽约",
                "expiry_date", "2099-01-01 00:00:00", "shopping_adress", address(uid), "remarks", "", "weight", weight,
                "prohibit_list", TYPE_NAMES[Integer.parseInt(typeId)], "prohibit_ids", typeId, "longitude", "0", "latitude", "0", "pics", pics,
                "id", "0").getString("data");
    }

    /** A 10 kg box 中国,上海 to 美国,纽约 that refuses 奶粉. */
    static String box(String uid) throws Exception {
        // Sends weight "10" and refuses type "8" with a matching prohibit_list. The reply's data
        // is returned as the box id.
        return api("box/publish_box/", "user_id", uid, "leave_country", "1", "leave_city", "102",
                "leave_adress", "中国,上海", "arrive_country", "2", "arrive_city", "201", "arrive_adress", "美国,纽约",
                "leave_time", "2099-01-02 10:00:00", "arrive_time", "2099-01-03 10:00:00",
                "end_receive_time", "2099-01-01 10:00:00", "passenger_ticket", "MU583", "prohibit_ids", "8",
                "prohibit_list", "奶粉", "weight", "10", "unit_price", "60", "receive_adress_id", address(uid),
                "id", "0").getString("data");
    }

    static String errand(String uid) throws Exception {
        // An errand from 日本 to 中国,上海 with no uploaded pics, only a picture address in url_pics.
        // The reply's data is the errand id.
        return api("shopping/publish_shopping", "user_id", uid, "good_name", "奶粉", "leave_country", "3",
                "leave_city", "0", "leave_adress", "日本", "arrive_country", "1", "arrive_city", "0",
                "arrive_adress", "中国,上海", "expiry_date", "", "goods_url", "", "receive_adress_id", address(uid),
                "remarks", "", "number", "1", "unit_price", "100", "commission", "60", "pics", "",
                "url_pics", "http://api.example/app/uploads/subject_8.png", "type", "", "id", "0").getString("data");
    }

    /** A picture already uploaded to the stand-in: its name. */
    private static String upload() {
        // Locks the store, as the other store reads here do, since the backend may be serving a
        // screen's request at the same time.
        synchronized (backend.store) {
            String url = backend.store.upload(new byte[]{1, 2, 3}, "jpg");
            // Keeps only the text after the last '/', the name that the pics field stores.
            return url.substring(url.lastIndexOf('/') + 1);
        }
    }

    private static java.util.List<JSONObject> parcelsOf(String uid) {
        synchronized (backend.store) {
            // Returns every parcel record whose user_id matches, including deleted ones.
            return backend.store.table("parcels").where(p -> uid.equals(p.getString("user_id")));
        }
    }

    /** Taps collect on a detail screen once it has loaded; the user then has that many collections. */
    private static void collectOnDetail(android.app.Activity detail, String uid, int collections) throws Exception {
        TextView owner = (TextView) detail.findViewById(R.id.mUserName);
        // The owner name filling in marks the detail as loaded, so the collect tap acts on a
        // loaded screen.
        waitFor(() -> owner.getText().length() > 0);
        click(detail.findViewById(R.id.mCollectionLayout));
        // collections is the expected running total for the user, not an increment.
        waitFor(() -> {
            synchronized (backend.store) {
                return backend.store.table("collects").where(c -> uid.equals(c.getString("user_id"))).size() == collections;
            }
        });
    }

    /** Fills the form: 中国,上海 to 美国,纽约, today, the weight, the first goods type and the user's first address. */
    private static void fillParcel(PublishPackageActivity publish, String weight) throws Exception {
        // Items 0 then 1 give 中国,上海 for the start; items 1 then 0 give 美国,纽约 for the end, as the
        // publish test's record shows.
        choose(publish.findViewById(R.id.mStartAddress), 0, 1);
        choose(publish.findViewById(R.id.mEndAddress), 1, 0);
        // Opens the date dialog, whose positive button accepts the date it already holds.
        click(publish.findViewById(R.id.mMailLayout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) publish.findViewById(R.id.mGoodsWeight)).setText(weight);
        click(publish.findViewById(R.id.mTypeLayout));
        PopupWindow types = shadowOf(app()).getLatestPopupWindow();
        RecyclerView typeList = (RecyclerView) types.getContentView().findViewById(R.id.mSelectList);
        // Robolectric does not lay out popup content, so the RecyclerView has no view holders
        // until layOut runs. It is re-run on every poll until the types arrive.
        waitFor(() -> layOut(types.getContentView()) && typeList.findViewHolderForAdapterPosition(0) != null);
        // Ticks the first type, which the first test sees saved as id "1", then confirms the
        // popup.
        typeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        types.getContentView().findViewById(R.id.mSelectConfirm).performClick();
        click(publish.findViewById(R.id.mGetGoodLayout));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // Builds the address picker from the intent the form started, so its result can be handed
        // back to the form.
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        ListView list = (ListView) addresses.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) > 0);
        // Position 1 selects the user's one address, which the first test sees stored as
        // shopping_adress.
        list.performItemClick(null, 1, 0);
        // Passes the picker's result code and intent to the form as its activity result.
        shadowOf(publish).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    /** Clicks a picker field until its list (loaded over HTTP) shows, then picks one item per level. */
    private static void choose(View field, int... items) throws Exception {
        // Remembers the current dialog so a new one can be told apart. Clicking repeats because
        // the list may not have loaded on the first tap.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> {
            field.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        for (int item : items) {
            // Each item picks within the dialog open at that level. Idling lets the next level's
            // dialog appear before the next pick.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks like a tap: ButterKnife's listeners take one click a frame, so the main looper runs after it. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a popup's content (Robolectric does not put popups in a window). */
    static boolean layOut(View content) {
        // Measures 720 wide exactly and at most 1280 tall, then lays out at the measured size. It
        // returns true so it can sit inside a waitFor condition joined with &&.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return true;
    }

    /** The list of the tab MyPublishListActivity shows now. */
    private static ListView visibleList(MyPublishListActivity activity) {
        // Returns the list from the first fragment that is not hidden and has a view.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.jxListView);
            }
        }
        // Fails the test when no tab is showing.
        throw new AssertionError("no tab shown");
    }

    /** Data rows of a JXListView (its header and footer left out). */
    static int rows(ListView list) {
        // A missing adapter counts as 0 so waitFor can poll before the first load. E.g. a count of
        // 12 with one header and one footer gives 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i of a JXListView as its adapter draws it, with the adapter's listeners. */
    static View row(ListView list, int i) {
        // Each call builds a fresh view from the adapter's current data, which is why the waits
        // call row again instead of keeping an earlier view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static File picture() throws Exception {
        // Writes a 40 by 30 PNG to the cache directory. Each call overwrites the same file and
        // returns it.
        File file = new File(app().getCacheDir(), "parcel.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
