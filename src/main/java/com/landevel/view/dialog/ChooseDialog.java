/*
 * Two-button prompt with a title. The constructor only stores the three strings and the listener;
 * onCreate applies the texts once the layout is inflated. The left and right handlers each dismiss
 * the dialog and call the matching listener method.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.landevel.taotao.R;

public class ChooseDialog extends Dialog {

    /**
     * Package-private so LeftClickListener and RightClickListener can call it.
     */
    ChooseListener listener;

    private String title;
    private String leftText;
    private String rightText;

    private TextView titleView;
    private TextView leftView;
    private TextView rightView;

    public ChooseDialog(String title, String leftText, String rightText, Context context, ChooseListener listener) {
        super(context);

        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;

        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_dialog);

        titleView = (TextView) findViewById(R.id.title);
        leftView = (TextView) findViewById(R.id.left);
        rightView = (TextView) findViewById(R.id.right);

        // The texts are applied here because these views are not available until setContentView
        // has run.
        titleView.setText(title);
        leftView.setText(leftText);
        rightView.setText(rightText);

        // Handlers are separate classes that hold this dialog and read its listener.
        leftView.setOnClickListener(new LeftClickListener(this));

        rightView.setOnClickListener(new RightClickListener(this));
    }

    public interface ChooseListener {
        void onLeftClick();

        void onRightClick();
    }
}
