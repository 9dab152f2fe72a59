/*
 * Binds one web-product row: a title with a fallback from the tab name, a blue tinted icon, a
 * visible web marker, and a click that opens the product in a web view. It reuses the tab row
 * layout through the same binding class as the tab list. A click starts the web view activity with
 * a URL built from the tab name and product path, then tracks an analytics event if one is mapped,
 * and finally expires the new-feature constant for that tab, the same constant the adapter set on
 * the row's binding.
 */
package com.telnetec.components.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.databinding.TabViewHolderBinding;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TabUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.webview.WebViewUtil;

public class WebProductsViewHolder extends RecyclerView.ViewHolder {

    private ImageView productImage;
    private TextView productTitle;
    /**
     * Only this holder touches the web marker, and it is always made visible on bind.
     */
    private ImageView webProductIdentifierImage;
    private View fullDivider;
    private View spacedDivider;

    public WebProductsViewHolder(TabViewHolderBinding binding) {
        super(binding.getRoot());

        productImage = binding.tabImage;
        productTitle = binding.tabTitle;
        webProductIdentifierImage = binding.webProductIdentifierImage;
        fullDivider = binding.fullDivider;
        spacedDivider = binding.spacedDivider;
    }

    /**
     * The three values come from one TabAvailability.Tab unpacked by the adapter; they are final
     * so the click listener can capture them.
     */
    public void onBind(final String productTitle, final String tabName, final String productPath) {

        if(!TextUtilities.isNullOrEmpty(productTitle)){
            this.productTitle.setText(productTitle);
        }else{
            // Used only when the given title is null or empty.
            this.productTitle.setText(TabUtil.getProductNameById(tabName));
        }
        productImage.setImageDrawable(ResUtil.getDrawableWithColorMask(TabUtil.getDrawableId
                (tabName), ResUtil.getColor(R.color.blue)));


        webProductIdentifierImage.setVisibility(View.VISIBLE);

        // Only the spaced divider is changed here; the full divider keeps the visibility the
        // layout gives it.
        spacedDivider.setVisibility(View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URL is built by WebViewUtil from both the tab name and the product path; the
                // tab name is also passed on to the activity.
                Intent intent = IntentUtil.getSessionHandOffWebViewActivity(v.getContext(),
                        WebViewUtil.getUrlForTabName(tabName, productPath), tabName);

                v.getContext().startActivity(intent);

                String analyticsEvent = TabUtil.getAnalyticsTabPressedEvent(tabName);
                if (analyticsEvent != null) {
                    Dependencies.instance().analytics().track(analyticsEvent);
                }

                // Found from the tab name the same way the adapter does, so the flag expired is
                // the one bound to this row.
                NewFeatureConstant featureConstant = NewFeatureConstant.getMoreTabNewFeatureConstant(tabName);
                Dependencies.instance().newFeatureManager().expire(featureConstant);
            }
        });
    }
}
