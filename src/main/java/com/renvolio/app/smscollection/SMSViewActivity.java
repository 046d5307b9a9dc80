/*
 * Shows one message at a time from a category. The messages are read by deserializing an asset
 * named after the category file name with a .ser suffix, starting at the position passed in the
 * launching intent. Forward and backward buttons, and swipes routed through an
 * ActivitySwipeDetector, move mCurrentPosition within the list bounds. setQouteText then refreshes
 * the text, title and length counter, and isFavSms refreshes the favourite icon. Favourites are
 * kept in a DatabaseHandler under the key file name followed by position. Ads load after setup
 * when enabled and follow the activity's pause, resume and destroy.
 */
package com.renvolio.app.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * This class used to listing Quotes and changing views.
 * 
 * 
 */
public class SMSViewActivity extends Activity implements IOnTouchListener,
		View.OnClickListener {
	String filename = null;
	String catName = null;

	private InputStream is = null;
	private AdView mAdView;

	private DatabaseHandler datasource = null;

	private ScrollView mQouteLayout = null;
	private EditText mQouteText = null;
	private ImageView mForwardButton = null;
	private ImageView mBackwardButton = null;
	private ImageView mShareButton = null;
	private ImageView mFavButton = null;

	private int mCurrentPosition = 0;
	private Vector<SMSBeans> mSmsList = null;

	private Typeface face = null;
	private Animation mSlideIn;
	private Animation mSlideOut;
	private Animation fadeIn;
	private TextView mSmsCount;

	private ActivitySwipeDetector activitySwipeDetector = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception thrown during setup is caught and ignored, and the activity keeps whatever
		// views were bound before the failure. The ad loading after this block still runs in that
		// case.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sms_view);

			datasource = new DatabaseHandler(this);

			Log.d("Reading: ", "Reading all contacts..");
			datasource.getAllFavSMS();

			Intent extra = getIntent();
			filename = extra.getStringExtra(IConstants.CATEGORIES_FILE_NAME);
			catName = extra.getStringExtra(IConstants.CATEGORIES_NAME);
			// Defaults to the first message when the intent carries no position.
			mCurrentPosition = extra.getIntExtra(IConstants.SMS_POS, 0);

			// Without a category there is nothing to show and no ads are loaded
			if ((filename == null) || (catName == null)) {
				return;
			}
				setTitle(catName);

				face = Typeface.createFromAsset(getAssets(),
						"fonts/viswab.ttf");

				is = getAssets().open(filename + ".ser");
				// getData returns null if the asset cannot be read. The next use of mSmsList
				// then throws and ends up in the catch below.
				mSmsList = getData(is);

				mQouteLayout = (ScrollView) findViewById(R.id.qouteLayout);
				mQouteText = (EditText) findViewById(R.id.qoute);
				mSmsCount = (TextView) findViewById(R.id.smsCount);
				mQouteText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				mQouteText.setSingleLine(false);
				mForwardButton = (ImageView) findViewById(R.id.forwardButton);
				mBackwardButton = (ImageView) findViewById(R.id.backwardButton);
				mShareButton = (ImageView) findViewById(R.id.shareButton);
				mFavButton = (ImageView) findViewById(R.id.favButton);

				mForwardButton.setOnClickListener(this);
				mBackwardButton.setOnClickListener(this);
				mShareButton.setOnClickListener(this);
				mFavButton.setOnClickListener(this);

				mQouteText.setTypeface(face);

				// setQouteText needs mSmsList, mQouteText, mSmsCount and mQouteLayout to be bound,
				// so it runs only after the lookups above.
				setQouteText();
				mSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in);
				mSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out);

				
				fadeIn = new AlphaAnimation(0.0f, 1.0f);
				fadeIn.setInterpolator(new DecelerateInterpolator());
				fadeIn.setDuration(2000);
		
				mQouteText.startAnimation(mSlideIn);
				// The detector gets this activity as its listener and is set as the touch listener
				// of the message text, so swipes on the text go through it.
				activitySwipeDetector = new ActivitySwipeDetector(this);
				activitySwipeDetector.registerListener(this);
			
				mQouteText.setOnTouchListener(activitySwipeDetector);
				isFavSms(mSmsList.get(mCurrentPosition).getSms());

		} catch (Exception e) {

		}
		 if(IConstants.mIsAdsEnabled)
			 loadAds();
		 
	       
	}
	private void loadAds() {
	
		// Requires an adView in the layout. mAdView stays null when ads are disabled or setup
		// returned early, and the lifecycle methods check for that.
		mAdView = (AdView) findViewById(R.id.adView);
	
		mAdView.loadAd(new AdRequest.Builder().build());
		
	}
	
	/**
	 * Picks the selected or unselected icon by whether the key filename + mCurrentPosition exists
	 * in the database. For example, file name love at position 3 gives key love3.
	 */
	private void isFavSms(String string) {
		if(datasource.isExist(filename + mCurrentPosition)){
			mFavButton.setBackgroundResource(R.drawable.fav_sel48);
		}else{
			mFavButton.setBackgroundResource(R.drawable.fav_unsel48);
		}
		
	}

	/**
	 * Reads a single serialized Vector<SMSBeans> from the stream and closes both streams. On
	 * IOException or ClassNotFoundException it prints the trace and returns null. The cast is
	 * unchecked, so element types are not verified here.
	 */
	static Vector<SMSBeans> getData(InputStream fileIn) {
		Vector<SMSBeans> e = null;

		try {

			ObjectInputStream in = new ObjectInputStream(fileIn);

			e = (Vector<SMSBeans>) in.readObject();

			in.close();
			fileIn.close();
		} catch (IOException i) {
			i.printStackTrace();
		} catch (ClassNotFoundException c) {

			c.printStackTrace();
		}
		return e;
	}

	@Override
	public void handelLeft() {
		// Stops at index size-1 with a toast. Otherwise it advances one message and starts the
		// slide-out animation before the text is replaced.
		if (mCurrentPosition == (mSmsList.size() - 1)) {
			Toast.makeText(getApplicationContext(),
					"You are in last position", Toast.LENGTH_SHORT).show();
		} else {
			mCurrentPosition = mCurrentPosition + 1;
			mQouteText.startAnimation(mSlideOut);
			setQouteText();
			isFavSms(filename + mCurrentPosition);
			
		}

	}

	@Override
	public void handelRight() {
		// Mirror of handelLeft: it steps back one message with the slide-in animation, unless
		// already at index 0.
		if (mCurrentPosition == 0) {
			Toast.makeText(getApplicationContext(),
					"You are in starting position", Toast.LENGTH_SHORT).show();
		} else {
			mCurrentPosition = mCurrentPosition - 1;
			mQouteText.startAnimation(mSlideIn);
			setQouteText();
			isFavSms(filename + mCurrentPosition);
		}

	}

	private void setQouteText() {
		mQouteText.setText(mSmsList.get(mCurrentPosition).getSms());
		
		// The title shows the one-based position: index 4 in a list of 20 gives the category name
		// followed by 5/20.
		setTitle(catName + " " + (mCurrentPosition + 1) + "/"
				+ mSmsList.size());
		int len = mSmsList.get(mCurrentPosition).getSms().length();
		// Shows the length and the number of 160-character parts, counted as (len-1)/160 + 1. For
		// example, 160 gives 1, and both 161 and 320 give 2.
		mSmsCount.setText("("+len+")/"+((len-1)/160+1));
		// Scrolls back to the top, so the new message is not left scrolled down from the previous
		// one.
		mQouteLayout.fullScroll(ScrollView.FOCUS_UP);
	}

	private void shareIt() {
		// Sends the current message as plain text through the system chooser, with a fixed subject
		// line.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = mSmsList.get(mCurrentPosition).getSms();
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ultimate SMS Collection");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	@Override
	public void onClick(View v) {
		// The forward and backward cases repeat the same bound checks as the swipe handlers. The
		// favourite case toggles the current message.
		int key = v.getId();
		switch (key) {
		case R.id.forwardButton:
			if (mCurrentPosition == (mSmsList.size() - 1)) {
				Toast.makeText(getApplicationContext(),
						"You are in last position", Toast.LENGTH_SHORT).show();
			} else {
				mQouteText.startAnimation(mSlideOut);
				mCurrentPosition++;
				setQouteText();
				isFavSms(filename + mCurrentPosition);
			}
			break;
		case R.id.backwardButton:
			if (mCurrentPosition == 0) {
				Toast.makeText(getApplicationContext(),
						"You are in starting position", Toast.LENGTH_SHORT)
						.show();
			} else {
				mQouteText.startAnimation(mSlideIn);
				mCurrentPosition--;
				setQouteText();
				isFavSms(filename + mCurrentPosition);
			}

			break;
		case R.id.shareButton:
			shareIt();
			break;
		case R.id.favButton:
			saveToFav(mSmsList.get(mCurrentPosition));

			break;

		default:
			break;
		}

	}
	
	private void saveToFav(SMSBeans smsBeans) {
		
		// Toggles the favourite. An existing key is deleted and the icon cleared; otherwise the
		// current bean is stored under the key and the icon set.
		String SmsId =  filename + mCurrentPosition;
		
		if(datasource.isExist(SmsId)){
			datasource.deleteFavoriteSMS(SmsId);
			mFavButton.setBackgroundResource(R.drawable.fav_unsel48);
		}else{
			datasource.addFavoriteSMS(SmsId,mSmsList.get(mCurrentPosition));
			mFavButton.setBackgroundResource(R.drawable.fav_sel48);
		}
	}
	
	@Override
	protected void onPause() {
	
		 // The null checks here and in onResume and onDestroy cover runs where loadAds was never
		 // called.
		 if (mAdView != null)
			 mAdView.pause();
		 super.onPause();
		
	}

	@Override
	 protected void onResume() {
		 super.onResume();
		 if (mAdView != null)
			 mAdView.resume();
				
	}

	@Override
	protected void onDestroy() {
		
		 if (mAdView != null)
			 mAdView.destroy();
		 super.onDestroy();
	}
	
	

}
