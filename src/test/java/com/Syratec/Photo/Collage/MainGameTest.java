/*
 * Drives MainGame from the menu's start button through a whole collage: frame 2 from SelectImage,
 * a file photo after a cancelled pick, a crop and a save. The pickers do not run as other apps;
 * the test hands each result back with receiveResult under the intent MainGame started. The saved
 * PNG is checked by pixel, with the photo's colour at the centre and the frame's at a corner.
 * Other tests cover the frame picker after recreation, a save into a missing folder and a camera
 * thumbnail.
 */
package com.Syratec.Photo.Collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Syratec.Photo.Collage.dialog.DialogChoosePhoto;
import com.Syratec.Photo.Collage.dialog.DialogCropImage;
import com.Syratec.Photo.Collage.dialog.DialogSave;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainGameTest extends AppTest {
	/**
	 * This is the pixel expected at (5,5) of a collage with frame 2, where the frame covers the
	 * corner.
	 */
	static final int FRAME2 = 0xFF43A047;

	static MainGame game() {
		touch(menu().findViewById(R.id.btn_start));
		// The activity is built from the intent the start button started, so MainGame gets
		// whatever extras the menu puts in it.
		MainGame game = Robolectric.buildActivity(MainGame.class, nextStarted()).setup().get();
		idle();
		return game;
	}

	@Test
	public void framePhotoCropAndSaveMakeACollage() throws Exception {
		MainGame game = game();

		// Frame: the picker shows one cell per frame, and the second cell brings frame 2.
		game.findViewById(R.id.btnFrame).performClick();
		IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
		SelectImage select = Robolectric.buildActivity(SelectImage.class, pick.intent).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.gridView);
		// until is needed because the grid's adapter and cells are only there after setup has run
		// on the looper.
		until(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
		assertEquals(3, grid.getAdapter().getCount());
		touch(grid.getChildAt(1));
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// Cell index 1 answers "2": positions count from 1, like setFrame.
		assertEquals("2", shadowOf(select).getResultIntent().getStringExtra("position"));
		// SelectImage's answer goes back to MainGame under the original request, as the system
		// would deliver it.
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

		// Photo, then file: a cancelled pick changes nothing, a picked image opens in the crop dialog.
		ImageView photoView = (ImageView) game.findViewById(R.id.imgPhoto);
		game.findViewById(R.id.btnPhoto).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		assertTrue(choose instanceof DialogChoosePhoto);
		choose.findViewById(R.id.btnFile).performClick();
		pick = shadowOf(game).getNextStartedActivityForResult();
		// 0 is REQUEST_FILE.
		assertEquals(0, pick.requestCode);
		assertEquals("image/*", pick.intent.getType());
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// The cancelled result leaves imgPhoto with no drawable.
		assertNull(photoView.getDrawable());

		// The picked file sits in the cache dir, outside PATH_FILE_ROOT, so it is not counted
		// among the saved files.
		File image = photo(new File(game.getCacheDir(), "picked.png"), Color.MAGENTA);
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop instanceof DialogCropImage);
		idle();
		// Cropping and then saving in the dialog is what sets imgPhoto; any crop of the solid
		// picture stays magenta.
		crop.findViewById(R.id.btnCrop).performClick();
		crop.findViewById(R.id.btnSave).performClick();
		idle();

		game.findViewById(R.id.btnSave).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof DialogSave);
		File[] saved = new File(Config.PATH_FILE_ROOT).listFiles();
		// The folder holds only the collage, because the picked image was written elsewhere.
		assertEquals(1, saved.length);
		Bitmap collage = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(Color.MAGENTA, collage.getPixel(collage.getWidth() / 2, collage.getHeight() / 2));
		assertEquals(FRAME2, collage.getPixel(5, 5));
		TextView path = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPathSave);
		// The save dialog's text includes the path of the saved file.
		assertTrue(path.getText().toString().contains(saved[0].getPath()));
	}

	@Test
	public void framePickerStillPicksAfterARotation() throws Exception {
		game().findViewById(R.id.btnFrame).performClick();
		Intent pick = nextStarted();
		// recreate stands in for a rotation before any cell is touched, so the picker has to
		// rebuild its grid.
		SelectImage select = Robolectric.buildActivity(SelectImage.class, pick).setup().recreate().get();
		GridView grid = (GridView) select.findViewById(R.id.gridView);
		until(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
		touch(grid.getChildAt(2));
		assertEquals("3", shadowOf(select).getResultIntent().getStringExtra("position"));
	}

	@Test
	public void saveIntoAMissingFolderSaysSo() throws Exception {
		MainGame game = game();
		// Writing fails because this relative folder does not exist.
		Config.PATH_FILE_ROOT = "missing/";
		game.findViewById(R.id.btnSave).performClick();
		until(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() instanceof DialogSave);
		assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPhotoGoesUnderTheFrameAfterTheCrop() {
		MainGame game = game();
		game.findViewById(R.id.btnPhoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
		IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
		Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		thumbnail.eraseColor(Color.CYAN);
		// As from a camera app given no output URI, the result carries only a small bitmap in
		// "data".
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		Dialog crop = ShadowDialog.getLatestDialog();
		idle();
		crop.findViewById(R.id.btnCrop).performClick();
		crop.findViewById(R.id.btnSave).performClick();
		// There is no collage save here: the crop dialog's save alone updates imgPhoto.
		Drawable photo = ((ImageView) game.findViewById(R.id.imgPhoto)).getDrawable();
		assertEquals(Color.CYAN, ((BitmapDrawable) photo).getBitmap().getPixel(0, 0));
	}
}
