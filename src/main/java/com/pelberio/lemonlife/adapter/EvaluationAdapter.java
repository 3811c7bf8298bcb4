/*
 * Builds one editable review form per product in a ListView adapter: product image and name, a
 * text box, an anonymity check box and a grid of picked photos. Typing and checking write straight
 * back into the row's Evaluation, so mEvs holds the current input. Adding a photo records the row
 * in evPos and opens the image picker from EvaluationActivity with request code 1; the picked
 * paths then reach setEvImagePaths, which stores them on the row evPos names. A trailing "Add"
 * entry in a photo list stands for the add tile.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.EvaluationActivity;
import com.pelberio.lemonlife.bean.Evaluation;
import com.pelberio.lemonlife.widget.MyGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends BaseAdapter {

    public List<Evaluation> mEvs;
    private ImagePicker imagePicker;
    public Context mContext;

    public EvaluationAdapter(Context context, ImagePicker imagePicker) {
        this.mContext = context;
        this.imagePicker = imagePicker;
        mEvs = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mEvs != null ? mEvs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mEvs != null ? mEvs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is not reused, so the text
        // watcher and check listener below always land on a new view and never stack on an old
        // one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.template_evaluation, parent, false);

        ViewHolder holder = new ViewHolder(view);

        final Evaluation evaluation = mEvs.get(position);

        Glide.with(mContext)
                .load(evaluation.getProductImage())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .override(60, 60)
                .into(holder.productImage);

        holder.name.setText(evaluation.getProductName());

        holder.et.setText(evaluation.getContent());

        holder.cb.setChecked(evaluation.isAnonymous());

        holder.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                evaluation.setContent(s.toString());
            }
        });

        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> evaluation.setAnonymous(isChecked));

        List<String> imagePaths = evaluation.getPhotoAlbum();
        holder.photoAdapter.setPaths(imagePaths);
        holder.photoAdapter.setPhotoClickListener(new RefundPicAdapter.OnPhotoClickListener() {

            @Override
            public void addPhoto(List<String> paths) {

                // The count includes the "Add" tile; e.g. two photos plus "Add" give size 3, so
                // the picker may return 4 more.
                if (paths.size() < 7) {
                    setEvPos(position);
                    imagePicker.setSelectLimit(7 - paths.size());

                    // mContext must be an EvaluationActivity, since the picked images come back to
                    // it under request code 1.
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    ((EvaluationActivity) mContext).startActivityForResult(intent, 1);
                }
            }

            @Override
            public void deletePhoto(List<String> paths, int pos) {

                // After removal the "Add" tile is restored if it was gone, e.g. six photos with no
                // tile become five photos plus "Add".
                paths.remove(pos);
                if (!paths.contains("Add")) {
                    paths.add("Add");
                }
                evaluation.setPhotoAlbum(paths);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView name;
        private EditText et;
        private CheckBox cb;
        private MyGridView gridView;
        private RefundPicAdapter photoAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.product_image);
            name = itemView.findViewById(R.id.product_name);
            et = itemView.findViewById(R.id.evaluate_et);
            cb = itemView.findViewById(R.id.evaluate_checkBox);
            gridView = itemView.findViewById(R.id.pic_gridView);
            photoAdapter = new RefundPicAdapter(mContext);
            gridView.setAdapter(photoAdapter);
        }
    }

    public List<Evaluation> getEvs() {
        return mEvs;
    }

    public void setEvs(List<Evaluation> evs) {
        if (evs == null || evs.size() == 0) {
            return;
        }
        mEvs = evs;
        notifyDataSetChanged();
    }

    public void setEvImagePaths(List<String> paths) {

        // Exactly six photos get no "Add" tile, which caps a review at six; any other size gets
        // the tile appended.
        if (paths.size() != 6) {
            paths.add("Add");
        }

        // Writes to the row saved by setEvPos when the picker opened, so evPos must still name
        // that row.
        mEvs.get(getEvPos()).setPhotoAlbum(paths);
        notifyDataSetChanged();
    }

    public int evPos;

    public int getEvPos() {
        return evPos;
    }

    public void setEvPos(int evPos) {
        this.evPos = evPos;
    }
}
