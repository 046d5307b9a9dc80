/*
 * Lists the saved favourite messages and opens FavSMSViewActivity at the tapped row. The
 * favourites are read from DatabaseHandler in onCreate and again in every onResume, so rows
 * removed while the view screen was open disappear on return. The adapter gets the new Vector
 * through reDraw. The banner ad is loaded only when IConstants.mIsAdsEnabled is set, which is why
 * the lifecycle methods check mAdView for null.
 */
package com.renvolio.app.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Vector;

public class FavSMSListActivity extends Activity {

	private DatabaseHandler datasource = null;
	private FavSMSListAdapter mAdapter = null; 
	private Vector<FavSMSBeans> mFavSmsList = null;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sms_list);
		setTitle("Favorite SMS");
		
		 // Reading all favorite SMS
        datasource = new DatabaseHandler(FavSMSListActivity.this);
        
        Log.d("Reading: ", "Reading all fav sms..");
        
        mFavSmsList = datasource.getAllFavSMS();
		
		ListView smslist = (ListView) findViewById(R.id.smslist);

		mAdapter = new FavSMSListAdapter(FavSMSListActivity.this, mFavSmsList);
		smslist.setAdapter(mAdapter);

		smslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				Intent intentSMSViewActivity = new Intent(FavSMSListActivity.this, FavSMSViewActivity.class);
	        	// Only the index is sent; FavSMSViewActivity reloads the favourites itself and
	        	// looks up the same index.
	        	intentSMSViewActivity.putExtra(IConstants.SMS_POS, position);
	        	startActivity(intentSMSViewActivity);

			}

		});
		
		if(IConstants.mIsAdsEnabled){
			loadAds();
		}
		
	}

	private void loadAds() {
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	@Override
    protected void onPause() {
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
        
        // onResume also runs right after onCreate, so the first display reads the table twice.
        mFavSmsList = datasource.getAllFavSMS();
        mAdapter.reDraw(mFavSmsList);
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

}
