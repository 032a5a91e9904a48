// Stand-in for the AndEngine game engine (not served): the sprite type that IButtonSprite names.
package org.andengine.entity.sprite;

/**
 * This stub class is empty, while AndEngine's Sprite is a drawable entity.
 */
public class Sprite {
}
