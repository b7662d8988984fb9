/*
 * Fetches a later page of search results and appends it to the list that SearchResultFirstPageTask
 * built. doInBackground runs fetchNextPage, which sends the same query as the first page but with
 * activity.pageOffset as the offset. onPostExecute runs appendPage, which toasts any server
 * message, adds the page to resultList, increases loadedCount and refreshes the adapter. These
 * requests show no progress dialog.
 */
package com.dradarix.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.MessageBean;
import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultNextPageTask extends AsyncTask<Void, Void, JSONObject> {
	final SearchResultActivity activity;

	SearchResultNextPageTask(SearchResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same request branches as the first page, but with activity.pageOffset as the offset. Returns
	 * null on SystemException or a null bean.
	 */
	protected JSONObject fetchNextPage(Void... params) {
        try {
            if (activity.searchType == 1) {
            	if (activity.searchBean != null) {
            		return activity.helper.searchHouses(
            			String.valueOf(UserPrefs.getCityId(activity)), 
            			null, 
            			null, 
            			LocationState.latitude.doubleValue(), 
            			LocationState.longitude.doubleValue(), 
            			UserPrefs.getMemberId(activity), 
            			activity.searchBean.getKey(), 
            			activity.searchBean.getPriceCode(),
            			activity.searchBean.getAreaCode(), 
            			activity.searchBean.getSubWayCode(), 
            			activity.searchBean.getSchoolCode(), 
            			activity.searchBean.getHouseTypeCode(),
            			activity.searchBean.getSaleStateCode(), 
            			String.valueOf(activity.pageOffset), 
            			String.valueOf(activity.pageSize),
            			"1", 
            			AppUtil.getDeviceId(activity),
            			activity.searchBean.getPropertyTypeCode());
            	}
            } else if (activity.searchType == 2) {
            	if (activity.searchKeyBean != null) {
                    if (activity.searchKeyBean.getMode() == 2) {
                    	// Mode 2 keeps the bean's own coordinates, so every page of a nearby
                    	// search is centred on the same point as the first.
                    	return activity.helper.searchNearby(
                    		String.valueOf(activity.searchKeyBean.getLat()),
                    		String.valueOf(activity.searchKeyBean.getLng()),
                    		String.valueOf(activity.pageOffset),
                    		String.valueOf(activity.pageSize),
                    		String.valueOf(activity.defaultType),
                    		String.valueOf(UserPrefs.getCityId(activity)), 
                    		0,
                    		AppUtil.getDeviceId(activity));
                    } else if (activity.searchKeyBean.getMode() == 3) {
                    	return activity.helper.listByFeature(
                    		String.valueOf(UserPrefs.getCityId(activity)),
                    		null, 
                    		null,
                    		LocationState.latitude.doubleValue(),
                    		LocationState.longitude.doubleValue(), 
                    		null,
                    		null,
                    		null,
                    		null,
                    		null, 
                    		null, 
                            String.valueOf(activity.pageOffset),
                            String.valueOf(activity.pageSize), 
                            "1", 
                            activity.searchKeyBean.getLabelID(),
                            AppUtil.getDeviceId(activity));
                    } else {
                    	// Any other mode is a keyword-only house search: every filter code is
                    	// null, and only searchKeyBean's key narrows the results.
                    	return activity.helper.searchHouses(String.valueOf(UserPrefs.getCityId(activity)), null, null,
                    			LocationState.latitude.doubleValue(), LocationState.longitude.doubleValue(), UserPrefs.getMemberId(activity),
                    			activity.searchKeyBean.getKey(), null, null, null, null, null, null, String.valueOf(activity.pageOffset),
                    			String.valueOf(activity.pageSize), "1", AppUtil.getDeviceId(activity), null);
                    }
            	}	
            }
        } catch (SystemException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
	
	protected void appendPage(JSONObject jo) {
        // There is no dialog to dismiss and no hint view to change here. A null reply leaves the
        // list and counts exactly as they were.
        super.onPostExecute(jo);
        try {
            if (jo != null) {
                if (jo.has("Message")) {
                    // A non-empty Message is toasted for every page, and code "301" also clears
                    // the stored login info. The page's ProjectList is still appended afterwards.
                    if (jo.getJSONObject("Message").length() > 0) {
                        try {
                            MessageBean mb = new MessageBean(jo.getJSONObject("Message"));
                            Toast.makeText(activity.context, mb.getDetail(), Toast.LENGTH_SHORT).show();
                            if ("301".equals(mb.getCode())) {
                                UserPrefs.clearLoginInfo(activity);
                            }
                        } catch (SystemException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (jo.has("ProjectList")) {
                	List<ProjectInfoBean> list = ProjectInfoBean.constructList(jo.getJSONArray("ProjectList"));
                	// A null list from constructList skips the whole update, so loadedCount stays
                	// unchanged.
                	if (list != null) {
                		// loadedCount grows before the check, so the page that reaches the total
                		// ends loading. For example, with totalCount 25 and pageSize 10, the pages
                		// bring it to 10, 20 and then 25, and finishLoadMore runs after the third
                		// page.
                		activity.loadedCount += list.size();
                		if (activity.loadedCount == activity.totalCount) {
                        	activity.finishLoadMore();
                        }
                		// New rows are added to resultList, the list the first page handed to the
                		// adapter, and notifyDataSetChanged then asks the list view to redraw.
                		activity.resultList.addAll(list);
                		activity.resultAdapter.notifyDataSetChanged();
                	}
                }
            }
        } catch (SystemException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	@Override
    protected JSONObject doInBackground(Void... params) {
		return fetchNextPage(params);
    }
	
    protected void onPostExecute(JSONObject jo) {
    	appendPage(jo);
    }
}
