/*
 * Holds the views of one comment row, looked up once when CommentAdapter inflates the row and
 * stored as its tag.
 */
package com.dradarix.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dradarix.util.CircularImage;

class CommentViewHolder {
	CircularImage avatar;
	TextView nickName;
	RatingBar ratingBar;
	TextView replyTime;
	TextView content;
	TextView expandButton;
	ImageView image;
}
