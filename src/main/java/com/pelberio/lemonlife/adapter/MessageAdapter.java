/*
 * Shows notice messages, each with a title, a body and the hour and minute it was created.
 * setMessages replaces the content, while addMessages appends and notifies only the inserted
 * range. Two optional listeners can be set. One receives taps on the whole row, and the other
 * receives taps on the row's check view. Both get the message and its position.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.Message;
import com.pelberio.lemonlife.util.DateUtil;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext;

    private List<Message> mMessages;
    private OnItemClickListener onItemClickListener;
    private OnMessageClickListener mListener;


    public MessageAdapter(Context context) {
        mContext = context;
        mMessages = new ArrayList<>();
    }

    public void addMessages(List<Message> messages) {
        // The size taken before addAll is the first inserted index. With 10 rows and 5 new
        // messages, rows 10 to 14 are announced as inserted.
        int size = mMessages.size();
        mMessages.addAll(messages);
        notifyItemRangeInserted(size, messages.size());
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Returns the backing list itself, so changes made through it bypass any notification.
     */
    public List<Message> getMessages() {
        return mMessages;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Message message = mMessages.get(position);
        String title = message.getTitle();
        // When StringUtils reports the title empty, placeholder text is shown, and the body below
        // follows the same rule.
        if (StringUtils.IsNotEmpty(title)) {
            holder.titleView.setText(message.getTitle());
        } else {
            holder.titleView.setText("暂无描述");
        }
        String msg = message.getMessag();
        if (StringUtils.IsNotEmpty(msg)) {
            holder.contentView.setText(msg);
        } else {
            holder.contentView.setText("暂无描述");
        }
        try {
            // The creation time is formatted as 24-hour HH:mm. On ParseException the stack trace
            // is printed and the time view keeps its previous text.
            String time = DateUtil.longToString(message.getCreateTime(), "HH:mm");
            holder.timeView.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row listener is optional and gets the position captured when the row was
                // bound.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, message, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mall_notice_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        mListener = listener;
    }

    public void setMessages(List<Message> messages) {
        // Null or empty input is ignored, so this method never empties the adapter and the old
        // rows stay.
        if (messages == null || messages.size() == 0) return;
        mMessages.clear();
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Message voucher, int position);
    }

    public interface OnMessageClickListener {
        void onClick(View view, Message messages, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView timeView;
        TextView titleView;
        TextView contentView;
        TextView checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            checkView = itemView.findViewById(R.id.check);
            // The holder itself handles check-view taps. It looks up the message by the current
            // layout position rather than the position from binding.
            checkView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                Message messages = mMessages.get(getLayoutPosition());
                mListener.onClick(v, messages, getLayoutPosition());
            }
        }
    }
}
