/*
 * Runs one list screen outside a device. It loads the activity class named by the "screen" system
 * property, runs it up to resumed, then prints its title and the text of each attached row. Last,
 * it draws the whole window into a bitmap and writes it as a PNG under target/. The cast to
 * RecyclerView means only list screens work; a WebView screen fails with ClassCastException.
 */
package com.obradex.howtoroot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric as its host (see README), not a test: creates the launcher
 * screen named by -Dscreen (Filtrarfabricantes unless asked), prints the rows it shows and saves
 * the screen as target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "Filtrarfabricantes");
        // An unknown name throws ClassNotFoundException, and a class that is not an Activity fails
        // in asSubclass with ClassCastException.
        Activity activity = Robolectric.buildActivity(Class.forName("com.obradex.howtoroot." + screen).asSubclass(Activity.class)).setup().get();
        System.out.println(activity.getTitle());
        RecyclerView rows = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // getChildCount counts only the rows attached to the window, not the adapter's items, so
        // rows beyond the default screen height are not printed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("row " + i + ": " + texts(rows.getChildAt(i)));
        }
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the default display Robolectric simulates; a zero width
        // or height would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + screen + ".png");
    }

    /**
     * Depth-first walk of a row: a TextView (a Button too) adds its text and a space, an ImageView
     * adds a marker, and any other group joins its children's results in order. A plain View leaf
     * adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        if (view instanceof ImageView) {
            return "[picture] ";
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
