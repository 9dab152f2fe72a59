/*
 * Row holder for one claim summary entry: it inflates the claim entry row layout and, on each
 * bind, copies the entry's title and info into its two text views.
 */
package com.telnetec.components.benefits.submitclaim;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class ClaimEntryViewHolder extends BaseViewHolder<ClaimSummaryFragment.ClaimEntry> {
    public TextView title;
    public TextView info;

    public ClaimEntryViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself; passing
        // the parent still applies its layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_entry_row, parent, false));
        title = ViewFinder.byId(itemView, R.id.title);
        info = ViewFinder.byId(itemView, R.id.info);
    }

    @Override
    public void onBind(final ClaimSummaryFragment.ClaimEntry data) {
        title.setText(data.getTitle());
        info.setText(data.getInfo());
    }
}
