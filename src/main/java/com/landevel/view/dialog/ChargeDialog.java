/*
 * Payment-method chooser dialog that inflates its layout in onCreate and attaches one click
 * handler to each option row. Each handler dismisses the dialog and calls the matching method on
 * the listener passed to the constructor.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.landevel.taotao.R;

public class ChargeDialog extends Dialog {



    /**
     * Package-private so the separate click handler classes in this package can reach it.
     */
    ChargeListener listener;

    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private Context context;



    public ChargeDialog(Context context, ChargeListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // Tapping outside the dialog cancels it without calling either listener method.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_charge_dialog);

        weixinLayout = (RelativeLayout) findViewById(R.id.weixin);
        alipayLayout = (RelativeLayout) findViewById(R.id.alipay);

        // Views exist only after setContentView, so the handlers are attached here rather than in
        // the constructor.
        weixinLayout.setOnClickListener(new ChargeWeixinClickListener(this));

        alipayLayout.setOnClickListener(new ChargeAlipayClickListener(this));
    }

    public interface ChargeListener {
        void onAlipayChosen();

        void onWeixinChosen();
    }
}
