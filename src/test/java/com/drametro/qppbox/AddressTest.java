/*
 * Drives the shipping address screens end to end against the shared backend. Each test logs in
 * through WalletData and reaches the address form either from the menu or directly. It fills the
 * form through the country screen and the region dialogs, then submits and checks both the toast
 * and the row stored in the addresses table. Every screen change goes through follow, so each hop
 * depends on the previous screen having just started the expected activity. pickCountry has to
 * come before pickRegion: the country choice returns to the form, and each region level is a new
 * dialog that appears only after the previous choice.
 */
package com.drametro.qppbox;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.ui.login.CountryActivity;
import com.drametro.itravel.ui.login.CountryTwoActivity;
import com.drametro.itravel.ui.utils.SettingMessageActivity;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.uui.AddNewAddressActivity;
import com.drametro.qppbox.uui.AddressManagerActivity;
import com.drametro.qppbox.uui.PublishPackageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.drametro.qppbox.WalletData.click;
import static com.drametro.qppbox.WalletData.clickRow;
import static com.drametro.qppbox.WalletData.returnTo;
import static com.drametro.qppbox.WalletData.row;
import static com.drametro.qppbox.WalletData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses: browse from settings, add and edit, pick one for another screen. */
public class AddressTest extends AppTestBase {

    private static List<JSONObject> addresses(String uid) {
        // Reads the addresses table directly, matching rows on user_id, so assertions see what was
        // stored rather than what a screen shows.
        return backend.store.table("addresses").where(a -> uid.equals(a.getString("user_id")));
    }

    /** Picks the country in CountryTwoActivity, started from the form's 选择城市. */
    private static void pickCountry(AddNewAddressActivity form, int row) throws Exception {
        click(form, R.id.mSelectCity);
        CountryTwoActivity countries = follow(form, CountryTwoActivity.class);
        // Rows are chosen by position, so these tests depend on the order in which the country
        // list is served.
        clickRow((ListView) countries.findViewById(R.id.mPickList), row);
        returnTo(form, countries);
    }

    /** Chooses one entry of the region picker's next level. */
    private static void pickRegion(int index) throws Exception {
        // Each level appears only after the previous choice has been handled, so the test waits
        // until the newest dialog is showing and answers that one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog level = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(level).clickOnItem(index);
        // Idling lets the item click run and open the next level before the next call looks for
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void fill(AddNewAddressActivity form, String detail, String name, String phone) {
        ((EditText) form.findViewById(R.id.mDetailAddress)).setText(detail);
        ((EditText) form.findViewById(R.id.mName)).setText(name);
        ((EditText) form.findViewById(R.id.mPhoneNum)).setText(phone);
    }

    @Test
    public void addAndEditAnAddressFromSettings() throws Exception {
        String uid = WalletData.login(backend);
        MenuActivity menu = launch(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).get();
        click(menu, R.id.mTabMine);
        click(menu, R.id.mMineSetting);
        SettingMessageActivity settings = follow(menu, SettingMessageActivity.class);
        click(settings, R.id.mAddressLayout);
        AddressManagerActivity manager = follow(settings, AddressManagerActivity.class);
        // A freshly logged-in user has no addresses, so the manager's first load ends in this
        // toast.
        waitFor(() -> "您还没有可管理的地址".equals(ShadowToast.getTextOfLatestToast()));

        click(manager, R.id.mNewAddressBtn);
        AddNewAddressActivity form = follow(manager, AddNewAddressActivity.class);
        assertEquals("添加新地址", text(form, R.id.mPageTitle));
        pickCountry(form, 0);
        // Three levels below the country, each taking entry 1; the label asserted just below is
        // the result of this path.
        pickRegion(1);
        pickRegion(1);
        pickRegion(1);
        assertEquals("中国-广东-深圳市-南山区", text(form, R.id.mCityAddress));
        click(form, R.id.mCode);
        CountryActivity codes = follow(form, CountryActivity.class);
        // Entry 1 of the dial-code list yields +852, which the form later saves as mobile_code.
        clickRow((ListView) codes.findViewById(R.id.mPickList), 1);
        returnTo(form, codes);
        assertEquals("+852", text(form, R.id.mCode));
        fill(form, "科技园1号", "李四", "91234567");
        click(form, R.id.mTextBtn);
        // The form finishes itself once the save is done, so isFinishing gates the read of the
        // store below.
        waitFor(form::isFinishing);
        assertEquals("新地址添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = addresses(uid).get(0);
        // Joining the five ids into one string checks them in a single assertion, whose message
        // shows every mismatch at once.
        assertEquals("1/44/4403/440305/852", saved.getString("country_id") + "/" + saved.getString("province_id")
                + "/" + saved.getString("city_id") + "/" + saved.getString("area_id") + "/" + saved.getString("mobile_code"));

        // the list reloads; in browse mode a tap picks nothing, 编辑 opens the form filled in
        JXListView list = (JXListView) manager.findViewById(R.id.jxListView);
        // Waits for the reload to reach three adapter items; the saved address sits at position 1,
        // where the row lookups below read it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("李四", text(row(list, 1), R.id.mUserName));
        // In browse mode a row tap must leave the manager open, unlike the pick flow in the last
        // test.
        clickRow(list, 1);
        assertFalse(manager.isFinishing());
        click(row(list, 1).findViewById(R.id.mEditTxt));
        AddNewAddressActivity edit = follow(manager, AddNewAddressActivity.class);
        assertEquals("编辑地址", text(edit, R.id.mPageTitle));
        assertEquals("+852", text(edit, R.id.mCode));
        ((EditText) edit.findViewById(R.id.mName)).setText("李四四");
        click(edit, R.id.mTextBtn);
        waitFor(edit::isFinishing);
        assertEquals("编辑地址成功", ShadowToast.getTextOfLatestToast());
        // Still one address: saving the edit updates the row in place, and the dial code and area
        // chosen earlier survive.
        assertEquals(1, addresses(uid).size());
        assertEquals("李四四/852/440305", addresses(uid).get(0).getString("user_name") + "/"
                + addresses(uid).get(0).getString("mobile_code") + "/" + addresses(uid).get(0).getString("area_id"));
        // The list reloads once more after the edit; waiting on both the count and the new name
        // avoids reading the old row.
        waitFor(() -> list.getAdapter().getCount() == 3 && "李四四".equals(text(row(list, 1), R.id.mUserName)));
    }

    @Test
    public void aCountryWithoutProvincesTakesJustItsName() throws Exception {
        String uid = WalletData.login(backend);
        AddNewAddressActivity form = launch(AddNewAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewAddressActivity.class)).get();
        pickCountry(form, 0);
        pickRegion(1);
        pickRegion(1);
        pickRegion(1);
        // A country picked after a full region path must replace it: the toast asks for a detailed
        // address, and the label becomes just the country name.
        pickCountry(form, 2);
        assertEquals("该国家没有城市，请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertEquals("新加坡", text(form, R.id.mCityAddress));
        fill(form, "乌节路1号", "陈六", "81234567");
        click(form, R.id.mTextBtn);
        waitFor(form::isFinishing);
        JSONObject saved = addresses(uid).get(0);
        // Province, city and area fall back to 0, and the dial code is 86 because the code screen
        // is never opened in this test.
        assertEquals("9/0/0/0/新加坡/86", saved.getString("country_id") + "/" + saved.getString("province_id")
                + "/" + saved.getString("city_id") + "/" + saved.getString("area_id") + "/"
                + saved.getString("simple_adress") + "/" + saved.getString("mobile_code"));
    }

    @Test
    public void anAddressPickedComesBackToTheScreenThatAsked() throws Exception {
        String uid = WalletData.login(backend);
        // Seeds one address straight through the add endpoint, with id 0 as BoxData.address also
        // sends for a new address.
        WalletData.post(backend, "common/add_Shoping_Adress/", "id", "0", "user_id", uid, "country_id", "1",
                "province_id", "11", "city_id", "1101", "area_id", "110105", "mobile_code", "86",
                "simple_adress", "中国-北京-北京市-朝阳区", "detail_adress", "建国路2号", "user_name", "王五",
                "mobile", "13800000000");
        PublishPackageActivity publish = launch(PublishPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishPackageActivity.class)
                        .putExtra("is_edit", false).putExtra("package_id", "")).get();
        click(publish, R.id.mGetGoodLayout);
        AddressManagerActivity manager = follow(publish, AddressManagerActivity.class);
        JXListView list = (JXListView) manager.findViewById(R.id.jxListView);
        waitFor(() -> list.getAdapter() != null);
        // Because the publish screen asked for an address, a row tap finishes the manager and
        // returns the row, unlike browse mode.
        clickRow(list, 1);
        returnTo(publish, manager);
        // The publish screen joins name and phone with three spaces, and the region label and
        // detail address with one.
        assertEquals("王五   13800000000", text(publish, R.id.mUserInfo));
        assertEquals("中国-北京-北京市-朝阳区 建国路2号", text(publish, R.id.mGetAddress));
    }
}
