/*
 * Base for the app's Robolectric tests. Before each test it points the photo and temp folders at
 * fixed relative paths and empties the photo folder. Its helpers start the menu, step the main
 * looper, touch views and write solid-colour PNGs. Screens start the way the app starts them: a
 * menu button is touched, then the activity is built from the intent that touch started. until
 * polls a condition while idling the looper, for results that come from background threads.
 */
package com.Syratec.Photo.Collage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Runs the app as its menu starts it, on a fresh photo folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	/**
	 * This path is relative, so files land under the test's working directory; freshFolder resets
	 * PATH_FILE_ROOT to it because some tests redirect it.
	 */
	static final String ROOT = "mnt/sdcard/Picture_FlowersPhotoCollage/";
	File[] photos = new File[3];
	ActivityController<MyPhoto> myPhotoController;

	@Before
	public void freshFolder() {
		Config.PATH_FILE_ROOT = ROOT;
		Config.PATH_FILE_TMP = "mnt/sdcard/PhotoLOG/";
		// listFiles returns null when the folder does not exist yet.
		File[] files = new File(ROOT).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	static MyMenu menu() {
		MyMenu menu = Robolectric.setupActivity(MyMenu.class);
		// Three seconds lets the menu's loading overlay go, which MyMenuTest pins with its 2900 ms
		// and 100 ms steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return menu;
	}

	/** My Photo, opened from the menu with three saved photos. */
	MyPhoto myPhoto() throws IOException {
		MyMenu menu = menu();
		for (int i = 0; i < 3; i++) {
			// These are written only after the menu has started; with an empty folder, the My
			// Photo button only shows a toast.
			photos[i] = photo(new File(Config.PATH_FILE_ROOT, "Photo" + i + ".png"), Color.BLUE);
		}
		touch(menu.findViewById(R.id.btn_myphoto));
		myPhotoController = Robolectric.buildActivity(MyPhoto.class, nextStarted()).setup();
		idle();
		return myPhotoController.get();
	}

	/** A press and release inside the view, as a finger gives them. */
	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Both events land at (1,1), inside the view, and the up comes 50 ms after the down, so
		// the view gets a tap rather than a long press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for work that MyLibUtil hands to a thread. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// The test fails after ten seconds of wall time, counted in nanoseconds.
		long end = System.nanoTime() + 10_000_000_000L;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.nanoTime() < end);
			// The sleep gives the worker thread time to run; idle then runs the callbacks it
			// posted to the main looper.
			Thread.sleep(10);
			idle();
		}
	}

	static Intent nextStarted() {
		// Takes the next started intent from the application's record, or null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Writes a solid 60 x 40 photo as file. */
	static File photo(File file, int color) throws IOException {
		return photo(file, color, 60, 40);
	}

	static File photo(File file, int color, int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
