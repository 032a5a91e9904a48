/*
 * Live wallpaper that paints one stored photo over the whole surface. Each PhotoEngine redraws
 * when its surface changes or becomes visible, and reads the path from SharePref again on every
 * draw. A newly chosen photo therefore shows on the next draw without restarting the service.
 */
package com.Syratec.Photo.Collage.livewallpaper;

import admob.libs.SharePref;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper of the photo whose path DialogSave and DialogShowImage store under "keyBg".
 */
public class MainLiveWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new PhotoEngine();
	}

	class PhotoEngine extends Engine {

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				draw(getSurfaceHolder());
			}
		}

		/** Draws the photo scaled to cover the surface, centred; nothing without a readable photo. */
		void draw(SurfaceHolder holder) {
			String path = new SharePref(MainLiveWallpaperService.this).get("keyBg");
			Bitmap mBitmap = path == null ? null : BitmapFactory.decodeFile(path);
			if (mBitmap == null) {
				return;
			}
			Canvas canvas = holder.lockCanvas();
			// lockCanvas gives null while the surface is not ready, so this returns before
			// anything is drawn or posted.
			if (canvas == null) {
				return;
			}
			// The larger ratio makes the photo cover both sides and crops the overflow. A 60x40
			// photo on a 90x160 surface scales by max(1.5, 4) = 4 to 240x160, so left = (90-240)/2
			// = -75 and top = 0.
			float scale = Math.max((float) canvas.getWidth() / mBitmap.getWidth(),
					(float) canvas.getHeight() / mBitmap.getHeight());
			float w = mBitmap.getWidth() * scale;
			float h = mBitmap.getHeight() * scale;
			float left = (canvas.getWidth() - w) / 2;
			float top = (canvas.getHeight() - h) / 2;
			canvas.drawBitmap(mBitmap, null, new RectF(left, top, left + w, top + h), null);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
