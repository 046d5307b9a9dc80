/*
 * Shows a modal dialog whose body is a WebView rendering an HTML string read from a raw resource,
 * with the app icon, the given title and a single OK button.
 */
package com.renvolio.app.smscollection;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import java.io.IOException;

public final class Alerts {

	@SuppressWarnings("unused")
	private Alerts() {
		throw new IllegalAccessError("Class cannot be instantiated.");
	}

	public static void createHTMLDialog(Context context, String title, int resourceId) throws IOException {
		AlertDialog.Builder dbuilder = new AlertDialog.Builder(context);
		WebView wv = new WebView(context);
        String htmlString = StringUtil.loadRawResourceString(context.getResources(),resourceId);
        wv.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
        dbuilder.setView(wv);
		dbuilder.setIcon(R.drawable.icon);
		dbuilder.setTitle(title);
		// The dialog is not cancelable, so the OK button, which just closes it, is the only way
		// out.
		dbuilder.setCancelable(false);

		dbuilder.setPositiveButton(R.string.str_alert_ok_button, null);
		dbuilder.show();
	}
}
