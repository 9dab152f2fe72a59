/*
 * Binds a titled paystub section in one of two ways. It lists the group's rows through a nested
 * PaystubListItemAdapter, or, when the group carries a data string, it shows that text in place of
 * the list.
 */
package com.telnetec.components.paystubs.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.components.paystubs.adapters.PaystubListItemAdapter;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class PaystubListItemViewHolder extends BaseViewHolder<PaystubsFragment.GroupModel> {

    public TextView title = ViewFinder.byId(itemView, R.id.title);
    public TextView emptyText = ViewFinder.byId(itemView, R.id.empty_text);
    public RecyclerView simpleList = ViewFinder.byId(itemView, R.id.simple_list);
    public View bottomDivider = ViewFinder.byId(itemView, R.id.bottom_divider);

    public PaystubListItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.paystub_simple_list, parent, false));
    }

    @Override
    public void onBind(PaystubsFragment.GroupModel groupModel) {
        title.setText(groupModel.getHeader());

        // TextUtils.isEmpty treats null and "" alike, so a group with no data string takes the
        // list branch, and any non-empty data is shown as the message.
        if(TextUtils.isEmpty(groupModel.getData())) {
            // Each bind builds a fresh adapter and layout manager, replacing whatever list the
            // recycled holder showed before.
            PaystubListItemAdapter adapter = new PaystubListItemAdapter(groupModel.getListData());
            simpleList.setAdapter(adapter);
            simpleList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            emptyText.setVisibility(View.GONE);
            simpleList.setVisibility(View.VISIBLE);
            // The divider appears only under sections whose header contains "Net Pay", matched
            // case-sensitively. It is 18 px tall in grey_f1, the same style as the thick divider
            // on a row.
            bottomDivider.setVisibility(groupModel.getHeader().contains("Net Pay") ? View.VISIBLE : View.GONE);
            bottomDivider.getLayoutParams().height = 18;
            bottomDivider.setBackgroundColor(ResUtil.getColor(R.color.grey_f1));
        } else {
            emptyText.setText(groupModel.getData());
            emptyText.setVisibility(View.VISIBLE);
            simpleList.setVisibility(View.GONE);
            // Hidden in the message branch as well, so both branches set every view whose
            // visibility a recycled holder may have changed.
            bottomDivider.setVisibility(View.GONE);
        }
    }
}
