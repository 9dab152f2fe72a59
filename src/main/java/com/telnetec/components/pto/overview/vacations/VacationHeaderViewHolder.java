/*
 * Binds the header row of the vacation overview list, showing the title and a count that is capped
 * at "10+" unless the model asks for the full number.
 */
package com.telnetec.components.pto.overview.vacations;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class VacationHeaderViewHolder extends BaseViewHolder<VacationModel> {
  private TextView header;
  private TextView number;

  public VacationHeaderViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_header, parent, false));
    this.header = ViewFinder.byId(itemView, R.id.header);
    this.number = ViewFinder.byId(itemView, R.id.number);
  }

  @Override
  public void onBind(final VacationModel data) {
    String numberString = Integer.toString(data.getNumber());
    header.setText(data.getTitle());
    // Values above 10 collapse to "10+" unless full display is requested, so 11 shows "10+" while
    // 10 shows "10".
    number.setText(data.isDisplayFullNumber() || data.getNumber() < 11 ? numberString : "10+");
  }

}
