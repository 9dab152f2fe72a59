/*
 * Renders one employee row in a time-approval list and sets a tap that opens a time sheet. The row
 * shows a photo or placeholder, a contingent-worker bubble, the name, hours, error count and
 * approval status. Name, photo and contingent status come from the stored employee looked up by
 * the overview's id. Hours, errors and approval come from the overview itself. The pay period id
 * and tab name from the bound data are passed on only when another employee's sheet is opened.
 */
package com.telnetec.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.components.ta.timesheets.TaEmployeeViewHolderData;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeReportingDetail;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaEmployeeViewHolder extends BaseViewHolder<TaEmployeeViewHolderData> {

    /**
     * Context of the inflated row, kept for building and starting the time sheet intents.
     */
    private Context          context;
    private CircleImageView  profilePicture;
    private TextView         noPictureView;
    private TextView         contingentWorkerBubble;
    private TextView         name;
    private ImageView        approvedCheckmark;
    private TextView         approvedStatus;
    private TextView         hours;
    private TextView       errors;

    public TaEmployeeViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ta_employee_list_row_item, parent, false));
        this.context = itemView.getContext();

        profilePicture = itemView.findViewById(R.id.profile_image);
        noPictureView = itemView.findViewById(R.id.no_picture);
        contingentWorkerBubble = itemView.findViewById(R.id.contingent_worker_text);
        name = itemView.findViewById(R.id.employee_name);
        approvedCheckmark = itemView.findViewById(R.id.approved_checkmark);
        approvedStatus = itemView.findViewById(R.id.employee_approved_status);
        hours = itemView.findViewById(R.id.hours);
        errors = itemView.findViewById(R.id.number_of_errors);
    }

    @Override
    public void onBind(final TaEmployeeViewHolderData taEmployeeViewHolderData) {
        final TimeApprovalEmployeeOverview timeApprovalEmployeeOverview = taEmployeeViewHolderData.getTimeApprovalEmployeeOverview();
        final int currentCompanyPayPeriodId = taEmployeeViewHolderData.getCurrentCompanyPayPeriodId();

        // Looks up the employee by the overview id turned into a string. If no employee is stored,
        // the row shows no name and the placeholder picture, and a tap opens nothing, since the
        // time sheet reads the stored employee.
        RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(String.valueOf(timeApprovalEmployeeOverview.getEmployeeId()));

        // Each derived value falls back to false or null when no employee is stored, so the checks
        // below test only these values.
        boolean contingentWorker = employee != null && RealmUtil.getRealmSingleton().isContingentWorker(employee);
        String fullName = employee != null ? employee.getFullName() : null;
        String profilePictureUrl = employee != null ? employee.getPhotoUrl() : null;

        // A null URL, which includes the no-employee case, shows the placeholder, while an empty
        // string still goes to Glide. The contingent-worker bubble can appear only alongside a
        // loaded picture and is hidden in the placeholder branch.
        if (profilePictureUrl != null) {
            profilePicture.setVisibility(View.VISIBLE);
            noPictureView.setVisibility(View.GONE);

            Glide.with(itemView.getContext())
                 .load(profilePictureUrl)
                 .into(profilePicture);

            if (contingentWorker) {
                contingentWorkerBubble.setVisibility(View.VISIBLE);
            } else {
                contingentWorkerBubble.setVisibility(View.GONE);
            }
        } else {
            noPictureView.setVisibility(View.VISIBLE);
            profilePicture.setVisibility(View.GONE);
            contingentWorkerBubble.setVisibility(View.GONE);
        }

        // A null name leaves the text view empty.
        name.setText(fullName);
        // The hours value is passed as the format argument of the hours string resource.
        hours.setText(ResUtil.getString(R.string.number_hours_no_caps, timeApprovalEmployeeOverview.getHours()));

        int errorCount = timeApprovalEmployeeOverview.getErrors();
        // The count is passed as both the plural quantity and the format argument; in English, 1
        // picks the singular form and 3 the plural. Zero or a negative count hides the view.
        if (errorCount > 0) {
            errors.setVisibility(View.VISIBLE);
            errors.setText(itemView.getResources().getQuantityString(
                    R.plurals.number_errors_no_caps, errorCount, errorCount));
        } else {
            errors.setVisibility(View.GONE);
        }

        if (timeApprovalEmployeeOverview.isApproved()) {
            approvedCheckmark.setVisibility(View.VISIBLE);
            // The approval time is formatted as an abbreviated month and day with pattern "MMM d"
            // and inserted into the approved-on string.
            String date = DateUtil.getDate(timeApprovalEmployeeOverview.getApprovedAt(), "MMM d");
            approvedStatus.setText(ResUtil.getString(R.string.approved_on_date, date));
        } else {
            approvedCheckmark.setVisibility(View.GONE);
            approvedStatus.setText(ResUtil.getString(R.string.not_yet_approved));
        }



        if (employee == null) {
            // The listener is cleared explicitly, so a recycled row does not keep a tap handler
            // from an employee bound earlier.
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are read at tap time from the overview and data captured at bind.
                int selectedEmployeeId = timeApprovalEmployeeOverview.getEmployeeId();
                TimeApprovalEmployeeReportingDetail timeApprovalEmployeeDetailTop = timeApprovalEmployeeOverview.getTimeApprovalEmployeeReportingDetail();
                String tabName = taEmployeeViewHolderData.getTabName();

                // The current user's own card opens their own time sheet; any other card opens
                // that employee's time sheet with the approval details.
                if (Dependencies.instance().essentialDataLoader().getEmployeeId().equals(String.valueOf(selectedEmployeeId))) {
                    Intent timeTrackingIntent = IntentUtil.getTimeSheetActivity(context);
                    context.startActivity(timeTrackingIntent);
                } else {
                    Intent timeTrackingReadOnlyIntent = IntentUtil.getTimeSheetActivity(context, selectedEmployeeId, timeApprovalEmployeeDetailTop, currentCompanyPayPeriodId, tabName);
                    context.startActivity(timeTrackingReadOnlyIntent);
                }
            }
        });
    }
}
