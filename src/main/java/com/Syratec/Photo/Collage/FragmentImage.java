/*
 * Shows the image picker grid for the SelectImage activity. A loading overlay goes up first, the
 * adapter is built in the background task, and on completion the grid gets the adapter and the
 * overlay is hidden. The host must be a SelectImage, since both the constructor and onAttach cast
 * to it.
 */
package com.Syratec.Photo.Collage;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.Syratec.Photo.Collage.adapter.AdapterImage;

public class FragmentImage extends Fragment{
	GridView gridView;
	Context mContext;
	SelectImage mSelectImage;
	AdapterImage mAdapterImage;

	public FragmentImage(Context mContext) {
		this.mContext=mContext;
		mSelectImage=(SelectImage)mContext;
	}
	/**
	 * Used when the framework restores the fragment; onAttach then hands it the activity.
	 */
	public FragmentImage() {
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set again here so that a fragment made by the no-argument constructor still gets its
		// host.
		mContext=activity;
		mSelectImage=(SelectImage)activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_image, null);
		gridView=(GridView)v.findViewById(R.id.gridView);
		MyLibUtil.showLoading(mSelectImage);
		MyLibUtil.doBackGround(new IDoBackGround() {
			@Override
			public void onDoBackGround(boolean isCancelled) {
				// Only the adapter is built here; the grid is given it in onComplelted, after this
				// step ends.
				mAdapterImage=new AdapterImage(mSelectImage);
			}
			@Override
			public void onComplelted() {
				gridView.setAdapter(mAdapterImage);
				MyLibUtil.hideLoading();
			}
		});
		
		return v;
	}
	
}
