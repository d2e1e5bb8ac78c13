/*
 * Feeds a RecyclerView with one card per DispositivoFabricante. Each position is its own view
 * type, so position 2 gets a promotional layout whose image opens a fixed store link and logs an
 * analytics event, while every other position gets a manufacturer card. A card shows the name and
 * a drawable derived from the item's image path; tapping it opens Filtrarmodelos with the name and
 * then shows an interstitial chosen by the calling-screen string.
 */
package com.obradex.howtoroot.adaptador;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import com.google.android.gms.analytics.HitBuilders;
import com.obradex.howtoroot.DispositivoFabricante;
import com.obradex.howtoroot.Filtrarfabricantes;
import com.obradex.howtoroot.Filtrarmetodos;
import com.obradex.howtoroot.Filtrarmodelos;
import com.obradex.howtoroot.R;

import java.util.HashMap;
import java.util.List;

public class CustomAdapterFabricante_reciclerview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     public static  String TAG = "howtoroot";

    /**
     * Entries may be null; a null entry leaves its card invisible.
     */
    List<DispositivoFabricante> mItemList; 
    Context mContext; 
    /**
     * Names the calling screen and must not be null, since clicks call equals on it to pick which
     * interstitial helper runs.
     */
    String mpasado;

    int layoutResID;
    public static HashMap<String, Bitmap> mCacheMap = null;
     
    public CustomAdapterFabricante_reciclerview(int layoutResourceID, List<DispositivoFabricante>  ItemList, Context context, String stringpasado) {


        mItemList = ItemList;
        mContext = context;
        mpasado = stringpasado;
        layoutResID = layoutResourceID;

     
    }

   /**
    * Returning the position makes every row its own view type, so RecyclerView only reuses a
    * holder for the same position and the promotional layout lands at position 2.
    */
   @Override
    public int getItemViewType(int position)
   {
       return position;
   }
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
        RecyclerView.ViewHolder holder;
        switch(viewType)     
   
         {
		  case 2 :
		    Log.d(TAG, " viewType CASE2 if viewType ==2 = "+viewType );
			View v2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_space, parent, false);
					// With no list the inflated view is hidden.
					if (mItemList == null)
					{

                   	 v2.setVisibility(View.GONE);
                    }
			holder = new CustomAdapterFabricante_reciclerview_viewholder_nativo(v2);
			 break;

             default : 
   					View v = LayoutInflater.from(parent.getContext())
   	                 .inflate(R.layout.list_item_fabricante_recyclerview, parent, false);
  					 if (mItemList == null)
  					{

                        v.setVisibility(View.GONE);
                   }      
           				holder = new CustomAdapterFabricante_reciclerview_viewholder(v);
                        break;
               }
           
         return holder;
          
   }
   @Override
     public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) 
	 {
		// - get data element
     
		final DispositivoFabricante ItemFabricante = mItemList.get(position);
           
        // The view type equals the position here; the list item at position 2 is read but only its
        // nullness is used.
        if(holder.getItemViewType()==2)
        {
            CustomAdapterFabricante_reciclerview_viewholder_nativo viewHolder_nativo = (CustomAdapterFabricante_reciclerview_viewholder_nativo) holder;
          			 if (ItemFabricante == null)
             		    {

  						 viewHolder_nativo.native_cv2.setVisibility(View.INVISIBLE);
          		    }    

           viewHolder_nativo.native_image.setOnClickListener(new View.OnClickListener() 
		   {
           public void onClick(View v) 
				{
			   	Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obradex.rankgeawishbestbuy&referrer=utm_source=howtoroot&utm_medium=banner"));
				
				// The screen name is set before sending so the event is reported under this
				// adapter's name; Filtrarfabricantes must have created its static tracker first.
				Filtrarfabricantes.tracker.setScreenName("CustomAdapterFabricante_reciclerview");

                 Filtrarfabricantes.tracker.send(new HitBuilders.EventBuilder().setCategory("adaptador").setAction("adaptador_app_rankgea")
                .setLabel("app_rankgea").build());
				
			
                mContext.startActivity(intent);
           
            }
           });
      
       
        }
		else
         {

   			CustomAdapterFabricante_reciclerview_viewholder viewHolder = (CustomAdapterFabricante_reciclerview_viewholder) holder;
            if (ItemFabricante == null) 
            {

  			 // INVISIBLE keeps the card's space in the list, unlike GONE.
  			 viewHolder.cv.setVisibility(View.INVISIBLE);
        	}           
			else
			{
				// The cast requires mContext to be an Activity.
				LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			  String fabricanteclicado = ItemFabricante.getfabricante();
			  viewHolder.root_texto.setText(fabricanteclicado);

			   // Builds a drawable name from the path: "+" becomes "plus", hyphens are dropped,
			   // "3" becomes "tres" and ".png" is removed, then only the part after the last slash
			   // is kept. For example "img/sony-z3+.png" becomes "sonyztresplus".
			   String rutaimagenfabricante = ItemFabricante.getrutaimagenfabricante().replaceAll("\\+","plus").replaceAll("-","").replaceAll("3","tres").replaceAll(".png","");
			   // A path with no slash keeps the whole string, since lastIndexOf gives -1.
			   rutaimagenfabricante = rutaimagenfabricante.substring(rutaimagenfabricante.lastIndexOf("/") + 1, rutaimagenfabricante.length());
				 String urirutaimagenfabricante = "drawable/"+rutaimagenfabricante;
				 int imageResource = mContext.getResources().getIdentifier(urirutaimagenfabricante, null, mContext.getPackageName());

               // getIdentifier returns 0 when no drawable has that name; the image view is then
               // left unchanged.
               if(imageResource!=0)
				{
  				Drawable image = mContext.getResources().getDrawable(imageResource);
				if(image!=null)
				{
               viewHolder.root_image.setImageDrawable(image);
				}
				}
   			  viewHolder.cv.setOnClickListener(new View.OnClickListener() 
				{
        	  	@Override
 				 public void onClick(View v) 
				{                   
            
                  String fabricanteclicado = ItemFabricante.getfabricante();

             
                  // Filtrarmodelos receives the manufacturer under the "fabricante" key.
                  Intent selectedwidget = new Intent(mContext, Filtrarmodelos.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("fabricante", fabricanteclicado);
                  selectedwidget.putExtras(bundle);

                 selectedwidget.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                  mContext.startActivity(selectedwidget);

                        // The interstitial is requested after the new screen is started; any other
                        // mpasado value shows none.
                        if(mpasado.equals("filtrarfabricantes"))
                        {
                                   
                             Filtrarfabricantes.displayInterstitial(mContext);    //show ads

                        }
                        if(mpasado.equals("filtrarautomatic"))
                        {

                            Filtrarmetodos.displayInterstitial(mContext);    //show ads

                        }
           

          }
              });
               
			}
		}
     }

	/**
	 * Holds the card, name text and logo image looked up by id from the manufacturer layout.
	 */
	class CustomAdapterFabricante_reciclerview_viewholder extends RecyclerView.ViewHolder 
	{
	    private static final String TAG = "howtoroot";
	
		TextView root_texto;
		ImageView root_image;
	
     	RecyclerView.LayoutManager layoutManager;
    	CardView cv;
    	private int originalHeight = 0;
		public CustomAdapterFabricante_reciclerview_viewholder(View itemView) 
		{
		    super(itemView);
       		cv = (CardView) itemView.findViewById(R.id.card_view);
	   		root_image  = (ImageView) itemView.findViewById(R.id.root_image);
     		root_texto = (TextView) itemView.findViewById(R.id.root_fabricante);
    	} 
}

@Override
public int getItemCount() 
{
    // The count includes position 2, whose list entry is not displayed as a manufacturer.
    return mItemList.size();


}

     /**
      * Holds the promotional card and the image that receives the click listener.
      */
     class CustomAdapterFabricante_reciclerview_viewholder_nativo extends RecyclerView.ViewHolder 
	{
     TextView native_texto;
     ImageView native_image;

     RecyclerView.LayoutManager layoutManager;
     CardView native_cv2;
     private int originalHeight = 0;
     public CustomAdapterFabricante_reciclerview_viewholder_nativo(View itemView) 
			 {
     super(itemView);
     native_cv2 = (CardView) itemView.findViewById(R.id.card_view2);
     native_image = (ImageView) itemView.findViewById(R.id.icon);
     }
    }
 
}
