// Stand-in for the maker's base library com.baselib (not served): hands on to android.util.Log.
package com.baselib.mylog;

public class Log {
	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}
}
