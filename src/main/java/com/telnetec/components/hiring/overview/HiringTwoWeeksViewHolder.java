/*
 * Binds one hiring entry into a small bubble view. The bubble shows a first name with either a
 * photo loaded through Glide or coloured initials, or a placeholder when no entry is given. onBind
 * has three display states: null data shows only the "none" view, an entry without an employee id
 * hides everything, and a complete employee shows its name and picture and becomes clickable. A
 * click logs an analytics event chosen by the constructor's type, stores the start date in the
 * shared EssentialHiringData instance, then hands the employee to the listener.
 */
package com.telnetec.components.hiring.overview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;
import com.telnetec.viewholders.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HiringTwoWeeksViewHolder extends BaseViewHolder<HiringEmployeeModel> {

    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;
    public TextView name;
    public CircleImageView profileImage;
    public TextView newHireNoPicture;
    public TextView more;
    public TextView none;
    /**
     * Section code passed in by the caller. Only 3 and 4 produce an analytics event on click; any
     * other value skips tracking but still selects the employee.
     */
    private int type;

    public HiringTwoWeeksViewHolder(ViewGroup parent, RealmEmployeeSelectedListener realmEmployeeSelectedListener, int type) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_bubble, parent, false));

        name = ViewFinder.byId(itemView, R.id.name);
        profileImage = ViewFinder.byId(itemView, R.id.profile_image);
        newHireNoPicture = ViewFinder.byId(itemView, R.id.employee_initials);
        more = ViewFinder.byId(itemView, R.id.more);
        none = ViewFinder.byId(itemView, R.id.none);

        this.type = type;

        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
    }

    @Override
    public void onBind(final HiringEmployeeModel data) {
        // Null data is the empty-section placeholder. Only the "none" view is shown and clicks are
        // cleared, so a recycled holder cannot still open an employee from an earlier bind.
        if(data == null) {
            profileImage.setVisibility(View.GONE);
            newHireNoPicture.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(null);
        } else {
            // An employee that is null or has an empty id gives a blank bubble with all five views
            // gone, including "none". The listener is removed for the same recycling reason.
            if (data.getRealmEmployee() == null || TextUtils.isEmpty(data.getRealmEmployee().getId())) {
                profileImage.setVisibility(View.GONE);
                newHireNoPicture.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                none.setVisibility(View.GONE);
                more.setVisibility(View.GONE);

                itemView.setOnClickListener(null);
            } else {
                RealmEmployee realmEmployee = data.getRealmEmployee();

                // Each view's visibility is set explicitly in every branch because the holder is
                // reused and may still carry the state of a previous bind.
                none.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                name.setVisibility(View.VISIBLE);
                name.setText(realmEmployee.getFirstName());

                String photoUrl = realmEmployee.getPhotoUrl();
                if (TextUtils.isEmpty(photoUrl)) {
                    profileImage.setVisibility(View.GONE);
                    newHireNoPicture.setVisibility(View.VISIBLE);
                    newHireNoPicture.setText(TextUtilities.getInitials(realmEmployee.getFirstName(), realmEmployee.getLastName()));
                    // The orange circle drawable is tinted with the colour ViewUtil.getColor
                    // returns for the employee id.
                    newHireNoPicture.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle, ViewUtil.getColor(realmEmployee.getId())));
                } else {
                    newHireNoPicture.setVisibility(View.GONE);
                    profileImage.setVisibility(View.VISIBLE);
                    // Glide loads the photo into the view using the item view's context; the
                    // initials view is hidden first, so only one of the two is visible.
                    Glide.with(itemView.getContext()).load(photoUrl).into(profileImage);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new-hire id from the model, not the employee id, is what gets
                        // reported to analytics.
                        int id = data.getNewHireId();
                        switch (type) {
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

                        // The start date is stored before the listener is called, so it is already
                        // set by the time the selection is handled.
                        EssentialHiringData.sharedInstance().setCurrentEmployeeStartDate(data.getStartsOnDate());
                        realmEmployeeSelectedListener.onRealmEmployeeSelected(data.getRealmEmployee());
                    }
                });
            }
        }
    }
}
