/*
 * Popup for choosing a picture source: gallery, camera or cancel. Each of the three options has
 * its own click handler, and each one only forwards the tapped view to the listener set through
 * setPopupDialogListener. The listener decides by view id what to do, including for cancel. No
 * click closes the window here; the listener has to call dismiss().
 */
package com.pelberio.lemonlife.diglog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.R;

/**
 * <pre>
 *     desc   : 照片选择对话框
 * </pre>
 */

public class SelectPicDialog extends PopupDialog {


    public SelectPicDialog(Context mContext, int width, int height) {
        super(mContext, width, height);
        TextView fromPhoto = contentView.findViewById(R.id.select_from_photo);
        TextView fromCamera = contentView.findViewById(R.id.select_from_camera);
        TextView tvCancel = contentView.findViewById(R.id.cancel);

        // Clicks made before a listener is set are dropped silently.
        fromPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectPicDialog.this.listener != null) {
                    SelectPicDialog.this.listener.onPopupDialogItemClicked(v);
                }
            }
        });
        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectPicDialog.this.listener != null) {
                    SelectPicDialog.this.listener.onPopupDialogItemClicked(v);
                }
            }
        });
        // Cancel is forwarded like the other options rather than closing the popup.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectPicDialog.this.listener != null) {
                    SelectPicDialog.this.listener.onPopupDialogItemClicked(v);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_pic;
    }

    @Override
    protected void selectItem(int id) {

    }
}
