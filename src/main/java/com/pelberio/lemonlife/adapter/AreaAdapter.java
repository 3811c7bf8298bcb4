/*
 * Shows a list of cities; each row shows the city name, and the first row of each initial-letter
 * group also shows the letter in a colour the caller chooses. The neighbour check reads the
 * adapter's own data, so cities must arrive sorted by that initial for the groups to form.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.desmond.citypicker.bean.BaseCity;
import com.desmond.citypicker.views.pull2refresh.BaseViewHolder;
import com.desmond.citypicker.views.pull2refresh.SimpleBaseAdapter;
import com.pelberio.lemonlife.R;

public class AreaAdapter extends SimpleBaseAdapter<BaseCity> {
    /**
     * Colour value applied to the letter label with setTextColor, so it must be a resolved colour
     * int, not a resource id.
     */
    protected int pyTextColor;
    public AreaAdapter(Context context, int pyTextColor) {
        super(context);
        this.pyTextColor=pyTextColor;
    }
    @Override
    protected RecyclerView.ViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BaseCity>(parent, R.layout.city_item) {
            private TextView pyTv;
            private TextView nameTv;
            @Override
            public void onInitializeView() {
                super.onInitializeView();
                pyTv = (TextView)findViewById(R.id.c_item_py_tv);
                nameTv = (TextView)findViewById(R.id.c_item_name_tv);
            }

            @Override
            public void setData(BaseCity city, int currPost) {
                super.setData(city, currPost);
                nameTv.setText(city.getCityName());
                // show the initial letter only on the first city of each letter group
                boolean isFirst = currPost > 0 ? !TextUtils.equals(AreaAdapter.this.getData().get(currPost - 1).getCityPYFirst(), city.getCityPYFirst()) : true ;
                if(isFirst){
                    pyTv.setTextColor(pyTextColor);
                    pyTv.setVisibility(View.VISIBLE);
                    pyTv.setText(city.getCityPYFirst());
                }else {
                    pyTv.setVisibility(View.GONE);
                }
            }
        };
    }
}
