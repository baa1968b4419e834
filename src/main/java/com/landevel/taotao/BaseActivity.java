/*
 * Base class for the app's screens, holding the messageView that callbacks use as their snackbar
 * anchor.
 */
package com.landevel.taotao;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class BaseActivity extends AppCompatActivity {
	
	public TextView messageView;
	
	/**
	 * The View parameter lets a layout bind this as an onClick handler; it only closes the screen.
	 */
	public void back(View view) {
		finish();
	}

}
