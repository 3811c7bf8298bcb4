/*
 * Shows a full-screen bottom popup in which the user picks one value from each specification
 * group, then reports the combined choice with its price and stock. showWindow inflates and binds
 * the popup, hands the group list to ModelAdapter and sizes the name and key arrays to one slot
 * per group. A tag selection in a row writes that row's slot. Once every slot is filled, the
 * joined names are matched against the OldStandardModel entries to show stock and price and to
 * enable or disable confirm. Confirm passes the stored selection to the listener and dismisses the
 * popup.
 */
package com.pelberio.lemonlife.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.ProductDetailsEntity;
import com.pelberio.lemonlife.model.standard.OldStandardModel;
import com.pelberio.lemonlife.model.standard.StandardEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandardWindow {

    /**
     * Always prints two decimals and at least one integer digit, so 19.9 is shown as 19.90.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    private PopupWindow popupWindow;

    private List<StandardEntity.DataBean> mList;
    private List<OldStandardModel.DataBean> mBean;

    @BindView(R.id.standard_iv)
    ImageView mIv;
    @BindView(R.id.standard_number)
    TextView mNumber;
    @BindView(R.id.standard_price)
    TextView mPrice;
    @BindView(R.id.standard_standard)
    TextView mStandard;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.out_view)
    View mOutView;
    @BindView(R.id.standard_sure)
    TextView mSure;

    private ModelAdapter mAdapter;

    /**
     * One slot per specification group, indexed by row position; a null or empty slot means that
     * group has no choice yet.
     */
    private String[] name;
    private String[] key;
    /**
     * Comma-joined slot values, rebuilt on every tag selection and handed to the listener on
     * confirm.
     */
    private String selectedName = "";
    private String selectedKey = "";

    private String mType;

    /**
     * Price in cents and stock of the matched entry; they change only when a complete selection
     * matches, so a later non-match leaves the last values.
     */
    private int price = 0;
    private int repertory = 0;

    private OnStandardWindowListener mOnStandardWindowListener;
    public void setOnStandardWindowListener(OnStandardWindowListener onStandardWindowListener){
        mOnStandardWindowListener = onStandardWindowListener;
    }

    public interface OnStandardWindowListener{
        /**
         * Receives the joined names and keys, the matched price in cents, the matched stock as
         * count, and the type passed to showWindow.
         */
        void sure(String standardName, String standardKey, int mprice, int count, String type);
    }
    /**
     * Each call builds a new adapter, content view and popup, replacing those from the previous
     * call; list gives the groups, dataBean the image, bean the entries to match.
     */
    public void showWindow(Context context, View rootView, List<StandardEntity.DataBean> list, ProductDetailsEntity.DataBean dataBean, List<OldStandardModel.DataBean> bean, String type){
        mAdapter = new ModelAdapter(context);
        mList = list;
        mBean = bean;
        mType = type;
        View contentView = LayoutInflater.from(context).inflate(R.layout.standard_window,null);
        // Binding must come before the uses of mListView, mIv, mOutView and mSure below, which are
        // null until then.
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 作用:实现点击popupWindow其他区域或者返回键，popupWindow消失
        popupWindow.setOutsideTouchable(true);
        mListView.setAdapter(mAdapter);
        // setList calls notifyDataSetChanged, so the rows are built from this list rather than the
        // adapter's initial empty one.
        mAdapter.setList(mList);

        Glide.with(context)
                .load(dataBean.getProductImage())
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .crossFade()
                .into(mIv);

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        //关闭事件
        mOutView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        //确定事件
        mSure.setOnClickListener(v -> {
            // The listener is used without a null check, so setOnStandardWindowListener must be
            // called before confirm is tapped.
            mOnStandardWindowListener.sure(selectedName,selectedKey,price,repertory,mType);
            popupWindow.dismiss();
        });

        // With a null list, name and key stay unallocated; the adapter then reports zero rows, so
        // no selection handler ever indexes them.
        if(mList != null){
            name = new String[mList.size()];
            key = new String[mList.size()];
        }
    }

    /**
     * Non-static inner class, so each row's handler reads and writes the outer arrays, selection
     * strings and header views directly; its own mList shadows the outer field.
     */
    public class ModelAdapter extends BaseAdapter{

        private Context mContext;
        private List<StandardEntity.DataBean> mList;

        public ModelAdapter(Context context) {
            mContext = context;
            mList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view carries its holder in its tag, so view lookups happen only when
            // a row is first inflated.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_standard, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A recycled row gets a new tag adapter and listener here, each capturing this row's
            // position and standard.
            final StandardEntity.DataBean standard = mList.get(position);
            viewHolder.mName.setText(standard.getName());

            final List<String> mVals = Arrays.asList(StringUtils.convertStrToArrayByComma(mList.get(position).getInputData()));
            viewHolder.mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater
                            .from(mContext)
                            .inflate(R.layout.tv1,
                                    viewHolder.mTagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

            viewHolder.mTagFlowLayout.setOnSelectListener(selectPosSet -> {
                if(!selectPosSet.toString().equals("[]")){
                    selectedName = "";
                    selectedKey = "";
                    String pos = selectPosSet.toString();
                    // The set's string form, e.g. "[2]", has its brackets stripped and is parsed
                    // as the single index 2 into mVals.
                    int tagIndex = Integer.valueOf(pos.substring(1, pos.toString().length() - 1));
                    // Example: group name Color with chosen value Red gives the slot Color_Red;
                    // the key slot uses the group code in place of the name.
                    name[position] = standard.getName() + "_" + mVals.get(tagIndex);
                    key[position] = standard.getCode() + "_" + mVals.get(tagIndex);
                    // An empty slot means some group is still unchosen, so the spec label is
                    // cleared and the handler returns before matching, leaving stock, price and
                    // confirm as they were.
                    for (String aName : name) {
                        if (aName == null || aName.isEmpty()) {
                            mStandard.setText("");
                            return;
                        } else {
                            selectedName += aName + ",";
                        }
                    }

                    // Reached only when every name slot is filled; the code slots get the same
                    // check.
                    for (String aKey : key) {
                        if (aKey == null || aKey.isEmpty()) {
                            mStandard.setText("");
                            return;
                        } else {
                            selectedKey += aKey + ",";
                        }
                    }

                    //去除字符串最后一个，
                    selectedName = selectedName.substring(0, selectedName.length() - 1);
                    selectedKey = selectedKey.substring(0, selectedKey.length() - 1);
                    // The joined names, e.g. Color_Red,Size_M, must equal an entry's
                    // standardKeyName exactly, in row order, to match below.
                    mStandard.setText("规格：" + selectedName);

                    //刷新库存 价格
                    if (mBean != null && !mBean.isEmpty()) {
                        // Each non-matching entry seen before the match writes the unavailable
                        // state, which the match then overwrites; if nothing matches, that state
                        // remains with stock 0.
                        for (OldStandardModel.DataBean dataBean : mBean) {
                            String standardKeyName = dataBean.getStandardKeyName();
                            if (selectedName.equals(standardKeyName)) {
                                repertory = dataBean.getRepertory();
                                mNumber.setText("剩余库存：" + repertory);
                                price = dataBean.getPrice();
                                // Price is stored in cents: 1990 / 100 = 19.9, shown as ￥19.90元.
                                mPrice.setText("￥" + decimalFormat.format((double) price / 100) + "元");
                                // A matched entry with no stock keeps its stock line but blanks
                                // the price and blocks confirm.
                                if (repertory == 0) {
                                    mSure.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                                    mPrice.setText("");
                                    mSure.setEnabled(false);
                                } else {
                                    mSure.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                                    mSure.setEnabled(true);
                                }
                                break;
                            } else {
                                mNumber.setText("剩余库存：0");
                                mPrice.setText("");
                                mSure.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                                mSure.setEnabled(false);
                            }
                        }
                    } else {
                        // With no entries to match, every complete selection is shown as
                        // unavailable.
                        mNumber.setText("剩余库存：0");
                        mPrice.setText("");
                        mSure.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                        mSure.setEnabled(false);
                    }
                }else{
                    // Deselecting empties this group's slot, clears the labels and disables
                    // confirm until every group has a value again.
                    name[position] = null;
                    key[position] = null;
                    mStandard.setText("");
                    mNumber.setText("");
                    mSure.setBackgroundColor(mContext.getResources().getColor(R.color.gray8));
                    mSure.setEnabled(false);
                }

            });
            return convertView;
        }

        /**
         * A null list is accepted, because getCount and getItem both guard against it.
         */
        public void setList(List<StandardEntity.DataBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * Both fields are filled by the generated ViewHolder_ViewBinding and must exist in the
         * listview_standard layout.
         */
        class ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.tagFlowLayout)
            TagFlowLayout mTagFlowLayout;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
