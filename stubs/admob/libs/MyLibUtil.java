// Stand-in for the maker's helper library admob.libs (not served). Its ad calls show nothing; the
// loading dialog and the threading helpers do their work.
package admob.libs;

import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.myinterface.IHandlerDelay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * showLoading dismisses any earlier dialog first; doBackGround runs work on a new thread, always
 * passing false as the cancel flag, then posts onComplelted to the main looper.
 */
public class MyLibUtil {
	static final Handler HANDLER = new Handler(Looper.getMainLooper());
	static ProgressDialog loading;

	public static void setAdmob(boolean isAdmob) {
	}

	public static void iniAdmobFullBanner(Activity activity, String key) {
	}

	public static void addAdmobBanner(Activity activity, int layoutId, String key) {
	}

	public static void showAdMobFullBanner() {
	}

	public static void showAdmobFullBannerRandom(int chance) {
	}

	public static void showLoading(Activity activity) {
		hideLoading();
		loading = ProgressDialog.show(activity, null, "Loading...");
	}

	public static void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	public static void doBackGround(final IDoBackGround work) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				work.onDoBackGround(false);
				HANDLER.post(new Runnable() {
					@Override
					public void run() {
						work.onComplelted();
					}
				});
			}
		}).start();
	}

	public static void handlerDelay(final IHandlerDelay work, long delayMillis) {
		HANDLER.postDelayed(new Runnable() {
			@Override
			public void run() {
				work.doWork();
			}
		}, delayMillis);
	}

	public static void handlerDoWork(final IHandler work) {
		HANDLER.post(new Runnable() {
			@Override
			public void run() {
				work.doWork();
			}
		});
	}
}
