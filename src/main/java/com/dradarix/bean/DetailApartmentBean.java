/*
 * Holds a layout string and the list of diagram entries parsed from one JSON object. The JSON
 * constructor reads both and hands each element of the diagram array to
 * DetailApartmentDiagramBean.
 */
package com.dradarix.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailApartmentBean implements Serializable {

	private static final long serialVersionUID = -1952447307956540674L;


	private String layout;
	private ArrayList detailApartmentDiagramBeanList;

	
	public ArrayList getDetailApartmentDiagramBeanList() {
		return detailApartmentDiagramBeanList;
	}

	public String getLayout() {
		return layout;
	}

	/**
	 * Keeps the array order and returns an empty list for an empty array; an element that is not
	 * an object throws JSONException.
	 */
	public ArrayList resolveToDetailApartmentDiagramBeanList(JSONArray jsonArray)
			throws JSONException {
		ArrayList diagBeanList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			DetailApartmentDiagramBean detailDiagramBean = new DetailApartmentDiagramBean(
					object);
			diagBeanList.add(detailDiagramBean);
		}

		return diagBeanList;
	}

	public void setDetailApartmentDiagramBeanList(
			ArrayList detailApartmentDiagramBeanList) {
		this.detailApartmentDiagramBeanList = detailApartmentDiagramBeanList;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	/**
	 * Both layout and diagram are required, so a missing key aborts construction with
	 * JSONException.
	 */
	public DetailApartmentBean(JSONObject object) throws JSONException{
		
	
		layout = object.getString("layout");
		detailApartmentDiagramBeanList = resolveToDetailApartmentDiagramBeanList(object
				.getJSONArray("diagram"));
		
	}
	public DetailApartmentBean(){
		
	}
}
