/*
 * Asks a yes/no question in a title-less dialog, reports the answer to the IDialogDelete given at
 * construction and then closes. The caller fills in the texts with setTitleAndMessage after
 * constructing; this works because the constructor has already set the content view that holds
 * those text views.
 */
package com.Syratec.Photo.Collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Syratec.Photo.Collage.R;
import com.Syratec.Photo.Collage.myinterface.IDialogDelete;
import com.baselib.myconfig.ConfigScreen;

public class DialogConfirmDelete extends Dialog implements View.OnClickListener {

	/**
	 * Receives the user's choice. It is called without a null check, so it must be supplied.
	 */
	IDialogDelete mIDialogDelete;

	public DialogConfirmDelete(Context context, IDialogDelete pIDialogDelete) {
		super(context);
		mIDialogDelete = pIDialogDelete;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm_delete);

		LinearLayout main = (LinearLayout) findViewById(R.id.main);
		// The width is four fifths of the screen width, and the division runs first: on a
		// 1080-pixel screen, 1080/5=216, times 4 gives 864.
		main.getLayoutParams().width = ConfigScreen.SCREENWIDTH / 5 * 4;

		Button btnYes = (Button) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);

		Button btnNo = (Button) findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);
	}

	public void setTitleAndMessage(String title, String message) {
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(title);

		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		txtMessage.setText(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnYes:
			// The callback runs before dismiss, so the listener still sees the dialog open.
			mIDialogDelete.OnYesClick();
			dismiss();
			break;
		case R.id.btnNo:
			mIDialogDelete.OnNoClick();
			dismiss();
			break;
		}

	}

}
