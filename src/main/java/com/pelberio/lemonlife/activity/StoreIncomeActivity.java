/*
 * Lets the user bind a bank card or request a withdrawal, switching between two layouts in
 * onResume: layout1 holds the card form, and layout2 holds the withdrawal form with the masked
 * card and available balance. Whether the global user info has a bank name decides the layout, and
 * the withdrawal form appears only after a fresh user-info fetch succeeds. The bind and withdraw
 * success dialogs both call onResume again when dismissed, so a newly bound card moves the screen
 * to withdrawal and a withdrawal reloads the balance. Network failures leave the screen as it was.
 */
package com.pelberio.lemonlife.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import java.text.DecimalFormat;

public class StoreIncomeActivity extends BaseActivity {
    private String name;
    private String bankName;
    private String bankNo;
    /**
     * Available balance in display units, set in onResume from surplusIncome divided by 100 and
     * reused in the over-limit toast.
     */
    private double balance;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it; it is assigned from
     * showAlertDialog before any click can arrive.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.place)
    EditText mPlace;
    @BindView(R.id.number)
    EditText mNumber;
    @BindView(R.id.layout1)
    ConstraintLayout mLayout1;
    @BindView(R.id.bank_name)
    TextView mBankName;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.money1)
    TextView mMoney1;
    @BindView(R.id.layout2)
    ConstraintLayout mLayout2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_income;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs StoreIncomeActivity_ViewBinding, which fills the @BindView fields and routes the
        // three click ids to onViewClicked; onResume relies on these fields being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null bank name means a card is bound; it can come from an earlier fetch or from
        // the bind callback below.
        if (App.getGlobalUserInfo().getBankName() != null) {
            new HttpRequest().getUserInfoById(this, App.getGlobalUserInfo().getId(), new OkGoHttp.OnNetResultListener() {
                @Override
                public void onSuccessful(String result) {
                    // A rejected response or null data leaves both layouts unchanged.
                    if(GsonUtils.getInstance().checkResponseNoNotify(result)){
                        UserInfo userInfo = GsonUtils.getInstance().classFromJson(result,UserInfo.class);
                        if(userInfo.getData()!=null){
                            //更新全局用户信息
                            App.updateUserInfo(userInfo.getData());
                            mTitle.setText("提现");
                            String no = App.getGlobalUserInfo().getBankNo();
                            // Only the last four characters of the card number are shown; a
                            // shorter number is shown whole.
                            String number = no.substring(Math.max(no.length()-4,0),no.length());
                            mBankName.setText(App.getGlobalUserInfo().getBankName()+"("+number+")");
                            // surplusIncome is in hundredths, so 12345 becomes 123.45; the
                            // withdraw check compares against the same raw value.
                            balance = App.getGlobalUserInfo().getSurplusIncome()/100.0;
                            // The pattern forces two decimals and at least one integer digit, so
                            // 5.0 shows as 5.00 and 0.5 as 0.50.
                            DecimalFormat df = new DecimalFormat("######0.00");
                            mMoney1.setText("账户可用余额 "+df.format(balance));
                            mLayout2.setVisibility(View.VISIBLE);
                            mLayout1.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }else{
            mTitle.setText("绑定银行卡");
            mLayout1.setVisibility(View.VISIBLE);
            mLayout2.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.store_money_return, R.id.btn, R.id.btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_money_return:
                finish();
                break;
            case R.id.btn:
                // Fields are checked in order, and only the first empty one is reported.
                if(mName.getText().toString().isEmpty()){
                    Toast.makeText(this,"请填写持卡人姓名",Toast.LENGTH_SHORT).show();
                }else if(mPlace.getText().toString().isEmpty()){
                    Toast.makeText(this,"请填写开户行",Toast.LENGTH_SHORT).show();
                }else if(mNumber.getText().toString().isEmpty()){
                    Toast.makeText(this,"请填写卡号",Toast.LENGTH_SHORT).show();
                }else{
                    // Stored in fields because the async callback reads them back to update the
                    // global user bean once the server accepts the change.
                    name = mName.getText().toString();
                    bankName = mPlace.getText().toString();
                    bankNo = mNumber.getText().toString();
                    new HttpRequest().updateBank(this, App.getGlobalUserInfo().getId(), name, bankName, bankNo, new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onSuccessful(String result) {
                            if(GsonUtils.getInstance().checkResponseNoNotify(result)){
                                // The global bean is changed in place, so the onResume call after
                                // the dialog sees a bank name and takes the withdrawal path.
                                UserInfo.UserBean userBean = App.getGlobalUserInfo();
                                userBean.setBankName(bankName);
                                userBean.setBankUserName(name);
                                userBean.setBankNo(bankNo);
                                alertDialog = showAlertDialog(StoreIncomeActivity.this, "绑定成功", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        onResume();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                }
                break;
            case R.id.btn1:
                // Removing dots first rejects both empty input and input made only of dots, such
                // as ".".
                if(mMoney.getText().toString().replace(".","").isEmpty()){
                    Toast.makeText(this,"请输入金额",Toast.LENGTH_SHORT).show();
                }else if(Double.valueOf(mMoney.getText().toString())*100>App.getGlobalUserInfo().getSurplusIncome()){
                    // balance is concatenated as a plain double, so 50.0 appears here rather than
                    // the two-decimal form shown on screen.
                    Toast.makeText(this,"最大可提现金额为"+balance+"元",Toast.LENGTH_SHORT).show();
                }else{
                    // Catches amounts that scale to zero, such as "0" or "0.00", which pass both
                    // checks above.
                    if(Double.valueOf(mMoney.getText().toString())*100!=0&&!mMoney.getText().toString().isEmpty()){
                        // The amount is sent as the raw typed text in display units, not the
                        // scaled value used in the checks.
                        new HttpRequest().withdraw(this, App.getGlobalUserInfo().getId(), mMoney.getText().toString(), new OkGoHttp.OnNetResultListener() {
                            @Override
                            public void onSuccessful(String result) {
                                if(GsonUtils.getInstance().checkResponseNoNotify(result)){
                                    alertDialog = showAlertDialog(StoreIncomeActivity.this, "申请提现成功", "1-3个工作日内，工作人员会与您联系～", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Clearing the input before onResume leaves the form
                                            // empty while the balance is fetched again.
                                            mMoney.setText("");
                                            alertDialog.dismiss();
                                            onResume();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                    }else{
                        Toast.makeText(this,"请输入金额",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
