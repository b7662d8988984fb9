/*
 * Loads the first page of search results for SearchResultActivity and makes it the list's data.
 * onPreExecute shows the activity's shared progress dialog. doInBackground runs fetchInBackground,
 * which picks a server query from the activity's searchType and bean and always requests offset
 * "0". onPostExecute runs handleResult, which resets pageOffset, stores totalCount and
 * loadedCount, builds a new resultList and HistoryAdapter, and toggles the hint view and
 * pull-to-load. SearchResultNextPageTask later appends to the resultList and adapter set here, and
 * checks the counts stored here.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.adapter.HistoryAdapter;
import com.dradarix.bean.MessageBean;
import com.dradarix.bean.ProjectInfoBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultFirstPageTask extends AsyncTask<Void, Void, JSONObject> {
	final SearchResultActivity activity;

	SearchResultFirstPageTask(SearchResultActivity activity) {
		this.activity = activity;
	}

    /**
     * searchType 1 queries with every filter code from searchBean. searchType 2 uses
     * searchKeyBean, whose mode picks one of three queries: a nearby search (mode 2), a feature
     * listing by label id (mode 3), or a keyword-only house search (any other mode). Any other
     * searchType, or a null bean, returns null without making a request.
     */
    protected JSONObject fetchInBackground(Void... params) {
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
            			"0", 
            			String.valueOf(activity.pageSize), 
            			"1", 
            			AppUtil.getDeviceId(activity),
            			activity.searchBean.getPropertyTypeCode());
            	}
            } else if (activity.searchType == 2) {
            	if (activity.searchKeyBean != null) {
                    if (activity.searchKeyBean.getMode() == 2) {
                    	// The nearby query takes its coordinates from the bean rather than from
                    	// LocationState, and passes activity.defaultType.
                    	return activity.helper.searchNearby(
                    		String.valueOf(activity.searchKeyBean.getLat()),
                    		String.valueOf(activity.searchKeyBean.getLng()), 
                    		"0", 
                    		String.valueOf(activity.pageSize), 
                    		String.valueOf(activity.defaultType),
                    		String.valueOf(UserPrefs.getCityId(activity)), 
                    		0,
                    		AppUtil.getDeviceId(activity));
                    } else if (activity.searchKeyBean.getMode() == 3) {
                    	// Only the city, current location, paging values, label id and device id
                    	// are filled in; every filter code is null.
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
                            "0", 
                            String.valueOf(activity.pageSize), 
                            "1", 
                            activity.searchKeyBean.getLabelID(),
                            AppUtil.getDeviceId(activity));
                    } else {
                    	return activity.helper.searchHouses(
                			String.valueOf(UserPrefs.getCityId(activity)), 
                			null, 
                			null, 
                			LocationState.latitude.doubleValue(), 
                			LocationState.longitude.doubleValue(), 
                			UserPrefs.getMemberId(activity), 
                			activity.searchKeyBean.getKey(), 
                			null, 
                			null, 
                			null, 
                			null, 
                			null, 
                			null, 
                			"0", 
                			String.valueOf(activity.pageSize),
                			"1", 
                			AppUtil.getDeviceId(activity), 
                			null);
                    }
            	}	
            }
        } catch (SystemException e) {
            // A failed request is reported as null, the same as no request, so handleResult then
            // shows the hint view.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    protected void handleResult(JSONObject jo) {
        super.onPostExecute(jo);
        // The dialog is dismissed before any parsing, so it closes on every outcome, including a
        // null reply.
        activity.progressDialog.dismiss();
        if (jo != null) {
            try {
                if (jo.has("Message")) {
                    // A non-empty Message object is toasted whatever else the reply holds, and
                    // code "301" also clears the stored login info. Parsing then continues with
                    // Totals.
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
                if (jo.has("Totals")) {
                	// The offset restarts at 0 for a fresh first page; SearchResultNextPageTask
                	// sends pageOffset as the offset of its request.
                	activity.pageOffset = 0;
                    String totals = jo.getString("Totals");
                    // An empty, literal "null" or zero Totals shows the hint view.
                    activity.totalCount = totals == null || "".equals(totals) || "null".equals(totals) ? 0 : Integer.parseInt(totals);
                    activity.hintView.setVisibility(activity.totalCount > 0 ? View.GONE : View.VISIBLE);
                    // Fewer results than one page means there is no further page, so pull-to-load
                    // is switched off. For example, totalCount 7 with pageSize 10 disables it,
                    // while 25 leaves it on.
                    if (activity.totalCount < activity.pageSize) {
                    	activity.refreshListView.setPullLoadEnable(false);
                    }
                    if (activity.totalCount > 0) {
                    	// The list and adapter are replaced, not appended to, so rows from an
                    	// earlier search are dropped.
                    	activity.resultList = ProjectInfoBean.constructList(jo.getJSONArray("ProjectList"));
                    	activity.resultAdapter = new HistoryAdapter(activity, activity.resultList, 0);
                    	activity.refreshListView.setAdapter(activity.resultAdapter);
                    }
                    // loadedCount is the number of rows held so far. When it already equals
                    // totalCount, for example 10 of 10, finishLoadMore is called at once.
                    activity.loadedCount = activity.resultList.size();	
                    if (activity.loadedCount == activity.totalCount) {
                    	activity.finishLoadMore();
                    }
                }
            } catch (SystemException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
        	// A null reply, from a failed request or an unmatched searchType, shows the hint view
        	// and leaves the list as it was.
        	activity.hintView.setVisibility(View.VISIBLE);
        }
    }
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		 // 进度状态显示
        if (activity.progressDialog == null) {
        	activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        activity.progressDialog.show();
	}
	
	@Override
    protected JSONObject doInBackground(Void... params) {
		return fetchInBackground(params);
    }
	
    protected void onPostExecute(JSONObject jo) {
    	handleResult(jo);
    }
}
