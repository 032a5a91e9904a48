/*
 * Tests the menu screen. Its loading overlay goes after three seconds. The about rows and the
 * more, banner and rate buttons open mail or store pages, and back opens one of the more-apps
 * screens. A release outside a button does nothing, and My Photo shows a toast when empty or opens
 * the saved photos. The last test shows the menu switching to the app's external files folder when
 * PATH_FILE_ROOT cannot be made.
 */
package com.Syratec.Photo.Collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Syratec.Photo.Collage.dialog.DialogAbout;
import com.Syratec.Photo.Collage.dialog.DialogShowImage;

import java.io.File;
import java.time.Duration;

import libs.moreappoffline.newcentury.GridMoreApp;
import libs.moreappoffline.newcentury.ListMoreApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyMenuTest extends AppTest {
	/**
	 * APP_PAGE is the store page for this package; DEVELOPER_PAGE searches the store by
	 * Config.DEVELOPER.
	 */
	static final String APP_PAGE = "market://details?id=com.Syratec.Photo.Collage";
	static final String DEVELOPER_PAGE = "market://search?q=pub:" + Config.DEVELOPER;

	/**
	 * This checks that the next started intent is a VIEW and returns its URI as text for
	 * comparison.
	 */
	static String nextView() {
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void loadingOverlayGoesAfterThreeSeconds() {
		MyMenu menu = Robolectric.setupActivity(MyMenu.class);
		View loading = menu.findViewById(R.id.loading);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// At 2900 ms the overlay still shows, and 100 ms more hides it, which pins the delay
		// between 2.9 and 3 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(View.VISIBLE, loading.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void aboutRowsOpenMailAndStorePages() {
		MyMenu menu = menu();
		touch(menu.findViewById(R.id.btn_menu));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof DialogAbout);

		about.findViewById(R.id.btnFeedback).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a mailto intent whose subject contains the package name.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto", mail.getData().getScheme());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(menu.getPackageName()));

		about.findViewById(R.id.btnUpdate).performClick();
		assertEquals(APP_PAGE, nextView());
		about.findViewById(R.id.btnLike).performClick();
		assertEquals(APP_PAGE, nextView());
		about.findViewById(R.id.btnMore).performClick();
		assertEquals(DEVELOPER_PAGE, nextView());
	}

	@Test
	public void moreBannerRateAndBackOpenTheirPages() {
		MyMenu menu = menu();
		touch(menu.findViewById(R.id.btn_more));
		assertEquals(DEVELOPER_PAGE, nextView());
		touch(menu.findViewById(R.id.getmoreframe));
		assertEquals(DEVELOPER_PAGE, nextView());
		touch(menu.findViewById(R.id.btn_rate));
		assertEquals(APP_PAGE, nextView());

		// Back starts a more-apps screen, as either a list or a grid.
		menu.onBackPressed();
		String screen = nextStarted().getComponent().getClassName();
		assertTrue(screen, screen.equals(ListMoreApp.class.getName()) || screen.equals(GridMoreApp.class.getName()));
	}

	@Test
	public void releaseOutsideTheButtonIsNoClick() {
		MyMenu menu = menu();
		View rate = menu.findViewById(R.id.btn_rate);
		long now = SystemClock.uptimeMillis();
		rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The up lands at y = -100, outside the button, so it is no click: nothing starts, and the
		// button's alpha ends at 1.
		rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, -100, 0));
		assertNull(nextStarted());
		assertEquals(1f, rate.getAlpha(), 0f);
	}

	@Test
	public void myPhotoWhenEmptyOnlyToasts() {
		MyMenu menu = menu();
		touch(menu.findViewById(R.id.btn_myphoto));
		// With no photos, My Photo is not started.
		assertEquals("My Photo is empty!", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void myPhotoShowsTheSavedPhotosAndOpensTheViewer() throws Exception {
		GridView grid = (GridView) myPhoto().findViewById(R.id.gridView);
		assertEquals(3, grid.getAdapter().getCount());

		grid.getChildAt(1).performClick();
		Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer instanceof DialogShowImage);
		// The viewer opens at the touched cell and counts from 1, so cell 1 of three shows "2 /
		// 3".
		assertEquals("2 / 3", ((TextView) viewer.findViewById(R.id.txtIndex)).getText().toString());
	}

	@Test
	public void photoFolderFallsBackToExternalFilesWhenItCannotBeMade() throws Exception {
		// A plain file named blocker makes blocker/photos impossible to create as a folder.
		File blocker = new File("blocker");
		blocker.createNewFile();
		Config.PATH_FILE_ROOT = "blocker/photos/";
		MyMenu menu = menu();
		String external = menu.getExternalFilesDir(null).getAbsolutePath() + "/";
		// The menu has replaced PATH_FILE_ROOT with the external files folder plus a trailing
		// slash.
		assertEquals(external, Config.PATH_FILE_ROOT);
		assertEquals(0, new File(external).listFiles().length);
		// The share file in the external cache is also created when the menu starts.
		assertTrue(new File(menu.getExternalCacheDir(), Config.NAME_FILE_SHARE).exists());
	}
}
