/*
 * Tests that the groups screen, a group's chat and the group detail work end to end, run under
 * Robolectric. Each test first logs in through the local login helper, then launches or follows
 * activities and checks the intents they are started with. Most screen text arrives from
 * asynchronous loads, so the tests poll it with waitFor instead of asserting at once. The
 * serverGroups helper reaches the list of the server's groups inside the tab fragment. The
 * joined-groups list is read only after a group chat has been opened.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.itravel.im3.ui.GroupsActivity;
import com.drametro.qppbox.ui.GroupDetailActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.drametro.qppbox.DynamicsData.rows;
import static com.drametro.qppbox.DynamicsData.tapRow;
import static com.drametro.qppbox.DynamicsData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat groups: the groups screen (the server's groups and the IM's joined groups), a group's chat and detail. */
public class GroupsTest extends AppTestBase {

    /** Logs the user in on the device and in the IM, as LoginActivity does. */
    private static JSONObject login() throws Exception {
        // DynamicsData.login stores the user on the device and returns the user's JSON, whose
        // im_id is then used as the IM account.
        JSONObject user = DynamicsData.login();
        // The callbacks are empty, so a failed IM login is not reported here and shows up only
        // through the later assertions of the test.
        EMClient.getInstance().login(user.getString("im_id"), "EM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        return user;
    }

    private static ListView serverGroups(GroupsActivity groups) {
        // The list is looked up inside the fragment's own view, not the activity's, so the
        // jxListView id is resolved within the server-groups tab only.
        View tab = groups.getSupportFragmentManager().findFragmentById(R.id.groups_tab_group).getView();
        return (ListView) tab.findViewById(R.id.jxListView);
    }

    @Test
    public void aGroupFromTheGroupsScreenOpensItsChatAndTheChatOpensTheGroupDetail() throws Exception {
        login();
        GroupsActivity groups = DynamicsTest.fromMine(R.id.mMineGroups, GroupsActivity.class);
        ListView list = serverGroups(groups);
        // Waits for at least two loaded rows, so the tap on row 0 lands on a real group and not on
        // an empty list.
        waitFor(() -> rows(list) >= 2);
        tapRow(list, 0);
        ChatActivity chat = follow(groups, ChatActivity.class);
        // A group chat is opened with chatType 2 and the group's IM id as userId; the 0 default
        // makes a missing extra fail the check.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", 0));
        assertEquals("g1001", chat.getIntent().getStringExtra("userId"));
        TextView title = (TextView) chat.findViewById(R.id.im_chat_title);
        // The chat title is filled once the group is loaded, so it is polled rather than read
        // straight after the launch.
        waitFor(() -> title.getText().toString().equals("空空箱用户交流群"));

        // The chat title is the way into the group detail for a group chat.
        click(title);
        GroupDetailActivity detail = follow(chat, GroupDetailActivity.class);
        assertEquals("空空箱用户交流群", ((TextView) detail.findViewById(R.id.group_name)).getText().toString());
        TextView desc = (TextView) detail.findViewById(R.id.group_desc);
        waitFor(() -> desc.getText().toString().equals("旅客与寄件人交流空空箱使用经验"));
        assertEquals("运营群", ((TextView) detail.findViewById(R.id.group_tag)).getText().toString());
        assertEquals("(群主)小助手", ((TextView) detail.findViewById(R.id.group_owner_name)).getText().toString());
        // The second member avatar only turns visible after the member list has loaded, so its
        // visibility marks that step as done.
        waitFor(() -> detail.findViewById(R.id.member_avatar2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGroupJoinedInChatIsListedAmongTheJoinedGroupsAndOpensItsChat() throws Exception {
        login();
        // The group chat for g1002 is opened directly with chatType 2, and the test then expects
        // that group to be listed as joined.
        TextView title = (TextView) launch(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", "g1002")).get().findViewById(R.id.im_chat_title);
        waitFor(() -> title.getText().toString().equals("代购交流群"));
        ActivityController<GroupsActivity> c = launch(GroupsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupsActivity.class));
        // The joined-groups list has no id used here, so it is taken as the last child of the
        // container that holds the server-groups tab.
        ViewGroup screen = (ViewGroup) c.get().findViewById(R.id.groups_tab_group).getParent();
        ListView joined = (ListView) screen.getChildAt(screen.getChildCount() - 1);
        // Exactly one row: g1002 is the only group opened in this test.
        assertEquals(1, rows(joined));
        tapRow(joined, 0);
        // The tap is not followed into the chat; only the intent it started is checked.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1002", next.getStringExtra("userId"));
    }

    @Test
    public void theDetailOfAGroupTheUserHasNotJoinedClosesAtOnce() throws Exception {
        login();
        GroupDetailActivity detail = launch(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                        .putExtra("hx_group_id", "g1001")).get();
        // The detail finishes during its own launch for a group the user has not joined, so
        // isFinishing is already true when the activity is handed back.
        assertTrue(detail.isFinishing());
    }
}
