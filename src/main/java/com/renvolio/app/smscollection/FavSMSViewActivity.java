/*
 * Shows one favourite message at a time in a text box. The user can step through the favourites
 * with swipes or the forward and backward buttons, share the text, or toggle its favourite state.
 * The favourites are read once in onCreate into favSMSsList, and mCurrentPosition indexes into it.
 * Each move changes the index, redraws the text and length counter through setQouteText, then
 * repaints the star from the database through isFavSms. Toggling the star changes only the
 * database, so an unstarred message stays in this screen's list until the screen is reopened.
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

import java.util.Vector;

public class FavSMSViewActivity extends Activity implements IOnTouchListener, View.OnClickListener {

	/**
	 * A snapshot of the favourites taken in onCreate; it is never reloaded on this screen.
	 */
	Vector<FavSMSBeans> favSMSsList = null;
	private DatabaseHandler datasource = null;
	private ScrollView mQouteLayout = null;
	private EditText mQouteText = null;
	private ImageView mForwardButton = null;
	private ImageView mBackwardButton = null;
	private ImageView mShareButton = null;
	private ImageView mFavButton = null;
	/**
	 * The index into favSMSsList, kept in the range 0 to size - 1 by the bound checks in
	 * handelLeft, handelRight and onClick.
	 */
	private int mCurrentPosition = 0;
	private TextView mSmsCount;
	// Animation
	private Animation mSlideIn;
	private Animation mSlideOut;
	private Animation fadeIn;

	private Typeface face = null;
	private ActivitySwipeDetector activitySwipeDetector = null;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any exception during setup is caught and ignored. Ads still load afterwards.
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sms_view);

			datasource = new DatabaseHandler(FavSMSViewActivity.this);
			Log.d("Reading: ", "Reading all fav sms..");
			favSMSsList = datasource.getAllFavSMS();

			// Defaults to 0 when no position was sent; with no favourites left, 0 >= 0 still ends
			// the activity.
			mCurrentPosition = getIntent().getIntExtra(IConstants.SMS_POS, 0);
			// The favourite at that position may have been removed since the list was shown.
			if (mCurrentPosition >= favSMSsList.size()) {
				finish();
				return;
			}
			setTitle("Favorite SMS");
			face = Typeface
					.createFromAsset(getAssets(),"fonts/viswab.ttf");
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

			// Must run after mSmsCount and mQouteLayout are found, since it writes to and scrolls
			// both.
			setQouteText();

			// Animation
			mSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in);

			mSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out);

			fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
			fadeIn.setInterpolator(new DecelerateInterpolator()) ;
			fadeIn.setDuration(2000);

			mQouteText.startAnimation(mSlideIn);
			// Gesture detection
			activitySwipeDetector = new ActivitySwipeDetector(
					FavSMSViewActivity.this);
			activitySwipeDetector.registerListener(this);
			// Swipes are detected on the text box only; right-to-left reaches handelLeft and
			// left-to-right reaches handelRight.
			mQouteText.setOnTouchListener(activitySwipeDetector);

			isFavSms(favSMSsList.get(mCurrentPosition).getSmsId());
			System.out.println(favSMSsList.get(mCurrentPosition).getSmsId());
		}catch (Exception e){}
		if(IConstants.mIsAdsEnabled){
			loadAds();
		}
		
	}

	private void loadAds() {
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	private void isFavSms(String sms) {
		// Queries the table by SMS id on every call, so the star matches the stored state rather
		// than a cached flag.
		if(datasource.isExist(sms)) {
			mFavButton.setBackgroundResource(R.drawable.fav_sel48);
		} else {
			mFavButton.setBackgroundResource(R.drawable.fav_unsel48);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handelLeft() {
		// A right-to-left swipe moves forward; at the last index only a toast is shown and the
		// position is unchanged.
		if (mCurrentPosition == favSMSsList.size() - 1) {
			Toast.makeText(getApplicationContext(),
					"You are in last position", Toast.LENGTH_SHORT).show();
		} else {
			mCurrentPosition++;
			mQouteText.startAnimation(mSlideOut);
			setQouteText();
			
			isFavSms(favSMSsList.get(mCurrentPosition).getSmsId());
		}
	}

	@Override
	public void handelRight() {
		// A left-to-right swipe moves back, reusing the slide-in animation that also plays when
		// the screen opens.
		if (mCurrentPosition == 0) {
			Toast.makeText(getApplicationContext(),
					"You are in starting position", Toast.LENGTH_SHORT).show();
		} else {
			mCurrentPosition--;
			mQouteText.startAnimation(mSlideIn);
			setQouteText();
			isFavSms(favSMSsList.get(mCurrentPosition).getSmsId());
		}
	}

	private void setQouteText() {

		mQouteText.setText(favSMSsList.get(mCurrentPosition).getBlob().getSms());
		// An empty message gives len 0, and (0 - 1) / 160 truncates to 0, so the counter reads
		// "(0)/1".
		int len = favSMSsList.get(mCurrentPosition).getBlob().getSms().length();
		// Shows the length and the number of 160-character parts. For example, 200 characters
		// gives 199/160 + 1, shown as "(200)/2".
		mSmsCount.setText("("+len+")/"+ ((len - 1) / 160 + 1));
		// Returns the scroll view to the top so each newly shown message starts at its first line.
		mQouteLayout.fullScroll(ScrollView.FOCUS_UP);
	}

	private void shareIt() {

		// Sends the shown text through the system chooser as plain text, so the user picks the
		// target app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody= favSMSsList.get(mCurrentPosition).getBlob().getSms();
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ultimate SMS Collection");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch (key) {
		case R.id.forwardButton:

			if (mCurrentPosition == favSMSsList.size() - 1) {
				Toast.makeText(getApplicationContext(),
						"You are in last position", Toast.LENGTH_SHORT)
						.show();
			} else {
				// This is the same move as handelLeft, but the animation starts before the index
				// changes; both happen before the new text is set.
				mQouteText.startAnimation(mSlideOut);
				mCurrentPosition++;
				setQouteText();
				
				isFavSms(favSMSsList.get(mCurrentPosition).getSmsId());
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
				isFavSms(favSMSsList.get(mCurrentPosition).getSmsId());
			}

			break;
		case R.id.shareButton:

			shareIt();

			break;
		case R.id.favButton:

			// With no entry in the list, the star does nothing.
			if (favSMSsList.size() > 0) {
				saveToFav(favSMSsList.get(mCurrentPosition).getBlob());
			}

			break;
		}

	}

	private void saveToFav(SMSBeans smsBeans) {
		
		String SmsId = favSMSsList.get(mCurrentPosition).getSmsId();
		
		// Acts as a toggle keyed on the SMS id. A stored favourite is deleted; otherwise the
		// current message is serialised into the table. In both cases the star is set to match.
		if(datasource.isExist(SmsId)){
			datasource.deleteFavoriteSMS(SmsId);
			mFavButton.setBackgroundResource(R.drawable.fav_unsel48);
		}else{
			datasource.addFavoriteSMS(SmsId, favSMSsList.get(mCurrentPosition).getBlob());
			mFavButton.setBackgroundResource(R.drawable.fav_sel48);
		}
		
	}

}
