/*
 * Base for popup menus. A subclass supplies its layout, the constructor inflates it into a
 * focusable PopupWindow, and the subclass then wires its views to report clicks to the
 * PopupDialogInterface listener. The same listener hears every dismissal, whether it comes from
 * dismiss() or from the window closing by itself. Callers set the listener and then call a show
 * method.
 */
package com.pelberio.lemonlife.diglog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupDialog {
    protected PopupWindow popupWindow = null;
    protected PopupDialogInterface listener = null;
    protected View contentView;
    protected abstract int getLayoutId();
    protected abstract void selectItem(int id);

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public void setPopupDialogListener(PopupDialogInterface listener) {
        this.listener = listener;
    }

    /**
     * Forwards to selectItem, which is empty in InvoiceSelectDialog, SelectPicDialog and
     * SelectSexDialog, so this does nothing for them.
     */
    public void setSelectedItemId(int id) {
        selectItem(id);
    }

    public PopupDialog(Context mContext, int width, int height) {
        // getLayoutId is called before the subclass constructor body runs, so it must return a
        // constant and not read subclass fields.
        contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        this.popupWindow = new PopupWindow(contentView, width, height, true);
        Drawable dw = mContext.getResources().getDrawable(android.R.color.transparent);
        this.popupWindow.setBackgroundDrawable(dw);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PopupDialog.this.listener != null) {
                    PopupDialog.this.listener.onDialogDismiss();
                }
            }
        });
    }

    public void showAsDropDown(View anchor) {
        this.popupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        this.popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public interface PopupDialogInterface {
        void onPopupDialogItemClicked(View item);

        void onDialogDismiss();

    }

}
