/*
 * Builds small bitmap thumbnails for a list of image and video files on a background thread and
 * delivers each one through a Handler. Call createNewThumbnail before start(), since run reads the
 * list, directory, prefix and handler it stores. Results go into a static cache keyed by absolute
 * path that every instance shares, and setCancelThumbnails stops the loop between files.
 * getBitmapFromURL is a separate static helper that downloads and decodes one image.
 */
package com.obradex.howtoroot;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class ThumbnailCreator extends Thread {
	
	/**
	 * Shared by all instances; maps absolute paths to thumbnails, and a file whose thumbnail
	 * failed is stored with a null value.
	 */
	public static HashMap<String, Bitmap> mCacheMap = null;
    public static File thumbnailsfolder = null;
    public static SharedPreferences settings = null;
	public static String TAG = "howtoroot";
	private ArrayList<String> mFiles;
	private String mDir;
	/**
	 * Volatile so a stop requested from another thread is seen by the loop in run.
	 */
	private volatile boolean mStop = false;
	private int mWidth;
	private Bitmap mThumb;
	private Handler mHandler;
	/**
	 * Only sets the decode sample size; scaled image thumbnails are 64 pixels high whatever this
	 * holds.
	 */
	private int imageHeight = 64;
	String filePrefix = null;
	static String rutaprimerdispositiu;
	static Bitmap imageoriginal;

	public ThumbnailCreator(int width, int height) {
		imageHeight = height;
		mWidth = width;
		// Only the first instance creates the cache; later ones reuse it, keeping entries from
		// earlier runs.
		if(mCacheMap==null)
		mCacheMap = new HashMap<String, Bitmap>();
	}


	public Bitmap isBitmapCached(String filekey)
	{
		// Returns null both for a path never processed and for one whose thumbnail could not be
		// made.
		return mCacheMap.get(filekey);

	}

	public void setCancelThumbnails(boolean stop)
	{
		// Takes effect at the start of the next file; run then clears the flag and drops the file
		// list.
		mStop = stop;
	}

	public void createNewThumbnail(String filePrefix,ArrayList<String> files, String dir,
			Handler handler) 
	{
		mFiles = files;
		mDir = dir;
		mHandler = handler;
		this.filePrefix = filePrefix;
		System.out.println("THUMBNAILCREATOR createnewthumbnail dir=" + dir);
   }	
	public void run() {
		System.out.println("THUMB RUN THUMBNAILCREATOR EN MARXA");
		// The size is read once, so the list must not shrink while the thread runs.
		int len = mFiles.size();
		System.out.println("THUMB LEN=" + len);
		for (int i = 0; i < len; i++)
		{
			
			
			// Interrupted? if we stop the thread this method will stop
			if (mStop) {
				mStop = false;
				mFiles = null;
				break;
			}
					// Files are looked up as dir/filePrefix-name. For example, dir "/sd", filePrefix
					// "a" and name "b.png" give "/sd/a-b.png".
					File file = new File(mDir + "/"+this.filePrefix+"-" + mFiles.get(i));
					// Files are filtered by the extension of the prefixed name; others are skipped
					// without a cache entry or a message.
					if(!isImageFile(file.getName()) && !isVideoFile(file.getName()))
					{
						continue;	
						
					}
					System.out.println("THUMB isimageorvideofile");
					try
					{
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferQualityOverSpeed = false;
                        // Integer division happens first, so round has nothing to round: a height
                        // of 64 gives 8, decoding at one eighth of each side, and heights below 8
                        // give 0, which the decoder treats as 1.
                        options.inSampleSize = Math.round(imageHeight / 8);
                        options.inJustDecodeBounds = false;
                        options.inPreferredConfig=Bitmap.Config.ARGB_8888;
                        System.gc();

                        String temppath = file.getAbsolutePath();
						System.out.println("THUMBNAILCREATOR THUMB temppath="+temppath);
                     
                        if (isImageFile(temppath)) {
							System.out.println("THUMBNAILCREATOR ES IMAGEN");
							// A file that fails to decode or to scale gets a null thumbnail.
							imageoriginal = null;
							mThumb = null;
                       		try{
                            // actual scaled bitmap
								imageoriginal = BitmapFactory.decodeFile(temppath, options);		}
							catch (Exception e) {
								e.printStackTrace();
								System.out.println("THUMBNAILCREATOR excepcion en IMAGEN");
							}
                            if(imageoriginal!=null)
							{
								System.out.println("THUMBNAILCREATOR THUMB imageoriginal != null para "+temppath);


                                // thumbnails are always scaled to a height of 64 pixels
                                int scaledWidth = imageoriginal.getWidth() * 64 / imageoriginal.getHeight();
								System.out.println("THUMBNAILCREATOR VAMOS A CREAR MTHUMB DE IMAGEN");
                                try {
								// The width keeps the aspect ratio at a fixed 64-pixel height,
								// whatever imageHeight is. For example, a 200x100 decode becomes
								// 128x64. An image more than 64 times taller than wide gives width
								// 0, which createScaledBitmap rejects; the catch then leaves
								// mThumb null.
								mThumb = Bitmap.createScaledBitmap(imageoriginal, scaledWidth,64, false);
								System.out.println("THUMBNAILCREATOR MTHUMB DE IMAGEN DISTINTO DE NULL");
                                System.out.println("THUMB mthumb != null para "+temppath);
                                System.out.println("THUMB mthumb == null para "+temppath);
								}
								catch(java.lang.IllegalArgumentException ex)
								{

								}

                            }
                        } else if (isVideoFile(temppath))
						{ 
                                
                                
                               // Videos use the platform's micro thumbnail as is, without the
                               // 64-pixel rescale; a null result is cached and sent like any
                               // other.
                               mThumb = ThumbnailUtils.createVideoThumbnail(temppath, MediaStore.Images.Thumbnails.MICRO_KIND);

						}
				  mCacheMap.put(temppath,mThumb);
                           
						// Hand this file's thumbnail over on the handler's thread
						final Bitmap thumb = mThumb;
						// The posted runnable sends a message to the same handler, so its
						// handleMessage receives the bitmap, possibly null, as msg.obj in file
						// order; the message carries no path, so the receiver must match
						// thumbnails to files by that order.
						mHandler.post(new Runnable() {
							public void run() {
							Message msg = mHandler.obtainMessage();
							msg.obj= thumb;
				
							msg.sendToTarget();
							}
						});
				}
				catch(Exception ex1){
					// A failure on one file is logged and the loop moves on to the next.
					ex1.printStackTrace();
				}	
				}
			 
}



	/**
	 * Takes the text after the last dot, compared ignoring case; a name without a dot is compared
	 * whole. For example "a-b.PNG" gives "PNG" and matches, "notes" does not.
	 */
	private boolean isImageFile(String filePath){

        String extpng = "png";
        String extjpg = "jpg";
        String extjpeg = "jpeg";
        String extgif = "gif";
        String exttiff = "tiff";
        String exttif = "tif";
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1));
		if(ext.equalsIgnoreCase(extpng) || ext.equalsIgnoreCase(extjpg) || ext.equalsIgnoreCase(extjpeg) || ext.equalsIgnoreCase(extgif) || ext.equalsIgnoreCase(exttiff) || ext.equalsIgnoreCase(exttif))
			return true;
		else
			return false;

	}
	/**
	 * Same extension rule as isImageFile, applied to video extensions.
	 */
	private boolean isVideoFile(String filePath) {

		


        String ext3gp = "3gp";
        String ext3gp2 = "3g2";
        String extavi = "avi";
        String extmp4 = "mp4";
        String extflv = "flv";
        String extmkv = "mkv";
        String extmov = "mov";
        String extmpg = "mpg";
        String extwmv = "wmv";
        String extasf = "asf";
        String extriff = "riff";
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1));


        if (ext.equalsIgnoreCase(ext3gp) || ext.equalsIgnoreCase(ext3gp2) || ext.equalsIgnoreCase(extavi) || ext.equalsIgnoreCase(extmp4) || ext.equalsIgnoreCase(extflv) || ext.equalsIgnoreCase(extmkv) || ext.equalsIgnoreCase(extmov) || ext.equalsIgnoreCase(extmpg) || ext.equalsIgnoreCase(extwmv) || ext.equalsIgnoreCase(extasf) || ext.equalsIgnoreCase(extriff))
            return true;
        else
            return false;

	}
    

	 /**
	  * Blocks the calling thread on the network; returns null on an IOException or when the stream
	  * does not decode as an image.
	  */
	 public static Bitmap getBitmapFromURL(String src) {
         try {
         URL url = new URL(src);
         HttpURLConnection connection = (HttpURLConnection) url.openConnection();
         connection.setDoInput(true);
         connection.connect();
         InputStream input = connection.getInputStream();
         Bitmap myBitmap = BitmapFactory.decodeStream(input);
         input.close();
         connection.disconnect();
         return myBitmap;
         } catch (IOException e) {
         return null;
         }
         }
}
