/*
 * Shows the saved photos of a MyPhoto activity in a grid whose adapter is built directly in
 * onCreateView. MyPhoto reads that adapter back through getmAdapterMyPhoto to collect the files
 * marked for deletion, so the getter returns null until the view exists.
 */
package com.Syratec.Photo.Collage;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.Syratec.Photo.Collage.adapter.AdapterMyPhoto;

public class FragmentMyPhoto extends Fragment implements View.OnClickListener{
	GridView gridView;
	MyPhoto mMyPhoto;
	AdapterMyPhoto mAdapterMyPhoto;

	
	public FragmentMyPhoto(MyPhoto mMyPhoto) {
		this.mMyPhoto=mMyPhoto;
	}
	/**
	 * Used when the framework restores the fragment; onAttach then hands it the activity.
	 */
	public FragmentMyPhoto() {
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This replaces any activity passed to the constructor, so the host must be a MyPhoto.
		mMyPhoto=(MyPhoto)activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_image, null);
		gridView=(GridView)v.findViewById(R.id.gridView);

		// Each view creation builds a new adapter, which MyPhoto.refresh relies on when it swaps
		// in a fresh fragment.
		mAdapterMyPhoto=new AdapterMyPhoto(mMyPhoto);
		gridView.setAdapter(mAdapterMyPhoto);
		
		return v;
	}
	@Override
	public void onClick(View v) {
		
	}
	public AdapterMyPhoto getmAdapterMyPhoto() {
		return mAdapterMyPhoto;
	}
	public void setmAdapterMyPhoto(AdapterMyPhoto mAdapterMyPhoto) {
		this.mAdapterMyPhoto = mAdapterMyPhoto;
	}
	
}
