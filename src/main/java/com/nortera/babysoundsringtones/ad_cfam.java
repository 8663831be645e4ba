/*
 * Keeps process-wide interstitial ad state in static fields and picks which ad network to try
 * next, though only the AdMob interstitial is ever shown. Init_ADS must run first, after
 * appActivity is set, because it builds the interstitial from that activity and stores the
 * application context that write and read use for private file storage. show_next_Int rotates
 * through network names, shows the loaded AdMob ad and sets interstitial_showing, while the ad
 * listener clears that flag on close and requests the next ad. The two file helpers store and
 * return a string under a file name.
 */
package com.nortera.babysoundsringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ad_cfam extends Activity {
	public static Activity appActivity;
	
	public static Context appCon;
	
	public static boolean interstitial_showing = false;
	public static boolean CB_interstitial_showing = false;
	public static boolean interstitial_ready = false;
	public static InterstitialAd adMob_int;
	public static AdView mAdView;
	/**
	 * Name of the network to try on the next show_next_Int call; each successful AdMob show leaves
	 * it at "mobilecore".
	 */
	public static String nextIntAd;
	private static AlertDialog int_warning;
	private static boolean counter_playing;
	
	
	/**
	 * Rotates nextIntAd until it lands on "admob" and shows that ad; a non-empty argument
	 * overrides the rotation point. Example with the ad loaded and nextIntAd "mobilecore": it
	 * becomes "inhouse", which falls through to the final call with "admob", which shows the ad.
	 */
	public static void show_next_Int(String next)
	{
		if(!(""+next).equals(""))nextIntAd=next;
		if((""+nextIntAd).equalsIgnoreCase(""))
			nextIntAd="admob";
		
		if(interstitial_showing) return;//prevent multiple displays
		
		check_any_interstitial();
		if (counter_playing)Log.e("called at end of co", "will show interstitial");
		// Readiness depends only on the AdMob ad being loaded, so every later branch runs only
		// while it is loaded.
		if(!interstitial_ready) return;
		
				

//Chartboost		
		if(nextIntAd.equalsIgnoreCase("chartboost"))
		{
			nextIntAd="admob";
			show_next_Int("");
			return;
		}

//admob Interstitial
		if(nextIntAd.equalsIgnoreCase("admob"))
		{
			nextIntAd="mobilecore";
			if (adMob_int.isLoaded()) {
				Log.e("admob","interstitial_showing");
			    interstitial_showing = true;
			    adMob_int.show();
			    
			    return;
			}
			else adMob_int.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build());
			show_next_Int("");
			return;
		}
		
//MobileCore Interstitial
		if(nextIntAd.equalsIgnoreCase("mobilecore"))
		{
			nextIntAd="inhouse";
			show_next_Int("");
			return;
		}
		show_next_Int("admob");
		
		
	}
	
	public static void check_any_interstitial()
	{
		// Resets readiness, then sets it again only if the AdMob interstitial reports a loaded ad.
		interstitial_ready=false;
		if (adMob_int.isLoaded()) interstitial_ready = true;
	}
	
	public static void Init_Banners()
	{
	}
	
	public static void Init_ADS(Context c) {
		appCon =c.getApplicationContext();
		counter_playing = false;
		// Needs appActivity set beforehand, since the interstitial is built from that activity
		// rather than from c.
		adMob_int = new InterstitialAd(appActivity);
		adMob_int.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    adMob_int.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            // Code to be executed when an ad finishes loading.
	        	super.onAdLoaded();
	        	interstitial_ready = true;
	            Log.e("admob","AdMobInt_START -> "+"interstitial_ready");
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // Code to be executed when an ad request fails.

		    	super.onAdFailedToLoad(errorCode);
		    	Log.e("admob", "AdMobInt_START -> "+"FailedToLoad"+errorCode);
	            
	    	}
	        @Override
	        public void onAdClosed() {
		    	// Clearing the flag lets show_next_Int display again, and the reload queues the
		    	// next ad.
		    	interstitial_showing = false;
		    	Log.e("admob", "AdMobInt_START -> "+"Closed");
	    		adMob_int.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build());
	        }
	        @Override
	        public void onAdLeftApplication() {
	            // Code to be executed when the user has left the app.
		    	Log.e("admob", "AdMobInt_START -> "+"Clicked");	    	
	        }
	    });
	    adMob_int.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build());
	}
	
	public static void write(String text, String fileName) { 
		try {
			// MODE_PRIVATE replaces any existing content; failures are only printed, not reported
			// to the caller.
			FileOutputStream fos = appCon.openFileOutput(fileName, MODE_PRIVATE);
			fos.write(text.getBytes());
			fos.close();
			}catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public static String read(String fileName) {
			// Stays empty if the file is missing or reading fails.
			String contents="";
			//read text from file
			try {
				FileInputStream fis = appCon.openFileInput(fileName);
				// The buffer is sized by available(), and the loop keeps reading until it is full
				// or the stream ends, since one read may return fewer bytes.
				byte[] input = new byte[fis.available()];
				int offset = 0;
				int count;
				while (offset < input.length && (count = fis.read(input, offset, input.length - offset)) != -1) offset += count;
				fis.close();
				contents += new String(input);
			}
			catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return contents;

		}
	private void interstitial_warning()
	{
	}

}
