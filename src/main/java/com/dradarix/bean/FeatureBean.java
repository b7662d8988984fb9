/*
 * Reads project features from a JSON array into FeatureBean objects that hold an id and a name.
 * The JSON constructor tolerates missing keys and leaves those fields null, and constructList
 * collects one bean per element.
 */
package com.dradarix.bean;

import com.dradarix.config.SystemException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目特色
 *
 */
public class FeatureBean {

	/**
	 * Filled from the "ProjectFeatureId" key: the key spells it Id while this field and its
	 * accessors spell it ID.
	 */
	private String projectFeatureID;
	
	private String projectFeatureName;
	
	public FeatureBean(){}
	
	public FeatureBean(JSONObject json) throws JSONException{
		
		if(json.has("ProjectFeatureId"))
			this.projectFeatureID = json.getString("ProjectFeatureId");
		if(json.has("ProjectFeatureName"))
			this.projectFeatureName = json.getString("ProjectFeatureName");
	}
	
	/**
	 * Returns beans in array order. A non-object element aborts with a SystemException carrying
	 * the JSONException message, and no partial list is returned.
	 */
	public static List constructList(JSONArray array) throws SystemException{  
		 try {  
			 List list=new ArrayList();  
			 for(int i=0;i<array.length();i++){  
				JSONObject jo=array.getJSONObject(i);  
				FeatureBean bean=new FeatureBean(jo);  
				list.add(bean);  
			}  
			return list;  
		} catch (JSONException e) {  
			throw new SystemException(e.getMessage());  
		}  
	}

	public String getProjectFeatureID() {
		return projectFeatureID;
	}

	public String getProjectFeatureName() {
		return projectFeatureName;
	}

	public void setProjectFeatureID(String projectFeatureID) {
		this.projectFeatureID = projectFeatureID;
	}

	public void setProjectFeatureName(String projectFeatureName) {
		this.projectFeatureName = projectFeatureName;
	}

	@Override
	public String toString() {
		return "FeatureBean [projectFeatureID=" + projectFeatureID
				+ ", projectFeatureName=" + projectFeatureName + "]";
	}
	
}
