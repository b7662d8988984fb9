/*
 * Shows one project's coupon details and hosts two overlays on the same screen: a share popup and
 * a visit booking form. onCreate finds the views, starts CouponsInfoLoadTask for the project id
 * from the intent, attaches listeners and then creates the two ThirdPartyShare objects. The share
 * and booking controls all report to onClick, which branches on the view id. The share texts are
 * fields that buildShareText fills and that shareCoupon and the share buttons read later. A Weibo
 * SSO flow started from the popup is completed through onActivityResult, and the back key closes
 * an open overlay before it leaves the screen.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.CouponsInfoBean;
import com.dradarix.share.ShareUploader;
import com.dradarix.share.ShareUtil;
import com.dradarix.share.ThirdPartyShare;
import com.dradarix.share.WeiboShareAuth;
import com.dradarix.util.AppUtil;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.StringUtil2;
import com.dradarix.view.datetimepicker.DateTimePickerDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PreferentialCouponsActivity extends Activity implements View.OnClickListener {

	Context context = this;
	String projectId = "";
	String projectName = "";
	
	ApiClient activityHelper = new ApiClient(this);
	
	private Button firstTabButton;
	private Button secondTabButton;
	private TextView titleView;

	ImageView projectImageView;
	TextView projectNameView;
	TextView priceView;
	TextView areaView;
	
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout fourthLayout;
	View dividerView;
	
	/**
	 * 分享框弹出布局
	 */
	RelativeLayout popupLayer;
	private LinearLayout popupMaskView;
	private TextView shareWechatView;
	private TextView shareFriendsView;
	private TextView shareWeiboView;
	private TextView shareCopyView;
	private TextView shareCancelView;
	
	/**
	 * 预约到访布局
	 */	
	RelativeLayout bookingLayer;
	private LinearLayout bookingMaskView;
	private EditText nameInput;
	private EditText phoneInput;
	private RadioGroup genderGroup;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	TextView appointmentTimeView; 
	private TextView submitView;
	
	ProgressDialog progressDialog;
	
	//分享和授权
	WeiboShareAuth ssoAuthorizer;
	ThirdPartyShare friendStatRecorder;
	ThirdPartyShare weiboStatRecorder;
		
	/**
	 * shareText and shareTextWithTag stay empty until buildShareText runs; shareCoupon and the
	 * share buttons send whatever they hold at that moment.
	 */
	String shareTitle = "";
	String shareText = "";
	String shareTextWithTag = "";
	
	/**
	 * 初始化称谓
	 */	
	String defaultSalutation = "先生";
	
	/**
	 * 初始化图片加载
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();	
	protected DisplayImageOptions imageOptions;
	
	/**
	 * 拼装分享文字：楼盘名称+优惠券描述+分享地址
	 */
	final void buildShareText(CouponsInfoBean couponsBean)
	{
		// Both strings are the same sentence, and the tagged one only adds a trailing mention.
		// Full stops are stripped from the description so it fits mid-sentence, and a null
		// description drops that segment along with its comma. The bean must be non-null, and a
		// null project name or share URL is concatenated as the text "null".
		if(couponsBean.getCouponsDescribe()!=null)
		{
			shareText = "我在找房通客户端上发现了心仪的楼盘哦！这是我刚下载的优惠券："+couponsBean.getProjectName()+"，"+couponsBean.getCouponsDescribe().replace("。","")+"，是好友就来围观吧！加入找房通会员，更有专享优惠。"+couponsBean.getShareUrl();
			shareTextWithTag = "我在找房通客户端上发现了心仪的楼盘哦！这是我刚下载的优惠券："+couponsBean.getProjectName()+"，"+couponsBean.getCouponsDescribe().replace("。","")+"，是好友就来围观吧！加入找房通会员，更有专享优惠。"+couponsBean.getShareUrl()+"  （@示例科技）";
		}
		else
		{
			shareText = "我在找房通客户端上发现了心仪的楼盘哦！这是我刚下载的优惠券："+couponsBean.getProjectName()+"，是好友就来围观吧！加入找房通会员，更有专享优惠。"+couponsBean.getShareUrl();
			shareTextWithTag = "我在找房通客户端上发现了心仪的楼盘哦！这是我刚下载的优惠券："+couponsBean.getProjectName()+"，是好友就来围观吧！加入找房通会员，更有专享优惠。"+couponsBean.getShareUrl()+"  （@示例科技）";
		}			
	}
	
	/**
	 * 用户分享优惠券
	 */
	final void shareCoupon()
	{
		// The duplicate check is keyed on the full tagged text, so the same coupon with a changed
		// description or URL counts as not yet shared. The popup is hidden and the keyboard closed
		// before ShareUploader starts, so neither stays over the share flow.
		if(!ShareUtil.hasShared(context, shareTextWithTag))
		{
			/**
			 * 分享框显示时先关闭
			 */
			if(popupLayer.isShown())
			{
				popupLayer.setVisibility(View.GONE);
			}
			
			AppUtil.hideSoftInput(context);
			ShareUploader upload = new ShareUploader(1, 1, shareTextWithTag, null, context, PreferentialCouponsActivity.this); 
			upload.share();
		}
		else
		{
			Toast.makeText(PreferentialCouponsActivity.this, "您已经分享过这个优惠券了", Toast.LENGTH_LONG).show();
		}	
	}
	
	/**
	 * 初始化View
	 */
	public void initViews()
	{
		// Must run before initData and bindListeners, which use the views found here. The share
		// and booking controls get this activity as their listener so their clicks land in
		// onClick, while the header buttons and coupon rows get their own listener objects in
		// bindListeners.
		firstTabButton = (Button)findViewById(R.id.common_single_title);//返回
		secondTabButton = (Button)findViewById(R.id.common_single_right);
		titleView = (TextView)findViewById(R.id.common_single_text);
		
		projectImageView = (ImageView)findViewById(R.id.iv_project_summary_icon);
		projectNameView = (TextView)findViewById(R.id.tv_project_summary_name);
		priceView = (TextView)findViewById(R.id.tv_item_house_discounts_mini_price);
		areaView = (TextView)findViewById(R.id.tv_item_house_discounts_mini_area);
		
		firstLayout = (LinearLayout)findViewById(R.id.item_coupons_first);
		secondLayout = (LinearLayout)findViewById(R.id.item_coupons_second);
		thirdLayout = (LinearLayout)findViewById(R.id.item_coupons_third);
		fourthLayout = (LinearLayout)findViewById(R.id.item_coupons_fourth);
		dividerView = findViewById(R.id.tl_project_summary_devider);
		
		/**
		 * 分享框
		 */
		popupLayer = (RelativeLayout)findViewById(R.id.popup_layer);
		popupMaskView = (LinearLayout)findViewById(R.id.popup_mask_view);
		shareWechatView = (TextView)findViewById(R.id.tv_popup_share_wechat);
		shareFriendsView = (TextView)findViewById(R.id.tv_popup_share_friends);
		shareWeiboView = (TextView)findViewById(R.id.tv_popup_share_weibo);
		shareCopyView = (TextView)findViewById(R.id.tv_popup_share_copy);
		shareCancelView = (TextView)findViewById(R.id.tv_popup_share_cancel);
		
		popupMaskView.setOnClickListener(this);
		shareWechatView.setOnClickListener(this);
		shareFriendsView.setOnClickListener(this);
		shareWeiboView.setOnClickListener(this);
		shareCopyView.setOnClickListener(this);
		shareCancelView.setOnClickListener(this);
		
		/**
		 * 预约到访
		 */
		bookingLayer = (RelativeLayout)findViewById(R.id.booking_layer);
		bookingMaskView = (LinearLayout)findViewById(R.id.booking_mask_view);
		nameInput = (EditText)findViewById(R.id.et_booking_name);
		phoneInput = (EditText)findViewById(R.id.et_booking_phone);
		genderGroup = (RadioGroup)findViewById(R.id.rb_booking_gender);
		maleRadio = (RadioButton)findViewById(R.id.rb_booking_man);
		femaleRadio = (RadioButton)findViewById(R.id.rb_booking_woman);
		appointmentTimeView = (TextView)findViewById(R.id.tv_appointment_time);
		submitView = (TextView)findViewById(R.id.tv_request_project_booking_submit);
		
		bookingMaskView.setOnClickListener(this);
		maleRadio.setOnClickListener(this);
		femaleRadio.setOnClickListener(this);
		appointmentTimeView.setOnClickListener(this);
		submitView.setOnClickListener(this);
				
	}
	
	/**
	 * 初始化优惠券信息内容
	 */
	public void initData()
	{
		// getStringExtra returns null when the extra is missing, and an empty string is not equal
		// to null, so the load task still starts then; it is skipped only for an explicitly empty
		// id.
		secondTabButton.setBackgroundResource(R.drawable.selector_btn_friends_share);
		titleView.setText("优惠券说明");		
		projectId = this.getIntent().getStringExtra("per_project_id");
		
		if(!"".equals(projectId))
		{
			new CouponsInfoLoadTask(this).execute();
		}
	}
	
	/**
	 * 键盘返回响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	    // The keyboard is hidden on every back press. Back closes at most one overlay per press,
	    // the share popup before the booking layer, and returns without calling super, so the
	    // activity stays open. Only when no overlay is shown does back reach the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	AppUtil.hideSoftInput(context);
	        if(popupLayer.isShown())
	        {
	        	popupLayer.setVisibility(View.GONE);
	        	return false;
	        }
	        
	        if(bookingLayer.isShown())
	        {
	        	bookingLayer.setVisibility(View.GONE);
	        	return false;
	        }
			return super.onKeyDown(keyCode, event);
	    }
	    else 
	    {
	    	return super.onKeyDown(keyCode, event);
		}		
	}
	
	/**
	 * 绑定监听事件
	 */
	public void bindListeners()
	{
		// Runs after initViews, since every button and row used here is found there.
		firstTabButton.setOnClickListener(new CouponsBackClickListener(this));
		secondTabButton.setOnClickListener(new PanelToggleClickListener(this));
		firstLayout.setOnClickListener(new SubmitTypeOneClickListener(this));
		secondLayout.setOnClickListener(new SubmitTypeTwoClickListener(this));				
		thirdLayout.setOnClickListener(new DetailClickListener(this));
		fourthLayout.setOnClickListener(new ListToggleClickListener(this));
	}
	
	
	
	/**
	 * 为了授权回调设置的回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// ssoAuthorizer is only assigned in onClick when sharing starts without a stored Weibo
		// authorization, so results of any other started activity pass through untouched.
		if(ssoAuthorizer!=null&&ssoAuthorizer.ssoHandler!=null)
		{
			ssoAuthorizer.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 分享框和预约框的点击事件
	 */
	@Override
	public void onClick(View v)
	{
	   switch(v.getId())
	   {
	   // Tapping the mask behind the popup dismisses it, just like the cancel entry.
	   case R.id.popup_mask_view:
		   popupLayer.setVisibility(View.GONE);
		   break;
		   
	   case R.id.tv_popup_share_wechat:
		// Without a stored authorization, a WeiboShareAuth is created and kept in ssoAuthorizer,
		// whose handler later receives the result in onActivityResult. With an authorization, the
		// coupon is shared right away.
		if(!ShareUtil.isWeiboAuthorized(this))
		{
		 	/**
		  	 * 未授权时先授权
		  	 */
			ssoAuthorizer = new WeiboShareAuth(context, this, new CouponsRefreshCallback(this));
		}
		else
		{
		 	shareCoupon();
		}
     	break;
     	
	   case R.id.tv_popup_share_friends:
		   // The popup is hidden only if shown, and the keyboard is closed before the untagged
		   // text goes out.
		   if(popupLayer.isShown())
		   {
			   popupLayer.setVisibility(View.GONE);
		   }
		 
		   AppUtil.hideSoftInput(context);
		   friendStatRecorder.sendWxText("Fre",shareText);
		   break;
		   
	   case R.id.tv_popup_share_weibo:
		   if(popupLayer.isShown())
		   {
			   popupLayer.setVisibility(View.GONE);
		   }
		   
		   AppUtil.hideSoftInput(context);
		   friendStatRecorder.sendWxText("Fres",shareText);
		   break;
		   
	   case R.id.tv_popup_share_copy:
		   if(popupLayer.isShown())
		   {
			   popupLayer.setVisibility(View.GONE);
		   }
		   AppUtil.hideSoftInput(context);
		   weiboStatRecorder.sendYxText("Fres",shareText);
		   
		   break;
		   
	   case R.id.tv_popup_share_cancel:
		   popupLayer.setVisibility(View.GONE);
		   break;
		   
	   // The salutation follows the last tapped radio button and is sent with the booking.
	   case R.id.rb_booking_man:
		   defaultSalutation = "先生";
		   break;

	   case R.id.rb_booking_woman:
		   defaultSalutation = "女士";
		   break;

	   case R.id.booking_mask_view:
		   AppUtil.hideSoftInput(context);
		   bookingLayer.setVisibility(View.GONE);
		   break;
		   
	   // The chosen time reaches this activity through DateSelectCallback; the submit case only
	   // reads back whatever text the time view holds.
	   case R.id.tv_appointment_time://日期时间选择
		   DateTimePickerDialog dialog = 
				   new DateTimePickerDialog(context, new DateSelectCallback(this));
		   dialog.show();
		   
		   break;
		   
	   case R.id.tv_request_project_booking_submit:
		   AppUtil.hideSoftInput(context);
		   // Checks run in a fixed order, and the first failing one shows its toast and returns
		   // from onClick, so one tap shows at most one message. Example: with both the name and
		   // the phone empty, only the name message appears.
		   String bookingName = nameInput.getText().toString();
		   String bookingPhone = phoneInput.getText().toString();
		   String bookingTime = appointmentTimeView.getText().toString();
		   
		   /**
		    * 判断各个参数不能为空 
		    */
           if(TextUtils.isEmpty(bookingName))
           {
			   Toast.makeText(context, "请填写您的姓名", Toast.LENGTH_SHORT).show();
			   return;
		   }	   
		   // defaultSalutation starts non-empty and the radio cases here assign only non-empty
		   // values, so this check trips only if other code clears it.
		   if(TextUtils.isEmpty(defaultSalutation))
		   {
			   Toast.makeText(context, "请选择您的性别", Toast.LENGTH_SHORT).show();
			   return;
		   }
		   if(TextUtils.isEmpty(bookingPhone))
		   {
			   Toast.makeText(context, "请填写您的手机号码", Toast.LENGTH_SHORT).show();
			   return;
		   }
		   if(!(StringUtil2.isMobileNumber(bookingPhone))) 
		   {
			   Toast.makeText(context, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			   return;
		   }	
		   if(TextUtils.isEmpty(bookingTime))
		   {
			   Toast.makeText(context, "请填写预约时间", Toast.LENGTH_SHORT).show();
			   return;
		   }
		   // Without a connection nothing is sent, and the form stays open with its input intact.
		   if(NetworkUtil.isNetworkAvailable(context))
		   {
			   new ReservationSubmitTask(this, projectId, bookingName, defaultSalutation, bookingPhone, bookingTime).execute();
		   }
		   else
		   {
			   Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
		   }          
		   break;
	   }		
	}
	
	
	/**
	 * 程序创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views first, then initData, which writes to them, then listeners.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		initViews();
		initData();
		bindListeners();
		// The share cases in onClick call these objects, so they exist only once onCreate has
		// finished; the second argument is passed through as given.
		friendStatRecorder = new ThirdPartyShare(context, 0);
		weiboStatRecorder = new ThirdPartyShare(context, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving the destroyed
		// window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}	
	
	
	/**
	 * 百度移动统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume, so each visible period of this screen is reported to
		// StatService.
		StatService.onPause(this);
	}
	
	/**
	 * 百度移动统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
