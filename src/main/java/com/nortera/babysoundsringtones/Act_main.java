/*
 * Runs the main screen of a sound board. Each entry of R.array.names is a bundled raw sound with a
 * matching asset image, shown in a grid. Tapping a cell plays the sound through one shared static
 * MediaPlayer. The cell's menu copies the sound to external storage, registers it with MediaStore
 * and makes it the ringtone, notification, alarm or a contact's ringtone. A star marks favorites,
 * which are kept in a private file and can replace the full grid. Several ad helpers (banner,
 * native cells, interstitials, cross promotion) run alongside; the grid adapter, the playing index
 * current_grid_compare and the favorites arrays tie it all together.
 */
package com.nortera.babysoundsringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.custom.nativeads.InterstitialHelper;
import com.custom.view.LoaderView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.draberia.GSheetUtil;
import com.helper.nativeads.HouseAds.HouseAdItem;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.perm.UserPermisionsHelper;
import com.perm.UserWriteSettingsHelper;
import com.ringdroid.RingdroidEditActivity;
import com.ringdroid.RingdroidSelectActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Act_main extends Activity  {
	/**
	 * Counts ad cells as getView renders them and is reset when the cell at position 13 is built.
	 */
	private int adsPosition = 0;
	private GridView content;
	/**
	 * Sound index that is playing now, or -5 when nothing plays. getView highlights the cell whose
	 * sound matches it, and playerPLAY compares against it to decide whether a tap switches sounds
	 * or stops the current one.
	 */
	public static int current_grid_compare;
	private String[] SoundNames;
	private int num_sound;

	String App_name;
	public Animation anim1, anim2, shake;
	public AnimationSet rotatetime;
	public Typeface tf;
	/**
	 * only_favoriteList has one slot per sound: -1 when unmarked, or the sound's own index when
	 * marked. int_favoriteList is the compact list of marked sound indices that
	 * set_str_favoriteList rebuilds; only its first favoriteTotal entries are valid.
	 */
	public static int[] only_favoriteList, int_favoriteList;
	/**
	 * Number of valid entries in int_favoriteList. getCount uses it as the grid size while the
	 * favorites view is on.
	 */
	public static int favoriteTotal;

	/**
	 * Static, so it outlives an activity instance; onCreate creates it only when it is still null.
	 */
	public static MediaPlayer player;
	String idApp;
	String authorId;
	String packageId;

	TextView spin_tv;

	AlertDialog alert;
	private GridAdapter gridAddapter;
	String Name;

	int resID;

	public static final String sNothingWasClickedLast = "sNothingWasClickedLast";

	String TAG = "MainActivity";
	AnimationDrawable equaliserAnimation;
	private SeekBar volControl;
	private AudioManager audioManager;
	String app_id;

	/**
	 * The "more" button last tapped. The tone setters animate it once the menu choice is made.
	 */
	public static View v_static;
	/**
	 * Raw grid position last passed to setFavPosition, before any favorites mapping.
	 */
	public static int g_position;

	boolean gravityBaner;
	Handler handler;
	Handler handler2;
	ConstraintLayout bannerLayout;
	Button banerButton;
	ImageView banerIcon;
	TextView banerText;
	LinearLayout layout;



	/**
	 * While ad_cfam reports an interstitial on screen, back presses are swallowed so the ad is not
	 * closed from under it; otherwise the exit dialog opens.
	 */
	@Override
	public void onBackPressed() {
		Log.e("ad", "onBackPressed");
		if(ad_cfam.CB_interstitial_showing){
			Log.e("ad", "onBackPressed 2");
			return;
		}
		else{
			Log.e("ad", "onBackPressed 3");
			custom_exit(null);
		}
	}

	// CUSTOM EXIT
	public void custom_exit(View v2) {
		// Builds the exit dialog around the shared medium-rectangle Adview2. Every way out (exit
		// button, cancel button, cancel by back or outside tap) removes the ad from top_lin so the
		// same AdView can be attached to the next dialog.
		final LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View vg = inflater.inflate(R.layout.custom_exit_dialog, null);
		final LinearLayout linear = (LinearLayout) vg.findViewById(R.id.top_lin);

		Button b1 = (Button) vg.findViewById(R.id.button1);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Detach the ad before finishing so the static Adview2 is not left inside a dead
				// layout.
				alert.dismiss();
				linear.removeAllViews();
				finish();						

			}
		});

		Button btn_brothers_app = (Button) vg.findViewById(R.id.button2);
		btn_brothers_app.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Tries the store app's market scheme first. If no app handles it,
					// startActivity throws and the catch opens the same publisher search on the
					// web instead.
					Intent rateIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://developer?id="+authorId));
					rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(rateIntent);
				}
				catch (Exception anfe) {

					Intent rateIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/search?q=pub:"
									+ authorId));

					rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(rateIntent);
				}
			}
		});

		Button anuluj = (Button) vg.findViewById(R.id.button3);
		anuluj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
				linear.removeAllViews();
			}
		});

		// The ad spans the dialog width with a 20 px gap under it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 20);
		// addView throws if Adview2 still has a parent somewhere else; the catch lets the dialog
		// open without the ad rather than fail.
		try {
			linear.removeAllViews();
			linear.addView(Adview2, params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		OnCancelListener cancelListener = new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				linear.removeAllViews();
			}
		};

		// An empty message is set so the builder keeps a message area above the custom view.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("")
				.setOnCancelListener(cancelListener).setCancelable(true)
				.setView(vg);

		alert = builder.create();
		alert.setTitle("EXIT APP?");
		alert.show();

		// Window attributes are copied, widened to full width and pinned to the top after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(alert.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alert.getWindow().setAttributes(lp);
		alert.getWindow().setGravity(Gravity.TOP);

	}	

	// BANER

	public static AdView Adview2;

	private static final int REQUEST_CODE_EDIT = 1;
	private static final int REQUEST_CODE_CHOOSE_CONTACT = 2;
	/**
	 * The contact picker result arrives in onActivityResult under this code, which is the only
	 * request code that method handles.
	 */
	private static final int RINGTONE_CONTACT = 7;

	/**
	 * Content URI of the MediaStore row saveRingtone last inserted for the editor copy.
	 */
	private Uri newUri;

	/**
	 * Cross-promotion odds (0 to 100) and the remaining per-session allowance. Both are refreshed
	 * from gSheetUtil right before each interstitial decision, so these starting values are never
	 * read for that decision.
	 */
	public static int percentageEnjoy = -1;
	public static int oncePerSession;

	// CROSS AD
	RelativeLayout crossInterstitial;
	GSheetUtil gSheetUtil;

	AdManager adManager;

    NativeAdsManager nativeAdsManager;
    HouseAdsManager houseAdsManager;

	private UserPermisionsHelper userPermisionsHelper;

	private LoaderView loaderView;

	InterstitialHelper interstitialHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userPermisionsHelper = new UserPermisionsHelper(this);
		userWriteSettingsHelper = new UserWriteSettingsHelper(this);

		// requestWindowFeature must run before setContentView; called later, Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setRequestedOrientation(ActivityInfo.	SCREEN_ORIENTATION_PORTRAIT);
		list_type = 1;
		setContentView(R.layout.main);

		// The static exit-dialog ad is recreated and starts loading on every onCreate, so it is
		// ready before the user presses back.
		Adview2 = new AdView(this);
		Adview2.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		Adview2.setAdSize(AdSize.MEDIUM_RECTANGLE);

		AdRequest adRequest2 = new AdRequest.Builder().build();
		Adview2.loadAd(adRequest2);

		crossInterstitial = findViewById(R.id.cross_fullscreen_ad);
		// GSheetUtil gets the full-screen cross-promotion layout; showInterstitial makes that
		// layout visible.
		gSheetUtil = new GSheetUtil(this, crossInterstitial);

		setBaner();

		// The else branch's sh_ads shows the helper's interstitial too, so both branches have it.
		interstitialHelper = new InterstitialHelper(this);
		current_grid_compare = -5;
		// The loader branch runs only when this file holds exactly "0". It then writes "1", so
		// later starts take the else branch. A missing file reads as "" and goes to the else
		// branch as well.
		String int_on_first_start = read("int_on_first_start");
        if(int_on_first_start.equals("0")){
            write("1", "int_on_first_start");
            Log.e("!!!","init interstitial");

            interstitialHelper.setInterstitialHelperInterface(new InterstitialHelper.InterstitialHelperInterface() {
                @Override
                public void OnNativeOpened() {

                }

                @Override
                public void InterstitialClosed() {



                }

                @Override
                public void ImageUseInterstitialFinished() {

                }
            });

            // Interstitials start loading while the loader view is on screen. Pressing its
            // continue button shows one, redraws the grid and shakes the banner icon.
            interstitialHelper.LoadAllInterstititalsOnStart();
            loaderView = findViewById(R.id.loader_view);
            loaderView.setOnContinueClickListener(new LoaderView.OnContinueClickListener() {
                @Override
                public void ContinueButtonClicked() {
                    showInterstitial();
                    gridAddapter.notifyDataSetChanged();
                    animateBanerIcon();
                }
            });
            loaderView.ShowLoader();
            m_Handler_count = 0;
        }
        else{
            if(loaderView!=null)
                loaderView.setVisibility(View.GONE);
            sh_ads();
        }

        // The names array fixes the sound count. Sound i maps to raw resource sound(i+1) and to
        // asset images/image(i+1).png.
        SoundNames = getResources().getStringArray(R.array.names);

        // Both favorites arrays are sized to the sound count and every slot is set to -1 before
        // load_fav, so a missing file is saved as "nothing marked".
        int_favoriteList = new int[SoundNames.length];
        only_favoriteList = new int[SoundNames.length];
        for (int i = 0; i < SoundNames.length; i++) {
            only_favoriteList[i] = -1;
        }

        load_fav();
        content = (GridView) findViewById(R.id.gridView);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The seek bar range is the music stream's own volume scale, so its steps match hardware
        // volume steps one for one.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volControl = (SeekBar) findViewById(R.id.volumebar);
        volControl.setMax(maxVolume);
        volControl.setProgress(currentVolume);
        volControl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls (as in
                // onWindowFocusChanged) also write the volume back, with the same value.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });



        // The AdManager singleton owns the native ad list that GridAdapter reads in getCount and
        // getView.
        adManager = AdManager.getInstance();
        adManager.createAd(this);

        setIronSourceInterstitial();

        App_name = getResources().getString(R.string.app_name);
        idApp = getResources().getString(R.string.app_id);
        authorId = getResources().getString(R.string.Author);

        num_sound = SoundNames.length;

        tf = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

        TextView header = (TextView) findViewById(R.id.title);
        header.setSelected(true);
        header.setTypeface(tf);

        header.setText(App_name);

        // Prepared with sound index 1 (raw sound2) only so that player is never null when
        // playerPLAY or MoreOptionsClickListener query it.
        if (player == null) {
            player = MediaPlayer.create(getBaseContext(), RetSoundsURI(1));

        }

		nativeAdsManager = new NativeAdsManager(this, true);
		houseAdsManager = new HouseAdsManager(this);
		houseAdItem = new HouseAdItem(this);

		// House ads fill native-ad slots that have no native ad, so any change in their loaded
		// state redraws the grid.
		houseAdsManager.setHouseAdsManagerInterface(new HouseAdsManager.HouseAdsManagerInterface() {
			@Override
			public void loadedStateChanged() {
				gridAddapter.notifyDataSetChanged();
			}
		});

        nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
            @Override
            public void nativeAdLoaded(int position) {
				// Once a native ad loads for a position, the house ad mark for that position is
				// cleared so the native ad takes the slot.
				houseAdsManager.UnMarkAdForPosition(position);
                gridAddapter.notifyDataSetChanged();
            }

            @Override
            public void nativeAdDestroyed(int position) {
                gridAddapter.notifyDataSetChanged();
            }

            @Override
            public void AdapterListElementClicked() {

            }
        });

        // The adapter reaches both ad managers through this interface when it fills the ad slots
        // inside sound cells.
        gridAddapter = new GridAdapter(this);
        gridAddapter.setAlkCustomAdapterInterface(new GridListeKlasaInterface() {
            @Override
            public void GridListElementClicked() {

                Log.e("REKLAMA","ITEM_CLICK");

            }

            @Override
            public NativeAdsManager ReturnNativeAdsManager() {
                return nativeAdsManager;
            }

			@Override
			public HouseAdsManager ReturnHouseAdmanager() {
				return houseAdsManager;
			}
		});
        content.setAdapter(gridAddapter);

        // Item clicks are ignored here; each cell's image, title, star and menu button carry their
        // own listeners.
        content.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            }
        });

	}

	private void setBaner() {
		// Starting at false makes the first changeBaner call show the gravity variant.
		gravityBaner = false;
		bannerLayout = findViewById(R.id.constraintLayout);
		banerButton = findViewById(R.id.baner_install_button);
		banerIcon = findViewById(R.id.baner_ad_icon);
		banerText = findViewById(R.id.baner_text);
		changeBaner();
	}

	/**
	 * Alternates the promo banner between two app variants every 20 s, swapping icon, text and
	 * both click targets. For example, the first call shows the gravity variant and flips the flag
	 * to true, and 20 s later the top-ringtones variant appears.
	 */
	private void changeBaner() {

		// Clears pending runs before scheduling a new one, so only one 20 s cycle is ever queued,
		// even when changeBaner is entered again.
		if(handler2!=null)
			handler2.removeCallbacksAndMessages(null);

		if(gravityBaner) {
			banerIcon.setImageResource(R.drawable.app_icon_topringtones);
			banerText.setText(getResources().getString(R.string.baner_text_top_ringtones));
			bannerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri appLink=Uri.parse(getResources().getString(R.string.baner_url_top_ringtones));
					Intent sendIntent2 = new Intent(Intent.ACTION_VIEW, appLink);
					startActivity(sendIntent2);

					FlurryAgent.logEvent("top_ringtones_baner_click");
				}
			});


			banerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri appLink=Uri.parse(getResources().getString(R.string.baner_url_top_ringtones));
					Intent sendIntent2 = new Intent(Intent.ACTION_VIEW, appLink);
					startActivity(sendIntent2);

					FlurryAgent.logEvent("top_ringtones_baner_click");
				}
			});

		}
		else{
			banerIcon.setImageResource(R.drawable.app_icon_gravityringtones);
			banerText.setText(getResources().getString(R.string.baner_text_gravity));
			bannerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri appLink=Uri.parse(getResources().getString(R.string.baner_url_gravity));
					Intent sendIntent2 = new Intent(Intent.ACTION_VIEW, appLink);
					startActivity(sendIntent2);

					FlurryAgent.logEvent("gravity_baner_click");
				}
			});


			banerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri appLink=Uri.parse(getResources().getString(R.string.baner_url_gravity));
					Intent sendIntent2 = new Intent(Intent.ACTION_VIEW, appLink);
					startActivity(sendIntent2);

					FlurryAgent.logEvent("gravity_baner_click");
				}
			});

		}

		animateBanerIcon();
		// Flip after the views are set, so the next run shows the other variant.
		gravityBaner = !gravityBaner; //set other state for next execution

		handler2 = new Handler();
		Runnable changeBaner = new Runnable() {
			@Override
			public void run() {
				changeBaner();
			}
		};
		// Reposts itself. onDestroy removes the callbacks on handler2 to end the cycle.
		handler2.postDelayed(changeBaner, 20000);
	}

	private void animateBanerIcon() {

		Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shakeanimation);

		banerIcon.startAnimation(shakeAnim);

	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// handler2 is non-null here because setBaner already ran in onCreate. The static player is
		// stopped but not released or cleared.
		handler2.removeCallbacksAndMessages(null);
		player.stop();
	}

	protected void onResume() {
		// ad_cfam is pointed at this activity and re-initialised on every resume, so its ads use
		// the current foreground instance.
		ad_cfam.nextIntAd = "chartboost";

		ad_cfam.appActivity = this;
		ad_cfam.Init_ADS(getApplicationContext());
		ad_cfam.Init_Banners();

		super.onResume();

		// Runs on each resume so the helper picks up a write-settings change the user made while
		// away from this screen.
		userWriteSettingsHelper.setWriteSettingsCurrentState();
	}

	/**
	 * Decodes assets/images/<path>.png and sets it as the view background. If the asset cannot be
	 * opened, bmp stays null and an empty drawable is set, so the cell shows no image instead of
	 * crashing.
	 */
	public void loadImageInView(ImageView imageView, String path) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDither = false; // Disable Dithering mode
			opts.inPurgeable = true; // Tell to gc that whether it needs free
										// memory, the Bitmap can be cleared
			opts.inInputShareable = true; // Which kind of reference will be
											// used to recover the Bitmap data
											// after being clear, when it will
											// be used in the future
			opts.inTempStorage = new byte[32 * 1024]; // Allocate some temporal
														// memory for decoding

			Bitmap bmp = null;
			try {
				InputStream d = getAssets().open("images/" + path + ".png");
				bmp = BitmapFactory.decodeStream(d, null, opts);
				d.close();
			} catch (IOException e) {
			}
			final BitmapDrawable bmpDrawable = new BitmapDrawable(bmp);
			imageView.setBackgroundDrawable(bmpDrawable);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same decoding as loadImageInView; the grid adapter calls this one for sound images and the
	 * play overlay.
	 */
	public void loadImageInView_PNG(ImageView imageView, String path) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDither = false; // Disable Dithering mode
			opts.inPurgeable = true; // Tell to gc that whether it needs free
										// memory, the Bitmap can be cleared
			opts.inInputShareable = true; // Which kind of reference will be
											// used to recover the Bitmap data
											// after being clear, when it will
											// be used in the future
			opts.inTempStorage = new byte[32 * 1024]; // Allocate some temporal
														// memory for decoding

			Bitmap bmp = null;
			try {
				InputStream d = getAssets().open("images/" + path + ".png");
				bmp = BitmapFactory.decodeStream(d, null, opts);
				d.close();
			} catch (IOException e) {
			}

			final BitmapDrawable bmpDrawable = new BitmapDrawable(bmp);
			imageView.setBackgroundDrawable(bmpDrawable);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int noneAnimation() {
		// Looks up an anim resource named "none" by name; getIdentifier returns 0 when there is no
		// such resource.
		return getResources().getIdentifier("none", "anim", getPackageName());
	}

	/**
	 * Turns a grid position into a sound index. In the favorites view, position 1 with
	 * int_favoriteList starting [3, 7] gives sound 7; otherwise the position is the index. The
	 * listeners call this in their constructors, so the mapping is fixed for the view state in
	 * which the cell was built.
	 */
	private int setFavPosition(int position) {
		g_position = position;
		return favoriteActive ? int_favoriteList[position] : position;
	}

	/**
	 * Plays or stops the sound of one cell. The sound index is resolved once, when the cell is
	 * built.
	 */
	public class MyOnClickListener implements OnClickListener {

		private final int position;

		public MyOnClickListener(int position) {
			this.position = setFavPosition(position);
		}

		public void onClick(View v) {
			playerPLAY(position);
		}
	}

	/**
	 * Counts calls in file "b1" and shows an interstitial only when the stored count is above 10.
	 * Starting from a missing file, calls read 0, 1, …, 11, so the 12th call shows the ad and
	 * resets the count to 0.
	 */
	private void sh_ads() {
		if (read("b1").equals("")) {
			write("0", "b1");
		}
		int b1 = Integer.valueOf(read("b1"));
		Log.e("!b1", "" + b1);
		write("" + (b1 + 1), "b1");

		if (b1 > 10) {
			write("0", "b1");

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					// The delayed attempt tries the interstitial helper first; ad_cfam's admob
					// interstitial is used only if the helper shows nothing and ad_cfam reports
					// one ready.
					if(!interstitialHelper.CallInterstitial(Act_main.this,"not used")) {
						ad_cfam.check_any_interstitial();
						if (ad_cfam.interstitial_ready)
							ad_cfam.show_next_Int("admob");
					}
				}
			}, 50);
		}
	}

	/**
	 * Same counter scheme in file "b2", but any stored value above 0 triggers. Calls therefore
	 * alternate: the first reads 0 and stores 1, and the second reads 1, resets to 0 and shows.
	 */
	private void sh_ads_menu_buttons() {
		if (read("b2").equals("")) {
			write("0", "b2");
		}
		int b2 = Integer.valueOf(read("b2"));
		Log.e("!b2", "" + b2);
		write("" + (b2 + 1), "b2");

		if (b2 > 0) {
			write("0", "b2");
			ad_cfam.show_next_Int("chartboost");

			if(!interstitialHelper.CallInterstitial(this,"not used")) {
				ad_cfam.check_any_interstitial();
				if (ad_cfam.interstitial_ready) {
					ad_cfam.show_next_Int("admob");
				}
			}
		}
	}

	/**
	 * Decides between three cases. A tap on another sound while one plays switches to it. A tap on
	 * the playing sound stops it and clears the highlight. A tap while nothing plays starts the
	 * sound. pos equal to num_sound, one past the last sound, is ignored.
	 */
	public void playerPLAY(int pos) {

		if (pos != num_sound) {
			if (player == null) {
				// MediaPlayer.create returns an already prepared player, so start can be called
				// straight away.
				player = MediaPlayer.create(getBaseContext(), RetSoundsURI(pos));
			}
			
			if (player.isPlaying()) {
				if (player != null) {
					// Paused before release so playback ends before the player is torn down.
					player.pause();
					if (current_grid_compare != pos) {
						player.release();
						player = MediaPlayer.create(getBaseContext(),
								RetSoundsURI(pos));
						current_grid_compare = pos;
						gridAddapter.notifyDataSetChanged();
						player.start();

						// A new completion listener is needed for each new player; when the sound
						// ends it clears the highlight.
						player.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								current_grid_compare = -5;
								gridAddapter.notifyDataSetChanged();
							}

						});

					} else {
						player.release();
						current_grid_compare = -5;
						gridAddapter.notifyDataSetChanged();
						// After a stop, an idle player for sound index 1 is kept so later
						// isPlaying calls always have a player.
						player = MediaPlayer.create(getBaseContext(),
								RetSoundsURI(1));
					}
				}
			} else {

				if (player != null) {
					
					try {

						// The old idle player is released before a new one is created, so only one
						// native player exists at a time.
						player.release();
						player = MediaPlayer
								.create(getBaseContext(), RetSoundsURI(pos));
						player.start();
					} catch (IllegalStateException ise) {
						ise.printStackTrace();
					}
					
					// The highlight index is set even if start threw, so the cell shows as playing
					// from this point.
					current_grid_compare = pos;
					gridAddapter.notifyDataSetChanged();
					player.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							current_grid_compare = -5;
							gridAddapter.notifyDataSetChanged();

						}
					});
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Re-syncs the slider with volume changes made through hardware keys or other apps while
		// the window was unfocused.
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volControl.setProgress(currentVolume);
		super.onWindowFocusChanged(hasFocus);
	}

	public void Info(View view) {
		mBeep(1);
		startActivity(new Intent(getApplicationContext(), Info.class));
	}

	public void share(String txt, String txt2) {

		// mBeep(3) only writes a log line; no sound plays.
		mBeep(3);

		Intent sendIntent2 = new Intent();
		sendIntent2.setAction(Intent.ACTION_SEND);

		sendIntent2.setType("text/plain");

		sendIntent2.putExtra(Intent.EXTRA_SUBJECT, txt);
		sendIntent2.putExtra(Intent.EXTRA_TEXT, txt2);

		startActivity(Intent.createChooser(sendIntent2, getApplicationContext()
				.getResources().getString(R.string.share_text)));

	}

	public void share_app(View view) {

		mBeep(1);

		anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_button);
		view.startAnimation(anim2);

		// The subject is the app name and the text is a store details link built from the app_id
		// resource.
		String extr_st = App_name + " android app";
		String extr_st_2 = "https://play.google.com/store/apps/details?id="+ idApp;

		Intent sendIntent2 = new Intent();
		sendIntent2.setAction(Intent.ACTION_SEND);

		sendIntent2.setType("text/plain");

		sendIntent2.putExtra(Intent.EXTRA_SUBJECT, extr_st);
		sendIntent2.putExtra(Intent.EXTRA_TEXT, extr_st_2);

		startActivity(Intent.createChooser(sendIntent2, getApplicationContext()
				.getResources().getString(R.string.share_text)));

	}

	public void rate_app(View view) {

		mBeep(1);

		anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_button);
		view.startAnimation(anim2);

		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+ idApp));
		startActivity(rateIntent);

	}

	public void moreApps(View view) {

		mBeep(1);

		anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_button);
		view.startAnimation(anim2);

		// Same fallback as the exit dialog: market scheme first, web publisher search if no app
		// handles it.
		try {
			Intent rateIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://developer?id=" + authorId));
			startActivity(rateIntent);
		} catch (Exception anfe) {
			Intent rateIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/search?q=pub:"
							+ authorId));
			startActivity(rateIntent);
		}
	}

	/**
	 * Reads the whole private file as one string. A missing file yields "", with the exception
	 * only logged; callers take it as "0" before parsing.
	 */
	public String read(String fileName) {
		String stringa = "";

		try {

			FileInputStream fs = openFileInput(fileName);
			// available() sizes the buffer to the file's remaining bytes, so the first read fills
			// the whole small file.
			byte[] bytes = new byte[fs.available()];

			while (fs.read(bytes) != -1) {

			}
			fs.close();

			stringa += new String(bytes);

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

		return stringa;

	}

	public void write(String stringa, String fileName) {
		try {
			// MODE_PRIVATE replaces the file's contents, so each file holds only the latest value.
			FileOutputStream fs = openFileOutput(fileName, Context.MODE_PRIVATE);
			fs.write(stringa.getBytes());
			fs.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
	}

	public boolean isOnline() {
		// Returns true when any network of type WIFI or MOBILE is both connected and available;
		// other types are ignored.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;
		if (cm != null) {
			for (NetworkInfo ni : cm.getAllNetworkInfo()) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected() && ni.isAvailable())
						connected = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected() && ni.isAvailable())
						connected = true;
			}

		}
		return connected;
	}

	private int RetSoundsURI(int pos) {
		// Maps a zero-based index to raw resource sound(index+1), so 0 gives sound1. getIdentifier
		// returns 0 when no such resource exists.
		return getResources().getIdentifier("sound" + Integer.toString(pos + 1),
				"raw", getPackageName());
	}

	/**
	 * Copies sound pos to <external>/RingtonesTonos/Edit/<app_id>/<name>.mp3 and registers it in
	 * MediaStore, storing the new row's URI in newUri. Any exception is swallowed. The path is
	 * returned if the output file could be opened, and null if opening it failed.
	 */
	public String saveRingtone(int pos) {

		File sdCard = Environment.getExternalStorageDirectory();
		File savDir1 = new File(sdCard.getAbsolutePath() + "/RingtonesTonos/Edit");
		savDir1.mkdirs();
		File savDir = new File(sdCard.getAbsolutePath() + "/RingtonesTonos/Edit/" + idApp);
		savDir.mkdirs();

		String pathOfMyFile = null;
		try {
			// The file name is the display name from the names array, so two sounds with the same
			// name would share one file.
			File file = new File(savDir, SoundNames[pos] + ".mp3");
			OutputStream myOutput = new FileOutputStream(file);
			pathOfMyFile = file.getAbsolutePath();
			// -------------------------------------------------- COPY

			InputStream ins = getResources().openRawResource(RetSoundsURI(pos));
			copyFile(ins, myOutput);

			ins.close();

			myOutput.flush();
			myOutput.close();

			ContentValues values = new ContentValues();

			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, SoundNames[pos]);

			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.ARTIST, idApp);
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, true);
			values.put(MediaStore.Audio.Media.ALBUM, "Author Name");

			Uri base = MediaStore.Audio.Media.getContentUriForPath(file
					.getAbsolutePath());
			// Deletes any older MediaStore row with the same DATA path before inserting, so
			// repeated saves leave one row per file.
			getContentResolver().delete(
					base,
					MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath()
							+ "\"", null);
			newUri = getContentResolver().insert(base, values);

		} catch (Exception e) {

		}
		Log.e("save ring", "" + pathOfMyFile);

		return pathOfMyFile;

	}

	/**
	 * Copies in 1 MiB chunks until read returns -1. Neither stream is closed here; each caller
	 * closes them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1048576];
		while (true) {
			int cnt = in.read(buffer);
			if (cnt == -1)
				break;
			out.write(buffer, 0, cnt);
		}
	}

	/**
	 * Opens the per-sound options menu. It bumps the "FileRead" counter (a missing file counts as
	 * 0), stops current playback, then offers edit, ringtone, contact ringtone, notification,
	 * alarm and cancel in that order.
	 */
	public class MoreOptionsClickListener implements OnClickListener {

		private final int position2;

		public MoreOptionsClickListener(int position) {
			position2 = setFavPosition(position);
		}

		public void onClick(final View v) {
			mBeep(1);
			anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
			v.startAnimation(anim2);

			if (position2 != num_sound) {
				String a = read("FileRead");
				if (a.equals("")) a = "0";
				a = Integer.toString((Integer.valueOf(a) + 1));
				write(a, "FileRead");

				if (player.isPlaying()) {
					// Passing the playing index itself takes playerPLAY's same-sound branch, which
					// stops playback before the menu opens.
					playerPLAY(current_grid_compare);
				}

				// Kept so the tone setters can animate the tapped button after the dialog choice.
				v_static = v;

				final CharSequence[] items = {
						getApplicationContext().getResources().getString(R.string.edit_sound),
						getApplicationContext().getResources().getString(R.string.set_ringtone),
						getApplicationContext().getResources().getString(R.string.set_contact_ringtone),
						getApplicationContext().getResources().getString(R.string.set_notification),
						getApplicationContext().getResources().getString(R.string.set_alarm),
						getApplicationContext().getResources().getString(R.string.cancel)

				};

				AlertDialog.Builder builder = new AlertDialog.Builder(Act_main.this);
				builder.setTitle(getApplicationContext().getResources().getString(R.string.opciones));
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						Log.e("ww", "" + item);

						// Name and resID are fields the tone setters and onActivityResult read, so
						// they must be set before any case runs. The contact case depends on them
						// still holding this sound when the picker returns.
						app_id = getResources().getString(R.string.app_id);

						Name = SoundNames[position2];
						resID = RetSoundsURI(position2);

						switch (item) {
							case 0:
								// Edit
								whatWasClickedLast = "OnEditToneClickListener";
								Log.e("!!","1");
								// Write-settings access is checked first, then runtime permission
								// 2000. Each failed check starts its own request and stops the
								// action.
								if(!userWriteSettingsHelper.doesAppHasWritePermissions()){
									Log.e("!!","2");
									userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
									return;
								}
								Log.e("!!","3");
								if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
									Log.e("!!","4");
									userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
									return;
								}
								Log.e("!!","1");
								try {
									String filepath = saveRingtone(position2);
									Log.e("testEditor1234", "onClick: "+filepath);
									Intent settings = new Intent(Act_main.this, RingdroidEditActivity.class);
									settings.setAction(Intent.ACTION_EDIT);
									// The editor receives the saved file's path as its data URI
									// and reports back under REQUEST_CODE_EDIT.
									settings.setData(Uri.parse(filepath));
									settings.putExtra("was_get_content_intent", mWasGetContentIntent);
									startActivityForResult(settings, REQUEST_CODE_EDIT);
								}
								catch (Exception e3){
									e3.printStackTrace();
								}

								break;
							case 1:
								// SET RINGTONE
								whatWasClickedLast = "setRingtone";
								if(!userWriteSettingsHelper.doesAppHasWritePermissions()){
									userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
									return;
								}
								if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
									userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
									return;
								}
								setRingtone(v_static);

								break;
							case 2:
								// SET CONTACT RINGTONE
								whatWasClickedLast = "setContactRingtone";
								// The contact case checks permission 2001 and then 2000, but not
								// write-settings, since it changes a contact rather than a system
								// default.
								if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2001)){
									userPermisionsHelper.RequestUserPermission(2001, whatWasClickedLast);
									return;
								}
								if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
									userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
									return;
								}
								setContactRingtone(v_static);

								break;
							case 3:
								// SET NOTIFICATION
								whatWasClickedLast = "setNotificationTone";
								if(!userWriteSettingsHelper.doesAppHasWritePermissions()){
									userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
									return;
								}
								if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
									userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
									return;
								}
								setNotificationTone(v_static);

								break;
							case 4:
								// SET ALARM
								whatWasClickedLast = "setAlarmTone";
								if(!userWriteSettingsHelper.doesAppHasWritePermissions()){
									userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
									return;
								}
								if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
									userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
									return;
								}
								setAlarmTone(v_static);

								break;
							case 5:
								// CANCEL
								dialog.dismiss();
								break;
						}
					}
				});

				final AlertDialog alert = builder.create();
				alert.show();


			}

		}//onClick
	}

	/**
	 * Copies the chosen sound to RingtonesTonos/Ringtone/<Name>.mp3 and makes it the default
	 * ringtone. Below API 29 the file is registered by path with metadata read from the copy. From
	 * API 29 a new MediaStore row is created and the bytes are streamed into it. Each failure
	 * returns without a message; the toast and interstitial run only after the ringtone was set.
	 */
	public void setRingtone(View v) {
		Log.e("ringtoneTest123", "setRingtone: ");
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		v.startAnimation(anim2);

		mBeep(1);

		String getExternalStorageDirectory = Environment
				.getExternalStorageDirectory().getAbsolutePath();
		File createFolder = new File(getExternalStorageDirectory
				+ "/RingtonesTonos/Ringtone");
		createFolder.mkdirs();
		try {
			File f = new File(createFolder, Name + ".mp3");
			OutputStream myOutput = new FileOutputStream(f);
			// ------------------------------- COPY

			InputStream ins = getResources().openRawResource(resID);
			copyFile(ins, myOutput);

			ins.close();
			myOutput.flush();
			myOutput.close();

			if (android.os.Build.VERSION.SDK_INT < 29) {
				// legacy path: register the file by its path in MediaStore
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				// Duration and artist are read from the copied file so the MediaStore row carries
				// the real values.
				mmr.setDataSource(f.getAbsolutePath());

				String outfilename = f.getName();
				String duration = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				String artist = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
				mmr.release();

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, outfilename);
				values.put(MediaStore.MediaColumns.SIZE, f.length());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.ARTIST, artist);
				values.put(MediaStore.Audio.Media.DURATION, duration);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, true);

				Uri base = MediaStore.Audio.Media.getContentUriForPath(f
						.getAbsolutePath());
				// Deletes the earlier row for this path so repeated settings do not pile up
				// duplicate rows.
				getContentResolver().delete(
						base,
						MediaStore.MediaColumns.DATA + "=\"" + f.getAbsolutePath()
								+ "\"", null);
				Uri newUri = getContentResolver().insert(base, values);

				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}
			else{
				// scoped storage: create a MediaStore entry and copy the file into it

				ContentValues newSoundDetails = new ContentValues();
				newSoundDetails.put(MediaStore.MediaColumns.TITLE, f.getName());
				newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");

				newSoundDetails.put(MediaStore.Audio.Media.IS_RINGTONE,true);

				if (android.os.Build.VERSION.SDK_INT < 29) {
					return;
				}

				// A new row is inserted for each call under scoped storage; the file's bytes then
				// fill it through the returned URI.
				Uri uri = getContentResolver()
						.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newSoundDetails);
				try (OutputStream os = getContentResolver().openOutputStream(uri)) {
					byte[] bytes;
					// The whole file is read into one buffer sized by f.length(), so the sound
					// must fit in an int-sized array.
					bytes = new byte[(int) f.length()];
					BufferedInputStream buf;
					try {
						buf = new BufferedInputStream(new FileInputStream(f));
						buf.read(bytes, 0, bytes.length);
						buf.close();
						os.write(bytes);
						os.close();
						os.flush();
					}
					catch(IOException err){
						Log.e("setingsEror123", "setRingtone: error: "+err );
						return;
					}
				}
				catch (Exception t) {
					Log.e("setingsEror123", "setRingtone: ignored: "+t );
					return;
				}

				// Setting the default can throw when write-settings access is missing; that case
				// returns quietly.
				try{	RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, uri);
				}
				catch (Exception e5) {
					return;
				}

			}

			try{
				Toast.makeText(getApplicationContext(),
						Name+' '+getApplicationContext().getResources()
						.getString(R.string.set_ringtone),
						Toast.LENGTH_SHORT).show();
                // Called only after the tone was set, and gated by AdManager's timer inside
                // showInterstitialWithTimeout.
                showInterstitialWithTimeout();
            }
			catch (Exception ex){
			}


		} catch (Exception ex) {
		}
	}

	private void addFlurryEvent(String reportRingtones, String toneName) {
		// Logs one "report_ringtones" event whose single parameter maps the given key to the tone
		// name.
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put(reportRingtones, toneName);
		FlurryAgent.logEvent("report_ringtones", articleParams);
	}

	/**
	 * Same flow as setRingtone, but writes to RingtonesTonos/Alarm, flags the scoped row IS_ALARM,
	 * sets TYPE_ALARM and uses a long toast.
	 */
	public void setAlarmTone(View v) {

		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		v.startAnimation(anim2);

		mBeep(1);

		String getExternalStorageDirectory = Environment
				.getExternalStorageDirectory().getAbsolutePath();
		File createFolder = new File(getExternalStorageDirectory
				+ "/RingtonesTonos/Alarm");
		createFolder.mkdirs();
		try {
			File f = new File(createFolder, Name + ".mp3");
			OutputStream myOutput = new FileOutputStream(f);
			// ------------------------------- COPY

			InputStream ins = getResources().openRawResource(resID);
			copyFile(ins, myOutput);

			ins.close();
			myOutput.flush();
			myOutput.close();

			if (android.os.Build.VERSION.SDK_INT < 29) {
				// legacy path: register the file by its path in MediaStore
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(f.getAbsolutePath());

				String outfilename = f.getName();
				String duration = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				String artist = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
				mmr.release();

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, outfilename);
				values.put(MediaStore.MediaColumns.SIZE, f.length());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.ARTIST, artist);
				values.put(MediaStore.Audio.Media.DURATION, duration);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, true);

				Uri base = MediaStore.Audio.Media.getContentUriForPath(f
						.getAbsolutePath());
				getContentResolver().delete(
						base,
						MediaStore.MediaColumns.DATA + "=\"" + f.getAbsolutePath()
								+ "\"", null);
				Uri newUri = getContentResolver().insert(base, values);

				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_ALARM, newUri);
			}
			else{
				// scoped storage: create a MediaStore entry and copy the file into it

				ContentValues newSoundDetails = new ContentValues();
				newSoundDetails.put(MediaStore.MediaColumns.TITLE, f.getName());
				newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");

				newSoundDetails.put(MediaStore.Audio.Media.IS_ALARM,true);

				if (android.os.Build.VERSION.SDK_INT < 29) {
					return;
				}

				Uri uri = getContentResolver()
						.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newSoundDetails);
				try (OutputStream os = getContentResolver().openOutputStream(uri)) {
					byte[] bytes;
					bytes = new byte[(int) f.length()];
					BufferedInputStream buf;
					try {
						buf = new BufferedInputStream(new FileInputStream(f));
						buf.read(bytes, 0, bytes.length);
						buf.close();
						os.write(bytes);
						os.close();
						os.flush();
					}
					catch(IOException err){
						Log.e("setingsEror123", "setRingtone: error: "+err );
						return;
					}
				}
				catch (Exception t) {
					Log.e("setingsEror123", "setRingtone: ignored: "+t );
					return;
				}

				try{	RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_ALARM, uri);
				}
				catch (Exception e5) {
					return;
				}

			}

			try{
				Toast.makeText(getApplicationContext(),
						Name+' '+getApplicationContext().getResources()
								.getString(R.string.set_alarm),
						Toast.LENGTH_LONG).show();
                showInterstitialWithTimeout();
            }
			catch (Exception ex){
			}


		} catch (Exception ex) {
		}
	}

	/**
	 * Same flow as setRingtone, but writes to RingtonesTonos/Notification, flags the scoped row
	 * IS_NOTIFICATION and sets TYPE_NOTIFICATION.
	 */
	public void setNotificationTone(View v) {

		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		v.startAnimation(anim2);

		mBeep(1);

		String getExternalStorageDirectory = Environment
				.getExternalStorageDirectory().getAbsolutePath();
		File createFolder = new File(getExternalStorageDirectory
				+ "/RingtonesTonos/Notification");
		createFolder.mkdirs();
		try {
			File f = new File(createFolder, Name + ".mp3");
			OutputStream myOutput = new FileOutputStream(f);
			// ------------------------------- COPY

			InputStream ins = getResources().openRawResource(resID);
			copyFile(ins, myOutput);

			ins.close();
			myOutput.flush();
			myOutput.close();

			if (android.os.Build.VERSION.SDK_INT < 29) {
				// legacy path: register the file by its path in MediaStore
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(f.getAbsolutePath());

				String outfilename = f.getName();
				String duration = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				String artist = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
				mmr.release();

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, outfilename);
				values.put(MediaStore.MediaColumns.SIZE, f.length());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.ARTIST, artist);
				values.put(MediaStore.Audio.Media.DURATION, duration);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, true);

				Uri base = MediaStore.Audio.Media.getContentUriForPath(f
						.getAbsolutePath());
				getContentResolver().delete(
						base,
						MediaStore.MediaColumns.DATA + "=\"" + f.getAbsolutePath()
								+ "\"", null);
				Uri newUri = getContentResolver().insert(base, values);

				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			}
			else{
				// scoped storage: create a MediaStore entry and copy the file into it

				ContentValues newSoundDetails = new ContentValues();
				newSoundDetails.put(MediaStore.MediaColumns.TITLE, f.getName());
				newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");

				newSoundDetails.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);

				if (android.os.Build.VERSION.SDK_INT < 29) {
					return;
				}

				Uri uri = getContentResolver()
						.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newSoundDetails);
				try (OutputStream os = getContentResolver().openOutputStream(uri)) {
					byte[] bytes;
					bytes = new byte[(int) f.length()];
					BufferedInputStream buf;
					try {
						buf = new BufferedInputStream(new FileInputStream(f));
						buf.read(bytes, 0, bytes.length);
						buf.close();
						os.write(bytes);
						os.close();
						os.flush();
					}
					catch(IOException err){
						Log.e("setingsEror123", "setRingtone: error: "+err );
						return;
					}
				}
				catch (Exception t) {
					Log.e("setingsEror123", "setRingtone: ignored: "+t );
					return;
				}

				try{	RingtoneManager.setActualDefaultRingtoneUri(Act_main.this,
						RingtoneManager.TYPE_NOTIFICATION, uri);
				}
				catch (Exception e5) {
					return;
				}
			}

			try{
				Toast.makeText(getApplicationContext(),
						Name+' '+getApplicationContext().getResources()
								.getString(R.string.set_notification),
						Toast.LENGTH_LONG).show();
                showInterstitialWithTimeout();
            }
			catch (Exception ex){
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Only opens the contact picker. The file copy and the contact update happen in
	 * onActivityResult under RINGTONE_CONTACT, using Name and resID set from the menu.
	 */
	public void setContactRingtone(View v) {
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_button);
		v.startAnimation(anim2);

		mBeep(1);

		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, RINGTONE_CONTACT);
	}

	/**
	 * Handles only the contact picker. On RESULT_OK it copies the sound, registers it in
	 * MediaStore to get newUri, looks up the picked contact and writes newUri as that contact's
	 * custom ringtone. A cancelled pick or any exception ends quietly.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent results) {

		super.onActivityResult(requestCode, resultCode, results);
		if (requestCode == RINGTONE_CONTACT) {

			if (resultCode == Activity.RESULT_OK) {

                Uri uri = results.getData();
                // The picked URI's last segment is the contact id, which is written into the
                // update values below.
                String lastPathSegment = uri.getLastPathSegment();
                Uri newUri;

                String getExternalStorageDirectory = Environment
						.getExternalStorageDirectory().getAbsolutePath();
				File createFolder = new File(getExternalStorageDirectory
						+ "/RingtonesTonos/ContactRingtone");
				createFolder.mkdirs();
				try {
					File f = new File(createFolder, Name + ".mp3");
					OutputStream myOutput = new FileOutputStream(f);
					// ------------------------------- COPY

                    InputStream ins = getResources()
							.openRawResource(resID);
					copyFile(ins, myOutput);

					ins.close();
					myOutput.flush();
					myOutput.close();

					Log.e("contactTest123", "onActivityResult: 12: "+ f.getAbsolutePath());
					if (android.os.Build.VERSION.SDK_INT < 29) {
						// legacy path: register the file by its path in MediaStore
						MediaMetadataRetriever mmr = new MediaMetadataRetriever();
						mmr.setDataSource(f.getAbsolutePath());

						String outfilename = f.getName();
						String duration = mmr
								.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
						String artist = mmr
								.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
						mmr.release();

						ContentValues values = new ContentValues();
						values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
						values.put(MediaStore.MediaColumns.TITLE, outfilename);
						values.put(MediaStore.MediaColumns.SIZE, f.length());
						values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
						values.put(MediaStore.Audio.Media.ARTIST, artist);
						values.put(MediaStore.Audio.Media.DURATION, duration);
						values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
						values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
						values.put(MediaStore.Audio.Media.IS_ALARM, true);
						values.put(MediaStore.Audio.Media.IS_MUSIC, true);

						Uri base = MediaStore.Audio.Media.getContentUriForPath(f
								.getAbsolutePath());
						getContentResolver()
								.delete(base,
										MediaStore.MediaColumns.DATA + "=\""
												+ f.getAbsolutePath() + "\"", null);
						// Below API 29 newUri comes from this path-based insert; from API 29 it
						// comes from the scoped insert, so both paths reach the contact step with
						// a URI.
						newUri = getContentResolver().insert(base, values);
					}
					else{
						// scoped storage: create a MediaStore entry and copy the file into it

						ContentValues newSoundDetails = new ContentValues();
						newSoundDetails.put(MediaStore.MediaColumns.TITLE, f.getName());
						newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");

						newSoundDetails.put(MediaStore.Audio.Media.IS_RINGTONE,true);
						newSoundDetails.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
						newSoundDetails.put(MediaStore.Audio.Media.IS_ALARM,true);
						newSoundDetails.put(MediaStore.Audio.Media.IS_MUSIC,true);

						if (android.os.Build.VERSION.SDK_INT < 29) {
							Uri oldUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
							getContentResolver().delete(oldUri,
									MediaStore.MediaColumns.DATA + "=\"" + f.getAbsolutePath()
											+ "\"", null);
						}

						newUri = getContentResolver()
								.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newSoundDetails);

						try (OutputStream os = getContentResolver().openOutputStream(newUri)) {
							byte[] bytes;
							bytes = new byte[(int) f.length()];
							BufferedInputStream buf;
							try {
								buf = new BufferedInputStream(new FileInputStream(f));
								buf.read(bytes, 0, bytes.length);
								buf.close();
								os.write(bytes);
								os.close();
								os.flush();
							}
							catch(IOException err){
								Log.e("setingsEror123", "setRingtone: error: "+err );
								return;
							}
						}
						catch (Exception t) {
							Log.e("setingsEror123", "setRingtone: ignored: "+t );
							return;
						}

					}

					try {
						if (newUri != null) {
							// managedQuery ties the cursor to the activity lifecycle, so it is not
							// closed here.
							Cursor cursor = this.managedQuery(uri,
									new String[] {
											ContactsContract.CommonDataKinds.Phone._ID,
											ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
											ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER },
									null, null, null);

							if (cursor.moveToFirst()) {
                                String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
								// The update targets the contact by the _ID read from the cursor;
								// CUSTOM_RINGTONE takes the MediaStore URI as a string.
								Uri uri2 = Uri.withAppendedPath(
										ContactsContract.Contacts.CONTENT_URI,
										contactId);
								ContentValues values = new ContentValues();
								values.put(ContactsContract.Data.RAW_CONTACT_ID,
										lastPathSegment);

								values.put(
										ContactsContract.Contacts.CUSTOM_RINGTONE,
										newUri.toString());
								getContentResolver().update(uri2, values, null, null);

								Toast.makeText(Act_main.this,
										"Set contact ringtone",
										Toast.LENGTH_SHORT).show();
                                showInterstitialWithTimeout();
                            }
						}
					} catch (Exception e) {
					}

				} catch (Exception ex) {
				}

			}
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------
	private void showInterstitial()
	{

		// Draws 0–99 and shows the cross promotion when the draw is below percentageEnjoy and
		// session showings remain. With percentageEnjoy 30, draws 0–29 (30 %) show it, and each
		// showing uses up one of the session allowance.
		Random r = new Random();
		int i1 = r.nextInt(100);
		percentageEnjoy = gSheetUtil.getPercentageEngoy();
		oncePerSession = gSheetUtil.getOncePerSessionValue();

		if( percentageEnjoy > 0 && i1 < percentageEnjoy && oncePerSession > 0)
		{
			/* show crossPromo */
			crossInterstitial.setVisibility(View.VISIBLE);

			FlurryAgent.logEvent("cross_interstitial_show");

			gSheetUtil.decrementOncePerSession();
		}
		else
		{
			// Fallback order: helper interstitial, then ad_cfam's admob interstitial if ready,
			// then IronSource. When IronSource is not ready it only starts loading, so nothing
			// shows this time.
			boolean showed = interstitialHelper.CallInterstitial(this,"not used");

			if(!showed) {
				Log.e("!!!", "obican int");
				ad_cfam.check_any_interstitial();
				if (ad_cfam.interstitial_ready) {
					ad_cfam.show_next_Int("admob");
				} else {

					if (IronSource.isInterstitialReady()) {
						IronSource.showInterstitial();
					} else {
						IronSource.loadInterstitial();
					}
				}
			}
		}
	}

	private void showInterstitialWithTimeout()
    {
		// Same decision as showInterstitial, but nothing happens unless AdManager.adsTimer()
		// allows an ad now.
		if(AdManager.adsTimer()){

			percentageEnjoy = gSheetUtil.getPercentageEngoy();
			oncePerSession = gSheetUtil.getOncePerSessionValue();

			Random r = new Random();
			int i1 = r.nextInt(100);

			if( percentageEnjoy > 0 && i1 < percentageEnjoy && oncePerSession > 0)
			{
				/* show crossPromo */
				crossInterstitial.setVisibility(View.VISIBLE);

				FlurryAgent.logEvent("cross_interstitial_show");

				gSheetUtil.decrementOncePerSession();
			}
			else
			{
				boolean showed = interstitialHelper.CallInterstitial(this,"not used");

				if(!showed) {
					Log.e("!!!", "obican int");
					ad_cfam.check_any_interstitial();
					if (ad_cfam.interstitial_ready) {
						ad_cfam.show_next_Int("admob");
					} else {

						if (IronSource.isInterstitialReady()) {
							IronSource.showInterstitial();
						} else {
							IronSource.loadInterstitial();
						}
					}
				}
			}
		}
    }

	/**
	 * Lets GridAdapter reach the native and house ad managers without holding them itself.
	 */
	public interface GridListeKlasaInterface {
		void GridListElementClicked();
		NativeAdsManager ReturnNativeAdsManager();
		HouseAdsManager ReturnHouseAdmanager();
	}

	// ---------- Native Ads ----------
	public class GridAdapter extends BaseAdapter {

		private Context mContext;
		GridListeKlasaInterface gridCustomAdapterInterface;

		/**
		 * Builds one grid cell per sound, or per favorite in the favorites view, plus up to three
		 * native ad cells placed at fixed grid positions.
		 */
		public GridAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			List<UnifiedNativeAd> nativeListAds = adManager.getNativeListAds();

			int adsLimit = 0;

			// The limit keeps every ad slot inside the grid. 1 to 3 sounds allow the slot at 1, 4
			// to 11 sounds add the slot at 4, and 12 or more add the slot at 13. For example, 20
			// sounds with 2 ads loaded give 22 cells.
			// In the favorites view the grid holds just the marked sounds.
			int soundsShown = favoriteActive ? favoriteTotal : SoundNames.length;
			if(soundsShown == 0){
				adsLimit = 0;
			} else if (soundsShown< 4){
				adsLimit = 1;
			}
			else if(soundsShown<12){
				adsLimit = 2;
			}
			else {
				adsLimit = 3;
			}

			int nativeAdsSize = 0;

			if (nativeListAds != null) {
				if (nativeListAds.size() < adsLimit) {
					nativeAdsSize = nativeListAds.size();
				} else {
					nativeAdsSize = adsLimit;
				}
			}

			return soundsShown + nativeAdsSize;
		}

		public void setRingtoneCustomAdapterInterface(GridListeKlasaInterface gridCustomAdapterInterface) {
			this.gridCustomAdapterInterface = gridCustomAdapterInterface;
		}

		public void setAlkCustomAdapterInterface(GridListeKlasaInterface gridCustomAdapterInterface) {
			this.gridCustomAdapterInterface = gridCustomAdapterInterface;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
			adView.setVisibility(View.VISIBLE);

			((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

			if (nativeAd.getIcon() == null) {
				adView.getIconView().setVisibility(View.INVISIBLE);
			} else {
				((CircleImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
				adView.getIconView().setVisibility(View.VISIBLE);
			}
			adView.setNativeAd(nativeAd);
		}

		/**
		 * Inflates a new view on every call instead of reusing convertView, so each cell's
		 * listeners and animations are set up fresh.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			List<UnifiedNativeAd> nativeListAds = adManager.getNativeListAds();

			// index of the sound shown at this grid cell, skipping the ad cells before it
			int itemPosition = position;
			// Each loaded ad before this cell shifts the sound index down by one. With two ads
			// loaded, position 5 gives 5 − 2 = 3, while position 3 gives 3 − 1 = 2.
			if (nativeListAds != null && nativeListAds.size() > 0) {
				if (position > 1 && nativeListAds.size() > 0) {
					itemPosition = position - 1;
				}
				if (position > 4 && nativeListAds.size() > 1) {
					itemPosition = position - 2;
				}
				if (position > 13 && nativeListAds.size() > 2) {
					itemPosition = position - 3;
				}
			}

			View v;
			// Positions 1, 4 and 13 become ad cells only when at least 1, 2 or 3 native ads are
			// loaded; otherwise they hold sounds.
			if (nativeListAds != null && (position == 1 && nativeListAds.size() > 0 || position == 4 && nativeListAds.size() > 1 || position == 13 && nativeListAds.size() > 2)) {

				v = getLayoutInflater().inflate(R.layout.main_grid_ad_item, parent, false);
				LinearLayout linad = (LinearLayout) v.findViewById(R.id.ad);

				UnifiedNativeAdView adView = (UnifiedNativeAdView) v.findViewById(R.id.ad_view);
				if (adView != null) {
					adView.setIconView(adView.findViewById(R.id.ad_icon));
					adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
					adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
					adView.setBodyView(adView.findViewById(R.id.ad_body));
					adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action_view));
					linad.setVisibility(View.VISIBLE);
				}

				if (nativeListAds != null && nativeListAds.size() > 0) {
					// getAdIndex maps the ad cell positions 1, 4 and 13 to entries 0, 1 and 2 of
					// the loaded list.
					UnifiedNativeAd ad = nativeListAds.get(getAdIndex(position));
					adsPosition++;

					populateNativeAdView(ad, adView);
				}

				if (position == 13) {
					adsPosition = 0;
				}

			} else {

				v = getLayoutInflater().inflate(R.layout.main_grid_items1, parent, false);

				ImageView iv = (ImageView) v.findViewById(R.id.object);
				iv.setClickable(true);
				ImageView ib2 = (ImageView) v.findViewById(R.id.object2);
				TextView counter_txt = (TextView) v.findViewById(R.id.counter);
				LinearLayout buttons = (LinearLayout) v.findViewById(R.id.buttons);
				TextView grid_text = (TextView) v.findViewById(R.id.grid_title);
				ImageView grid_more = (ImageView) v.findViewById(R.id.grid_more);
				ImageView eq_anim = (ImageView) v.findViewById(R.id.eq_anim);
				RelativeLayout nativeAdWrapper = (RelativeLayout) v.findViewById(R.id.native_ad_wrapper);

				int favState;
				// In the favorites view itemPosition indexes int_favoriteList, which gives the
				// sound index for the name, image and star state.
				if (favoriteActive) {
					loadImageInView_PNG(iv, "image" + Integer.toString(int_favoriteList[itemPosition] + 1));
					grid_text.setText(SoundNames[int_favoriteList[itemPosition]]);
					favState = only_favoriteList[int_favoriteList[itemPosition]];
				} else {
					grid_text.setText(SoundNames[itemPosition]);
					loadImageInView_PNG(iv, "image" + Integer.toString(itemPosition + 1));
					favState = only_favoriteList[itemPosition];
				}
				// The star shows the mark and toggles it.
				counter_txt.setText(favState > -1 ? "\u2605" : "\u2606");
				// Both this listener and the play listeners resolve itemPosition through
				// setFavPosition themselves, so they receive the grid index, not the sound index.
				counter_txt.setOnClickListener(new OnClick_favorite_Listener(itemPosition));

				buttons.setOnClickListener(new MyOnClickListener(itemPosition));
				grid_text.setOnClickListener(new MyOnClickListener(itemPosition));
				grid_more.setOnClickListener(new MoreOptionsClickListener(itemPosition));

				// A marked sound's only_favoriteList slot holds its own index, so this compares
				// the playing index with the sound in this cell. setFavPosition here also updates
				// g_position.
				if (favoriteActive) {
					if (current_grid_compare > -1
							&& current_grid_compare == only_favoriteList[setFavPosition(itemPosition)]) {
						rotatetime = new AnimationSet(false);
						rotatetime.setInterpolator(new LinearInterpolator());
						anim1 = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.none);
						anim1.setInterpolator(new LinearInterpolator());
						try {
							if (player != null && player.isPlaying()) {
								// The mask animation lasts the track length plus 100 ms, so the
								// play overlay stays up for the whole sound before anim_mask2_fade
								// runs.
								anim1.setDuration(player
										.getDuration() + 100);
							}
						} catch (Exception ok) {
							ok.printStackTrace();
						}
						rotatetime.addAnimation(anim1);
						rotatetime
								.addAnimation(AnimationUtils
										.loadAnimation(
												getApplicationContext(),
												R.anim.anim_mask2_fade));
						ib2.startAnimation(rotatetime);

						loadImageInView_PNG(iv, "image" + Integer.toString(int_favoriteList[itemPosition] + 1));

						anim2 = AnimationUtils.loadAnimation(
								getApplicationContext(), noneAnimation());
						loadImageInView_PNG(ib2, "play_01");

						eq_anim.setBackgroundResource(R.drawable.eq_anim_drawable);
						equaliserAnimation = (AnimationDrawable) eq_anim
								.getBackground();
						equaliserAnimation.start();

					} else {

						loadImageInView_PNG(iv, "image" + Integer.toString(int_favoriteList[itemPosition] + 1));

						// Cells that are not playing drop any running overlay animation and clear
						// both overlay backgrounds, since the inflated layout may carry them.
						ib2.clearAnimation();
						ib2.setBackgroundResource(0);
						eq_anim.setBackgroundResource(0);

					}
				} else {

					if (itemPosition == current_grid_compare) {

						rotatetime = new AnimationSet(false);
						rotatetime.setInterpolator(new LinearInterpolator());

						anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.none);
						anim1.setInterpolator(new LinearInterpolator());
						try {
							if (player != null && player.isPlaying()) {
								anim1.setDuration(player.getDuration() + 100);
							}
						} catch (Exception ok) {
							ok.printStackTrace();
						}
						rotatetime.addAnimation(anim1);

						rotatetime.addAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_mask2_fade));

						ib2.startAnimation(rotatetime);
						loadImageInView_PNG(iv, "image" + Integer.toString(itemPosition + 1));

						anim2 = AnimationUtils.loadAnimation(getApplicationContext(), noneAnimation());
						loadImageInView_PNG(ib2, "play_01");

						eq_anim.setBackgroundResource(R.drawable.eq_anim_drawable);
						equaliserAnimation = (AnimationDrawable) eq_anim.getBackground();
						equaliserAnimation.start();

					} else {

						loadImageInView_PNG(iv, "image" + Integer.toString(itemPosition + 1));

						ib2.clearAnimation();
						ib2.setBackgroundResource(0);
						eq_anim.setBackgroundResource(0);
					}
				}

				// The image, the buttons area and the title all start or stop the same sound.
				iv.setOnClickListener(new MyOnClickListener(itemPosition));

				// These sound cells host an ad inside their own wrapper. The native ad is used
				// first, then a house ad for the same position; with neither, the wrapper is
				// hidden.
				if(itemPosition == 1 || itemPosition == 4 || itemPosition == 9) {
					// these items can host a native ad or, failing that, a house ad
					if (gridCustomAdapterInterface.ReturnNativeAdsManager().isNativeAdForPositionLoaded(itemPosition)) {
						InsertNativeInstallAdInView(itemPosition, nativeAdWrapper);

						nativeAdWrapper.setVisibility(View.VISIBLE);
					} else{
						HouseAdItem houseAdItem = gridCustomAdapterInterface.ReturnHouseAdmanager().ReturnHouseAdItemForPosition(itemPosition);
						if(houseAdItem!=null){
							InsertHouseAd(houseAdItem, nativeAdWrapper);
							nativeAdWrapper.setVisibility(View.VISIBLE);
						}
						else{
							nativeAdWrapper.setVisibility(View.GONE);
						}
					}
				}
				else{
					nativeAdWrapper.setVisibility(View.GONE);
				}
			}

			return v;

		}

		/**
		 * Moves the native ad's prebuilt view into this cell. The view is first detached from any
		 * earlier cell, because a view can have only one parent; when it has none, getParent is
		 * null and the catch skips the step.
		 */
		private void InsertNativeInstallAdInView(int position, ViewGroup mLayout) {

			NativeAdsModel nativeAdsModel = gridCustomAdapterInterface.ReturnNativeAdsManager().returnNativeAdModelForPositionInList(position);

			if(nativeAdsModel!=null){
				View customInflatedView = nativeAdsModel.returnViewForInflatingInAdapter();
				try {
					((ViewGroup) customInflatedView.getParent()).removeView(customInflatedView);
				}
				catch (Exception ex){
				}

				try{mLayout.removeAllViews();}
				catch (Exception ex){
				}

				mLayout.addView(customInflatedView);
			}
		}

		/**
		 * Same move as InsertNativeInstallAdInView for a house ad view, after the item fills its
		 * custom view if it has not done so yet.
		 */
		private void InsertHouseAd(HouseAdItem houseAdItem, ViewGroup mLayout) {

			View customInflatedView = houseAdItem.getHouseAdCustomView();
			houseAdItem.IfNotPopulatedPopulateCustomView();

			try {
				((ViewGroup) customInflatedView.getParent()).removeView(customInflatedView);
			}
			catch (Exception ex){
			}

			try{mLayout.removeAllViews();}
			catch (Exception ex){
			}

			mLayout.addView(customInflatedView);

		}

		/**
		 * Any other position falls back to ad 0; only 1, 4 and 13 are passed in from getView.
		 */
		private int getAdIndex(int position) {
			int adIndex = 0;
			switch (position) {
				case 1:
					adIndex = 0;
					break;
				case 4:
					adIndex = 1;
					break;
				case 13:
					adIndex = 2;
					break;
			}
			return adIndex;
		}
	}

    HouseAdItem houseAdItem;

	// IRON SOURCE
    private final String FALLBACK_USER_ID = "userId";

    /**
     * Fetches the advertiser id on a background thread, then initialises IronSource on the main
     * thread in onPostExecute. An empty or null id falls back to FALLBACK_USER_ID.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> initTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... objects) {
                return IronSource.getAdvertiserId(Act_main.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                String userId;
                if (TextUtils.isEmpty(advertiserId)) {
                    userId = FALLBACK_USER_ID;
                } else {
                    userId = advertiserId;
                }

                initIronSource("YOUR_IRONSOURCE_APP_KEY",userId);
            }
        };

        initTask.execute();
    }

    /**
     * The listener is registered and the user id set before init. Loading starts right after init,
     * and each closed interstitial triggers a new load so one is ready for the next
     * showInterstitial call.
     */
    private void initIronSource(String appKey, String userId) {
        // Set client side callbacks to true
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

                Log.e("123123123", "onInterstitialAdReady: " );

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                Log.e("123123123", "onInterstitialAdLoadFailed: "+ironSourceError );

            }

            @Override
            public void onInterstitialAdOpened() {

                Log.e("123123123", "onInterstitialAdOpened: " );

            }

            @Override
            public void onInterstitialAdClosed() {

                Log.e("123123123", "onInterstitialAdClosed: " );
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

                Log.e("123123123", "onInterstitialAdShowSucceeded: " );

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                Log.e("123123123", "onInterstitialAdShowFailed: " );

            }

            @Override
            public void onInterstitialAdClicked() {

                Log.e("123123123", "onInterstitialAdClicked: " );

            }
        });

        IronSource.setUserId(userId);

        // Init the IronSource SDK
        IronSource.init(this, appKey);

        IronSource.loadInterstitial();
    }

    private void setIronSourceInterstitial()
    {
        // Runs the SDK's integration check, which reports its findings to the log.
        IntegrationHelper.validateIntegration(this);

        startIronSourceInitTask();

        // Lets the SDK watch connectivity changes.
        IronSource.shouldTrackNetworkState(this, true);

    }

    // END IRON SOURCE


	int m_Handler_count;
	Handler m_handler;
	Runnable m_handlerTask;



	/**
	 * Name of the menu action waiting on a permission. It is handed to the permission helpers with
	 * each request and starts equal to sNothingWasClickedLast.
	 */
	public String whatWasClickedLast = "sNothingWasClickedLast";
	private UserWriteSettingsHelper userWriteSettingsHelper;

	/**
	 * Passed to the editor as the "was_get_content_intent" extra; nothing shown assigns it, so it
	 * stays false.
	 */
	private boolean mWasGetContentIntent;

	/**
	 * Only button code 1 plays a click sound; codes 2 and 3 just log. Each click gets its own
	 * MediaPlayer, released on completion, so quick taps do not share a player.
	 */
	public void mBeep(int num_button) {
		switch (num_button) {
			case 1:
				MediaPlayer chooseMenuBeep = MediaPlayer.create(this,
						R.raw.sound_button);
				chooseMenuBeep.setLooping(false); // Set looping
				chooseMenuBeep.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				Log.e("beep", "started0");
				chooseMenuBeep.start();

				break;
			case 2:

				Log.e("beep", "started0");

				break;
			case 3:

				Log.e("beep", "started0");

				break;
		}
	}

	boolean skipOnce = false;

	/**
	 * Saves the sound to the Edit folder, then opens the ringdroid selection screen with the
	 * sound's name and custom transition animations. A failed save is only printed and the screen
	 * still opens.
	 */
	public class OnEditToneClickListener implements OnClickListener {
		private final int position;

		public OnEditToneClickListener(int pos) {
			position = setFavPosition(pos);
		}

		public void onClick(View v) {

			mBeep(3);
			anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.anim_button);
			v.startAnimation(anim2);

			try {
				saveRingtone(position);
			} catch (Exception e4) {
				e4.printStackTrace();
			}

			Intent settings = new Intent(Act_main.this.getApplicationContext(),
					RingdroidSelectActivity.class);
			settings.putExtra("SoundNames", SoundNames[position]);
			startActivity(settings);
			overridePendingTransition(R.anim.e, R.anim.f);

		}
	}

	private boolean fav_stat = false;
	private boolean favoriteActive = false;

	/**
	 * Toggles between the full grid and the favorites view. notifyDataSetChanged makes getCount
	 * switch to favoriteTotal, and scheduleLayoutAnimation replays the grid's entry animation.
	 */
	public void fav_state_click(View view) {

		mBeep(1);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		view.startAnimation(anim2);

		fav_stat = !fav_stat;
		Log.e("favst", ""+fav_stat);

		if (fav_stat == false) {
			favoriteActive = false;
		} else {
			favoriteActive = true;
		}

		gridAddapter.notifyDataSetChanged();
		content.scheduleLayoutAnimation();

	}

	public int list_type = 1;

	/**
	 * Plays the click sound and button animation only; list_type itself is not changed here.
	 */
	public void list_type_click(View view) {

		mBeep(1);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		view.startAnimation(anim2);

	}

	/**
	 * Writes only_favoriteList as colon-terminated numbers to "favList", then rebuilds the compact
	 * list. For three sounds with the second marked, the file holds "-1:1:-1:".
	 */
	private void save_fav() {

		favoriteTotal = 0;

		String fav = "";
		for (int i = 0; i < SoundNames.length; i++) {
			fav = fav + Integer.toString(only_favoriteList[i]) + ":";
		}

		String currentString = "favList";

		try {
			FileOutputStream fs = openFileOutput(
					currentString, Context.MODE_PRIVATE);
			fs.write(fav.getBytes());
			fs.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

		set_str_favoriteList();

	}

	/**
	 * Reads "favList". An empty or missing file is replaced by the current all-unmarked list,
	 * which is also saved. Entries beyond the current sound count are ignored, and sounds added
	 * since the last save keep -1.
	 */
	private void load_fav() {

		String stringa = "";

		try {

			FileInputStream fs2 = openFileInput("favList");
			byte[] bytes = new byte[fs2.available()];

			while (fs2.read(bytes) != -1) {

			}

			stringa += new String(bytes);

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

		if (stringa.equalsIgnoreCase("")) {

			String fav = "";
			for (int i = 0; i < SoundNames.length; i++) {
				fav = fav + Integer.toString(only_favoriteList[i]) + ":";
			}

			stringa = fav;
			save_fav();

		}

		// split drops the trailing empty piece after the last colon, so "-1:1:-1:" yields three
		// entries.
		String[] favorites_s = stringa.split(":");

		for (int i = 0; i < favorites_s.length; i++) {
			if (i < only_favoriteList.length)
				only_favoriteList[i] = Integer.valueOf(favorites_s[i]);
		}

		set_str_favoriteList();

	}

	/**
	 * Rebuilds the compact favorites list. For only_favoriteList [-1, 1, -1, 3] it writes 1 and 3
	 * into int_favoriteList and sets favoriteTotal to 2; later slots keep old values and are never
	 * read.
	 */
	private void set_str_favoriteList() {

		favoriteTotal = 0;
		for (int i = 0; i < SoundNames.length; i++) {

			if (only_favoriteList[i] > -1) {

				int_favoriteList[favoriteTotal] = i;
				favoriteTotal++;

			}

		}

	}

	/**
	 * Toggles a sound's favorite mark. The constructor turns the grid index into a sound index
	 * through setFavPosition.
	 */
	public class OnClick_favorite_Listener implements OnClickListener {

		private final int position;

		public OnClick_favorite_Listener(int pos) {
			position = setFavPosition(pos);
		}

		public void onClick(View v) {

			v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.anim_button));

			mBeep(2);

			Log.e("this.position", "" + position);
			Log.e("int_favoriteList[th", "" + int_favoriteList[position]);

			int get_pos = only_favoriteList[position];

			// A marked slot returns to -1; an unmarked one stores its own index, which getView and
			// set_str_favoriteList treat as marked.
			if (get_pos > -1) {

				only_favoriteList[position] = -1;

			} else {

				only_favoriteList[position] = position;

			}

			// Saving also rebuilds int_favoriteList and favoriteTotal before the grid redraws, so
			// the favorites view drops an unmarked sound at once.
			save_fav();
			gridAddapter.notifyDataSetChanged();

		}

	}

}
