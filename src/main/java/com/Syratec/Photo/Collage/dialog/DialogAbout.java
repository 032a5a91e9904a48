/*
 * Shows a title-less About dialog whose four buttons all go through one click handler. Update and
 * Like both open the store details page for the running app's own package. Feedback opens a
 * chooser for a mail app, with a subject that names the package. More lists the developer's apps
 * using Config.DEVELOPER. The Context passed in is kept and used for every launch.
 */
package com.Syratec.Photo.Collage.dialog;

import admob.libs.util.UtilLib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.Syratec.Photo.Collage.Config;
import com.Syratec.Photo.Collage.R;

public class DialogAbout extends Dialog implements View.OnClickListener {

	Context mContext;

	public DialogAbout(Context pContext) {
		super(pContext);
		mContext = pContext;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_about);

		RelativeLayout btnFeedback = (RelativeLayout) findViewById(R.id.btnFeedback);
		btnFeedback.setOnClickListener(this);

		RelativeLayout btnUpdate = (RelativeLayout) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);

		RelativeLayout btnMore = (RelativeLayout) findViewById(R.id.btnMore);
		btnMore.setOnClickListener(this);

		RelativeLayout btnLike = (RelativeLayout) findViewById(R.id.btnLike);
		btnLike.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The handler dispatches on the view id; an id not listed here falls through and does
		// nothing.
		switch (v.getId()) {
		case R.id.btnUpdate:
			UtilLib.showDetailApp(mContext, mContext.getPackageName());
			break;
		case R.id.btnLike:
			UtilLib.showDetailApp(mContext, mContext.getPackageName());
			break;
		case R.id.btnFeedback: {
			// ACTION_SENDTO with a mailto URI limits the candidates to mail apps, and the chooser
			// lets the user pick one.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:feedback@example.com"));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + mContext.getPackageName());
			mContext.startActivity(Intent.createChooser(emailIntent, "Chooser App"));
		}

			break;
		case R.id.btnMore:
			more();
			break;
		}
	}

	/**
	 * Opens the store listing of the developer named by Config.DEVELOPER.
	 */
	public void more() {
		UtilLib.nextMyListAppOnGooglePlay(mContext, Config.DEVELOPER);
	}
}
