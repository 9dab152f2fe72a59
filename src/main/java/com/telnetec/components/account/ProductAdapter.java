/*
 * Adapter that shows the app tabs MoreFragment puts in the products list, keeping the order
 * MoreFragment built.
 */
package com.telnetec.components.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.TabViewHolderBinding;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<TabViewHolder> {

    private List<TabAvailability.Tab> tabsList;

    public ProductAdapter(List<TabAvailability.Tab> tabsList) {
        this.tabsList = tabsList;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TabViewHolderBinding binding = TabViewHolderBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        TabViewHolder tabViewHolder = new TabViewHolder(binding);
        return tabViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder tabViewHolder, int i) {
        // The last position gets the full-width divider and every other row gets the spaced one.
        // With a single tab, position 0 is both first and last.
        tabViewHolder.onBind(tabsList.get(i), i == (tabsList.size() - 1));
    }

    @Override
    public int getItemCount() {
        return tabsList.size();
    }
}
