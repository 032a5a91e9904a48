/*
 * Hosts the image picker. A FragmentImage fills R.id.container, a back button closes the activity,
 * and a banner ad sits in R.id.layoutAdmob. FragmentImage casts its context to this class, so this
 * activity must stay its host.
 */
package com.Syratec.Photo.Collage;

import admob.libs.MyLibActionBarActivity;
import admob.libs.MyLibUtil;
import admob.libs.util.UtilActivity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.Syratec.Photo.Collage.myinterface.IButtonClick;
import com.baselib.myconfig.ConfigScreen;

public class SelectImage extends MyLibActionBarActivity implements View.OnClickListener {
	FragmentImage mFragmentImage;
	int pH=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.setAdmob(true);
		super.onCreate(savedInstanceState);
		UtilActivity.requestWindowFeature(this);
		setContentView(R.layout.activity_selectimage);

		ImageView btn_back=(ImageView)findViewById(R.id.btn_back);
		setButtonClick(btn_back, new IButtonClick() {
			@Override
			public void onUpButtonClick() {
				onBackPressed();
			}
		});
		
		// One eighth of the screen height after integer division; for example, a 1920 px tall
		// screen gives 240.
		pH=ConfigScreen.SCREENHEIGHT/8;
		// Added on first creation only; after a rotation the framework restores it.
		if (savedInstanceState == null) {
			mFragmentImage=new FragmentImage(this);
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFragmentImage).commit();
		}
		
		 MyLibUtil.addAdmobBanner(this, R.id.layoutAdmob, Config.keyAdmob);
	}
	
	  /**
	   * Press feedback matching the other screens: the view dims on down, gets full opacity back
	   * when the finger leaves the pressed bounds, and calls the callback on an up inside them.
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
			        	// Adds the view's left and top so that the touch point and rect share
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
	public void onClick(View v) {
	}
	@Override
	public void onBackPressed() {
		
		// Closes the picker directly instead of calling super.
		finish();
	}
}
