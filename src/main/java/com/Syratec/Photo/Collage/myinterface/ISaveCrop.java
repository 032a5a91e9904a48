/*
 * Receives a cropped Bitmap together with the path string of its source.
 */
package com.Syratec.Photo.Collage.myinterface;

import android.graphics.Bitmap;

public interface ISaveCrop {
    void onSave(Bitmap yourCroppedImage, String path_origin);
}
