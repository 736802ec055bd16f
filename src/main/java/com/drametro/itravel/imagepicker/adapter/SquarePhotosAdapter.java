/*
 * Backs a grid of square image cells: local files or URLs, each with a delete button, plus an
 * optional trailing "add" cell. Cell height comes from Utils.getImageItemWidthAny using the
 * margins, divider and column count, and is recomputed by each size setter. Deletes go through an
 * internal RemoveItemListener that either hands off to the caller's listener or removes from the
 * list, then refreshes the grid. The constructor also sets up the shared ImagePicker singleton
 * (multi-select, camera, no crop, select limit). Tapping the add cell narrows that limit to the
 * remaining slots and then calls OnAddClickListener.
 */
package com.drametro.itravel.imagepicker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drametro.itravel.imagepicker.ImagePicker;
import com.drametro.itravel.imagepicker.Utils;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.loader.GlideImageLoader;
import com.drametro.qppbox.R;

import java.util.List;

public class  SquarePhotosAdapter extends BaseAdapter {

    private final static int ITEM_TYPE_PICKER = 0;
    private final static int ITEM_TYPE_NORMAL = 1;
    private List<ImageItem> list;
    private Activity context;
    private ImagePicker imagePicker;

    @NonNull
    private RemoveItemListener listener;
    private RemoveUrlListener urlListener;

    private int mImageSize;
    private int defaultLeftmargin = 12;
    private int defaultRightmargin = 12;
    private int defaultDiver = 4;
    private int defaultCount = 4;
    private boolean isShowPicker = true;
    private boolean isShowDelete = true;
    /**
     * Positions below saveCount never show a delete button; for example, saveCount 2 protects the
     * first two images.
     */
    public int saveCount = 0;

    private int selectLimit = 2;
    private OnAddClickListener onAddClickListener;
    private int pickerResid = R.drawable.newui_imgbtn_upbutton;

    /**
     * @param context
     * @param list             绑定的list列表
     * @param listener         删除接口
     * @param isShowPicker
     */
    public SquarePhotosAdapter(Activity context, List<ImageItem> list, @Nullable RemoveItemListener listener,
                               boolean isShowPicker) {
        this.context = context;
        this.list = list;

        // This wrapper always calls notifyDataSetChanged after a removal, whether the caller's
        // listener handled it or the item was removed from the list here.
        this.listener = new RemoveItemListener() {
            @Override
            public void onRemoveItem(int position) {
                if (listener != null) {
                    listener.onRemoveItem(position);
                } else {
                    list.remove(position);
                }
                notifyDataSetChanged();
            }
        };

        // With no caller listener, this replacement removes from the list directly, the same
        // effect as the wrapper's else branch.
        if (listener == null) {
            this.listener = new RemoveItemListener() {
                @Override
                public void onRemoveItem(int position) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            };
        }

        this.isShowPicker = isShowPicker;
        mImageSize = Utils.getImageItemWidthAny(context,
                defaultLeftmargin,
                defaultRightmargin,
                defaultDiver,defaultCount);

        // ImagePicker is a singleton, so these settings also apply to any other screen that uses
        // it.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setMultiMode(true);
    }



    /**
     * Clears every reference; add, getView or the setters would throw afterwards, so the adapter
     * must not be used after this.
     */
    public void onDestroy(){
        context = null;
        list = null;
        listener = null;
        urlListener = null;
        onAddClickListener = null;
        imagePicker = null;
    }

    public void add(@NonNull ImageItem item){
        list.add(item);
        notifyDataSetChanged();
    }

    public void addAll(@NonNull List<ImageItem> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectLimit(int maxImgCount){
        this.selectLimit = maxImgCount;
        // Updates the picker as well as the count rule in getCount.
        imagePicker.setSelectLimit(selectLimit);
    }

    //是否显示选择按钮,用于不需要上传图片的情况
    public void showPicker(boolean ispick){
        this.isShowPicker = ispick;
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The picker cell exists only just past the last image; with 3 images and the picker
        // shown, position 3 is the picker.
        return (isShowPicker && position == list.size() )? ITEM_TYPE_PICKER : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        if(isShowPicker){
            // With the picker shown, there is one extra cell unless selectLimit equals list.size()
            // - 1; for example, limit 2 with 3 images gives 3 cells, while limit 2 with 2 images
            // gives 3 cells where the last one is the picker.
            if(selectLimit == list.size() - 1) {
                return list.size();
            }else{
                return list.size() + 1;
            }
        }else
            return list.size();
    }

    @Override
    public ImageItem getItem(int position) {
        if(isShowPicker) {
            if(position == list.size() + 1){
                return null;
            }else{
                return list.get(position);
            }
        }else{
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The type is checked before getItem, so the picker position is never looked up in the
        // list.
        int type = getItemViewType(position);

        if(type == ITEM_TYPE_PICKER){
            // The picker cell is inflated on every bind and its tag is set to null, so it never
            // carries a ViewHolder.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_picker_item, parent, false);
            ImageView pickerImg = (ImageView) convertView.findViewById(R.id.mPickerImg);
            pickerImg.setImageResource(pickerResid);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mImageSize));
            convertView.setTag(null);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener != null) {
                        //更新选择图片个数
                        imagePicker.setSelectLimit(selectLimit - list.size() + 1);
                        onAddClickListener.onAddClick();
                    }
                }
            });
        }else{

            final ImageItem mediainfo = getItem(position);

            ViewHolder holder ;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_checked_v5, null);
                // Layout params are set only when a cell is first inflated, so recycled cells keep
                // the height they were created with.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mImageSize));
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_thumb);
                holder.imgBtn = (ImageButton)convertView.findViewById(R.id.iv_delete_btn);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            if (mediainfo.isUrl){
                Glide.with(context).load(mediainfo.path).placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .into(holder.ivPhoto);
            }else{
                Glide.with(context).load("file://" + mediainfo.path).into(holder.ivPhoto);
            }
            // Resets visibility first because a recycled cell may have been hidden for an earlier
            // position.
            holder.imgBtn.setVisibility(View.VISIBLE);
            if(!isShowDelete || position < saveCount)
                holder.imgBtn.setVisibility(View.GONE);

            holder.imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the cell was bound; the URL callback fires
                    // after the list removal and only for URL items.
                    listener.onRemoveItem(position);
                    if(mediainfo.isUrl && urlListener != null)
                        urlListener.onRemoveUrl(mediainfo.path);
                }
            });

        }

        return convertView;
    }

    private class ViewHolder{
        ImageView ivPhoto;
        ImageButton imgBtn;
    }

    public interface RemoveItemListener {
        void onRemoveItem(int position);
    }

    public interface RemoveUrlListener{
        void onRemoveUrl(String url);
    }

    public void setUrlRemoveListener(RemoveUrlListener l){
        this.urlListener = l;
    }

    public void setGridviewMargin(int leftmargin, int rightmargin) {
        defaultLeftmargin = leftmargin;
        defaultRightmargin = rightmargin;
        // Only cells inflated after this use the new size; the grid is not refreshed here.
        mImageSize = Utils.getImageItemWidthAny(context,
                defaultLeftmargin,
                defaultRightmargin,
                defaultDiver,defaultCount);
    }

    public void setImagediverAndcount(int defaultDiver, int defaultCount) {
        this.defaultDiver = defaultDiver;
        this.defaultCount = defaultCount;
        mImageSize = Utils.getImageItemWidthAny(context,
                defaultLeftmargin,
                defaultRightmargin,
                defaultDiver,defaultCount);
    }


    public void setImageItemWidth(int leftmargin, int rightmargin, int imagediver, int imagecount) {
        this.defaultLeftmargin = leftmargin;
        this.defaultRightmargin = rightmargin;
        this.defaultDiver = imagediver;
        this.defaultCount = imagecount;
        mImageSize = Utils.getImageItemWidthAny(context,
                defaultLeftmargin, defaultRightmargin, defaultDiver, defaultCount);
    }

    /**
     * Applies the next time the picker cell is bound, because that cell is inflated fresh each
     * time.
     */
    public void setPickerImage(int resid){
        this.pickerResid = resid;
    }


    public void setShowDelete(boolean show){
        // Takes effect as cells are next bound, since this does not call notifyDataSetChanged.
        this.isShowDelete = show;
    }


    /**
     * While this is null, tapping the add cell does nothing, and the picker limit is not changed
     * either.
     */
    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

}
