/*
 * Renders a flat list of PaystubsFragment.GroupModel entries in a RecyclerView and picks one of
 * five view holders for each entry from the model's data type. getItemViewType reads getDataType,
 * onCreateViewHolder maps that number to a holder class, and onBindViewHolder passes the model at
 * the same position to that holder. The list must therefore not change between these calls unless
 * the adapter is notified.
 */
package com.telnetec.components.paystubs.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.components.paystubs.viewholders.PaystubHeaderViewHolder;
import com.telnetec.components.paystubs.viewholders.PaystubInformationViewHolder;
import com.telnetec.components.paystubs.viewholders.PaystubListItemViewHolder;
import com.telnetec.components.paystubs.viewholders.PaystubMainTitleViewHolder;
import com.telnetec.viewholders.BaseViewHolder;
import com.telnetec.viewholders.DividerViewHolder;

import java.util.List;

public class PaystubAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    /**
     * The caller's list itself, not a copy; its order is the display order.
     */
    private List<PaystubsFragment.GroupModel> groupModelList;


    public PaystubAdapter(List<PaystubsFragment.GroupModel> groupModelList) {
        this.groupModelList = groupModelList;
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type codes map as follows: 0 main title, 1 row list, 2 information block, 3 header and 4
        // divider; any other value returns null.
        switch (viewType){
            case 0: {
                return new PaystubMainTitleViewHolder(parent);
            }
            case 1: {
                return new PaystubListItemViewHolder(parent);
            }
            case 2: {
                return new PaystubInformationViewHolder(parent);
            }
            case 3: {
                return new PaystubHeaderViewHolder(parent);
            }
            case 4: {
                return new DividerViewHolder(parent);
            }

            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        PaystubsFragment.GroupModel groupModel = groupModelList.get(position);

        // Dispatches by holder class. Header holders receive only the header string, and divider
        // holders match no branch, so nothing is bound to them.
        if(baseViewHolder instanceof PaystubMainTitleViewHolder){
            ((PaystubMainTitleViewHolder)baseViewHolder).onBind(groupModel);
        } else if(baseViewHolder instanceof PaystubListItemViewHolder){
            ((PaystubListItemViewHolder)baseViewHolder).onBind(groupModel);
        } else if(baseViewHolder instanceof PaystubInformationViewHolder){
            ((PaystubInformationViewHolder)baseViewHolder).onBind(groupModel);
        } else if(baseViewHolder instanceof PaystubHeaderViewHolder){
            ((PaystubHeaderViewHolder)baseViewHolder).onBind(groupModel.getHeader());
        }


    }

    @Override
    public int getItemCount() {
        return groupModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position's type comes straight from its model; for example, a model with data type
        // 3 gets a PaystubHeaderViewHolder.
        return groupModelList.get(position).getDataType();
    }


}
