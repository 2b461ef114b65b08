package com.cyvibex.sewamobil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog-styled notice over the home screen on how to book; the close control dismisses it.
 */
public class Jv_popup extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tpl_popup);

		// The cast must match the element type in tpl_popup, or it throws ClassCastException.
		LinearLayout close = (LinearLayout) findViewById(R.id.b_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
