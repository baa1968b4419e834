/*
 * Gender chooser dialog with three option rows. Each row gets its own handler class, which
 * dismisses the dialog and calls the matching method on the constructor's listener. The layout and
 * the handlers are set up in onCreate.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.landevel.taotao.R;

public class GenderDialog extends Dialog {



    /**
     * Package-private so the male, female and secret handler classes can call it.
     */
    GenderListener listener;

    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;
    private RelativeLayout secretLayout;
    private Context context;



    public GenderDialog(Context context, GenderListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // An outside tap cancels the dialog without reporting any choice.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_gender_dialog);

        maleLayout = (RelativeLayout) findViewById(R.id.male);
        femaleLayout = (RelativeLayout) findViewById(R.id.female);
        secretLayout = (RelativeLayout) findViewById(R.id.secret);

        // Handlers are attached after setContentView, since the rows are only found once the
        // layout is inflated.
        maleLayout.setOnClickListener(new MaleClickListener(this));

        femaleLayout.setOnClickListener(new FemaleClickListener(this));

        secretLayout.setOnClickListener(new SecretClickListener(this));

    }

    public interface GenderListener {
        void onMaleChosen();

        void onFemaleChosen();

        void onSecretChosen();
    }
}
