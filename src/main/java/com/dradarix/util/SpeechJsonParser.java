/*
 * Joins recognized words from a speech result: for each entry of "ws" it takes the first candidate
 * in "cw" and appends its "w" text. For example, two entries holding "你" and "好" give "你好". Any
 * parse error stops the loop, and the text collected so far, possibly empty, is returned.
 */
package com.dradarix.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音识别中间值json的解析
 */
public class SpeechJsonParser {
	
	/**
	 * 把json串解析后，返回文本
	 */
	public static String parseRecognizedText(String json){
		StringBuffer buffer = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			
			JSONObject joResult = new JSONObject(tokener);
			
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				//转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				buffer.append(obj.getString("w"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
	
}
