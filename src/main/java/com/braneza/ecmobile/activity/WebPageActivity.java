package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.shopmobile.ubestway.R;

/**
 * A screen that shows one page (pageUrl()) in a WebView under a top bar with a back button and
 * the "title" extra.
 */
public abstract class WebPageActivity extends BaseActivity {

	protected abstract String pageUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		showPage(getWindow().getDecorView(), pageUrl(), getIntent().getStringExtra("title"));
		findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sets up the web_page layout in root: the title, and the WebView loading url with JavaScript
	 * on and following links itself.
	 */
	public static void showPage(View root, String url, String title) {
		((TextView) root.findViewById(R.id.top_view_text)).setText(title);
		WebView webView = (WebView) root.findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
