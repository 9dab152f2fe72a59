/*
 * Binds the call-to-action row at the end of the vacation overview. The model's title becomes the
 * row text. Tapping the row records an analytics event and then opens the vacations screen with
 * the model's info.
 */
package com.telnetec.components.pto.overview.vacations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class VacationSeeAllViewHolder extends BaseViewHolder<VacationModel> {
  private TextView seeAll;

  public VacationSeeAllViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vacation_overview_cta, parent, false));
    this.seeAll = ViewFinder.byId(itemView, R.id.cta);
  }

  @Override
  public void onBind(final VacationModel data) {
    seeAll.setText(data.getTitle());

    // The listener is set again on every bind so that a recycled row opens the screen for the
    // model it currently shows, not an earlier one.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The event is tracked before the activity starts, so a tap is counted even if the launch
        // fails.
        Dependencies.instance().analytics().track("pto_company_overview_see_all_pending_pressed");

        Context context = view.getContext();
        // The view's own context starts the activity, so no Context has to be held by the holder.
        context.startActivity(IntentUtil.getVacationsActivity(context, data.getInfo()));
      }
    });
  }
}
