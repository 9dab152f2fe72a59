/*
 * Shows a titled block whose lines are the keys of a group's rows, listed in a nested RecyclerView
 * through PaystubFooterDataAdapter.
 */
package com.telnetec.components.paystubs.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.components.paystubs.adapters.PaystubFooterDataAdapter;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.ArrayList;

public class PaystubInformationViewHolder extends BaseViewHolder<PaystubsFragment.GroupModel> {

    public TextView title = ViewFinder.byId(itemView, R.id.title);
    public RecyclerView infoList = ViewFinder.byId(itemView, R.id.info_list);

    public PaystubInformationViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.info, parent, false));

    }

    @Override
    public void onBind(PaystubsFragment.GroupModel groupModel) {

        title.setText(groupModel.getHeader());
        // Only each row's key is copied, so row values are not shown in this block. A group with
        // no rows gives an empty inner list.
        ArrayList<String> strings = new ArrayList<>();

        for (PaystubsFragment.RowModel rowModel : groupModel.getListData()) {
            strings.add(rowModel.getKey());
        }

        // A new adapter and a new LinearLayoutManager are set on every bind, so a recycled holder
        // replaces whatever the previous group showed.
        PaystubFooterDataAdapter adapter = new PaystubFooterDataAdapter(strings);

        infoList.setAdapter(adapter);
        infoList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

    }
}
