/*
 * Sends the project id, city code and user fields through the activity's favoriteHelper.
 * showDetail then parses the reply: a non-empty Message gets a toast, and otherwise a non-empty
 * Project fills the DetailBean, the sales views, history, the image list and the map. House types
 * are read from Project whether or not a Message was present. They are appended to the activity's
 * detailImageBeanList and mainHouseTypes, and the grid adapter and click listener are wired up.
 * Many DetailActivity fields are written directly, and the progress dialog is shared with the
 * activity's other tasks.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.adapter.HouseTypeAdapter;
import com.dradarix.bean.DetailBean;
import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.bean.MessageBean;
import com.dradarix.bean.PrimaryHouseTypeBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one project's detail on a background thread, then fills DetailActivity's views on the UI
 * thread. It extends the raw AsyncTask, so the overrides below cast the result.
 */
class DetailLoadTask extends AsyncTask {

    /**
     * Activity whose fields are read and written on the UI thread in showDetail.
     */
    final DetailActivity detailActivity;

    /**
     * Request parameters captured at construction and passed unchanged to getProjectDetail.
     */
    private String projectId;

    private String cityCode;

    private String userName;

    private String mobile;

    private String remark;

    public DetailLoadTask(DetailActivity detailActivity, String projectId,
                          String cityCode, String userName, String mobile, String remark) {
        this.detailActivity = detailActivity;
        this.projectId = projectId;
        this.cityCode = cityCode;
        this.userName = userName;
        this.mobile = mobile;
        this.remark = remark;
    }

    /**
     * Runs on the worker thread. Returns null both when the call throws SystemException (after
     * printing it) and when the helper itself returns null; showDetail treats both cases as a
     * network error.
     */
    protected JSONObject loadDetail(Void... params) {

        JSONObject result = null;

        try {
            result = detailActivity.favoriteHelper.getProjectDetail(projectId, cityCode,
                    userName, mobile, remark);

        } catch (SystemException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the UI thread. The dialog is dismissed before any branching, so it closes even when
     * parsing fails.
     */
    protected void showDetail(JSONObject result) {

        super.onPostExecute(result);

        if (detailActivity.progressDialog != null) {
            detailActivity.progressDialog.dismiss();
        }

        if (result != null) {
            try {
                // Message takes priority: when it is present and non-empty, the Project branch
                // below is skipped.
                if (result.has("Message")
                        && result.getJSONObject("Message").length() > 0) {

                    try {

                        MessageBean message = new MessageBean(
                                result.getJSONObject("Message"));
                        Toast.makeText(detailActivity.context,
                                message.getDetail(), Toast.LENGTH_SHORT)
                                .show();

                        // After the toast, code "301" is handed to UserPrefs.clearLoginInfo.
                        // Other codes only show the toast.
                        if ("301".equals(message.getCode())) {
                            UserPrefs.clearLoginInfo(detailActivity);
                        }

                    } catch (SystemException e) {
                        e.printStackTrace();
                    }

                } else if (result.has("Project")
                        && result.getJSONObject("Project").length() > 0) {
                    // The transparent overlay is hidden only once project data has arrived.
                    detailActivity.transparentView.setVisibility(View.GONE);
                    detailActivity.detailBean = new DetailBean(
                            result.getJSONObject("Project"));

                    if (detailActivity.detailBean != null) {

                        // The sales label, price and status are made visible only when SalesState
                        // is "1"; nothing here hides them for other values.
                        if ("1".equals(detailActivity.detailBean.getSalesState())) {
                            detailActivity.salesLabel.setVisibility(View.VISIBLE);
                            detailActivity.salesPriceView
                                    .setVisibility(View.VISIBLE);
                            detailActivity.salesStatusView
                                    .setVisibility(View.VISIBLE);
                        }

                        // History, image list and map are all fed from the same freshly built
                        // bean, in that order.
                        detailActivity.saveHistory(detailActivity.detailBean);
                        detailActivity.setImageList(detailActivity.detailBean);
                        detailActivity.showMap(detailActivity.detailBean);
                    }
                }

                // This check is separate from the if/else above, so house types still load when a
                // Message was present, as long as Project holds a non-empty PrimaryHouseType
                // array.
                if (result.has("Project")
                        && result.getJSONObject("Project").has("PrimaryHouseType")
                        && result.getJSONObject("Project")
                        .getJSONArray("PrimaryHouseType").length() > 0) {

                    try {

                        detailActivity.primaryHouseTypes = PrimaryHouseTypeBean
                                .constructList(result.getJSONObject("Project")
                                        .getJSONArray("PrimaryHouseType"));

                        // Each house type becomes one DetailImageInfoBean. The image URL doubles
                        // as the thumbnail, and the position is parsed from the index string, so
                        // "2" gives 2.
                        for (PrimaryHouseTypeBean t : (List<PrimaryHouseTypeBean>) detailActivity.primaryHouseTypes) {

                            DetailImageInfoBean detailImageBean = new DetailImageInfoBean();
                            detailImageBean.setDescription(t.getRemark());
                            detailImageBean.setImageUrl(t.getImageUrl());
                            detailImageBean.setPosition(Integer.parseInt(t
                                    .getIndex()));
                            detailImageBean.setThumbnailUrl(t.getImageUrl());
                            // Every house type entry uses type position 0.
                            detailImageBean.setTypePosition(0);
                            // Entries are appended without clearing the list here, so a repeated
                            // load adds to what is already there.
                            detailActivity.detailImageBeanList
                                    .add(detailImageBean);

                            // Only types with IsMain "1" go into mainHouseTypes, which backs the
                            // grid; the layout is made visible on the first such type.
                            if ("1".equals(t.getIsMain())) {
                                detailActivity.mainHouseTypes.add(t);

                                if (!detailActivity.mainHouseTypeLayout
                                        .isShown()) {
                                    detailActivity.mainHouseTypeLayout
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The adapter is built after the loop so it sees the full main list.
                        // DetailImageClickListener receives this AsyncTask so it can reach the
                        // activity's lists.
                        detailActivity.mapTypeAdapter = new HouseTypeAdapter(
                                detailActivity.context,
                                detailActivity.mainHouseTypes);
                        detailActivity.houseTypeGridView
                                .setAdapter(detailActivity.mapTypeAdapter);
                        detailActivity.houseTypeGridView
                                .setOnItemClickListener(new DetailImageClickListener(this));
                    } catch (SystemException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(detailActivity.context,
                        R.string.system_exception, Toast.LENGTH_SHORT).show();
            }

        } else {
            // A null result from loadDetail is shown as a network error.
            Toast.makeText(detailActivity.context, R.string.network_exception,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        showDetail((JSONObject) result);
    }

    /**
     * Creates the shared dialog on first use and resets its message, because other tasks on the
     * activity set their own.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (detailActivity.progressDialog == null)
            detailActivity.progressDialog = new ProgressDialog(
                    detailActivity.context);
        detailActivity.progressDialog.setMessage(detailActivity.getResources()
                .getString(R.string.favorite_loading_message));
        detailActivity.progressDialog.show();
    }

}
