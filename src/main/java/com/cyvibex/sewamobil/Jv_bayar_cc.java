package com.cyvibex.sewamobil;

import android.os.Bundle;
import android.view.View;

/**
 * Card / PayPal payment: the same summary and email / SMS sending as Jv_bayar_bank, without the
 * bank transfer details.
 */
public class Jv_bayar_cc extends Jv_bayar_bank {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first: bank_rows only exists once Jv_bayar_bank's onCreate has set the layout.
		super.onCreate(savedInstanceState);

		// Bank rows don't apply to a card payment
		findViewById(R.id.bank_rows).setVisibility(View.GONE);
	}
}
