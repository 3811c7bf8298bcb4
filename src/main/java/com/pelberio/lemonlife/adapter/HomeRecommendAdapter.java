/*
 * Shows recommended stores in a RecyclerView, each row an image with a name under it. The caller
 * fills the rows with setList, which swaps in the new list and redraws every row. The caller
 * registers a ClickListener with setListener, and tapping a row's image reports that row's
 * position. onCreateViewHolder inflates each row, and ViewHolder binds the row's views through
 * ButterKnife.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context mContext;
  private ClickListener mListener;
  private List<BrandEntity.DataBean.ResultListBean> mList;

  interface ClickListener {

    void onClick(int position);
  }

  HomeRecommendAdapter(Context mContext) {
    this.mContext = mContext;
    this.mList = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    // setList stores whatever list it is given, so mList can be null, and a null list counts as
    // zero rows.
    return (mList != null) ? mList.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    // Item ids are just positions, so an id stays with a row slot and does not follow a store when
    // the list changes.
    return position;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ViewHolder mHolder = (ViewHolder) holder;
    BrandEntity.DataBean.ResultListBean bean = mList.get(position);
    // The store head image is center-cropped and then passed through GlideRoundTransform, with
    // default_image shown while loading and on failure.
    Glide.with(mContext).load(bean.getStoreHeadImg())
        .crossFade()
        .centerCrop()
        .placeholder(R.drawable.default_image)
        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
        .error(R.drawable.default_image)
        .into(mHolder.mImage);
    mHolder.mText.setText(bean.getStoreName());
    //设置点击监听处理点击事件
    mHolder.mImage.setOnClickListener((View view) -> {
      // mListener must be set before the first tap, and position is the value captured when this
      // row was bound.
      mListener.onClick(position);
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.listview_home_recommend, parent, false);
    return new ViewHolder(view);
  }

  public void setList(List<BrandEntity.DataBean.ResultListBean> list) {
    // The list is kept by reference, not copied, so later edits by the caller appear only after
    // another notify call.
    mList = list;
    notifyDataSetChanged();
  }

  public void setListener(ClickListener listener) {
    mListener = listener;
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recommend_image) ImageView mImage;
    @BindView(R.id.recommend_text) TextView mText;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
