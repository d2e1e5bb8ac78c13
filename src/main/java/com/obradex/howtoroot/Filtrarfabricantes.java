/*
 * Builds the manufacturer list from the bundled JSON data file. onCreate reads the "fabricantes"
 * array through datos, turns each entry into a DispositivoFabricante and inserts an empty entry at
 * index 2. It then hands the list to a RecyclerView adapter tagged "filtrarfabricantes". The
 * static tracker and interstitial are replaced on every onCreate, and displayInterstitial reads
 * the interstitial, so onCreate must run before displayInterstitial is called. datos is also the
 * reader that the models and methods screens call.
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
import com.obradex.howtoroot.adaptador.CustomAdapterFabricante_reciclerview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Launcher screen: the manufacturers of the data file. A manufacturer's card opens its models.
 */
public class Filtrarfabricantes extends Activity {
    /**
     * Static, so it holds the tracker of whichever instance of this screen was created last.
     */
    public static Tracker tracker;
    /**
     * Shared with the static displayInterstitial; a later onCreate replaces it with a fresh, newly
     * requested ad.
     */
    static InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_filtrarfabricantes));
        // The ad is requested as soon as the screen is created, so it may report loaded by the
        // time a card is clicked.
        interstitial.loadAd(new AdRequest.Builder().build());

        List<DispositivoFabricante> list = new ArrayList<DispositivoFabricante>();
        try {
            // A missing key or a value of the wrong type throws JSONException, which is rethrown
            // below, so a malformed data file stops the screen instead of showing a partial list.
            JSONArray fabricantes = datos(this).getJSONArray("fabricantes");
            for (int i = 0; i < fabricantes.length(); i++) {
                JSONObject fabricante = fabricantes.getJSONObject(i);
                list.add(new DispositivoFabricante(fabricante.getString("fabricante"), fabricante.getString("imagen")));
            }
        } catch (JSONException e) {
            // Wrapping turns the checked exception into a crash of onCreate.
            throw new RuntimeException(e);
        }
        // The promotional card takes position 2: this placeholder keeps every manufacturer shown.
        list.add(2, new DispositivoFabricante("", ""));

        // The insert at index 2 needs at least two manufacturers, or it throws
        // IndexOutOfBoundsException; after it, data entry k (for k of 2 or more) sits at position
        // k + 1, so with four entries the fourth is at position 4 and the list has 5 items.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The "filtrarfabricantes" tag is what the adapter uses to decide which screen's
        // interstitial a card click shows.
        recyclerView.setAdapter(new CustomAdapterFabricante_reciclerview(R.layout.list_item_fabricante_recyclerview, list, this, "filtrarfabricantes"));
        setContentView(recyclerView);
    }

    /** The data file that the three lists read, whole; its stream is closed. */
    static JSONObject datos(Context context) throws JSONException {
        // The "\A" delimiter makes next() return the whole stream as one token; try-with-resources
        // closes the Scanner and with it the resource stream. Every call reopens and reparses the
        // whole file, and an empty file makes next() throw NoSuchElementException.
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.datos), "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }

    /**
     * Shows the ad only once it reports loaded; otherwise the click goes on with no ad.
     */
    public static void displayInterstitial(Context context) {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
