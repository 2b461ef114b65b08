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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the rental locations loaded from lokasi.php; choosing one opens the car list for it.
 */
public class Jv_location extends Activity {

	ListView listview;

	// List view
	Jv_location_list adapter;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get the view from tpl_mobil.xml
		setContentView(R.layout.tpl_mobil);

		// Retrieve data from the previous screen
		Intent i = getIntent();
		// This map may be null when the screen is started without "datas", as Jv_main does.
		map_data = (HashMap<String, String>) i.getSerializableExtra("datas");

		// String url
		appurl = getResources().getString(R.string.app_url);

		// Title
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText("Pilih Lokasi Sewa");

		// Back Button
		LinearLayout back = (LinearLayout) findViewById(R.id.b_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});


		// Execute DownloadJSON AsyncTask
		new DownloadJSON().execute();
	}

	// DownloadJSON AsyncTask
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(Jv_location.this);

			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			arraylist = new ArrayList<HashMap<String, String>>();
			// Returns the location list, each entry holding cr_lokasi and id_lokasi.
			jsonobject = JSONfunctions.getJSONfromURL(appurl
					+ "lokasi.php");
			try {
				// A malformed reply is swallowed, leaving a partial or empty list, so the screen
				// shows no rows instead of failing.
				jsonarray = jsonobject.getJSONArray("txt_lokasi");

				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);

					map.put("cr_lokasi", jsonobject.getString("cr_lokasi"));
					map.put("id_lokasi", jsonobject.getString("id_lokasi"));

					arraylist.add(map);
				}
			} catch (JSONException e) {
			}
			return null;
		}

		/**
		 * Runs on the UI thread, so the adapter is created only after the list has been filled.
		 */
		@Override
		protected void onPostExecute(Void args) {
			// Locate the listview
			listview = (ListView) findViewById(R.id.list_mobil);

			// Pass the results into the adapter
			adapter = new Jv_location_list(Jv_location.this, arraylist, map_data);

			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);

			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}
}
