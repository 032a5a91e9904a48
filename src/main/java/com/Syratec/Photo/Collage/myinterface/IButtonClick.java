/*
 * Single-method listener that implementers use to react to up-button clicks.
 */
package com.Syratec.Photo.Collage.myinterface;

public interface IButtonClick {
    public void onUpButtonClick();
}
