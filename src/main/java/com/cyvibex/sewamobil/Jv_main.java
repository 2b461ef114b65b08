/*
 * Home screen: it starts the popup activity on top of itself, opens the location list when the
 * rental button is tapped, and preloads an interstitial ad to show on exit. Both exit paths, the
 * back button view and the system Back key, check whether the ad has finished loading, show it if
 * so, and then close the screen.
 */
package com.cyvibex.sewamobil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Jv_main extends Activity {
	
	AdRequest adRequest;
	String appurl;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // Get the view from tpl_main.xml
	    setContentView(R.layout.tpl_main);
	    
	    appurl = getResources().getString(R.string.app_url);
	    
		// Prepare an Interstitial Ad
		interstitial = new InterstitialAd(this);
		
		interstitial.setAdUnitId(getResources().getString(R.string.admob_id_intersitial));

		adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
						
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}
		
			});

	    LinearLayout b_sewa = (LinearLayout) findViewById(R.id.b_sewa_mobil);
	    LinearLayout b_bayar = (LinearLayout) findViewById(R.id.b_payment);
	    
		// This runs on every onCreate, so the popup also appears again whenever the activity is
		// recreated.
		startActivity(new Intent(Jv_main.this, Jv_popup.class));
		 
	    b_sewa.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View arg0) { 						
				// No "datas" extra is sent, so the booking map starts as a new empty map in the
				// location list.
				Intent pe = new Intent(Jv_main.this, Jv_location.class);				
				startActivity(pe);
			}
	    });	    
	    
	    b_bayar.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View arg0) {  
			}
	    });
	    
	    /*
	     * Exit App
	     */
	
	    LinearLayout back = (LinearLayout) findViewById(R.id.b_back);
	    	back.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View arg0) {
				
	    			// isLoaded is false while the ad request is still pending, and in that case
	    			// the screen closes with no ad.
	    			if(interstitial.isLoaded()){
	    				interstitial.show();
	    			}
	    			
	    			finish();
	    	}
	    });
	    
	    
	}
	
	@Override
    public void onBackPressed() {

		if(interstitial.isLoaded()){
			interstitial.show();
		}
		super.onBackPressed();
	}
}
