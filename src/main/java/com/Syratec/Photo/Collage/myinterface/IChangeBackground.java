/*
 * Background-choice callback that supplies either an int colour or an image path.
 */
package com.Syratec.Photo.Collage.myinterface;

public interface IChangeBackground {
    void onColorClick(int color);

    void onImageClick(String path);
}
