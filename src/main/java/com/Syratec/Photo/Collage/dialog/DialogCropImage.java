/*
 * Lets the user crop a bitmap in a dialog and hands the result to an ISaveCrop. The constructor
 * scales the image to fit within four fifths of the screen width and two thirds of its height. It
 * then shows the image in a CropImageView with a 1:1 ratio and wires the Crop, Rotate, Undo and
 * Save buttons. Crop stores the cut in croppedImage and reveals Undo and Save; Undo shows the
 * original bitmap again and hides them. When isSave is true, Save writes the crop to a timestamped
 * PNG in the background before calling back; when it is false, Save calls back at once.
 */
package com.Syratec.Photo.Collage.dialog;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilLib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.Syratec.Photo.Collage.Config;
import com.Syratec.Photo.Collage.R;
import com.Syratec.Photo.Collage.myinterface.ISaveCrop;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.mylog.Log;
import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.util.StreamUtils;

public class DialogCropImage extends Dialog {

	/**
	 * Holds the result of the last Crop press. It is null until then, and Save does nothing while
	 * it is null.
	 */
	Bitmap croppedImage;
	/**
	 * The bitmap exactly as passed in, before any scaling. Undo shows this one, not the scaled
	 * copy that was displayed first.
	 */
	Bitmap mBitmapOLD;

	CropImageView cropImageView;
	Button btnSave;
	Button btnUndo;
	/**
	 * Set only on the saving path, then passed to onSave.
	 */
	String filePath = "";
	Context context;

	public DialogCropImage(Context pContext, Bitmap mBitmap, boolean isSave, final ISaveCrop mISaveCrop)
	{
		super(pContext);
		context = pContext;
		mBitmapOLD = mBitmap;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cropimage);

		// Four fifths of the screen width, for example 1080 gives 864. It also serves as the width
		// limit for the scaling below.
		int limitW = ConfigScreen.SCREENWIDTH / 5 * 4;
		LinearLayout mylayout = (LinearLayout) findViewById(R.id.mylayout);
		mylayout.getLayoutParams().width = limitW;

		btnSave = (Button) findViewById(R.id.btnSave);
		// Save and Undo stay hidden until a crop exists.
		btnSave.setVisibility(View.GONE);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if (mISaveCrop != null && croppedImage != null) {
					// The file is written off the UI thread while a loading indicator shows. The
					// callback and dismiss wait for onComplelted.
					if (isSave) {
						MyLibUtil.showLoading((Activity) context);
						MyLibUtil.doBackGround(new IDoBackGround() {
							boolean isSaved;

							@Override
							public void onDoBackGround(boolean isCancelled) {
								// The timestamp in milliseconds gives each save a different file
								// name.
								filePath = Config.PATH_FILE_ROOT + Config.NAME_PHOTO_SAVE + System.currentTimeMillis() + ".png";
								isSaved = saveFileBitmap(croppedImage, filePath);
							}

							@Override
							public void onComplelted() {
								MyLibUtil.hideLoading();
								// A failed write keeps the dialog open, so the crop is not lost.
								if (!isSaved) {
									UtilLib.showToast(context, "Save failed!");
									return;
								}
								mISaveCrop.onSave(croppedImage, filePath);
								dismiss();
							}
						});
					}
					else {
						// Without saving, the callback gets the crop at once and filePath keeps
						// its current value.
						mISaveCrop.onSave(croppedImage, filePath);
						dismiss();
					}

				}
			}
		});

		btnUndo = (Button) findViewById(R.id.btnUndo);
		btnUndo.setVisibility(View.GONE);
		btnUndo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				cropImageView.setImageBitmap(mBitmapOLD);
				btnUndo.setVisibility(View.GONE);
				btnSave.setVisibility(View.GONE);
			}
		});

		cropImageView = (CropImageView) findViewById(R.id.CropImageView);

		// Scale the image down to fit within the dialog bounds, keeping its aspect ratio
		int limitH = ConfigScreen.SCREENHEIGHT / 6 * 4;
		if (mBitmap.getWidth() > limitW)
		{
			int newW = limitW;
			int newH = newW * mBitmap.getHeight() / mBitmap.getWidth();

			Bitmap mBitmapNew = UtilLib.getResizedBitmap(mBitmap, newH, newW);
			// Reducing the width can still leave a tall, narrow image too high. In that case it is
			// scaled again to limitH, with the width derived from the already scaled copy.
			if (mBitmapNew.getHeight() > limitH) {
				newH = limitH;
				newW = newH * mBitmapNew.getWidth() / mBitmapNew.getHeight();
				mBitmapNew = UtilLib.getResizedBitmap(mBitmapNew, newH, newW);
			}

			cropImageView.setImageBitmap(mBitmapNew);
			// The view's height follows the shown bitmap, so no empty band appears above or below
			// it.
			cropImageView.getLayoutParams().height = mBitmapNew.getHeight();
		}
		else if (mBitmap.getHeight() > limitH)
		{
			int newH = limitH;
			int newW = newH * mBitmap.getWidth() / mBitmap.getHeight();

			Bitmap mBitmapNew = UtilLib.getResizedBitmap(mBitmap, newH, newW);
			if (mBitmapNew.getWidth() > limitW) {
				newW = limitW;
				newH = newW * mBitmapNew.getHeight() / mBitmapNew.getWidth();
				mBitmapNew = UtilLib.getResizedBitmap(mBitmapNew, newH, newW);
			}

			cropImageView.setImageBitmap(mBitmapNew);
			cropImageView.getLayoutParams().height = mBitmapNew.getHeight();
		}
		else
		{
			// The image already fits both limits, so it is shown at its own size.
			cropImageView.setImageBitmap(mBitmap);
			cropImageView.getLayoutParams().height = mBitmap.getHeight();
		}

		Button rotateButton = (Button) findViewById(R.id.btnRotate);
		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(ROTATE_NINETY_DEGREES);
			}
		});

		// Equal values give a 1:1 ratio.
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES,
				DEFAULT_ASPECT_RATIO_VALUES);

		Button cropButton = (Button) findViewById(R.id.btnCrop);
		cropButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The cut region replaces the displayed image, so a further crop works on the
				// result of this one.
				croppedImage = cropImageView.getCroppedImage();

				btnUndo.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);
				cropImageView.setImageBitmap(croppedImage);
			}
		});
	}

	/**
	 * Writes mBitmap as lossless PNG; quality 100 is ignored for PNG. Returns whether it was
	 * written.
	 */
	public boolean saveFileBitmap(Bitmap mBitmap, String pFilePath) {
		// A failure to create the file is only printed; opening the stream below then reports the
		// error and returns false.
		File f = new File(pFilePath);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		FileOutputStream out = null;

		try {
			out = new FileOutputStream(pFilePath);
			// compress returns false when encoding fails, and that value is returned unchanged.
			return mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
			Log.e("", "Error saving file to: " + pFilePath + " e = " + e.toString());
			return false;
		} finally {
			// The finally block runs on every path, including both returns, so the stream is
			// always passed on for closing.
			StreamUtils.flushCloseStream(out);
		}

	}

	private static final int ROTATE_NINETY_DEGREES = 90;
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

	/**
	 * Returns a copy of bitmap masked to a circle of radius 100 pixels, centred on the image. The
	 * circle is drawn first, then SRC_IN keeps the bitmap's pixels only inside it and leaves the
	 * rest transparent.
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// The output starts fully transparent, so pixels outside the circle stay clear.
		canvas.drawARGB(0, 0, 0, 0);

		// Only the opaque alpha of this colour matters, because SRC_IN keeps source pixels only
		// where the destination is opaque.
		paint.setColor(0xff424242);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, 100, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

}
