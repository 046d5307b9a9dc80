/*
 * Backs a list view with a shared vector of SMSBeans and shows each entry's text in a row inflated
 * from sms_list_child. The row font is loaded from the app assets. Rows are recycled: a new row
 * gets a SmSListViewHolder stored as its tag, so later calls reuse its TextView instead of looking
 * it up again.
 */
package com.renvolio.app.smscollection;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

public class SMSListAdapter extends BaseAdapter  {

	Context mContext;
	Vector<SMSBeans> mSmsList;
	private LayoutInflater mLayoutInflater = null;
	private Typeface face = null;
	public static final int ACTIVITY_CREATE=10;
	public SMSListAdapter(Context c,Vector<SMSBeans> mySmsList) {
		mContext = c;
		mSmsList = mySmsList;
		mLayoutInflater = LayoutInflater.from(c);
		// The typeface is created once here and applied to every row in getView, rather than being
		// read from the assets for each row.
		face = Typeface.createFromAsset(c.getAssets(), "fonts/viswab.ttf");
	}

	@Override
	public int getCount() {
		return mSmsList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SmSListViewHolder holder;

		// A null convertView means there is no recycled row, so one is inflated and its holder
		// built. Otherwise the holder stored as the tag when the row was made is reused.
		if (convertView == null) {

			convertView = mLayoutInflater.inflate(R.layout.sms_list_child,
					null);
			holder = new SmSListViewHolder();
			
			holder.sms = (TextView) convertView.findViewById(R.id.sms_list_text);
			convertView.setTag(holder);

		} else {
			holder = (SmSListViewHolder) convertView.getTag();
		}

		holder.sms.setText(mSmsList.get(position).getSms());
		  holder.sms.setTypeface(face);
		return convertView;
	}

	
	@Override
	public SMSBeans getItem(int position) {

		return mSmsList.get(position);

	}

	@Override
	public long getItemId(int position) {

		// Every position reports the same id, 0.
		return 0;

	}


}
