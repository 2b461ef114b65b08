/*
 * Lists the cars offered at the location chosen on the previous screen, fetched as JSON from the
 * server named by app_url. Two AsyncTasks run in sequence. DownloadJSONSettings adds the
 * location's booking contacts and bank details to the shared booking map, and its onPostExecute
 * starts DownloadJSON, which loads the cars and binds them to Jv_mobil_list. Both tasks share one
 * progress dialog, created by the first and dismissed by the second, so they must run in that
 * order.
 */
package com.cyvibex.sewamobil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jv_mobil extends Activity {
	// Declare Variables
	
	String id_lokasi;
	String ttl;
	
	ListView listview;
	// List view
	Jv_mobil_list adapter;
	// Progress Dialog
	ProgressDialog mProgressDialog;
	// Array List
	ArrayList<HashMap<String, String>> arraylist;
	String appurl;
	// Data passed in from the previous screen
	HashMap<String, String> map_data = new HashMap<String, String>();

	// JSON response
	JSONObject jsonobject;
	JSONArray jsonarray;

	int total_mobil = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get the view from tpl_mobil.xml
		setContentView(R.layout.tpl_mobil);

		// Retrieve data from the previous screen
		Intent i = getIntent();
		map_data = (HashMap<String, String>) i.getSerializableExtra("datas");
		
		// Jv_location_list put id_lokasi into the map when the location row was tapped; it selects
		// both the settings and the car list on the server.
		id_lokasi = map_data.get("id_lokasi");	
		
		
		// String url
		appurl = getResources().getString(R.string.app_url);

		// Title
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText("Pilih Mobil");

		// Back Button
		LinearLayout back = (LinearLayout) findViewById(R.id.b_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		new DownloadJSONSettings().execute();
		
	}
	
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reuses the dialog that DownloadJSONSettings created and is still showing; only its
			// message changes, which is why this task can't start first.
			mProgressDialog.setMessage("Loading Cars...");
		}

		@Override
		protected Void doInBackground(Void... params) {

			arraylist = new ArrayList<HashMap<String, String>>();
			jsonobject = JSONfunctions.getJSONfromURL(appurl + "mobil.php?lokasi="+id_lokasi);
			try {
				jsonarray = jsonobject.getJSONArray("vehicles_list");
				// The count is set before the loop so onPostExecute can tell an empty list from a
				// loaded one. If the response has no "vehicles_list", the caught exception skips
				// this line, the count stays 0, and the toast appears.
				total_mobil = jsonarray.length();
				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);

					// Each row keeps these five fields. Jv_mobil_list shows the name, seats, price
					// and photo, and passes id_mobil, nama_mobil and harga on when a car is
					// tapped.
					map.put("nama_mobil", jsonobject.getString("nama_mobil"));
					map.put("t_duduk", jsonobject.getString("t_duduk"));
					map.put("harga", jsonobject.getString("harga"));
					map.put("photo", jsonobject.getString("photo"));
					map.put("id_mobil", jsonobject.getString("id_mobil"));

					arraylist.add(map);
				}
			} catch (JSONException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the listview
			listview = (ListView) findViewById(R.id.list_mobil);
			// Pass the results into the adapter
			adapter = new Jv_mobil_list(Jv_mobil.this, arraylist, id_lokasi, map_data);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();

			if (total_mobil == 0) {
				Toast.makeText(Jv_mobil.this, "No Cars Available.",
						Toast.LENGTH_LONG).show();
			}

		}
	}
	
	
	// DownloadJSONSettings AsyncTask: loads booking and bank settings, then the car list
		private class DownloadJSONSettings extends AsyncTask<Void, Void, Void> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Create a progressdialog
				mProgressDialog = new ProgressDialog(Jv_mobil.this);

				// Set progressdialog message
				mProgressDialog.setMessage("Loading Data...");
				mProgressDialog.setIndeterminate(false);
				// Show progressdialog
				mProgressDialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {

				
				JSONObject jsonobject1;
				
				jsonobject1 = JSONfunctions.getJSONfromURL(appurl
						+ "setSetting.php?eddy=ZmFzdGVkZHk=&lokasi="
						+id_lokasi);
				
				try {
					JSONArray jsonarray1 = jsonobject1.getJSONArray("setting");					
					// Only the first element of "setting" is read. The email, SMS and bank keys
					// stored here are the ones Jv_bayar_bank reads for its messages and bank
					// labels.
					JSONObject jsonobject = jsonarray1.getJSONObject(0);
					
					map_data.put("book_email", jsonobject.getString("book_email"));
					map_data.put("book_tlp", jsonobject.getString("book_tlp"));
					map_data.put("book_sms", jsonobject.getString("book_sms"));

					map_data.put("bank_name", jsonobject.getString("bank_name"));
					map_data.put("bank_account", jsonobject.getString("bank_account"));
					map_data.put("bank_account_name", jsonobject.getString("bank_account_name"));

					


				} catch (JSONException e) {
				}
				return null;
			}

			/**
			 * The car download starts here, not in onCreate, so it runs after the settings are in
			 * map_data while the shared dialog stays open.
			 */
			@Override
			protected void onPostExecute(Void args) {				
			
				// Execute DownloadJSON AsyncTask
				new DownloadJSON().execute();
				
			}
		}
	
}
