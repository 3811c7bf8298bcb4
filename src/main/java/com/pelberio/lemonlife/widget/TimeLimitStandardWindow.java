/*
 * Shows a full-screen bottom popup where the buyer picks one option in each standard group of a
 * flash-sale item. showWindow sizes the name and key arrays to the group list, fills in the image,
 * stock and price, and hands the groups to ModelAdapter. Each tag tap in a row writes that row's
 * slot and calls refresh, which recomputes the label and the confirm button. The arrays, repertory
 * and the two text views are shared between showWindow, the adapter's callbacks and refresh. The
 * listener must be set before confirm is tapped, because it is called without a check.
 */
package com.pelberio.lemonlife.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.ProductDetailsEntity;
import com.pelberio.lemonlife.model.standard.StandardEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom popup of a flash-sale purchase, laid out like StandardWindow: one option per standard
 * group, with the sale price and the sale stock. Confirm reports the joined name and key strings,
 * the sale price and the stock; it is enabled once every group has a pick, and never when the
 * stock is 0.
 */
public class TimeLimitStandardWindow {

    /**
     * Prices are whole hundredths, so 1990 shows as "19.90".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    /**
     * Created anew on each showWindow; the close and confirm handlers dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Kept as fields so that refresh can update them from the adapter's tap callbacks.
     */
    private TextView mStandard;
    private TextView mSure;

    /**
     * One slot per standard group, null until that group has a pick.
     */
    private String[] name;
    /**
     * Parallel to name, but built from the group's code instead of its name, as code + "_" +
     * value.
     */
    private String[] key;
    /**
     * Kept so that refresh can disable confirm when the stock is 0.
     */
    private int repertory;

    private OnStandardWindowListener mOnStandardWindowListener;

    public void setOnStandardWindowListener(OnStandardWindowListener onStandardWindowListener) {
        mOnStandardWindowListener = onStandardWindowListener;
    }

    public interface OnStandardWindowListener {
        /**
         * standard and standardKey are the comma-joined name and key slots in group order, price
         * is the sale price in hundredths, and soldNum receives the stock passed to showWindow.
         */
        void sureTimeLimit(String standard, String standardKey, int price, int soldNum);
    }

    /**
     * Each call starts over with new arrays, so picks from an earlier popup are dropped. With an
     * empty group list the arrays have length 0, refresh treats them as complete, and the label
     * reads "规格：" with confirm enabled when stock is above 0.
     */
    public void showWindow(Context context, View rootView, List<StandardEntity.DataBean> list, ProductDetailsEntity.DataBean dataBean, int activityPrice, int repertory) {
        this.repertory = repertory;
        // Every slot starts as null, meaning that group has no pick yet.
        name = new String[list.size()];
        key = new String[list.size()];
        View view = LayoutInflater.from(context).inflate(R.layout.standard_window, null);
        mStandard = view.findViewById(R.id.standard_standard);
        mSure = view.findViewById(R.id.standard_sure);
        // The popup fills the screen and takes focus; tapping out_view dismisses it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Transparent, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        Glide.with(context)
                .load(dataBean.getProductImage())
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .crossFade()
                .into((ImageView) view.findViewById(R.id.standard_iv));
        ((TextView) view.findViewById(R.id.standard_number)).setText("剩余库存：" + repertory);
        ((TextView) view.findViewById(R.id.standard_price)).setText("￥" + decimalFormat.format((double) activityPrice / 100) + "元");
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(new ModelAdapter(context, list));
        // Before any pick every slot is null, so the label is empty and confirm is disabled.
        refresh();

        //关闭事件
        view.findViewById(R.id.out_view).setOnClickListener(v -> popupWindow.dismiss());
        //确定事件
        mSure.setOnClickListener(v -> {
            // The stock is reported as it was given, not reduced by this purchase.
            mOnStandardWindowListener.sureTimeLimit(TextUtils.join(",", name), TextUtils.join(",", key), activityPrice, repertory);
            popupWindow.dismiss();
        });
        // Anchored at the bottom of rootView's window.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * With two groups the label reads "规格：Color_Red,Size_L", the form ProductDetailsActivity
     * matches against the standard data.
     */
    private void refresh() {
        // Complete means no group is still missing a pick.
        boolean complete = !Arrays.asList(name).contains(null);
        mStandard.setText(complete ? "规格：" + TextUtils.join(",", name) : "");
        boolean enabled = complete && repertory > 0;
        mSure.setEnabled(enabled);
        // The button colour follows the enabled state, so it is greyed whenever confirm cannot be
        // used.
        mSure.setBackgroundColor(mSure.getResources().getColor(enabled ? R.color.colorAccent : R.color.gray8));
    }

    /**
     * One row per standard group, each a TagFlowLayout of the group's option labels (one pick).
     */
    private class ModelAdapter extends BaseAdapter {

        /**
         * The group list is shared with the outer class; position indexes both it and the name and
         * key arrays.
         */
        private Context mContext;
        private List<StandardEntity.DataBean> mList;

        ModelAdapter(Context context, List<StandardEntity.DataBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its views, but it gets the current position's tag adapter and
            // select listener.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_standard, parent, false);
            }
            final StandardEntity.DataBean bean = mList.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(bean.getName());
            final TagFlowLayout tagFlowLayout = convertView.findViewById(R.id.tagFlowLayout);
            // The group's option labels come from its input data, split by
            // StringUtils.convertStrToArrayByComma.
            final List<String> values = Arrays.asList(StringUtils.convertStrToArrayByComma(bean.getInputData()));
            tagFlowLayout.setAdapter(new TagAdapter<String>(values) {
                @Override
                public View getView(FlowLayout parent, int i, String s) {
                    // The tag is inflated against the flow layout for its layout params but not
                    // attached; TagFlowLayout adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv1, tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // If the set held more than one position, only the first one its iterator yields is
            // kept.
            tagFlowLayout.setOnSelectListener(selectPosSet -> {
                // An empty set means the pick of this group was taken back.
                if (selectPosSet.isEmpty()) {
                    name[position] = null;
                    key[position] = null;
                } else {
                    // For a group named Color with option Red, the name slot becomes "Color_Red".
                    String value = values.get(selectPosSet.iterator().next());
                    name[position] = bean.getName() + "_" + value;
                    key[position] = bean.getCode() + "_" + value;
                }
                // Runs after every change, so the label and button match the current picks.
                refresh();
            });
            return convertView;
        }
    }
}
