/*
 * Shows a summary of one car rental booking, with the bank account for payment, and lets the user
 * send the booking by email or SMS. All values come from the String map passed as the "datas"
 * extra. The screen fills its labels from that map, works out the total price from the daily price
 * and the rental length, and builds both messages from the same keys. The map is read once in
 * onCreate and then shared by the two click handlers.
 */
package com.cyvibex.sewamobil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;

public class Jv_bayar_bank extends Activity {

	HashMap<String, String> map = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Get the view from tpl_bayar_bank.xml
		setContentView(R.layout.tpl_bayar_bank);

		// Retrieve data from the previous screen
		Intent i = getIntent();
		// The cast is unchecked, so the sender must put a HashMap<String, String> under "datas";
		// the same key carries the booking map through each screen of the flow.
		map = (HashMap<String, String>) i.getSerializableExtra("datas");

		// Title
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText("Detail Sewa");

		// Back Button
		LinearLayout back = (LinearLayout) findViewById(R.id.b_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		TextView dari_tanggal = (TextView) findViewById(R.id.txt_dari_tanggal);
		TextView sampai_tanggal = (TextView) findViewById(R.id.txt_sampai_tanggal);
		TextView jenis_bayar = (TextView) findViewById(R.id.txt_jenis_pembayaran);
		TextView pesan = (TextView) findViewById(R.id.txt_pesan);
		TextView lama = (TextView) findViewById(R.id.txt_lama_sewa);
		TextView harga_hari = (TextView) findViewById(R.id.txt_harga_hari);
		TextView total = (TextView) findViewById(R.id.txt_total_harga);
		TextView nama = (TextView) findViewById(R.id.txt_nama);
		TextView tlp = (TextView) findViewById(R.id.txt_telepon);
		
		TextView bank = (TextView) findViewById(R.id.txt_nama_bank);
		TextView no_rek = (TextView) findViewById(R.id.txt_no_rekening);
		TextView nama_rek = (TextView) findViewById(R.id.txt_nama_rekening);


		// Each label gets a ": " prefix, and a key missing from the map shows as ": null" because
		// string concatenation renders null that way.
		dari_tanggal.setText(": "+map.get("date_1"));
		sampai_tanggal.setText(": "+map.get("date_2"));
		jenis_bayar.setText(": "+map.get("payment"));
		pesan.setText(": "+map.get("message"));

		lama.setText(": "+map.get("lama_sewa"));
		harga_hari.setText(": "+map.get("harga"));
		nama.setText(": "+map.get("nama"));
		tlp.setText(": "+map.get("tlp"));
		
		bank.setText(": "+map.get("bank_name"));
		no_rek.setText(": "+map.get("bank_account"));
		nama_rek.setText(": "+map.get("bank_account_name"));

		
		// Jv_tanggal_sewa copies the car price from "harga_mobil" to "harga"; without a value the
		// price can't be read.
		String hrg = map.get("harga");
		// Strips the currency prefix and the thousands commas so the text parses as a number; for
		// example "IDR 250,000" becomes "250000".
		hrg = hrg.replace("IDR ", "");
		hrg = hrg.replace(",", "");
		
		// Total is the daily price times the rental days: 250000 times "3" gives 750000.0, which
		// the "#,###" pattern prints without decimals as "750,000", so the label reads ": IDR
		// 750,000"; the grouping symbol follows the device locale.
		Double total_b = Double.parseDouble(hrg)
				* Double.parseDouble(map.get("lama_sewa"));
		DecimalFormat df = new DecimalFormat("#,###");
		total.setText(": IDR " + df.format(total_b));
		
		
		// Email
		LinearLayout btn_submit_email = (LinearLayout) findViewById(R.id.btn_submit_email);
		btn_submit_email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// EXTRA_EMAIL takes a String array of recipients, so the single booking address
				// from the settings is wrapped in one.
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL,
						new String[] { map.get("book_email") });
				email.putExtra(Intent.EXTRA_SUBJECT, "Sewa Mobil "
						+ map.get("nama_mobil"));
				email.putExtra(
						Intent.EXTRA_TEXT,
						"Hello my name is : " + map.get("nama")
								+ "\nMy Phone Number : "
								+ map.get("tlp")
								+ "\nAddress : " + "\nI want to book Car : "
								+ map.get("nama_mobil")
								+ "\nFrom Date : " + map.get("date_1")
								+ "\nTo Date : " + map.get("date_2")
								+ "\nPayment Type : "
								+ map.get("payment") + "\nMessage : "
								+ map.get("message")
								+ "\nPlease contact me as soon\nThank You");

				// need this to prompts email client only
				email.setType("message/rfc822");

				startActivity(Intent.createChooser(email, "Choose an Email client :"));

			}

		});
		
		
		// Sms
		LinearLayout btn_submit_sms = (LinearLayout) findViewById(R.id.btn_submit_sms);
		btn_submit_sms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The "address" and "sms_body" extras pre-fill the recipient and the text for apps
				// that handle the mms-sms type, and the chooser lets the user pick one of them.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
				sendIntent.setType("vnd.android-dir/mms-sms");
				sendIntent.putExtra("address", map.get("book_sms") );
				sendIntent.putExtra("sms_body", "Hello my name is : " + map.get("nama")
						+ "\nMy Phone Number : "
						+ map.get("tlp")
						+ "\nAddress : " + "\nI want to book Car : "
						+ map.get("nama_mobil")
						+ "\nFrom Date : " + map.get("date_1")
						+ "\nTo Date : " + map.get("date_2")
						+ "\nPayment Type : "
						+ map.get("payment") + "\nMessage : "
						+ map.get("message")
						+ "\nPlease contact me as soon\nThank You");
				startActivity(Intent.createChooser(sendIntent, "Send With"));  
			}
		});



	}
}
