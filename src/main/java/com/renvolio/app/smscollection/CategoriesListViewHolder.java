/*
 * Caches the icon and name views of one category list row.
 */
package com.renvolio.app.smscollection;

import android.widget.ImageView;
import android.widget.TextView;

public class CategoriesListViewHolder {
 
	public ImageView icon;
	public TextView  name;
	 
}
