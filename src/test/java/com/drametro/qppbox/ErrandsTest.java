/*
 * Drives the buy-for-me errand screens against the backend. Data is seeded through `api`, which
 * fails the test on any nonzero `errcode`. `logIn` sets the session by writing the `userLogin`
 * preferences. `MenuActivity` and the publish, detail and take screens are then driven with
 * clicks, dialogs and activity results. Every click first idles the main looper so work queued by
 * the previous step runs before the next tap. Dialog helpers act on the latest shown dialog and
 * confirm it. `pickAddress` and `pickPicture` return results through `receiveResult`, as a
 * `startActivityForResult` caller would get them. Checks read views, toasts and backend tables.
 */
package com.drametro.qppbox;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.bean.TBorJDBean;
import com.drametro.qppbox.bean.TabMaxBean;
import com.drametro.qppbox.fragment.TabMaxFragment;
import com.drametro.qppbox.uui.AddressManagerActivity;
import com.drametro.qppbox.uui.AllAgreementActivity;
import com.drametro.qppbox.uui.CreateMaxOrderActivity;
import com.drametro.qppbox.uui.MaskActivity;
import com.drametro.qppbox.uui.MaxDetailActivity;
import com.drametro.qppbox.uui.PublishMaxActivity;
import com.drametro.qppbox.uui.PublishMaxOneActivity;
import com.drametro.qppbox.uui.PublishMaxTwoActivity;
import com.drametro.qppbox.uui.TBorJDActivity;
import com.drametro.qppbox.uui.UserHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy-for-me errands (代购): the 代购 tab, detail, taking one, goods from Taobao/JD, publishing and editing. */
public class ErrandsTest extends AppTestBase {
    /**
     * Starts from the clock modulo 100000 and goes up by one per `newUser` call, so every user
     * registered in a run has a different mobile. For example, a start of 42017 gives the first
     * user 13700042018.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- jobs ----

    @Test
    public void publishWindowOpensTheTabWhichPagesShowsTheGuideAndFiltersByCountry() throws Exception {
        String owner = newUser();
        String address = address(owner);
        List<String> us = new ArrayList<>();
        // The Korean errand is published first and the 11 US ones after it. Newest first, the
        // first page therefore holds US errands 10 down to 1, and US errand 0 and the Korean one
        // come on page two.
        String korea = errand(owner, address, "4", "韩国,首尔", "韩国商品", "", "http://api.example/app/uploads/a.png");
        for (int i = 0; i < 11; i++) {
            us.add(errand(owner, address, "2", "美国,纽约", "美国商品" + i, "", "http://api.example/app/uploads/a.png"));
        }
        logIn(newUser());
        // With first-run set, opening the tab shows the guide `MaskActivity`, which is followed
        // and dismissed below.
        new SharePreferenceUtil(app, "userLogin").setFirstRun(true);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app, MenuActivity.class)).get();
        click(menu, R.id.mTabPublish);
        PopupWindow publish = shadowOf(app).getLatestPopupWindow();
        // Choosing the errand entry in the publish popup selects the errand tab and closes the
        // popup.
        publish.getContentView().findViewById(R.id.mPublishMax).performClick();
        assertTrue(menu.findViewById(R.id.mTabMax).isSelected());
        assertFalse(publish.isShowing());

        ListView list = (ListView) tab(menu, R.id.jxListView);
        waitFor(() -> ids(list).size() == 10);
        // The first page holds exactly the last 10 US errands, in reverse order of publishing.
        assertEquals(reversed(us).subList(0, 10), ids(list));
        MaskActivity mask = follow(menu, MaskActivity.class);
        click(mask, R.id.mMaskBtn);
        assertTrue(mask.isFinishing());

        // The footer click loads the second page, bringing in US errand 0 so that every US id is
        // listed.
        footer(list).performClick();
        waitFor(() -> ids(list).containsAll(us));

        click(tab(menu, R.id.mCountrySelectLayout));
        // Entry 4 of the country list shows 韩国, the errand seeded with `arrive_country` 4. Only
        // that errand remains, and a single result shows no footer.
        pickItem(4);
        waitFor(() -> ids(list).contains(korea) && java.util.Collections.disjoint(ids(list), us));
        assertEquals("韩国", ((TextView) tab(menu, R.id.mSelectCountry)).getText().toString());
        assertEquals(0, list.getFooterViewsCount());
        click(tab(menu, R.id.mCountrySelectLayout));
        // Entry 0 lifts the filter: the newest US errand is back and the footer returns because
        // there are more pages.
        pickItem(0);
        waitFor(() -> ids(list).contains(us.get(10)));
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void detailShowsTheErrandAndCollectsReportsAndOpensTheOwnersHome() throws Exception {
        String owner = newUser();
        String id = errand(owner, address(owner), "3", "日本,东京", "日本手表", "",
                "http://api.example/app/uploads/a.png,http://api.example/app/uploads/b.png");
        String viewer = newUser();
        logIn(viewer);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app, MenuActivity.class)).get();
        click(menu, R.id.mTabMax);
        ListView list = (ListView) tab(menu, R.id.jxListView);
        waitFor(() -> ids(list).contains(id));
        list.performItemClick(null, ids(list).indexOf(id), 0);
        MaxDetailActivity detail = follow(menu, MaxDetailActivity.class);
        waitFor(() -> text(detail, R.id.mGoodsName).equals("日本手表"));
        // The seeded errand has a reward of 80 and a unit price of 100.00. It has two items, and
        // its departure text is the `leave_adress` 中国.
        assertEquals("80", text(detail, R.id.mPrice));
        assertEquals("物品价格：￥100.00", text(detail, R.id.mGoodsPrice));
        assertEquals("×2", text(detail, R.id.mGoodsCount));
        assertEquals("中国", text(detail, R.id.mStartCountry));
        assertEquals("日本,东京", text(detail, R.id.mEndCountry));
        // The banner's first child is a `ViewPager` with one page per picture in `url_pics`, which
        // here holds two.
        assertEquals(2, ((ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.mBanner)).getChildAt(0))
                .getAdapter().getCount());

        click(detail, R.id.mCollectionLayout);
        waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is confirmed on the backend: the detail endpoint asked for the viewer
        // answers `is_collect` y.
        assertEquals("y", api("shopping/get_detail_shopping", "id", id, "user_id", viewer)
                .getJSONObject("data").getString("is_collect"));
        click(detail, R.id.mTextBtn);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllAgreementActivity.class.getName(), report.getComponent().getClassName());
        // The report button opens `AllAgreementActivity` with the title 举报.
        assertEquals("举报", report.getStringExtra("title_name"));
        click(detail, R.id.mUserHomeBtn);
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void helperTakesAnErrandAndTheOrderExistsForBothUsers() throws Exception {
        String owner = newUser();
        // The deadline is 30 days out, so a departure 10 days out passes the deadline check.
        String id = errand(owner, address(owner), "2", "美国,纽约", "咖啡机", day(30) + " 00:00:00",
                "http://api.example/app/uploads/a.png");
        String helper = newUser();
        logIn(helper);
        MaxDetailActivity detail = detail(id);
        click(detail, R.id.mBuyLayout);
        CreateMaxOrderActivity take = follow(detail, CreateMaxOrderActivity.class);
        // The total is the goods price plus the reward: 2 × 100.00 + 80 = 280.0. Typing 90 as the
        // reward gives 290.0, so the total follows the reward field as it is typed.
        assertEquals("￥280.0", text(take, R.id.mTotalPrice));
        ((EditText) take.findViewById(R.id.mRentPrice)).setText("90");
        assertEquals("￥290.0", text(take, R.id.mTotalPrice));
        pickLeaveTime(take, 10);
        // Taps the agreement box; without it taking stops at the agreement toast, as the rules
        // test shows.
        click(take, R.id.mReceivePackage);
        click(take, R.id.mBuyOrder);
        waitFor(take::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        // The new order is listed as confirming among the helper's sell orders and among the
        // owner's buy orders, with the same id.
        JSONObject mine = api("order/getMy_sellOrder", "user_id", helper, "type", "confirming", "page", "1", "number", "10")
                .getJSONArray("data").getJSONObject(0);
        assertEquals(id, mine.getString("goods_id"));
        JSONArray theirs = api("order/getMy_buyOrder", "user_id", owner, "type", "confirming", "page", "1", "number", "10")
                .getJSONArray("data");
        assertEquals(mine.getString("id"), theirs.getJSONObject(0).getString("id"));
        JSONObject order = backend.store.table("shopping_orders").get(mine.getString("id"));
        assertEquals("90", order.getString("commission"));
        // The stored commission is the typed 90, and the stored total is kept with two decimals.
        assertEquals("290.00", order.getString("total_price"));
    }

    @Test
    public void taobaoLinkPastedOnTheTabFillsThePublishFormWithTheShopsGoods() throws Exception {
        logIn(newUser());
        MenuActivity menu = launch(MenuActivity.class, new Intent(app, MenuActivity.class)).get();
        click(menu, R.id.mTabMax);
        String link = "https://item.taobao.com/item.htm?spm=a1z10&id=5566778899";
        EditText box = (EditText) tab(menu, R.id.mGoodsWeight);
        box.setText(link);
        // A shop link typed into the tab's box and sent with the search action opens
        // `TBorJDActivity`, with the link shown there.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TBorJDActivity shop = follow(menu, TBorJDActivity.class);
        assertEquals(link, text(shop, R.id.mUrlSearch));
        click(shop, R.id.mCreateOrderBtn);
        PublishMaxOneActivity one = follow(shop, PublishMaxOneActivity.class);
        assertEquals("tb", one.getIntent().getStringExtra("platform_type"));
        // The name is a fixed label plus the goods id taken from the link's `id` parameter. The
        // price is whatever the price endpoint returns for that id.
        assertEquals("淘宝宝贝 5566778899", text(one, R.id.mGoodsName));
        assertEquals(price("5566778899"), text(one, R.id.mGoodsPrice));
        assertEquals(link, text(one, R.id.mUrlTxt));
        TBorJDBean goods = one.getIntent().getParcelableExtra("goods_info");
        assertEquals(3, goods.getPics().size());
        // Three pictures come back, each named by platform, goods id and index.
        assertTrue(goods.getPics().get(0).endsWith("tb_5566778899_1.png"));
    }

    @Test
    public void errandPublishedFromAnEmptyFormWithAnUploadedPictureShowsOnTheTab() throws Exception {
        String me = newUser();
        String address = address(me);
        logIn(me);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app, MenuActivity.class)).get();
        click(menu, R.id.mTabMax);
        ListView list = (ListView) tab(menu, R.id.jxListView);
        // Waits until the tab's list has an adapter before the shop button is used.
        waitFor(() -> list.getAdapter() != null);
        click(tab(menu, R.id.mTBBtn));
        TBorJDActivity shop = follow(menu, TBorJDActivity.class);
        click(shop, R.id.mCreateOrderBtn);
        // Without a link the lookup finds nothing. A toast says so, and an empty form of platform
        // other still opens.
        assertEquals("没有获取到物品信息", ShadowToast.getTextOfLatestToast());
        PublishMaxOneActivity one = follow(shop, PublishMaxOneActivity.class);
        assertEquals("other", one.getIntent().getStringExtra("platform_type"));
        ((EditText) one.findViewById(R.id.mUrlTxt)).setText("http://shop.example/tea");
        ((EditText) one.findViewById(R.id.mGoodsPrice)).setText("150");
        click(one, R.id.mAddBtn);
        pickPicture(one);
        click(one, R.id.mNextStep);
        // The picture is given but the name is still empty, so the next step is refused with the
        // name toast.
        waitFor(() -> "请填写商品名称".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) one.findViewById(R.id.mGoodsName)).setText("手工茶具");
        click(one, R.id.mNextStep);
        PublishMaxTwoActivity two = follow(one, PublishMaxTwoActivity.class);

        click(two, R.id.mStartAddress);
        pickItem(0);
        click(two, R.id.mEndAddress);
        // For the destination, two list dialogs are answered in turn, entry 6 and then entry 1.
        // The result is 澳大利亚,墨尔本, which is stored below as `arrive_country` 7.
        pickItem(6);
        pickItem(1);
        assertEquals("澳大利亚,墨尔本", text(two, R.id.mEndAddress));
        click(two, R.id.mDateLayout);
        pickDate(20);
        pickAddress(two, address);
        ((EditText) two.findViewById(R.id.mGoodsPrice)).setText("70");
        click(two, R.id.mNextStep);
        PublishMaxActivity confirm = follow(two, PublishMaxActivity.class);
        // The total is 150 × 2 + 70 = 370.0, with the item count of 2 stored even though it was
        // not typed here.
        assertEquals("￥370.0", text(confirm, R.id.mTotalPrice));
        click(confirm, R.id.mNextStep);
        waitFor(confirm::isFinishing);
        assertEquals("代购发布成功", ShadowToast.getTextOfLatestToast());

        JSONObject stored = backend.store.table("shopping_items").where(i -> me.equals(i.getString("user_id"))).get(0);
        assertEquals("手工茶具", stored.getString("good_name"));
        assertEquals("2", stored.getString("number"));
        assertEquals("7", stored.getString("arrive_country"));
        assertEquals("other", stored.getString("type"));
        assertTrue(stored.getString("expiry_date").startsWith(day(20)));
        assertEquals(1, stored.getString("pics").split(",").length);
        // The published errand becomes the first row of the tab's list.
        waitFor(() -> ids(list).indexOf(stored.getString("id")) == 0);
    }

    @Test
    public void editingAnErrandLoadsItAndSavesTheChangesUnderItsId() throws Exception {
        String me = newUser();
        String address = address(me);
        String id = errand(me, address, "5", "英国,伦敦", "羊毛围巾", "", "http://api.example/app/uploads/a.png");
        logIn(me);
        PublishMaxOneActivity one = launch(PublishMaxOneActivity.class, new Intent(app, PublishMaxOneActivity.class)
                .putExtra("max_id", id).putExtra("is_edit", true)).get();
        waitFor(() -> text(one, R.id.mGoodsName).equals("羊毛围巾"));
        assertEquals("2", text(one, R.id.mGoodsCount));
        ((EditText) one.findViewById(R.id.mGoodsPrice)).setText("120");
        click(one, R.id.mNextStep);
        PublishMaxTwoActivity two = follow(one, PublishMaxTwoActivity.class);
        assertEquals("英国,伦敦", text(two, R.id.mEndAddress));
        // Step two shows the stored reward of 80.
        assertEquals("80", text(two, R.id.mGoodsPrice));
        click(two, R.id.mNextStep);
        PublishMaxActivity confirm = follow(two, PublishMaxActivity.class);
        click(confirm, R.id.mNextStep);
        waitFor(confirm::isFinishing);
        assertEquals("代购编辑成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> mine = backend.store.table("shopping_items").where(i -> me.equals(i.getString("user_id")));
        // Saving an edit updates the errand in place: the owner still has one errand, its unit
        // price is the new 120, and `url_pics` is unchanged.
        assertEquals(1, mine.size());
        assertEquals("120", mine.get(0).getString("unit_price"));
        assertEquals("http://api.example/app/uploads/a.png", mine.get(0).getString("url_pics"));
    }

    // ---- rules ----

    @Test
    public void takingChecksRewardDepartureDeadlineAgreementAndRefusesTheOwnErrand() throws Exception {
        String owner = newUser();
        String id = errand(owner, address(owner), "2", "美国,纽约", "相机", day(5) + " 00:00:00",
                "http://api.example/app/uploads/a.png");
        logIn(owner);
        MaxDetailActivity own = detail(id);
        click(own, R.id.mBuyLayout);
        // Taking one's own errand is refused with a toast, and no screen is started.
        assertEquals("您不能代购自己发布的代购", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(own).getNextStartedActivity());

        logIn(newUser());
        MaxDetailActivity detail = detail(id);
        click(detail, R.id.mBuyLayout);
        CreateMaxOrderActivity take = follow(detail, CreateMaxOrderActivity.class);
        EditText reward = (EditText) take.findViewById(R.id.mRentPrice);
        reward.setText("");
        // The checks run in this order: empty reward, reward below 60 (59.99 fails and 60 passes),
        // missing departure, departure after the deadline, then the agreement. Each refusal leaves
        // the screen open.
        assertToastOnBuy(take, "请填写佣金");
        reward.setText("59.99");
        assertToastOnBuy(take, "佣金不能低于60元");
        reward.setText("60");
        assertToastOnBuy(take, "请填写出发时间");
        pickLeaveTime(take, 6);
        // A departure 6 days out is later than the errand's deadline 5 days out; 4 days out
        // passes.
        assertToastOnBuy(take, "出发时间不能晚于送达时间");
        pickLeaveTime(take, 4);
        assertToastOnBuy(take, "您还未同意代购协议");
        assertTrue(backend.store.table("shopping_orders").where(o -> id.equals(o.getString("good_id"))).isEmpty());
    }

    @Test
    public void goodsIdIsTakenFromJdProductAndWareLinksAndFromTmallLinks() throws Exception {
        logIn(newUser());
        // For a product link the goods id is the path segment before `.html`. The platform becomes
        // jd, and the third picture is named after it.
        PublishMaxOneActivity jd = lookUp("https://item.m.jd.com/product/12345678.html?sid=1");
        assertEquals("jd", jd.getIntent().getStringExtra("platform_type"));
        assertEquals("京东商品 12345678", text(jd, R.id.mGoodsName));
        assertEquals(price("12345678"), text(jd, R.id.mGoodsPrice));
        TBorJDBean goods = jd.getIntent().getParcelableExtra("goods_info");
        assertEquals(3, goods.getPics().size());
        assertTrue(goods.getPics().get(2).endsWith("jd_12345678_3.png"));

        // A ware link gives its id through the `wareId` parameter, and a Tmall link through `id`.
        // The Tmall link is given platform tb.
        PublishMaxOneActivity ware = lookUp("https://item.m.jd.com/ware/view.action?wareId=424242&sid=1");
        assertEquals("京东商品 424242", text(ware, R.id.mGoodsName));
        PublishMaxOneActivity tmall = lookUp("https://detail.m.tmall.com/item.htm?id=777001");
        assertEquals("tb", tmall.getIntent().getStringExtra("platform_type"));
        assertEquals("淘宝宝贝 777001", text(tmall, R.id.mGoodsName));
    }

    @Test
    public void failedLookupsGoOnWithOneEmptyForm() throws Exception {
        logIn(newUser());
        // An unknown goods id and a link of an unsupported shop both end with the toast and one
        // empty form of platform other.
        for (String link : new String[]{"https://item.taobao.com/item.htm?id=gone", "http://shop.example/item/1"}) {
            PublishMaxOneActivity one = lookUp(link);
            assertEquals("没有获取到物品信息", ShadowToast.getTextOfLatestToast());
            assertEquals("other", one.getIntent().getStringExtra("platform_type"));
            assertEquals("", text(one, R.id.mGoodsName));
        }
        // Kept so it can be restored in `finally`, and the closed port does not outlast this test.
        String proxy = System.getProperty("qppbox.proxy");
        TBorJDActivity shop = launch(TBorJDActivity.class, new Intent(app, TBorJDActivity.class)
                .putExtra("url", "https://item.m.jd.com/product/31337.html")).get();
        try {
            // the JD page is read with the proxy setting of that moment: a closed port makes it fail
            System.setProperty("qppbox.proxy", "127.0.0.1:1");
            click(shop, R.id.mCreateOrderBtn);
            PublishMaxOneActivity one = follow(shop, PublishMaxOneActivity.class);
            assertEquals("other", one.getIntent().getStringExtra("platform_type"));
        } finally {
            System.setProperty("qppbox.proxy", proxy);
        }
        // After idling, no further start is queued from the shop screen, so the failed read opened
        // exactly one form.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void publishingNeedsAPictureAndARewardOfAtLeastSixty() throws Exception {
        String me = newUser();
        String address = address(me);
        logIn(me);
        PublishMaxOneActivity one = launch(PublishMaxOneActivity.class, new Intent(app, PublishMaxOneActivity.class)
                .putExtra("platform_type", "other")).get();
        ((EditText) one.findViewById(R.id.mGoodsName)).setText("茶叶");
        ((EditText) one.findViewById(R.id.mUrlTxt)).setText("http://shop.example/tea");
        ((EditText) one.findViewById(R.id.mGoodsPrice)).setText("30");
        click(one, R.id.mNextStep);
        // Without a picture, step one stops with a toast and starts nothing.
        assertEquals("商品至少有一张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());

        pickPicture(one);
        click(one, R.id.mNextStep);
        PublishMaxTwoActivity two = follow(one, PublishMaxTwoActivity.class);
        click(two, R.id.mStartAddress);
        pickItem(0);
        click(two, R.id.mEndAddress);
        // The destination again takes two list dialogs, answered with entry 1 and then entry 0.
        pickItem(1);
        pickItem(0);
        pickAddress(two, address);
        ((EditText) two.findViewById(R.id.mGoodsPrice)).setText("59");
        click(two, R.id.mNextStep);
        // A reward of 59 is refused at step two by the same floor of 60 used when taking.
        assertEquals("佣金不能低于60元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    // ---- helpers ----

    private PublishMaxOneActivity lookUp(String link) throws Exception {
        // Opens the shop screen with the link as the `url` extra and presses create order. It
        // returns the form that is started whether or not goods were found.
        TBorJDActivity shop = launch(TBorJDActivity.class, new Intent(app, TBorJDActivity.class).putExtra("url", link)).get();
        click(shop, R.id.mCreateOrderBtn);
        return follow(shop, PublishMaxOneActivity.class);
    }

    private MaxDetailActivity detail(String id) throws Exception {
        MaxDetailActivity detail = launch(MaxDetailActivity.class,
                new Intent(app, MaxDetailActivity.class).putExtra("max_id", id)).get();
        // A non-empty goods name shows the detail has loaded before any test reads it.
        waitFor(() -> !text(detail, R.id.mGoodsName).isEmpty());
        return detail;
    }

    /** Taps a view; the main looper runs first, as between two real taps (ButterKnife drops a tap in the same frame). */
    private static void click(android.app.Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A view of the 代购 tab (the home tab beside it has views with the same ids). */
    private static View tab(MenuActivity menu, int id) {
        // Looks only inside the first `TabMaxFragment` found, and throws `AssertionError` when the
        // fragment manager holds none.
        for (android.support.v4.app.Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMaxFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 代购 tab");
    }

    /**
     * Presses take and expects the given toast. A refused take must leave the screen open, so
     * `isFinishing` is checked to be false.
     */
    private static void assertToastOnBuy(CreateMaxOrderActivity take, String toast) {
        click(take, R.id.mBuyOrder);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(take.isFinishing());
    }

    /** Picks the departure time days from now at 09:30 with the screen's date and time dialogs. */
    private static void pickLeaveTime(CreateMaxOrderActivity take, int days) {
        click(take, R.id.mLeaveLayout);
        pickDate(days);
        // The time dialog only becomes the latest dialog once the date has been confirmed, so the
        // date is picked first.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the shown date dialog to days from now and confirms it. */
    private static void pickDate(int days) {
        // `Calendar.add` carries across month ends: the 30th of January plus 5 days gives the 4th
        // of February.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses one entry of the list dialog the picker shows. */
    private static void pickItem(int index) throws Exception {
        // Waits for a shown alert dialog that has a list. In a two-level picker, the second dialog
        // only appears after the first entry has been clicked.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address row: the pick-mode address list, its row for the given address handed back. */
    private static void pickAddress(PublishMaxTwoActivity two, String addressId) throws Exception {
        click(two, R.id.mGetGoodLayout);
        // The start is recorded in both queues. Draining the plain one as well keeps a later
        // `getNextStartedActivity` check from seeing it.
        ShadowActivity.IntentForResult asked = shadowOf(two).getNextStartedActivityForResult();
        shadowOf(two).getNextStartedActivity();
        AddressManagerActivity book = launch(AddressManagerActivity.class, asked.intent).get();
        ListView rows = (ListView) book.findViewById(R.id.jxListView);
        // Position 0 does not hold an address bean, so the user's single address is at position 1.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1
                && rows.getAdapter().getItem(1) instanceof GoodsReceiptBean);
        rows.performItemClick(null, 1, 0);
        assertTrue(book.isFinishing());
        Intent back = shadowOf(book).getResultIntent();
        assertEquals(addressId, ((GoodsReceiptBean) back.getParcelableExtra("address")).getId());
        // The address book's result code and intent are handed to step two as if the book had
        // returned to it.
        shadowOf(two).receiveResult(asked.intent, shadowOf(book).getResultCode(), back);
    }

    /** A picture chosen in the image picker (result 1004 to request 1001). */
    private void pickPicture(PublishMaxOneActivity one) throws Exception {
        // Writes a real 8×8 PNG into the cache directory so the picked item's path points to an
        // image file.
        File file = File.createTempFile("goods", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        GridView grid = (GridView) one.findViewById(R.id.mGridView);
        // The last cell of the grid is the one that opens the picker.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(one).getNextStartedActivityForResult();
        // Drains the plain start queue as well, as in `pickAddress`.
        shadowOf(one).getNextStartedActivity();
        assertEquals(1001, asked.requestCode);
        // Result code 1004, with the item list under `extra_result_items`, is what the form takes
        // as a picker result for request 1001.
        shadowOf(one).receiveResult(asked.intent, 1004, new Intent().putParcelableArrayListExtra("extra_result_items", picked));
    }

    private static View footer(ListView list) {
        // The last adapter position is the load-more footer.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Errand ids in the list, in order. */
    private static List<String> ids(ListView list) {
        List<String> out = new ArrayList<>();
        // Stops when there is no adapter yet, which gives an empty list. Rows that are not
        // `TabMaxBean`, such as the footer, are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof TabMaxBean) {
                out.add(((TabMaxBean) row).getId());
            }
        }
        return out;
    }

    private static List<String> reversed(List<String> in) {
        // Reverses a copy, so the caller's list keeps its order.
        List<String> out = new ArrayList<>(in);
        java.util.Collections.reverse(out);
        return out;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // `Locale.US` keeps the digits ASCII. The result is today plus `fromToday` days, with no
        // time part.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The stand-in shop's price for a goods id, as its price endpoints answer. */
    private static String price(String goodsId) throws Exception {
        // The request goes through the backend's proxy, so the backend answers it. The value is
        // field `p` of the first entry in the returned array.
        return JSON.parseArray(get("http://p.3.cn/prices/mgets?type=1&skuIds=" + goodsId)).getJSONObject(0).getString("p");
    }

    private void logIn(String userId) {
        // A user id with `userChecked` 1 and first-run off makes the screens treat the user as
        // logged in and skip the guide.
        SharePreferenceUtil sp = new SharePreferenceUtil(app, "userLogin");
        sp.setUserId(userId);
        sp.setUserChecked("1");
        sp.setFirstRun(false);
    }

    // ---- test data, set up through the stand-in's endpoints ----

    private static String newUser() throws Exception {
        // The mobile is 1370 followed by the next `SEQ` value padded to seven digits.
        String mobile = "1370" + String.format(Locale.US, "%07d", SEQ.incrementAndGet());
        return api("register/regist_user/", "mobile", mobile, "password", "123456")
                .getJSONObject("data").getString("user_id");
    }

    private static String address(String userId) throws Exception {
        // Adds one address and then takes the last entry of the user's list as its id.
        api("common/add_Shoping_Adress/", "user_id", userId, "country_id", "1", "simple_adress", "北京",
                "detail_adress", "朝阳路1号", "user_name", "张三", "mobile", "13900000000");
        JSONArray all = api("common/get_my_adress/", "user_id", userId).getJSONArray("data");
        return all.getJSONObject(all.size() - 1).getString("id");
    }

    /** An errand from China: 2 × 100.00, reward 80. */
    private static String errand(String userId, String addressId, String country, String arrive, String name,
                                 String expiry, String urlPics) throws Exception {
        // Seeds an errand with departure country 1 (中国), 2 items at 100.00 and a reward of 80.
        // `pics` is empty and pictures are given as `url_pics`. The reply's `data` field is
        // returned as the errand id.
        return api("shopping/publish_shopping", "user_id", userId, "good_name", name, "leave_country", "1",
                "leave_city", "0", "leave_adress", "中国", "arrive_country", country, "arrive_city", "0",
                "arrive_adress", arrive, "expiry_date", expiry, "goods_url", "http://shop.example/" + name,
                "receive_adress_id", addressId, "remarks", "", "number", "2", "unit_price", "100.00",
                "commission", "80", "pics", "", "url_pics", urlPics, "type", "other", "id", "0").getString("data");
    }

    private static JSONObject api(String path, String... form) throws Exception {
        JSONObject reply = postForm(backend, path, form);
        // A nonzero `errcode` fails the test, with `errdesc` as the message.
        assertEquals(reply.getString("errdesc"), 0, reply.getIntValue("errcode"));
        return reply;
    }

    private static String get(String url) throws Exception {
        return read(open(url));
    }

    private static HttpURLConnection open(String url) throws Exception {
        // `proxySetting` is split into host and port at the colon, so it must have the form
        // host:port.
        String[] proxy = backend.proxySetting().split(":");
        return (HttpURLConnection) new URL(url).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy[0], Integer.parseInt(proxy[1]))));
    }

    private static String read(HttpURLConnection conn) throws Exception {
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // `read` returns -1 at the end of the stream, which ends the loop. The collected bytes
            // are decoded as UTF-8.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
