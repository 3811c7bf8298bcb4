/*
 * This grid is built in code rather than from the library's layouts and shows every image in one
 * list, newest first. It has no folder switcher, camera cell, preview screen or cropping, all of
 * which the library's activity offers.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePicker's ImageGridActivity: lists the device's images (MediaStore) in a grid.
 * In single mode a tap picks the image; in multi mode taps tick up to the select limit and 完成
 * returns them. The result is RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS (ArrayList of ImageItem)
 * and the first image's Uri as data; leaving without a pick returns nothing.
 */
public class ImageGridActivity extends Activity {

    private final List<ImageItem> mImages = new ArrayList<>();
    private final List<Uri> mUris = new ArrayList<>();
    /** Picked positions, in the order they were picked. */
    private final List<Integer> mSelected = new ArrayList<>();
    private ImagePicker mImagePicker;
    private GridAdapter mAdapter;
    private TextView mDone;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImagePicker = ImagePicker.getInstance();
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;
        int padding = mCellSize / 10;
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#303135"));
        bar.setPadding(padding, padding, padding, padding);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mImagePicker.isMultiMode()) {
            mDone = new TextView(this);
            mDone.setTextColor(Color.WHITE);
            mDone.setTextSize(16);
            mDone.setOnClickListener(v -> finishWithResult());
            bar.addView(mDone);
            updateDone();
        }
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this::onImageClick);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setEmptyView(empty);

        setContentView(root);
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.path = cursor.getString(1);
            mImages.add(item);
            mUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
    }

    private void onImageClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mImagePicker.isMultiMode()) {
            mSelected.add(position);
            finishWithResult();
            return;
        }
        if (mSelected.contains(position)) {
            mSelected.remove(Integer.valueOf(position));
        } else if (mSelected.size() >= mImagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mImagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(position);
        }
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mImagePicker.getSelectLimit() + ")");
    }

    private void finishWithResult() {
        if (!mSelected.isEmpty()) {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (int position : mSelected) {
                items.add(mImages.get(position));
            }
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            data.setData(mUris.get(mSelected.get(0)));
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(mCellSize, mCellSize));
                TextView mark = new TextView(ImageGridActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.parseColor("#1AAD19"));
                mark.setPadding(mCellSize / 20, 0, mCellSize / 20, 0);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            mImagePicker.getImageLoader().displayImage(ImageGridActivity.this, getItem(position).path, image, mCellSize, mCellSize);
            int order = mSelected.indexOf(position);
            mark.setText(String.valueOf(order + 1));
            mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            return cell;
        }
    }
}
