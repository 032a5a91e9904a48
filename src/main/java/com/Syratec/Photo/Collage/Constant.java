/*
 * Holds touch action codes and a feedback email address as shared constants.
 */
package com.Syratec.Photo.Collage;

public class Constant {
	public static final int ACTION_DOWN=0;
	public static final int ACTION_UP=1;
	public static final String EMAIL_FEEDBACK="feedback@app.example";
}
