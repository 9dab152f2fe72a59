/*
 * Binds one new hire into a list row that shows a picture or initials, full name, title and
 * department, and for some section types a start-date line. The viewHolderType given at
 * construction decides both whether the date line is shown and which analytics event a click logs.
 * The constants 0 to 2 name three of the sections, and the literals 3 and 4 are the two-week
 * sections that HiringTwoWeeksViewHolder also tracks. The description view's text colours are read
 * at construction, so handleDateLayout can restore them after greying the text for a missing date.
 * A click stores the start date in the shared EssentialHiringData and passes the employee to the
 * listener.
 */
package com.telnetec.components.hiring.overview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmDepartment;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.Date;

public class HiringViewHolder extends BaseViewHolder<HiringEmployeeModel> {

    private ImageView profilePicture;
    private TextView newHireNoPicture;
    private TextView newHireName;
    private TextView newHireTitle;
    private TextView newHireDepartment;
    private TextView descriptionText;
    private LinearLayout dateLayout;
    private TextView descriptionDateText;
    private TextView dateTypeText;
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;
    /**
     * Section code: TO_BE_FINALIZED, OFFER_SENT, STARTED_ON_BOARDING, or the literals 3 and 4. A
     * value outside 0 to 4 hides the date line and logs no event on click.
     */
    private int viewHolderType;
    /**
     * Context used for the Glide photo load.
     */
    private Context context;
    private View descriptionDash;
    /**
     * Colours of descriptionText as inflated, captured before any bind changes them. A row that
     * was greyed for a missing date can then be restored.
     */
    private ColorStateList descriptionTextColors;

    /**
     * Section codes also used as switch cases in the click handler.
     */
    private static final int TO_BE_FINALIZED = 0;
    private static final int OFFER_SENT = 1;
    private static final int STARTED_ON_BOARDING = 2;

    public HiringViewHolder(ViewGroup parent, RealmEmployeeSelectedListener realmEmployeeSelectedListener, int viewHolderType, Context context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_hire_item, parent, false));

        profilePicture = ViewFinder.byId(itemView, R.id.new_hire_picture);
        newHireNoPicture = ViewFinder.byId(itemView, R.id.new_hire_no_picture);
        newHireName = ViewFinder.byId(itemView, R.id.new_hire_name);
        newHireTitle = ViewFinder.byId(itemView, R.id.new_hire_title);
        newHireDepartment = ViewFinder.byId(itemView, R.id.new_hire_department);
        dateLayout = ViewFinder.byId(itemView, R.id.description_layout);
        descriptionText = ViewFinder.byId(itemView, R.id.description_of_offer);
        descriptionDateText = ViewFinder.byId(itemView, R.id.time_of_description);
        dateTypeText = ViewFinder.byId(itemView, R.id.description_of_offer);
        descriptionDash = ViewFinder.byId(itemView, R.id.description_dash);
        // Captured once, here, because handleDateLayout may later overwrite the colour with grey.
        descriptionTextColors = descriptionText.getTextColors();

        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
        this.viewHolderType = viewHolderType;
        this.context = context;
    }

    @Override
    public void onBind(final HiringEmployeeModel data) {
        // A null employee only resets the three text fields and clears the click listener. The
        // picture and the date layout keep whatever the previous bind set.
        if (data.getRealmEmployee() != null) {
            String title = data.getRealmEmployee().getTitle();
            RealmDepartment department = data.getRealmEmployee().getDepartment();
            String name = data.getRealmEmployee().getFullName();

            String picture = data.getRealmEmployee().getPhotoUrl();
            if(TextUtils.isEmpty(picture)) {
                // The photo view is made INVISIBLE, which keeps its space reserved in the layout.
                // The photo branch instead removes the initials view with GONE.
                profilePicture.setVisibility(View.INVISIBLE);
                newHireNoPicture.setVisibility(View.VISIBLE);
                newHireNoPicture.setText(TextUtilities.getInitials(data.getRealmEmployee().getFirstName(), data.getRealmEmployee().getLastName()));
                newHireNoPicture.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle, ViewUtil.getColor(data.getRealmEmployee().getId())));
            } else {
                newHireNoPicture.setVisibility(View.GONE);
                profilePicture.setVisibility(View.VISIBLE);
                Glide.with(context).load(picture).into(profilePicture);
            }

            // Empty name or title and a null department fall back to string resources, so the row
            // never shows blank text for a known employee.
            newHireName.setText(TextUtils.isEmpty(name) ? ResUtil.getText(R.string.no_name) : name);
            newHireTitle.setText(TextUtils.isEmpty(title) ? ResUtil.getText(R.string.no_title) : title);
            newHireDepartment.setText(department != null ? department.getName() : ResUtil.getString(R.string.no_department));

            // Only TO_BE_FINALIZED (0) and unknown types hide the date. INVISIBLE keeps the space
            // the date line takes.
            if(viewHolderType == OFFER_SENT || viewHolderType == STARTED_ON_BOARDING || viewHolderType == 3 || viewHolderType == 4) {
                dateLayout.setVisibility(View.VISIBLE);
                handleDateLayout(data.getStartsOnDate());
            } else {
                dateLayout.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The new-hire id from the model is the analytics property, not the employee
                    // id.
                    int id = data.getNewHireId();
                    switch (viewHolderType) {
                        case TO_BE_FINALIZED:
                            //Offer In Progress
                            Dependencies.instance().analytics().track("hiring_overview_new_hire_section_type_offer_in_progress_pressed",
                                    new Properties().putValue("id", id));
                            break;
                        case OFFER_SENT:
                            //Offer completed
                            Dependencies.instance().analytics().track("hiring_overview_new_hire_section_type_offer_completed_pressed",
                                    new Properties().putValue("id", id));
                            break;
                        case STARTED_ON_BOARDING:
                            //Onboarding
                            Dependencies.instance().analytics().track("hiring_overview_new_hire_section_type_onboarding_pressed",
                                    new Properties().putValue("id", id));
                            break;
                        case 3:
                            //Starts in the next two weeks
                            Dependencies.instance().analytics().track("hiring_overview_new_hire_section_type_starting_in_next_two_weeks_pressed",
                                    new Properties().putValue("id", id));
                            break;
                        case 4:
                            //Hired in the last two weeks
                            Dependencies.instance().analytics().track("hiring_overview_new_hire_section_type_hired_in_last_two_weeks_pressed",
                                    new Properties().putValue("id", id));
                            break;
                    }

                    // The start date is stored before the listener is notified, so it is set by
                    // the time the selection is handled.
                    EssentialHiringData.sharedInstance().setCurrentEmployeeStartDate(data.getStartsOnDate());
                    realmEmployeeSelectedListener.onRealmEmployeeSelected(data.getRealmEmployee());
                }
            });

        } else {
            itemView.setOnClickListener(null);
            newHireName.setText("");
            newHireTitle.setText(ResUtil.getText(R.string.no_title));
            newHireDepartment.setText(ResUtil.getString(R.string.no_department));
        }
    }

    /**
     * Fills the date line. With a start date it shows "starts" or "started" and the date formatted
     * as "MMM d, yyyy". Without one it greys the description text and shows a dash in place of the
     * date.
     */
    private void handleDateLayout(Date startDate){
        if(startDate != null) {
            // The current time is read from the app's wall clock dependency. Date.after is strict,
            // so a start equal to the current millisecond counts as started.
            Date currentDate = new Date(Dependencies.instance().wallClock().currentTimeMillis());
            boolean futureStart = startDate.after(currentDate);
            dateTypeText.setText(futureStart ? ResUtil.getString(R.string.starts) : ResUtil.getString(R.string.started));
            String dateString = DateUtil.getDate(startDate, "MMM d, yyyy");
            // Restores the captured colours, undoing the grey that an earlier bind with no date
            // may have applied to this recycled view.
            descriptionText.setTextColor(descriptionTextColors);
            descriptionDateText.setVisibility(View.VISIBLE);
            descriptionDash.setVisibility(View.GONE);
            descriptionDateText.setText(dateString);
        } else {
            // Grey marks the missing date; the dash takes the place of the hidden date text.
            descriptionText.setTextColor(ResUtil.getColor(R.color.grey_dd));
            descriptionDateText.setVisibility(View.GONE);
            descriptionDash.setVisibility(View.VISIBLE);
        }
    }
}
