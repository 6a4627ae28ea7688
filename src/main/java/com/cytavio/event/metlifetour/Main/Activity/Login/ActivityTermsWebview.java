/*
 * Shows terms in a WebView: a remote page when the termsUrl extra is set, otherwise the
 * termsMainText HTML string loaded directly.
 */
package com.cytavio.event.metlifetour.Main.Activity.Login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.cytavio.event.metlifetour.R;

/**
 * Shows a terms page: the "termsUrl" page, or else the "termsMainText" text the server sent.
 */
public class ActivityTermsWebview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_webview);

        WebView termsWebView = (WebView) findViewById(R.id.termsWebView);
        if (getIntent().getStringExtra("termsUrl") != null) {
            termsWebView.loadUrl(getIntent().getStringExtra("termsUrl"));
        } else {
            // No base URL is given, so the HTML string is rendered on its own, as text/html in
            // UTF-8.
            termsWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("termsMainText"), "text/html", "UTF-8", null);
        }
    }
}
