/*
 * Collects a product's name, link, price, quantity and up to three pictures, then hands them as a
 * MaxEditBean to PublishMaxTwoActivity. It runs in one of two modes. In the first, a TBorJDBean
 * prefills the form and its picture URLs. In the second, an id with the edit flag makes it fetch
 * the stored record from shopping/getShop_editdetail and prefill from that. On next, pictures
 * already on the server are taken out of the grid list and kept as comma-joined URLs or names.
 * Each remaining picture is scaled and posted to shopping/submit_goodsPic, and a Handler counts
 * the successful replies. When that count reaches the number of posted pictures, startNext
 * validates the form and builds the bean. The picture lists, string builders, count and imgPath
 * are shared across these steps, so the order of calls matters.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.drametro.qppbox.bean.MaxEditBean;
import com.drametro.qppbox.bean.TBorJDBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PublishMaxOneActivity extends BaseActivity {

    /**
     * Intent extra keys written by the two start methods and read back in onInit.
     */
    private static final String PLATFORM_TYPE = "platform_type";
    private static final String MAX_ID = "max_id";
    private static final String GOODS_INFO = "goods_info";
    private static final String IS_EDIT = "is_edit";

    /**
     * Server picture names returned by the upload replies, in the order the replies are handled;
     * cleared before each upload batch.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * URL sent as goods_first_pics: the first prefilled picture if there is one, otherwise the
     * pic_url of the first upload reply handled.
     */
    private String imgPath;

    private ArrayList<File> fileList;
    @Nullable
    private SquarePhotosAdapter mSquarePhotosAdapter;

    /**
     * Pictures shown in the grid; setImagePickList hands this same list to the adapter, and before
     * uploading, entries already on the server are removed so only the rest get posted.
     */
    @NonNull
    private LinkedList<ImageItem> mImageList = new LinkedList<>();
    /**
     * Edit mode only: the pictures loaded from the stored record, used to tell which grid entries
     * need no upload.
     */
    @NonNull
    private LinkedList<ImageItem> mEditImageList = new LinkedList<>();
    /**
     * Names of kept server pictures, each followed by a comma; the handler uses it as the prefix
     * of pics.
     */
    @NonNull
    private StringBuilder imgName = new StringBuilder();
    /**
     * URLs of kept pictures that have no name, each followed by a comma; the trailing comma is cut
     * off into urlpics.
     */
    @NonNull
    private StringBuilder urlPath = new StringBuilder();

    /**
     * Prefill source from the first start method; null in edit mode.
     */
    @Nullable
    private TBorJDBean maxInfo;
    @BindView(R.id.mLineView)
    View mLineView;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.mGoodsName)
    EditText mGoodsName;
    @BindView(R.id.mUrlTxt)
    EditText mUrlTxt;
    @BindView(R.id.mGoodsPrice)
    EditText mGoodsPrice;
    @BindView(R.id.mDeleteBtn)
    ImageView mDeleteBtn;
    @BindView(R.id.mGoodsCount)
    TextView mGoodsCount;
    @BindView(R.id.mAddBtn)
    ImageView mAddBtn;
    @BindView(R.id.mNextStep)
    Button mNextStep;

    /**
     * Quantity shown in mGoodsCount; the delete button never lowers it below 1.
     */
    private int goodsCount = 1;
    /**
     * Comma-joined picture names; startNext requires this or urlpics to be non-empty.
     */
    private String pics = "";
    /**
     * Comma-joined URLs of kept pictures.
     */
    private String urlpics = "";
    /**
     * Platform type from the intent; in edit mode it is replaced by the stored record's type.
     */
    private String type = "";
    private boolean isEdit;
    private String maxId;
    private MaxEditBean mResponse;
    /**
     * Number of successful upload replies handled in the current batch.
     */
    private int count = 0;

    /**
     * Opens the form prefilled from a product bean of the given platform type, not in edit mode.
     */
    public static void start(@NonNull Activity context, TBorJDBean bean, @NonNull String type) {
        context.startActivity(new Intent(context, PublishMaxOneActivity.class)
                .putExtra(GOODS_INFO, bean)
                .putExtra(PLATFORM_TYPE, type));
    }

    /**
     * Opens the form for an existing record; onInit loads it only when isEdit is true and id is
     * non-empty.
     */
    public static void start(@NonNull Activity context, @NonNull String id, boolean isEdit) {
        context.startActivity(new Intent(context, PublishMaxOneActivity.class)
                .putExtra(MAX_ID, id)
                .putExtra(IS_EDIT, isEdit));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_max_one);
        ButterKnife.bind(this);
    }

    /**
     * Reads the extras and picks the mode. In edit mode maxInfo is null, so an empty grid is built
     * at once, and setEditData builds a new adapter when the record arrives.
     */
    @Override
    protected void onInit() {
        type = getIntent().getStringExtra(PLATFORM_TYPE);
        maxInfo = getIntent().getParcelableExtra(GOODS_INFO);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        maxId = getIntent().getStringExtra(MAX_ID);
        if (isEdit && !TextUtils.isEmpty(maxId)) {
            getMaxEditDetail(maxId);
        }
        if (maxInfo != null) {
            setData();
        } else {
            setImagePickList(mImageList, new SquarePhotosAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    ImageGridActivity.start(PublishMaxOneActivity.this);
                }
            });
        }
    }

    /**
     * Fetches nothing when the network is unavailable, which leaves mResponse null so startNext
     * later stops with a toast. On success, the "data" object is parsed into MaxEditBean and kept
     * in mResponse to be updated on next.
     */
    private void getMaxEditDetail(@NonNull String maxId) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("id", maxId);
            MyAsyncHttp.post(this, params, "shopping/getShop_editdetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject obj = JSON.parseObject(result);
                        obj = obj.getJSONObject("data");
                        if (obj != null) {
                            mResponse = JSON.parseObject(obj.toString(), MaxEditBean.class);
                            setEditData(mResponse);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the fields from the stored record. Quantity comes from number when it is non-empty,
     * otherwise it stays 1. Up to three URL-only pictures, then up to three named pictures, are
     * added to both lists. For example, 2 URL pictures plus 2 named ones give 4 entries, which
     * setImagePickList trims to 3 in mImageList while mEditImageList keeps all 4.
     */
    private void setEditData(MaxEditBean mResponse) {
        if (mResponse != null) {
            type = mResponse.getType();
            mGoodsName.setText(mResponse.getGood_name());
            mGoodsPrice.setText(mResponse.getUnit_price());
            mUrlTxt.setText(mResponse.getGoods_url());
            if (!TextUtils.isEmpty(mResponse.getNumber())) {
                goodsCount = Integer.parseInt(mResponse.getNumber());
            }
            mGoodsCount.setText(goodsCount + "");
            if (mResponse.getGoods_urlpic() != null && mResponse.getGoods_urlpic().size() > 0) {
                imgPath = mResponse.getGoods_urlpic().get(0);
                int length = mResponse.getGoods_urlpic().size();
                if (length > 3) {
                    length = 3;
                }
                for (int i = 0; i < length; i++) {
                    ImageItem img = new ImageItem();
                    img.path = mResponse.getGoods_urlpic().get(i);
                    img.isUrl = true;
                    mEditImageList.add(img);
                    mImageList.add(img);
                }
            }
            if (mResponse.getGoods_pic() != null && mResponse.getGoods_pic().size() > 0) {
                // Named pictures set imgPath only when no URL picture already did.
                if (TextUtils.isEmpty(imgPath)) {
                    imgPath = mResponse.getGoods_pic().get(0).getUrl();
                }
                int length = mResponse.getGoods_pic().size();
                if (length > 3) {
                    length = 3;
                }
                for (int i = 0; i < length; i++) {
                    ImageItem img = new ImageItem();
                    img.path = mResponse.getGoods_pic().get(i).getUrl();
                    img.name = mResponse.getGoods_pic().get(i).getName();
                    img.isUrl = true;
                    mEditImageList.add(img);
                    mImageList.add(img);
                }
            }
            // Rebuilds the adapter over the now-filled list, replacing the empty one made in
            // onInit.
            setImagePickList(mImageList, new SquarePhotosAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    ImageGridActivity.start(PublishMaxOneActivity.this);
                }
            });
        }
    }

    /**
     * Prefill mode: quantity stays at its initial 1, the first picture URL becomes imgPath, and at
     * most three pictures enter the grid.
     */
    private void setData() {
        mGoodsName.setText(maxInfo.getName());
        mGoodsPrice.setText(maxInfo.getPro_price());
        mUrlTxt.setText(maxInfo.getGoods_url());
        mGoodsCount.setText(goodsCount + "");

        if (maxInfo.getPics() != null && maxInfo.getPics().size() > 0) {
            imgPath = maxInfo.getPics().get(0);
            int length = maxInfo.getPics().size();
            if (length > 3) {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                ImageItem img = new ImageItem();
                img.path = maxInfo.getPics().get(i);
                img.isUrl = true;
                mImageList.add(img);
            }
        }
        setImagePickList(mImageList, new SquarePhotosAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                ImageGridActivity.start(PublishMaxOneActivity.this);
            }
        });
    }

    /**
     * For each stored picture still in the grid, removes it from mImageList so it is not uploaded
     * again. It records the picture by URL in urlPath when it has no name, and by name in imgName
     * otherwise. imgName keeps its trailing comma because the handler appends uploaded names after
     * it.
     */
    private void getEditDiffImg() {
        for (int i = 0; i < mEditImageList.size(); i++) {
            for (int j = 0; j < mImageList.size(); j++) {
                if (TextUtils.equals(mEditImageList.get(i).path, mImageList.get(j).path)) {
                    mImageList.remove(j);
                    if (TextUtils.isEmpty(mEditImageList.get(i).name)) {
                        urlPath.append(mEditImageList.get(i).path).append(",");
                    } else {
                        imgName.append(mEditImageList.get(i).name);
                        imgName.append(",");
                    }
                }
            }
        }
        // Example: urlPath "u1,u2," becomes urlpics "u1,u2"; the length check skips a builder
        // holding only a comma.
        if (!TextUtils.isEmpty(urlPath.toString().trim()) && urlPath.toString().trim().length() > 1) {
            urlpics = urlPath.toString().trim().substring(0, urlPath.toString().trim().length() - 1);
        }
        upLoadImg();
    }

    /**
     * Prefill mode: pictures from maxInfo still in the grid are dropped from the upload list and
     * kept by URL. With no maxInfo, urlpics is empty and only uploaded names count.
     */
    private void getDiffImg() {
        if (maxInfo != null) {
            for (int i = 0; i < maxInfo.getPics().size(); i++) {
                for (int j = 0; j < mImageList.size(); j++) {
                    if (TextUtils.equals(maxInfo.getPics().get(i), mImageList.get(j).path)) {
                        mImageList.remove(j);
                        urlPath.append(maxInfo.getPics().get(i)).append(",");
                    }
                }
            }
            if (urlPath.toString().trim().length() > 1) {
                urlpics = urlPath.toString().trim().substring(0, urlPath.toString().trim().length() - 1);
            }
        } else {
            urlpics = "";
        }

        upLoadImg();
    }

    /**
     * If nothing is left to upload, it goes straight to startNext; in edit mode pics is then the
     * kept names without the trailing comma, e.g. "a,b," becomes "a,b". Otherwise it posts each
     * picture as its own request, after resetting count and imgPaths so the handler counts only
     * this batch.
     */
    private void upLoadImg() {
        showSweetProgress("图片上传中...", false);

        if (mImageList.size() <= 0) {
            if (isEdit && !TextUtils.isEmpty(imgName.toString())
                    && imgName.toString().trim().length() > 1) {
                pics = imgName.toString().trim().substring(0, imgName.toString().trim().length() - 1);
            }
            startNext();
        } else {
            fileList = new ArrayList<>();
            count = 0;
            imgPaths.clear();
            for (int i = 0; i < mImageList.size(); i++) {
                File file = PictureUtil.scalImageFile(mImageList.get(i).path);
                fileList.add(file);

                RequestParams params = new RequestParams();
                params.put("user_id", mSpUtil.getUserId());
                // If the scaled file is missing, the exception is printed and the request is still
                // posted without the file.
                try {
                    params.put("uploadfile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                MyAsyncHttp.post(this, params, "shopping/submit_goodsPic", new MyAsyncHttp.AsyncCallBackListener() {
                    @Override
                    public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            JSONObject obj = JSON.parseObject(result);
                            obj = obj.getJSONObject("data");
                            String path = obj.getString("pic_name");
                            // Only the first reply handled can set imgPath, and only when no
                            // prefilled picture already did.
                            if (TextUtils.isEmpty(imgPath)) {
                                imgPath = obj.getString("pic_url");
                            }
                            imgPaths.add(path);
                            // Each success sends an empty message, so counting and joining run on
                            // the Handler's looper thread.
                            handler.sendEmptyMessage(0);
                            LogUtil.e(result);
                        } else {
                            // A failed upload sends no message, so count stays below the batch
                            // size and startNext is not reached for this batch.
                            hidingSweetProgress();
                            ToastUtils.showShortToast("图片上传失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * When count equals mImageList.size(), it joins the kept names and the uploaded names. For
     * example, imgName "a," and uploads [b, c] give pics "a,b,c".
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count++;
            if (count == mImageList.size()) {
                StringBuilder names = new StringBuilder(imgName);
                for (int i = 0; i < imgPaths.size(); i++) {
                    names.append(imgPaths.get(i));
                    if (i < imgPaths.size() - 1) {
                        names.append(",");
                    }
                }
                pics = names.toString().trim();
                startNext();
            }
        }
    };

    /**
     * 初始化图片选择器
     */
    public void setImagePickList(@NonNull LinkedList<ImageItem> list, @NonNull SquarePhotosAdapter.OnAddClickListener listener) {
        // Caps the list at three by removing from the end, e.g. 5 entries lose index 4 and then
        // index 3; this changes the caller's list.
        if (list.size() > 3) {
            for (int i = list.size() - 1; i >= 3; i--) {
                list.remove(i);
            }
        }

        // The adapter receives the trimmed list itself, not a copy.
        mSquarePhotosAdapter = new SquarePhotosAdapter(this, list, null, true);
        mSquarePhotosAdapter.setPickerImage(R.drawable.select_picture_img);
        mSquarePhotosAdapter.setImageItemWidth(AppUtils.dp2px(this, 14), AppUtils.dp2px(this, 14), 10, 3);
        mSquarePhotosAdapter.setOnAddClickListener(listener);
        if (mGridView != null)
            mGridView.setAdapter(mSquarePhotosAdapter);
    }

    /**
     * add images
     */
    public void setImages(@NonNull List<ImageItem> list) {
        // Picked images are added only when a grid adapter has already been set up.
        if (mSquarePhotosAdapter != null) {
            mSquarePhotosAdapter.addAll(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker result with these request and result codes, reading its items
        // from the extra_result_items key.
        if (requestCode == 1001 && resultCode == 1004) {
            List<ImageItem> list = data.getParcelableArrayListExtra("extra_result_items");
            if (list != null) {
                setImages(list);
            }
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mDeleteBtn, R.id.mAddBtn, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mNextStep:
                // The mode decides how kept pictures are split out; both paths end in upLoadImg.
                if (isEdit) {
                    getEditDiffImg();
                } else {
                    getDiffImg();
                }
                break;
            case R.id.mDeleteBtn:
                if (goodsCount > 1) {
                    goodsCount--;
                    mGoodsCount.setText(goodsCount + "");
                }
                break;
            case R.id.mAddBtn:
                goodsCount++;
                mGoodsCount.setText(goodsCount + "");
                break;
        }
    }

    /**
     * Hides the upload progress, then checks the name, link, price and at least one picture, in
     * that order. The first empty one shows a toast and the page stays open. Otherwise the values
     * go into the bean for step two, and this page closes.
     */
    private void startNext() {
        hidingSweetProgress();
        String url = mUrlTxt.getText().toString().trim();
        String name = mGoodsName.getText().toString().trim();
        String price = mGoodsPrice.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请填写商品名称");
        } else if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast("请填写商品链接");
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast("请填写商品价格");
        } else if (TextUtils.isEmpty(pics) && TextUtils.isEmpty(urlpics)) {
            ToastUtils.showShortToast("商品至少有一张图片");
        } else {
            if (isEdit) {
                // If the stored record never loaded, there is no bean to update, so the flow stops
                // here.
                if (mResponse == null) {
                    ToastUtils.showShortToast("商品信息加载失败");
                    return;
                }
                mResponse.setGood_name(name);
                mResponse.setUnit_price(price);
                mResponse.setNumber(goodsCount + "");
                mResponse.setPics(pics);
                mResponse.setUrl_pics(urlpics);
                mResponse.setGoods_first_pics(imgPath);
                mResponse.setType(type);
                PublishMaxTwoActivity.start(this, mResponse, true);

            } else {
                MaxEditBean bean = new MaxEditBean();
                bean.setGood_name(name);
                bean.setUnit_price(price);
                bean.setNumber(goodsCount + "");
                bean.setGoods_url(url);
                bean.setPics(pics);
                bean.setUrl_pics(urlpics);
                bean.setGoods_first_pics(imgPath);
                bean.setType(type);
                PublishMaxTwoActivity.start(this, bean, false);

            }
            finish();
        }
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the prefill bean when the activity is destroyed.
        maxInfo = null;
    }
}
