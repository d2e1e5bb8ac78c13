/*
 * Fills each list row with a method entry's metodo text and an icon chosen by the entry's tipo.
 * getView reuses a recycled row when it is given one and reads its ItemHolder back from the view
 * tag. Otherwise it inflates a new row and stores a fresh holder as its tag. The context passed in
 * must be an Activity, because the inflater is taken from it.
 */
package com.obradex.howtoroot.adaptador;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obradex.howtoroot.DispositivoMetodo;
import com.obradex.howtoroot.R;

import java.util.HashMap;
import java.util.List;

public class CustomAdapterMetodo extends ArrayAdapter<DispositivoMetodo> {
    Context context;
    int layoutResID;
    List<DispositivoMetodo> ItemList = null;
    public static String TAG = "howtoroot";
    public static HashMap<String, Bitmap> mCacheMap = null;

    public CustomAdapterMetodo(Context context, int layoutResourceID, List<DispositivoMetodo> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.ItemList = listItems;
        this.layoutResID = layoutResourceID;
        if (mCacheMap == null) {
            mCacheMap = new HashMap<String, Bitmap>();
        }
    }

    /**
     * Caches the row's views on its tag so a recycled row needs no new findViewById lookups.
     */
    private static class ItemHolder {
        LinearLayout itemLayout;
        TextView metodo;
        ImageView tipo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();

        if (convertView == null) {

            itemHolder = new ItemHolder();

            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the list adds the returned view itself.
            convertView = layoutInflater.inflate(layoutResID, parent, false);

            itemHolder.metodo = (TextView) convertView.findViewById(R.id.metodo);
            itemHolder.tipo = (ImageView) convertView.findViewById(R.id.icon);
            itemHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);

            convertView.setTag(itemHolder);

        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        DispositivoMetodo ItemMetodo = ItemList.get(position);

        // A null entry hides the row but keeps its space, so the other positions do not shift.
        if (ItemMetodo == null) {
            itemHolder.itemLayout.setVisibility(View.INVISIBLE);
            itemHolder.metodo.setText("");
        } else {
            // Restored on every bind, because a recycled row may have been hidden by an earlier
            // null entry.
            itemHolder.itemLayout.setVisibility(View.VISIBLE);
            itemHolder.metodo.setText(ItemMetodo.getmetodo());
            // "apk" in any case shows the smartphone icon, and any other value shows the PC icon;
            // a null tipo throws NullPointerException here.
            if (ItemMetodo.gettipo().equalsIgnoreCase("apk")) {
                itemHolder.tipo.setImageResource(R.drawable.htrdevicesmart);
            } else {
                itemHolder.tipo.setImageResource(R.drawable.htrdevicepc);
            }
        }

        return convertView;
    }

}
