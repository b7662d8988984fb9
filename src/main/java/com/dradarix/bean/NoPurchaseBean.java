/*
 * Holds one row of a list of projects with no current purchase intent. The constructor builds it
 * from a JSON object, and constructList collects these rows from a JSON array. index and count are
 * parsed from strings and stay 0 when their key is missing or StringUtil.isBlank reports the text
 * blank.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import im.yixin.sdk.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：暂时没有购房意向的列表bean
 */
public class NoPurchaseBean implements Serializable
{

	private static final long serialVersionUID = 3262779584345637804L;
	private int index;
	private String projectID;
	private String projectName;
	private int count;

	public NoPurchaseBean()
	{
		super();
	}

	public NoPurchaseBean(JSONObject json) throws JSONException
	{
		super();
		// The blank check guards parseInt, so a blank index leaves 0 instead of reaching the
		// parse.
		if (json.has("index")&&!StringUtil.isBlank(json.getString("index")))
		{
			this.index = Integer.parseInt(json.getString("index"));
		}
		if (json.has("ProjectId"))
		{
			this.projectID = json.getString("ProjectId");
		}
		if (json.has("ProjectName"))
		{
			this.projectName = json.getString("ProjectName");
		}
		// This is read after ProjectId, so when both spellings are present the ProjectID value
		// overwrites the earlier one.
		if (json.has("ProjectID"))
		{
			this.projectID = json.getString("ProjectID");

		}
		if (json.has("Count")&&!StringUtil.isBlank(json.getString("Count")))
		{
			this.count = Integer.parseInt(json.getString("Count"));

		}

	}

	/**
	 * 解析暂时没有购房意向
	 * 
	 * @return 该集合中存有NoPurchaseBean
	 * @throws SystemException
	 */
	public static List constructList(JSONArray array) throws SystemException
	{
		try
		{
			// Beans are added in array order. An element that is not an object ends the parse with
			// a SystemException that carries the JSON error message.
			List list = new ArrayList();
			for (int index = 0; index < array.length(); index++)
			{
				JSONObject info = array.getJSONObject(index);

				NoPurchaseBean noPurchase = new NoPurchaseBean(info);
				list.add(noPurchase);
			}
			return list;
		} catch (JSONException e)
		{
			throw new SystemException(e.getMessage());
		}
	}

	public int getCount()
	{
		return count;
	}

	public int getIndex()
	{
		return index;
	}

	public String getProjectID()
	{
		return projectID;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setProjectID(String projectID)
	{
		this.projectID = projectID;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	@Override
	public String toString()
	{
		return "NoPurchaseBean [index=" + index + ", projectID=" + projectID + ", projectName=" + projectName
				+ ", count=" + count + "]";
	}

}
