/*
 * Tests My Photo's grid and viewer over three saved photos. longPress sends a real down and up
 * through the grid, so the long press selects an item and shows the trash button. Trash then asks
 * for confirmation: Yes deletes only the selected file, also after recreation, and No deletes
 * nothing. Other tests check that a big photo is decoded smaller for its tile and that a file that
 * is no image opens a viewer whose crop button leaves it open. The last test checks that share and
 * live wallpaper act on the page reached by swiping.
 */
package com.Syratec.Photo.Collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;

import admob.libs.SharePref;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyPhotoTest extends AppTest {
	/**
	 * Down on the grid's second item, held until the long press fires, then up before the next
	 * frame lays the grid out again (which would drop the item's pressed state).
	 */
	static View longPress(MyPhoto myPhoto) {
		GridView grid = (GridView) myPhoto.findViewById(R.id.gridView);
		View item = grid.getChildAt(1);
		View mark = item.findViewById(R.id.imageSelect);
		// The point is 5 px inside the item's top-left corner, in grid coordinates, so the grid
		// routes the touch to the second item.
		float x = item.getLeft() + 5, y = item.getTop() + 5;
		long down = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Posted tasks run one at a time, so the clock moves only until the long press marks the
		// item, with at most 100 tasks.
		for (int i = 0; i < 100 && mark.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// This shows that the selection came from the long-press timeout, not from an earlier
		// task.
		assertTrue(SystemClock.uptimeMillis() - down >= ViewConfiguration.getLongPressTimeout());
		// The up keeps the down time and position, so the grid sees one gesture.
		grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
		return item;
	}

	@Test
	public void longPressSelectsAndYesDeletesOnlyThatPhoto() throws Exception {
		MyPhoto myPhoto = myPhoto();
		View item = longPress(myPhoto);
		assertEquals(View.VISIBLE, item.findViewById(R.id.imageSelect).getVisibility());
		assertEquals(View.VISIBLE, myPhoto.findViewById(R.id.btn_trash).getVisibility());
		// The tile's tag holds the photo's file path, which the delete check uses.
		String selected = (String) item.findViewById(R.id.image).getTag();

		myPhoto.findViewById(R.id.btn_trash).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		// The trash button hides once the delete has finished, and the test waits for that.
		until(() -> myPhoto.findViewById(R.id.btn_trash).getVisibility() == View.GONE);
		assertFalse(new File(selected).exists());
		assertEquals(2, new File(Config.PATH_FILE_ROOT).listFiles().length);
		// The adapter count drops to two as well.
		assertEquals(2, myPhoto.mFragmentMyPhoto.getmAdapterMyPhoto().getCount());
	}

	@Test
	public void noDeletesNothing() throws Exception {
		MyPhoto myPhoto = myPhoto();
		longPress(myPhoto);
		myPhoto.findViewById(R.id.btn_trash).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
		idle();
		for (File photo : photos) {
			assertTrue(photo.exists());
		}
	}

	@Test
	public void afterARotationTheGridStillDeletes() throws Exception {
		myPhoto();
		// recreate rebuilds MyPhoto as a rotation would, and the new grid must still select and
		// delete.
		MyPhoto myPhoto = myPhotoController.recreate().get();
		idle();
		longPress(myPhoto);
		myPhoto.findViewById(R.id.btn_trash).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		until(() -> myPhoto.findViewById(R.id.btn_trash).getVisibility() == View.GONE);
		assertEquals(2, new File(Config.PATH_FILE_ROOT).listFiles().length);
	}

	@Test
	public void bigPhotosAreDecodedAtTileSizeAndAFileThatIsNoPhotoShowsEmpty() throws Exception {
		// The folder is made here because these files go in before myPhoto() starts the menu.
		new File(ROOT).mkdirs();
		// At 900x600 the photo is larger than a tile, so a width under 600 shows it was decoded
		// scaled down.
		photo(new File(ROOT, "big.png"), Color.BLUE, 900, 600);
		// The file has a .png name but holds text bytes, which the decoder cannot read.
		Files.write(new File(ROOT, "broken.png").toPath(), "no photo".getBytes());
		GridView grid = (GridView) myPhoto().findViewById(R.id.gridView);
		View broken = null;
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView tile = (ImageView) grid.getChildAt(i).findViewById(R.id.image);
			if (tile.getTag().toString().endsWith("big.png")) {
				assertTrue(((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth() < 600);
			} else if (tile.getTag().toString().endsWith("broken.png")) {
				broken = grid.getChildAt(i);
			}
		}
		broken.performClick();
		Dialog viewer = ShadowDialog.getLatestDialog();
		// Crop on a photo that cannot be decoded must neither close the viewer nor throw.
		viewer.findViewById(R.id.btnCrop).performClick();
		assertTrue(viewer.isShowing());
	}

	@Test
	public void viewerSharesAndSetsThePhotoShownAfterASwipe() throws Exception {
		MyPhoto myPhoto = myPhoto();
		((GridView) myPhoto.findViewById(R.id.gridView)).getChildAt(0).performClick();
		Dialog viewer = ShadowDialog.getLatestDialog();
		((ViewPager) viewer.findViewById(R.id.mViewPager)).setCurrentItem(1);
		viewer.findViewById(R.id.btnShare).performClick();
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The pages follow listFiles order, so page 1 is the second listed file, given as an
		// absolute URI.
		File second = new File(Config.PATH_FILE_ROOT).listFiles()[1];
		assertEquals(Uri.fromFile(second.getAbsoluteFile()), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Sharing also closes the viewer.
		assertFalse(viewer.isShowing());

		((GridView) myPhoto.findViewById(R.id.gridView)).getChildAt(0).performClick();
		viewer = ShadowDialog.getLatestDialog();
		((ViewPager) viewer.findViewById(R.id.mViewPager)).setCurrentItem(2);
		viewer.findViewById(R.id.btnSetLiveWallpaper).performClick();
		// Set live wallpaper stores the absolute path under keyBg, where MainLiveWallpaperService
		// reads it.
		assertEquals(new File(Config.PATH_FILE_ROOT).listFiles()[2].getAbsolutePath(), new SharePref(myPhoto).get("keyBg"));
	}
}
