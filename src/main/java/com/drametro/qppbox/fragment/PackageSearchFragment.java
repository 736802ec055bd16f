/*
 * Runs the home search form. The user picks origin and destination through the city picker or
 * swaps them, then sets a date, a weight and goods types; searchBox posts these criteria and
 * refills the result list. searchBean is the shared state: the form display in showPlaces and the
 * request both read from it. isSelectStart is set before the picker opens and is read when the
 * picker's result arrives. Goods types are fetched on the first tap and reused, and the popup
 * reports confirmation through getType. The unread badge is recomputed on create, on resume and on
 * every JPushMessageEvent.
 */
package com.drametro.qppbox.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.EmptyBoxListAdapter;
import com.drametro.qppbox.adapter.GoodsTypeAdapter;
import com.drametro.qppbox.bean.BoxSearchBean;
import com.drametro.qppbox.bean.GoodsTypeBean;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.event.JPushMessageEvent;
import com.drametro.qppbox.jpush.JPushUtils;
import com.drametro.qppbox.ui.CitySelectListActivity;
import com.drametro.qppbox.uui.EmptyBoxDetailActivity;
import com.drametro.qppbox.uui.MyMessageActivity;
import com.drametro.qppbox.view.GoodsTypeSelect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：按始发地、目的地、寄件日期、重量和物品类型找空空箱（box/search_box/），结果列在表单下方，点一行打开
 * 空空箱详情。始发地和目的地由 CitySelectListActivity 选出，它的结果由宿主 Activity 转给
 * onActivityResult。右上角消息图标打开我的消息，角标是本机未读推送数，收到 JPushMessageEvent 时刷新。
 */
public class PackageSearchFragment extends BaseFragment implements GoodsTypeSelect.TypeListener {
    /**
     * CitySelectListActivity 的结果码，结果带 "country" 与 "city"（名称）。
     */
    private static final int CITY_RESULT_CODE = 103;

    /**
     * ButterKnife.bind in onCreateView fills these fields, and unbind in onDestroyView sets them
     * back to null, so they may only be used while the view exists.
     */
    @BindView(R.id.mNewMessage)
    ImageView mNewMessage;
    @BindView(R.id.mMessageTips)
    TextView mMessageTips;
    @BindView(R.id.mStartCountry)
    TextView mStartCountry;
    @BindView(R.id.mStartCity)
    TextView mStartCity;
    @BindView(R.id.mSelectStart)
    LinearLayout mSelectStart;
    @BindView(R.id.mReverseBtn)
    ImageView mReverseBtn;
    @BindView(R.id.mEndCountry)
    TextView mEndCountry;
    @BindView(R.id.mEndCity)
    TextView mEndCity;
    @BindView(R.id.mSelectEnd)
    LinearLayout mSelectEnd;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.mMailDate)
    TextView mMailDate;
    @BindView(R.id.mMailLayout)
    RelativeLayout mMailLayout;
    @BindView(R.id.mWeightSelect)
    ImageView mWeightSelect;
    @BindView(R.id.mGoodsWeight)
    EditText mGoodsWeight;
    @BindView(R.id.mWeightLayout)
    RelativeLayout mWeightLayout;
    @BindView(R.id.mTypeSelect)
    ImageView mTypeSelect;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mTypeLayout)
    RelativeLayout mTypeLayout;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mStartLayout)
    LinearLayout mStartLayout;
    @BindView(R.id.mStartSelect)
    TextView mStartSelect;
    @BindView(R.id.mEndLayout)
    LinearLayout mEndLayout;
    @BindView(R.id.mEndSelect)
    TextView mEndSelect;
    /**
     * Kept so onDestroyView can release the bindings; it is null until onCreateView has run.
     */
    Unbinder unbinder;

    /**
     * 搜索条件。城市选择页只返回名称，所以只填 *_name 字段。
     */
    @NonNull
    private BoxSearchBean searchBean = new BoxSearchBean();
    /**
     * true 表示正在选始发地，false 表示正在选目的地；决定下一个城市结果填到哪一边。
     */
    private boolean isSelectStart = true;
    /**
     * Created once per view, with this fragment as its listener, so confirming in the popup calls
     * getType.
     */
    private GoodsTypeSelect select;
    /**
     * Receives the fetched types through setItems; getType later reads the ticked state back from
     * its items.
     */
    private GoodsTypeAdapter typeAdapter;
    /**
     * Filled once by getGoodsType. Whether it is empty decides if a tap fetches the types or only
     * reopens the popup.
     */
    @NonNull
    private List<GoodsTypeBean> types = new ArrayList<>();
    /**
     * Shared by reference with EmptyBoxListAdapter, and the item click reads it by position.
     * searchBox clears and refills it in place, so it must not be replaced by a new list.
     */
    @NonNull
    private List<SearchBoxResultBean> items = new ArrayList<>();
    private EmptyBoxListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_package_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        ListView mResultList = (ListView) view.findViewById(R.id.mResultList);
        // The adapter is given the same items list, so later changes to that list show up after
        // notifyDataSetChanged.
        adapter = new EmptyBoxListAdapter(items, getActivity(), true);
        mResultList.setAdapter(adapter);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the clicked position is an index into items.
                EmptyBoxDetailActivity.start(getActivity(), items.get(position).getId());
            }
        });
        typeAdapter = new GoodsTypeAdapter(getActivity(), false);
        select = new GoodsTypeSelect(getActivity(), this);
        // searchBean lives as long as the fragment, so a recreated view shows the places chosen
        // earlier.
        showPlaces();
        showMessageCount();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a view recreated without that unregister would fail here.
        EventBus.getDefault().register(this);
        return view;
    }

    /** 登录、换用户或在我的消息里删了消息后回到首页时，角标按当前用户重算。 */
    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the message screen, or after a login, can change the unread count, so
        // the badge is recomputed every time the fragment resumes.
        showMessageCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the unbind stops a late event from reaching mMessageTips after it
        // has been set to null.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 城市选择页的结果：CitySelectListActivity 由宿主 Activity 启动，宿主把结果转到这里。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the criteria unchanged. For
        // example, after a tap on the destination, isSelectStart is false, so a result with
        // country C and city D fills only the arrive fields and redraws both sides.
        if (resultCode == CITY_RESULT_CODE && data != null) {
            String country = data.getStringExtra(CitySelectListActivity.COUNTRY);
            String city = data.getStringExtra(CitySelectListActivity.CITY);
            if (isSelectStart) {
                searchBean.setLeave_country_name(country);
                searchBean.setLeave_city_name(city);
            } else {
                searchBean.setArrive_country_name(country);
                searchBean.setArrive_city_name(city);
            }
            showPlaces();
        }
    }

    @OnClick({R.id.mNewMessage, R.id.mSelectStart, R.id.mReverseBtn, R.id.mSelectEnd, R.id.mMailLayout,
            R.id.mTypeLayout, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mNewMessage:
                if (AppUtils.autoLogin()) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                }
                break;
            case R.id.mSelectStart:
                // The flag must be set before the picker starts. Its result arrives later in
                // onActivityResult and carries no sign of which side was being chosen.
                isSelectStart = true;
                CitySelectListActivity.start(getActivity());
                break;
            case R.id.mSelectEnd:
                isSelectStart = false;
                CitySelectListActivity.start(getActivity());
                break;
            case R.id.mReverseBtn:
                // The swap goes through two locals, and unset (null) sides swap too. With leave
                // A/B and no arrive, the swap leaves leave unset and arrive A/B, and showPlaces
                // then shows the prompt on the start side.
                String country = searchBean.getLeave_country_name();
                String city = searchBean.getLeave_city_name();
                searchBean.setLeave_country_name(searchBean.getArrive_country_name());
                searchBean.setLeave_city_name(searchBean.getArrive_city_name());
                searchBean.setArrive_country_name(country);
                searchBean.setArrive_city_name(city);
                showPlaces();
                break;
            case R.id.mMailLayout:
                selectMailDate();
                break;
            case R.id.mTypeLayout:
                // The types are fetched once; later taps reopen the popup with the same choices.
                if (types.isEmpty()) {
                    getGoodsType(view);
                } else {
                    showTypeSelect(view);
                }
                break;
            case R.id.mNextStep:
                // Only the two cities are required; the date, weight and types may stay unset.
                if (TextUtils.isEmpty(searchBean.getLeave_city_name())) {
                    ToastUtils.showShortToast("请选择始发地");
                    return;
                }
                if (TextUtils.isEmpty(searchBean.getArrive_city_name())) {
                    ToastUtils.showShortToast("请选择目的地");
                    return;
                }
                // The weight is read from the text box only when searching, not as the user types,
                // so the request uses whatever the box holds at that moment.
                searchBean.setWeight(mGoodsWeight.getText().toString().trim());
                searchBox();
                break;
        }
    }

    /**
     * Called after every change to either place, so the display never drifts from searchBean.
     */
    private void showPlaces() {
        showPlace(searchBean.getLeave_country_name(), searchBean.getLeave_city_name(),
                mStartLayout, mStartCountry, mStartCity, mStartSelect);
        showPlace(searchBean.getArrive_country_name(), searchBean.getArrive_city_name(),
                mEndLayout, mEndCountry, mEndCity, mEndSelect);
    }

    /**
     * Shows the chosen country and city, or the "please choose" text while no city is chosen.
     */
    private void showPlace(String country, String city, LinearLayout layout, TextView countryView,
                           TextView cityView, TextView selectView) {
        // The city alone decides which view shows. A country without a city still shows the
        // prompt.
        if (TextUtils.isEmpty(city)) {
            layout.setVisibility(View.GONE);
            selectView.setVisibility(View.VISIBLE);
        } else {
            countryView.setText(country);
            cityView.setText(city);
            layout.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.GONE);
        }
    }

    /**
     * The date is kept as "yyyy-MM-dd".
     */
    private void selectMailDate() {
        // The dialog opens on today's date, taken from the device clock and time zone.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1, and %02d pads to two digits, so
                // month 0 and day 5 become 01 and 05. Locale.CHINA keeps the digits in ASCII.
                String date = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                searchBean.setPost_time(date);
                mMailDate.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void getGoodsType(final View anchor) {
        // Without a network nothing is fetched, so types stays empty and the next tap tries again.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortToast(R.string.net_break);
            return;
        }
        MyAsyncHttp.post(getActivity(), new RequestParams(), NetWorkApi.GOODS_TYPE_API, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    // Each element of the "data" array is turned back into a string and parsed
                    // into a GoodsTypeBean. The results are appended, never cleared, which relies
                    // on this running only while types is empty.
                    JSONArray array = JSON.parseObject(result).getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        types.add(JSON.parseObject(array.get(i).toString(), GoodsTypeBean.class));
                    }
                    typeAdapter.setItems(types);
                    // The popup opens only after the fetch succeeds. On failure nothing opens and
                    // the tap has no visible effect.
                    showTypeSelect(anchor);
                }
            }
        });
    }

    private void showTypeSelect(View anchor) {
        // The title and adapter are set again on every show, so the same popup object serves each
        // tap.
        select.setTitle("物品类型");
        select.setAdapter(typeAdapter);
        select.show(anchor);
    }

    /**
     * 类型弹窗的确定：把勾选的类型写进搜索条件，id 与名称各以逗号连接。
     */
    @Override
    public void getType() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The ticked state is stored on each GoodsTypeBean, so reopening the popup keeps the
        // earlier choices. For example, ticking ids 1 and 3 gives subject "1,3" and subject_name
        // with their two names joined the same way. Ticking nothing gives empty strings, which
        // replace any earlier choice.
        for (GoodsTypeBean type : typeAdapter.getItems()) {
            if (type.isSelected()) {
                ids.add(type.getId());
                names.add(type.getName());
            }
        }
        searchBean.setSubject(TextUtils.join(",", ids));
        searchBean.setSubject_name(TextUtils.join(",", names));
        mGoodsType.setText(searchBean.getSubject_name());
        select.mDismiss();
    }

    private void searchBox() {
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortToast(R.string.net_break);
            return;
        }
        // The matching hideLoading is the first call in the callback, so the indicator closes on
        // failure as well as success.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("leave_country_name", searchBean.getLeave_country_name());
        params.put("leave_city_name", searchBean.getLeave_city_name());
        params.put("arrive_country_name", searchBean.getArrive_country_name());
        params.put("arrive_city_name", searchBean.getArrive_city_name());
        // Unset criteria are null and RequestParams leaves them out.
        params.put("post_time", searchBean.getPost_time());
        params.put("weight", searchBean.getWeight());
        params.put("subject", searchBean.getSubject());
        MyAsyncHttp.post(getActivity(), params, NetWorkApi.SEARCH_EMPTY_BOX, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    JSONArray array = JSON.parseObject(result).getJSONArray("data");
                    // The list is cleared only on success, so a failed search leaves the previous
                    // results on screen.
                    items.clear();
                    for (int i = 0; i < array.size(); i++) {
                        items.add(JSON.parseObject(array.get(i).toString(), SearchBoxResultBean.class));
                    }
                    adapter.notifyDataSetChanged();
                    if (items.isEmpty()) {
                        // The toast shows only when a successful search returns no rows.
                        ToastUtils.showLongToast("没有您想要的数据");
                    }
                }
            }
        });
    }

    private void showMessageCount() {
        // The count comes from JPushUtils' store on the device, not from the server, so it
        // reflects only the pushes this device has received.
        int count = new JPushUtils(getActivity()).getUnReadMessageCount();
        if (count > 0) {
            mMessageTips.setText(String.valueOf(count));
            mMessageTips.setVisibility(View.VISIBLE);
        } else {
            mMessageTips.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN delivery makes the badge update run on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChanged(JPushMessageEvent event) {
        showMessageCount();
    }
}
