// Stand-in for the AndEngine game engine (not served): the one file helper the app calls.
package org.andengine.util;

import android.content.Context;

public class FileUtils {
	/** The app's external files folder, then "/" and path. */
	public static String getAbsolutePathOnExternalStorage(Context context, String path) {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/" + path;
	}
}
