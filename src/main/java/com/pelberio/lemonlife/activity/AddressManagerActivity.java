/*
 * Lists the signed-in user's delivery addresses and lets them be picked, set as default or
 * deleted. The "from" extra decides what a row tap does. From the order confirmation screen it
 * returns that address through pick(); otherwise it opens the same action dialog as a long press.
 * The list is loaded in onResume and again after setting a default, while deletion only drops the
 * row locally.
 */
package com.pelberio.lemonlife.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.AddressManagerAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.interFace.InterfaceManager;

/**
 * 收货地址管理。长按一行可设为默认或删除；从确认订单进入时，选中一行即把它返回（结果码 2）。
 */
public class AddressManagerActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private AddressManagerAdapter mAdapter;
    private InterfaceManager mInterfaceManager;
    /**
     * Caller tag from the intent; only "from_order_confirm" switches row taps to picking, and it
     * is also passed to the adapter.
     */
    private String from;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        from = getIntent().getStringExtra("from");
        userId = App.getGlobalUserInfo().getId();
        mInterfaceManager = InterfaceManager.getInstance(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        mAdapter = new AddressManagerAdapter(this, from);
        mRecyclerView.setAdapter(mAdapter);
        // The check box picks the row when opened from an order.
        mAdapter.setOnAddressClickListener((item, position, oldItem, oldPosition, checked) -> {
            if (checked) {
                pick(item);
            }
        });
        // The adapter has no row listeners, so they are set as rows attach.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Listeners are set again on each attach, and the position is read at click time
                // rather than captured, so recycled rows act on the address now bound to them.
                view.setOnClickListener(v -> {
                    int position = mRecyclerView.getChildAdapterPosition(v);
                    if ("from_order_confirm".equals(from)) {
                        // getAddresses() is indexed with the adapter position, so it must be the
                        // same list the adapter is showing.
                        pick(mAdapter.getAddresses().get(position));
                    } else {
                        showActions(position);
                    }
                });
                view.setOnLongClickListener(v -> {
                    showActions(mRecyclerView.getChildAdapterPosition(v));
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so an address added meanwhile shows up.
        mInterfaceManager.getAddress(userId, addresses -> mAdapter.setAddresses(addresses));
    }

    /**
     * Returns the row to the order screen that asked for it.
     */
    private void pick(Address item) {
        Intent intent = new Intent();
        intent.putExtra("addressId", item.getId());
        intent.putExtra("address", item.getAddress());
        intent.putExtra("name", item.getName());
        intent.putExtra("phone", item.getPhone());
        // Result code 2 marks a pick. The extras carry the id, the street text (cityArea is not
        // included), the name and the phone.
        setResult(2, intent);
        finish();
    }

    private void showActions(int position) {
        // The address is taken before the dialog opens. which is 0 for the first item, set as
        // default, and 1 for delete.
        Address item = mAdapter.getAddresses().get(position);
        new AlertDialog.Builder(this)
                .setItems(new String[]{"设为默认地址", "删除地址"}, (dialog, which) -> {
                    if (which == 0) {
                        // After the change the whole list is fetched again instead of patching one
                        // row, so every row shows the server's state.
                        mInterfaceManager.setDefultAddress(item.getId(), "Y", userId, msg -> {
                            showToast(msg);
                            mInterfaceManager.getAddress(userId, addresses -> mAdapter.setAddresses(addresses));
                        });
                    } else {
                        mInterfaceManager.delAddress(item.getId(), userId, msg -> {
                            showToast(msg);
                            // Deletion removes the row at the position captured when the dialog
                            // opened, without another fetch.
                            mAdapter.removeItem(position);
                        });
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_adress:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }
}
