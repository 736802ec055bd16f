/*
 * Shows a paged list of comments on one object, named by the dynamic_id and dynamic_type intent
 * extras, and posts new comments or replies. onInit turns off both pull gestures and loads page 1;
 * loadingData asks for 10 per page, and showCommentsView replaces the list on page 1 or appends to
 * it, enabling load-more and advancing page only after a full page. Tapping a comment sets
 * reply_to_user_id, which publishComment sends; a successful post clears the text and reply target
 * and reloads from page 1.
 */
package com.drametro.qppbox.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.adapter.CommentAdapter;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.ResponseUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.UserComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentListActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener{
    @BindView(R.id.listview)
    JXListView jxListView;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    private CommentAdapter mAdapter;
    /**
     * Sent as reply_user_id; starts as "-1", becomes the tapped commenter's id, and is set to ""
     * after a successful post.
     */
    private String reply_to_user_id ="-1";
    private List<UserComment> comments = new ArrayList<>();
    /**
     * Next page to request; reset to 1 by onRefresh and advanced only in showCommentsView after a
     * full page.
     */
    private int page =1 ;
    private String dynamic_type ="";
    private String dynamic_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_comment_list);
    }

    @Override
    protected void onInit() {
        dynamic_id = getIntent().getStringExtra("dynamic_id");
        dynamic_type = getIntent().getStringExtra("dynamic_type");
        jxListView.setXListViewListener(this);
        // Both gestures start off; showCommentsView turns load-more on once a full page arrives.
        jxListView.setPullRefreshEnable(false);
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        commentEdit.setOnEditorActionListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadingData();
    }

    @Override
    public void onLoadMore() {
        loadingData();
    }

    private void loadingData() {
        RequestParams params = new RequestParams();
        params.put("obj_id",dynamic_id);
        params.put("obj_type",dynamic_type);
        params.put("page",page);
        params.put("pagesize",10);
        MyAsyncHttp.post(this, params, "commentcontrol/app_list_comments", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request,
                                        String result) {
                // Stops both loading indicators whatever the result code.
                stopLoadingView();
                if (resuleCode ==MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        List<UserComment> getList = ResponseUtil.getDynamicCommentList(new JSONObject(result.toString())
                                .getString("data"));
                        // An empty page changes nothing, so the previous list and load-more state
                        // remain.
                        if (getList.size() > 0) {
                            showCommentsView(getList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void showCommentsView( List<UserComment> getList) {
        // Page 1 replaces the list and builds a new adapter over it; later pages append to
        // comments, the list that adapter holds, and only notify it.
        if (page == 1) {
            if (comments != null){
                comments.clear();
            }
            comments = getList;
            if (mAdapter != null) {
                mAdapter = null;
            }
            mAdapter = new CommentAdapter(this, comments,false);
            jxListView.setAdapter(mAdapter);
        } else {
            for (UserComment item : getList) {
                comments.add(item);
            }
            mAdapter.notifyDataSetChanged();
        }
        // With a page size of 10, a page of 10 enables load-more and moves page from 1 to 2; a
        // page of 7 disables it and leaves page unchanged.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
            page++;
        }
    }
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 点一条评论即回复评论人（列表头占第 0 行）
        UserComment.FromUser from = comments.get(position - 1).getFrom_user();
        reply_to_user_id = from.getUser_id();
        commentEdit.setHint("回复" + from.getNick_name());
    }

    /**
     * The trimmed box text is read while building params, so callers may clear the box right after
     * this call.
     */
    private void publishComment(){
        RequestParams params = new RequestParams();
        params.put("user_id",mSpUtil.getUserId());
        params.put("content",commentEdit.getText().toString().trim());
        params.put("lever", "5");
        params.put("obj_type", dynamic_type);
        params.put("obj_id", dynamic_id);
        params.put("reply_user_id", reply_to_user_id);
        MyAsyncHttp.post(this, params, "commentcontrol/app_user_comment", new MyAsyncHttp.AsyncCallBackListener(){
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode,
                                        String request, String result) {
                // Only success clears the hint and reply target and reloads page 1; a failed post
                // leaves them as they were.
                if (resultcode== MyAsyncHttp.RESULTCODE.SUCCESS) {
                    commentEdit.setText("");
                    commentEdit.setHint("评论");
                    reply_to_user_id ="";
                    dismissSoftKeyboard();
                    onRefresh();
                }
            }});
    }
    @OnClick({R.id.comment_send,R.id.left_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_finish:
                finish();
                break;
            // The send button and the keyboard send action run the same check-then-post sequence.
            case R.id.comment_send:
                if (TextUtils.isEmpty(commentEdit.getText().toString())) {
                    ToastUtils.showShortToast("请输入内容");
                } else {
                    publishComment();
                    commentEdit.setText("");
                    dismissSoftKeyboard();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (TextUtils.isEmpty(commentEdit.getText().toString())) {
                ToastUtils.showShortToast("请输入内容");
            } else {
                publishComment();
                commentEdit.setText("");
                dismissSoftKeyboard();
            }
            // Consumes the send action; any other action returns false and falls through to
            // default handling.
            return true;
        }
        return false;
    }
}
