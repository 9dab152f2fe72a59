/*
 * Draws one employee bubble in one of three states, chosen by the bound value. Null shows the
 * "none" label. An employee with an empty id shows the "more" label. Any other employee shows a
 * first name plus either a photo loaded with Glide or coloured initials. The type string, given by
 * the adapter, picks the analytics event names and is passed on when the "more" bubble opens the
 * vacations screen. Tapping a real employee hands it to the selection listener.
 */
package com.telnetec.components.pto.overview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;
import com.telnetec.viewholders.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PtoEmployeeViewHolder extends BaseViewHolder<RealmEmployee> {

    public TextView name;
    public CircleImageView profileImage;
    public TextView employeeInitials;
    public TextView more;
    public TextView none;
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;
    /**
     * "ooo_today" selects the off_today event names; any other value, null included, selects the
     * off_upcoming ones.
     */
    private String type;

    public PtoEmployeeViewHolder(ViewGroup parent, RealmEmployeeSelectedListener realmEmployeeSelectedListener, String type) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_bubble, parent, false));
        name = ViewFinder.byId(itemView, R.id.name);
        profileImage = ViewFinder.byId(itemView, R.id.profile_image);
        employeeInitials = ViewFinder.byId(itemView, R.id.employee_initials);
        more = ViewFinder.byId(itemView, R.id.more);
        none = ViewFinder.byId(itemView, R.id.none);
        this.type = type;
        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
    }

    @Override
    public void onBind(final RealmEmployee data) {
        // Each branch sets every view's visibility because holders are recycled and may still show
        // an earlier row's state.
        if(data == null){
            profileImage.setVisibility(View.GONE);
            employeeInitials.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }
        else {
            // An id-less RealmEmployee marks the "more" bubble. The adapter creates it for the
            // slot after the last real employee.
            if (TextUtils.isEmpty(data.getId())) {
                profileImage.setVisibility(View.GONE);
                employeeInitials.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                none.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            } else {
                profileImage.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                name.setVisibility(View.VISIBLE);
                name.setText(data.getFirstName());

                String url = data.getPhotoUrl();
                // With no photo URL, the image is hidden and the initials are shown. They sit on
                // the orange_circle drawable masked with a colour that ViewUtil.getColor derives
                // from the employee id.
                if (TextUtils.isEmpty(url)) {
                    profileImage.setVisibility(View.GONE);
                    employeeInitials.setVisibility(View.VISIBLE);
                    employeeInitials.setText(TextUtilities.getInitials(data.getFirstName(), data.getLastName()));
                    employeeInitials.setBackground(ResUtil.getDrawableWithColorMask(
                            R.drawable.orange_circle,
                            ViewUtil.getColor(data.getId())));
                } else {
                    employeeInitials.setVisibility(View.GONE);
                    profileImage.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).load(url).into(profileImage);
                }
            }
        }
        // The listener is set again on each bind so it captures this row's data. A tap on a null
        // row does nothing, and so does a tap on a real employee when no listener was given.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null && TextUtils.isEmpty(data.getId())) {
                    Dependencies.instance().analytics().track("pto_company_overview_" + ("ooo_today".equals(type) ? "off_today_more_pressed" : "off_upcoming_more_pressed"));
                    // Passes type on, so the vacations screen opens for the same list this bubble
                    // belongs to.
                    view.getContext().startActivity(IntentUtil.getVacationsActivity(view.getContext(), type));
                } else if(data != null && realmEmployeeSelectedListener != null) {
                    Dependencies.instance().analytics().track("pto_company_overview_" + ("ooo_today".equals(type) ? "off_today_ee_pressed" : "off_upcoming_ee_pressed"));
                    realmEmployeeSelectedListener.onRealmEmployeeSelected(data);
                }
            }
        });
    }
}
