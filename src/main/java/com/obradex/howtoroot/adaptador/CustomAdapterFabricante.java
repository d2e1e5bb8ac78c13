/*
 * Fills each list row with a manufacturer entry's text and an icon from one of the app's
 * drawables. getView builds an ItemHolder for the row's views and sets the text. It then turns the
 * entry's image path into a drawable name, which it opens as an android.resource URI through the
 * content resolver. If that open throws an IOException, the row shows the noimage drawable
 * instead. The context passed in must be an Activity, because the inflater is taken from it.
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

import com.obradex.howtoroot.DispositivoFabricante;
import com.obradex.howtoroot.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class CustomAdapterFabricante  extends ArrayAdapter<DispositivoFabricante>{
    /**
     * getView casts this to Activity to get the inflater, and uses its content resolver to open
     * the icon streams.
     */
    Context context; 
    int layoutResID;
    /**
     * The same list handed to super; getView reads entries by position straight from it, and an
     * entry may be null.
     */
    List<DispositivoFabricante> ItemList = null;
    public static String TAG = "howtoroot";
    public static HashMap<String, Bitmap> mCacheMap = null;

    public CustomAdapterFabricante(Context context, int layoutResourceID, List<DispositivoFabricante> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.ItemList = listItems;
        this.layoutResID = layoutResourceID;
        // Only the first adapter of this class creates the static map; later instances keep the
        // one that already exists.
        if(mCacheMap == null){
            mCacheMap = new HashMap<String, Bitmap>();
        }
    }
                @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Any Context that is not an Activity throws ClassCastException here.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            ItemHolder itemHolder;

            if(convertView == null) {
                itemHolder = new ItemHolder();
                convertView = layoutInflater.inflate(layoutResID, null);

                itemHolder.fabricante = (TextView) convertView.findViewById(R.id.fabricante);
                itemHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(itemHolder);

            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            itemHolder = new ItemHolder();
            convertView = layoutInflater.inflate(layoutResID, null);

            itemHolder.fabricante = (TextView) convertView.findViewById(R.id.fabricante);
            itemHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            itemHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            convertView.setTag(itemHolder);

            // A null entry hides the row and clears its text; it has no image path to load.
            DispositivoFabricante ItemFabricante = ItemList.get(position);

            if(ItemFabricante == null) {

                itemHolder.itemLayout.setVisibility(View.INVISIBLE);
                itemHolder.fabricante.setText("");
            }
            else {
                itemHolder.fabricante.setText(ItemFabricante.getfabricante());

                // Rewrites the path into a drawable-style name. For example "fotos/lg-3.png" loses
                // "-" to give "fotos/lg3.png", then "3" becomes "tres" to give "fotos/lgtres.png",
                // and then the suffix is removed, leaving "fotos/lgtres". A "+" becomes "plus".
                itemHolder.rutaimagenfabricante = ItemFabricante.getrutaimagenfabricante().replaceAll("\\+", "plus").replaceAll("-","").replaceAll("3","tres").replaceAll(".png","");

                String recursofabricante = itemHolder.rutaimagenfabricante;
                // Keeps only the text after the last slash, so "fotos/lgtres" becomes "lgtres";
                // with no slash, lastIndexOf gives -1 and the whole string is kept.
                recursofabricante =   recursofabricante.substring(recursofabricante.lastIndexOf("/")+1,recursofabricante.length());

                String uri_fabricante = "drawable/"+recursofabricante;
                // Addresses the drawable of that name inside this package, so the icon is found by
                // its derived name and not by an R constant.
                Uri uri = Uri.parse("android.resource://com.obradex.howtoroot/drawable/"+ recursofabricante);
                InputStream input;

                try {
                    input = context.getContentResolver().openInputStream(uri);
                    // uri_fabricante is given only as the source name of the decoded drawable.
                    Drawable drawDeRecurso = Drawable.createFromStream(input, uri_fabricante);
                    input.close();
                    itemHolder.icon.setImageDrawable(drawDeRecurso);
                } catch (IOException e)
                {
                    // Opening throws, for example, when no drawable has the derived name, and the
                    // generic noimage drawable is shown.
                    itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.noimage));
                }
            }
        }


        catch (OutOfMemoryError e) {
        }

        return convertView;
    }

    /**
     * Kept as the row view's tag: the row's views plus the derived image path of the last entry
     * bound to it.
     */
    private static class ItemHolder {
        LinearLayout itemLayout;
        TextView fabricante;
        ImageView icon;
        String rutaimagenfabricante;
    }
}
