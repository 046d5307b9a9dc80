/*
 * Feeds the favourite messages into a ListView, one TextView row each, showing the message text in
 * a font loaded once from the app assets. Rows are recycled through a SmSListViewHolder stored as
 * the view tag. reDraw swaps in a freshly read Vector and asks the list to redraw.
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

public class FavSMSListAdapter extends BaseAdapter {

	public static final int ACTIVITY_CREATE = 10;
	Context mContext;
	Vector<FavSMSBeans> mSmsList;
	private LayoutInflater mLayoutInflater = null;
	private Typeface face = null;

	public FavSMSListAdapter(Context c, Vector<FavSMSBeans> mySmsList) {
		this.mContext = c;
		this.mSmsList = mySmsList;
		this.mLayoutInflater = LayoutInflater.from(c);
		this.face = Typeface.createFromAsset(c.getAssets(), "fonts/viswab.ttf");
	}

	public int getCount() {
		return mSmsList.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		SmSListViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise its cached
		// TextView is reused, skipping findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.sms_list_child, null);
			holder = new SmSListViewHolder();
			holder.sms = (TextView) convertView.findViewById(R.id.sms_list_text);
			convertView.setTag(holder);
		} else {
			holder = (SmSListViewHolder) convertView.getTag();
		}

		holder.sms.setText(mSmsList.get(position).getBlob().getSms());
		holder.sms.setTypeface(face);

		return convertView;
	}

	public FavSMSBeans getItem(int position) {
		return mSmsList.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0; the list activity works from the position instead.
		return 0;
	}
	
	public void reDraw(Vector<FavSMSBeans> mFavSmsList){
		
		this.mSmsList = mFavSmsList;
		FavSMSListAdapter.this.notifyDataSetChanged();
		
	}

}
