/*
 * Pairs a favourite's SMS id string with its SMSBeans message; DatabaseHandler builds one per
 * stored row.
 */
package com.renvolio.app.smscollection;

public class FavSMSBeans {

	private String SmsId = "";
	private SMSBeans blob = null;
	
	public FavSMSBeans(String mSmsId,SMSBeans mBlob){
		SmsId = mSmsId;
		blob = mBlob;
	}
	
	public String getSmsId() {
		return SmsId;
	}
	public void setSmsId(String smsId) {
		SmsId = smsId;
	}
	public SMSBeans getBlob() {
		return blob;
	}
	public void setBlob(SMSBeans blob) {
		this.blob = blob;
	}
	
}
