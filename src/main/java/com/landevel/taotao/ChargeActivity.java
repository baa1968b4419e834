/*
 * Lets the user top up an account balance. The type row opens a ChargeDialog whose choice goes to
 * ChargeTypeListener, and ChargeAmountWatcher watches the amount field. Tapping pay rejects an
 * empty amount, then isAmountValid requires at least 1. Only then does submitCharge check the
 * network, show a non-cancelable progress dialog and post the typed amount with the current user's
 * id, handing the reply to ChargeCallback. The order fields, chargeMode and chargeHandler are
 * package-private and are not read or written within this class itself.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.ChargeDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ChargeActivity extends BaseActivity implements View.OnClickListener
{
    static final int MSG_PAY = 1;
    static final int MSG_CHECK = 2;

    private RelativeLayout typeLayout;

    TextView typeText;
    EditText amountEdit;

    private TextView payButton;

    ProgressDialog progressDialog;

    String orderSn;
    int orderId;
    String amount;
    String chargeTime;
    int chargeMode = 1;

    /**
     * Both helpers are built at field initialisation and receive this activity.
     */
    Handler chargeHandler = new ChargePayResultHandler(this);

    TextWatcher amountWatcher = new ChargeAmountWatcher(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge);

        initView();
    }

    private void initView()
    {
        messageView = (TextView)findViewById(R.id.titleName);
        messageView.setText("充值");

        typeLayout = (RelativeLayout)findViewById(R.id.type_rel);

        typeText = (TextView)findViewById(R.id.type);

        amountEdit = (EditText)findViewById(R.id.amount);
        amountEdit.addTextChangedListener(amountWatcher);

        payButton = (TextView)findViewById(R.id.button);

        typeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.type_rel:
                ChargeDialog dialog = new ChargeDialog(this, new ChargeTypeListener(this));
                // A Dialog's window features must be requested before its content is set, which
                // happens when it is first shown, so this call must precede show.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.show();
                break;
            case R.id.button:
                // This empty check must come first, because isAmountValid builds a BigDecimal from
                // the text and new BigDecimal("") throws NumberFormatException.
                if (TextUtils.isEmpty(amountEdit.getText().toString()))
                {
                    CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入金额");
                    break;
                }

                if (isAmountValid())
                {
                    submitCharge();
                }

                break;
        }
    }

    private Boolean isAmountValid()
    {
        // Any text that is not a decimal number would also throw NumberFormatException here.
        BigDecimal chargeAmount = new BigDecimal(amountEdit.getText().toString());
        // compareTo ignores scale, so "1.00" counts as equal to 1 and passes, while "0.99" returns
        // -1 and is rejected.
        if (chargeAmount.compareTo(new BigDecimal(1)) >= 0)
        {
            return true;
        }
        else
        {
            CommonUtils.hideKeyboard(this);
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请至少充值1元");
            return false;
        }
    }

    private void submitCharge()
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext()))
        {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        // The typed text is sent as entered, not the parsed BigDecimal, so "1.50" goes to the
        // server as "1.50".
        params.put("money", amountEdit.getText().toString());
        params.put("userId", CommonUtils.getCurrentUser().getUserId()+"");
        RestClient.api().charge(params).enqueue(new ChargeCallback(this));
    }
}
