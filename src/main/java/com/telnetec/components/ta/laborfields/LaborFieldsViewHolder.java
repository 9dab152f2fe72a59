/*
 * Draws one labor field row with a check mark and a name. Both are tinted cyan when the row's
 * field id equals the selected field's id, and grey and dark otherwise. A tap paints the row as
 * selected straight away and forwards the field to the listener, which then has the whole list
 * rebound.
 */
package com.telnetec.components.ta.laborfields;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.databinding.ProjectCodeRowBinding;
import com.telnetec.utils.ResUtil;
import com.telnetec.viewholders.BaseViewHolder;

public class LaborFieldsViewHolder extends BaseViewHolder<LaborFieldViewHolderData> {

    private TextView description;
    private ImageView checkMark;
    private LaborFieldSelectionListener laborFieldSelectionListener;

    public LaborFieldsViewHolder(ProjectCodeRowBinding rowBinding,LaborFieldSelectionListener laborFieldSelectionListener) {
        super(rowBinding.getRoot());
        this.laborFieldSelectionListener = laborFieldSelectionListener;
        this.checkMark = rowBinding.checkMark;
        this.description = rowBinding.description;
    }

    @Override
    public void onBind(LaborFieldViewHolderData laborFieldViewHolderData) {
        final LaborField laborField =  laborFieldViewHolderData.getCurrentLaborField();
        LaborField selectedLaborField =  laborFieldViewHolderData.getSelectedLaborField();

        // Ids are compared, not references, so a different object with the same id still counts as
        // selected. A null selection leaves every row unchecked.
        boolean isSelected = (selectedLaborField != null && laborField.getId() == selectedLaborField.getId());
        checkMark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, isSelected ? ResUtil.getColor(R.color.cyan) : ResUtil.getColor(R.color.grey_dd)));
        description.setText(laborField.getName());
        description.setTextColor(isSelected ? ResUtil.getColor(R.color.cyan) : ResUtil.getColor(R.color.black_58));

        // A new click listener is set on every bind, replacing the one from the field this
        // recycled holder showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This gives immediate feedback before the listener runs. The previously checked
                // row turns grey only when the adapter rebinds it.
                checkMark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.cyan)));
                description.setTextColor(ResUtil.getColor(R.color.cyan));
                if (laborFieldSelectionListener != null) {
                    laborFieldSelectionListener.onLaborFieldSelected(laborField);
                }
            }
        });
    }
}
