/*
 * Opens the URL passed in the youtubelink extra inside a full-screen WebView that has JavaScript
 * turned on.
 */
package com.dorlelix.keraladailyonline.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the video link given as the extra "youtubelink" in a WebView.
 */
public class YouTubePlayerViewActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, links that the page navigates to load in this WebView
		// and are not handed to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("youtubelink"));
	}
}
