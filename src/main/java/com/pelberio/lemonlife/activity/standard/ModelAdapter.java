/*
 * Shows one row per standard, with its name and its values as selectable tags in a TagFlowLayout.
 * Choices live in mHashMap, keyed by standard id, as a StandardModelEntity holding the row
 * position and two parallel lists, "name_value" and "code_value". setList must run before any row
 * is drawn, because it creates the entry each row reads; setSavedKeyNames supplies saved key names
 * used to preselect tags.
 */
package com.pelberio.lemonlife.activity.standard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.model.standard.StandardEntity;
import com.pelberio.lemonlife.model.standard.StandardModelEntity;
import com.pelberio.lemonlife.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelAdapter extends BaseAdapter {

    private Context mContext;
    private List<StandardEntity.DataBean> mList;
    /**
     * Null until setList; each entry starts empty, and a null name list means nothing chosen for
     * that standard.
     */
    private HashMap<String, StandardModelEntity> mHashMap;
    private List<String> savedKeyNames = new ArrayList<>();

    public ModelAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public HashMap<String, StandardModelEntity> getHashMap() {
        return mHashMap;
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
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_standard_1, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        StandardEntity.DataBean bean = mList.get(i);
        viewHolder.mName.setText(bean.getName());

        // The standard's input data split on commas gives the tag texts, e.g. "S,M,L" gives three
        // tags at positions 0 to 2.
        List<String> mVals = Arrays.asList(StringUtils.convertStrToArrayByComma(mList.get(i).getInputData()));
        // Filled by the tag adapter's getView below as the layout asks for tag views, then used
        // both as the initial selection and to seed the choice map.
        Set<Integer> set = new HashSet<>();
        // The user's choices for this standard once it has any, else the saved key names.
        List<String> chosen = mHashMap.get(bean.getId()).getStrings() != null ? mHashMap.get(bean.getId()).getStrings() : savedKeyNames;

        TagAdapter<String> adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                        viewHolder.mTagFlowLayout, false);
                // Preselects a tag when a comma-separated piece of a chosen or saved key name is
                // this standard's name and this value's text, joined by "_".
                for (String keyName : chosen) {
                    if (Arrays.asList(keyName.split(",")).contains(bean.getName() + "_" + s)) {
                        set.add(position);
                    }
                }
                tv.setText(s);

                return tv;
            }
        };
        viewHolder.mTagFlowLayout.setAdapter(adapter);
        // Marks the collected positions as selected in the flow layout.
        adapter.setSelectedList(set);

        // Rebuilds the entry from the whole selected set each time. For a standard named "Size"
        // with code "sz", values S,M,L and selection [0, 2], the brackets are cut to "0, 2", split
        // into 0 and 2, and the lists become "Size_S","Size_L" and "sz_S","sz_L". An empty set
        // stores null lists, which ModelActivity's check rejects.
        TagFlowLayout.OnSelectListener onSelect = selectPosSet -> {
            if (selectPosSet.toString().equals("[]")) {
                mHashMap.put(bean.getId(), new StandardModelEntity(i, null, null));
            } else {
                String[] integers = StringUtils.convertStrToArrayByCommaOrSpace(selectPosSet.toString().substring(1, selectPosSet.toString().length() - 1));
                List<String> strings = Arrays.asList(integers);
                List<String> nameList = new ArrayList<>();
                List<String> codeList = new ArrayList<>();
                for (String string : strings) {
                    int j = Integer.parseInt(string);
                    nameList.add(bean.getName() + "_" + mVals.get(j));
                    codeList.add(bean.getCode() + "_" + mVals.get(j));
                }
                // i is the row position, which StandardActivity later uses to put standards back
                // in list order.
                mHashMap.put(bean.getId(), new StandardModelEntity(i, nameList, codeList));
            }
        };
        viewHolder.mTagFlowLayout.setOnSelectListener(onSelect);
        // Preselected tags count as chosen, as if tapped.
        if (!set.isEmpty()) {
            onSelect.onSelected(set);
        }

        return view;
    }


    class ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.tagFlowLayout)
        TagFlowLayout mTagFlowLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the saved key names and redraws so that matching tags are preselected in standards
     * with nothing chosen yet.
     */
    public void setSavedKeyNames(List<String> savedKeyNames) {
        this.savedKeyNames = savedKeyNames;
        notifyDataSetChanged();
    }

    /**
     * Each call discards all previous choices; the list must not be null, since it is iterated.
     */
    public void setList(List<StandardEntity.DataBean> list) {
        this.mList = list;
        mHashMap = new HashMap<>();
        for (StandardEntity.DataBean bean : list) {
            StandardModelEntity entity = new StandardModelEntity();
            mHashMap.put(bean.getId(), entity);
        }
        notifyDataSetChanged();
    }
}
