/*
 * Runs the dynamic (post) screens end to end against the backend held in `backend.store`. Each
 * test first seeds users, dynamics, praises or comments through `DynamicsData` and its `post`
 * endpoint calls. It then drives the real activities with clicks, row taps and editor actions.
 * Finally it checks both the shown views and the rows the backend stored. `fromMine`, `search` and
 * `detail` open the screens the tests start from, and `rowsOf` reads backend tables under the
 * store's lock. Data by another user is posted before `DynamicsData.login`, and screens are opened
 * after it.
 */
package com.drametro.qppbox;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.ui.travel.TravelMainActivity;
import com.drametro.itravel.ui.travel.TripListActivity;
import com.drametro.qppbox.ui.CommentListActivity;
import com.drametro.qppbox.ui.DynamicDetailActivity;
import com.drametro.qppbox.ui.MyFavouriteListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.drametro.qppbox.DynamicsData.post;
import static com.drametro.qppbox.DynamicsData.rows;
import static com.drametro.qppbox.DynamicsData.tapRow;
import static com.drametro.qppbox.DynamicsData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics: search, read (praise, favourite, share), comments, my favourites and shares. */
public class DynamicsTest extends AppTestBase {

    /** The screen a 我的 row of the main screen opens. */
    static <T extends android.app.Activity> T fromMine(int row, Class<T> cls) throws Exception {
        // A new `MenuActivity` is launched on every call. The Mine tab is clicked before the given
        // row so that the row belongs to the page being shown. `follow` then returns the activity
        // the menu started, typed as `cls`.
        MenuActivity menu = launch(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).get();
        click(menu.findViewById(R.id.mTabMine));
        click(menu.findViewById(row));
        return follow(menu, cls);
    }

    /**
     * Types the key and fires the IME search action, the same path a keyboard's search key takes.
     * The list is therefore filled by the screen's own search handler. Returns the same activity
     * so calls can be chained.
     */
    private static TripListActivity search(TripListActivity trips, String key) {
        EditText keyEdit = (EditText) trips.findViewById(R.id.keyEdit);
        keyEdit.setText(key);
        keyEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return trips;
    }

    /**
     * Only the dynamic id is passed in the extra. Waiting for a non-empty title shows the detail
     * has been fetched and bound before any count on it is read.
     */
    private static DynamicDetailActivity detail(String id) throws Exception {
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                        .putExtra("app_dynamic_id", id)).get();
        waitFor(() -> !text(detail, R.id.dy_title).isEmpty());
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the rows of `table` owned by `userId` whose `dynamic_id` or `obj_id` equals
     * `dynamicId`. Both columns are matched because praises and comments are posted with `obj_id`,
     * while favourites and shares are posted with `dynamic_id`. Holding the lock on
     * `backend.store` keeps the query from running while another thread writes to the store.
     */
    private static List<JSONObject> rowsOf(String table, String userId, String dynamicId) {
        synchronized (backend.store) {
            return backend.store.table(table).where(r -> userId.equals(r.getString("user_id"))
                    && (dynamicId.equals(r.getString("dynamic_id")) || dynamicId.equals(r.getString("obj_id"))));
        }
    }

    @Test
    public void searchFromTheTravelScreenListsMatchingDynamicsAndARowOpensIt() throws Exception {
        DynamicsData.login();
        // A second dynamic with a different title is seeded so the search has something to filter
        // out. Only a match on the key gives exactly one row.
        String id = DynamicsData.dynamic("文章", "搜索用例甲 行李寄送");
        DynamicsData.dynamic("文章", "别的标题");
        TravelMainActivity travel = fromMine(R.id.mMineTravel, TravelMainActivity.class);
        click(travel.findViewById(R.id.travel_main_search));
        TripListActivity trips = search(follow(travel, TripListActivity.class), "搜索用例甲");
        ListView list = (ListView) trips.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) == 1);
        tapRow(list, 0);
        Intent next = shadowOf(trips).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the single row must start the detail screen for the matching dynamic, carrying
        // its id in `app_dynamic_id`.
        assertEquals(id, next.getStringExtra("app_dynamic_id"));
    }

    @Test
    public void aDynamicIsPraisedFavouritedSharedAndOpensItsComments() throws Exception {
        String uid = DynamicsData.login().getString("id");
        String id = DynamicsData.dynamic("通知", "阅读用例 通知");
        DynamicDetailActivity detail = detail(id);
        // The dynamic is new, so the detail starts at zero praises.
        assertEquals("0", text(detail, R.id.praise_count));

        click(detail.findViewById(R.id.praise_View));
        // The count is checked straight after the click, before the backend row is awaited. This
        // shows the screen updates the number itself rather than waiting for the server's reply.
        assertEquals("1", text(detail, R.id.praise_count));
        waitFor(() -> rowsOf("praises", uid, id).size() == 1);
        // A dynamic created with type 通知 is stored with `obj_type` notice.
        assertEquals("notice", rowsOf("praises", uid, id).get(0).getString("obj_type"));

        click(detail.findViewById(R.id.dy_favourite));
        waitFor(() -> rowsOf("favourites", uid, id).size() == 1);
        // The favourite state is read from the resource the button's drawable was created from,
        // because the button carries no separate checked flag.
        waitFor(() -> shadowOf(((ImageButton) detail.findViewById(R.id.dy_favourite)).getDrawable())
                .getCreatedFromResId() == R.drawable.dy_favourite_pressed);

        click(detail.findViewById(R.id.dy_btn_share));
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the share board is the entry whose stored share type is QQ.
        shadowOf(board).clickOnItem(1);
        waitFor(() -> rowsOf("shares", uid, id).size() == 1);
        assertEquals("QQ", rowsOf("shares", uid, id).get(0).getString("type"));
        // After the praise, favourite and share above, the viewer's integral in the users table is
        // expected to reach 2.
        waitFor(() -> backend.store.table("users").get(uid).getIntValue("integral") == 2);

        // The comment count opens the comment list, passing the dynamic id and the type notice
        // that the list loads its comments with.
        click(detail.findViewById(R.id.comment_count));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("dynamic_id"));
        assertEquals("notice", next.getStringExtra("dynamic_type"));
    }

    @Test
    public void praiseAndFavouriteToggleBackAndEachViewerSeesTheirOwnFlags() throws Exception {
        String id = DynamicsData.dynamic("文章", "开关用例");
        JSONObject other = DynamicsData.register();
        // A praise by another user makes the count start at 1 while the viewer's own rows are
        // empty. The toggle can then be checked going 1→2→1 without touching the other user's
        // praise.
        post("praisecontrol/app_user_praise", "user_id", other.getString("id"), "obj_id", id,
                "obj_type", "article", "action", "praise");
        String uid = DynamicsData.login().getString("id");
        DynamicDetailActivity detail = detail(id);
        assertEquals("1", text(detail, R.id.praise_count));

        click(detail.findViewById(R.id.praise_View));
        assertEquals("2", text(detail, R.id.praise_count));
        waitFor(() -> rowsOf("praises", uid, id).size() == 1);
        // A second tap on the praised view undoes the praise: the count drops back and the
        // viewer's praise row is removed.
        click(detail.findViewById(R.id.praise_View));
        assertEquals("1", text(detail, R.id.praise_count));
        waitFor(() -> rowsOf("praises", uid, id).isEmpty());

        click(detail.findViewById(R.id.dy_favourite));
        waitFor(() -> rowsOf("favourites", uid, id).size() == 1);
        waitFor(() -> shadowOf(((ImageButton) detail.findViewById(R.id.dy_favourite)).getDrawable())
                .getCreatedFromResId() == R.drawable.dy_favourite_pressed);
        // The second favourite tap removes the row and switches the drawable back to the normal
        // resource.
        click(detail.findViewById(R.id.dy_favourite));
        waitFor(() -> rowsOf("favourites", uid, id).isEmpty());
        waitFor(() -> shadowOf(((ImageButton) detail.findViewById(R.id.dy_favourite)).getDrawable())
                .getCreatedFromResId() == R.drawable.dy_favourite_normal);
    }

    @Test
    public void commentsAreListedNewestFirstAndANewOneIsPosted() throws Exception {
        String id = DynamicsData.dynamic("文章", "评论用例");
        JSONObject other = DynamicsData.register();
        // The seeded comment from another user gives the list one row before the viewer posts.
        post("commentcontrol/app_user_comment", "user_id", other.getString("id"), "content", "先来一条",
                "lever", "5", "obj_type", "article", "obj_id", id, "reply_user_id", "-1");
        DynamicsData.login();
        CommentListActivity comments = launch(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                        .putExtra("dynamic_id", id).putExtra("dynamic_type", "article")).get();
        ListView list = (ListView) comments.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);

        ((EditText) comments.findViewById(R.id.comment_edit)).setText("我也说一句");
        click(comments.findViewById(R.id.comment_send));
        waitFor(() -> rows(list) == 2);
        // The first data row sits after the header views, so its position equals the header count.
        // Finding the new comment there shows the list is newest first.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("我也说一句", ((TextView) first.findViewById(R.id.comment_user_content)).getText().toString());
        // A freshly opened detail reads the count from the backend: the seeded comment plus the
        // new one give 2.
        assertEquals("2", text(detail(id), R.id.comment_count));
    }

    @Test
    public void tappingACommentRepliesToItsAuthorOnceThenCommentsArePlainAgain() throws Exception {
        String id = DynamicsData.dynamic("文章", "回复用例");
        JSONObject other = DynamicsData.register();
        post("commentcontrol/app_user_comment", "user_id", other.getString("id"), "content", "请问",
                "lever", "5", "obj_type", "article", "obj_id", id, "reply_user_id", "-1");
        String uid = DynamicsData.login().getString("id");
        CommentListActivity comments = launch(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                        .putExtra("dynamic_id", id).putExtra("dynamic_type", "article")).get();
        ListView list = (ListView) comments.findViewById(R.id.listview);
        EditText edit = (EditText) comments.findViewById(R.id.comment_edit);
        waitFor(() -> rows(list) == 1);

        // Tapping the other user's comment switches the box into reply mode, and the hint names
        // that comment's author.
        tapRow(list, 0);
        assertEquals("回复" + other.getString("nick_name"), edit.getHint().toString());
        edit.setText("回答");
        // This comment is sent with the IME send action and the next one with the send button, so
        // both paths are covered.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rowsOf("dynamic_comments", uid, id).size() == 1);
        // The stored reply carries the tapped comment's author as `reply_user_id`.
        assertEquals(other.getString("id"), rowsOf("dynamic_comments", uid, id).get(0).getString("reply_user_id"));
        waitFor(() -> rows(list) == 2);
        // Once the reply is sent the hint falls back to 评论, so reply mode lasts for one comment
        // only.
        assertEquals("评论", edit.getHint().toString());

        edit.setText("补充");
        click(comments.findViewById(R.id.comment_send));
        waitFor(() -> rowsOf("dynamic_comments", uid, id).size() == 2);
        // The second comment, sent without tapping a row first, is stored with an empty
        // `reply_user_id`.
        assertEquals("", rowsOf("dynamic_comments", uid, id).get(1).getString("reply_user_id"));
    }

    @Test
    public void myFavouritesAndMySharesListWhatTheUserKeptAndOpenIt() throws Exception {
        String kept = DynamicsData.dynamic("文章", "收藏用例");
        String shared = DynamicsData.dynamic("文章", "分享用例");
        String uid = DynamicsData.login().getString("id");
        // The favourite and the share are written straight through the endpoints, so both lists
        // depend only on backend data.
        post("noticecontrol/app_modify_favourite", "user_id", uid, "dynamic_id", kept, "action", "add");
        post("noticecontrol/app_add_share", "user_id", uid, "dynamic_id", shared, "type", "微信");

        MyFavouriteListActivity favourites = fromMine(R.id.mMineFavourite, MyFavouriteListActivity.class);
        assertEquals("我的收藏", text(favourites, R.id.activity_title));
        ListView list = (ListView) favourites.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) == 1);
        tapRow(list, 0);
        assertEquals(kept, shadowOf(favourites).getNextStartedActivity().getStringExtra("app_dynamic_id"));

        // The same `MyFavouriteListActivity` class serves both rows of the Mine tab; only the
        // title tells which list it shows.
        MyFavouriteListActivity shares = fromMine(R.id.mMineShare, MyFavouriteListActivity.class);
        assertEquals("我的分享", text(shares, R.id.activity_title));
        ListView shareList = (ListView) shares.findViewById(R.id.jxListView);
        waitFor(() -> rows(shareList) == 1);
        tapRow(shareList, 0);
        assertEquals(shared, shadowOf(shares).getNextStartedActivity().getStringExtra("app_dynamic_id"));
    }

    @Test
    public void searchResultsComeTenAPageAndTheFooterLoadsTheRest() throws Exception {
        DynamicsData.login();
        // Twelve matching dynamics fill the first page of 10 and leave 2 for the footer to load.
        for (int i = 0; i < 12; i++) {
            DynamicsData.dynamic("文章", "分页用例乙 第" + i + "篇");
        }
        TripListActivity trips = search(launch(TripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TripListActivity.class)).get(), "分页用例乙");
        ListView list = (ListView) trips.findViewById(R.id.jxListView);
        waitFor(() -> rows(list) == 10);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // `HeaderViewListAdapter` places footers after the data rows, so the last position returns
        // the footer view itself.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        click(footer);
        waitFor(() -> rows(list) == 12);
        // Once all 12 rows are loaded there are no more pages, and the footer's content is no
        // longer visible.
        assertTrue(footer.findViewById(R.id.util_footer_content).getVisibility() != View.VISIBLE);
    }
}
