/*
 * Checks the ListView row adapters and ThumbnailCreator on their own, reusing ScreensTest's
 * centre-pixel helpers to identify drawables. The adapter test checks each layout's text fields,
 * the icon chosen from an image path or type, the fallbacks, and how a null entry's row is hidden
 * and then restored when reused. The thumbnail test writes real image files to a temporary folder,
 * runs the creator on the test thread and drains the main looper to collect what it posts. The URL
 * test serves a PNG from a local HTTP server and then points at a port with nothing listening.
 */
package com.obradex.howtoroot;

import static com.obradex.howtoroot.ScreensTest.color;
import static com.obradex.howtoroot.ScreensTest.drawable;
import static com.obradex.howtoroot.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.obradex.howtoroot.adaptador.CustomAdapterFabricante;
import com.obradex.howtoroot.adaptador.CustomAdapterMetodo;
import com.obradex.howtoroot.adaptador.CustomAdapterModelo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The classes from another version that no screen joins: the row adapters and ThumbnailCreator. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnjoinedTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Identifies the drawable in a row's R.id.icon by its centre pixel.
     */
    static int icon(View row) {
        return color(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    static byte[] png(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank, transparent bitmap: only its width and height matter to the tests that decode
        // it.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void rowAdaptersFillTheRowLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(activity);
        CustomAdapterFabricante fabricantes = new CustomAdapterFabricante(activity, R.layout.list_item_fabricante,
                Arrays.asList(new DispositivoFabricante("LG", "fabricantes/lg.png"), new DispositivoFabricante("HTC", "fabricantes/htc.png")));
        assertEquals("LG", text(fabricantes.getView(0, null, parent), R.id.fabricante));
        // The path "fabricantes/lg.png" maps to R.drawable.lg, while "fabricantes/htc.png" in the
        // next row falls back to noimage.
        assertEquals(drawable(activity, R.drawable.lg), icon(fabricantes.getView(0, null, parent)));
        assertEquals(drawable(activity, R.drawable.noimage), icon(fabricantes.getView(1, null, parent)));

        CustomAdapterMetodo metodos = new CustomAdapterMetodo(activity, R.layout.list_item_metodo,
                Arrays.asList(new DispositivoMetodo("App", "http://localhost/a", "Apk"), new DispositivoMetodo("PC", "http://localhost/b", "pc")));
        assertEquals("App", text(metodos.getView(0, null, parent), R.id.metodo));
        assertEquals(drawable(activity, R.drawable.htrdevicesmart), icon(metodos.getView(0, null, parent)));
        // Type "Apk" gets the smartphone icon and type "pc" gets the PC icon.
        assertEquals(drawable(activity, R.drawable.htrdevicepc), icon(metodos.getView(1, null, parent)));

        CustomAdapterModelo modelos = new CustomAdapterModelo(activity, R.layout.list_item_modelo,
                Arrays.asList(new DispositivoModelo("Moto G", "modelos/moto-g.png", "5.0.2"), new DispositivoModelo("G2", "noimage", "4.4.2"), null));
        View row = modelos.getView(0, null, parent);
        assertEquals("Moto G", text(row, R.id.nombrecomercial));
        assertEquals("5.0.2", text(row, R.id.version));
        assertEquals(drawable(activity, R.drawable.motog), icon(row));
        // An image path of "noimage" gives the noimagedevice fallback for models.
        assertEquals(drawable(activity, R.drawable.noimagedevice), icon(modelos.getView(1, null, parent)));
        // A null entry hides its row, and the row shows again when reused for a model.
        View hidden = modelos.getView(2, null, parent);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
        // Reusing the hidden row as convertView for a real model must make it visible again, or
        // recycled rows would stay blank.
        assertEquals(View.VISIBLE, modelos.getView(0, hidden, parent).getVisibility());
    }

    @Test
    public void thumbnailsOfEachImageAreCachedAndPosted() throws Exception {
        // The files carry the "p-" prefix because createNewThumbnail is given the prefix "p" and
        // the bare names, and joins them to the folder path.
        for (String name : Arrays.asList("p-wide.png", "p-square.jpg", "p-notes.txt")) {
            try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
                // The wide image is 400 by 200 and the others 200 by 200; notes.txt holds PNG
                // bytes too, yet no thumbnail is cached for it.
                out.write(png(name.contains("wide") ? 400 : 200, 200));
            }
        }
        final List<Bitmap> posted = new ArrayList<Bitmap>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add((Bitmap) msg.obj);
            }
        };
        ThumbnailCreator creator = new ThumbnailCreator(64, 64);
        creator.createNewThumbnail("p", new ArrayList<String>(Arrays.asList("wide.png", "square.jpg", "notes.txt")), folder.getRoot().getPath(), handler);
        // run() is called directly, so the work is done on the test thread before the looper is
        // drained.
        creator.run();
        ThumbnailCreator cancelled = new ThumbnailCreator(64, 64);
        cancelled.createNewThumbnail("p", new ArrayList<String>(Arrays.asList("wide.png")), folder.getRoot().getPath(), handler);
        // With cancellation set before run, this creator posts nothing, which is why only two
        // bitmaps arrive.
        cancelled.setCancelThumbnails(true);
        cancelled.run();
        // Delivers the messages queued on the main looper to handleMessage.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, posted.size());
        Bitmap wide = creator.isBitmapCached(new File(folder.getRoot(), "p-wide.png").getAbsolutePath());
        assertEquals(64, wide.getHeight());
        // 400 by 200 scaled into 64 by 64 keeps the 2:1 ratio on the height bound: 64 high, 128
        // wide.
        assertEquals(128, wide.getWidth());
        // Posted in the order of the name list, and the very bitmap that was cached.
        assertEquals(wide, posted.get(0));
        Bitmap square = creator.isBitmapCached(new File(folder.getRoot(), "p-square.jpg").getAbsolutePath());
        assertEquals(64, square.getWidth());
        assertEquals(square, posted.get(1));
        // The cache is keyed by absolute path and holds nothing for the .txt file.
        assertNull(creator.isBitmapCached(new File(folder.getRoot(), "p-notes.txt").getAbsolutePath()));
    }

    @Test
    public void bitmapFromUrlDecodesWhatLoopbackServes() throws Exception {
        // Port 0 lets the system pick a free port; the server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] png = png(30, 20);
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Bitmap bitmap = ThumbnailCreator.getBitmapFromURL("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            assertEquals(30, bitmap.getWidth());
            assertEquals(20, bitmap.getHeight());
        } finally {
            server.stop(0);
        }
        int port;
        // Binding and then closing a socket yields a port with no listener, so the connection is
        // refused and getBitmapFromURL returns null.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        assertNull(ThumbnailCreator.getBitmapFromURL("http://127.0.0.1:" + port + "/a.png"));
    }
}
