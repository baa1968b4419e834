/*
 * Withdrawal-method chooser with Alipay, WeChat and UnionPay rows. Each row has its own handler
 * class, which dismisses the dialog and calls the matching listener method. The layout is inflated
 * and the rows are wired in onCreate.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.landevel.taotao.R;

public class WithDrawDialog extends Dialog {



    /**
     * Package-private so the three handler classes in this package can call it.
     */
    WithDrawListener listener;

    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout unionpayLayout;
    private Context context;



    public WithDrawDialog(Context context, WithDrawListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // An outside tap cancels the dialog without calling any of the three listener methods.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.with_draw_dialog);

        alipayLayout = (RelativeLayout) findViewById(R.id.alipay);
        weixinLayout = (RelativeLayout) findViewById(R.id.weixin);
        unionpayLayout=(RelativeLayout) findViewById(R.id.unionpay);

        // Each row is looked up after setContentView and given its own handler, which holds this
        // dialog.
        alipayLayout.setOnClickListener(new AlipayClickListener(this));

        weixinLayout.setOnClickListener(new WeixinClickListener(this));

        unionpayLayout.setOnClickListener(new WithDrawUnionPayClickListener(this));

    }

    public interface WithDrawListener {
        void onAlipayChosen();

        void onWeixinChosen();
        void onUnionpayChosen();
    }
}
