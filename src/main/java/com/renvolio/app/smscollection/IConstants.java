package com.renvolio.app.smscollection;

public class IConstants {

	public static String CATEGORIES_FILE_NAME = "CATEGORIES_FILE_NAME";
	public static String CATEGORIES_NAME = "CATEGORIES_NAME";
	/**
	 * Intent extra key that carries the list position to SMSViewActivity and FavSMSViewActivity.
	 */
	protected static final String SMS_POS = "SMS_POS";
	public static boolean mIsTestMode = false;
	/**
	 * When false, the activities skip loading ads.
	 */
	public static boolean mIsAdsEnabled = true;
	
}
