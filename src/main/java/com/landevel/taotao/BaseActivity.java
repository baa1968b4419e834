package com.landevel.taotao;

import android.support.v7.app.q;
import android.view.View;
import android.widget.TextView;

public class BaseActivity extends q {
	
	public TextView messageView;
	
	public void back(View view) {
		finish();
	}

}
