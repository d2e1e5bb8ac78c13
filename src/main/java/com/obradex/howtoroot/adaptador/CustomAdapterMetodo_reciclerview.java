/*
 * Feeds a RecyclerView with rooting methods. Position 0 becomes a spacer card whose icon opens a
 * Play Store page through a browsable VIEW intent and logs an analytics event. Every later
 * position shows the method text and an icon chosen by the method's type. Tapping a method card
 * starts Howtorootmainmetodos with that item's URL. Depending on the caller string given to the
 * constructor, it then calls displayInterstitial on Filtrarfabricantes or on Filtrarmetodos. The
 * view type is the position itself, so onCreateViewHolder and onBindViewHolder pick the spacer by
 * checking for 0, with no other shared state.
 */
package com.obradex.howtoroot.adaptador;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.obradex.howtoroot.DispositivoMetodo;
import com.obradex.howtoroot.Filtrarfabricantes;
import com.obradex.howtoroot.Filtrarmetodos;
import com.obradex.howtoroot.Howtorootmainmetodos;
import com.obradex.howtoroot.R;

import java.util.HashMap;
import java.util.List;

public class CustomAdapterMetodo_reciclerview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DispositivoMetodo> mItemList;
    /**
     * Cache.
     */
    public static HashMap<String, Bitmap> mCacheMap =null;
    Context mContext;
    /**
     * Caller tag read in the card click handler and compared exactly with "filtrarfabricantes" and
     * "filtrarautomatic"; any other value leads to no displayInterstitial call.
     */
    String mpasado;
    /**
     * log tag.
     */
    public static String TAG = "howtoroot";
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    /**
     * The list is stored as given, not copied, so the adapter always reads the caller's current
     * list contents.
     */
    public CustomAdapterMetodo_reciclerview(List<DispositivoMetodo> ItemList,Context context,String stringpasado){
        mItemList = ItemList;
        mContext = context;
        mpasado=stringpasado;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. Only position 0 maps to the
        // spacer holder. RecyclerView keeps its recycled holders per type, so a holder is only
        // reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         RecyclerView.ViewHolder holder;
            // viewType equals position here, so case 0 is the first row only. For example, a list
            // of 5 items yields one spacer at position 0 plus item layouts for positions 1 to 4.
            switch(viewType){
                case 0:
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_space, parent, false);
                    // With no list the inflated view is hidden, but a holder is still built so the
                    // method never returns null.
                    if(mItemList == null)
                        v.setVisibility(View.GONE);
                    holder = new CustomAdapterMetodo_reciclerview_viewholder_nativo(v);
                    break;
                default:
                    View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fabricante_recyclerview, parent, false);
                    if(mItemList == null)
                        v2.setVisibility(View.GONE);
                    holder = new CustomAdapterMetodo_reciclerview_viewholder(v2);
            }

        return holder;
    }

    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // Type 0 holders carry no data, so the entry at index 0 of mItemList is never read or
        // shown.
        if (holder.getItemViewType()==0)
        {
            CustomAdapterMetodo_reciclerview_viewholder_nativo viewHolder2 = (CustomAdapterMetodo_reciclerview_viewholder_nativo ) holder;
            viewHolder2.native_image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obradex.rankgeawishbestbuy&referrer=utm_source=howtoroot&utm_medium=banner"));
                    // Set screen name.
                    Filtrarmetodos.tracker.setScreenName("CustomAdapterMetodo_reciclerview");
                    Filtrarmetodos.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("adaptador")
                            .setAction("adaptador_app_rankgea")
                            .setLabel("app_rankgea")
                            .build());
                    mContext.startActivity(intent);
                }
            });
        }
       else
            {

                // The position is used directly as the list index, so row 3 shows
                // mItemList.get(3).
                final DispositivoMetodo ItemMetodo = mItemList.get(position);
                CustomAdapterMetodo_reciclerview_viewholder viewHolder = (CustomAdapterMetodo_reciclerview_viewholder) holder;
                // A null entry keeps its space in the layout but shows an invisible card with
                // empty text.
                if(ItemMetodo == null) {
                    viewHolder.cv.setVisibility(View.INVISIBLE); // GONE si no quieres que lo ocupe
                    viewHolder.root_texto.setText("");
                }
                else {
                    // Any NullPointerException while setting the text is ignored, so binding still
                    // goes on to choose the icon.
                    try {
                        viewHolder.root_texto.setText(ItemMetodo.getmetodo());
                    } catch (NullPointerException npe) {

                    }
                    // The type "apk" in any letter case, e.g. "APK", gets the phone icon; every
                    // other type gets the PC icon.
                    if(ItemMetodo.gettipo().equalsIgnoreCase("apk")){
                        viewHolder.root_image.setImageResource(R.drawable.htrdevicesmart);
                    }
                    else {
                        viewHolder.root_image.setImageResource(R.drawable.htrdevicepc);
                    }

                }
                // The listener is replaced on each bind, so it always refers to the item from the
                // latest bind of this holder.
                viewHolder.cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,Howtorootmainmetodos.class);
                        String url=ItemMetodo.geturl();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        // NEW_TASK lets startActivity succeed even when mContext is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        // The display call comes after the activity start. The two checks are
                        // independent, but at most one can match a given tag.
                        if (mpasado.equals("filtrarfabricantes")) {
                            Log.d(TAG, "LLamada Filtrarfabricantes adaptador  "+mpasado);
                            Filtrarfabricantes.displayInterstitial(mContext);
                        }
                        if (mpasado.equals("filtrarautomatic")) {
                            Filtrarmetodos.displayInterstitial(mContext);}
                    }
                });

            }

    }

    @Override
    public int getItemCount() {
        // Counts every list entry, including index 0, which sits under the spacer row.
        return mItemList.size();
    }



    /**
     * Holder for data rows. It looks up the card, icon and text views once at creation, so each
     * bind only sets values.
     */
    class CustomAdapterMetodo_reciclerview_viewholder extends RecyclerView.ViewHolder {
        /** Tag for log. */

        private static final String TAG = "howtoroot";
        private int originalHeight = 0;
        RecyclerView.LayoutManager layoutManager;
        CardView cv;
        TextView root_texto;
        ImageView root_image;

        public CustomAdapterMetodo_reciclerview_viewholder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.card_view);
            root_image = (ImageView) itemView.findViewById(R.id.root_image);
            root_texto = (TextView) itemView.findViewById(R.id.root_fabricante);

        }
    }

    /**
     * Holder for the position-0 spacer. Only the card and the icon are looked up; native_texto is
     * never assigned.
     */
    class CustomAdapterMetodo_reciclerview_viewholder_nativo extends RecyclerView.ViewHolder {
        /** Tag for log. */

        private static final String TAG = "howtoroot";
        private int originalHeight = 0;
        RecyclerView.LayoutManager layoutManager;
        CardView native_cv2;
        TextView native_texto;
        ImageView native_image;

        public CustomAdapterMetodo_reciclerview_viewholder_nativo(View itemView) {
            super(itemView);
            native_cv2 = (CardView)itemView.findViewById(R.id.card_view2);
            native_image = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
