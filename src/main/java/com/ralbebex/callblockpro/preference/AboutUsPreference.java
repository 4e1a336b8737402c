/*
 * A preference row whose layout holds a WebView that shows a page, by default the bundled
 * aboutus.html asset. Each time the row's view is bound, it finds the WebView in that view,
 * enables JavaScript, loads the current path and makes the background transparent. setPath only
 * affects later bindings, not a page already shown.
 */
package com.ralbebex.callblockpro.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ralbebex.callblockpro.R;

public class AboutUsPreference extends Preference{
	
	private String path;
	
	private WebView mWebView;
	

	public AboutUsPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.web_preference);
		path = "file:///android_asset/aboutus.html";
		mWebView = null;
	}

	public AboutUsPreference(Context context) {
		this(context, null);
	}

	public AboutUsPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Log.i("preference ", "onBindView");
		// This order matters: setupAboutUs uses mWebView, which is only set here, and the layout
		// must contain R.id.web_view.
		setupWebClient(view);
		setupAboutUs();
	}

	private void setupWebClient(View view) {

		mWebView = (WebView) view.findViewById(R.id.web_view);
	}

	@Override
	protected void onClick() {
		super.onClick();
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupAboutUs() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		Log.d(AboutUsPreference.class.getSimpleName(), path);
		mWebView.loadUrl(path);
		
		
		// transparent background.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
	}


}
