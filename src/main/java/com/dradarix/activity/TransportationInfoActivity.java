/*
 * Shows a title and a block of transport text passed in the launching intent. onCreate binds the
 * views before initData, because initData writes into the title and content views. The back button
 * is the only click handled, and it finishes the activity. Pause and resume are reported to the
 * stat service.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;

/**
 * 交通信息详情
 */
public class TransportationInfoActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private TextView titleView;
    private Button rightButton;
    
    private String transportationTitle;
    private String transportationInfo;

	private TextView contentView;

    private Context context;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transportation_information);

        context = this;
     
        bindViews();
        
        initData();
	}

	/**
     * 填充页面显示元素
     */
    public void bindViews(){
        backButton = (Button)findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.title);
        rightButton = (Button)findViewById(R.id.right_btn);
        // The right header button is hidden but still takes up its space in the layout.
        rightButton.setVisibility(View.INVISIBLE);
        contentView = (TextView)findViewById(R.id.transportation_info);
    }

    /**
     * 填充显示数据
     */
    public void initData(){
    	// Both extras are shown as given. If an extra is missing, the getter returns null, which a
    	// TextView shows as empty text.
    	transportationInfo = this.getIntent().getStringExtra("transportation_info");
    	transportationTitle = this.getIntent().getStringExtra("transportation_title");
    	titleView.setText(transportationTitle);
    	contentView.setText(transportationInfo);
    }

	/**
	 * 按钮点击监听器
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			// Clicks on any other view reaching this listener are ignored.
			finish();
			break;
		}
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
