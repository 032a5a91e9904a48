/*
 * Callback through which finished work hands a Bitmap to its listener.
 */
package com.Syratec.Photo.Collage.myinterface;

import android.graphics.Bitmap;

public interface IBitmap {
    public void onCompleted(Bitmap bitmap);
}
