/*
 * Shows the files of the photo folder as square thumbnail tiles. A tap opens a photo; a long press
 * starts selecting photos for deletion. Each tile is built once and cached in listView, and its
 * imageSelect overlay, hidden or shown, is that file's selection state. onClickItem keeps the
 * overlay and listFileDelete in step, and turns off delete mode and the trash button when no file
 * is left selected.
 */
package com.Syratec.Photo.Collage.adapter;

import admob.libs.util.UtilLib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Syratec.Photo.Collage.Config;
import com.Syratec.Photo.Collage.MyPhoto;
import com.Syratec.Photo.Collage.R;
import com.baselib.myconfig.ConfigScreen;

import java.io.File;
import java.util.ArrayList;

public class AdapterMyPhoto extends BaseAdapter {

	MyPhoto mMyPhoto;
	File[] mFileList = null;
	boolean isActionDelete = false;

	public AdapterMyPhoto(MyPhoto mMyPhoto) {
		this.mMyPhoto = mMyPhoto;
		pW = ConfigScreen.SCREENWIDTH / 3;
		pH = pW;
		File mFile = new File(Config.PATH_FILE_ROOT);
		Log.e("", "mFile = " + mFile.getAbsolutePath());
		// If the folder is empty, the activity closes at once with a toast, and the adapter keeps
		// a count of 0.
		mFileList = mFile.listFiles();
		if (mFileList.length == 0) {
			mMyPhoto.finish();
			UtilLib.showToast(mMyPhoto, "My Photo is empty!");
		}

	}

	int pW;
	int pH;
	ArrayList<View> listView = new ArrayList<View>();

	@Override
	public int getCount() {
		return mFileList.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (position < listView.size())
			view = listView.get(position);
		if (view == null) {
			// Both image views are square tiles a third of the screen wide. The overlay starts
			// hidden, so every tile starts unselected.
			final ViewHolder mViewHolderTMP = new ViewHolder();
			view = View.inflate(mMyPhoto, R.layout.item_image_myphoto, null);
			mViewHolderTMP.image = (ImageView) view.findViewById(R.id.image);
			mViewHolderTMP.image.getLayoutParams().height = pW;
			mViewHolderTMP.image.getLayoutParams().width = pW;

			mViewHolderTMP.imageSelect = (ImageView) view.findViewById(R.id.imageSelect);
			mViewHolderTMP.imageSelect.getLayoutParams().height = pW;
			mViewHolderTMP.imageSelect.getLayoutParams().width = pW;
			mViewHolderTMP.imageSelect.setVisibility(View.GONE);
			view.setTag(mViewHolderTMP);
			final String pathFile = mFileList[position].getAbsolutePath();
			// Decoded at about the tile size, since the tile is kept for the grid's lifetime: a
			// 3000x2000 photo with 360 px tiles gets inSampleSize 5. A file that is no image
			// gives null and an empty tile.
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			mOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathFile, mOptions);
			// The sample size is based on the shorter side. A photo smaller than a tile gives 0,
			// which the decoder treats as 1.
			mOptions.inSampleSize = Math.min(mOptions.outWidth, mOptions.outHeight) / Math.max(pW, 1);
			mOptions.inJustDecodeBounds = false;
			Bitmap mBitmap = BitmapFactory.decodeFile(pathFile, mOptions);
			// Crops the centre square. A 600x400 bitmap keeps columns 100 to 500, and a 400x600
			// bitmap keeps rows 100 to 500.
			if (mBitmap != null && mBitmap.getWidth() > mBitmap.getHeight()) {
				mBitmap = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - mBitmap.getHeight()) / 2, 0,
						mBitmap.getHeight(), mBitmap.getHeight());
			} else if (mBitmap != null) {
				mBitmap = Bitmap.createBitmap(mBitmap, 0, (mBitmap.getHeight() - mBitmap.getWidth()) / 2,
						mBitmap.getWidth(), mBitmap.getWidth());
			}
			mViewHolderTMP.image.setImageBitmap(mBitmap);
			mViewHolderTMP.image.setTag(pathFile);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In delete mode a tap toggles this tile's selection. Otherwise it opens the
					// photo with its position and path.
					if (isActionDelete) {
						onClickItem(mViewHolderTMP.imageSelect, pathFile);
					} else {
						mMyPhoto.showDialogShowImage(position, pathFile);
					}
				}
			});
			view.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// A long press enters delete mode and selects this item. Returning true
					// consumes it, so the release is not also a click that toggles it back.
					isActionDelete = true;
					mMyPhoto.setVisibleTrash(View.VISIBLE);
					onClickItem(mViewHolderTMP.imageSelect, pathFile);
					return true;
				}
			});
			listView.add(view);
		}

		return view;
	}

	private class ViewHolder {
		ImageView image;
		ImageView imageSelect;
	}

	/**
	 * Scales to width pW and keeps the aspect ratio. The height is passed to getResizedBitmap
	 * before the width.
	 */
	public Bitmap getBitmapW(Bitmap loadedImage) {
		int pH = loadedImage.getHeight() * pW / loadedImage.getWidth();
		loadedImage = UtilLib.getResizedBitmap(loadedImage, pH, pW);
		return loadedImage;
	}

	public Bitmap getBitmapH(Bitmap loadedImage) {
		int pW = loadedImage.getWidth() * pH / loadedImage.getHeight();
		loadedImage = UtilLib.getResizedBitmap(loadedImage, pH, pW);
		return loadedImage;
	}

	/**
	 * Toggles the delete selection of an item.
	 * */

	public void onClickItem(ImageView mImageView, String linkFile) {
		// Because the overlay decides, a path is added only while it is unselected and removed
		// only while it is selected.
		if (mImageView.getVisibility() == View.VISIBLE) {
			mImageView.setVisibility(View.GONE);
			listFileDelete.remove(linkFile);
		} else {
			mImageView.setVisibility(View.VISIBLE);
			listFileDelete.add(linkFile);
		}
		// Once delete mode ends here, the next tap opens a photo again.
		if (listFileDelete.size() == 0) {
			isActionDelete = false;
			mMyPhoto.setVisibleTrash(View.GONE);
		}
	}

	public File[] getmFileList() {
		return mFileList;
	}

	/**
	 * getCount uses the new array from the next call on.
	 */
	public void setmFileList(File[] mFileList) {
		this.mFileList = mFileList;
	}

	/**
	 * Holds the absolute paths of the selected files, in the order they were selected.
	 */
	ArrayList<String> listFileDelete = new ArrayList<String>();

	public ArrayList<String> getListFileDelete() {
		return listFileDelete;
	}

	public void setListFileDelete(ArrayList<String> listFileDelete) {
		this.listFileDelete = listFileDelete;
	}

}
