/*
 * Tests DialogSave on a red 60x40 saved photo shown over the menu. Sharing sends that file. Crop
 * saves a second photo, and undo restores the original. A crop saved to a missing folder shows a
 * toast and keeps the dialog open. The live wallpaper button stores the photo so that
 * MainLiveWallpaperService draws it. Each test calls dialogSave first, since it fills the menu and
 * saved fields that the assertions use.
 */
package com.Syratec.Photo.Collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.Syratec.Photo.Collage.dialog.DialogCropImage;
import com.Syratec.Photo.Collage.dialog.DialogSave;
import com.Syratec.Photo.Collage.livewallpaper.MainLiveWallpaperService;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogSaveTest extends AppTest {
	MyMenu menu;
	File saved;

	/**
	 * The test waits until the preview has a drawable, since the preview appears only after the
	 * looper has run for a while.
	 */
	DialogSave dialogSave() throws Exception {
		menu = menu();
		saved = photo(new File(Config.PATH_FILE_ROOT, "Photo1.png"), Color.RED);
		DialogSave dialog = new DialogSave(menu, saved.getPath());
		dialog.show();
		until(() -> ((ImageView) dialog.findViewById(R.id.imgPhotoSave)).getDrawable() != null);
		return dialog;
	}

	@Test
	public void shareSendsTheSavedFile() throws Exception {
		dialogSave().findViewById(R.id.btnShare).performClick();
		// Sharing goes through a chooser, and the real send intent is its EXTRA_INTENT.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void cropSavesANewPhotoAndUndoBringsBackTheOriginal() throws Exception {
		dialogSave().findViewById(R.id.btnCrop).performClick();
		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop instanceof DialogCropImage);
		idle();
		ImageView shown = (ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image);
		// The drawable is kept to compare identities: a crop replaces it, and undo puts back the
		// very same bitmap.
		Drawable original = shown.getDrawable();

		crop.findViewById(R.id.btnCrop).performClick();
		assertNotSame(original, shown.getDrawable());
		// Save shows only after a crop and hides again on undo.
		assertEquals(View.VISIBLE, crop.findViewById(R.id.btnSave).getVisibility());
		crop.findViewById(R.id.btnUndo).performClick();
		assertSame(((BitmapDrawable) original).getBitmap(), ((BitmapDrawable) shown.getDrawable()).getBitmap());
		assertEquals(View.GONE, crop.findViewById(R.id.btnSave).getVisibility());

		crop.findViewById(R.id.btnCrop).performClick();
		crop.findViewById(R.id.btnSave).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof DialogSave);
		// The folder holds two files, the original Photo1.png and the new crop, so whichever file
		// is not saved is the crop.
		File[] files = new File(Config.PATH_FILE_ROOT).listFiles();
		assertEquals(2, files.length);
		File cropped = files[0].equals(saved) ? files[1] : files[0];
		// The source is red all over, so any crop of it is red at (0,0).
		assertEquals(Color.RED, BitmapFactory.decodeFile(cropped.getPath()).getPixel(0, 0));
	}

	@Test
	public void cropSavedIntoAMissingFolderSaysSoAndStaysOpen() throws Exception {
		dialogSave().findViewById(R.id.btnCrop).performClick();
		Dialog crop = ShadowDialog.getLatestDialog();
		idle();
		crop.findViewById(R.id.btnCrop).performClick();
		// The folder is changed after the crop, so only the save step meets the missing folder.
		Config.PATH_FILE_ROOT = "missing/";
		crop.findViewById(R.id.btnSave).performClick();
		// The test waits for whichever outcome comes first, so a wrong outcome fails the assertion
		// instead of timing out.
		until(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() instanceof DialogSave);
		assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
		assertTrue(crop.isShowing());
	}

	@Test
	public void liveWallpaperDrawsTheChosenPhotoCoveringTheSurface() throws Exception {
		DialogSave dialog = dialogSave();
		WallpaperService.Engine engine = Robolectric.setupService(MainLiveWallpaperService.class).onCreateEngine();
		Bitmap surface = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
		// No photo is stored yet, so the engine draws nothing and the new bitmap stays transparent
		// at its centre.
		engine.onSurfaceChanged(holder(surface), 0, 90, 160);
		assertEquals(Color.TRANSPARENT, surface.getPixel(45, 80));

		// The button stores the photo path and starts the live wallpaper picker for this app's
		// service.
		dialog.findViewById(R.id.btnSetLiveWallpaper).performClick();
		Intent chooser = nextStarted();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(menu, MainLiveWallpaperService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		engine.onSurfaceChanged(holder(surface), 0, 90, 160);
		// After the path is stored, the redraw is red in both opposite corners, so the cover
		// scaling leaves no edge uncovered.
		assertEquals(Color.RED, surface.getPixel(0, 0));
		assertEquals(Color.RED, surface.getPixel(89, 159));
	}

	/** A surface whose canvas draws into bitmap. */
	static SurfaceHolder holder(Bitmap bitmap) {
		// lockCanvas returns a new Canvas over the same bitmap each time, so every draw lands in
		// bitmap; getSurfaceFrame reports its size, and the other methods are empty stubs.
		return new SurfaceHolder() {
			public Canvas lockCanvas() {
				return new Canvas(bitmap);
			}

			public Canvas lockCanvas(Rect dirty) {
				return lockCanvas();
			}

			public void unlockCanvasAndPost(Canvas canvas) {
			}

			public Rect getSurfaceFrame() {
				return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			}

			public Surface getSurface() {
				return null;
			}

			public boolean isCreating() {
				return false;
			}

			public void addCallback(Callback callback) {
			}

			public void removeCallback(Callback callback) {
			}

			public void setType(int type) {
			}

			public void setFixedSize(int width, int height) {
			}

			public void setSizeFromLayout() {
			}

			public void setFormat(int format) {
			}

			public void setKeepScreenOn(boolean screenOn) {
			}
		};
	}
}
