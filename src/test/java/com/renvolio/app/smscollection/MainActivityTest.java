/*
 * Robolectric tests that start MainActivity with a fake signing certificate and check its six-cell
 * grid, the printed app key, the close on an unknown manufacturer and what each grid tap starts.
 * startMenu must be used instead of calling setupActivity directly, because it writes the
 * signature into the package info first. tapMenu clicks one cell and returns the next intent the
 * shadow recorded.
 */
package com.renvolio.app.smscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.iharder.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.MessageDigest;

/** The main menu's jobs, started as the launcher starts MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Four arbitrary bytes serve as the certificate; the expected key is computed from them, not
	 * stored.
	 */
	static final byte[] CERTIFICATE = { 1, 2, 3, 4 };

	/** An installed app is always signed; Robolectric gives none, so the host's part gives one. */
	static MainActivity startMenu() {
		Application app = RuntimeEnvironment.getApplication();
		// Replaces the signatures in the package info the package manager holds for this app, so
		// MainActivity reads CERTIFICATE as its own signature.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(CERTIFICATE) };
		return Robolectric.setupActivity(MainActivity.class);
	}

	static Intent tapMenu(MainActivity menu, int position) {
		GridView grid = (GridView) menu.findViewById(R.id.GridView01);
		// No row view is passed, so the grid's listener gets a null view and id 0 and has to go by
		// position.
		grid.performItemClick(null, position, 0);
		// Each call takes the oldest intent not yet taken, so several taps on one menu return
		// their intents in order; it gives null when a tap started nothing.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuShowsSixIconsAndLabelsAndPrintsTheAppKey() throws Exception {
		// System.out is swapped only while the activity starts, and finally restores it so that a
		// failing start does not leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		MainActivity menu;
		try {
			menu = startMenu();
		} finally {
			System.setOut(out);
		}
		// The expected key is Base64 of the SHA digest of CERTIFICATE; in the standard Java
		// providers "SHA" names SHA-1.
		String key = Base64.encodeBytes(MessageDigest.getInstance("SHA").digest(CERTIFICATE));
		assertTrue(printed.toString().contains("APP Key :" + key));

		GridView grid = (GridView) menu.findViewById(R.id.GridView01);
		String[] labels = { "SMS Collection", "Favorite SMS", "Logo Quiz", "Financial Calc", "Rate", "About Us" };
		int[] icons = { R.drawable.icon64, R.drawable.fav64, R.drawable.logoquiz64,
				R.drawable.financial_calc, R.drawable.rate64, R.drawable.info64 };
		assertEquals(6, grid.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			// A null convertView makes the adapter inflate a fresh cell, so each cell is checked
			// without reuse.
			View cell = grid.getAdapter().getView(i, null, grid);
			TextView label = (TextView) cell.findViewById(R.id.icon_text);
			assertEquals(labels[i], label.getText().toString());
			assertNotNull(label.getTypeface());
			ImageView icon = (ImageView) cell.findViewById(R.id.icon_image);
			// getCreatedFromResId tells which drawable resource the image was made from.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// A signed start with the default manufacturer must not close the menu, unlike the next
		// test.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void menuClosesOnAnUnknownManufacturer() {
		// Robolectric resets ShadowBuild between tests, so this manufacturer does not carry over.
		ShadowBuild.setManufacturer("unknown");
		assertTrue(startMenu().isFinishing());
	}

	@Test
	public void aboutUsShowsTheAboutPage() {
		// Position 5 starts no activity, so the returned intent is ignored and the dialog is read
		// from the shadow.
		tapMenu(startMenu(), 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		WebView page = (WebView) shadowOf(dialog).getView();
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>SMS Collection</h3>"));
	}

	@Test
	public void storeLinksOpenTheirMarketPages() {
		MainActivity menu = startMenu();
		assertEquals("market://details?id=com.renvolio.games.logoquiz", tapMenu(menu, 2).getDataString());
		assertEquals("market://details?id=com.renvolio.financialcalc", tapMenu(menu, 3).getDataString());
		// The third tap on the same menu still returns its own intent, because each earlier one
		// was already taken.
		Intent rate = tapMenu(menu, 4);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.renvolio.app.smscollection", rate.getDataString());
	}

	@Test
	public void favoriteSmsOpensAnEmptyFavouritesList() {
		Intent intent = tapMenu(startMenu(), 1);
		assertEquals(FavSMSListActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped intent is handed to a real FavSMSListActivity, which, with nothing starred in
		// this test, shows an empty list.
		FavSMSListActivity favourites = Robolectric.buildActivity(FavSMSListActivity.class, intent).setup().get();
		assertEquals("Favorite SMS", favourites.getTitle().toString());
		assertEquals(0, ((ListView) favourites.findViewById(R.id.smslist)).getAdapter().getCount());
		assertNotNull(favourites.findViewById(R.id.adView));
	}
}
