/*
 * Listener for sprite tool buttons covering rotation, crop, zoom, flip, colour and effects.
 */
package com.Syratec.Photo.Collage.myinterface;

public interface OnClickBtnToolsSprite {

    public void OnRotationClick(float degree);

    public void OnCropClick();

    public void OnZoomClick(float scalex, float scaley, float zoom_number);

    /**
     * The two flags set horizontal and vertical flipping independently.
     */
    public void OnFlipClick(boolean setFlippedHorizontal, boolean setFlippedVertical);

    public void OnColorClick();

    public void OnEffectsClick();

}
