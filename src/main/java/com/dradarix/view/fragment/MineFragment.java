/*
 * Shows the user's profile header (avatar, name, phone, city) and a menu list, and switches
 * between the logged-in and logged-out layouts depending on whether the stored member id is empty.
 * onAttach creates an ApiClient and requires the host activity to implement
 * OnUploadFinishedListener. onCreateView reads the screen width, builds the image options, then
 * calls bindViews, refreshUserInfo and setListeners, and onResume calls refreshView each time.
 * Changing the avatar runs the camera (request 3023), then the crop (3021), saves the returned
 * bitmap as a PNG in the photo directory and starts an AvatarRefreshThread that gets this
 * fragment, with photoPath set.
 */
package com.dradarix.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.ItemAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.util.StoragePaths;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.ListViewInScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MineFragment extends Fragment {
	
    /**
     * Shared ImageLoader singleton. refreshUserInfo calls init with a default configuration on
     * every logged-in refresh, and both refresh methods display the stored avatar URL through it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreateView before refreshUserInfo first runs, so the avatar always loads with
     * these options; it is null until then.
     */
    protected DisplayImageOptions displayOptions;

	private LinearLayout logoutBarShade;
	RelativeLayout logoutBarLayout;
	ProgressDialog progressDialog;
	RelativeLayout avatarMenuLayout;
	
	Handler handler = null;
	
	/**
	 * Holds the host activity, cast in onAttach, so attaching to an activity that does not
	 * implement OnUploadFinishedListener fails with a ClassCastException.
	 */
	OnUploadFinishedListener uploadFinishedListener;

	private ImageView avatarView;
	private TextView nameView;
	private TextView phoneView;
	private TextView cityView;
	private TextView loginView;
	private ListViewInScrollView menuList;

	private Button menuButton;
	private Button exitButton;
	private Button logoutButton;
	private Button cancelLogoutButton;
	
	private LinearLayout infoLayout;
	private TextView viewAvatarItem;
	private TextView albumItem;
	private TextView takePhotoItem;
	private TextView cancelItem;
	
	private LinearLayout cityLayout;
	private LinearLayout loggedInLayout;
	private LinearLayout loggedOutLayout;
	private TextView versionView;
	
	/**
	 * Set only by createPhotoDir, and only when external storage is mounted; while it is null, new
	 * File(photoDir, name) resolves the name as a relative path.
	 */
	private File photoDir;
	/**
	 * Camera output file chosen in takePhoto; request 3023 crops it, and it is deleted once the
	 * cropped PNG has been written.
	 */
	private File photoFile;
	/**
	 * Cropped avatar written as PNG in onActivityResult; its path becomes photoPath for the upload
	 * thread.
	 */
	private File croppedFile;

	ApiClient activityHelper;
	
	/**
	 * Creates the image cache directory only when external storage reports MEDIA_MOUNTED;
	 * otherwise it shows a toast asking the user to check the SD card and leaves photoDir as it
	 * was.
	 */
	final void createPhotoDir() {
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			photoDir = new File(StoragePaths.getImageCachePath());
			if (!photoDir.exists()) {
				photoDir.mkdirs();
			}
		} else {
			Toast.makeText(getActivity(), "请检查SD卡是否正常", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Makes the avatar a square sized from the static screenWidth: 480 px or less gives a fifth,
	 * anything wider gives a quarter, so 480 gives 96x96 and 720 gives 180x180. A non-empty member
	 * id counts as logged in. That branch fills the header and hides the logged-out layout, but
	 * refreshView is what shows loggedInLayout and exitButton. The menu adapter is rebuilt on
	 * every call.
	 */
	public void refreshUserInfo() {
		ViewGroup.LayoutParams ivParams = avatarView.getLayoutParams();

		if (screenWidth <= 480) {
			ivParams.width = screenWidth/5;
			ivParams.height = screenWidth/5;
		} else {
			ivParams.width = screenWidth/4;
			ivParams.height = screenWidth/4;
		}

		avatarView.setLayoutParams(ivParams); //将设置好的属性set回去
		
		if (!"".equals(UserPrefs.getMemberId(getActivity()))) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());	
			imageLoader.init(config);
			
	        String imagePath = UserPrefs.getAvatarUrl(getActivity());
	        imageLoader.displayImage(imagePath, avatarView, displayOptions);
			
	        nameView.setText(UserPrefs.getUserName(getActivity()));
	        // An empty phone hides the row.
	        if (!UserPrefs.getUserPhone(getActivity()).equals("")) {
	        	phoneView.setText(UserPrefs.getUserPhone(getActivity()));
	        	phoneView.setVisibility(View.VISIBLE);
	        } else {
	        	phoneView.setVisibility(View.GONE);
	        }
			loggedOutLayout.setVisibility(View.GONE);
		} else { // 未登录状态
        	loggedInLayout.setVisibility(View.GONE);
        	loggedOutLayout.setVisibility(View.VISIBLE);
        	exitButton.setVisibility(View.GONE);
        }

		// The city label is filled in both login states.
		cityView.setText(UserPrefs.getCityName(getActivity()));
		
		ItemAdapter menuAdapter;
		String[] menuItems;
		int[] menuIcons;

		// logged in with a phone number: full menu, otherwise the shorter one
		if (!"".equals(UserPrefs.getMemberId(getActivity()))
				&& !TextUtils.isEmpty(UserPrefs.getUserPhone(getActivity()))) {
			menuItems = getActivity().getResources().getStringArray(R.array.menu_array);
			// Five icons here and four below. Each set goes to ItemAdapter together with its
			// string array, so keep the icon order in step with that array.
			menuIcons = new int[]{R.drawable.menu_house, R.drawable.menu_job, R.drawable.menu_shopping, 
					R.drawable.menu_help, R.drawable.menu_settings};
		} else {
			menuItems = getActivity().getResources().getStringArray(R.array.menu_array_unbinded);
			menuIcons = new int[]{R.drawable.menu_house, R.drawable.menu_job, R.drawable.menu_shopping, 
					R.drawable.menu_help};			
		}

		menuAdapter = new ItemAdapter(getActivity(), menuItems, menuIcons);	
		menuList.setAdapter(menuAdapter);
	}
	
	/**
	 * Looks up every widget into its field; refreshUserInfo and setListeners dereference these
	 * fields, so this must run first. Several ids differ from the field names, so trace a view by
	 * the id used here.
	 */
	public void bindViews(View view) {
		menuButton = (Button) view.findViewById(R.id.camera_button);
		cityLayout = (LinearLayout) view.findViewById(R.id.login_layout);
		
		cityView = (TextView) view.findViewById(R.id.cache_size);
		avatarView = (ImageView) view.findViewById(R.id.user_avatar);		
		nameView = (TextView) view.findViewById(R.id.user_name);
		phoneView = (TextView) view.findViewById(R.id.user_phone);
		loginView = (TextView) view.findViewById(R.id.feedback_view);

		loggedInLayout = (LinearLayout) view.findViewById(R.id.logged_in_layout);
		loggedOutLayout = (LinearLayout) view.findViewById(R.id.logged_out_layout);

		menuList = (ListViewInScrollView) view.findViewById(R.id.menu_list);
		
		exitButton = (Button) view.findViewById(R.id.album_button);
		
		avatarMenuLayout = (RelativeLayout) view.findViewById(R.id.header_rl);
		infoLayout = (LinearLayout) view.findViewById(R.id.ll_info_modify);
		viewAvatarItem = (TextView) view.findViewById(R.id.tv_item_one);
		albumItem = (TextView) view.findViewById(R.id.tv_item_two);
		takePhotoItem = (TextView) view.findViewById(R.id.tv_item_three);
		cancelItem = (TextView) view.findViewById(R.id.tv_item_four);
		
		logoutBarLayout = (RelativeLayout) view.findViewById(R.id.loading_view);

		logoutBarShade = (LinearLayout) view.findViewById(R.id.settings_menu);
		versionView = (TextView) view.findViewById(R.id.app_version);
		logoutButton = (Button) view.findViewById(R.id.logout_button);
		cancelLogoutButton = (Button) view.findViewById(R.id.about_button);
	}
	
    /**
     * EXTRA_OUTPUT makes the camera write the full picture to f through a file URI, which is why
     * the result handler works from photoFile rather than from the returned intent.
     */
    public static Intent buildCameraIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }
	
	/**
	 * Launches the crop for f with request code 3021. Any exception, such as no activity handling
	 * the crop action, ends in a toast reporting a crop error, and no result arrives.
	 */
	protected void cropPhoto(File f) { 
		try {
			startActivityForResult(buildCropIntent(Uri.fromFile(f)), 3021);
		} catch (Exception e) {
			Toast.makeText(this.getActivity(), "照片裁剪出错", Toast.LENGTH_LONG).show();
		}
    }
	
    /**
     * Asks for a 1:1 crop scaled to 256x256 with return-data set, so the cropped bitmap comes back
     * in the result's data extra that onActivityResult reads.
     */
    public static Intent buildCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("return-data", true);
        return intent;
    }
    
	/**
	 * Gives each clickable view, the menu list items and the logout bar a listener built around
	 * this fragment; bindViews must have run first.
	 */
	public void setListeners() {
		avatarView.setOnClickListener(new AvatarEditClickListener(this));
		
		infoLayout.setOnClickListener(new HideAvatarMenuClickListener(this));
		viewAvatarItem.setOnClickListener(new ViewAvatarClickListener(this));
		albumItem.setOnClickListener(new AlbumPickClickListener(this));
		takePhotoItem.setOnClickListener(new TakePhotoClickListener(this));
		cancelItem.setOnClickListener(new HidePhotoMenuClickListener(this));

		menuButton.setOnClickListener(new MineOpenMainMenuClickListener(this));
		
		cityLayout.setOnClickListener(new SelectCityClickListener(this));
		loginView.setOnClickListener(new LoginClickListener(this));


    	exitButton.setOnClickListener(new ShowPanelClickListener(this));
		
		menuList.setOnItemClickListener(new MineItemClickListener(this));

		logoutBarShade.setOnClickListener(new HideLogoutBarClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		cancelLogoutButton.setOnClickListener(new HideDialogClickListener(this));
	}
	
	/**
	 * Static, so all instances share it. onCreateView stores the display width in pixels, and the
	 * value is 0 before the first onCreateView.
	 */
	private static int screenWidth;
	/**
	 * Path of the saved cropped PNG, assigned just before AvatarRefreshThread starts.
	 */
	String photoPath;
	String avatarUrl = "";

	Runnable refreshTask = new MineInfoRunnable(this);

	/**
	 * Called from onResume. For a logged-in member it displays the avatar and reruns
	 * refreshUserInfo. It then fills the name and phone and shows the logged-in views only when
	 * loggedInLayout is not shown, for example after an earlier refresh done while logged out had
	 * hidden it.
	 */
	public void refreshView() {
		if (!"".equals(UserPrefs.getMemberId(getActivity()))) {
			
			String imagePath = UserPrefs.getAvatarUrl(getActivity());
			imageLoader.displayImage(imagePath, avatarView, displayOptions);
			refreshUserInfo();
			
			if (!loggedInLayout.isShown()) {
				nameView.setText(UserPrefs.getUserName(getActivity()));
				phoneView.setText(UserPrefs.getUserPhone(getActivity()));
				loggedInLayout.setVisibility(View.VISIBLE);
				loggedOutLayout.setVisibility(View.GONE);
				exitButton.setVisibility(View.VISIBLE);
			}
	        
		} else {
			// refreshUserInfo has just hidden loggedInLayout and shown loggedOutLayout, so the
			// check below passes whenever the view hierarchy is visible, and the avatar goes back
			// to the default icon.
			refreshUserInfo();
			if (loggedOutLayout.isShown()) {
				avatarView.setImageResource(R.drawable.user_icon_large);
				loggedInLayout.setVisibility(View.GONE);
				loggedOutLayout.setVisibility(View.VISIBLE);
				exitButton.setVisibility(View.GONE);
			}
		}
	}

	// Starts the camera; the picture is written to a new file in the photo directory
	protected void takePhoto() {
		try {
			// Each call builds a new timestamped name, so earlier captures are not overwritten
			// unless two calls fall in the same second.
			photoFile = new File(photoDir, createPhotoFileName());
			startActivityForResult(buildCameraIntent(photoFile), 3023);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getActivity(), "拍照出错", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds userPhoto_ plus a timestamp plus .jpg. The sss field pads the seconds to three
	 * digits, so 7 seconds prints as 007, and calls within the same second return the same name.
	 */
	public String createPhotoFileName() {
    	String fileName = "";
    	Date date = new Date(System.currentTimeMillis());
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmsss");
    	fileName = "userPhoto_" + dateFormat.format(date) + ".jpg";
    	return fileName;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {   	 
    	// Request 2 returning result code 3 refreshes the city label from UserPrefs; this check
    	// runs whether or not the result is RESULT_OK.
    	if (requestCode == 2 && resultCode == 3) {
        	cityView.setText(UserPrefs.getCityName(getActivity()));
    	}
        if (resultCode == this.getActivity().RESULT_OK) {        	
            switch (requestCode) {
            case 3023: // photo taken with the camera
            	// photoFile must still hold the file that takePhoto passed to the camera.
            	cropPhoto(photoFile);
                break;
            case 3021: // cropped photo
            	// If the crop returned no bitmap, the crop is launched again on the intent's data
            	// URI and nothing is saved.
            	Bitmap photo = data.getParcelableExtra("data");
            	if (photo == null) {
            		startActivityForResult(buildCropIntent(data.getData()), 3021);
            		return;
            	}
            	
                try {
                	
                	// The cropped image gets a new timestamped name, and any existing file with
                	// that name is deleted first.
                	croppedFile = new File(photoDir, createPhotoFileName());
                	if (croppedFile != null && croppedFile.exists()) croppedFile.delete();
        			FileOutputStream fout = new FileOutputStream(croppedFile, false);
        			try {
        				// A failed compress is turned into an IOException so it takes the same
        				// catch path; the finally block closes the stream on both paths.
        				if (!photo.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
        					throw new IOException("Bitmap compress failed");
        				}
        				fout.flush();
        			} finally {
        				fout.close();
        			}
					
					// The camera original is removed only after the cropped file has been written.
					if (photoFile != null && photoFile.exists()) photoFile.delete();

				} catch (Exception e) {
					e.printStackTrace();
					break;
				}

				photoPath = croppedFile.getPath();

				// The thread gets this fragment and runs apart from the UI thread.
				Thread upload = new AvatarRefreshThread(this);
				upload.start();

                break;
            default:
                break;
            }
        }
    }  

    /*
     * onAttach(Activity)在Fragment和Activity绑定的时候调用
     * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        // Runs before onCreateView, so activityHelper and uploadFinishedListener are set before
        // any view exists.
        super.onAttach(activity);
        activityHelper = new ApiClient(activity);

        // container Activity must implement this interface
        try {
        	uploadFinishedListener = (OnUploadFinishedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }  
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {	
		View view = inflater.inflate(R.layout.fragment_mine, null);
		
		Display display = getActivity().getWindowManager().getDefaultDisplay(); 
        screenWidth = display.getWidth();
        
        // Falls back to the default user icon for an empty URI or a failed load, clears the view
        // before loading, caches in memory and on disk, and decodes to RGB_565 with a 300 ms
        // fade-in.
        displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.user_icon_large)
		.showImageOnFail(R.drawable.user_icon_large)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
        
        // Order matters: views must be bound before refreshUserInfo fills them and before
        // listeners are attached.
        bindViews(view);
        refreshUserInfo();
        setListeners();
        return view;
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Paired with StatService.onResume to report this fragment's page visits to the statistics
	    // service.
	    StatService.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Rereads UserPrefs on every resume, so a login, logout or profile change made elsewhere
	    // shows when the user returns.
	    refreshView();
	    StatService.onResume(this);
	}
	
}
