/*
 * Share-target picker dialog. ButterKnife fills the five TextView fields after the layout is
 * inflated. The dialog itself is the click handler for the four target views, and it uses the view
 * id to decide which listener method to call. The title view is bound but receives no click
 * handler.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landevel.taotao.R;

public class ChooseShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Fields stay package-private because the generated binder assigns them directly.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.weibo)
    TextView weibo;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.weixinCircle)
    TextView weixinCircle;

    ShareListener listener;

    public ChooseShareDialog(Context context, ShareListener listener) {
        super(context);

        this.listener = listener;

        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_share_dialog);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);

        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        qq.setOnClickListener(this);
        weixinCircle.setOnClickListener(this);
    }

    public interface ShareListener {
        void onWeiboClick();

        void onWeixinClick();

        void onQqClick();

        void onWeixinCircleClick();
    }

    @Override
    public void onClick(View v) {
        // Each case dismisses the dialog before calling the listener, so the callback runs with
        // the dialog already closing.
        switch (v.getId()) {
            case R.id.weibo:
                this.dismiss();
                this.listener.onWeiboClick();
                break;
            case R.id.weixin:
                this.dismiss();
                this.listener.onWeixinClick();
                break;
            case R.id.qq:
                this.dismiss();
                this.listener.onQqClick();
                break;
            case R.id.weixinCircle:
                this.dismiss();
                this.listener.onWeixinCircleClick();
                break;
            // Other ids, including the title, are ignored.
            default:
                break;
        }
    }
}
