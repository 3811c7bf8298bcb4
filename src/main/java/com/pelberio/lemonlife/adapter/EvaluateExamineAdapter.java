/*
 * Binds product reviews to rows showing the reviewer's avatar and name, a date, the text, a
 * product spec line and a nested three-column grid of review photos. onBindViewHolder reads one
 * Examination per row, splits its comma-separated photo string into a list and hands it to the
 * ExaminePicAdapter that each ViewHolder builds once. Row taps go with the review and its position
 * to an optional OnItemClickListener. setExaminations replaces the content of the adapter's own
 * list, while addExaminations appends to it.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.ItemDecoration.ExamineItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.Examination;
import com.pelberio.lemonlife.util.DateUtil;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class EvaluateExamineAdapter extends RecyclerView.Adapter<EvaluateExamineAdapter.ViewHolder> {

    private Context mContext;
    private List<Examination> mExaminations;
    private OnItemClickListener mListener;

    public EvaluateExamineAdapter(Context context) {
        this.mContext = context;
        mExaminations = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.evaluate_examine_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Examination examination = mExaminations.get(position);

        // Re-attached on every bind, capturing this bind's review and position; with no listener
        // set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, examination, position);
                }
            }
        });

        // The avatar is requested at 31 by 31 pixels, with a placeholder shown while it loads.
        Glide.with(mContext)
                .load(examination.getUserHeadImg())
                .override(31, 31)
                .placeholder(R.drawable.small_head)
                .into(holder.avatar);

        String anonymous = examination.getAnonymous();
        // Only the exact value "Y" swaps the name for a fixed label; any other value, null
        // included, shows the user name, or a fallback label when it is empty.
        if ("Y".equals(anonymous)) {
            holder.name.setText("匿名用户");
        } else {
            String userName = examination.getUserName();
            holder.name.setText(StringUtils.IsNotEmpty(userName) ? userName : "暂无描述");
        }

        holder.intro.setText(examination.getContent());

        long createTime = examination.getCreateTime();
        // Formats the stamp as a yyyy-MM-dd day; on ParseException the trace is printed and the
        // rest of the row is still bound.
        try {
            String s = DateUtil.longToString(createTime, "yyyy-MM-dd");
            holder.createTime.setText(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String standardKeyStr = examination.getStandardKeyStr();
        holder.standardKey.setText(StringUtils.IsNotEmpty(standardKeyStr) ? standardKeyStr : "暂无描述");

        String photoAlbum = examination.getPhotoAlbum();
        // Photos arrive as one comma-separated string, e.g. "a.jpg,b.jpg" becomes the paths a.jpg
        // and b.jpg; without any, the grid is hidden.
        if (StringUtils.IsNotEmpty(photoAlbum)) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            String[] split = photoAlbum.split(",");
            List<String> paths = new ArrayList<>();
            for (String s : split) {
                paths.add(s);
            }
            holder.picAdapter.setImagePaths(paths);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mExaminations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView createTime;
        TextView intro;
        TextView standardKey;
        RecyclerView recyclerView;
        ExaminePicAdapter picAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            createTime = itemView.findViewById(R.id.create_time);
            intro = itemView.findViewById(R.id.intro);
            standardKey = itemView.findViewById(R.id.product_standard_key);
            recyclerView = itemView.findViewById(R.id.mRecyclerView);

            // Layout manager, 8-spaced decoration and adapter are set once per holder, so
            // rebinding a recycled row does not stack them.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            ExamineItemDecoration itemDecoration = new ExamineItemDecoration(8);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            picAdapter = new ExaminePicAdapter(mContext);
            recyclerView.setAdapter(picAdapter);
        }
    }

    public List<Examination> getExaminations() {
        return mExaminations;
    }

    public void setExaminations(List<Examination> examinations) {

        // A null or empty list leaves the current reviews in place; otherwise the items are copied
        // into mExaminations, not kept by reference.
        if (examinations == null || examinations.size() == 0) {
            return;
        }
        mExaminations.clear();
        mExaminations.addAll(examinations);
        notifyDataSetChanged();
    }

    public void addExaminations(List<Examination> examinations) {

        // Expects a non-null list; with 10 reviews shown and 5 added, rows 10 to 14 are announced
        // as inserted.
        int length = mExaminations.size();
        mExaminations.addAll(examinations);
        notifyItemRangeInserted(length, examinations.size());
    }

    public interface OnItemClickListener {
        void onClick(View view, Examination examination, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
