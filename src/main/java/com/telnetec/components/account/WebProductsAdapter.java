/*
 * Feeds a RecyclerView with web product tabs from a list it holds by reference. Each new row gets
 * a WebProductsViewHolder over a freshly inflated tab layout, and on bind the row's new-feature
 * variables are set before the holder receives the product's title, name and app path.
 */
package com.telnetec.components.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.TabViewHolderBinding;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.newfeature.NewFeatureManager;
import com.telnetec.loaders.Dependencies;

import java.util.List;

public class WebProductsAdapter extends RecyclerView.Adapter<WebProductsViewHolder>{

    private List<TabAvailability.Tab> products;
    /**
     * Taken once from Dependencies at construction and shared by every bound row.
     */
    private NewFeatureManager newFeatureManager;

    public WebProductsAdapter(List<TabAvailability.Tab> products) {
        this.products = products;
        newFeatureManager = Dependencies.instance().newFeatureManager();
    }

    @Override
    public WebProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, since RecyclerView adds the row itself.
        TabViewHolderBinding binding = TabViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WebProductsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WebProductsViewHolder holder, int position) {
        String tabName = products.get(position).getName();
        String reactAppPath = products.get(position).getReactAppPath();
        String productTitle = products.get(position).getTitle();

        // the binding belonging to this holder's row, not the last one inflated
        TabViewHolderBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setNewFeatureManager(newFeatureManager);
        // The constant comes from the tab's name, so each row carries the new-feature state of its
        // own product.
        binding.setFeatureConstant(NewFeatureConstant.getMoreTabNewFeatureConstant(tabName));

        holder.onBind(productTitle, tabName, reactAppPath);
    }

    @Override
    public int getItemCount() {
        // Reads the held list on each call, so it reflects the caller's list directly.
        return products.size();
    }

}
