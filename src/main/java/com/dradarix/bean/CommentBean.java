/*
 * Turns a comment JSON object, with its author info and replies, into a tree of CommentBean
 * objects. The constructor copies top-level keys into string fields and flattens the nested
 * UserInfo object into memberId, nickName and userImage. It hands the Replies array to
 * resolveCommentBeanList, which calls the constructor again for each reply, so nesting in the JSON
 * becomes nesting in childrenCommentBeanList. Absent keys leave fields null.
 */
package com.dradarix.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentBean implements Serializable {

	/**
	 * Fixed id for Serializable; the child list is serialized along with its parent.
	 */
	private static final long serialVersionUID = -8019509515537377921L;
	private String memberId;
	private String nickName;
	/**
	 * Filled from the Image key inside UserInfo, separate from image, which holds the comment's
	 * own top-level Image key.
	 */
	private String userImage;

	private String commentId;
	private String projectId;
	private String title;
	private String content;
	/**
	 * Scores are kept as the strings read from JSON, so no number parsing happens and no
	 * NumberFormatException can arise.
	 */
	private String score;
	private String replyTime;
	private String image;
	private String trafficScore;
	private String locationScore;
	private String assortScore;
	private String priceScore;

	/**
	 * Stays null, not empty, when Replies is absent or empty, so callers must check for null
	 * before iterating.
	 */
	private ArrayList childrenCommentBeanList;

	public CommentBean() {
		// nothing
	}
	
	public CommentBean(JSONObject obj) throws JSONException {
		if (obj.has("CommentId")) {
			this.commentId = obj.getString("CommentId");
		}
		
		if (obj.has("ProjectId")) {
			this.projectId = obj.getString("ProjectId");
		}
		
		if (obj.has("Title")) {
			this.title = obj.getString("Title");
		}
		
		if (obj.has("Content")) {
			this.content = obj.getString("Content");
		}
		
		if (obj.has("TotalScore")) {
			this.score = obj.getString("TotalScore");
		}
		
		if (obj.has("TrafficScore")) {
			this.trafficScore = obj.getString("TrafficScore");
		}
		
		if (obj.has("LocationScore")) {
			this.locationScore = obj.getString("LocationScore");
		}
		
		if (obj.has("AssortScore")) {
			this.assortScore = obj.getString("AssortScore");
		}
		
		if (obj.has("PriceScore")) {
			this.priceScore = obj.getString("PriceScore");
		}
		
		if (obj.has("ReplyTime")) {
			this.replyTime = obj.getString("ReplyTime");
		}
		
		if (obj.has("Image")) {
			this.image = obj.getString("Image");
		}
		
		if (obj.has("UserInfo")) {
			// getJSONObject throws JSONException when UserInfo is not an object, and that
			// exception leaves the constructor; an empty object skips the author fields.
			if(obj.getJSONObject("UserInfo") != null && obj.getJSONObject("UserInfo").length()>0){
				JSONObject userObj = obj.getJSONObject("UserInfo");
				if(userObj.has("MemberId")){
					this.memberId = userObj.getString("MemberId");
				}
				if(userObj.has("NickName")){
					this.nickName = userObj.getString("NickName");
				}
				if(userObj.has("Image")){
					this.userImage = userObj.getString("Image");
				}
				
			}
		}
		
		// 处理子内容
		if (obj.has("Replies")) {
			if(obj.getJSONArray("Replies") != null && obj.getJSONArray("Replies").length()>0){
				// Recursion depth follows the reply nesting in the JSON.
				this.childrenCommentBeanList = resolveCommentBeanList(obj.getJSONArray("Replies"));
			}
		}

	}
	
	/**
	 * Builds one bean per array element, in order, and an empty array gives an empty list. A
	 * non-object element or a bad nested value throws JSONException straight to the caller,
	 * whereas the constructList methods of the other beans here wrap it in SystemException.
	 */
	public static ArrayList resolveCommentBeanList(JSONArray jsons) throws JSONException{
		ArrayList outerCommentList = new ArrayList();
		for (int i = 0; i < jsons.length(); i++) {
			JSONObject obj = jsons.getJSONObject(i);
			CommentBean bean = new CommentBean(obj);
			outerCommentList.add(bean);
		}
		return outerCommentList;
	}

	
	public String getAssortScore() {
		return assortScore;
	}

	public ArrayList getChildrenCommentBeanList() {
		return childrenCommentBeanList;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}

	public String getLocationScore() {
		return locationScore;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPriceScore() {
		return priceScore;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getReplyTime() {
		return replyTime;
	}
	
	public String getScore() {
		return score;
	}

	public String getTitle() {
		return title;
	}

	public String getTrafficScore() {
		return trafficScore;
	}
	
	public String getUserImage() {
		return userImage;
	}

	public void setAssortScore(String assortScore) {
		this.assortScore = assortScore;
	}

	public void setChildrenCommentBeanList(ArrayList childrenCommentBeanList) {
		this.childrenCommentBeanList = childrenCommentBeanList;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLocationScore(String locationScore) {
		this.locationScore = locationScore;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrafficScore(String trafficScore) {
		this.trafficScore = trafficScore;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

}
