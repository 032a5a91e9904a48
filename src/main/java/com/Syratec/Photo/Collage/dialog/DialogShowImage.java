/*
 * Browses every file in Config.PATH_FILE_ROOT in a ViewPager dialog, starting at the given
 * position. Share, crop and live-wallpaper actions apply to the page in view. A page-change
 * listener keeps position, pathImageSave and the "n / total" label in step with the visible page.
 * Crop takes the bitmap ShowImageAdapter holds for that page, saves the cut to a new file and
 * reopens this dialog at the same index. Set Live Wallpaper stores the path under keyBg and opens
 * the live wallpaper chooser.
 */
package com.Syratec.Photo.Collage.dialog;

import admob.libs.SharePref;
import admob.libs.util.UtilDialog;
import admob.libs.util.UtilLib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Syratec.Photo.Collage.Config;
import com.Syratec.Photo.Collage.R;
import com.Syratec.Photo.Collage.adapter.ShowImageAdapter;
import com.Syratec.Photo.Collage.livewallpaper.MainLiveWallpaperService;
import com.Syratec.Photo.Collage.myinterface.ISaveCrop;
import com.baselib.myconfig.ConfigScreen;

import java.io.File;

public class DialogShowImage extends Dialog implements View.OnClickListener {

	/**
	 * Until the first page change, this is the path passed in, not a path read from the file list.
	 */
	String pathImageSave;
	Context mContext;
	ViewPager mViewPager;
	TextView txtIndex;
	int position = 0;
	/**
	 * Counts every entry in the folder, and it is set once when the dialog is built.
	 */
	int TOTAL_IMAGE = 0;
	ShowImageAdapter mShowImageAdapter;

	public DialogShowImage(Context pContext, int pPosition, String pPathImageSave) {
		super(pContext);
		mContext = pContext;
		pathImageSave = pPathImageSave;

		position = pPosition;

		UtilDialog.setBackGroundTras(this);
		setCancelable(true);
		setContentView(R.layout.dialog_show_iamge);

		RelativeLayout layoutPhoto = (RelativeLayout) findViewById(R.id.layoutPhoto);
		// The photo area is two thirds of the screen height, for example 1920/6*4=1280.
		layoutPhoto.getLayoutParams().height = ConfigScreen.SCREENHEIGHT / 6 * 4;

		RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		RelativeLayout btnCrop = (RelativeLayout) findViewById(R.id.btnCrop);
		btnCrop.setOnClickListener(this);

		Button btnSetLiveWallpaper = (Button) findViewById(R.id.btnSetLiveWallpaper);
		btnSetLiveWallpaper.setOnClickListener(this);

		File mFile = new File(Config.PATH_FILE_ROOT);
		// The order of this array fixes the page indexes for both the adapter and the path lookup
		// in the listener.
		final File[] mFileList = mFile.listFiles();

		TOTAL_IMAGE = mFileList.length;
		txtIndex = (TextView) findViewById(R.id.txtIndex);
		// The index is shown counting from one, so position 0 reads "1 / total".
		txtIndex.setText((position + 1) + " / " + TOTAL_IMAGE);

		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Kept in sync so Crop, Share and the wallpaper act on the visible page.
				DialogShowImage.this.position = position;
				pathImageSave = mFileList[position].getAbsolutePath();
				txtIndex.setText((position + 1) + " / " + TOTAL_IMAGE);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mShowImageAdapter = new ShowImageAdapter(mContext, mFileList);
		mViewPager.setAdapter(mShowImageAdapter);
		// This is set after the adapter, so the pager has pages to jump to.
		mViewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			UtilLib.shareImageAndText(mContext, pathImageSave, mContext.getPackageName(), "Photo create by https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
			dismiss();
			break;
		case R.id.btnCrop: {
			// Crops the bitmap the adapter holds for the current page; a page without one has
			// nothing to crop.
			Bitmap mBitmap = mShowImageAdapter.getBitmapByPosition(position);
			if (mBitmap == null) {
				break;
			}
			DialogCropImage mDialogCropImage = new DialogCropImage(mContext, mBitmap, true, new ISaveCrop() {

				@Override
				public void onSave(Bitmap pBitmapSave, String filePath) {
					// Reopens a viewer at the same index, with the saved file as its path.
					DialogShowImage mDialogShowImage = new DialogShowImage(mContext, position, filePath);
					mDialogShowImage.show();
				}
			});
			mDialogCropImage.show();
			// This dialog closes while the crop dialog stays open.
			dismiss();
		}
			break;
		case R.id.btnSetLiveWallpaper: {
			SharePref mSharePref = new SharePref(mContext);
			// The path of the current page is stored under keyBg before the wallpaper chooser
			// opens.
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
