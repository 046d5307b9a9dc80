/*
 * End-to-end Robolectric tests that walk from the main menu through the categories and the message
 * list to one message. They drive SMSViewActivity and the favourites screens with button clicks
 * and hand-made swipes. The helpers build activities from intents and read back texts, titles,
 * star drawables and the intents each screen starts. The counts checked (3 categories, 5 love
 * messages, 4 friendship ones) come from the bundled asset files.
 */
package com.renvolio.app.smscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Browsing, stepping, sharing and starring messages, through the activities the app starts. */
@RunWith(RobolectricTestRunner.class)
public class SmsCollectionTest {

	/**
	 * The expected text of the love file's message at position 3.
	 */
	static final String LONG_LOVE = "Some people search their whole lives for a home. I found mine the day you took my hand,"
			+ " and every day since then has taught me that home is not a place but a person who stays.";

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() creates, starts, resumes and shows the activity, so its views and listeners
		// exist before a test uses them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent tap(Activity activity, int listId, int position) {
		((ListView) activity.findViewById(listId)).performItemClick(null, position, 0);
		// Gives null when the click started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	static SMSViewActivity openMessage(String file, String name, int position) {
		return open(SMSViewActivity.class, new Intent().putExtra(IConstants.CATEGORIES_FILE_NAME, file)
				.putExtra(IConstants.CATEGORIES_NAME, name).putExtra(IConstants.SMS_POS, position));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static int starImage(Activity activity) {
		// The star's state is read from the resource its background was made from: fav_sel48 when
		// starred, fav_unsel48 when not.
		return shadowOf(activity.findViewById(R.id.favButton).getBackground()).getCreatedFromResId();
	}

	static void swipe(Activity activity, float fromX, float toX) {
		View text = activity.findViewById(R.id.qoute);
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		// The events go to the message text, so its touch listener receives them, with the same 10
		// ms timing and y of 50 as RulesTest.swipe.
		text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void browseFromTheMenuToAMessage() {
		Intent categories = MainActivityTest.tapMenu(MainActivityTest.startMenu(), 0);
		SMSCategoriesActivity categoriesList = open(SMSCategoriesActivity.class, categories);
		ListView list = (ListView) categoriesList.findViewById(R.id.categorieslist);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Love", ((TextView) row.findViewById(R.id.category_name)).getText().toString());
		assertEquals(R.drawable.cat_love,
				shadowOf(((ImageView) row.findViewById(R.id.category_icon)).getDrawable()).getCreatedFromResId());

		// The tapped intent carries "love" and "Love" from position 0.
		SMSListActivity messages = open(SMSListActivity.class, tap(categoriesList, R.id.categorieslist, 0));
		assertEquals("Love", messages.getTitle().toString());
		ListView smslist = (ListView) messages.findViewById(R.id.smslist);
		assertEquals(5, smslist.getAdapter().getCount());

		Intent message = tap(messages, R.id.smslist, 3);
		assertEquals(3, message.getIntExtra(IConstants.SMS_POS, -1));
		SMSViewActivity view = open(SMSViewActivity.class, message);
		// The title shows the 1-based position over the count: position 3 of 5 messages gives
		// "Love 4/5".
		assertEquals("Love 4/5", view.getTitle().toString());
		assertEquals(LONG_LOVE, text(view, R.id.qoute));
		assertEquals("(175)/2", text(view, R.id.smsCount));
	}

	@Test
	public void buttonsAndSwipesStepThroughTheCategory() {
		SMSViewActivity view = openMessage("love", "Love", 0);
		click(view, R.id.backwardButton);
		// At position 0 the backward button does not move; it only shows a toast.
		assertEquals("You are in starting position", ShadowToast.getTextOfLatestToast());
		click(view, R.id.forwardButton);
		assertEquals("Love 2/5", view.getTitle().toString());
		// 300 to 150 is a 150 px leftward swipe, which steps forward to message 3. The reverse
		// swipe returns to 2, and the button then goes back to 1.
		swipe(view, 300, 150);
		assertEquals("Love 3/5", view.getTitle().toString());
		swipe(view, 150, 300);
		click(view, R.id.backwardButton);
		assertEquals("Love 1/5", view.getTitle().toString());

		view = openMessage("friendship", "Friendship", 3);
		swipe(view, 300, 150);
		// Friendship has 4 messages, so position 3 is the last one and the title stays at 4/4.
		assertEquals("You are in last position", ShadowToast.getTextOfLatestToast());
		assertEquals("Friendship 4/4", view.getTitle().toString());
	}

	@Test
	public void shareSendsTheMessageAsPlainText() {
		SMSViewActivity view = openMessage("birthday", "Birthday", 1);
		click(view, R.id.shareButton);
		Intent chooser = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share goes through a chooser, and its EXTRA_INTENT holds the actual send intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(text(view, R.id.qoute), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void starTogglesTheFavourite() {
		SMSViewActivity view = openMessage("love", "Love", 2);
		// A second handler on the same database sees what the activity writes.
		DatabaseHandler store = new DatabaseHandler(view);
		assertEquals(R.drawable.fav_unsel48, starImage(view));
		click(view, R.id.favButton);
		// The favourite key is the file name plus the position: love at 2 gives "love2".
		assertTrue(store.isExist("love2"));
		assertEquals(R.drawable.fav_sel48, starImage(view));
		click(view, R.id.favButton);
		assertFalse(store.isExist("love2"));
		assertEquals(R.drawable.fav_unsel48, starImage(view));
	}

	@Test
	public void starredMessagesShowUnderFavoriteSms() {
		SMSViewActivity love = openMessage("love", "Love", 1);
		click(love, R.id.favButton);
		String loveText = text(love, R.id.qoute);
		SMSViewActivity friendship = openMessage("friendship", "Friendship", 2);
		click(friendship, R.id.favButton);

		// The controllers are kept so that the list can later be paused and resumed and the
		// message screen recreated.
		ActivityController<FavSMSListActivity> listController =
				Robolectric.buildActivity(FavSMSListActivity.class).setup();
		FavSMSListActivity list = listController.get();
		ListView smslist = (ListView) list.findViewById(R.id.smslist);
		assertEquals(2, smslist.getAdapter().getCount());

		ActivityController<FavSMSViewActivity> favouriteController =
				Robolectric.buildActivity(FavSMSViewActivity.class, tap(list, R.id.smslist, 1)).setup();
		FavSMSViewActivity favourite = favouriteController.get();
		assertEquals(text(friendship, R.id.qoute), text(favourite, R.id.qoute));
		click(favourite, R.id.backwardButton);
		// Backward steps to row 0, the love message.
		assertEquals(loveText, text(favourite, R.id.qoute));
		click(favourite, R.id.shareButton);
		Intent send = shadowOf(favourite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(loveText, send.getStringExtra(Intent.EXTRA_TEXT));
		// Unstarring the love message shown leaves only the friendship one stored.
		click(favourite, R.id.favButton);
		assertEquals(R.drawable.fav_unsel48, starImage(favourite));
		// Turned, the screen reloads one favourite, and the position it was opened at is gone.
		assertTrue(favouriteController.recreate().get().isFinishing());

		listController.pause().resume();
		// The same list now shows 1 row, so it picks up the deletion on resume.
		assertEquals(1, smslist.getAdapter().getCount());
		// Ads are switched off for one full lifecycle to run the path with no banner. The static
		// flag is shared by every later test in the JVM, so finally restores it.
		IConstants.mIsAdsEnabled = false;
		try {
			Robolectric.buildActivity(FavSMSListActivity.class).setup().pause().resume().destroy();
		} finally {
			IConstants.mIsAdsEnabled = true;
		}
	}

	@Test
	public void messageViewWithoutACategoryShowsNothingAndLoadsNoAd() throws Exception {
		// An intent with no extras: no file, no name, no position.
		SMSViewActivity view = open(SMSViewActivity.class, new Intent());
		assertEquals("", text(view, R.id.qoute));
		assertEquals("SMS Collection", view.getTitle().toString());
		// mAdView is private, so it is read by reflection; null means no banner was set up.
		Field adView = SMSViewActivity.class.getDeclaredField("mAdView");
		adView.setAccessible(true);
		assertNull(adView.get(view));
	}
}
