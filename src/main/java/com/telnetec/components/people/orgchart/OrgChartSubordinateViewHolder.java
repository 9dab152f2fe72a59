/*
 * Draws one subordinate tile in the org chart's horizontal grid. The tile shows first and last
 * name on separate labels, a photo or coloured initials, a contingent-worker label and a
 * report-count badge. Holders are recycled, so every bind sets each view's visibility explicitly
 * instead of relying on what an earlier bind left. Tapping a tile passes the bound employee to the
 * listener given at construction.
 */
package com.telnetec.components.people.orgchart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.realm.EmploymentType;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;
import com.telnetec.viewholders.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrgChartSubordinateViewHolder extends BaseViewHolder<OrgChartEmployee> {

  public TextView              firstName;
  public TextView              lastName;
  public TextView              numberReports;
  public CircleImageView       profileImage;
  public TextView              profileImageInitials;
  public TextView              contingentWorkerText;
  /**
   * Set once in the constructor and used by the click listener that every bind installs.
   */
  private RealmEmployeeSelectedListener realmEmployeeSelectedListener;


  public OrgChartSubordinateViewHolder(ViewGroup parent, RealmEmployeeSelectedListener realmEmployeeSelectedListener) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.org_chart_subordinate, parent, false));
    firstName = ViewFinder.byId(itemView, R.id.first_name);
    lastName = ViewFinder.byId(itemView, R.id.last_name);
    numberReports = ViewFinder.byId(itemView, R.id.number_reports);
    profileImage = ViewFinder.byId(itemView, R.id.profile_image);
    profileImageInitials = ViewFinder.byId(itemView, R.id.profile_image_initials);
    contingentWorkerText = ViewFinder.byId(itemView, R.id.contingent_worker_label);

    this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
  }

  @Override
  public void onBind(OrgChartEmployee orgChartEmployee) {
    // Declared final so the click listener created below can capture this exact record.
    final RealmEmployee realmEmployee = orgChartEmployee.getRealmEmployee();
    firstName.setText(realmEmployee.getFirstName());
    lastName.setText(realmEmployee.getLastName());
    String profileImageUrl = realmEmployee.getPhotoUrl();
    // Without a URL, the tile shows initials on a circle tinted by a colour taken from the
    // employee id. Unlike the centre views, the Glide load here has no placeholder.
    if (TextUtilities.isNullOrEmpty(profileImageUrl)) {
      profileImage.setVisibility(View.GONE);
      profileImageInitials.setVisibility(View.VISIBLE);
      profileImageInitials.setText(
          TextUtilities.getInitials(realmEmployee.getFirstName(), realmEmployee.getLastName()));
      profileImageInitials.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle,
          ViewUtil.getColor(realmEmployee.getId())));
    } else {
      profileImageInitials.setVisibility(View.GONE);
      profileImage.setVisibility(View.VISIBLE);
      Glide
          .with(itemView.getContext())
          .load(profileImageUrl)
          .into(profileImage);
    }
    EmploymentType employmentType = realmEmployee.getEmploymentType();
    // The label shows only when an employment type exists and its type string is exactly "CO". A
    // missing type, an empty string or any other value hides it.
    if (employmentType != null
        && !TextUtilities.isNullOrEmpty(employmentType.getType())
        && "CO".equals(employmentType.getType())) {
      contingentWorkerText.setVisibility(View.VISIBLE);
    } else {
      contingentWorkerText.setVisibility(View.GONE);
    }
    // For example, a count of 3 shows "3", while 0 removes the badge entirely.
    if (orgChartEmployee.getNumberReports() == 0) {
      numberReports.setVisibility(View.GONE);
    } else {
      numberReports.setText(Integer.toString(orgChartEmployee.getNumberReports()));
      numberReports.setVisibility(View.VISIBLE);
    }

    // A new listener is installed on each bind, so a recycled tile reports the employee bound now,
    // not the one it showed before.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        realmEmployeeSelectedListener.onRealmEmployeeSelected(realmEmployee);
      }
    });
  }
}
