/*
 * Drives the list and page screens as a user would, under Robolectric with native graphics so
 * drawables can be compared by their pixels. start runs an activity up to resumed; content, list
 * and row reach the laid-out views; and click performs a card click and returns the intent
 * recorded by the activity's shadow. color samples a bitmap's centre pixel to tell drawables
 * apart, and logs filters captured log lines by tag and prefix, which is how ad shows and
 * analytics hits are checked. The expected names, counts and URLs come from the bundled data file
 * and string resources.
 */
package com.obradex.howtoroot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obradex.howtoroot.adaptador.CustomAdapterFabricante_reciclerview;
import com.obradex.howtoroot.adaptador.CustomAdapterMetodo_reciclerview;
import com.obradex.howtoroot.adaptador.CustomAdapterModelo_reciclerview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The real screens and adapters as a user drives them, then the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * setup() runs create, start, postCreate, resume and makes the window visible, so the list has
     * rows; a null intent is enough for screens that read no extras.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view that a screen sets as its content: its list or its WebView. */
    static View content(Activity activity) {
        // android.R.id.content is the frame that holds whatever setContentView received, so child
        // 0 is the screen's RecyclerView or WebView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) content(activity);
    }

    static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // this works only for rows inside the window; tests that swap the adapter measure and lay
        // out the list again first.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks a row's card and returns the screen that it starts. */
    static Intent click(Activity activity, int position) {
        row(activity, position).findViewById(R.id.card_view).performClick();
        // getNextStartedActivity removes the intent it returns, so successive clicks each get
        // their own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    static int color(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Two drawables count as equal when their centre pixels match; a drawable that is not a
        // BitmapDrawable would throw ClassCastException here.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int picture(View row) {
        return color(((ImageView) row.findViewById(R.id.root_image)).getDrawable());
    }

    static int drawable(Activity activity, int id) {
        return color(activity.getResources().getDrawable(id));
    }

    /**
     * The prefix filter keeps, for example, "interstitial shown" lines and drops the "interstitial
     * loaded" lines logged for the same tag.
     */
    static List<String> logs(String tag, String start) {
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                logs.add(item.msg);
            }
        }
        return logs;
    }

    static Filtrarmodelos samsung() {
        return start(Filtrarmodelos.class, new Intent().putExtra("fabricante", "Samsung"));
    }

    @Test
    public void manufacturersListAndOpenTheirModels() {
        Filtrarfabricantes screen = start(Filtrarfabricantes.class, null);
        // Four manufacturers plus the empty entry at index 2 give 5.
        assertEquals(5, list(screen).getAdapter().getItemCount());
        assertEquals("Samsung", text(row(screen, 0), R.id.root_fabricante));
        assertEquals("Sony", text(row(screen, 4), R.id.root_fabricante));
        assertEquals(drawable(screen, R.drawable.samsung), picture(row(screen, 0)));
        // Position 3 holds the third data entry, Motorola, because the empty entry pushed it down
        // by one.
        Intent models = click(screen, 3);
        assertEquals(Filtrarmodelos.class.getName(), models.getComponent().getClassName());
        assertEquals("Motorola", models.getStringExtra("fabricante"));
    }

    @Test
    public void modelsOfTheManufacturerOpenTheirGuide() {
        Filtrarmodelos screen = samsung();
        assertEquals("Samsung", Filtrarmodelos.fabricantepasado);
        // Four Samsung models plus the null banner slot at position 0.
        assertEquals(5, list(screen).getAdapter().getItemCount());
        assertEquals("Galaxy S7 (Edge)", text(row(screen, 1), R.id.nombrecomercial));
        assertEquals("6.0.1", text(row(screen, 1), R.id.version));
        Intent guide = click(screen, 1);
        assertEquals(Howtorootmain.class.getName(), guide.getComponent().getClassName());
        // The extra carries the URL form of "Galaxy S7 (Edge)", not the name as displayed.
        assertEquals("galaxy-s7-edge", guide.getStringExtra("nombrecomercial"));
        // A null entry past the banner leaves its card hidden.
        list(screen).setAdapter(new CustomAdapterModelo_reciclerview(Arrays.<DispositivoModelo>asList(null, null), screen));
        // The new adapter's rows exist only after this measure and layout, which row() needs.
        list(screen).measure(0, 0);
        list(screen).layout(0, 0, 320, 480);
        assertEquals(View.INVISIBLE, row(screen, 1).findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void guideShowsTheOriginalFormsAndLoadsThePage() {
        // Feeds the intent from the models click straight into the guide, so the title and URL
        // come from exactly the extras the adapter set.
        Howtorootmain guide = start(Howtorootmain.class, click(samsung(), 1));
        assertEquals("Samsung Galaxy S7 (Edge) 6.0.1", guide.getTitle().toString());
        WebView page = (WebView) content(guide);
        // Base URL, then manufacturer, name and version in URL form, each followed by a slash
        // except the last; the version "6.0.1" appears as "6-0-1".
        assertEquals("http://localhost:8080/howtoroot/samsung/galaxy-s7-edge/6-0-1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void automaticMethodsListAndOpenTheirPage() {
        Filtrarmetodos screen = start(Filtrarmetodos.class, null);
        // Three methods plus the null banner slot.
        assertEquals(4, list(screen).getAdapter().getItemCount());
        assertEquals("One-click root app", text(row(screen, 1), R.id.root_fabricante));
        Intent page = click(screen, 3);
        assertEquals(Howtorootmainmetodos.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost:8080/howtoroot/metodos/root-from-pc", page.getStringExtra("url"));
    }

    @Test
    public void methodPageLoadsItsUrl() {
        Howtorootmainmetodos page = start(Howtorootmainmetodos.class, click(start(Filtrarmetodos.class, null), 1));
        WebView web = (WebView) content(page);
        assertEquals("http://localhost:8080/howtoroot/metodos/one-click-root-app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bannersOpenTheStoreAndSendTheEvent() {
        List<String> screens = new ArrayList<String>();
        for (Activity screen : Arrays.asList(start(Filtrarfabricantes.class, null), samsung(), start(Filtrarmetodos.class, null))) {
            // The banner sits where each screen put its extra entry: index 2 on the manufacturer
            // list and index 0 on the models and methods lists.
            int banner = screen instanceof Filtrarfabricantes ? 2 : 0;
            row(screen, banner).findViewById(R.id.icon).performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("play.google.com", store.getData().getHost());
        }
        // One event per banner click in screen order, each hit naming the adapter class that sent
        // it.
        assertEquals(Arrays.asList(
                "hit UA-00000000-1 screen=CustomAdapterFabricante_reciclerview {category=adaptador, action=adaptador_app_rankgea, label=app_rankgea}",
                "hit UA-00000000-1 screen=CustomAdapterModelo_reciclerview {category=adaptador, action=adaptador_app_rankgea, label=app_rankgea}",
                "hit UA-00000000-1 screen=CustomAdapterMetodo_reciclerview {category=adaptador, action=adaptador_app_rankgea, label=app_rankgea}"),
                logs("GAv4", "hit"));
    }

    @Test
    public void cardsShowTheirScreensInterstitial() {
        click(start(Filtrarfabricantes.class, null), 0);
        click(samsung(), 1);
        click(start(Filtrarmetodos.class, null), 1);
        // Each click shows the interstitial of the screen that owns the adapter, identified by its
        // ad unit.
        assertEquals(Arrays.asList("interstitial shown: interstitial-filtrarfabricantes",
                "interstitial shown: interstitial-filtrarmodelos",
                "interstitial shown: interstitial-filtrarmetodos"), logs("Ads", "interstitial shown"));
    }

    @Test
    public void namesTurnIntoUrlForms() {
        Filtrarmodelos screen = samsung();
        Intent guide = click(screen, 2);
        assertEquals("galaxy-s3-", guide.getStringExtra("nombrecomercial"));
        assertEquals("4-3", guide.getStringExtra("version"));
        // Back from the guide, another model: both forms of the manufacturer again.
        guide = click(screen, 1);
        assertEquals("samsung", guide.getStringExtra("fabricante"));
        assertEquals("Samsung", guide.getStringExtra("fabricanteoriginal"));
        guide = click(start(Filtrarmodelos.class, new Intent().putExtra("fabricante", "Motorola")), 1);
        assertEquals("moto-g-2nd-gen-", guide.getStringExtra("nombrecomercial"));
        // The original form travels alongside the URL form, as the guide's title needs it.
        assertEquals("Moto G (2nd Gen.)", guide.getStringExtra("nombrecomercialoriginal"));
    }

    @Test
    public void imagePathsTurnIntoDrawablesWithFallbacks() {
        Filtrarmodelos screen = samsung();
        assertEquals(drawable(screen, R.drawable.galaxys7edge), picture(row(screen, 1)));
        assertEquals(drawable(screen, R.drawable.galaxystresplus), picture(row(screen, 2)));
        // Rows 3 and 4 fall back to noimagedevice.
        assertEquals(drawable(screen, R.drawable.noimagedevice), picture(row(screen, 3)));
        assertEquals(drawable(screen, R.drawable.noimagedevice), picture(row(screen, 4)));
    }

    @Test
    public void methodTypeChoosesTheIconInAnyLetterCase() {
        Filtrarmetodos screen = start(Filtrarmetodos.class, null);
        assertEquals(drawable(screen, R.drawable.htrdevicesmart), picture(row(screen, 1)));
        // Rows 1 and 2 get the same smartphone icon even though their types differ in letter case.
        assertEquals(drawable(screen, R.drawable.htrdevicesmart), picture(row(screen, 2)));
        assertEquals(drawable(screen, R.drawable.htrdevicepc), picture(row(screen, 3)));
    }

    @Test
    public void adaptersScreenNameChoosesTheInterstitial() {
        Filtrarfabricantes fabricantes = start(Filtrarfabricantes.class, null);
        start(Filtrarmetodos.class, null);
        List<DispositivoMetodo> metodos = Arrays.asList(null, new DispositivoMetodo("Root", "http://localhost/", "pc"));
        List<DispositivoFabricante> marcas = Arrays.asList(new DispositivoFabricante("LG", "lg.png"));
        for (RecyclerView.Adapter<?> adapter : Arrays.<RecyclerView.Adapter<?>>asList(
                new CustomAdapterMetodo_reciclerview(metodos, fabricantes, "filtrarfabricantes"),
                new CustomAdapterFabricante_reciclerview(R.layout.list_item_fabricante_recyclerview, marcas, fabricantes, "filtrarautomatic"),
                new CustomAdapterMetodo_reciclerview(metodos, fabricantes, "otra"))) {
            list(fabricantes).setAdapter(adapter);
            list(fabricantes).measure(0, 0);
            list(fabricantes).layout(0, 0, 320, 480);
            // The last item is a real entry in each list: index 1 after the null in the methods
            // list and index 0 in the single manufacturer list.
            click(fabricantes, adapter.getItemCount() - 1);
        }
        // A method adapter tagged "filtrarfabricantes" shows the manufacturer ad and a
        // manufacturer adapter tagged "filtrarautomatic" shows the methods ad; the unknown tag
        // "otra" shows none, which is why only two lines are expected.
        assertEquals(Arrays.asList("interstitial shown: interstitial-filtrarfabricantes",
                "interstitial shown: interstitial-filtrarmetodos"), logs("Ads", "interstitial shown"));
    }
}
