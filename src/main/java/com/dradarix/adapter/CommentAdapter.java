/*
 * Binds a list of CommentBean objects to comment rows showing avatar, nickname, star rating, reply
 * time and text. getView reuses inflated rows through a CommentViewHolder kept in the view tag and
 * rounds the score for the rating bar. When the adapter is expandable, it collapses long text to
 * three lines behind a toggle button. expandedMap, keyed by list position, is shared with
 * CommentExpandClickListener: the listener records each toggle there, and getView reads it back so
 * a recycled row shows the right state.
 */
package com.dradarix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.bean.CommentBean;
import com.dradarix.util.CircularImage;
import com.dradarix.util.DensityUtil;
import com.dradarix.util.StringUtil2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论适配器
 *
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The caller's list itself, not a copy; clear and addComments change it in place.
	 */
	private ArrayList comments;

	private Map expandState;

	/**
	 * Maps list position to the expanded flag; it is package-visible so CommentExpandClickListener
	 * can read and write it.
	 */
	Map expandedMap;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;

	Thread loadingThread = new Thread(new CommentIdleRunnable(this));

	/**
	 * Screen width in pixels, read once in the constructor; computeLines uses it to estimate how
	 * many characters fit on a line.
	 */
	private int screenWidth;

	/**
	 * When false, getView skips the length check, so the toggle's visibility comes from the layout
	 * as inflated.
	 */
	boolean expandable;

	public CommentAdapter(Context context, ArrayList comments, boolean expandable) {
		this.context = context;
		this.comments = comments;
		this.expandable = expandable;
		// Avatar options: the default user icon for an empty URL or a failed load, disc and memory
		// caching, RGB_565 bitmaps and a 300 ms fade-in.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_comment_user_default)
				.showImageOnFail(R.drawable.icon_comment_user_default).resetViewBeforeLoading()
				.cacheOnDisc().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		expandState = new HashMap<String, Boolean>();
		expandedMap = new HashMap<Integer, Boolean>();
		// Throws ClassCastException unless context is an Activity; the width is read only here.
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
	}

	// 计算评论内容所占的行数
	private int computeLines(String content) {
		// StringUtil,计算出其所占的字符数。
		int hanziLen = StringUtil2.getDisplayLength(content) / 2;
		// 减去左右边距，除以每个字的单元边界，得除字数
		int charactersPerLine = (screenWidth - DensityUtil.dip2px(context, 78.0F)) / (DensityUtil.dip2px(context, 3.0F) + DensityUtil.sp2px(context, 14.0F));
		// 每条评论行数
		int lines = (int) (hanziLen / charactersPerLine);
		// Example: if the helpers give 234 px of margins and 9 + 42 px per character on a 1080 px
		// screen, a line holds (1080 − 234) / 51 = 16 characters, so a display length of 130 gives
		// 65 / 16 = 4 lines. Integer division drops the remainder, so only full lines count.
		return lines;
	}

	/**
	 * expandedMap is cleared too, because its keys are positions that would otherwise apply to new
	 * comments landing at the same places.
	 */
	public void clear() {
		comments.clear();
		expandedMap.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends at the end, so existing positions and their expandedMap entries still match their
	 * comments.
	 */
	public void addComments(ArrayList comments) {
		this.comments.addAll(comments);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// With a null or empty list nothing is bound and convertView is returned as given.
		if (comments != null && comments.size() > 0) {
			CommentBean bean = (CommentBean) comments.get(position);

			CommentViewHolder holder;
			// Row views are looked up once per inflated row and kept in the tag; recycled rows
			// reuse them.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_detail_item_comment_new, null);

				holder = new CommentViewHolder();
				holder.avatar = (CircularImage) convertView.findViewById(R.id.detail_comment_icon);
				holder.nickName = (TextView) convertView.findViewById(R.id.detail_comment_name);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.detail_comment_rating);
				holder.replyTime = (TextView) convertView.findViewById(R.id.detail_comment_time);
				holder.content = (TextView) convertView.findViewById(R.id.detail_comment_text);
				holder.expandButton = (TextView) convertView
						.findViewById(R.id.detail_comment_expand);
				holder.image = (ImageView) convertView.findViewById(R.id.detail_comment_iv);

				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			String url = bean.getUserImage();

			imageLoader.displayImage(url, holder.avatar, displayOptions);
			holder.nickName.setText(bean.getNickName());
			String score = bean.getScore();
			// A missing score shows 0 stars. A fractional score moves to a half-star step: 3.7 is
			// above 3.5 and becomes 4, 3.2 is below and becomes 3.5, and 3.5 stays. Whole numbers
			// pass unchanged, and a non-numeric score makes the float parse throw
			// NumberFormatException.
			if (TextUtils.isEmpty(score)) {
				score = "0";
			} else if (Float.valueOf(score) != (int) Float.parseFloat(score)) {
				if (Float.valueOf(score) > (int) Float.parseFloat(score) + 0.5) {
					score = String.valueOf((int) Float.parseFloat(score) + 1);
				} else if (Float.valueOf(score) < (int) Float.parseFloat(score) + 0.5) {
					score = String.valueOf((int) Float.parseFloat(score) + 0.5);
				}
			}

			holder.ratingBar.setRating(Float.valueOf(score));
			holder.replyTime.setText(bean.getReplyTime());
			holder.content.setText(bean.getContent());
			// An estimate of four or more lines collapses the text to three lines and shows the 展开
			// button; shorter text hides the button.
			if (expandable) {
				if (computeLines(bean.getContent()) < 4) {
					holder.expandButton.setVisibility(View.GONE);
				} else {
					holder.expandButton.setVisibility(View.VISIBLE);
					holder.content.setMaxLines(3);
					holder.expandButton.setText("展开");
				}
			}
			// A state the user chose for this position overrides the default above: true shows up
			// to 100 lines with 收起, false shows three lines with 展开.
			if (expandedMap.containsKey(position)) {
				if ((Boolean) expandedMap.get(position)) {
					holder.content.setMaxLines(100);
					holder.expandButton.setText("收起");
				} else {
					holder.content.setMaxLines(3);
					holder.expandButton.setText("展开");
				}
			}
			// A new listener on every bind ties the button to this row's current position and
			// TextViews, which change when the row is recycled.
			holder.expandButton.setOnClickListener(new CommentExpandClickListener(this,
					holder.content, holder.expandButton, position));
		}
		return convertView;

	}
}
