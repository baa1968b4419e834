/*
 * Dialog offering four reason rows, each bound to a handler class that dismisses the dialog and
 * passes a fixed index from 0 to 3 to the listener. The index follows the row's id suffix, so the
 * layout's row order decides what each number means to the caller.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.landevel.taotao.R;

public class ReasonDialog extends Dialog {



    /**
     * Package-private so the four reason handler classes can call it.
     */
    ReasonListener listener;

    private RelativeLayout reason0Layout;
    private RelativeLayout reason1Layout;
    private RelativeLayout reason2Layout;
    private RelativeLayout reason3Layout;

    private Context context;



    public ReasonDialog(Context context, ReasonListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // An outside tap cancels the dialog without calling onReasonChosen.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_reason_dialog);

        reason0Layout = (RelativeLayout) findViewById(R.id.reason0);
        reason1Layout = (RelativeLayout) findViewById(R.id.reason1);
        reason2Layout = (RelativeLayout) findViewById(R.id.reason2);
        reason3Layout = (RelativeLayout) findViewById(R.id.reason3);


        // Rows are found and wired after setContentView, since they come from the inflated layout.
        reason0Layout.setOnClickListener(new Reason0ClickListener(this));


        reason1Layout.setOnClickListener(new Reason1ClickListener(this));


        reason2Layout.setOnClickListener(new Reason2ClickListener(this));


        reason3Layout.setOnClickListener(new Reason3ClickListener(this));
    }

    public interface ReasonListener {
        /**
         * Receives 0 to 3, matching the reason0 to reason3 rows.
         */
        void onReasonChosen(int reason);
    }
}
