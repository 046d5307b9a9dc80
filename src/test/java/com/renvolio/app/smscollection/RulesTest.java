/*
 * Robolectric tests of two pieces the flows rely on: ActivitySwipeDetector, fed hand-made touch
 * events, and DatabaseHandler's favourites table, used directly. The table tests include a row
 * whose blob holds three arbitrary bytes.
 */
package com.renvolio.app.smscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

/** The rules that the jobs rest on: the swipe's threshold and the favourites store. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void swipeNeedsMoreThanOneHundredPixels() {
		final StringBuilder calls = new StringBuilder();
		// Built with a null activity; the swipes below reach only the registered listener.
		ActivitySwipeDetector detector = new ActivitySwipeDetector(null);
		detector.registerListener(new IOnTouchListener() {
			public void handelLeft() {
				calls.append("left ");
			}

			public void handelRight() {
				calls.append("right ");
			}
		});
		// 300 to 200 moves exactly 100 px, so onTouch returns false and nothing is recorded. 300
		// to 199 moves 101 px leftward and calls handelLeft. 100 to 250 moves 150 px rightward and
		// calls handelRight.
		assertFalse(swipe(detector, 300, 200));
		assertTrue(swipe(detector, 300, 199));
		assertTrue(swipe(detector, 100, 250));
		// The recorded order shows that each passing swipe called exactly one handler and the 100
		// px swipe called none.
		assertEquals("left right ", calls.toString());
	}

	static boolean swipe(ActivitySwipeDetector detector, float fromX, float toX) {
		// DOWN at time 0, then UP at time 10 with the same y of 50, so only the x distance
		// changes; the test checks the UP's return value.
		detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		return detector.onTouch(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void favouritesStoreAddsFindsAndDeletesByKey() {
		DatabaseHandler store = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Keys are a file name plus a position, the form SmsCollectionTest expects ("love2").
		store.addFavoriteSMS("love3", new SMSBeans("first"));
		store.addFavoriteSMS("birthday0", new SMSBeans("second"));
		assertTrue(store.isExist("love3"));
		// isExist matches the whole key: "love" is not found although "love3" is.
		assertFalse(store.isExist("love"));

		store.deleteFavoriteSMS("love3");
		Vector<FavSMSBeans> all = store.getAllFavSMS();
		assertEquals(1, all.size());
		// Only the row that was not deleted is left, and its message is read back from the stored
		// blob.
		assertEquals("birthday0", all.get(0).getSmsId());
		assertEquals("second", all.get(0).getBlob().getSms());
	}

	@Test
	public void aBadBlobIsReadAsNull() {
		DatabaseHandler store = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// The row goes straight into favsms, with columns smsId and smsblob, without passing
		// through addFavoriteSMS.
		SQLiteDatabase db = store.getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("smsId", "love0");
		row.put("smsblob", new byte[] { 1, 2, 3 });
		db.insert("favsms", null, row);
		db.close();
		// getAllFavSMS still returns the row, with a null blob rather than an exception.
		assertNull(store.getAllFavSMS().get(0).getBlob());
	}
}
