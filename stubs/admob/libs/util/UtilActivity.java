// Stand-in for the maker's helper library admob.libs (not served): activity helpers.
package admob.libs.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

public class UtilActivity {
	public static void requestWindowFeature(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void nextActivity(Activity activity, boolean isFinish, Class<?> next) {
		activity.startActivity(new Intent(activity, next));
		if (isFinish) {
			activity.finish();
		}
	}
}
