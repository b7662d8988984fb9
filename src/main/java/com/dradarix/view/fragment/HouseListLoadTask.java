/*
 * Loads the first page of new-house projects off the main thread, then rebuilds the fragment's
 * list, count label and map-marker list from the reply. onPreExecute shows a shared progress
 * dialog. queryHouses builds one of three requests, chosen by how the task was constructed.
 * showHouses runs on the UI thread, where it dismisses the dialog, sets pull-to-load and the
 * no-more-data footer from the total, and installs a fresh adapter. Every request asks for offset
 * "0" and fragment.pageSize rows, so each run replaces the list instead of appending to it.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradarix.R;
import com.dradarix.adapter.NewHouseAdapter;
import com.dradarix.bean.MapInfoBean;
import com.dradarix.bean.NewHouseBean;
import com.dradarix.config.LocationState;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class HouseListLoadTask extends AsyncTask {
    final NewFragment fragment;
    /**
     * typeIndex and subIndex stay 0 unless the three-argument constructor sets them; 0 means no
     * type filter.
     */
    int typeIndex = 0;
    int subIndex = 0;
    int mode = 0;

    /**
     * Mode 4 selects the query built from fragment.filter. Any other mode, with both indices at 0,
     * selects the unfiltered query.
     */
    public HouseListLoadTask(NewFragment newfragment, int i) {
        fragment = newfragment;
        mode = i;
    }

    /**
     * mode stays 0 here, so this constructor never reaches the filter branch.
     */
    public HouseListLoadTask(NewFragment newfragment, int i, int j) {
        fragment = newfragment;
        typeIndex = i;
        subIndex = j;
    }

    protected JSONObject queryHouses(Void... avoid) {
        try {
            if (mode != 4) {
                if (typeIndex != 0 && subIndex != 0) {
                    // typeIndex 3 sends subIndex as it is; other types send 2 - subIndex, so
                    // subIndex 1 sends 1 and subIndex 2 sends 0. The type itself is sent one
                    // lower, so typeIndex 1 sends "0".
                    int i = typeIndex == 3 ? subIndex : 2 - subIndex;
                    return fragment.dataManager.getNewHouseList(String.valueOf(UserPrefs.getCityId(fragment.getActivity())),
                            String.valueOf(typeIndex - 1),
                            String.valueOf(i),
                            LocationState.latitude.doubleValue(), LocationState.longitude.doubleValue(),
                            null, null, null, null, null, "0", String.valueOf(fragment.pageSize),
                            "1", AppUtil.getDeviceId(fragment.getActivity()), null);
                }
                // If either index is 0, the request carries no type or sub-type; it is still
                // limited by city and location.
                return fragment.dataManager.getNewHouseList(String.valueOf(UserPrefs.getCityId(fragment.getActivity())),
                        null, null, LocationState.latitude.doubleValue(), LocationState.longitude.doubleValue(),
                        null, null, null, null, null, "0", String.valueOf(fragment.pageSize),
                        "1", AppUtil.getDeviceId(fragment.getActivity()), null);
            }
            // In mode 4 with no filter set, control falls through to return null, and showHouses
            // then only closes the dialog.
            if (fragment.filter != null) {
                return fragment.dataManager.getNewHouseList(
                        String.valueOf(UserPrefs.getCityId(fragment.getActivity())),
                        null, null,
                        LocationState.latitude.doubleValue(),
                        LocationState.longitude.doubleValue(),
                        fragment.filter.getPriceCode(),
                        fragment.filter.getAreaCode(),
                        fragment.filter.getSubWayCode(),
                        fragment.filter.getSchoolCode(),
                        fragment.filter.getHouseTypeCode(),
                        "0",
                        String.valueOf(fragment.pageSize),
                        "1", AppUtil.getDeviceId(fragment.getActivity()),
                        fragment.filter.getPropertyTypeCode());
            }
        } catch (SystemException systemexception) {
            // A SystemException becomes a null result, which showHouses treats as nothing to show.
            systemexception.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        return queryHouses();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showHouses((JSONObject) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created once and reused by later loads.
        if (fragment.progressDialog == null)
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        fragment.progressDialog.setMessage(fragment.getResources().getString(
                R.string.loading));
        fragment.progressDialog.show();
    }

    protected void showHouses(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        // Dismissing before any parsing closes the dialog even when the result is null or the JSON
        // is bad.
        fragment.progressDialog.dismiss();
        try {
            if (jsonobject != null) {
                // Offset goes back to 0 because this load always fetches the first page.
                fragment.offset = 0;
                // The banner header is added only while no adapter is set, which is the first
                // load, so later loads don't add it twice.
                if (fragment.listView.getAdapter() == null)
                    fragment.listView.addHeaderView(fragment.bannerContainer);
                // An empty, "null" or "0" total all go to the no-data branch below.
                String s = jsonobject.getString("Totals");
                if (s != null && !"".equals(s) && !"null".equals(s)
                        && !"0".equals(s)) {
                    // A non-numeric total throws NumberFormatException, which neither catch below
                    // handles.
                    fragment.totalCount = Integer.parseInt(s);
                    // A total below one page turns off pull-to-load; 8 results with pageSize 10
                    // disables it.
                    if (fragment.totalCount < fragment.pageSize)
                        fragment.listView.setPullLoadEnable(false);
                    else
                        fragment.listView.setPullLoadEnable(true);
                    if (fragment.totalCount > 0) {
                        fragment.dataList = NewHouseBean
                                .constructList(jsonobject
                                        .getJSONArray("ProjectList"));
                        // Builds the header label with the total count placed between fixed text.
                        s = (new StringBuilder("\u5171")).append(
                                fragment.totalCount).append("\u4E2A\u697C\u76D8")
                                .toString();
                        fragment.sortLabel.setText(s);
                    }
                    if (fragment.dataList != null) {
                        // Since the request starts at offset 0, loadedCount is the first page's
                        // size. When that equals the total, the no-more-data footer is shown.
                        fragment.loadedCount = fragment.dataList.size();
                        if (fragment.loadedCount == fragment.totalCount)
                            fragment.showNoMoreData();
                        // A new adapter is built on every load, not updated in place.
                        fragment.adapter = new NewHouseAdapter(fragment
                                .getActivity(), fragment.dataList);
                        fragment.listView.setAdapter(fragment.adapter);
                        if (fragment.totalCount > 0) {
                            // Copies each project into a MapInfoBean for the map markers.
                            fragment.secondList.clear();
                            // Clearing secondList first means it mirrors only the current result
                            // set. MapClickListener later passes that list to the map screen.
                            for (int i = 0; i < fragment.dataList.size(); i++) {
                                MapInfoBean mapinfobean = new MapInfoBean();
                                mapinfobean
                                        .setInfoID(((NewHouseBean) fragment.dataList
                                                .get(i)).getProjectID());
                                mapinfobean
                                        .setInfoIcon(((NewHouseBean) fragment.dataList
                                                .get(i)).getThumbnail());
                                mapinfobean
                                        .setInfoName(((NewHouseBean) fragment.dataList
                                                .get(i)).getProjectName());
                                mapinfobean
                                        .setInfoPrice(((NewHouseBean) fragment.dataList
                                                .get(i)).getProjectPrice());
                                mapinfobean
                                        .setInfoDescription(((NewHouseBean) fragment.dataList
                                                .get(i)).getOpeningOn());
                                mapinfobean
                                        .setInfoLat(((NewHouseBean) fragment.dataList
                                                .get(i)).getLatitude());
                                mapinfobean
                                        .setInfoLon(((NewHouseBean) fragment.dataList
                                                .get(i)).getLongitude());
                                fragment.secondList.add(mapinfobean);
                            }

                        }
                    }
                } else {
                    // Shows a fixed no-results message. dataList must already be non-null here,
                    // because it is cleared in place rather than replaced.
                    fragment.sortLabel.setText("暂无符合条件的数据！");
                    fragment.dataList.clear();
                    fragment.secondList.clear();
                    fragment.adapter = new NewHouseAdapter(fragment
                            .getActivity(), fragment.dataList);
                    fragment.listView.setAdapter(fragment.adapter);
                    // With no data, pull-to-load is turned off and the no-more-data footer is
                    // shown.
                    fragment.listView.setPullLoadEnable(false);
                    fragment.showNoMoreData();
                }
            }
        } catch (SystemException systemexception) {
            systemexception.printStackTrace();
        } catch (JSONException jsonexception) {
            // A missing key or a malformed array is only logged. The dialog is already closed, and
            // any fields set before the failure keep their new values.
            jsonexception.printStackTrace();
        }
    }

}
