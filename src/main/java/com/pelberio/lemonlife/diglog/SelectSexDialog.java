/*
 * Popup with two sex options, each forwarding the tapped view to the listener so it can branch on
 * view id. Clicks do nothing until setPopupDialogListener is called. The popup stays open until
 * the listener or the user dismisses it.
 */
package com.pelberio.lemonlife.diglog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.R;

public class SelectSexDialog extends PopupDialog {

    public SelectSexDialog(Context mContext, int width, int height) {
        super(mContext, width, height);
        TextView man = contentView.findViewById(R.id.man);
        TextView women = contentView.findViewById(R.id.women);

        // The man and women views must exist in dialog_select_sex; otherwise findViewById returns
        // null and setting the click listener throws.
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectSexDialog.this.listener != null) {
                    SelectSexDialog.this.listener.onPopupDialogItemClicked(v);
                }
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectSexDialog.this.listener != null) {
                    SelectSexDialog.this.listener.onPopupDialogItemClicked(v);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_sex;
    }

    @Override
    protected void selectItem(int id) {

    }
}
