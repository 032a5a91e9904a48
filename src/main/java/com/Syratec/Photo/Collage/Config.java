package com.Syratec.Photo.Collage;

public class Config {
	public static String keyAdmob="ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
	public static String keyAdmobFullBanner="ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Relative path; MyFile.ini replaces it with the app's external storage folder when this
	 * directory cannot be created.
	 */
	public static String PATH_FILE_ROOT="mnt/sdcard/Picture_FlowersPhotoCollage/";

	/**
	 * MyFile.ini creates the share file here, and may point this at the app's external cache
	 * folder.
	 */
	public static String PATH_FILE_TMP="mnt/sdcard/PhotoLOG/";  // put photo share
	public static String NAME_FILE_SHARE="PhotoShare.png";
	public static String NAME_PHOTO_SAVE="Photo";
	public static String DEVELOPER="ExampleDeveloper";
	public static String FOLDER_FRAME="frame/frame";
	public static String FOLDER_FRAME_THUMB="thumb/frame";
}
