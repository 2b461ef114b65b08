package com.cyvibex.sewamobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one row per car; clicking a row stores the car in the shared map and opens
 * Jv_tanggal_sewa.
 */
public class Jv_mobil_list extends ArrayAdapter<String> {

	// Declare Variables
	HashMap<String, String> resultp = new HashMap<String, String>();
	HashMap<String, String> map_data = new HashMap<String, String>();

	ArrayList<HashMap<String, String>> data;

	ImageLoader imageLoader;
	private final Activity context;
	String id_lokasi;


	public Jv_mobil_list(Activity context,
			ArrayList<HashMap<String, String>> arraylist, String idl, HashMap<String, String> map_datas) {

		super(context, R.layout.tpl_mobil_list);

		// Initialize your variables
		this.context = context;
		this.data = arraylist;
		imageLoader = new ImageLoader(context);
		id_lokasi = idl;
		// The caller's map is kept by reference, so the values put here also change Jv_mobil's
		// map.
		map_data = map_datas;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public String getItem(int position) {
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
				R.layout.tpl_mobil_list, null, true);

		// Locate the TextView of ListView item
		TextView txtTitle = (TextView) rowView.findViewById(R.id.txt_nama);
		TextView txtSeat = (TextView) rowView.findViewById(R.id.txt_seat);
		TextView txtPrice = (TextView) rowView.findViewById(R.id.txt_price);
		
		ImageView photo = (ImageView) rowView.findViewById(R.id.img);

		TextView lbl_seat = (TextView) rowView.findViewById(R.id.lbl_lang_seat);
		TextView lbl_price = (TextView) rowView.findViewById(R.id.lbl_lang_price);

		

		lbl_seat.setText("Kursi");
		lbl_price.setText("Harga");

		// Set widget to the result contain
		txtTitle.setText(resultp.get("nama_mobil"));
		txtSeat.setText(": " + resultp.get("t_duduk"));
		txtPrice.setText(": " + resultp.get("harga"));
		
		// The photo field is used as given by the server and loaded into the row's image view.
		imageLoader.DisplayImage(resultp.get("photo"), photo);
		
		// Open the rental date screen for the clicked car
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Get the position of list
				resultp = data.get(position);
				// Assign the data in this position
				map_data.put("id_mobil", resultp.get("id_mobil"));
				map_data.put("nama_mobil", resultp.get("nama_mobil"));
				// The price is stored as "harga_mobil", not "harga".
				map_data.put("harga_mobil", resultp.get("harga"));
				// And get details with intent
				Intent pe = new Intent(context, Jv_tanggal_sewa.class);
				// putExtra() to store them into intent
				// and finally retrive on Next Intent
				pe.putExtra("datas", map_data);
				// Every row sends the same shared map, so the last clicked car overwrites the
				// earlier choice.
				context.startActivity(pe);
			}
		});
		return rowView;
	}
}
