/*
 * Turns two parallel arrays, names and icon resource ids, into list rows. getView reuses rows
 * through a holder kept in each row's tag, and applies one font to every name; that font is loaded
 * once per adapter.
 */
package com.renvolio.app.smscollection;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows each category as one row, its icon and its name in the bundled font.
 */
public class CategoriesListAdapter extends BaseAdapter {

	/**
	 * mNames and mIcons are read at the same index, so mIcons must be at least as long as mNames;
	 * getCount looks only at mNames.length.
	 */
	String[] mNames;
	int[] mIcons;
	private LayoutInflater mLayoutInflater = null;
	private Typeface face = null;

	public CategoriesListAdapter(Context c, String[] names, int[] icons) {
		mNames = names;
		mIcons = icons;
		mLayoutInflater = LayoutInflater.from(c);
		// The font is created once here, since getView runs again for every row that scrolls into
		// view.
		face = Typeface.createFromAsset(c.getAssets(), "fonts/viswab.ttf");
	}

	@Override
	public int getCount() {
		return mNames.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoriesListViewHolder holder;

		// A null convertView means there is no row to reuse, so one is inflated and its two child
		// views are cached in the tag; later reuses then skip findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.categories_list_child, null);
			holder = new CategoriesListViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.category_icon);
			holder.name = (TextView) convertView.findViewById(R.id.category_name);
			convertView.setTag(holder);
		} else {
			holder = (CategoriesListViewHolder) convertView.getTag();
		}

		holder.icon.setImageResource(mIcons[position]);
		holder.name.setText(mNames[position]);
		holder.name.setTypeface(face);
		return convertView;
	}

	@Override
	public String getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers go by position; SMSCategoriesActivity's listener
		// does.
		return 0;
	}

}
