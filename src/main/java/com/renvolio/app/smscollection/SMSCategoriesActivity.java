/*
 * Builds the category list from three static arrays that share one index. On a tap, the file name
 * and display name at that position go to SMSListActivity, so the arrays must keep the same length
 * and order.
 */
package com.renvolio.app.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists the SMS categories. Tapping a row opens SMSListActivity with that category's file and name.
 */
public class SMSCategoriesActivity extends Activity {

	// Each category's name, asset file (assets/<file>.ser) and icon, in list order.
	static final String[] CATEGORY_NAMES = { "Love", "Friendship", "Birthday" };
	/**
	 * Each entry is a name without extension; SMSListActivity adds ".ser" before opening the
	 * asset.
	 */
	static final String[] CATEGORY_FILES = { "love", "friendship", "birthday" };
	static final int[] CATEGORY_ICONS = { R.drawable.cat_love,
			R.drawable.cat_friendship, R.drawable.cat_birthday };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_categories);

		ListView categorieslist = (ListView) findViewById(R.id.categorieslist);
		// Only names and icons go to the adapter; the listener below looks up the file name by
		// position.
		categorieslist.setAdapter(new CategoriesListAdapter(this,
				CATEGORY_NAMES, CATEGORY_ICONS));

		categorieslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intentSMSList = new Intent(SMSCategoriesActivity.this, SMSListActivity.class);
				// Position 0 sends "love" with "Love"; reordering one array alone would pair a
				// file with the wrong title.
				intentSMSList.putExtra(IConstants.CATEGORIES_FILE_NAME, CATEGORY_FILES[position]);
				intentSMSList.putExtra(IConstants.CATEGORIES_NAME, CATEGORY_NAMES[position]);
				startActivity(intentSMSList);
			}

		});
	}

}
