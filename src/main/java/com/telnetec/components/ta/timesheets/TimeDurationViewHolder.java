/*
 * Binds one time entry to a card in a list. onBind stores the entry in a field and then runs a
 * fixed series of setup steps, each of which reads that field and shows or hides one part of the
 * card: header icon, geolocation, notes, labor fields and project code, errors, notifications,
 * times, edit and delete buttons, and the overnight icon. Whether the entry can be edited depends
 * on a pay period state taken from the shared timesheet data, found either by the pay period id
 * given at construction (approval mode) or from the current pay period. Delete asks for
 * confirmation, sends a delete request and, on success, posts a timesheet event so listeners can
 * reload.
 */
package com.telnetec.components.ta.timesheets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.projectcodes.ProjectCodes;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TimeDurationViewHolder extends BaseViewHolder<TimeDuration> {
    private TextView times;
    private TextView hoursRight;
    private TextView header;
    private ImageView editEntry;
    private ImageView deleteEntry;
    private TextView notesText;
    private TextView laborFieldsSelectedText;
    private RelativeLayout geolocationRow;
    private TextView geolocationProvidedText;
    private RelativeLayout singleErrorRow;
    private TextView singleErrorText;
    private RelativeLayout singleNotificationRow;
    private TextView singleNotificationText;
    private ImageView workOrBreakImage;
    private ImageView overnightImage;
    private ImageView notificationImage;
    private ImageView errorImage;
    private RelativeLayout errorsAndNotificationsContainer;
    private ProgressBar progressBar;
    private final Map<TextView, ColorStateList> defaultTextColors = new HashMap<>();

    /**
     * The entry last passed to onBind; the click listeners read this field when tapped, so they
     * act on whatever entry is bound at that moment.
     */
    private TimeDuration timeDuration;
    private TimeDurationSelected timeDurationSelected;
    /**
     * True when an approver views another employee's entries; it switches how the pay period is
     * looked up and adds an approver analytics event on delete.
     */
    private boolean isTimeApproval;
    private TimeApprovalEmployeeReportingDetail reportingDetail;
    /**
     * Read only in approval mode, to find the matching pay period in the shared list.
     */
    private int companyPayPeriodId;
    /**
     * Chooses the HR project codes when true and the TA project codes when false when looking up
     * the project code description.
     */
    private boolean shouldUseLaborField;
    /**
     * Sent as the scope property of the approver delete event.
     */
    private String tabName;

    public TimeDurationViewHolder(ViewGroup parent, TimeDurationSelected timeDurationSelected,
                                  boolean isTimeApproval, TimeApprovalEmployeeReportingDetail reportingDetail,
                                  int companyPayPeriodId, boolean shouldUseLaborField, String tabName) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_entry_card_item,
                parent, false));

        times = ViewFinder.byId(itemView, R.id.times);
        hoursRight = ViewFinder.byId(itemView, R.id.hours_right);
        header = ViewFinder.byId(itemView, R.id.header);
        editEntry = ViewFinder.byId(itemView, R.id.edit_icon_image);
        deleteEntry = ViewFinder.byId(itemView, R.id.delete_icon_image);
        notesText = ViewFinder.byId(itemView, R.id.notes);
        laborFieldsSelectedText = ViewFinder.byId(itemView, R.id.labor_fields_selected);
        geolocationRow = ViewFinder.byId(itemView, R.id.geolocation_row);
        geolocationProvidedText = ViewFinder.byId(itemView, R.id.geolocation_text);
        singleErrorRow = ViewFinder.byId(itemView, R.id.single_error_row);
        singleErrorText = ViewFinder.byId(this, R.id.single_error_text);
        singleNotificationRow = ViewFinder.byId(this, R.id.single_notification_row);
        singleNotificationText = ViewFinder.byId(this, R.id.single_notification_text);
        workOrBreakImage = ViewFinder.byId(itemView, R.id.entry_type_image);
        overnightImage = ViewFinder.byId(itemView, R.id.time_entry_overnight_image);
        errorImage = ViewFinder.byId(itemView, R.id.time_entry_error_image);
        notificationImage = ViewFinder.byId(itemView, R.id.time_entry_notification_image);
        errorsAndNotificationsContainer = ViewFinder.byId(this, R.id.errors_and_notifications_container);
        // Stays hidden until setupErrors or setupNotifications finds something to show.
        errorsAndNotificationsContainer.setVisibility(View.GONE);

        progressBar = ViewFinder.byId(itemView, R.id.progress_bar);

        this.timeDurationSelected = timeDurationSelected;
        this.isTimeApproval = isTimeApproval;
        this.reportingDetail = reportingDetail;
        this.companyPayPeriodId = companyPayPeriodId;
        this.shouldUseLaborField = shouldUseLaborField;
        this.tabName = tabName;
    }

    @Override
    public void onBind(final TimeDuration timeDuration) {
        // A null entry leaves the card showing whatever was bound before.
        if (timeDuration == null) {
            return;
        }

        this.timeDuration = timeDuration;

        // greyOutEntryIfNeeded must stay last because it hides the edit and delete icons and
        // recolours the header image that setupEditAndDeleteButtons and setupTimeEntryHeader set
        // earlier.
        setupTimeEntryHeader();
        setupGeolocation();
        setupNotes();
        setupLaborFields();
        setupErrors();
        setupNotifications();
        setupTimesAndHours();
        setupEditAndDeleteButtons();
        setupOvernightImage();
        greyOutEntryIfNeeded();
    }

    private void setupTimeEntryHeader() {
        // Any activity other than exactly "WORK", null included, is drawn as a meal break.
        boolean isWork = "WORK".equals(timeDuration.getActivity());

        workOrBreakImage.setBackground(
                ResUtil.getDrawableWithColorMask(isWork ? R.drawable.work_hours : R.drawable.meal_break,
                        ResUtil.getColor(R.color.lightCyan)));
        header.setText(ResUtil.getString(isWork ? R.string.work_hours : R.string.meal_break));
    }

    private void setupLaborFields() {
        List<LaborField> selectedLaborFieldList = timeDuration.getSelectedLaborFields();
        // Builds one line from the trimmed names of the selected labor fields, then the matching
        // project code description, all comma separated; fields "Site A " and "Crew 2" with a code
        // described as "Maintenance" give "Site A, Crew 2, Maintenance".
        boolean isLaborFieldsSelected = selectedLaborFieldList != null
                && !selectedLaborFieldList.isEmpty();

        StringBuilder laborFieldsSelected = new StringBuilder();

        if (isLaborFieldsSelected) {
            for (int i = 0; i < selectedLaborFieldList.size(); i++) {
                laborFieldsSelected.append(
                        selectedLaborFieldList.get(i).getName().trim());
                if (i < selectedLaborFieldList.size() - 1) {
                    laborFieldsSelected.append(", ");
                }
            }
        }

        ProjectCodes projectCodes = shouldUseLaborField
                ? EssentialTimekeeperData.sharedInstance().getHrProjectCodes()
                : EssentialTimekeeperData.sharedInstance().getTaProjectCodes();
        if (projectCodes != null && projectCodes.getObjects() != null) {
            int projectCodeId = timeDuration.getProjectCodeId();

            // Append the description of the first project code matching this entry
            for (ProjectCode projectCode : projectCodes.getObjects()) {
                // Project code ids are strings, so each one is parsed to an int before it is
                // compared with the entry's numeric id.
                if (projectCodeId == Integer.parseInt(projectCode.getId())) {
                    // A separator is needed only when labor field names were already written.
                    if (laborFieldsSelected.toString().isEmpty()) {
                        laborFieldsSelected.append(projectCode.getDescription());
                    } else {
                        laborFieldsSelected.append(", ");
                        laborFieldsSelected.append(projectCode.getDescription());
                    }
                    break;
                }
            }
        }

        // With no labor fields and no matching project code, the row is hidden rather than shown
        // blank.
        if (!laborFieldsSelected.toString().isEmpty()) {
            laborFieldsSelectedText.setVisibility(View.VISIBLE);
            laborFieldsSelectedText.setText(laborFieldsSelected.toString());
        } else {
            laborFieldsSelectedText.setVisibility(View.GONE);
        }
    }

    private void setupTimesAndHours() {
        // With a start or end time, the card shows the time range on the left and the hours, to
        // two decimals, on the right; otherwise the hours move to the left with a label and the
        // right column is hidden.
        if (TimeSheetUtil.hasStartOrEndTime(timeDuration)) {
            String formattedStart = DateUtil.getAmPmTime(timeDuration.getStartTime(), true);
            String formattedEnd = DateUtil.getAmPmTime(timeDuration.getEndTime(), true);
            times.setText(ResUtil.getString(R.string.dates_range, formattedStart, formattedEnd));
            hoursRight.setVisibility(View.VISIBLE);
            hoursRight.setText(TextUtilities.formatToTwoDecimals(timeDuration.getHours()));
        } else {
            hoursRight.setVisibility(View.GONE);
            times.setText(TextUtilities.formatToTwoDecimals(timeDuration.getHours()) + " " +
                    ResUtil.getString(R.string.hours_capital));
        }
    }

    private void setupOvernightImage() {
        // Marks entries that end on the following day.
        overnightImage.setVisibility(timeDuration.isNextDay() ? View.VISIBLE : View.GONE);
    }

    /**
     * In approval mode this returns an empty string when no pay period in the shared list has
     * companyPayPeriodId; if several match, the last one wins because the loop never stops early.
     */
    private String getPayPeriodState(){
        String payPeriodState = "";

        if (this.isTimeApproval){
            for (CompanyPayPeriod companyPayPeriod : EssentialTimesheetData.sharedInstance().getCompanyPayPeriodList()) {
                if (companyPayPeriod.getId() == this.companyPayPeriodId){
                    payPeriodState = companyPayPeriod.getState();
                }
            }
        }else{
            payPeriodState = EssentialTimesheetData.sharedInstance().getPayPeriodSmall().getState();
        }

        return payPeriodState;
    }

    private void setupEditAndDeleteButtons() {
        String payPeriodState = this.getPayPeriodState();
        // TimeSheetUtil decides, using the entry, the approval flag, the reporting detail and the
        // state found above.
        if (TimeSheetUtil.isDurationEditable(timeDuration, isTimeApproval, reportingDetail, payPeriodState)) {
            editEntry.setVisibility(View.VISIBLE);
            deleteEntry.setVisibility(View.VISIBLE);
            editEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dependencies.instance().analytics().track("day_timesheet_activity_pressed");
                    // Editing is passed back to the owner of the list through the callback given
                    // at construction.
                    timeDurationSelected.onTimeDurationSelected(timeDuration);
                }
            });
            deleteEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Approvers get an extra scoped event before the common one.
                    if (isTimeApproval) {
                        Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_deleted", new Properties().putValue("scope", tabName));
                    }
                    Dependencies.instance().analytics().track("activity_edit_delete_time_entry_pressed");
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            itemView.getContext());
                    alertDialogBuilder.setMessage("Are you sure you want to delete this time entry?");
                    alertDialogBuilder.setPositiveButton("Delete",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The progress bar is shown for the request and hidden again
                                    // in both the success and the error callback.
                                    progressBar.setVisibility(View.VISIBLE);
                                    Dependencies.instance().requester().employeeTimeDurationDeleteRequest(
                                            timeDuration.getId(),
                                            new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    progressBar.setVisibility(View.GONE);
                                                    Dependencies.instance().analytics().track("activity_edit_delete_time_entry_confirmed");
                                                    // Deleting does not change this card directly; the
                                                    // posted event is how the list learns that it must
                                                    // reload.
                                                    EventBusUtil.getSharedInstance().post(new EssentialTimesheetData.TimeClockEvent());
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    progressBar.setVisibility(View.GONE);
                                                    AlertDialogUtil.displayNetworkErrorAlert(error,
                                                            itemView.getContext());
                                                }
                                            }
                                    );
                                }
                            });
                    // Cancel has no action; the dialog just closes.
                    alertDialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    alertDialogBuilder.show();
                }
            });
        } else {
            editEntry.setVisibility(View.GONE);
            deleteEntry.setVisibility(View.GONE);
        }
    }

    private void greyOutEntryIfNeeded() {
        if (!TimeSheetUtil.shouldGreyOutEntry(timeDuration)) {
            restoreEntryColors();
            return;
        }

        // The icons are both disabled and hidden, so the listeners set earlier in onBind cannot be
        // triggered.
        deleteEntry.setEnabled(false);
        editEntry.setEnabled(false);

        deleteEntry.setVisibility(View.GONE);
        editEntry.setVisibility(View.GONE);

        boolean isWork = "WORK".equals(timeDuration.getActivity());

        // Replaces the light cyan mask applied in setupTimeEntryHeader with the grey one.
        workOrBreakImage.setBackground(
                ResUtil.getDrawableWithColorMask(isWork ? R.drawable.work_hours : R.drawable.meal_break,
                        ResUtil.getColor(R.color.grey_cc)));

        greyOutElement(notificationImage);
        greyOutElement(workOrBreakImage);
        greyOutElement(errorImage);
        greyOutElement(overnightImage);
        greyOutElement(header);
        greyOutElement(notesText);
        greyOutElement(geolocationProvidedText);
        greyOutElement(hoursRight);
        greyOutElement(times);
        greyOutElement(singleErrorText);
        greyOutElement(singleNotificationText);
    }

    private void greyOutElement(TextView element){
        if (!defaultTextColors.containsKey(element)) {
            defaultTextColors.put(element, element.getTextColors());
        }
        element.setTextColor(ResUtil.getColor(R.color.grey_cc));
    }

    private void restoreEntryColors() {
        deleteEntry.setEnabled(true);
        editEntry.setEnabled(true);
        notificationImage.clearColorFilter();
        workOrBreakImage.clearColorFilter();
        errorImage.clearColorFilter();
        overnightImage.clearColorFilter();
        for (Map.Entry<TextView, ColorStateList> entry : defaultTextColors.entrySet()) {
            entry.getKey().setTextColor(entry.getValue());
        }
    }

    private void greyOutElement(ImageView element){
        // SRC_IN keeps the shape of the image but paints every visible pixel grey.
        element.setColorFilter(ResUtil.getColor(R.color.grey_cc), PorterDuff.Mode.SRC_IN);
    }

    private void setupErrors() {
        String status = timeDuration.getValidStatus();
        errorsAndNotificationsContainer.setVisibility(View.GONE);
        // Any status other than exactly "valid", null included, shows the error row with the
        // message TimeSheetUtil gives for that status.
        if ("valid".equals(status)) {
            singleErrorRow.setVisibility(View.GONE);
        } else {
            errorsAndNotificationsContainer.setVisibility(View.VISIBLE);
            singleErrorRow.setVisibility(View.VISIBLE);
            singleErrorText.setText(TimeSheetUtil.getStatusErrorMessageForTimeDuration(status));
        }
    }

    private void setupNotifications() {
        // An effective entry gets a notification only when someone other than its employee last
        // modified it; an entry in any other state always shows one.
        if ("effective".equals(timeDuration.getState())) {
            boolean isModifiedByOther = timeDuration.getModifiedById() != timeDuration.getEmployeeId();

            if (isModifiedByOther) {
                errorsAndNotificationsContainer.setVisibility(View.VISIBLE);
                singleNotificationRow.setVisibility(View.VISIBLE);
                singleNotificationText.setText(
                        TimeSheetUtil.getNotificationMessageForTimeDuration(timeDuration)
                );
            } else {
                singleNotificationRow.setVisibility(View.GONE);
            }
        } else {
            errorsAndNotificationsContainer.setVisibility(View.VISIBLE);
            singleNotificationRow.setVisibility(View.VISIBLE);
            singleNotificationText.setText(
                    TimeSheetUtil.getNotificationMessageForTimeDuration(timeDuration)
            );
        }
    }

    private void setupGeolocation() {
        // TimeSheetUtil decides whether the row appears at all; only then does the text depend on
        // whether coordinates were recorded.
        if (TimeSheetUtil.isEligibleForProvidingGeolocation(timeDuration)) {
            geolocationRow.setVisibility(View.VISIBLE);

            // set geolocation text based on provided or not
            if (timeDuration.hasGeolocationCoordinates()) {
                geolocationProvidedText.setText(R.string.geolocation_provided);
            } else {
                geolocationProvidedText.setText(R.string.geolocation_not_provided);
            }
        } else {
            geolocationRow.setVisibility(View.GONE);
        }
    }

    private void setupNotes() {
        List<TimeDurationNote> timeNoteList = timeDuration.getNotes();

        // Each note becomes a bold author name followed by its content, with a line break between
        // notes but none after the last.
        if (timeNoteList == null || timeNoteList.size() == 0) {
            notesText.setVisibility(View.GONE);
        } else {
            // Cleared first because the loop appends and the card's view is reused for other
            // entries.
            notesText.setVisibility(View.VISIBLE);
            notesText.setText("");
            for (int i = 0; i < timeNoteList.size(); i++) {
                TimeDurationNote timeDurationNote = timeNoteList.get(i);

                String noteContent = timeDurationNote.getContent();
                int authorId = timeDurationNote.getAuthorId();
                // Falls back to the generic user label when the author is not in the local Realm
                // store or has an empty full name.
                String authorName = ResUtil.getString(R.string.user);

                RealmSingleton realmSingleton = RealmSingleton
                        .sharedInstance();
                RealmEmployee employee = realmSingleton
                        .getEmployee(String.valueOf(authorId));
                if (employee != null) {
                    authorName = employee.getFullName();
                    if (TextUtils.isEmpty(authorName)) {
                        authorName = ResUtil.getString(R.string.user);
                    }
                }

                if (i < timeNoteList.size() - 1) {
                    notesText.append(Html.fromHtml(
                            "<b>" + authorName + ": </b>" + noteContent + "<br/>"));
                } else {
                    notesText.append(Html.fromHtml(
                            "<b>" + authorName + ": </b>" + noteContent));
                }
            }
        }
    }

}
