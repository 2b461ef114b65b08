/*
 * Collects the renter's name, phone, message, rental dates and payment method for a booking passed
 * in from the previous screen. The submit handler checks the inputs and adds them to the incoming
 * "datas" map. It then turns the two picked dates into a count of rental days. If that count is at
 * least one, it sends the same map on to the bank-transfer or card payment screen.
 */
package com.cyvibex.sewamobil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Jv_tanggal_sewa extends Activity {
	
	//ListView
     ListView listview;
     
     String appurl;

     Jv_location_list adapter;
     ProgressDialog mProgressDialog;
     ArrayList<HashMap<String, String>> arraylist;
     
     HashMap<String, String> map = new HashMap<String, String>();
     
     // Variables
     String id_lokasi;
     String harga;
     Bundle extras;
     JSONArray jsonarray;
     JSONObject jsonobject;
     
     String ttl;
     
     @SuppressWarnings("unchecked")
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.tpl_tanggal);
         
		 // Replaces the empty initial map with the one the caller put under "datas". It must carry
		 // id_lokasi and harga_mobil, and it is the object later enriched and forwarded.
		 map = (HashMap<String, String>)getIntent().getSerializableExtra("datas");
		    
         id_lokasi = map.get("id_lokasi");
         // The price is read under harga_mobil but written back below under the key "harga", so
         // the payment screens receive both keys.
         harga = map.get("harga_mobil");
         
         appurl = getResources().getString(R.string.app_url);
         
          final RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup1);
         
         TextView txt_title = (TextView) findViewById(R.id.txt_title);
         txt_title.setText("Informasi Sewa");
         
         LinearLayout b_back = (LinearLayout) findViewById(R.id.b_back);
         b_back.setOnClickListener(new View.OnClickListener() {

	        @Override
			public void onClick(View v) {
				finish();
			}
		 });
	   
         
         // submit order data to the payment page
         LinearLayout submitData = (LinearLayout) findViewById(R.id.btn_submit);
         submitData.setOnClickListener(new View.OnClickListener() {
	        @Override
			public void onClick(View arg0) {
	        	
	        	EditText nama = (EditText) findViewById(R.id.txt_nama);
	        	EditText tlp = (EditText) findViewById(R.id.txt_telepon);
	        	EditText msg = (EditText) findViewById(R.id.txt_message);
	        	
	        	// Only name and phone are required; an empty message is sent on as an empty
	        	// string.
	        	if(nama.getText().toString().equals("") || tlp.getText().toString().equals("")) {
	        		Toast.makeText(Jv_tanggal_sewa.this, "Please Fill all Form.", Toast.LENGTH_LONG).show();
	        	}else {
					DatePicker dp1 = (DatePicker) findViewById(R.id.dp_dari_tanggal);
					String dp1_day = String.valueOf(dp1.getDayOfMonth());
					// DatePicker months are zero-based, so the date_1 and date_2 text adds one.
					String dp1_mon = String.valueOf(dp1.getMonth());
					String dp1_yea = String.valueOf(dp1.getYear());
				    
					// Builds day/month/year text with a human month. For example, day 5 with month
					// index 2 becomes "5/3/" followed by the year.
					String date_1 = dp1_day+"/"+(dp1.getMonth()+1)+"/"+dp1_yea;
					
					DatePicker dp2 = (DatePicker) findViewById(R.id.dp_sampai_tanggal);
					String dp2_day = String.valueOf(dp2.getDayOfMonth());
					String dp2_mon = String.valueOf(dp2.getMonth());
					String dp2_yea = String.valueOf(dp2.getYear());
					
					String date_2 = dp2_day+"/"+(dp2.getMonth()+1)+"/"+dp2_yea;
					
					// GregorianCalendar also takes a zero-based month, so the raw dp1_mon is used
					// here without the +1. Both calendars start at midnight of their day.
					Calendar calendar1 =  new GregorianCalendar(Integer.parseInt(dp1_yea), Integer.parseInt(dp1_mon), Integer.parseInt(dp1_day));
					long longdate1 = calendar1.getTimeInMillis();

					Calendar calendar2 = new GregorianCalendar(Integer.parseInt(dp2_yea), Integer.parseInt(dp2_mon), Integer.parseInt(dp2_day));
					long longdate2 = calendar2.getTimeInMillis();

					long diff = longdate2 - longdate1;
					// Whole days between start and end; the end day is not counted, e.g. 1 to 3 of
					// a month gives 2. Rounding absorbs the hour a daylight-saving change adds or drops.
					long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0));

					int lama_sewa = (int) diffDays;
					
					int selectId = rg.getCheckedRadioButtonId();
					RadioButton radio_button = (RadioButton) findViewById(selectId);
					// The payment choice is carried as the button's visible label. The exact text
					// is compared below to pick the next screen.
					String rvalue = radio_button.getText().toString();
					
					// These keys are written before the day-count check, so a rejected submit
					// still leaves them in the map. The next submit overwrites them.
					map.put("date_1", date_1);
					map.put("date_2", date_2);
					map.put("message", msg.getText().toString());
					map.put("nama", nama.getText().toString());
					map.put("tlp", tlp.getText().toString());
					map.put("payment", rvalue);
					map.put("lama_sewa", String.valueOf(lama_sewa));
					map.put("harga", harga);
					
					// Picking the same day for both dates gives 0, and an end before the start
					// gives a negative count. Both cases are stopped here.
					if(lama_sewa <= 0) {
						Toast.makeText(Jv_tanggal_sewa.this, "Minimum 1 Day to Rental", Toast.LENGTH_LONG).show();
					}else {
						
						// check form input payment value
						if(rvalue.equals("Transfer Bank")) { 
							Intent pe = new Intent(Jv_tanggal_sewa.this, Jv_bayar_bank.class);
							pe.putExtra("datas",  map);
							startActivity(pe);
						}else if (rvalue.equals("Kartu Kredit / PayPal")) {
							Intent pe = new Intent(Jv_tanggal_sewa.this, Jv_bayar_cc.class);
							pe.putExtra("datas",  map);
							startActivity(pe);
						}
					}
					
				}
			}
		});
     }
}
