/*
 * Lets the user choose where a photo comes from and passes the choice back to the owning MainGame
 * activity, together with MainGame's own request constant. Each button closes the dialog, and the
 * two source buttons first ask MainGame to start picking.
 */
package com.Syratec.Photo.Collage.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.Syratec.Photo.Collage.MainGame;
import com.Syratec.Photo.Collage.R;

public class DialogChoosePhoto extends Dialog implements View.OnClickListener {

	/**
	 * The activity that owns the dialog; both pick requests are sent to it.
	 */
	MainGame mMainGame;

	public DialogChoosePhoto(MainGame pMainGame) {
		super(pMainGame);
		mMainGame = pMainGame;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_chooseimage);

		RelativeLayout btnCamera = (RelativeLayout) findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(this);

		RelativeLayout btnFile = (RelativeLayout) findViewById(R.id.btnFile);
		btnFile.setOnClickListener(this);

		RelativeLayout btnCancel = (RelativeLayout) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFile:
			mMainGame.pickFile(MainGame.REQUEST_FILE);
			// The dialog is dismissed only after the pick has been started, so it does not stay
			// open behind the picker.
			dismiss();
			break;
		case R.id.btnCamera:
			mMainGame.pickCamera(MainGame.REQUEST_CAMERA);
			dismiss();
			break;
		case R.id.btnCancel:
			dismiss();
			break;
		}
	}

}
