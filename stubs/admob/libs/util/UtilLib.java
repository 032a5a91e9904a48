// Stand-in for the maker's helper library admob.libs (not served): toasts, bitmaps, store pages,
// sharing and the live-wallpaper chooser.
package admob.libs.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Each helper wraps one platform call or intent and starts it at once. getRandomIndex needs max to
 * be at least min, else nextInt throws; min 2, max 5 gives 2 + nextInt(4), so 2 to 5.
 */
public class UtilLib {
	static final Random RANDOM = new Random();

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** A random number from min to max, both included. */
	public static int getRandomIndex(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** The bitmap at path in the assets, or null when it cannot be read. */
	public static Drawable getDrawableFromAssets(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	public static void nextMyListAppOnGooglePlay(Context context, String developer) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developer)));
	}

	public static void showDetailApp(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static void shareImageAndText(Context context, String imagePath, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "Share"));
	}

	public static void nextChoseLiveWallpaper(Activity activity, Class<?> serviceClass) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, serviceClass));
		activity.startActivity(intent);
	}
}
