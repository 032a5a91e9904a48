/*
 * Runs the start menu. It sets up screen sizes and storage folders, then wires the menu buttons to
 * the about dialog, the collage editor, the saved-photo gallery, the developer's app list and the
 * store page, and places the ads. A loading overlay absorbs clicks for three seconds. After that
 * the overlay is hidden and a full-screen ad is shown. The menu buttons all go through
 * setButtonClick, which acts only when the finger lifts inside the view.
 */
package com.Syratec.Photo.Collage;

import admob.libs.MyLibActivity;
import admob.libs.MyLibUtil;
import admob.libs.myinterface.IHandler;
import admob.libs.myinterface.IHandlerDelay;
import admob.libs.util.UtilActivity;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Syratec.Photo.Collage.dialog.DialogAbout;
import com.Syratec.Photo.Collage.myinterface.IButtonClick;
import com.baselib.myconfig.ConfigScreen;

import java.io.File;

import libs.moreappoffline.newcentury.GridMoreApp;
import libs.moreappoffline.newcentury.ListMoreApp;

public class MyMenu extends MyLibActivity {

	LinearLayout btnStart,btnGallery,btnMore,btnRate;
	ImageView img_start,img_myphoto,img_more,img_rate,getmoreframe,btn_menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.setAdmob(true);
		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		
		ConfigScreen.ini(this);
		// MyFile.ini may rewrite Config.PATH_FILE_ROOT, so it must run before anything reads that
		// path, such as nextMyPhoto.
		MyFile.ini(this);
		
		setContentView(R.layout.activity_menu);

		btnStart=(LinearLayout)findViewById(R.id.btn_start);
		btnGallery=(LinearLayout)findViewById(R.id.btn_myphoto);
		btnMore=(LinearLayout)findViewById(R.id.btn_more);
		btnRate=(LinearLayout)findViewById(R.id.btn_rate);
		img_start=(ImageView)findViewById(R.id.img_start);
		img_myphoto=(ImageView)findViewById(R.id.img_myphoto);
		img_rate=(ImageView)findViewById(R.id.img_rate);
		img_more=(ImageView)findViewById(R.id.img_more);
		btn_menu=(ImageView)findViewById(R.id.btn_menu);
		
		// resizeButton also looks up getmoreframe, which handlerButtonClick wires, so resizeButton
		// has to run first.
		resizeButton();
		handlerButtonClick();
		
		MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFullBanner);
		MyLibUtil.addAdmobBanner(this, R.id.AdMob, Config.keyAdmob);
		 
		final LinearLayout loading=(LinearLayout)findViewById(R.id.loading);
		// swallow clicks while the loading overlay is shown
		loading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// After 3000 ms the overlay is removed and the full-screen ad set up above is shown.
		MyLibUtil.handlerDelay(new IHandlerDelay() {
			@Override
			public void doWork() {
				loading.setVisibility(View.GONE);
				MyLibUtil.showAdMobFullBanner();
			}
		}, 3000);
	}
	
	public void resizeButton(){
		getmoreframe=(ImageView)findViewById(R.id.getmoreframe);
		
		int photoW=ConfigScreen.SCREENWIDTH;
	  	// Keeps the 694:381 aspect ratio at full screen width. For example, a 1080 px wide screen
	  	// gives 1080*381/694 = 592 px after integer division.
	  	int photoH=photoW*381/694;
	  	getmoreframe.getLayoutParams().width=photoW;
	  	getmoreframe.getLayoutParams().height=photoH;
	}
	
	public void handlerButtonClick(){
		setButtonClick(btn_menu, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				DialogAbout mDialogAbout=new DialogAbout(MyMenu.this);
				mDialogAbout.show();
			}
		});
		setButtonClick(btnStart, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				UtilActivity. nextActivity(MyMenu.this, false, MainGame.class);
			}
		});
		setButtonClick(btnGallery, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				nextMyPhoto();
			}
		});
		setButtonClick(btnMore, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				UtilLib. nextMyListAppOnGooglePlay(MyMenu.this, Config.DEVELOPER);
			}
		});
		setButtonClick(getmoreframe, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				UtilLib. nextMyListAppOnGooglePlay(MyMenu.this, Config.DEVELOPER);
			}
		});
		
		setButtonClick(btnRate, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				UtilLib.showDetailApp(MyMenu.this, getPackageName());
			}
		});
	}
	
	 /**
	  * On a down event the view is dimmed to 70% opacity and its bounds are stored in parent
	  * coordinates. A later event outside those bounds restores the view and returns false. An up
	  * event inside the bounds restores it and calls onUpButtonClick. Every non-down event reads
	  * rect, so the handler expects a down event first.
	  */
	 public void setButtonClick(final View view,final IButtonClick mIButtonClick) {
	    	
			view.setOnTouchListener(new View.OnTouchListener() {
				private Rect rect;
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean check=true;
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						
						check=true;
					    view.setAlpha(0.7f);
				        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			        }else{
			        	// Event coordinates are relative to the view, so adding its left and top
			        	// puts them in the same parent coordinates as rect.
			        	if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
				                view.setAlpha(1f);
				                view.setRotation(0);
				                check=false;
				            } else {
				                if (event.getAction() == MotionEvent.ACTION_UP) {
				                    // 触摸抬起。
				                    view.setAlpha(1f);
				                    check=true;
				                    if(mIButtonClick!=null){
				                    	mIButtonClick.onUpButtonClick();
				                    }
				                }
				            }
			        }
			        return check;
		        }
	        });
	   
	    }
	 
	public void nextMyPhoto(){
		// The gallery opens only if the photo folder lists at least one entry. listFiles returns
		// null when the path is not a readable directory, and that case is treated as empty too.
		MyLibUtil.handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				File mFile=new File(Config.PATH_FILE_ROOT);
				File[] files=mFile.listFiles();
				if(files==null || files.length==0){
					UtilLib.showToast(MyMenu.this, "My Photo is empty!");
				}else{
					MyLibUtil.showAdMobFullBanner();
					Intent mIntent=new Intent(MyMenu.this,MyPhoto.class);
					startActivity(mIntent);
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		Intent mIntent=null;
		// The back key opens one of two more-apps screens, picked by getRandomIndex. super is not
		// called, so the menu is not finished.
		if(UtilLib.getRandomIndex(0, 1)==0){
			mIntent=new Intent(this,ListMoreApp.class);
		}else{
			mIntent=new Intent(this,GridMoreApp.class);
		}
		startActivity(mIntent);
	}
	
	
}
