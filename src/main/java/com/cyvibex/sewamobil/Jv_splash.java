package com.cyvibex.sewamobil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash screen: shows an interstitial once it loads, then goes to Jv_main after 1.5 s if a
 * network is up, otherwise asks to retry or quit.
 */
public class Jv_splash extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tpl_splash);
		
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_id_intersitial));
        
        // Create ad request.
        adRequest = new AdRequest.Builder().build();
        
     // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        
        // Set the ad listener.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	   // Shows the ad only from the load callback; loading happens off the main flow,
            	   // so the ad may appear after the splash has already moved on.
            	   if (interstitial.isLoaded()) {
                       interstitial.show();
                   }
            }
        });
	
		checkConnection();
	}
	
	AdRequest adRequest;
	
    // The interstitial ad.
    private InterstitialAd interstitial;
	
	/**
	 * Either schedules the move to Jv_main or opens the no-network dialog.
	 */
	public void checkConnection() {
		 ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	    
	    // check if device has an internet connection
	    if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
	    {
	    	// Handler on the main thread; the 1500 ms delay keeps the splash visible before
	    	// Jv_main starts and this activity finishes.
	    	new Handler().postDelayed(new Runnable() {
				 // add delay to redirect user to next activity
				 @Override
				public void run() {
				     startActivity(new Intent(Jv_splash.this, Jv_main.class));
	    			finish();
				} 
	    	}, 1500);
	    
	    }else {
		    alertNonet();
	    }
	    
	}
	
	// alert no internet function
	public void alertNonet() {
		// Not cancelable, so the user must pick quit or retry; retry runs checkConnection again and
		// can reopen this same dialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Tidak ada koneksi internet")
		       .setCancelable(false)
		       .setTitle("")
		       .setPositiveButton("Keluar", new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
		        	   // Finishes the splash only; nothing else opens, so with no other activity
		        	   // the app closes.
		        	   finish();
		        	   dialog.cancel();
		           }
		       })
		       .setNegativeButton("Coba lagi", new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
		        	   // reopen check connection
		        	   checkConnection();
		        	   dialog.cancel();
		           }
		       });
		final AlertDialog alert = builder.create();
		alert.show();
	}
	
}
