/*
 * Searches posts by keyword and shows them page by page in a pull-to-refresh list. A search action
 * with non-blank text stores the trimmed key and calls onRefresh, which resets the page to 1.
 * loadingDatas posts the key, page and page size, and drawAdapterView replaces the list for page 1
 * or appends later pages. It enables load-more only when a full page arrives. Tapping a row opens
 * DynamicDetailActivity with that item's notice id.
 */
package com.drametro.itravel.ui.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.adapter.TripAdapter;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.httputils.ResponseUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.Dynamic;
import com.drametro.qppbox.ui.DynamicDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TripListActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * The next page to request. It starts at 1, goes back to 1 on every refresh, and grows by one
     * only after a full page is received.
     */
    private int page = 1;
    /**
     * drawAdapterView tests for a full page against the literal 10, which matches this value.
     */
    private int pageSize = 10;
    private TripAdapter adapter = null;
    private List<Dynamic> tripList = new ArrayList<>();
    @BindView(R.id.jxListView)
    JXListView jxListView;
    @BindView(R.id.keyEdit)
    EditText keyEdit;

    /**
     * Empty until the first search. A pull refresh sends whichever key was searched last.
     */
    private String searchKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_search);
    }

    @Override
    protected void onInit() {
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until a full first page suggests that more results may exist.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);

        keyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == 3) {
                    // Blank or whitespace-only input starts no search.
                    if (!TextUtils.isEmpty(keyEdit.getText().toString().trim())) {
                        dismissSoftKeyboard();
                        searchKey = keyEdit.getText().toString().trim();
                        onRefresh();
                    }
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
    }

    private void loadingDatas() {
        // Without a network a toast is shown, the indicators stop, and no request is made.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("key", searchKey);
            params.put("page", page);
            params.put("pagesize", pageSize);

            MyAsyncHttp.post(this, params, "noticecontrol/app_search_dynamic_bykey", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    // Loading indicators are stopped for every response. Parse errors
                    // are logged and leave the list unchanged.
                    stopLoadingView();
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            // The response must be a JSON object with a string field "data";
                            // anything else throws and is caught below.
                            String jsonStr = new JSONObject(result.toString()).getString("data");
                            List<Dynamic> getList = ResponseUtil.getDynamicList(jsonStr);
                            drawAdapterView(getList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            stopLoadingView();
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    private void drawAdapterView(List<Dynamic> getList) {
        // Page 1 replaces the list and builds a new adapter, while any later page is appended to
        // the current list.
        if (page == 1) {
            if (tripList != null)
                tripList.clear();
            // The list is replaced by the received reference, so from here on tripList and the
            // adapter share that list.
            tripList = getList;
            if (adapter != null)
                adapter = null;
            adapter = new TripAdapter(this, tripList);
            jxListView.setAdapter(adapter);

        } else {
            for (Dynamic item : getList) {
                tripList.add(item);
            }
            adapter.notifyDataSetChanged();
        }

        // Example: 10 items on page 1 turn on load-more and move page to 2. A later response of 4
        // items turns it off, and page stays where it is.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
            page += 1;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadingDatas();
    }

    @Override
    public void onLoadMore() {
        // The page already points past the last full page, so this requests the next one.
        loadingDatas();
    }

    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, DynamicDetailActivity.class);
        // List positions run one ahead of tripList indices, so position 1 maps to index 0.
        intent.putExtra("app_dynamic_id", tripList.get(position - 1).getNotice_id());
        startActivity(intent);
    }

    public void onBack(View v) {
        finish();
    }
}
