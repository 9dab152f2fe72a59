/*
 * Binds one vacation request row. It shows the employee's name and photo unless they are hidden,
 * the status icon, the vacation type, the hours, the date span and a contingent-worker label. Each
 * visibility is set on both branches because recycled rows may keep state from an earlier bind. A
 * tap is passed to the optional VacationSelectedListener.
 */
package com.telnetec.components.pto.overview.vacations;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.Date;

public class VacationViewHolder extends BaseViewHolder<VacationModel> {
  private ImageView status;
  private ImageView profileImage;
  private TextView name;
  private TextView dates;
  private TextView vacationType;
  private TextView numberHours;
  private TextView contingentWorkerText;
  /**
   * May be null, and then taps on the row do nothing.
   */
  private VacationSelectedListener vacationSelectedListener;

  public VacationViewHolder(ViewGroup parent, VacationSelectedListener vacationSelectedListener) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vacation_overview_row, parent, false));
    this.status = ViewFinder.byId(itemView, R.id.vacation_status);
    this.profileImage = ViewFinder.byId(itemView, R.id.profile_image);
    this.name = ViewFinder.byId(itemView, R.id.name);
    this.dates = ViewFinder.byId(itemView, R.id.dates);
    this.vacationType = ViewFinder.byId(itemView, R.id.vacation_type);
    this.numberHours = ViewFinder.byId(itemView, R.id.number_hours);
    this.contingentWorkerText = ViewFinder.byId(itemView, R.id.contingent_worker_text);
    this.vacationSelectedListener = vacationSelectedListener;
  }

  @Override
  public void onBind(final VacationModel data) {
    RealmEmployee employee = data.getVacationEmployee();
    Vacation vacation = data.getVacation();
    Date start = vacation.getStartDate();
    Date end = vacation.getEndDate();

    DecimalFormat df = new DecimalFormat();
    // At most one decimal place is kept and trailing zeros are dropped, so "8.0" shows as "8" and
    // "7.5" stays "7.5".
    df.setMaximumFractionDigits(1);

    // Name and photo appear only when an employee exists and the model does not ask to hide them.
    if (employee != null && !data.isHideEmployeeInfo()) {
      String photoUrl = employee.getPhotoUrl();
      name.setText(employee.getFirstName() + " " + employee.getLastName());
      // A null or empty photo URL falls back to the bundled face drawable instead of a Glide load.
      if (TextUtils.isEmpty(photoUrl)) {
        profileImage.setImageResource(R.drawable.face);
      } else {
        Glide.with(itemView.getContext())
          .load(photoUrl)
          .into(profileImage);
      }
      name.setVisibility(View.VISIBLE);
      profileImage.setVisibility(View.VISIBLE);
    } else {
      name.setVisibility(View.GONE);
      profileImage.setVisibility(View.GONE);
    }

    status.setImageDrawable(ResUtil.getDrawable(PtoUtil.getVacationStatusDrawableId(vacation.getStatus())));
    vacationType.setText(vacation.getVacationTypeName());
    // The hours string is parsed as a float, so it must hold a number or parseFloat throws.
    numberHours.setText(ResUtil.getString(R.string.number_hours, df.format(Float.parseFloat(vacation.getHours()))));
    // If either end of the range is missing, the whole dates line is hidden.
    if (start == null || end == null) {
      dates.setVisibility(View.GONE);
    } else {
      // A one-day vacation shows a single full date. A longer one shows the start as "MMM d" and
      // the end with its year inside the dates_range string.
      String datesText = start.equals(end) ? DateUtil.getDate(start, "MMM d, yyyy")
        : ResUtil.getString(R.string.dates_range, DateUtil.getDate(start, "MMM d"), DateUtil.getDate(end, "MMM d, yyyy"));
      dates.setText(datesText);
      dates.setVisibility(View.VISIBLE);
    }
    // The label depends on the employee alone and is checked even when the name and photo are
    // hidden.
    if (RealmUtil.getRealmSingleton().isContingentWorker(employee)) {
      contingentWorkerText.setVisibility(View.VISIBLE);
    } else {
      contingentWorkerText.setVisibility(View.GONE);
    }
    // The final data is captured so the listener reports the model bound at that moment.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (vacationSelectedListener != null) {
          vacationSelectedListener.onVacationModelSelected(data);
        }
      }
    });
  }
}
