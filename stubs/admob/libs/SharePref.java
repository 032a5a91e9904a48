// Stand-in for the maker's helper library admob.libs (not served): strings kept in SharedPreferences.
package admob.libs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
	SharedPreferences mSharedPreferences;

	public SharePref(Context context) {
		mSharedPreferences = context.getSharedPreferences("SharePref", Context.MODE_PRIVATE);
	}

	public void set(String key, String value) {
		mSharedPreferences.edit().putString(key, value).commit();
	}

	/** The value stored under key, or null. */
	public String get(String key) {
		return mSharedPreferences.getString(key, null);
	}
}
