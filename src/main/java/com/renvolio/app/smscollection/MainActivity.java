/*
 * Builds a six-tile menu grid, logs a Base64 SHA digest of each signing certificate, and routes
 * taps on tiles to screens or store pages. Each tile is a map holding a drawable id and a label.
 * GridViewAdapter draws the tiles from that shared list, using the typeface loaded in onCreate.
 * The click listener passes the tapped position to startNextActivity, so the list order must match
 * its switch cases.
 */
package com.renvolio.app.smscollection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.iharder.Base64;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {
	public static String MENU_IMG_ID = "menu_img_id";
	public static String MENU_DESC = "menu_desc";

	/**
	 * List order defines grid positions: entry i must correspond to case i in startNextActivity.
	 */
	ArrayList<HashMap<String, String>> MyArrList;
	GridView grid_main;
	/**
	 * Loaded once in onCreate and applied by the adapter to every label; it stays null if setup
	 * throws before the font is loaded.
	 */
	private Typeface face = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception during setup, such as a missing font asset, is silently swallowed, which
		// can leave a partly built screen.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main_menu);

			// Print the SHA hash of each signing certificate
			try {
				PackageInfo info = getPackageManager().getPackageInfo(
						getPackageName(), PackageManager.GET_SIGNATURES);
				for (Signature signature : info.signatures) {
					// "SHA" names SHA-1 in the standard providers; a new digest is created for
					// each certificate, so results don't mix.
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					System.out.println("APP Key :"
							+ Base64.encodeBytes(md.digest()));
				}
			} catch (PackageManager.NameNotFoundException e) {

			} catch (NoSuchAlgorithmException e) {

			}

			face = Typeface.createFromAsset(getAssets(), "fonts/viswab.ttf");
			MyArrList = new ArrayList<HashMap<String, String>>();

			HashMap<String, String> map = new HashMap<String, String>();
			// The resource id is stored as a decimal string because map values are strings;
			// getView parses it back with Integer.valueOf.
			map.put(MENU_IMG_ID, String.valueOf(R.drawable.icon64));
			map.put(MENU_DESC, "SMS Collection");
			MyArrList.add(map);

			map = new HashMap<String, String>();
			map.put(MENU_IMG_ID, String.valueOf(R.drawable.fav64));
			map.put(MENU_DESC, "Favorite SMS");
			MyArrList.add(map);

			map = new HashMap<String, String>();
			map.put(MENU_IMG_ID, String.valueOf(R.drawable.logoquiz64));
			map.put(MENU_DESC, "Logo Quiz");
			MyArrList.add(map);

			map = new HashMap<String, String>();
			map.put(MENU_IMG_ID, String.valueOf(R.drawable.financial_calc));
			map.put(MENU_DESC, "Financial Calc");
			MyArrList.add(map);

			map = new HashMap<String, String>();
			map.put(MENU_IMG_ID, String.valueOf(R.drawable.rate64));
			map.put(MENU_DESC, "Rate");
			MyArrList.add(map);

			map = new HashMap<String, String>();
			map.put(MENU_IMG_ID, String.valueOf(R.drawable.info64));
			map.put(MENU_DESC, "About Us");
			MyArrList.add(map);

			grid_main = (GridView) findViewById(R.id.GridView01);
			// The adapter keeps the same list reference, so later changes to MyArrList affect what
			// the grid shows.
			grid_main.setAdapter(new GridViewAdapter(this, MyArrList));

			grid_main
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							startNextActivity(position);
						}
					});

			// Runs after the grid is built and closes the activity when Build.MANUFACTURER equals
			// "unknown".
			if (isEmulator())
				finish();
		} catch (Exception ex) {

		}
	}

	@SuppressLint("NewApi")
	public boolean isEmulator() {
		// Exact, case-sensitive comparison, so "Unknown" would not match.
		return Build.MANUFACTURER.equals("unknown");
	}

	/**
	 * Maps a tile position to its action; for example, the third tile (position 2) opens the Logo
	 * Quiz store page, and positions outside 0 to 5 do nothing.
	 */
	protected void startNextActivity(int key) {

		switch (key) {
		case 0:
			StartCategories();
			break;
		case 1:
			FavList();
			break;
		case 2:
			LogoQuiz();
			break;
		case 3:
			FinancialCalc();
			break;
		case 4:
			RateUs();
			break;
		case 5:
			About();
			break;

		default:
			break;
		}
	}

	private void FavList() {
		final Intent favSmsList = new Intent(MainActivity.this,
				FavSMSListActivity.class);
		startActivity(favSmsList);
	}

	private void FinancialCalc() {
		Uri uri = Uri
				.parse("market://details?id=com.renvolio.financialcalc");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToMarket);
	}

	private void HdWallpapers() {
		Uri uri = Uri
				.parse("market://details?id=com.renvolio.hdwallpapers");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToMarket);
	}

	@SuppressWarnings("unused")
	private void loadLeadBolt() {
		String url = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	private void RateUs() {
		// Builds the link from this app's own package name, so it points at whatever id the app is
		// installed under.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToMarket);
	}

	private void LogoQuiz() {
		Uri uri = Uri.parse("market://details?id=com.renvolio.games.logoquiz");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToMarket);
	}

	@SuppressWarnings("unused")
	private void MoreGames() {
		Uri uri = Uri.parse("market://search?q=pub:Example Studio");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToMarket);
	}

	private void StartCategories() {
		Intent smscategoriesinten = new Intent(this,
				SMSCategoriesActivity.class);
		startActivity(smscategoriesinten);
	}

	private void About() {
		try {
			// The about text comes from a raw resource; a read failure is only printed, and no
			// dialog is shown.
			Alerts.createHTMLDialog(MainActivity.this, "About", R.raw.about);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	private void FBLike() {
		String url = "http://www.facebook.com/pages/Example-Page/0000000000";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	public class GridViewAdapter extends BaseAdapter {
		Context mContext;
		ArrayList<HashMap<String, String>> mList;

		public GridViewAdapter(Context c, ArrayList<HashMap<String, String>> l) {

			mContext = c;
			mList = l;
		}

		public int getCount() {

			return mList.size();
		}

		/**
		 * This returns null and getItemId returns 0 for every position; the click handler relies
		 * on the position alone.
		 */
		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public static final int ACTIVITY_CREATE = 10;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled view when one is given and inflates only when it is null; both the
			// text and the image are reset on every call, so recycled tiles show no stale content.
			View v = convertView;
			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.main_menu_child, null);
			}
			TextView tv = (TextView) v.findViewById(R.id.icon_text);
			tv.setText(mList.get(position).get(MENU_DESC));
			tv.setTypeface(face);
			ImageView iv = (ImageView) v.findViewById(R.id.icon_image);
			// Throws NumberFormatException if the stored id is not numeric.
			iv.setImageResource(Integer.valueOf(mList.get(position).get(
					MENU_IMG_ID)));
			return v;

		}
	}

}
