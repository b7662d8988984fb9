/*
 * Shows one image of a grouped album, with a vertical list of image types and a horizontal strip
 * holding one thumbnail slot per type. onCreate runs bindViews, loadData and bindListeners in that
 * order, because loadData writes to the views that bindViews finds. loadData reads the type beans
 * from the intent and gives every image a running position across all types. It then fills the
 * list adapter, builds the thumbnail slots and highlights the slot at the starting index.
 * buildThumbnails fills thumbLayouts and thumbViews in step, so index i in both lists refers to
 * the same type.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.adapter.DetailImagesTypeAdapter;
import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.bean.DetailImagesTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示组图中的某一张的Activity，可以在组图间滚动
 */
public class DetailShowImageInAlbumActivity extends Activity {

	/**
	 * 图片类型ListView
	 */
	ListView typeList;
	/**
	 * 图片计数
	 */
	private TextView countText;
	/**
	 * 图片主视图
	 */
	private ImageView mainImage;
	/**
	 * 缩略图所在的滚动条
	 */
	HorizontalScrollView thumbScroll = null;
	/**
	 * 缩略图外层布局
	 */
	LinearLayout thumbContainer;
	/**
	 * 图片类型实体类集合
	 */
	ArrayList imageTypeBeans = new ArrayList();
	/**
	 * 出现的图片类型
	 */
	List typeNames = new ArrayList();
	/**
	 * 缩略图布局集合
	 */
	List thumbLayouts = new ArrayList();
	/**
	 * 缩略图视图集合
	 */
	List thumbViews = new ArrayList();
	
	/**
	 * 基准索引
	 */
	int baseIndex = 0;
	/**
	 * 当前图集中，图片张数的总和
	 */
	int imageCount = 0;
	/**
	 * 初次打开Activity时的图片索引
	 */
	int initialIndex = 0;

	/**
	 * 构建缩略图列表
	 */
	private void buildThumbnails() {
		//设置缩略图布局参数
		LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		// With weight 1.0 every slot gets an equal share of any spare space in the container, and
		// each slot is centred horizontally.
		thumbParams.gravity = Gravity.CENTER_HORIZONTAL;
		//根据图片所属的分类，动态添加若干个缩略图位置
		for (int i = 0; i < typeNames.size(); i++) {
			// The slot is inflated with a null parent, so its root's own layout params are dropped
			// and thumbParams, passed to addView below, decide its size.
			View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.album_thumb_layout, null);
			TextView groupText = (TextView) v.findViewById(R.id.thumb_number);
			LinearLayout thumbLayout = (LinearLayout) v
					.findViewById(R.id.album_thumb_mainlayout);
			View divideLine = v.findViewById(R.id.divide_line);
			groupText.setText((CharSequence) typeNames.get(i));

			// Only the last slot hides its divider, so dividers appear only between slots: with
			// three types, slots 0 and 1 keep theirs and slot 2 loses it.
			if (i == typeNames.size() - 1) {
				divideLine.setVisibility(View.GONE);
			}

			// Both lists grow together, so thumbLayouts.get(i) sits inside thumbViews.get(i) and
			// both belong to typeNames.get(i).
			thumbLayouts.add(thumbLayout);
			thumbViews.add(v);
			thumbContainer.addView(v, thumbParams);
		}
		//设置每个布局的单击事件监听器
		for (int i = 0; i < thumbLayouts.size(); i++) {
			LinearLayout ll = (LinearLayout) thumbLayouts.get(i);
			// Each listener carries its slot index i, which is the same index that highlightThumb
			// compares against.
			AlbumItemClickListener layoutClickListener = new AlbumItemClickListener(this, i);
			ll.setOnClickListener(layoutClickListener);
		}
	}

	/**
	 * 计算缩略图所占宽度，用于滚动缩略图列表
	 *
	 * @param child 要测量的缩略图视图
	 * @return 缩略图的测量宽度
	 */
	public int measureWidth(View child) {
		thumbContainer.getLeft();
		thumbContainer.getTop();
		// Measuring with UNSPECIFIED in both directions asks for the view's natural size with no
		// limit, so a width is available even before layout has run.
		child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return child.getMeasuredWidth();
	}

	/**
	 * 绑定控件
	 */
	public void bindViews() {
		mainImage = (ImageView) findViewById(R.id.album_image);
		countText = (TextView) findViewById(R.id.image_count);
		typeList = (ListView) findViewById(R.id.list_container);
		thumbScroll = (HorizontalScrollView) findViewById(R.id.album_thumb_scroll);
		thumbContainer = (LinearLayout) findViewById(R.id.album_thumb_container);
	}

	/**
	 * 根据被选中的索引，设置或取消相应缩略图的边框高亮
	 *
	 * @param index 被选中的索引
	 */
	public void highlightThumb(int index) {
		// Every slot is visited, so the old highlight is cleared in the same pass; an index
		// outside 0..size-1 leaves all slots unhighlighted.
		for (int i = 0; i < thumbLayouts.size(); i++) {
			if (i == index) {
				((LinearLayout) thumbLayouts.get(i))
						.setBackgroundResource(R.drawable.album_thumb_bk_selected);
			} else {
				((LinearLayout) thumbLayouts.get(i))
						.setBackgroundResource(R.drawable.album_thumb_bk);
			}
		}
	}

	/**
	 * 加载数据，绑定适配器
	 */
	public void loadData() {
		// The intent must carry an ArrayList of DetailImagesTypeBean under this key; the start
		// index defaults to 0 when absent.
		imageTypeBeans = (ArrayList) getIntent().getSerializableExtra(
				"detail_images_bean_list");
		initialIndex = getIntent().getIntExtra("detail_image_index", 0);
		for (int i = 0; i < imageTypeBeans.size(); i++) {
			typeNames.add(((DetailImagesTypeBean) imageTypeBeans.get(i))
					.getTypeName());
			List images = ((DetailImagesTypeBean) imageTypeBeans.get(i))
					.getGalleryImages();
			// Positions run across types: if two types hold 2 and 3 images, the first type's
			// images get 0 and 1, the second's get 2, 3 and 4, and imageCount ends at 5.
			for (int j = 0; j < images.size(); j++) {
				imageCount++;
				((DetailImageInfoBean) images.get(j)).setPosition(imageCount - 1);
			}
		}
		countText.setText("共" + imageCount + "张");

		DetailImagesTypeAdapter adapter = new DetailImagesTypeAdapter(this,
				imageTypeBeans);
		typeList.setAdapter(adapter);
		// This must follow the loop, since one slot is built for each entry the loop added to
		// typeNames.
		buildThumbnails();
		//如果初始索引不为0，则定位到指定索引并滚动缩略图至相应位置，否则直接高亮第一张缩略图
		if (initialIndex != 0) {
			// The same initialIndex selects both the list row and the highlighted thumbnail slot.
			typeList.setSelection(initialIndex);
			highlightThumb(initialIndex);
			int baseLeft = thumbContainer.getLeft();
			int top = thumbContainer.getTop();
			int addLeft = 0;
			// Each posted target is the container's left edge plus the widths summed so far: with
			// initialIndex 2 and slot widths 80 and 90, the last target is baseLeft + 170.
			for (int i = 0; i < initialIndex; i++) {
				addLeft += measureWidth((View) thumbViews.get(i));
				thumbScroll.post(new AlbumScrollRunnable(this,baseLeft + addLeft, top));
			}
		} else {
			highlightThumb(initialIndex);
		}
	}

	/**
	 * 绑定控件事件监听器
	 */
	public void bindListeners() {
		// The main image, the type list and the thumbnail strip each get a listener built around
		// this activity.
		mainImage.setOnClickListener(new CloseClickListener(this));
		typeList.setOnScrollListener(new AlbumScrollListener(this));
		thumbScroll.setOnTouchListener(new AlbumTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_show_image_in_album);

		bindViews();
		loadData();
		bindListeners();
	}

}
