/*
 * Collects free-text feedback and sends it to the server. initView binds the title, send button
 * and content field. A send click rejects empty text with a snackbar; otherwise submitFeedback
 * checks the network, shows a non-cancelable progress dialog and posts the text with the current
 * user's id through RestClient, handing the reply to AdviceResponseCallback.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AdviceActivity extends BaseActivity implements View.OnClickListener
{
    private TextView sendButton;
    private EditText contentEdit;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advice);

        initView();
    }

    private void initView()
    {
        messageView = (TextView)findViewById(R.id.titleName);
        messageView.setText("投诉建议");

        sendButton = (TextView)findViewById(R.id.send);
        sendButton.setOnClickListener(this);

        contentEdit = (EditText)findViewById(R.id.content);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.send:
                // Only a zero-length string is rejected; text made of spaces still passes, since
                // TextUtils.isEmpty does not trim.
                if (TextUtils.isEmpty(contentEdit.getText().toString()))
                {
                    CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入反馈内容");
                    break;
                }

                submitFeedback();

                break;
        }
    }

    private void submitFeedback()
    {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext()))
        {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        // The dialog is built on the first submission and reused on each later one.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("content", contentEdit.getText().toString());
        // The numeric user id is turned into a string by concatenation because the params map
        // holds only strings.
        params.put("userId", CommonUtils.getCurrentUser().getUserId()+"");
        RestClient.api().sendFeedback(params).enqueue(new AdviceResponseCallback(this));
    }
}
