/*
 * Creates a box order from a parcel the user already picked. start passes the parcel info, unit
 * price, box id and box owner id as intent extras, and onInit reads them to fill in the address,
 * weight, prohibited goods types, remarks and up to three photos. The total is unit price times
 * weight, rounded down to a whole number. On submit, getDiffImg takes photos already on the server
 * out of mImageList and keeps their names in imgName. upLoadImg then posts each remaining photo,
 * and the handler counts the replies; after the last one it joins all the names and createOrder
 * posts the order.
 */
package com.drametro.qppbox.uui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.imagepicker.adapter.SquarePhotosAdapter;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.PictureUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.GoodsTypeAdapter;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.bean.GoodsTypeBean;
import com.drametro.qppbox.bean.PackageSelectBean;
import com.drametro.qppbox.view.GoodsTypeSelect;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 箱子订单
 */

public class BoxOrderActivity extends BaseActivity implements GoodsTypeSelect.TypeListener {

    /**
     * Intent extra keys; start writes them and onInit reads them back, so both must use the same
     * constants.
     */
    private static final String UNIT_PRICE = "unit_price";
    private static final String PACKAGE_INFO = "package_info";
    private static final String BOX_ID = "box_id";
    private static final String BOX_USER_ID = "box_user_id";

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mPhoneNum)
    TextView mPhoneNum;
    @BindView(R.id.mAddress)
    TextView mAddress;
    @BindView(R.id.mUnitPrice)
    TextView mUnitPrice;
    @BindView(R.id.mGoodsWeight)
    EditText mGoodsWeight;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mDesc)
    EditText mDesc;
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.mTypeSelect2)
    ImageView mTypeSelect2;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.mBuyOrder)
    Button mBuyOrder;
    @BindView(R.id.mWeightBtn)
    RelativeLayout mWeightBtn;
    @BindView(R.id.mUnitPriceLayout)
    RelativeLayout mUnitPriceLayout;
    @BindView(R.id.mProhibitLayout)
    RelativeLayout mProhibitLayout;
    @BindView(R.id.mDescLayout)
    RelativeLayout mDescLayout;
    @BindView(R.id.mAddressLayout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.mWeightSelect)
    ImageView mWeightSelect;
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;

    /**
     * Popup for choosing prohibited goods types; it reports back through getType and is shown and
     * dismissed from onClick.
     */
    private GoodsTypeSelect select;
    @NonNull private List<GoodsTypeBean> items = new ArrayList<>();
    private GoodsTypeAdapter adapter;
    private PackageSelectBean packageSelectBean;
    /**
     * Server names of newly uploaded photos, added in the order the upload replies arrive; cleared
     * at the start of each upload round.
     */
    private List<String> imgPaths = new ArrayList<>();
    @Nullable private SquarePhotosAdapter mSquarePhotosAdapter;
    /**
     * Photos in the grid, seeded with the parcel's existing pictures; getDiffImg later removes the
     * ones already on the server, so during upload it holds only files still to send.
     */
    @NonNull private LinkedList<ImageItem> mImageList = new LinkedList<>();
    private ArrayList<File> fileList;
    /**
     * Number of successful upload replies handled in this round; upLoadImg resets it and the
     * handler compares it with mImageList.size().
     */
    private int count = 0;
    /**
     * Names of pictures already on the server, each followed by a comma, for example
     * "a.jpg,b.jpg,".
     */
    @NonNull private StringBuilder imgName = new StringBuilder();
    private String prohibit, unitPrice;//unitPrice 是该盒子的单位价格, price 是价格
    private String getId;//地址id
    /**
     * Unit price parsed in setPackageInfo; it stays 0.0 when the unit price or the parcel weight
     * is missing, and onTextChanged then skips recalculating the total.
     */
    private double price;
    private String boxId;
    private String boxUserId;
    private String prohibitId;

    /**
     * Opens this screen; every argument goes into an extra that onInit reads back.
     */
    public static void start(@NonNull Activity activity,
                             @NonNull PackageSelectBean info,
                             @NonNull String price,
                             @NonNull String boxId,
                             @NonNull String boxUserId) {
        activity.startActivity(new Intent(activity, BoxOrderActivity.class)
                .putExtra(PACKAGE_INFO, info)
                .putExtra(UNIT_PRICE, price)
                .putExtra(BOX_ID, boxId)
                .putExtra(BOX_USER_ID, boxUserId));
    }

    /**
     * Each successful photo upload posts one empty message here. When the count reaches the number
     * of photos being uploaded, the kept names are joined with the new ones. For example, imgName
     * "a.jpg," with uploads "b.jpg" and "c.jpg" gives "a.jpg,b.jpg,c.jpg", and the order is
     * created once.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count++;
            if(count == mImageList.size()){
                StringBuilder names = new StringBuilder(imgName);
                for (int i = 0; i < imgPaths.size(); i++) {
                    System.out.println(imgPaths.get(i));
                    names.append(imgPaths.get(i));
                        // Only the uploaded names get separators; imgName already ends in a comma,
                        // so the two parts join without one.
                        if(i < imgPaths.size() - 1){
                            names.append(",");
                        }
                }
                createOrder(names.toString().trim());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when an input is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_box_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // Starts loading the goods type list that the prohibited types popup will show through
        // adapter.
        getGoodsType();
        select = new GoodsTypeSelect(this, this);
        adapter = new GoodsTypeAdapter(this, false);
        packageSelectBean = getIntent().getParcelableExtra(PACKAGE_INFO);
        unitPrice = getIntent().getStringExtra(UNIT_PRICE);
        boxId = getIntent().getStringExtra(BOX_ID);
        boxUserId = getIntent().getStringExtra(BOX_USER_ID);
        // Without parcel info the form stays empty, and prohibit, prohibitId and getId stay null
        // until the user picks them.
        if(packageSelectBean != null) {
            prohibit = packageSelectBean.getProhibit_list();
            prohibitId = packageSelectBean.getProhibit_ids();
            // The address id is sent as adress_id in createOrder; choosing a new address in
            // onActivityResult replaces it.
            if (packageSelectBean.getAdress() != null) getId = packageSelectBean.getAdress().getId();
            setPackageInfo();
        }
    }

    /**
     * Removes parcel pictures that are already on the server from mImageList, matching them by
     * name, and records those names in imgName. Only photos the user newly picked are left to
     * upload; then the upload step runs.
     */
    private void getDiffImg() {
        for (int i = 0; packageSelectBean.getParcel_pics() != null && i < packageSelectBean.getParcel_pics().size(); i++) {
            for (int j = 0; j < mImageList.size(); j++) {
                if (TextUtils.equals(packageSelectBean.getParcel_pics().get(i).getName(), mImageList.get(j).name)) {
                    mImageList.remove(j);
                    imgName.append(packageSelectBean.getParcel_pics().get(i).getName()).append(",");
                }
            }

        }

        // Runs even when nothing matched; in that case every photo in mImageList is uploaded.
        upLoadImg();
    }

    /**
     * Shows the progress dialog that createOrder or an upload failure later hides. With no new
     * photos, the trailing comma is cut from imgName, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg", and
     * the order is created at once. Otherwise each photo is scaled and posted separately, with the
     * user id and the file.
     */
    private void upLoadImg() {
        showSweetProgress("请稍候...",false);
        if (mImageList.size() <= 0) {
            if (TextUtils.isEmpty(imgName.toString().trim())) {
                createOrder("");
            } else {
                String imgs = imgName.toString().trim().substring(0, imgName.toString().trim().length()-1);
                createOrder(imgs);
            }
        } else {
            // Reset so a second tap on submit starts counting and collecting names from zero.
            count = 0;
            imgPaths.clear();
            fileList = new ArrayList<>();
            for (int i = 0; i < mImageList.size(); i++) {
                File file = PictureUtil.scalImageFile(mImageList.get(i).path);
                fileList.add(file);
                com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
                params.put("user_id", mSpUtil.getUserId());
                try {
                    params.put("uploadfile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // One request per photo, sent inside the loop, so replies can come back in any
                // order. Only a successful reply reads data.pic_name and signals the handler. A
                // failed reply sends no message, so this round never reaches the count and no
                // order is created from it.
                MyAsyncHttp.post(this, params, "parcel/submit_parcelPic", new MyAsyncHttp.AsyncCallBackListener() {
                    @Override
                    public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String baseURL, String result) {
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            String name = jsonObject.getJSONObject("data").getString("pic_name");
                            imgPaths.add(name);
                            handler.sendEmptyMessage(0);
                            LogUtil.e(result);
                        } else {
                            hidingSweetProgress();
                            ToastUtils.showShortToast(R.string.sever_break);
                        }
                    }
                });
            }
        }

    }

    /**
     * Sends the order with the given comma-separated picture names, plus the total, weight and
     * remarks as currently shown in the views. On a parsed reply it hides the progress dialog,
     * reports success only when errdesc is empty and errcode is "0", and closes the screen either
     * way. If the reply cannot be parsed into an object, the screen stays open.
     */
    private void createOrder(@NonNull String imgName) {
        String total = mTotalPrice.getText().toString().trim();
        String weight = mGoodsWeight.getText().toString().trim();
        String desc = mDesc.getText().toString().trim();

        if(NetWorkUtils.isNetworkAvailable(this)) {
            LogUtil.e("box_id "+boxId+"parcel_id "+packageSelectBean.getId()+
                    "price "+unitPrice+"total_price "+ total+ "weight "+ weight+
            "adress_id "+ getId+"box_owner_id "+ boxUserId+
            "parcel_owner_id "+mSpUtil.getUserId()+"pics "+ imgName+ "remarks "+desc);
            RequestParams params = new RequestParams();
            params.put("box_id", boxId);
            params.put("parcel_id", packageSelectBean.getId());
            // price carries the unit price from the intent; total_price carries the rounded total
            // shown on screen.
            params.put("price", unitPrice);
            params.put("total_price", total);
            params.put("weight", weight);
            params.put("adress_id", getId);
            params.put("box_owner_id", boxUserId);
            params.put("parcel_owner_id", mSpUtil.getUserId());
            params.put("pics", imgName);
            params.put("remarks", desc);
            // These come from the parcel, or from the user's choice in getType if it replaced
            // them.
            params.put("prohibit_list", prohibit);
            params.put("prohibit_ids", prohibitId);
            MyAsyncHttp.post(this,params,"order/creat_box_order",new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String baseURL, String result) {
                    hidingSweetProgress();
                    JSONObject obj = JSON.parseObject(result);
                    if(obj != null) {
                        String errMsg = obj.getString("errdesc");
                        String errCode = obj.getString("errcode");
                        if(TextUtils.isEmpty(errMsg) && TextUtils.equals("0", errCode)) {
                            ToastUtils.showLongToast("订单创建成功");
                        } else {
                            ToastUtils.showLongToast(errMsg);
                        }
                        finish();
                    }

                }
            });
        } else {
            hidingSweetProgress();
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }
    }


    /**
     * Fills the form from the parcel. The total is computed with BigDecimal and truncated toward
     * zero: unit price "12.5" and weight "3.3" give 41.25, which shows as 41. The parcel's
     * pictures become URL items that carry their server name, so getDiffImg can later match them.
     */
    private void setPackageInfo() {
        if(packageSelectBean !=null) {
            PackageSelectBean.AdressBean adress = packageSelectBean.getAdress();
            if (adress != null) {
                //姓名，电话，地址，
                mUserName.setText(adress.getUser_name());
                mPhoneNum.setText(adress.getMobile());
                mAddress.setText(adress.getSimple_adress() + " " + adress.getDetail_adress());
            }
            if(!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(packageSelectBean.getWeight())) {
                mUnitPrice.setText("￥" +unitPrice);
                mGoodsWeight.setText(packageSelectBean.getWeight());
                price = Double.parseDouble(unitPrice);
                double mPrice = Double.parseDouble(packageSelectBean.getWeight());
                // BigDecimal.valueOf avoids binary floating-point error in the product before the
                // decimal part is dropped.
                int total = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(mPrice)).setScale(0, RoundingMode.DOWN).intValue();
                mTotalPrice.setText(""+total);
            }
            mGoodsType.setText(packageSelectBean.getProhibit_list());
            mDesc.setText(packageSelectBean.getRemarks());
            if (packageSelectBean.getParcel_pics() != null && packageSelectBean.getParcel_pics().size() > 0) {
                for (int i = 0; i < packageSelectBean.getParcel_pics().size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = packageSelectBean.getParcel_pics().get(i).getUrl();
                    imageItem.name = packageSelectBean.getParcel_pics().get(i).getName();
                    imageItem.isUrl = true;
                    mImageList.add(imageItem);
                }
            }
            // The add button opens the image picker; the picked images come back through
            // onActivityResult.
            setImagePickList(mImageList, new SquarePhotosAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    ImageGridActivity.start(BoxOrderActivity.this);
                }
            });
        }
    }

    /**
     * Loads the goods type list when a network is available, and does nothing without one. Each
     * element of the data array is converted to a GoodsTypeBean, appended to items and handed to
     * adapter. A malformed reply is only logged, so the list may stay empty.
     */
    private void getGoodsType() {
        if(NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(this, params, "box/get_subject_list/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String baseURL, String result) {
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                org.json.JSONObject json = jsonArray.optJSONObject(i);
                                String jsonStr = json.toString();
                                GoodsTypeBean bean = JSON.parseObject(jsonStr, GoodsTypeBean.class);
                                items.add(bean);

                            }
                            adapter.setItems(items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShortToast(R.string.sever_break);
                    }
                }
            });
        }
    }


    /**
     * Keeps only the first three images, so a list of five becomes three, then builds a new grid
     * adapter around the list and attaches the add-button listener. The grid is set only when the
     * view was bound.
     */
    public void setImagePickList(@NonNull LinkedList<ImageItem> list, @NonNull SquarePhotosAdapter.OnAddClickListener listener) {
        if (list.size() > 3) {
            while (list.size() > 3) {
                list.remove(3);
            }
        }
        mSquarePhotosAdapter = new SquarePhotosAdapter(this, list, null, true);
        mSquarePhotosAdapter.setPickerImage(R.drawable.select_picture_img);
        mSquarePhotosAdapter.setImageItemWidth(AppUtils.dp2px(this, 11), AppUtils.dp2px(this, 11), 10, 3);
        mSquarePhotosAdapter.setOnAddClickListener(listener);
        if (mGridView != null) {
            mGridView.setAdapter(mSquarePhotosAdapter);
        }
    }

    /**
     * Adds picked images to the current grid adapter; before setImagePickList has created one, the
     * images are ignored.
     */
    public void setImages(@NonNull List<ImageItem> imageItems) {
        if (mSquarePhotosAdapter != null) {
            mSquarePhotosAdapter.addAll(imageItems);
        }
    }

    /**
     * Request 1001 with result 1004 returns picked images under "extra_result_items". Request 100
     * with result 101 returns a chosen address, which replaces getId and the shown name, phone
     * number and address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            //添加图片返回

            if (resultCode == 1004) {
                List<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
                if (images != null) {
                    setImages(images);
                }
            }
        }

        if(requestCode == 100 && resultCode == 101) {
            GoodsReceiptBean bean = data.getParcelableExtra("address");
            getId = bean.getId();
            mUserName.setText(bean.getUser_name());
            mPhoneNum.setText(bean.getMobile());
            mAddress.setText(bean.getSimple_adress()+" " + bean.getDetail_adress());
        }
    }

    /**
     * Called by the popup when the user confirms. It joins the names and ids of the selected types
     * and cuts the trailing comma: types "Liquids" (id 2) and "Batteries" (id 5) give
     * "Liquids,Batteries" and "2,5". If nothing is selected, the previous text and ids stay, and
     * the popup is closed in both cases.
     */
    @Override
    public void getType() {
        StringBuilder sb = new StringBuilder();
        StringBuilder id = new StringBuilder();
        List<GoodsTypeBean> items = adapter.getItems();
        for(int i=0; i<items.size(); i++) {
            if(items.get(i).isSelected()) {
                sb.append(items.get(i).getName());
                id.append(items.get(i).getId()).append(",");
                sb.append(",");
            }
            String goodsType = sb.toString().trim();
            String mid = id.toString().trim();
            if(!TextUtils.isEmpty(goodsType)) {
                mGoodsType.setText(goodsType.substring(0,goodsType.length()-1));
                prohibit = goodsType.substring(0,goodsType.length()-1);
                prohibitId = mid.substring(0,mid.length()-1);
            }
        }
        select.mDismiss();

    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Recalculates the total when the weight changes, only after a unit price has been parsed. A
     * weight of "2.5" at price 10 shows 25, and input that does not parse leaves the previous
     * total.
     */
    @OnTextChanged(R.id.mGoodsWeight)
    public void onTextChanged(@Nullable CharSequence s){
        if( mGoodsWeight != null && price != 0.0 && !TextUtils.isEmpty(s.toString())) {
            try {
                double mPrice = Double.parseDouble(s.toString().trim());
                int total = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(mPrice)).setScale(0, RoundingMode.DOWN).intValue();
                mTotalPrice.setText(""+total);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Submit requires a weight and the accepted terms checkbox before getDiffImg starts the upload
     * and order chain. The prohibited-types row closes the popup if it is open, then reopens it
     * anchored to the row with the loaded adapter.
     */
    @OnClick({R.id.mAddressLayout, R.id.mBuyOrder, R.id.mProhibitLayout, R.id.mBackBtn, R.id.mAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mAddressLayout:
                AddressManagerActivity.start(this);
                break;

            case R.id.mProhibitLayout:
                if (select.isShowing()) {
                    select.mDismiss();
                }
                select.setTitle(getResources().getString(R.string.prohibit_goods_type));
                select.setAdapter(adapter);
                select.show(view);
                break;
            case R.id.mBackBtn:
               onBack(view);
               break;
            case R.id.mBuyOrder:
                String weight = mGoodsWeight.getText().toString().trim();
                if(TextUtils.isEmpty(weight)) {
                    ToastUtils.showShortToast("物品重量不能为空");
                    return;
                }
                if(!mCheckBox.isChecked()) {
                    ToastUtils.showShortToast("您还未同意“发货条款”");
                    return;
                }
                getDiffImg();

                break;
            case R.id.mAgreement:
                AllAgreementActivity.start(BoxOrderActivity.this,"pushgoods","发货协议");
                break;
            default:
                break;
        }
    }
}
