/*
 * Previews a saved image file in a transparent dialog and offers share, crop and live-wallpaper
 * actions on it. The file is decoded and scaled in the background to fit four fifths of the screen
 * width and two thirds of its height. On completion, the preview, the layout height and a fade-in
 * are applied. Crop passes the scaled bitmap to a DialogCropImage that saves to a new file and
 * then opens a new DialogSave for that file, so these dialogs chain. Set Live Wallpaper stores the
 * path under keyBg and then opens the live wallpaper chooser for MainLiveWallpaperService.
 */
package com.Syratec.Photo.Collage.dialog;

import admob.libs.MyLibUtil;
import admob.libs.SharePref;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilDialog;
import admob.libs.util.UtilLib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Syratec.Photo.Collage.R;
import com.Syratec.Photo.Collage.livewallpaper.MainLiveWallpaperService;
import com.Syratec.Photo.Collage.myinterface.ISaveCrop;
import com.baselib.myconfig.ConfigScreen;

import java.io.File;

public class DialogSave extends Dialog implements View.OnClickListener {

	/**
	 * The scaled preview. It is null until the background load finishes, or if the file does not
	 * exist.
	 */
	Bitmap mBitmap = null;
	/**
	 * Size limits, set in the background task before getBitmapW and getBitmapH read them.
	 */
	int pW;
	int pH;
	String pathImageSave;
	Context mContext;

	public DialogSave(Context pContext, String pPathImageSave) {
		super(pContext);
		mContext = pContext;
		pathImageSave = pPathImageSave;
		UtilDialog.setBackGroundTras(this);
		setCancelable(true);
		setContentView(R.layout.dialog_save);

		final RelativeLayout layoutPhoto = (RelativeLayout) findViewById(R.id.layoutPhoto);

		RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		RelativeLayout btnCrop = (RelativeLayout) findViewById(R.id.btnCrop);
		btnCrop.setOnClickListener(this);

		Button btnSetLiveWallpaper = (Button) findViewById(R.id.btnSetLiveWallpaper);
		btnSetLiveWallpaper.setOnClickListener(this);

		TextView txtPathSave = (TextView) findViewById(R.id.txtPathSave);
		txtPathSave.setText("Save photo: \"" + pathImageSave + "\"");

		final ImageView imgPhotoSave = (ImageView) findViewById(R.id.imgPhotoSave);

		MyLibUtil.doBackGround(new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {
				File imgFile = new File(pathImageSave);
				// A missing file leaves mBitmap null, and onComplelted then skips the layout
				// change.
				if (imgFile.exists()) {

					mBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

					pW = ConfigScreen.SCREENWIDTH / 5 * 4;
					pH = ConfigScreen.SCREENHEIGHT / 6 * 4;

					// With limits of 864x1280, a 1000x3000 image is first scaled to 864x2592. That
					// is still too tall, so it is scaled again to 426x1280 (864*1280/2592,
					// truncated).
					if (mBitmap.getWidth() > pW) {
						mBitmap = getBitmapW(mBitmap);
						if (mBitmap.getHeight() > pH) {
							mBitmap = getBitmapH(mBitmap);

						}
					}
					else
					{
						// When the image is not too wide, its height is always set to pH, which
						// enlarges a short image too. For example, 400x600 becomes 853x1280
						// (400*1280/600); since 853 is not over 864, it stops there.
						mBitmap = getBitmapH(mBitmap);
						if (mBitmap.getWidth() > pW) {
							mBitmap = getBitmapW(mBitmap);
						}
					}
				}
			}

			@Override
			public void onComplelted() {
				// The layout follows the scaled photo; views are changed on the UI thread only.
				if (mBitmap != null) {
					layoutPhoto.getLayoutParams().height = mBitmap.getHeight();
					layoutPhoto.requestLayout();
				}
				imgPhotoSave.setImageBitmap(mBitmap);

				Animation mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
				imgPhotoSave.startAnimation(mAnimation);
			}
		});
	}

	/**
	 * Scales to width pW and keeps the height in proportion; the integer division truncates.
	 */
	public Bitmap getBitmapW(Bitmap loadedImage) {
		int pHNew = loadedImage.getHeight() * pW / loadedImage.getWidth();
		return UtilLib.getResizedBitmap(loadedImage, pHNew, pW);
	}

	/**
	 * Scales to height pH and keeps the width in proportion; the integer division truncates.
	 */
	public Bitmap getBitmapH(Bitmap loadedImage) {
		int pWNew = loadedImage.getWidth() * pH / loadedImage.getHeight();
		return UtilLib.getResizedBitmap(loadedImage, pH, pWNew);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			// Shares the file along with a text built from the package name, then closes.
			UtilLib.shareImageAndText(mContext, pathImageSave, mContext.getPackageName(), "Photo create by https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
			dismiss();
			break;
		case R.id.btnCrop: {
			// Passing true makes the crop dialog write a file first, so filePath in onSave is the
			// newly written file.
			DialogCropImage mDialogCropImage = new DialogCropImage(mContext, mBitmap, true, new ISaveCrop() {

				@Override
				public void onSave(Bitmap pBitmapSave, String filePath) {
					DialogSave mDialogSave = new DialogSave(mContext, filePath);
					mDialogSave.show();
				}
			});
			mDialogCropImage.show();
			// This dialog closes at once, while the crop dialog stays open on its own.
			dismiss();
		}
			break;
		case R.id.btnSetLiveWallpaper: {
			SharePref mSharePref = new SharePref(mContext);
			// The path is stored under keyBg before the wallpaper chooser opens.
			mSharePref.set("keyBg", pathImageSave);
			UtilLib.nextChoseLiveWallpaper((Activity) mContext, MainLiveWallpaperService.class);
			dismiss();
		}
			break;

		default:
			break;
		}
	}
}
