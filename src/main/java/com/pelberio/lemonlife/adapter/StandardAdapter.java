/*
 * Shows one row per product specification, each a label plus a flow of tag chips for its values,
 * and keeps the user's choices in one code-to-value map. A preselection string of code_value
 * pairs, set through setStandardKey, is parsed by getStandardMap to mark chips on bind. Chip taps
 * update the shared map, seeded from that string on the first choice, and every change hands the
 * whole map to the OnClickListener. setStandardKey must be given a non-null string before rows
 * bind, since binding parses it.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.Standard;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.ViewHolder> {

    private Context mContext;
    private List<Standard> mStandards;
    /**
     * Comma-separated code_value pairs that decide which chips start selected; an empty string
     * means none.
     */
    private String standardKey;

    public StandardAdapter(Context context) {
        this.mContext = context;
        mStandards = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_standard_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Shared by all rows and created lazily on the first selection, so a deselection before any
     * selection reports null to the listener.
     */
    private HashMap<String, String> map;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Standard standard = mStandards.get(position);
        final String keyName =standard.getKeyName();
        final String code =standard.getCode();
        final ArrayList<String> keyValues =standard.getKeyValues();
        holder.mkeyName.setText(keyName);

        holder.mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // An empty selection set means this row's chip was deselected, so its code is
                // removed and the reduced map reported.
                if (null == selectPosSet || selectPosSet.size() == 0) {
                    if (null != map) {
                        map.remove(code);

                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(map);
                    }
                } else {

                    if (null == map) {
                        // Seeds the map from the current standardKey, so values already chosen for
                        // other codes are kept; an empty standardKey starts an empty map.
                        map = getStandardKey().isEmpty() ? new HashMap<>() : getStandardMap(getStandardKey());
                    }

                    // the last selected position wins
                    int value = 0;
                    for(int i : selectPosSet){
                        value = i;
                    }
                    if(map!=null){
                        // Stores the chip's text, not its index, under this row's code; choosing
                        // index 1 of [S, M, L] for code size records size -> M.
                        map.put(code, keyValues.get(value));
                    }

                    if (onClickListener != null) {
                        onClickListener.onClick(map);
                    }
                }
            }
        });

      final TagAdapter<String> tagAdapter=  new TagAdapter<String>(keyValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false, so the chip uses the flow layout's params but is returned
                // unattached for the tag adapter to place.
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.color_flowlayout_tv, holder.mTagFlowLayout, false);
                view.setText(s);
                return view;
            }
        };
        holder.mTagFlowLayout.setAdapter(tagAdapter);
        // Preselects the chip whose text equals the saved value for this row's code; with key
        // color_red,size_M the size row marks M, and with no match nothing is selected.
        HashMap<String, String> standardMap = getStandardMap(getStandardKey());
        if(standardMap!=null){
            String s = standardMap.get(code);
            for(String string:keyValues){
                if(string.equals(s)){
                    tagAdapter.setSelectedList(keyValues.indexOf(string));
                }

            }

        }

    }

    // parses "code_value,code_value" into a code -> value map
    public static HashMap<String, String> getStandardMap(String standardKey) {
        HashMap<String, String> standardMap;
        // An empty key gives null instead of an empty map, which onBindViewHolder checks before
        // use.
        if (standardKey.isEmpty()) {
            standardMap = null;
        } else {
            standardMap = new HashMap<>();
            String[] ss = standardKey.split(",");
            for (String s : ss) {
                String[] keyValues = s.split("_");
                // The part before the first underscore is the code and the next part the value; a
                // later pair with the same code replaces an earlier one.
                standardMap.put(keyValues[0],keyValues[1]);
            }
        }
        return standardMap;
    }

    public void setStandards(List<Standard> list) {
        // Null or empty input is ignored; a non-empty list replaces the reference and all rows
        // redraw.
        if (list != null && list.size() != 0) {
            this.mStandards = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mStandards.size();
    }

    public void setStandardKey(String standardKey) {
        this.standardKey = standardKey;
    }

    public String getStandardKey() {
        return standardKey;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mkeyName;
        private TagFlowLayout mTagFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mkeyName = itemView.findViewById(R.id.keyName);
            mTagFlowLayout = itemView.findViewById(R.id.TagFlowLayout);
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(HashMap<String, String> map);

    }
}
