/*
 * Builds the list of automatic root methods. onCreate starts the list with a null entry, then adds
 * one DispositivoMetodo per entry of the "metodos" array, using its metodo, url and tipo fields.
 * The file is read through Filtrarfabricantes.datos, and the list goes to the method adapter
 * tagged "filtrarautomatic". As on the manufacturer screen, the static tracker and interstitial
 * are reset on every creation and displayInterstitial shows the ad only once it is loaded.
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
import com.obradex.howtoroot.adaptador.CustomAdapterMetodo_reciclerview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Second launcher screen: the automatic root methods of the data file. A method's card opens its
 * page.
 */
public class Filtrarmetodos extends Activity {
    /**
     * Overwritten by every onCreate of this screen.
     */
    public static Tracker tracker;
    /**
     * Read by the static displayInterstitial, which expects onCreate to have set it.
     */
    static InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_filtrarmetodos));
        interstitial.loadAd(new AdRequest.Builder().build());

        // The banner takes position 0: this placeholder keeps every method shown.
        List<DispositivoMetodo> list = new ArrayList<DispositivoMetodo>();
        // Because of this leading null, data entry k lands at position k + 1; three methods give
        // an item count of 4.
        list.add(null);
        try {
            // Rereads and reparses the whole data file on each creation of this screen.
            JSONArray metodos = Filtrarfabricantes.datos(this).getJSONArray("metodos");
            for (int i = 0; i < metodos.length(); i++) {
                JSONObject metodo = metodos.getJSONObject(i);
                list.add(new DispositivoMetodo(metodo.getString("metodo"), metodo.getString("url"), metodo.getString("tipo")));
            }
        } catch (JSONException e) {
            // Any missing field, such as a method without "tipo", ends onCreate here instead of
            // skipping that entry.
            throw new RuntimeException(e);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The "filtrarautomatic" tag makes the adapter show this screen's interstitial when a card
        // is clicked.
        recyclerView.setAdapter(new CustomAdapterMetodo_reciclerview(list, this, "filtrarautomatic"));
        setContentView(recyclerView);
    }

    /**
     * Does nothing until the ad requested in onCreate reports loaded.
     */
    public static void displayInterstitial(Context context) {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
