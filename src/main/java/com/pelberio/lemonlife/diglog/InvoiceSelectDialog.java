/*
 * Popup offering three invoice choices: none, personal and company. All three views share one
 * click handler that passes the tapped view to the listener, which tells the choices apart by view
 * id. The click does not close the window itself, so the listener has to call dismiss().
 */
package com.pelberio.lemonlife.diglog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.R;

/**
 * <pre>
 *     desc   : 发票选择弹窗
 * </pre>
 */
public class InvoiceSelectDialog extends PopupDialog implements View.OnClickListener {

    public InvoiceSelectDialog(Context mContext, int width, int height) {
        super(mContext, width, height);
        TextView tvNo = contentView.findViewById(R.id.no_invoice);
        TextView tvPersonal = contentView.findViewById(R.id.personal_invoice);
        TextView tvCompany = contentView.findViewById(R.id.company_invoice);

        tvNo.setOnClickListener(this);
        tvPersonal.setOnClickListener(this);
        tvCompany.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_select_dialog;
    }

    @Override
    protected void selectItem(int id) {

    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onPopupDialogItemClicked(view);
        }
    }
}
