/*
 * Fills a grid with one square tile for each file in the "frame" assets folder, each tile showing
 * the thumbnail with the same 1-based number. Tiles are built once, kept in listView and handed
 * back on later requests; convertView is not used. Touching a tile dims it, and releasing inside
 * it shows a full-screen ad and finishes SelectImage with the chosen frame number as the result.
 */
package com.Syratec.Photo.Collage.adapter;

import admob.libs.MyLibUtil;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Syratec.Photo.Collage.Config;
import com.Syratec.Photo.Collage.R;
import com.Syratec.Photo.Collage.SelectImage;
import com.baselib.myconfig.ConfigScreen;

import java.io.IOException;
import java.util.ArrayList;

public class AdapterImage extends BaseAdapter {

	SelectImage mSelectImage;
	int TOTAL_FRAME = 0;

	public AdapterImage(SelectImage mSelectImage) {
		this.mSelectImage = mSelectImage;
		// Tiles are square and a third of the screen width.
		pW = ConfigScreen.SCREENWIDTH / 3;
		pH = pW;
		AssetManager assetManager = mSelectImage.getAssets();
		String[] files = null;
		try {
			// Only the number of frame assets is used. If listing fails, the count stays 0 and the
			// grid is empty.
			files = assetManager.list("frame");
			TOTAL_FRAME = files.length;
			Log.e("", "TOTAL_FRAME = " + TOTAL_FRAME);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	int pW;
	int pH;
	ArrayList<View> listView = new ArrayList<View>();

	@Override
	public int getCount() {
		return TOTAL_FRAME;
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
		// Views are stored in the order they were created and looked up by position, so a cached
		// view is returned with the listener it already has.
		if (position < listView.size())
			view = listView.get(position);
		if (view == null) {
			view = View.inflate(mSelectImage, R.layout.item_image, null);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			image.getLayoutParams().height = pW;
			image.getLayoutParams().width = pW;
			// Thumbnail names start at 1, so position 0 loads 1.png.
			Drawable mDrawable = UtilLib.getDrawableFromAssets(mSelectImage, Config.FOLDER_FRAME_THUMB + (position + 1)
					+ ".png");
			Bitmap mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
			// Fits the thumbnail inside the tile and keeps its shape. With 360 px tiles, a
			// 720x1080 image is scaled by width to 360x540, then by height to 240x360. An image
			// narrower than the tile is scaled to the tile height first, which can enlarge it.
			if (mBitmap.getWidth() > pW) {
				mBitmap = getBitmapW(mBitmap);
				if (mBitmap.getHeight() > pH) {
					mBitmap = getBitmapH(mBitmap);
				}
			} else {
				mBitmap = getBitmapH(mBitmap);
				if (mBitmap.getWidth() > pW) {
					mBitmap = getBitmapW(mBitmap);
				}
			}

			image.setImageBitmap(mBitmap);

			view.setOnTouchListener(new View.OnTouchListener() {
				private Rect rect;

				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setAlpha(0.7f);
						// Stores the tile's bounds in parent coordinates. Later touch points are
						// shifted by the tile's left and top into the same space, so moving off
						// the tile undims it and ends the gesture.
						rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
					} else if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
						v.setAlpha(1f);
						return false;
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setAlpha(1f);
						MyLibUtil.showAdmobFullBannerRandom(1);
						Intent mIntent = new Intent();
						mIntent.putExtra("position", String.valueOf(position + 1));
						mSelectImage.setResult(mSelectImage.RESULT_OK, mIntent);
						mSelectImage.finish();
					}
					return true;
				}
			});
			listView.add(view);
		}

		return view;
	}

	public Bitmap getBitmapW(Bitmap loadedImage) {
		// The local pH shadows the field. getResizedBitmap takes the height before the width.
		int pH = loadedImage.getHeight() * pW / loadedImage.getWidth();
		loadedImage = UtilLib.getResizedBitmap(loadedImage, pH, pW);
		return loadedImage;
	}

	public Bitmap getBitmapH(Bitmap loadedImage) {
		int pW = loadedImage.getWidth() * pH / loadedImage.getHeight();
		loadedImage = UtilLib.getResizedBitmap(loadedImage, pH, pW);
		return loadedImage;
	}
}
