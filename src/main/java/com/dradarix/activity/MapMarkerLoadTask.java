/*
 * Loads one page of nearby projects for fixed search criteria and adds one marker per distinct
 * coordinate to MapActivity's AMap. onPreExecute shows the shared loading dialog, and
 * doInBackground calls searchNearby with the stored city id and the device id. onPostExecute
 * dismisses the dialog, replaces the activity's projectList and appends markers. The activity
 * fields markerInfos, markerPositions and markerIndex are shared across runs. They grow page by
 * page and are reset only when needsRefresh is set, which also clears the map.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dradarix.bean.HomeRecommendBean;
import com.dradarix.bean.MapBean;
import com.dradarix.bean.MapInfoBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.CoordinateUtil;
import com.dradarix.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MapMarkerLoadTask extends AsyncTask<Void, Void, JSONObject> {

    final MapActivity activity;
    private String projectType;
    private String region;
    private String sortOrder;
    private String keyword;
    private String searchText;
    private int pageIndex;

    /**
     * The search criteria are fixed here. The city id and device id are read only when
     * doInBackground runs.
     */
    public MapMarkerLoadTask(MapActivity activity, String projectType, String region, String sortOrder, String keyword, String searchText, int pageIndex) {
        this.activity = activity;
        this.projectType = projectType;
        this.region = region;
        this.sortOrder = sortOrder;
        this.keyword = keyword;
        this.searchText = searchText;
        this.pageIndex = pageIndex;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = activity.activityHelper.searchNearby(projectType, region,
                    sortOrder, keyword, searchText,
                    UserPrefs.getCityId(activity) + "", pageIndex,
                    AppUtil.getDeviceId(activity));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        // The dialog is dismissed even when the request failed; onPreExecute always creates or
        // reuses it first.
        activity.loadingDialog.dismiss();
        if (result != null) {
            try {
                // A missing ProjectList key throws JSONException, which is caught, so no markers
                // change. projectList holds only the latest page, including duplicates, so its
                // indexes do not match marker indexes.
                activity.projectList = (ArrayList<HomeRecommendBean>) HomeRecommendBean.constructList(result
                        .getJSONArray("ProjectList"));
                // Without a refresh, markers from earlier pages stay and new ones are appended
                // after them.
                if (activity.needsRefresh) {
                    activity.markerInfos = new ArrayList<MapInfoBean>();
                    activity.markerPositions = new ArrayList<LatLng>();
                    activity.aMap.clear();
                    activity.needsRefresh = false;
                    activity.markerIndex = 0;
                }
                for (int i = 0; i < activity.projectList.size(); i++) {
                    HomeRecommendBean bean = activity.projectList.get(i);

                    double latitude = bean.getLatitude();
                    double longitude = bean.getLongitude();
                    boolean duplicateMark = false;
                    // Duplicates are found by exact equality of the raw coordinates against every
                    // stored marker. For example, a second project at 31.2, 121.5 is skipped
                    // entirely, and markerIndex does not advance for it.
                    for (int j = 0; j < activity.markerInfos.size(); j++) {
                        if (activity.markerInfos.get(j).getInfoLat() == latitude && activity.markerInfos.get(j).getInfoLon() == longitude) {
                            duplicateMark = true;
                            break;
                        }
                    }
                    if (duplicateMark) {
                        continue;
                    }
                    // The converted point goes to the map and markerPositions, while markerInfos
                    // keeps the raw latitude and longitude used for the duplicate check.
                    LatLng sourceLatLng = CoordinateUtil
                            .convertCoordinate(new MapBean(
                                    latitude, longitude));
                    activity.markerPositions.add(sourceLatLng);
                    MapInfoBean markerInfoBean = new MapInfoBean();
                    markerInfoBean.setInfoID(bean.getProjectID());
                    markerInfoBean.setInfoLat(latitude);
                    markerInfoBean.setInfoLon(longitude);
                    markerInfoBean.setInfoName(bean.getProjectName());
                    markerInfoBean.setInfoPrice(bean.getProjectPrice());
                    markerInfoBean.setInfoDescription(bean.getAddress());
                    markerInfoBean.setInfoIcon(bean.getThumbnail());
                    activity.markerInfos.add(markerInfoBean);

                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(sourceLatLng);
                    markerOption.perspective(true);
                    markerOption.draggable(true);
                    // The icon is a bitmap rendered from a view that shows the project name.
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(MapActivity
                            .viewToBitmap(activity.buildInfoView(bean.getProjectName()))));
                    markerOption.title(bean.getProjectName());
                    markerOption
                            .snippet(bean.getProjectID());
                    Marker marker = activity.aMap.addMarker(markerOption);
                    // The tag is this marker's position in markerInfos and markerPositions, which
                    // grow in step. For example, three unique markers on page one get tags 0 to 2,
                    // and the next page starts at 3 unless a refresh resets it.
                    marker.setObject(activity.markerIndex);
                    activity.markerIndex++;
                }
                
            } catch (SystemException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An existing dialog is reused, so repeated loads share one instance.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new ProgressDialog(activity.context);
        }
        activity.loadingDialog.setMessage(activity
                .getResources().getString(2131361843));
        activity.loadingDialog.show();
    }

}
