/*
 * Fills one people-list row from a RealmEmployee: a photo or an initials circle, the name and
 * title, a time-off label, a contingent-worker tag, and a tap action that opens the contact
 * screen. The views are taken from the binding once in the constructor. Each onBind sets every
 * view's text or visibility again, so a recycled row keeps nothing from the previous employee.
 */
package com.telnetec.components.people;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.components.databinding.EmployeeListRowBinding;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewUtil;
import com.telnetec.viewholders.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class EmployeeViewHolder extends BaseViewHolder<RealmEmployee> {
    private CircleImageView profilePicture;
    private TextView noProfilePicture;
    private TextView employeeName;
    private TextView employeeTitle;
    private TextView contingentWorkerText;
    private TextView timeOff;

    public EmployeeViewHolder(EmployeeListRowBinding binding) {
        super(binding.getRoot());
        this.profilePicture = binding.profileImage;
        this.noProfilePicture = binding.noPicture;
        this.employeeName = binding.employeeName;
        this.employeeTitle = binding.employeeJobTitle;
        this.contingentWorkerText = binding.contingentWorkerText;
        this.timeOff = binding.timeoffLabel;
    }

    @Override
    public void onBind(final RealmEmployee employee) {
        employeeName.setText(employee.getFullName());
        employeeTitle.setText(employee.getTitle());
        // With no photo URL, the initials circle is shown instead. The photo is made INVISIBLE
        // rather than GONE so the row keeps its space, and the circle is tinted with the color
        // ViewUtil returns for the employee's id.
        if(TextUtils.isEmpty(employee.getPhotoUrl())) {
            noProfilePicture.setVisibility(View.VISIBLE);
            profilePicture.setVisibility(View.INVISIBLE);
            noProfilePicture.setText(TextUtilities.getInitials(employee.getFirstName(), employee.getLastName()));
            noProfilePicture.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle, ViewUtil.getColor(employee.getId())));
        } else {
            noProfilePicture.setVisibility(View.INVISIBLE);
            profilePicture.setVisibility(View.VISIBLE);
            //Load profile picture
            Glide.with(itemView.getContext()).load(employee.getPhotoUrl()).into(profilePicture);
        }
        //If employee available/toff,etc
        if(employee != null && employee.isTimeOff()) {
            Date timeOffEndDate = employee.getTimeOffEndDate();
            // Without an end date, only the generic time-off label is shown.
            if(timeOffEndDate == null) {
                timeOff.setText(ResUtil.getString(R.string.time_off_off));
            } else {
                try {
                    // The "MMM d" pattern gives text such as "Mar 5", which is put into the
                    // time_off_thru string.
                    String timeOffEndDateFormatted = DateUtil.getDateWithDeviceLocale(timeOffEndDate, "MMM d");
                    timeOff.setText(ResUtil.getString(R.string.time_off_thru, timeOffEndDateFormatted));
                } catch(Exception e) {
                    // Any failure while formatting falls back to the generic label instead of
                    // leaving stale text in place.
                    timeOff.setText(ResUtil.getString(R.string.time_off_off));
                }

            }
            timeOff.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the label so rows that are not on time off take no space for it.
            timeOff.setVisibility(View.GONE);
        }
        //If employee is a contingent worker
        if(RealmUtil.getRealmSingleton().isContingentWorker(employee)) {
            contingentWorkerText.setVisibility(View.VISIBLE);
        } else {
            contingentWorkerText.setVisibility(View.GONE);
        }

        // The listener is set again on each bind and captures this call's employee, so a tap
        // always opens the employee the row shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemView.getContext().startActivity(IntentUtil.getPeopleContactActivity(itemView.getContext(), employee, "EmployeeViewHolder"));
            }
        });
    }
}
