/*
 * Holds one push message read from a JSON object and turns a JSON array of such objects into a
 * list of beans. The JSON constructor copies each known key only when it is present, so an absent
 * key leaves a String field null and type at 0. constructList runs that constructor for each array
 * element in order.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;
import com.dradarix.util.StringUtil2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息实体类
 *
 */
public class PushMessageBean {

	/**
	 * 编号
	 * */
	private String pushMsgID;
	
	/**
	 * 标题
	 * */
	private String title;
	
	/**
	 * 内容
	 * */
	private String content;
	
	/**
	 * TypeContent
	 * */
	private String typeContent;
	
	/**
	 * 类型
	 * */
	private int type;
	
	public PushMessageBean(){
		
	}
	
	/**
	 * Keys are matched case-sensitively against capitalised names such as PushMsgID, and other
	 * keys are ignored.
	 */
	public PushMessageBean(JSONObject jso) throws JSONException{
		
		if(jso.has("PushMsgID")){
			this.pushMsgID = jso.getString("PushMsgID");
		}
		
		if(jso.has("Title")){
			this.title = jso.getString("Title");
		}
		
		if(jso.has("Content")){
			this.content = jso.getString("Content");
		}

		if(jso.has("TypeContent")){
			this.typeContent = jso.getString("TypeContent");
		}
		
		if(jso.has("Type")){
			// An empty Type string is skipped, so type keeps its default 0 instead of reaching
			// parseInt.
			if(!StringUtil2.isEmpty(jso.getString("Type"))){
				// A non-numeric Type throws NumberFormatException, which constructList does not
				// catch.
				this.type = Integer.parseInt(jso.getString("Type"));
			}
		}
	}
	
	/**
	 * Elements keep their array order, and an empty array yields an empty list. Any JSONException,
	 * such as an element that is not an object, aborts the whole loop and is rethrown as a
	 * SystemException that carries only the message, so no partial list is returned.
	 */
	public static ArrayList constructList(JSONArray ja) throws SystemException{
		
		try {
			ArrayList list = new ArrayList();
			for(int i=0 ; i<ja.length() ; i++){
				JSONObject jso = ja.getJSONObject(i);
				
				PushMessageBean item = new PushMessageBean(jso);

				list.add(item);
			}
			
			return list;
			
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	public String getContent() {
		return content;
	}

	public String getPushMsgID() {
		return pushMsgID;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getTypeContent() {
		return typeContent;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPushMsgID(String pushMsgID) {
		this.pushMsgID = pushMsgID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeContent(String typeContent) {
		this.typeContent = typeContent;
	}

	@Override
	public String toString() {
		return "PushMessageBean [pushMsgID=" + pushMsgID + ", title=" + title
				+ ", content=" + content + ", typeContent=" + typeContent
				+ ", type=" + type + "]";
	}
	
}
