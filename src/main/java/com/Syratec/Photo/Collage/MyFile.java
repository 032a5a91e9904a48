package com.Syratec.Photo.Collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.util.FileUtils;
import org.andengine.util.StreamUtils;

public class MyFile {
	/**
	 * Must run before anything reads Config paths, because it may rewrite PATH_FILE_ROOT and
	 * PATH_FILE_TMP.
	 */
	public static void ini(Activity mActivity){
		
			File mFile=new File(Config.PATH_FILE_ROOT);
		    if(!mFile.isDirectory()){
		    	mFile.mkdirs();
		    }
		    
		    
			// check
		    mFile=new File(Config.PATH_FILE_ROOT);
		    // Existence is checked again because mkdirs can fail without throwing.
		    if(mFile.exists()){
				mFile=new File(Config.PATH_FILE_TMP);
			    if(!mFile.isDirectory()){
			    	mFile.mkdirs();
			    }
		    }else{
		    	// fall back to the app's external storage folder, and its cache folder for the share
		    	// file, which stays out of the photos
		    	String path=FileUtils.getAbsolutePathOnExternalStorage(mActivity, "");
		    	Config.PATH_FILE_ROOT=path;
		    	Config.PATH_FILE_TMP=mActivity.getExternalCacheDir().getAbsolutePath()+"/";
		    	mFile=new File(path);
			    if(!mFile.isDirectory()){
			    	mFile.mkdirs();
			    }
		    }    
		    

		    String pathNewFile=Config.PATH_FILE_TMP+Config.NAME_FILE_SHARE;
		    mFile=new File(pathNewFile);
		    // The empty share file is created only once; later runs keep the existing file.
		    if(!mFile.exists()){
				try {
					mFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
	}

	
    /**
     * Writes a lossless PNG; quality is ignored for PNG. Returns whether it was written; a bad
     * path is logged, and the stream is closed in every case.
     */
    public static boolean saveFile(Bitmap mBitmap, String path) {
        FileOutputStream out = null;
        try {
            final int quality=100;
            out = new FileOutputStream(path);
            boolean isSaved = mBitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            Log.e("", "saveFile = "+path);
            return isSaved;
        } catch (FileNotFoundException e) {
            Log.e("", "Error saving file to: "+path);
            return false;
        } finally {
            StreamUtils.flushCloseStream(out);
        }
    }
	
}
