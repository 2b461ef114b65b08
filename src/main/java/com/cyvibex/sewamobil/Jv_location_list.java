package com.cyvibex.sewamobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one row per location; clicking a row stores its id_lokasi and opens Jv_mobil.
 */
public class Jv_location_list extends ArrayAdapter<String> {

	// Declare Variables
	HashMap<String, String> resultp = new HashMap<String, String>();
	HashMap<String, String> map_data = new HashMap<String, String>();

	ArrayList<HashMap<String, String>> data;

	ImageLoader imageLoader;
	private final Activity context;

	public Jv_location_list(Activity context,
			ArrayList<HashMap<String, String>> arraylist, HashMap<String, String> map_datas) {

		// No items are given to the superclass, so the list size comes only from getCount.
		super(context, R.layout.tpl_location_list);

		// Initialize your variables
		this.context = context;
		// The list is kept by reference, not copied.
		this.data = arraylist;
		// Keep the earlier booking values when a map is passed; Jv_main starts the flow with none.
		if (map_datas != null) {
			map_data = map_datas;
		}
		imageLoader = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		// The row count is the size of the downloaded list.
		return data.size();
	}

	@Override
	public String getItem(int position) {
		// Rows read from data directly, so no item object is needed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(final int position, View view, ViewGroup parent) {

		// Get the data for this row
		resultp = data.get(position);

		// Create your inflater view
		View rowView = context.getLayoutInflater().inflate(
				R.layout.tpl_location_list, null, true);

		// Locate the TextView of ListView item
		TextView txtTitle = (TextView) rowView.findViewById(R.id.textView1);

		// Set widget to the result contain
		txtTitle.setText(resultp.get("cr_lokasi"));

		// Open the car list for the clicked location
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Get the position of list
				resultp = data.get(position);
				// Assign the data in this position
				map_data.put("id_lokasi", resultp.get("id_lokasi"));
				// And get details with intent
				Intent pe = new Intent(context, Jv_mobil.class);
				// putExtra() to store them into intent
				// and finally retrive on Next Intent
				pe.putExtra("datas", map_data);
				// Passes the shared map, so the chosen id_lokasi travels to the car screen along
				// with the earlier values.
				context.startActivity(pe);
			}
		});
		return rowView;
	}
}
