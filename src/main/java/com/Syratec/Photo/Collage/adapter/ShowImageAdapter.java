/*
 * Pages through a list of image files, one page per file. Each page decodes its file at full size
 * and fits it within four fifths of the screen width and two thirds of the screen height. Each
 * page view is also the key the pager tracks: it is added to the container when created and
 * removed when destroyed. getBitmapByPosition returns the unscaled image for a position.
 */
package com.Syratec.Photo.Collage.adapter;

import admob.libs.util.UtilLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.Syratec.Photo.Collage.R;
import com.baselib.myconfig.ConfigScreen;

import java.io.File;

public class ShowImageAdapter extends PagerAdapter {
	File[] mFileList = null;
	Context mContext;

	public ShowImageAdapter(Context mContext, File[] mFileList) {
		this.mContext = mContext;
		this.mFileList = mFileList;
	}

	@Override
	public int getCount() {
		return mFileList.length;
	}

	int pW;
	int pH;

	@Override
	public Object instantiateItem(View container, int position) {
		View view = View.inflate(mContext, R.layout.item_pageview_showimage, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		// A file deleted after listing, or one that is no image, gets an empty page instead of an
		// error.
		File path = mFileList[position];

		if (path.exists()) {
			Bitmap mBitmap = BitmapFactory.decodeFile(path.getAbsolutePath());
			// Uses integer steps, so a 1080x1920 screen gives pW 864 and pH 1280. A 3000x2000
			// photo becomes 864x576. A 400x300 photo is first enlarged to 1706x1280, then reduced
			// by width to 864x648.
			pW = ConfigScreen.SCREENWIDTH / 5 * 4;
			pH = ConfigScreen.SCREENHEIGHT / 6 * 4;
			if (mBitmap != null && mBitmap.getWidth() > pW) {
				mBitmap = getBitmapW(mBitmap);
				if (mBitmap.getHeight() > pH) {
					mBitmap = getBitmapH(mBitmap);
				}
			} else if (mBitmap != null) {
				mBitmap = getBitmapH(mBitmap);
				if (mBitmap.getWidth() > pW) {
					mBitmap = getBitmapW(mBitmap);
				}
			}

			imageView.setImageBitmap(mBitmap);
		}
		((ViewPager) container).addView(view, 0);
		return view;
	}

	/**
	 * Both helpers read the pW and pH fields, which instantiateItem sets before calling them.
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

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no page state is saved.
		return null;
	}

	/**
	 * Decodes the file at full resolution without scaling; returns null if the file no longer
	 * exists or is no image.
	 */
	public Bitmap getBitmapByPosition(int pos) {
		File path = mFileList[pos];
		if (path.exists()) {
			return BitmapFactory.decodeFile(path.getAbsolutePath());
		}
		return null;

	}
}
