/*
 * Fills each list row with a device model's commercial name and version, plus an icon from one of
 * the app's drawables. getView reuses a recycled row and its tagged ItemHolder, or inflates a new
 * one. For a non-null entry it derives a drawable name from the entry's image path and opens it as
 * an android.resource URI through the content resolver. If that fails, the device placeholder is
 * shown. The context passed in must be an Activity, because the inflater is taken from it.
 */
package com.obradex.howtoroot.adaptador;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obradex.howtoroot.DispositivoModelo;
import com.obradex.howtoroot.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class CustomAdapterModelo extends ArrayAdapter<DispositivoModelo> {
    Context context;
    int layoutResID;
    List<DispositivoModelo> ItemList = null;
    public static String TAG = "howtoroot";
    public static HashMap<String, Bitmap> mCacheMap = null;

    public CustomAdapterModelo(Context context, int layoutResourceID, List<DispositivoModelo> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.ItemList = listItems;
        this.layoutResID = layoutResourceID;
        if (mCacheMap == null) {
            mCacheMap = new HashMap<String, Bitmap>();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;

        if (convertView == null) {
            // The inflater is needed only when no recycled row is available.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();

            itemHolder = new ItemHolder();

            convertView = layoutInflater.inflate(layoutResID, parent, false);

            itemHolder.nombrecomercial = (TextView) convertView.findViewById(R.id.nombrecomercial);
            itemHolder.version = (TextView) convertView.findViewById(R.id.version);
            itemHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            itemHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);

            convertView.setTag(itemHolder);

        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        DispositivoModelo ItemModelo = ItemList.get(position);

        // A null entry hides the row and blanks both text fields.
        if (ItemModelo == null) {
            itemHolder.itemLayout.setVisibility(View.INVISIBLE);
            itemHolder.nombrecomercial.setText("");
            itemHolder.version.setText("");
        } else {
            // Made visible again, because a recycled row may have been hidden by an earlier null
            // entry.
            itemHolder.itemLayout.setVisibility(View.VISIBLE);
            itemHolder.nombrecomercial.setText(ItemModelo.getnombrecomercial());
            itemHolder.version.setText(ItemModelo.getversion());

            // For example "fotos/galaxy-s3.png" becomes "fotos/galaxys3.png", then
            // "fotos/galaxystres.png", and finally "fotos/galaxystres"; a "+" turns into "plus".
            itemHolder.rutaimagennombrecomercial = ItemModelo.getrutaimagennombrecomercial().replaceAll("\\+", "plus").replaceAll("-","").replaceAll("3","tres").replaceAll(".png","");

            String recursomodelo = itemHolder.rutaimagennombrecomercial;
            // Keeps only the text after the last slash, so "fotos/galaxystres" becomes
            // "galaxystres"; with no slash, the whole string is kept.
            recursomodelo = recursomodelo.substring(recursomodelo.lastIndexOf("/") + 1, recursomodelo.length());
            // A path naming "noimage" in any case is sent to the device placeholder drawable; for
            // example "img/noimage.png" becomes "noimagedevice".
            if (recursomodelo.equalsIgnoreCase("noimage")) recursomodelo = recursomodelo + "device";

            String uri_modelo = "drawable/" + recursomodelo;
            // Resolves the derived name against this package's drawables at run time, not through
            // an R constant.
            Uri uri = Uri.parse("android.resource://com.obradex.howtoroot/drawable/" + recursomodelo);
            InputStream input;

            try {
                input = context.getContentResolver().openInputStream(uri);
                Drawable drawDeRecurso = Drawable.createFromStream(input, uri_modelo);
                input.close();
                itemHolder.icon.setImageDrawable(drawDeRecurso);
            } catch (IOException e) {
                // Opening throws, for example, when no drawable has the derived name, and the
                // device placeholder is shown.
                itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.noimagedevice));
            }
        }
        return convertView;
    }

    /**
     * Row views plus the derived image path of the last entry bound to this row; the holder lives
     * on the view's tag.
     */
    private static class ItemHolder {
        LinearLayout itemLayout;
        TextView nombrecomercial;
        TextView version;
        ImageView icon;
        String rutaimagennombrecomercial;
    }
}
