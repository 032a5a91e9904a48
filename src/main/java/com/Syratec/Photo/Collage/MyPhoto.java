/*
 * Lists the saved collages in a FragmentMyPhoto placed in R.id.container, with a trash button that
 * deletes the files marked in the fragment's adapter. Deletion runs as a background task behind a
 * loading overlay. Afterwards the trash button is hidden and a fresh fragment is swapped in, so
 * the grid reads the folder again. setVisibleTrash and showDialogShowImage are public entry points
 * for showing the trash button and opening one image in a dialog.
 */
package com.Syratec.Photo.Collage;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilActivity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Syratec.Photo.Collage.dialog.DialogConfirmDelete;
import com.Syratec.Photo.Collage.dialog.DialogShowImage;
import com.Syratec.Photo.Collage.myinterface.IButtonClick;
import com.Syratec.Photo.Collage.myinterface.IDialogDelete;

import java.io.File;
import java.util.ArrayList;

public class MyPhoto extends Activity implements View.OnClickListener{
	TextView txtTitleTopLayerMain;
	FragmentMyPhoto mFragmentMyPhoto;
	LinearLayout layoutListMenuLeft;
	ImageView image_trash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.setAdmob(true);
		super.onCreate(savedInstanceState);
		UtilActivity. requestWindowFeature(this);
		setContentView(R.layout.activity_myphoto);
	
		
		// Built and added only on first creation; after a restore the field points at the restored
		// fragment.
		if (savedInstanceState == null) {
			mFragmentMyPhoto=new FragmentMyPhoto(this);
			getFragmentManager().beginTransaction().add(R.id.container, mFragmentMyPhoto)
					.commit();
		} else {
			mFragmentMyPhoto=(FragmentMyPhoto)getFragmentManager().findFragmentById(R.id.container);
		}
	
		
		ImageView btn_back=(ImageView)findViewById(R.id.btn_back);
		setButtonClick(btn_back, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				onBackPressed();
			}
		});

		image_trash=(ImageView)findViewById(R.id.btn_trash);
		// The trash button stays hidden until setVisibleTrash is called with View.VISIBLE.
		setVisibleTrash(View.GONE);
		image_trash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	final DialogConfirmDelete mDialogConfirmDelete=new DialogConfirmDelete(MyPhoto.this, new IDialogDelete() {
		    		
		    		@Override
		    		public void OnYesClick() {
		    			// The list is read when Yes is pressed, so it holds the marks made up to
		    			// that moment.
		    			deleteListFile(mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
		    		}
		    		
		    		@Override
		    		public void OnNoClick() {
		    		}
		    	});
		    	mDialogConfirmDelete.setTitleAndMessage("Delete", "Do you want delete all image?");
		    	mDialogConfirmDelete.show();
			}
		});
		
		MyLibUtil.addAdmobBanner(this, R.id.layoutAdmob, Config.keyAdmob);
		
	}
	
	  /**
	   * Same press feedback as the menu: the view dims on down and the callback fires only on an
	   * up inside the bounds recorded at the press.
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
			        	// Touch coordinates are shifted by the view's left and top to match rect's
			        	// parent coordinates.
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
	  
		@Override
		public boolean onCreateOptionsMenu(Menu mMenu) {
			getMenuInflater().inflate(R.menu.list_item_myphoto, mMenu);
			return true;
		}
	
		
		public void setVisibleTrash(int visibility){
			image_trash.setVisibility(visibility);
		}
		
		@Override
		public void onBackPressed() {
			// Finishes without calling super, so the back key and the on-screen back button both
			// simply close the screen.
			finish();
		}
		
		public void deleteListFile(final ArrayList<String> listFileDelete){
			MyLibUtil.showLoading(this);
			MyLibUtil.doBackGround(new IDoBackGround() {
				
				@Override
				public void onDoBackGround(boolean isCancelled) {
					// Files that are already gone are skipped. The result of delete is not
					// checked, so a file that fails to delete still shows after refresh.
					for(String linkFile:listFileDelete){
						File mFile=new File(linkFile);
						if(mFile.exists()){
							mFile.delete();
						}
					}
				}
				
				@Override
				public void onComplelted() {
					// The marked files are gone, so the trash button is hidden again.
					setVisibleTrash(View.GONE);
					// A fresh fragment replaces the old one to show the list after deletion.
					refresh();
					
					MyLibUtil.hideLoading();
				}
			});
		}
		
		/**
		 * Replaces the fragment with a fresh one that reads the folder again.
		 */
		public void refresh(){
			mFragmentMyPhoto=new FragmentMyPhoto(this);
			getFragmentManager().beginTransaction().replace(R.id.container, mFragmentMyPhoto)
					.commit();
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_back:
				break;
			}
		}
		
		/**
		 * position and pathImageSave are passed unchanged to DialogShowImage.
		 */
		public void showDialogShowImage(int position,String pathImageSave){
			DialogShowImage mDialogShowImage=new DialogShowImage(MyPhoto.this,position,pathImageSave);
			mDialogShowImage.show();
		}

}
