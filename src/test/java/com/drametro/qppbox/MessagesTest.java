/*
 * Checks the messaging features end to end under Robolectric: the push receiver, the unread badge,
 * the inbox, contacting a box owner, the chat with box cards and local notifications. Tests create
 * users, boxes and errand orders through BoxData, and the backend records a push row for each
 * order. deliverPushes replays those rows to the device as push broadcasts, and broadcast idles
 * the main looper so the receivers have finished before anything is asserted. stored reads back
 * what the device saved for a user, and login switches both the stored user and the IM account.
 * freshProcessSingletons clears static state a previous test's application left behind.
 */
package com.drametro.qppbox;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.gen.JPushMessageDao;
import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.itravel.im3.utils.GreenDaoManager;
import com.drametro.itravel.im3.utils.NotificationHandler;
import com.drametro.itravel.userdb.CmdLoaclMessage;
import com.drametro.itravel.userdb.CmdMsgHelper;
import com.drametro.qppbox.bean.JPushMessage;
import com.drametro.qppbox.uui.EmBPMListActivity;
import com.drametro.qppbox.uui.EmptyBoxDetailActivity;
import com.drametro.qppbox.uui.FlushActivity;
import com.drametro.qppbox.uui.MaxEnsureActivity;
import com.drametro.qppbox.uui.MyMessageActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowRoute;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the push receiver, the unread badge, the inbox, contacting a user, the chat with cards, local notifications. */
public class MessagesTest extends AppTestBase {

    // ---- jobs ----

    @Test
    public void aPushIsStoredForTheUserTheRegistrationIdKeptAndOpeningItOpensTheInbox() throws Exception {
        JSONObject needer = BoxData.user(backend);
        String order = errandOrder(needer);
        login(needer);
        // The registration broadcast has to leave its id in the userLogin preferences under jp_id.
        broadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-7"));
        assertEquals("reg-7", app().getSharedPreferences("userLogin", Context.MODE_PRIVATE).getString("jp_id", null));

        // One errand order gives one recorded push, so exactly one stored message is expected.
        deliverPushes(needer);
        List<JPushMessage> stored = stored(needer);
        assertEquals(1, stored.size());
        assertEquals(order, stored.get(0).getOrder_id());
        assertEquals("max", stored.get(0).getGoods_type());
        // A freshly received push is stored as unread.
        assertFalse(stored.get(0).getIs_check());

        MenuActivity menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        // Opening the push reuses the extras the receiver stored; with MenuActivity on screen, it
        // is the menu that starts the inbox, flagged with is_jpush.
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                stored.get(0).getExtras()));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_jpush", false));
    }

    @Test
    public void theHomeMessageIconShowsTheUnreadCountRefreshedOnANewPushAndOpensTheInbox() throws Exception {
        JSONObject needer = BoxData.user(backend);
        errandOrder(needer);
        login(needer);
        deliverPushes(needer);
        MenuActivity menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class)).get();
        TextView tips = (TextView) menu.findViewById(R.id.mMessageTips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("1", tips.getText().toString());

        errandOrder(needer);
        deliverPushes(needer);
        // deliverPushes replays both recorded pushes, and the count reads 2 without relaunching
        // the menu, so the badge is refreshed by the receiver itself.
        assertEquals("2", tips.getText().toString());

        menu.findViewById(R.id.mNewMessage).performClick();
        assertEquals(MyMessageActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInboxListsNewestFirstATapReadsItAndOpensTheOrderAndALongPressDeletes() throws Exception {
        JSONObject needer = BoxData.user(backend);
        errandOrder(needer);
        // The second order is the newest, and its push is the one the inbox must list first.
        String newest = errandOrder(needer);
        login(needer);
        deliverPushes(needer);
        MyMessageActivity inbox = launch(MyMessageActivity.class, new Intent(app(), MyMessageActivity.class)).get();
        ListView list = (ListView) inbox.findViewById(R.id.jxListView);
        assertEquals(2, rows(list));

        // Position 1 is the first row after the pull-to-refresh header, so with newest first it is
        // the newest message.
        list.performItemClick(null, 1, 0);
        MaxEnsureActivity ensure = follow(inbox, MaxEnsureActivity.class);
        assertEquals(newest, ensure.getIntent().getStringExtra("order_id"));
        // The needer side is opened with is_buyer 0; the -1 default makes a missing extra fail the
        // check.
        assertEquals(0, ensure.getIntent().getIntExtra("is_buyer", -1));
        // The query has no ordering, and here the rows come back oldest first, so index 1 is the
        // newest message and is now read, while the older one stays unread.
        assertTrue(stored(needer).get(1).getIs_check());
        assertFalse(stored(needer).get(0).getIs_check());

        // A long press on the same position followed by the dialog's first item deletes the newest
        // message, leaving only the older, still unread one.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, rows(list));
        assertEquals(1, stored(needer).size());
        assertFalse(stored(needer).get(0).getIs_check());
    }

    @Test
    public void contactOnADetailScreenFetchesThePeerAndOpensTheChatWithThem() throws Exception {
        JSONObject owner = BoxData.user(backend);
        String box = box(owner);
        // A third user logs in, so the contact goes from a viewer to the box's owner.
        login(BoxData.user(backend));
        EmptyBoxDetailActivity detail = detail(box).get();
        // Contact fetches the owner from the backend and opens a chat with the owner's IM id as
        // the peer and the owner's nick name as the title.
        detail.findViewById(R.id.mContactLayout).performClick();
        ChatActivity chat = follow(detail, ChatActivity.class);
        assertEquals(owner.getString("im_id"), chat.getIntent().getStringExtra("userId"));
        assertEquals(owner.getString("nick_name"), ((TextView) chat.findViewById(R.id.im_chat_title)).getText().toString());
    }

    @Test
    public void theChatSendsTextAndAPickedBoxAsACardAndThePeerSeesBoth() throws Exception {
        JSONObject me = BoxData.user(backend);
        JSONObject peer = BoxData.user(backend);
        box(me);
        login(me);
        ChatActivity chat = chat(peer);
        ((TextView) chat.findViewById(R.id.im_chat_edit)).setText("明天出发");
        chat.findViewById(R.id.im_chat_send).performClick();

        chat.findViewById(R.id.im_chat_box).performClick();
        // The box button starts the picker for a result; Robolectric does not run it, so the
        // picker is built from that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        EmBPMListActivity picker = Robolectric.buildActivity(EmBPMListActivity.class, pick.intent).setup().get();
        ListView boxes = (ListView) picker.findViewById(R.id.jxListView);
        // The user owns exactly one box, created above.
        waitFor(() -> rows(boxes) == 1);
        // Position 1 is the first box, past the list header.
        boxes.performItemClick(null, 1, 0);
        // Feeds the picker's result code and data back to the chat, which then sends the picked
        // box as a card.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertMessages(chat, EMMessage.Direct.SEND);

        // After switching to the peer, the chat with the sender must show the same two messages on
        // the receiving side.
        login(peer);
        ChatActivity open = chat(me);
        assertMessages(open, EMMessage.Direct.RECEIVE);
        EMClient.getInstance().chatManager().sendFromServer(me.getString("im_id"),
                EMMessage.createTxtSendMessage("好的", peer.getString("im_id")));
        // sendFromServer delivers a third message while the chat is open; the idle runs the update
        // the chat posts, so the list grows to 3 without reopening.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ListView) open.findViewById(R.id.im_chat_list)).getAdapter().getCount());
    }

    @Test
    public void onlyInTheBackgroundIsAChatMessageNotifiedAndACommandMessageIsStoredForTheUserAndNotified() throws Exception {
        JSONObject me = BoxData.user(backend);
        JSONObject peer = BoxData.user(backend);
        login(me);
        // Clears the two singletons before any message arrives, so this application's notification
        // manager and database are the ones in use.
        freshProcessSingletons();
        EMClient.getInstance().chatManager().sendFromServer(peer.getString("im_id"),
                EMMessage.createTxtSendMessage("你好", me.getString("im_id")));
        // While the app is in the foreground, a chat message posts no notification.
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), null);
        // A cached importance for this package and pid makes the app look like it is in the
        // background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        EMClient.getInstance().chatManager().sendFromServer(peer.getString("im_id"),
                EMMessage.createTxtSendMessage("在吗", me.getString("im_id")));
        Notification chat = notification();
        assertEquals("在吗", chat.extras.getString(Notification.EXTRA_TEXT));
        // The chat notification opens MenuActivity.
        assertEquals(MenuActivity.class.getName(), shadowOf(chat.contentIntent).getSavedIntent().getComponent().getClassName());

        EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmd.setTo(me.getString("im_id"));
        cmd.addBody(new EMCmdMessageBody("notice"));
        cmd.setAttribute("msg_id", "d12");
        cmd.setAttribute("title", "新动态");
        cmd.setAttribute("content", "空空箱上线了");
        cmd.setAttribute("type", "动态");
        EMClient.getInstance().chatManager().sendFromServer("admin", cmd);
        // notification() requires exactly one posted notification, so the command's notification
        // must not appear alongside the chat one; its intent carries the msg_id as app_dynamic_id.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals("d12", open.getStringExtra("app_dynamic_id"));
        CmdLoaclMessage saved = CmdMsgHelper.getInstance().getLastCmdMsg();
        assertEquals("notice", saved.action);
        assertEquals("空空箱上线了", saved.content);
        // The command is saved against the user logged in at the time, here the receiver.
        assertEquals(me.getString("user_id"), saved.user_id);
    }

    // ---- rules ----

    @Test
    public void aRepeatedPushIsStoredOnceAndTheUnreadCountIsPerUser() throws Exception {
        JSONObject first = BoxData.user(backend);
        JSONObject second = BoxData.user(backend);
        errandOrder(first);
        errandOrder(first);
        login(first);
        deliverPushes(first);
        deliverPushes(first);
        // Each push is broadcast twice, yet only two messages are stored: a repeated push is kept
        // once.
        assertEquals(2, stored(first).size());

        login(second);
        ActivityController<MenuActivity> menu = launch(MenuActivity.class, new Intent(app(), MenuActivity.class));
        // The second user has no pushes of their own, so the badge stays hidden even though the
        // first user's messages are in the database.
        assertEquals(View.GONE, menu.get().findViewById(R.id.mMessageTips).getVisibility());
        login(first);
        // Pause and resume recount for the current user: the first user's two unread messages.
        menu.pause().resume();
        assertEquals("2", ((TextView) menu.get().findViewById(R.id.mMessageTips)).getText().toString());
    }

    @Test
    public void openingAPushWithNoScreenOpenStartsTheAppTowardsTheInbox() {
        // Empties the activity stack and the menu's static instance so that no screen of the app
        // counts as open.
        ActivitiesStack.getInstance().popAll(true);
        MenuActivity.instance = null;
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"order_id\":\"1\",\"type\":\"max\"}"));
        Intent next = shadowOf(app()).getNextStartedActivity();
        // With no screen open, the receiver starts the app at FlushActivity, still flagged with
        // is_jpush.
        assertEquals(FlushActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_jpush", false));
    }

    @Test
    public void theContactReplyOpensAChatOnlyFromTheScreenThatAsked() throws Exception {
        JSONObject first = BoxData.user(backend);
        JSONObject second = BoxData.user(backend);
        String firstBox = box(first);
        String secondBox = box(second);
        login(BoxData.user(backend));
        ActivityController<EmptyBoxDetailActivity> below = detail(firstBox);
        // The first detail screen is stopped beneath the second; only the one that asked may react
        // to the contact reply.
        below.pause().stop();
        EmptyBoxDetailActivity top = detail(secondBox).get();
        top.findViewById(R.id.mContactLayout).performClick();
        ChatActivity chat = follow(top, ChatActivity.class);
        assertEquals(second.getString("im_id"), chat.getIntent().getStringExtra("userId"));
        // Null shows the stopped screen started no chat from the reply meant for the screen above
        // it.
        assertNull(shadowOf(below.get()).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the user as LoginActivity does and logs them in to the IM with their conversations. */
    private static void login(JSONObject user) {
        // BoxData.login stores the user as the login screen would; the IM callbacks are empty, so
        // a failure is not reported here.
        BoxData.login(user);
        EMClient.getInstance().login(user.getString("im_id"), "EM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Loads the conversations of the account just logged in, so chats sent before this login
        // appear when a chat is opened.
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    /** An errand of the needer taken by a new helper; the stand-in records the push to the needer. Returns the order id. */
    private static String errandOrder(JSONObject needer) throws Exception {
        String uid = needer.getString("user_id");
        // Publishes a shopping item with a new receiving address for the needer; ok returns the
        // data of the reply, here the item's id.
        String item = (String) BoxData.ok(backend, "shopping/publish_shopping", "user_id", uid, "good_name", "保温杯",
                "arrive_country", "1", "unit_price", "100", "commission", "60", "number", "1",
                "receive_adress_id", BoxData.address(backend, needer, "需求者"),
                "url_pics", "http://api.example/app/uploads/cup.jpg");
        // A fresh helper user takes each order, so orders never share a helper.
        return (String) BoxData.ok(backend, "order/creat_shopping_order", "good_id", item,
                "good_helper", BoxData.user(backend).getString("user_id"), "commission", "60",
                "leave_time", "2098-01-01 10:00");
    }

    private static String box(JSONObject owner) throws Exception {
        return BoxData.box(backend, owner, BoxData.BEIJING, BoxData.TOKYO, "20", "10", "5", BoxData.days(8));
    }

    /** Hands the device every push the stand-in recorded for the user, as the push service would. */
    private static void deliverPushes(JSONObject user) {
        // Every recorded push row whose user_id is this user's is replayed, in the order the table
        // gives them.
        for (JSONObject push : backend.store.table("push").where(p -> user.getString("user_id").equals(p.getString("user_id")))) {
            // The true argument makes fastjson keep insertion order, so the extra string always
            // lists these four keys in the same order.
            JSONObject extra = new JSONObject(true);
            for (String key : new String[]{"creat_time", "dis", "type", "order_id"}) {
                extra.put(key, push.getString(key));
            }
            // Mirrors a push-service receipt broadcast: the notification id, the alert text, a
            // fixed title and the JSON extra.
            broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                    .putExtra("cn.jpush.android.NOTIFICATION_ID", push.getIntValue("notification_id"))
                    .putExtra("cn.jpush.android.ALERT", push.getString("dis"))
                    .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "空空箱")
                    .putExtra("cn.jpush.android.EXTRA", extra.toJSONString()));
        }
    }

    private static void broadcast(Intent intent) {
        // setPackage limits the broadcast to this app's receivers, and the idle runs their
        // onReceive before the method returns.
        app().sendBroadcast(intent.setPackage(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JPushMessage> stored(JSONObject user) {
        // Filters on the Extras_type column, which the push is stored against the user under, so
        // each user sees only their own messages.
        return GreenDaoManager.getInstance().getNewSession().getJPushMessageDao().queryBuilder()
                .where(JPushMessageDao.Properties.Extras_type.eq(user.getString("user_id"))).list();
    }

    /** Rows of a list with a pull-to-refresh header and footer. */
    private static int rows(ListView list) {
        // Subtracts the header and footer views from the adapter count; for example, two messages
        // with one header and one footer give a count of 4 and 2 rows. With no adapter yet, the
        // result is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A box's detail screen as the box lists open it, once its detail has loaded. */
    private static ActivityController<EmptyBoxDetailActivity> detail(String box) throws Exception {
        ActivityController<EmptyBoxDetailActivity> c = launch(EmptyBoxDetailActivity.class,
                new Intent(app(), EmptyBoxDetailActivity.class).putExtra("empty_box_id", box));
        TextView price = (TextView) c.get().findViewById(R.id.mUnitPrice);
        // The unit price text is the last field to be filled, so a non-empty price means the
        // detail has loaded.
        waitFor(() -> price.getText().length() > 0);
        return c;
    }

    private static ChatActivity chat(JSONObject peer) {
        // No chatType extra is put, so this is the chat the detail's contact opens, one with a
        // single user.
        return launch(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("userId", peer.getString("im_id"))).get();
    }

    /** The chat shows the text, then the box card with the box's picture and start, both in this direction. */
    private static void assertMessages(ChatActivity chat, EMMessage.Direct direct) {
        ListView list = (ListView) chat.findViewById(R.id.im_chat_list);
        // Exactly two rows: the text first, then the card.
        assertEquals(2, list.getAdapter().getCount());
        View text = list.getAdapter().getView(0, null, list);
        // The card row is also an EaseChatRowText, so the text row is told apart by not being an
        // EaseChatRowRoute.
        assertTrue(text instanceof EaseChatRowText && !(text instanceof EaseChatRowRoute));
        assertEquals("明天出发", ((TextView) ((ViewGroup) text).getChildAt(0)).getText().toString());
        View card = list.getAdapter().getView(1, null, list);
        assertTrue(card instanceof EaseChatRowRoute);
        // The card's image must be created from the em_row_box drawable resource.
        assertEquals(R.drawable.em_row_box,
                shadowOf(((ImageView) card.findViewById(R.id.route_image)).getDrawable()).getCreatedFromResId());
        assertEquals("中国,北京", ((TextView) card.findViewById(R.id.tv_start)).getText().toString());
        // The mask keeps only the horizontal part of the gravity: sent messages are aligned END,
        // received ones START.
        assertEquals(direct == EMMessage.Direct.SEND ? android.view.Gravity.END : android.view.Gravity.START,
                ((EaseChatRowText) text).getGravity() & android.view.Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    /**
     * CmdMsgHelper (database and preferences) and NotificationHandler (notification manager) keep what the first
     * application of the process gave them; every test of this JVM is a new process with its own application, so
     * what an earlier test's application left there is dropped, as a new process would start without it.
     */
    private static void freshProcessSingletons() throws Exception {
        // Setting both static fields to null makes the next getInstance build a new instance bound
        // to this test's application.
        for (Field field : new Field[]{CmdMsgHelper.class.getDeclaredField("instance"),
                NotificationHandler.class.getDeclaredField("nHandler")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // The new CmdMsgHelper has to be given this application before a command message can be
        // saved.
        CmdMsgHelper.getInstance().initDbhelper(app());
    }

    private static Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Fails unless exactly one notification has been posted, so both a missing notification
        // and an extra one are caught.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
