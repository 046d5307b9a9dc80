package com.renvolio.app.smscollection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * SQLite store of favorite SMSs. Each row keeps the SMS id as text and the SMSBeans object
 * serialized into a blob.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
 
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;
 
	// Database Name
	private static final String DATABASE_NAME = "FavSMSs";
 
	// Favorite SMS table name
	private static final String TABLE_FAV_SMS = "favsms";
 
	// Favorite SMS Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * The reads use column indexes (1 for smsId, 2 for smsblob), so the column order in onCreate
	 * must stay id, smsId, smsblob.
	 */
	private static final String KEY_SMS_ID = "smsId";
	private static final String KEY_SMS_BLOB = "smsblob";
 
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
 
	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_FAV_SMS_TABLE = "CREATE TABLE " + TABLE_FAV_SMS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_SMS_ID + " TEXT,"
				+ KEY_SMS_BLOB + " BLOB" + ")";
		db.execSQL(CREATE_FAV_SMS_TABLE);
	}
 
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV_SMS);
 
		// Create tables again
		onCreate(db);
	}
 
	// Adding new fav 
	 void addFavoriteSMS(String SmsId, SMSBeans smsbean) {
		SQLiteDatabase db = this.getWritableDatabase();
 
		ContentValues values = new ContentValues();
		values.put(KEY_SMS_ID, SmsId); // SMS id
		// The blob holds whatever SerializerClass produces, and both read paths cast it back to
		// SMSBeans.
		values.put(KEY_SMS_BLOB, SerializerClass.serializeObject(smsbean));
 
		// Inserting Row
		db.insert(TABLE_FAV_SMS, null, values);
		// Every method opens and closes its own connection, so no connection is held between
		// calls. Nothing here rejects a second row with the same smsId; saveToFav checks isExist
		// first.
		db.close(); // Closing database connection
	} 
 
	// Getting single favorite SMS
	SMSBeans getSMS(String SmsId) {

		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.query(TABLE_FAV_SMS, 
				new String[] { KEY_ID,KEY_SMS_ID, KEY_SMS_BLOB }, 
				KEY_SMS_ID + "=?",
				new String[] { String.valueOf(SmsId) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
        
        // Expects at least one row for SmsId, and only the first match is returned.
        SMSBeans sms = (SMSBeans)SerializerClass.deserializeObject(cursor.getBlob(2));		
 
		cursor.close();
		db.close();
		// return SMS
		return sms;
	}
 
	// Getting all favorite SMS
	public Vector<FavSMSBeans> getAllFavSMS() {
		// A new vector is built on each call; an empty table gives an empty vector.
		Vector<FavSMSBeans> favSmsList = new Vector<FavSMSBeans>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FAV_SMS;
 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				SMSBeans favsms = (SMSBeans)SerializerClass.deserializeObject(cursor.getBlob(2));
				// Index 1 is smsId and index 2 the blob, following the SELECT * column order.
				favSmsList.add(new FavSMSBeans(cursor.getString(1),favsms));
				
			} while (cursor.moveToNext());
		}
 
		// return favorite list
		cursor.close();
		db.close();
		return favSmsList;
	}
 
	// Check whether the fav sms is already saved
	public boolean isExist(String SmsId) {

		String selectQuery = "SELECT  * FROM " + TABLE_FAV_SMS + " WHERE "+KEY_SMS_ID +" = ?";
 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(SmsId) });
		System.out.println("cursor.getCount() === "+cursor.getCount());
		// Any number of matching rows counts as existing.
		if(cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return false;
		} else {
			cursor.close();
			db.close();
			return true;
		}
		
	}
	
	// Deleting single favorite SMS by SMS id
	public void deleteFavoriteSMS(String SmsId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row with this smsId, so duplicates are removed together.
		db.delete(TABLE_FAV_SMS, KEY_SMS_ID + " = ?",
				new String[] { String.valueOf(SmsId) });
		db.close();
	}
	
	// Deleting single favorite SMS by row id
	public void deleteFavoriteSMSById(int Id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// KEY_ID is the integer primary key that SQLite assigns on insert.
		db.delete(TABLE_FAV_SMS, KEY_ID + " = ?",
				new String[] { String.valueOf(Id) });
		db.close();
	}
 
 
	// Getting favorite SMS count
	public int getTotalFavSmsCount() {
		String countQuery = "SELECT  * FROM " + TABLE_FAV_SMS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count is the size of a full-table cursor.
		int count = cursor.getCount();
		cursor.close();
 
		// return count
		return count;
	}
 
 
}
