package com.renvolio.app.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Vector;

/**
 * Lists one category's messages. Tapping a row opens SMSViewActivity at that position.
 */
public class SMSListActivity extends Activity {

	/**
	 * Stays null while ads are off, which is why every lifecycle method checks it.
	 */
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_list);

		// Final so the click listener below can read them.
		final String filename = getIntent().getStringExtra(IConstants.CATEGORIES_FILE_NAME);
		final String catName = getIntent().getStringExtra(IConstants.CATEGORIES_NAME);
		setTitle(catName);

		// Starts empty so that a failed read hands the adapter an empty list, not a null one.
		Vector<SMSBeans> smsList = new Vector<SMSBeans>();
		try {
			smsList = SMSViewActivity.getData(getAssets().open(filename + ".ser"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		ListView smslist = (ListView) findViewById(R.id.smslist);
		smslist.setAdapter(new SMSListAdapter(SMSListActivity.this, smsList));

		smslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intentSMSViewActivity = new Intent(SMSListActivity.this, SMSViewActivity.class);
				intentSMSViewActivity.putExtra(IConstants.CATEGORIES_FILE_NAME, filename);
				intentSMSViewActivity.putExtra(IConstants.CATEGORIES_NAME, catName);
				// Only the file, the title and the row index travel; SMSViewActivity reloads the
				// file itself.
				intentSMSViewActivity.putExtra(IConstants.SMS_POS, position);
				startActivity(intentSMSViewActivity);
			}

		});

		if (IConstants.mIsAdsEnabled) {
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	protected void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes.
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
