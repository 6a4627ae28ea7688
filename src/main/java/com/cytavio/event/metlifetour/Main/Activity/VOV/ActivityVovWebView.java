/*
 * Opens a WebView on the address passed in the "webUrl" extra, with JavaScript enabled and page
 * navigation kept inside the view by the plain WebViewClient, and ignores the back key.
 */
package com.cytavio.event.metlifetour.Main.Activity.VOV;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.R;

public class ActivityVovWebView extends ActivityBase {
    WebView webView;
    String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vov_web_view);
        activity_type = 5;
        url = getIntent().getStringExtra("webUrl");
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        webView = findViewById(R.id.vovWebView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() { }
}
