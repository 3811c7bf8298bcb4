/*
 * Shows store categories in a RecyclerView, each row a circular image with a name. setList
 * replaces the shown list and redraws all rows. setListener registers the ClickListener, which
 * receives the position of a tapped image. Rows are inflated from listview_life, and ViewHolder
 * binds their views through ButterKnife.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.StoreCategoryBean;
import com.pelberio.lemonlife.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LifeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context mContext;
  private ClickListener mListener;
  private List<StoreCategoryBean.DataBean> mList;

  public interface ClickListener {

    void onClick(int position);
  }

  public LifeAdapter(Context mContext) {
    this.mContext = mContext;
    this.mList = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    // setList can store a null list, and in that case the adapter reports zero rows.
    return (mList != null) ? mList.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder mHolder = (ViewHolder) holder;
    StoreCategoryBean.DataBean bean = mList.get(position);
    // Only crop, fade and the default_image fallback are applied here, with no extra transform,
    // and the target is a CircleImageView.
    Glide.with(mContext).load(bean.getImagePath())
        .crossFade()
        .centerCrop()
        .placeholder(R.drawable.default_image)
        .error(R.drawable.default_image)
        .into(mHolder.mImage);
    mHolder.mText.setText(bean.getName());
    //设置点击监听处理点击事件
    mHolder.mImage.setOnClickListener((View view) -> {
      // mListener has to be set before any tap, and position is fixed at bind time.
      mListener.onClick(position);
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.listview_life, parent, false);
    return new ViewHolder(view);
  }

  public void setList(List<StoreCategoryBean.DataBean> list) {
    // The given list is held by reference, so the caller's later changes need another notify to
    // show.
    mList = list;
    notifyDataSetChanged();
  }

  public void setListener(ClickListener listener) {
    mListener = listener;
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv) CircleImageView mImage;
    @BindView(R.id.name) TextView mText;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
