/*
 * Copies a fixed text for the male or female radio button of the appointment form into
 * DetailActivity.salesGender.
 */
package com.dradarix.activity;

import android.widget.RadioGroup;

import com.dradarix.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    final DetailActivity activity;
    
    GenderCheckListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves salesGender
        // unchanged.
        switch (checkedId) {
        case R.id.radiobutton_detail_appointment_male_id:
            activity.salesGender = "先生";
            break;
        case R.id.radiobutton_detail_appointment_female_id:
            activity.salesGender = "女士";
            break;
        }
    }

}
