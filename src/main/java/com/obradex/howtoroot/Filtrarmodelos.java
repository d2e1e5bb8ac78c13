/*
 * Lists the models of one manufacturer. onCreate stores the "fabricante" extra in a static field
 * and uses it as the key into the data file's "modelos" object. It then builds one
 * DispositivoModelo per entry after a leading null. The key must match exactly, letter case
 * included ("Samsung" works). A missing key throws JSONException, which is rethrown, and an intent
 * without extras fails on getExtras(). The static interstitial is reset per creation and shown by
 * displayInterstitial once loaded.
 */
package com.obradex.howtoroot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.obradex.howtoroot.adaptador.CustomAdapterModelo_reciclerview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of the manufacturer passed as the extra "fabricante". A model's card opens its guide.
 */
public class Filtrarmodelos extends Activity {
    public static Tracker tracker;
    /**
     * Static, so it keeps the manufacturer of the most recently created models screen.
     */
    public static String fabricantepasado;
    public static String fabricanteoriginal;
    public static String nombrecomercialoriginal;
    public static String versionandroidoriginal;
    static InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() returns null for an intent that carries no extras, so this screen cannot
        // start without the "fabricante" extra.
        fabricantepasado = getIntent().getExtras().getString("fabricante");
        tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_filtrarmodelos));
        interstitial.loadAd(new AdRequest.Builder().build());

        // The banner takes position 0: this placeholder keeps every model shown.
        List<DispositivoModelo> list = new ArrayList<DispositivoModelo>();
        // Shifts data entry k to position k + 1; four Samsung models give 5 items.
        list.add(null);
        try {
            // Only the array stored under this manufacturer's exact name is read; other
            // manufacturers' models are never parsed into the list.
            JSONArray modelos = Filtrarfabricantes.datos(this).getJSONObject("modelos").getJSONArray(fabricantepasado);
            for (int i = 0; i < modelos.length(); i++) {
                JSONObject modelo = modelos.getJSONObject(i);
                list.add(new DispositivoModelo(modelo.getString("nombrecomercial"), modelo.getString("imagen"), modelo.getString("version")));
            }
        } catch (JSONException e) {
            // Rethrows, so an unknown manufacturer name crashes the screen rather than showing an
            // empty list.
            throw new RuntimeException(e);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No screen tag is passed here, yet clicks on this list show this screen's own
        // interstitial.
        recyclerView.setAdapter(new CustomAdapterModelo_reciclerview(list, this));
        setContentView(recyclerView);
    }

    /**
     * Same rule as the other screens: the ad is shown only if it is already loaded.
     */
    public static void displayInterstitial(Context context) {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
