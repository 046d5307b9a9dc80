package com.renvolio.app.smscollection;

import android.widget.TextView;

/**
 * This class for using SMS list.
 * 
 * 
 */
public class SmSListViewHolder {
	/**
	 * Looked up once when a row is inflated, then reused through the row tag.
	 */
	public TextView sms;

}
