package com.obradex.howtoroot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The page of a root method, at the url passed as the extra "url".
 */
public class Howtorootmainmetodos extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }
}
