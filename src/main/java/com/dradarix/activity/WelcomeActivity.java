/*
 * Splash screen. onCreate binds the image and takes its animation drawable. It starts
 * WelcomeAdvertiseTask and a WelcomeDelayThread that is given a WelcomeHandler, and both receive
 * this activity. The animation itself is started from onWindowFocusChanged, because startSplash
 * only fetches it.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;

/**
 * 启动欢迎
 */
public class WelcomeActivity extends Activity {
	ImageView splashImage;
	AnimationDrawable splashAnimation;
	RelativeLayout splashLayout;

	Context context = this;
	ApiClient statsHelper = new ApiClient(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        
		bindViews();
		
    	startSplash(); //启动动画  	
		
		afterInit();
    }
    
    /*
     * 填充页面数据
     */
    public void bindViews(){
    	splashLayout = (RelativeLayout)findViewById(R.id.splash_layout);
    	splashImage = (ImageView)findViewById(R.id.splash_img);
    }
    
    /**
     * @Note 动画获取焦点时，才开始播放
     */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	// Runs on every focus change, whether focus is gained or lost. It calls start each time and
	// relies on splashAnimation having been set during onCreate.
	splashAnimation.start();
	super.onWindowFocusChanged(hasFocus);
	}
	
    /*
     * 开始启动加载动画
     */
    public void startSplash(){
    	// The image's drawable must be an AnimationDrawable, or this cast throws.
    	splashAnimation = (AnimationDrawable)splashImage.getDrawable();
    	//*注意*, 动画在onWindowFocusChanged触发

		//异步任务
		new WelcomeAdvertiseTask(this).execute();

		//启动延时线程
		final WelcomeHandler startHandler = new WelcomeHandler(this);
		new WelcomeDelayThread(this, startHandler).start();
    }
    
    /**
     * 其他初始化，目前没有操作
     */
    public void afterInit() {
    }

	@Override
	protected void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}      
}
