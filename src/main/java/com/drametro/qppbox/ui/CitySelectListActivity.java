/*
 * Lets the user pick a city, grouped by country, and returns both names to the calling activity.
 * getCitys posts one request on creation, parses the response's data array into fatherList, and
 * only then does setData install the expandable country/city list and the search box watcher.
 * Typing text swaps the expandable list for a flat ListView whose ListAdapter fills the shared
 * list field with each matching city; clearing the text swaps back. A click in either view finds
 * the country and city names, returns them as extras under COUNTRY and CITY with RESULT_CODE, and
 * finishes.
 */
package com.drametro.qppbox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.CityListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectListActivity extends BaseActivity{
    /**
     * Request code start launches with; the result that comes back carries RESULT_CODE rather than
     * RESULT_OK.
     */
    private static final int REQUEST_CODE = 102;
    private static final int RESULT_CODE = 103;
    /**
     * Keys of the two string extras in the result intent.
     */
    public static final String COUNTRY = "country";
    public static final String CITY = "city";
    /**
     * Countries parsed from the server response, each holding its cities. Filled only in getCitys
     * and read by both adapters and both click handlers, so it stays empty until the request
     * succeeds.
     */
    @NonNull
    private List<CityListBean> fatherList = new ArrayList<>();
    @BindView(R.id.txtfind)
    EditText txtfind;
    @BindView(R.id.country_iv_cleartext)
    ImageView countryIvCleartext;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    @BindView(R.id.listfind)
    ListView listfind;
    @BindView(R.id.exList)
    ExpandableListView exList;
    /**
     * Current search matches, rebuilt by each new ListAdapter; listfind's click handler indexes it
     * by row position, so it must match the adapter currently shown.
     */
    @NonNull
    private List<CityListBean.CitysBean> list = new ArrayList<>();


    /**
     * Starts this screen for a result, so the chosen names reach the caller's onActivityResult
     * under REQUEST_CODE.
     */
    public static void start(@NonNull Activity activity){
        Intent intent = new Intent(activity, CitySelectListActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select_list);
        ButterKnife.bind(this);
        // Views are bound first because the request callback calls setData, which touches exList
        // and txtfind.
        getCitys();
    }

    @Override
    protected void onInit() {
        listfind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String country = null;
                for (int j = 0;j < fatherList.size(); j++){
                    if (TextUtils.equals(fatherList.get(j).getId(), list.get(i).getParent_id())){
                        country = fatherList.get(j).getName();
                    }
                }
                setResult(RESULT_CODE, new Intent()
                        .putExtra(COUNTRY, country)
                        .putExtra(CITY, list.get(i).getName())
                );
                finish();
            }
        });
        exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                String country = fatherList.get(i).getName();
                String city = fatherList.get(i).getCitys().get(i1).getName();
                setResult(RESULT_CODE, new Intent()
                        .putExtra(COUNTRY, country)
                        .putExtra(CITY, city)
                        );
                finish();
                return false;
            }
        });
    }

    /**
     * Posts an empty parameter set. On SUCCESS each element of the data array is turned back into
     * a string and parsed by fastjson into a CityListBean appended to fatherList; other result
     * codes are ignored and the screen stays empty.
     */
    private void getCitys() {
        RequestParams params = new RequestParams();
        MyAsyncHttp.post(this, params, "box/get_lin_country/", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        // getJSONArray throws a JSONException when "data" is missing or not an
                        // array, which the catch below handles.
                        JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++){
                            String obj = jsonArray.optJSONObject(i).toString();
                            fatherList.add(JSON.parseObject(obj, CityListBean.class));
                        }
                        // Runs once every country is added, so the adapter sees the full list.
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called only from a successful getCitys callback, so the search watcher does not exist before
     * data arrives and typing earlier filters nothing.
     */
    private void setData() {
        exList.setAdapter(new ExAdapter());
        // Drops the default group arrow; getGroupView draws its own up or down icon instead.
        exList.setGroupIndicator(null);
        exList.setDivider(null);
        //这里用输入框监听
        txtfind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text restores the grouped view. Any other text builds a fresh ListAdapter
                // that rescans everything, so typing "ab" then "abc" runs two full scans, the
                // second for "abc" alone.
                if(editable==null||editable.toString().equals("")){
                    listfind.setVisibility(View.GONE);
                    exList.setVisibility(View.VISIBLE);
                }else {
                    ListAdapter mAdapter = new ListAdapter(CitySelectListActivity.this,editable.toString());
                    listfind.setAdapter(mAdapter);
                    listfind.setVisibility(View.VISIBLE);
                    exList.setVisibility(View.GONE);
                }
            }
        });
        //默认始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }



    /**
     * Shows fatherList directly, one group per country and one child per city, using positions as
     * ids.
     */
    protected class ExAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return fatherList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return fatherList.get(groupPosition).getCitys().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return fatherList.get(groupPosition).getName();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return fatherList.get(groupPosition).getCitys().get(childPosition).getName();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Positional ids count as stable only while fatherList keeps its order after
            // setAdapter.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            // Inflates only when no recycled view is given; text and icon are set on every call
            // because a recycled row may have shown another group.
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.city_select_father, null);
            }
            TextView group = convertView.findViewById(R.id.group);
            group.setText(fatherList.get(groupPosition).getName());
            ImageView tuBiao = convertView.findViewById(R.id.tubiao);
            // The icon follows the expand state, up when open and down when closed.
            if (isExpanded) {
                tuBiao.setImageResource(R.drawable.up_select_img);
            } else {
                tuBiao.setImageResource(R.drawable.down_select_img);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.city_select_child, null);
            }
            TextView child = convertView.findViewById(R.id.child);
            child.setText(fatherList.get(groupPosition).getCitys().get(childPosition).getName());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }




    /**
     * Flat search results. The constructor walks every city of every country in order and keeps
     * those whose name contains keyword as a case-sensitive substring via indexOf; "on" keeps
     * "London" but not "ON".
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        public ListAdapter(Context context,String keyword){
            this.mInflater = LayoutInflater.from(context);
            // Clears the shared list first, so a new adapter replaces the previous matches instead
            // of adding to them.
            list.clear();
            for (int i = 0; i < fatherList.size(); i ++) {
                for (int j = 0;j < fatherList.get(i).getCitys().size(); j++){
                    String tmp = fatherList.get(i).getCitys().get(j).getName();
                    if (tmp.indexOf(keyword) >= 0){
                      list.add(fatherList.get(i).getCitys().get(j));
                    }
                }
            }
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call, reusing the child row layout of ExAdapter.
            convertView=mInflater.inflate(R.layout.city_select_child, null);
            TextView title =
                    convertView.findViewById(R.id.child);
            title.setText(list.get(position).getName());
            return convertView;
        }
    }
}
