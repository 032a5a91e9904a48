/*
 * Builds a square collage from a photo under a frame image and saves it as a PNG. onCreate sizes
 * the collage layout and shows frame 1. The buttons go back, start SelectImage for a frame, open
 * DialogChoosePhoto, whose buttons lead to pickFile or pickCamera, or save. Each picker answers
 * through onActivityResult, where the request code picks the branch: a frame number goes to
 * setFrame, and a file or camera bitmap goes through DialogCropImage into imgPhoto. save renders
 * the layout on the main thread, writes the file on a background thread and reports the outcome
 * when that work completes.
 */
package com.Syratec.Photo.Collage;

import admob.libs.MyLibActivity;
import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilActivity;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Syratec.Photo.Collage.dialog.DialogChoosePhoto;
import com.Syratec.Photo.Collage.dialog.DialogCropImage;
import com.Syratec.Photo.Collage.dialog.DialogSave;
import com.Syratec.Photo.Collage.myinterface.ISaveCrop;
import com.baselib.myconfig.ConfigScreen;

import java.io.FileNotFoundException;

/**
 * The collage editor: a photo under a frame from the assets, saved together as one PNG.
 */
public class MainGame extends MyLibActivity implements View.OnClickListener {
	/**
	 * onActivityResult reads any code that is neither REQUEST_FRAME nor REQUEST_CAMERA as a
	 * content URI, so REQUEST_FILE's value only has to differ from those two.
	 */
	public static final int REQUEST_FILE = 0;
	public static final int REQUEST_CAMERA = 1;
	static final int REQUEST_FRAME = 2;

	RelativeLayout layoutCollage;
	ImageView imgPhoto, imgFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.setAdmob(true);
		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maingame);

		layoutCollage = (RelativeLayout) findViewById(R.id.layoutCollage);
		// Square, as wide as the screen.
		layoutCollage.getLayoutParams().height = ConfigScreen.SCREENWIDTH;
		imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);
		// setFrame uses imgFrame, so imgFrame must be looked up first; frame 1 stays until
		// SelectImage returns another number.
		setFrame(1);

		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnFrame).setOnClickListener(this);
		findViewById(R.id.btnPhoto).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
	}

	/** Shows frame number (1-based) from the assets. */
	public void setFrame(int number) {
		// The asset name is FOLDER_FRAME, then the number, then .png, so 2 gives FOLDER_FRAME +
		// "2.png"; the number is used as given.
		imgFrame.setImageDrawable(UtilLib.getDrawableFromAssets(this, Config.FOLDER_FRAME + number + ".png"));
	}

	@Override
	public void onClick(View v) {
		// Each button id picks one action; any other id does nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnFrame:
			// SelectImage answers with the frame number as the string extra "position", which
			// onActivityResult reads back.
			startActivityForResult(new Intent(this, SelectImage.class), REQUEST_FRAME);
			break;
		case R.id.btnPhoto:
			new DialogChoosePhoto(this).show();
			break;
		case R.id.btnSave:
			save();
			break;
		}
	}

	public void pickFile(int requestCode) {
		Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
		mIntent.setType("image/*");
		startActivityForResult(mIntent, requestCode);
	}

	public void pickCamera(int requestCode) {
		// With no output URI, the camera app returns a small bitmap in the "data" extra, which
		// onActivityResult reads for REQUEST_CAMERA.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty result leaves the frame and the photo as they were.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_FRAME) {
			// The extra is 1-based, like setFrame: the second grid cell sends "2".
			setFrame(Integer.parseInt(data.getStringExtra("position")));
			return;
		}
		Bitmap mBitmap;
		if (requestCode == REQUEST_CAMERA) {
			// The camera delivers the picture itself as a Bitmap extra, not as a URI.
			mBitmap = (Bitmap) data.getExtras().get("data");
		} else {
			try {
				// decodeStream returns null instead of throwing when the bytes are no image, and
				// the null check below catches that.
				mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			} catch (FileNotFoundException e) {
				// A URI that cannot be opened drops the pick without any message.
				return;
			}
		}
		if (mBitmap == null) {
			// The picked file is no image the decoder reads.
			return;
		}
		// imgPhoto is set only from the crop dialog's onSave callback, with the cropped bitmap;
		// path_origin is not used here.
		new DialogCropImage(this, mBitmap, false, new ISaveCrop() {
			@Override
			public void onSave(Bitmap yourCroppedImage, String path_origin) {
				imgPhoto.setImageBitmap(yourCroppedImage);
			}
		}).show();
	}

	/** Draws the photo under the frame and writes it as a new PNG in PATH_FILE_ROOT. */
	public void save() {
		// The snapshot is taken on the main thread at the layout's current size, so it holds the
		// photo and frame as drawn now; only the file write runs in the background.
		final Bitmap mBitmap = Bitmap.createBitmap(layoutCollage.getWidth(), layoutCollage.getHeight(),
				Bitmap.Config.ARGB_8888);
		layoutCollage.draw(new Canvas(mBitmap));
		// The millisecond timestamp gives each save its own name, so earlier collages are kept.
		final String path = Config.PATH_FILE_ROOT + Config.NAME_PHOTO_SAVE + System.currentTimeMillis() + ".png";
		// The loading indicator covers the write and is hidden in onComplelted whether or not the
		// save worked.
		MyLibUtil.showLoading(this);
		MyLibUtil.doBackGround(new IDoBackGround() {
			// The background step writes this field and the completion callback reads it, which
			// carries the result between the two.
			boolean isSaved;

			@Override
			public void onDoBackGround(boolean isCancelled) {
				// MyFile.saveFile reports success as a boolean; the tests show that a missing
				// folder gives false.
				isSaved = MyFile.saveFile(mBitmap, path);
			}

			@Override
			public void onComplelted() {
				MyLibUtil.hideLoading();
				if (isSaved) {
					// DialogSave gets the new file's path so it can show that file and act on it.
					new DialogSave(MainGame.this, path).show();
				} else {
					UtilLib.showToast(MainGame.this, "Save failed!");
				}
			}
		});
	}
}
