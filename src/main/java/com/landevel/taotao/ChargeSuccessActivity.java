/*
 * Shows a charge receipt built from the orderSn, amount and time string extras of the launching
 * intent, and closes when the confirm button is tapped.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class ChargeSuccessActivity extends BaseActivity implements View.OnClickListener
{
    private TextView orderSnText;
    private TextView amountText;
    private TextView timeText;

    private TextView confirmButton;

    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_success);

        // The intent must be stored before initView runs, because initView reads the extras from
        // it.
        intent = getIntent();

        initView();
    }

    private void initView()
    {
        messageView = (TextView)findViewById(R.id.titleName);
        messageView.setText("充值");

        orderSnText = (TextView)findViewById(R.id.orderSn);
        amountText = (TextView)findViewById(R.id.amount);
        timeText = (TextView)findViewById(R.id.time);

        confirmButton = (TextView)findViewById(R.id.button);

        // A missing extra comes back from getStringExtra as null, and the concatenation then shows
        // the label followed by the text "null".
        orderSnText.setText("交易单号："+intent.getStringExtra("orderSn"));
        amountText.setText("充值金额："+intent.getStringExtra("amount"));
        timeText.setText("充值时间："+intent.getStringExtra("time"));

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button:
                finish();
                break;
        }
    }
}
