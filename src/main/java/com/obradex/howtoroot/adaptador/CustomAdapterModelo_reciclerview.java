/*
 * Feeds a RecyclerView with device models. Position 0 is a spacer card whose icon opens a Play
 * Store page and logs an event through Filtrarmodelos.tracker. Every later position shows a
 * model's trade name, Android version and picture. The picture name is derived from the model's
 * image path and loaded by name from the app's drawable resources, falling back to a default
 * device image. A tap on a model converts manufacturer, model and version to lower-case hyphenated
 * slugs and stores the unconverted values in static fields of Filtrarmodelos. It then starts
 * Howtorootmain with both forms and calls Filtrarmodelos.displayInterstitial.
 */
package com.obradex.howtoroot.adaptador;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obradex.howtoroot.DispositivoModelo;
import com.obradex.howtoroot.Filtrarmodelos;
import com.obradex.howtoroot.Howtorootmain;
import com.obradex.howtoroot.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class CustomAdapterModelo_reciclerview extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    List<DispositivoModelo> mItemList;
    /**
     * Cache.
     */
    public static HashMap<String, Bitmap> mCacheMap =null;
    Context mContext;
    String mpasado;
    /**
     * log tag.
     */
    public static String TAG = "howtoroot";
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    /**
     * There is no caller tag here; every model tap goes through Filtrarmodelos.
     */
    public CustomAdapterModelo_reciclerview(List<DispositivoModelo> ItemList,Context context) {
        mItemList = ItemList;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the position, so only the first row becomes the spacer. Holders are
        // reused only for the same position, since RecyclerView pools them per type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Case 0 is the first position only; every other position gets the model card layout.
        switch(viewType){
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_space, parent, false);
                if(mItemList == null)
                    v.setVisibility(View.GONE);
                holder = new CustomAdapterModelo_reciclerview_viewholder_nativo(v);
                break;
            default:
                // With a null list the view is hidden, yet a holder is still returned.
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_modelo_reciclerview, parent, false);
                if(mItemList == null)
                    v2.setVisibility(View.GONE);
                holder = new CustomAdapterModelo_reciclerview_viewholder(v2);
        }

        return holder;
    }

    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // The row at position 0 is the spacer, so the model at index 0 of mItemList is never
        // displayed.
        if (holder.getItemViewType()==0)
        {
            Log.d(TAG,"holder.getItemViewType() = -------------------"+holder.getItemViewType());
            CustomAdapterModelo_reciclerview_viewholder_nativo viewHolder2 = (CustomAdapterModelo_reciclerview_viewholder_nativo ) holder;
            viewHolder2.native_image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obradex.rankgeawishbestbuy&referrer=utm_source=howtoroot&utm_medium=banner"));
                    // Set screen name.
                    Filtrarmodelos.tracker.setScreenName("CustomAdapterModelo_reciclerview");
                    Filtrarmodelos.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("adaptador")
                            .setAction("adaptador_app_rankgea")
                            .setLabel("app_rankgea")
                            .build());
                    mContext.startActivity(intent);
                }
            });
        }
        else {

        // The position indexes the list directly. Null entries turn into empty strings, so the log
        // line and text views never receive a null model name or version.
        final DispositivoModelo ItemModelo = mItemList.get(position);
        final String modelo = ItemModelo == null ? "" : ItemModelo.getnombrecomercial();
        final String version = ItemModelo == null ? "" : ItemModelo.getversion();
        Log.d(TAG," onbindviewholder for "+position+" "+modelo+" "+mItemList.size());
            CustomAdapterModelo_reciclerview_viewholder viewHolder = (CustomAdapterModelo_reciclerview_viewholder) holder;
        // A null entry keeps its slot but shows an invisible card with blank texts and gets no
        // click listener.
        if(ItemModelo == null) {
            viewHolder.cv.setVisibility(View.INVISIBLE); // GONE si no quieres que lo ocupe
            viewHolder.root_nombrecomercial.setText(modelo);
            viewHolder.root_version.setText(version);
        }
        else {
            // Visibility is set back because a holder hidden for a null entry can later be bound
            // to a non-null one.
            viewHolder.cv.setVisibility(View.VISIBLE);
            // Derives a drawable name from the stored path: "+" becomes "plus", hyphens are
            // dropped, each "3" becomes "tres", and the regex ".png" removes any character
            // followed by "png". For example, "img/galaxy-s3+.png" becomes "img/galaxys3plus.png",
            // then "img/galaxystresplus.png", then "img/galaxystresplus".
            viewHolder.rutaimagennombrecomercial = ItemModelo.getrutaimagennombrecomercial().replaceAll("\\+", "plus").replaceAll("-", "").replaceAll("3", "tres").replaceAll(".png", "");
            viewHolder.root_nombrecomercial.setText(modelo);
            viewHolder.root_version.setText(version);
            String rutaimagennombrecomercial=viewHolder.rutaimagennombrecomercial;
            // Keeps the text after the last slash, e.g. "galaxystresplus". With no slash,
            // lastIndexOf gives -1 and the whole string is kept.
            rutaimagennombrecomercial = rutaimagennombrecomercial.substring(rutaimagennombrecomercial.lastIndexOf("/") + 1, rutaimagennombrecomercial.length());
            // The placeholder name "noimage" in any case gets "device" appended, pointing it at
            // the default device drawable.
            if (rutaimagennombrecomercial.equalsIgnoreCase("noimage")) {
                  rutaimagennombrecomercial=rutaimagennombrecomercial+"device";
            }
            String urirutaimagennombrecomercial="drawable/"+ rutaimagennombrecomercial;
            // An android.resource URI lets a drawable be found by a name built at runtime; the
            // name must match a drawable resource exactly.
            Uri uri = Uri.parse("android.resource://com.obradex.howtoroot/drawable/" + rutaimagennombrecomercial);
            // Try to load from resource folders
            Drawable drawable;
            try {
                // If no drawable has that name, openInputStream throws FileNotFoundException, an
                // IOException, and the catch loads noimagedevice instead.
                InputStream inputStream = mContext.getContentResolver().openInputStream(uri);
                drawable = Drawable.createFromStream(inputStream, urirutaimagennombrecomercial);
                inputStream.close();
            } catch (IOException e) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.noimagedevice);
            }
            viewHolder.root_image.setImageDrawable(drawable);
            viewHolder.cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values are reread from the item; this listener is only set for non-null
                    // items.
                    String modelo = ItemModelo.getnombrecomercial();
                    String version = ItemModelo.getversion();
                    // fabricantepasado keeps the original name, so every click hands on both forms.
                    Filtrarmodelos.fabricanteoriginal = Filtrarmodelos.fabricantepasado;
                    // Slug rules are the same for manufacturer, model and version. Spaces become
                    // hyphens, parentheses are removed, each of . ; ? * < double-quote : > + [ ] /
                    // ' becomes a hyphen, and the result is lower-cased. For example, "Galaxy S
                    // (II)" becomes "Galaxy-S-(II)", then "Galaxy-S-II", then "galaxy-s-ii".
                    String fabricante = Filtrarmodelos.fabricantepasado.replaceAll(" ", "-");
                    // Parentheses are removed before the punctuation step so they leave no extra
                    // hyphen.
                    fabricante = fabricante.replaceAll("[()]", "");
                    fabricante = fabricante.replaceAll("[.;?*<\":>+\\[\\]/']", "-").toLowerCase();
                    Filtrarmodelos.nombrecomercialoriginal = modelo;
                    modelo = modelo.replaceAll(" ", "-");
                    modelo = modelo.replaceAll("[()]", "");
                    modelo = modelo.replaceAll("[.;?*<\":>+\\[\\]/']", "-").toLowerCase();
                    // The raw version is saved before slugging, so "4.4.2" is kept alongside its
                    // slug "4-4-2".
                    Filtrarmodelos.versionandroidoriginal = version;
                    version = version.replaceAll(" ", "-");
                    version = version.replaceAll("[()]", "");
                    version = version.replaceAll("[.;?*<\":>+\\[\\]/']", "-").toLowerCase();
                    Intent intent = new Intent(mContext, Howtorootmain.class);
                    Bundle bundle = new Bundle();
                    // Slugs and unconverted values travel under six separate keys.
                    bundle.putString("fabricante", fabricante);
                    bundle.putString("nombrecomercial", modelo);
                    bundle.putString("version", version);
                    bundle.putString("fabricanteoriginal", Filtrarmodelos.fabricanteoriginal);
                    bundle.putString("nombrecomercialoriginal", Filtrarmodelos.nombrecomercialoriginal);
                    bundle.putString("versionandroidoriginal", Filtrarmodelos.versionandroidoriginal);
                    intent.putExtras(bundle);
                    // Without NEW_TASK this start needs mContext to be an Activity context.
                    mContext.startActivity(intent);
                    // Called after the activity start, on every model tap.
                    Filtrarmodelos.displayInterstitial(mContext);
                }
            });
        }
        }

    }

    @Override
    public int getItemCount() {
        // Includes index 0, which sits under the spacer row.
        return mItemList.size();
    }


     /**
      * Holder for model rows. It looks up the card, picture and two text views once, at creation.
      */
     class CustomAdapterModelo_reciclerview_viewholder extends RecyclerView.ViewHolder {
         /** Tag for log. */
        private static final String TAG = "howtoroot";
        private int originalHeight = 0;
        /**
         * Image name derived in onBindViewHolder; it is rewritten on each bind of a non-null item.
         */
        String rutaimagennombrecomercial;
        RecyclerView.LayoutManager layoutManager;
        CardView cv;
        TextView root_nombrecomercial;
        TextView root_version;
        ImageView root_image;
        CustomAdapterModelo_reciclerview_viewholder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.card_view);
            root_image = (ImageView) itemView.findViewById(R.id.root_image);
            root_nombrecomercial = (TextView) itemView.findViewById(R.id.nombrecomercial);
            root_version = (TextView) itemView.findViewById(R.id.version);

        }
    }

    /**
     * Holder for the position-0 spacer. Only the card and the icon are looked up; native_texto is
     * never assigned.
     */
    class CustomAdapterModelo_reciclerview_viewholder_nativo extends RecyclerView.ViewHolder {
        /** Tag for log. */

        private static final String TAG = "howtoroot";
        private int originalHeight = 0;
        RecyclerView.LayoutManager layoutManager;
        CardView native_cv2;
        TextView native_texto;
        ImageView native_image;

        public CustomAdapterModelo_reciclerview_viewholder_nativo(View itemView) {
            super(itemView);
            native_cv2 = (CardView)itemView.findViewById(R.id.card_view2);
            native_image = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
