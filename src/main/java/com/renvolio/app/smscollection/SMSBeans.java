/*
 * Serializable wrapper around one SMS text, fixed at construction, read via getSms.
 */
package com.renvolio.app.smscollection;

import java.io.Serializable;

public class SMSBeans implements Serializable {

	public SMSBeans(String sms) {
		mSms = sms;
	}

	private String mSms = null;

	public String getSms() {
		return mSms;
	}

}
