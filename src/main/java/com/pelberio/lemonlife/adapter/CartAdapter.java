/*
 * Runs a shopping cart list in which each row shows a cart line with a checkbox and a quantity
 * control. The adapter keeps the caller's select-all checkbox, total-price text and checkout
 * button in step with the rows. Quantity changes update the item, send the new count through
 * InterfaceManager.updateCart and refresh the totals. Row checkbox changes update the item's
 * checked flag, then the select-all box, then the totals. The total is price times quantity over
 * checked items, shown in hundredths as currency, and the checkout button shows how many lines are
 * checked.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.CarEntity;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.NumberAddSubView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Select-all box from the caller's layout; the adapter both handles its clicks and sets its
     * state.
     */
    private CheckBox mTotalCheckBox;

    private TextView mTotalPrice;

    private Button mSettlement;

    private List<CarEntity.DataBean.ResultListBean> mCarts;


    public CartAdapter(Context context, CheckBox checkBox, TextView price, Button settlement) {
        this.mContext = context;
        this.mTotalCheckBox = checkBox;
        this.mTotalPrice = price;
        this.mSettlement = settlement;
        mCarts = new ArrayList<>();
        mInterface = InterfaceManager.getInstance(mContext);
        // With the list still empty, this shows ¥0.00 and 去结算(0) right away.
        showTotalPrice();
        // An OnClickListener rather than a checked listener, so setChecked calls from
        // updateTotalCheckBox never start select-all or select-none.
        this.mTotalCheckBox.setOnClickListener(view -> {
            checkAllNone(((CheckBox) view).isChecked());
            showTotalPrice();
        });
    }

    /**
     * Any unchecked item clears the select-all box and an all-checked list sets it; a null or
     * empty list leaves it as it was. With 3 items and 2 checked, check_num is 2, so the box stays
     * cleared.
     */
    private void updateTotalCheckBox() {
        if (mCarts != null) {
            if (mCarts.size() != 0) {
                int check_num = 0;
                int all_num = mCarts.size();
                for (CarEntity.DataBean.ResultListBean cart : mCarts) {
                    if (cart.isChecked() == false) {
                        mTotalCheckBox.setChecked(false);
                    } else {
                        check_num++;
                    }
                }
                if (all_num == check_num) {
                    mTotalCheckBox.setChecked(true);
                }
            }
        }
    }

    //计算选中商品的总价
    private float getTotalPrice() {
        //总价格
        float totalPrice = 0;
        if (hasCarts()) {
            for (CarEntity.DataBean.ResultListBean cart : mCarts) {
                if (cart.isChecked()) {
                    int productNum = cart.getProductNum();
                    // Unit price is in hundredths, so 1250 with quantity 2 adds 2500, later shown
                    // as ¥25.00.
                    float price = cart.getProductPrice() * productNum;
                    totalPrice += price;
                }
            }

        }
        return totalPrice;
    }

    private boolean hasCarts() {
        return ((mCarts != null) && (mCarts.size() > 0)) ? true : false;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ImageView image;
        private TextView name;
        private TextView standardKey;
        private TextView price;
        private NumberAddSubView numControl;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.shopping_cart_checkBox);
            image = itemView.findViewById(R.id.shopping_cart_image);
            name = itemView.findViewById(R.id.product_name);
            standardKey = itemView.findViewById(R.id.product_standard_key);
            price = itemView.findViewById(R.id.shopping_cart_price);
            numControl = itemView.findViewById(R.id.num_control);
        }
    }

    @Override
    public int getItemCount() {
        return mCarts.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarEntity.DataBean.ResultListBean cart = mCarts.get(position);
        final String cartId = cart.getId();

        holder.numControl.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
            @Override
            public void onButtonAddClick(View view, int value) {
                cart.setProductNum(value);
                // The item is updated locally before the server update, so the refreshed total
                // already uses the new count; an update is sent on every step of the control.
                mInterface.updateCart(cartId,value);
                showTotalPrice();
            }

            @Override
            public void onButtonSubClick(View view, int value) {
                cart.setProductNum(value);
                mInterface.updateCart(cartId,value);
                showTotalPrice();
            }
        });
        // The listener is set before setChecked, so on a recycled holder the state change reaches
        // this item's listener and not the previous item's; it writes back the same value and
        // refreshes the totals.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cart.setChecked(isChecked);
            updateTotalCheckBox();
            showTotalPrice();
        });
        holder.checkBox.setChecked(cart.isChecked());

        String productImage = cart.getProductImage();
        if (StringUtils.IsNotEmpty(productImage)) {
            Glide.with(mContext)
                    .load(productImage)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .centerCrop()
                    .crossFade()
                    .into(holder.image);
        }

        String productName = cart.getProductName();
        if (StringUtils.IsNotEmpty(productName)) {
            holder.name.setText(productName);
        } else {
            holder.name.setText("暂无描述");
        }

        String standardKey = cart.getStandardKey();
        if (StringUtils.IsNotEmpty(standardKey)) {
            holder.standardKey.setText(standardKey);
        } else {
            holder.standardKey.setText("暂无描述");
        }
        double productPrice = cart.getProductPrice();

        // Same format as the totals: hundredths with two decimals, so 999 shows as ¥9.99.
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.price.setText("¥"+df.format(productPrice/100));


        int productNum = cart.getProductNum();

        holder.numControl.setValue(productNum);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(mContext).inflate(R.layout.template_cart, parent, false);
        return new ViewHolder(mainView);
    }

    /**
     * 添加数据
     */
    public void addCarts(List<CarEntity.DataBean.ResultListBean> items) {
        if (items != null) {
            if (items.size() != 0) {
                // The size taken before addAll marks the first inserted row: 4 rows plus 3 new
                // notifies positions 4 to 6.
                int positionStart = mCarts.size();
                mCarts.addAll(items);
                notifyItemRangeInserted(positionStart, items.size());
            }
        }
    }

    /**
     * 用来设置所有按钮的状态
     *
     * @param isCheck 用来设置是全部选中还是全部取消
     */
    public void checkAllNone(boolean isCheck) {
        // Every item gets the same flag and each position is notified so the rows redraw; the
        // select-all click handler refreshes the totals after this returns.
        if (hasCarts()) {
            int num = 0;
            for (CarEntity.DataBean.ResultListBean cart : mCarts) {
                cart.setChecked(isCheck);
                notifyItemChanged(num);
                num++;
            }

        }
    }

    /**
     * 得到所有商品集
     */
    public List<CarEntity.DataBean.ResultListBean> getCarts() {
        return mCarts;
    }

    /**
     * Assigned in the constructor before any row exists, so row quantity listeners always find it
     * set.
     */
    private final InterfaceManager mInterface;

    /**
     * 得到被选中的商品数量
     */
    public int getCheckedCarts() {
        int num = 0;
        if (hasCarts()) {
            for (CarEntity.DataBean.ResultListBean cart : mCarts) {
                if (cart.isChecked()) {
                    num++;
                }
            }

        }
        return num;
    }

    /**
     * 设置商品
     */
    public void setCarts(List<CarEntity.DataBean.ResultListBean> items) {
        // Null or empty input is ignored and the current rows stay; otherwise the given list
        // becomes the backing list. Totals are not recomputed here.
        if (items != null) {
            if (items.size() != 0) {
                this.mCarts = items;
                notifyDataSetChanged();
            }
        }
    }


    public void showTotalPrice() {

        double total = getTotalPrice();

        DecimalFormat df = new DecimalFormat("######0.00");
        mTotalPrice.setText("¥"+df.format(total/100));
        // Counts checked lines, not units: two checked lines with quantities 3 and 1 give 去结算(2).
        int size = getCheckedCarts();
        mSettlement.setText("去结算(" + String.valueOf(size) + ")");
    }
}
