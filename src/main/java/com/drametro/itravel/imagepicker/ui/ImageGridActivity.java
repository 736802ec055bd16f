/*
 * Lists every image from MediaStore, newest first, in a grid of square cells and lets the user
 * tick images; Done returns the ticked items. The static start methods write the mode and limits
 * into the ImagePicker singleton before launching. onCreate, onItemClick and updateDoneButton read
 * those settings back. selectedImages holds the same ImageItem objects as images, and the adapter
 * and the Done label are refreshed after every tap.
 */
package com.drametro.itravel.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.drametro.itravel.imagepicker.ImagePicker;
import com.drametro.itravel.imagepicker.Utils;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.qppbox.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 选图页：列出相册（MediaStore）里的图片，勾选后点"完成"，以结果码 1004 和
 * "extra_result_items"（ArrayList&lt;ImageItem&gt;）返回。张数上限和单选/多选取自 ImagePicker。
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEM_BACK = 1004;
    /**
     * The request code tells the caller which start variant was used: 1001 for multi-select and
     * 1002 for the single-select variants.
     */
    public static final int REQUEST_CODE_SELECT = 1001;
    public static final int REQUEST_CODE_CROP = 1002;

    private ImagePicker imagePicker;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private Button mDoneBtn;
    private ImageGridAdapter mAdapter;
    /**
     * Pixel side of a square cell, computed once in onCreate before the adapter is created.
     */
    private int mImageSize;

    /**
     * 多选，请求码 1001。
     */
    public static void start(Activity activity) {
        // Sets only multiMode; the limit and the other settings stay as earlier callers left them,
        // which is 9 by default.
        ImagePicker.getInstance().setMultiMode(true);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), REQUEST_CODE_SELECT);
    }

    /**
     * 单选，请求码 1002。
     */
    public static void start(Activity activity, boolean crop, boolean saveRectangle, boolean showCamera,
                             int selectLimit, int focusWidth, int focusHeight) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setMultiMode(false);
        picker.setCrop(crop);
        picker.setSaveRectangle(saveRectangle);
        picker.setShowCamera(showCamera);
        picker.setSelectLimit(selectLimit);
        picker.setFocusWidth(focusWidth);
        picker.setFocusHeight(focusHeight);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), REQUEST_CODE_CROP);
    }

    /**
     * 单选一张，请求码 1002。
     */
    public static void start(Activity activity, boolean crop, int focusWidth, int focusHeight) {
        // Fixes saveRectangle and showCamera to true and the limit to 1.
        start(activity, crop, true, true, 1, focusWidth, focusHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.util_image_grid);
        imagePicker = ImagePicker.getInstance();

        findViewById(R.id.util_grid_back).setOnClickListener(this);
        mDoneBtn = (Button) findViewById(R.id.util_grid_done);
        mDoneBtn.setOnClickListener(this);

        // A 2 dp gap converted to pixels and rounded: a density of 3.0 gives 6.5, which the cast
        // makes 6.
        int divider = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mImageSize = Utils.getImageItemWidthAny(this, 0, 0, divider, 3);

        // Images are loaded on the UI thread before the adapter is attached, so the first layout
        // already has them.
        loadImages();
        GridView gridView = (GridView) findViewById(R.id.util_grid);
        mAdapter = new ImageGridAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // Starts the Done button disabled, since nothing is selected yet.
        updateDoneButton();
    }

    /**
     * 读取相册里的图片，新的在前。
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor == null) {
            return;
        }
        try {
            // DATA is required, and a missing DATA column throws. DISPLAY_NAME is optional: when
            // getColumnIndex returns -1, the name falls back to the last segment of the path.
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(pathIndex);
                item.name = nameIndex >= 0 ? cursor.getString(nameIndex) : new File(item.path).getName();
                item.isUrl = false;
                images.add(item);
            }
        } finally {
            // Closed in finally, so a failure while reading does not leave the cursor open.
            cursor.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = images.get(position);
        // ImageItem does not override equals, so contains and remove match by identity; this works
        // because selections are the same objects held in images. A tap on a ticked image always
        // unticks it, and in single mode a tap replaces the selection. In multi mode a tap at the
        // limit only shows a toast, for example the tenth tap with a limit of 9.
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (!imagePicker.isMultiMode()) {
            selectedImages.clear();
            selectedImages.add(item);
        } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.add(item);
        }
        mAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.util_grid_done) {
            Intent data = new Intent();
            // Returns a copy, so the result does not change with later edits here. The button is
            // enabled only with at least one item, so the returned list is never empty.
            data.putParcelableArrayListExtra(EXTRA_RESULT_ITEMS, new ArrayList<>(selectedImages));
            setResult(RESULT_CODE_ITEM_BACK, data);
            finish();
        } else if (id == R.id.util_grid_back) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        }
    }

    private void updateDoneButton() {
        if (imagePicker.isMultiMode()) {
            // Multi mode shows the count over the limit, so two of nine ticked reads 完成(2/9).
            mDoneBtn.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
        } else {
            mDoneBtn.setText("完成");
        }
        mDoneBtn.setEnabled(selectedImages.size() > 0);
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.util_image_grid_item, parent, false);
                // Sets each cell's height to mImageSize, the width computed for three columns, so
                // the cells come out square.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mImageSize));
                holder = new ViewHolder();
                holder.ivThumb = (ImageView) convertView.findViewById(R.id.util_grid_image);
                holder.cbCheck = (CheckBox) convertView.findViewById(R.id.util_grid_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageItem item = getItem(position);
            // The checked state is set on every bind because recycled cells keep the state of the
            // image they showed before.
            holder.cbCheck.setChecked(selectedImages.contains(item));
            // Loads at mImageSize on both sides through whichever loader ImagePicker holds at this
            // moment.
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, holder.ivThumb, mImageSize, mImageSize);
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView ivThumb;
        CheckBox cbCheck;
    }
}
