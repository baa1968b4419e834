/*
 * Lets the user score an order and write a comment, then posts both to the server. onCreate reads
 * "pos" and "orderId" from the intent and wires the submit button. onClick checks the text and the
 * network, shows a non-cancelable progress dialog and enqueues the request. CommentOrderCallback
 * reads pos, progressDialog and messageView straight from this activity, so all three are set
 * before the request can be sent.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单评价
 */
public class CommentOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returned unchanged in the result intent on success, so the caller can tell which entry was
     * commented; it is 0 when the extra is absent.
     */
    int pos;
    private int orderId;

    /**
     * Created on the first submit and reused after that; the callback dismisses it on every
     * outcome, including a missing body.
     */
    ProgressDialog progressDialog;

    private RatingBar ratingBar;
    private EditText contentEdit;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);

        pos = getIntent().getIntExtra("pos", 0);
        orderId = getIntent().getIntExtra("orderId", 0);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("订单评价");

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        contentEdit = (EditText) findViewById(R.id.content);
        findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入评价内容");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        // One dialog is kept for all taps, and setCancelable(false) stops the user dismissing it
        // while the request runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        map.put("orderId", "" + orderId);
        // The rating is truncated to an int, so 3.5 stars are sent as "3".
        map.put("score", "" + (int) ratingBar.getRating());
        map.put("content", contentEdit.getText().toString());

        RestClient.api().commentOrder(map).enqueue(new CommentOrderCallback(this));
    }
}
