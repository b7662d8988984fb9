/*
 * Fetches the group-purchase list for the stored city and PurchaseActivity's tabCount, then adds
 * one of two fragments to container 2131296286. With GroupPurchaseState 0 it builds a
 * PurchaseNoFragment from the MostWantedList inside the GroupPurchaseList object. Otherwise it
 * reads GroupPurchaseList as an array and builds a PurchaseFragment. Each list is passed as a
 * Serializable bundle argument, and the activity's fragmentTransaction is then committed.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradarix.bean.GroupPurchaseBean;
import com.dradarix.bean.NoPurchaseBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.fragment.PurchaseFragment;
import com.dradarix.view.fragment.PurchaseNoFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class PurchaseLoadTask
  extends AsyncTask<Void, Void, JSONObject>
{
  final PurchaseActivity activity;
  
  PurchaseLoadTask(PurchaseActivity activity)
  {
    this.activity = activity;
  }
  
  protected JSONObject loadPurchase(Void... params)
  {
    try
    {
      // The city id and tab count are sent as strings; a SystemException yields null, and
      // showPurchase then adds no fragment.
      JSONObject result = this.activity.activityHelper.getGroupPurchaseList(String.valueOf(UserPrefs.getCityId(this.activity)), String.valueOf(this.activity.tabCount));
      return result;
    }
    catch (SystemException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void showPurchase(JSONObject result)
  {
    super.onPostExecute(result);
    // The dialog was created in onPreExecute, so it is non-null here.
    this.activity.progressDialog.dismiss();
    if (result != null) {
      try
      {
        // State 0: no group purchase, show the most wanted list instead
        if (result.getInt("GroupPurchaseState") == 0)
        {
          // Starting from an empty ArrayList means the fragment still receives a list when
          // MostWantedList is absent.
          List noPurchaseList = new ArrayList();
          if (result.has("GroupPurchaseList"))
          {
            JSONObject purchaseObject = result.getJSONObject("GroupPurchaseList");
            if (purchaseObject.has("MostWantedList")) {
              noPurchaseList = NoPurchaseBean.constructList(purchaseObject.getJSONArray("MostWantedList"));
            }
          }
          Bundle noPurchaseBundle = new Bundle();
          // The cast relies on the list being Serializable at runtime; the empty ArrayList default
          // is, and a list from constructList must be too.
          noPurchaseBundle.putSerializable("no_purchase_info", (Serializable)noPurchaseList);
          PurchaseNoFragment noPurchaseFragment = new PurchaseNoFragment();
          noPurchaseFragment.setArguments(noPurchaseBundle);
          this.activity.fragmentTransaction.add(2131296286, noPurchaseFragment);
          // A FragmentTransaction can be committed only once, so running this task a second time
          // needs the activity to hold a new transaction.
          this.activity.fragmentTransaction.commit();
          return;
        }
        // The parsed list is also stored in activity.fragmentList, where the rest of the activity
        // can reach it.
        this.activity.fragmentList = GroupPurchaseBean.constructList(result.getJSONArray("GroupPurchaseList"));
        Bundle purchaseBundle = new Bundle();
        purchaseBundle.putSerializable("purchase_info", (Serializable)this.activity.fragmentList);
        PurchaseFragment purchaseFragment = new PurchaseFragment();
        purchaseFragment.setArguments(purchaseBundle);
        this.activity.fragmentTransaction.add(2131296286, purchaseFragment);
        this.activity.fragmentTransaction.commit();
        return;
      }
      catch (Exception e)
      {
        // Any error here is only printed; the dialog is already gone and no fragment is added.
        e.printStackTrace();
      }
    }
  }
  
  @Override
  protected JSONObject doInBackground(Void... params)
  {
    return loadPurchase(params);
  }
  
  @Override
  protected void onPostExecute(JSONObject result)
  {
    showPurchase(result);
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if (this.activity.progressDialog == null) {
      this.activity.progressDialog = new ProgressDialog(this.activity);
    }
    this.activity.progressDialog.setMessage(this.activity.getResources().getString(2131361843));
    this.activity.progressDialog.show();
  }
}
