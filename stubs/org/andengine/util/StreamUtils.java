// Stand-in for the AndEngine game engine (not served): the one stream helper the app calls.
package org.andengine.util;

import java.io.IOException;
import java.io.OutputStream;

public class StreamUtils {
	/** Flushes and closes the stream; a null stream is left alone. */
	public static void flushCloseStream(OutputStream out) {
		if (out == null) {
			return;
		}
		// If flush throws, this stub never closes the stream, while AndEngine still closes it.
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
