/*
 * Confirmation screen shown after a withdrawal. It shows the "orderSn", "amount" and "time" string
 * extras from its launching intent after fixed labels, and closes when the button is tapped.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class WithDrawSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;

    private TextView orderSnView, amountView, timeView, confirmButton;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_draw_success);

        // Kept in a field so that initViews can read the extras; it has to be set before initViews
        // runs.
        intent = getIntent();

        initViews();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("提现");

        orderSnView = (TextView) findViewById(R.id.orderSn);
        amountView = (TextView) findViewById(R.id.amount);
        timeView = (TextView) findViewById(R.id.time);
        confirmButton = (TextView) findViewById(R.id.button);

        // A missing extra makes getStringExtra return null, which string concatenation prints as
        // "null".
        orderSnView.setText("交易单号：" + intent.getStringExtra("orderSn"));
        amountView.setText("提现金额：" + intent.getStringExtra("amount"));
        timeView.setText("提现时间：" + intent.getStringExtra("time"));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Nothing is passed back to the caller; finish just closes this screen.
                finish();
                break;
            default:
                break;
        }
    }
}
