/*
 * Listener for AndEngine sprite touch phases; each handler receives the affected Sprite and
 * returns a Sprite.
 */
package com.Syratec.Photo.Collage.myinterface;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite {
    public Sprite onMove(Sprite spr);

    public Sprite onMoveOut(Sprite spr);

    public Sprite onClick(Sprite spr);

    public Sprite onDown(Sprite spr);

    public Sprite onUp(Sprite spr);

}
