package com.obradex.howtoroot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The guide for a model: its original manufacturer, name and version as the title, and the page at
 * the base URL followed by their URL forms.
 */
public class Howtorootmain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("fabricanteoriginal") + " " + bundle.getString("nombrecomercialoriginal") + " " + bundle.getString("versionandroidoriginal"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.urlbase) + bundle.getString("fabricante") + "/" + bundle.getString("nombrecomercial") + "/" + bundle.getString("version"));
    }
}
