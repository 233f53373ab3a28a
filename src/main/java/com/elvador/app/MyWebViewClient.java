/*
 * Decides where WebView links open: matching hosts load in place, and any other URL, including one
 * with no host, goes to an external app.
 */
package com.elvador.app;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {		
		String hostname = Uri.parse(url).getHost(); 
		
		// This is a substring test, so any host containing that text, such as a subdomain, stays
		// in the WebView.
		if (hostname != null && hostname.contains("webapp.example")) {
			return false;
		}
		
		// Links to other hosts are opened in an external app
		Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse(url));
		view.getContext().startActivity(intent);

		return true;
	}
}
