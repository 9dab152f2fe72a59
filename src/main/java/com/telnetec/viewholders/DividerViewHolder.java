/*
 * Inflates a divider row that carries no data, so onBind has nothing to set.
 */
package com.telnetec.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnetec.components.R;

public class DividerViewHolder extends BaseViewHolder {

    public DividerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.divider, parent, false));
    }

    @Override
    public void onBind(Object data) { }
}
