/*
 * Renders one tab row of a list: a title, a tinted icon, one of two dividers, and a click that
 * opens that tab's product screen. The constructor caches the bound views once, and onBind fills
 * them for every item, so each call overwrites what a recycled row showed before.
 */
package com.telnetec.components.account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.databinding.TabViewHolderBinding;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TabUtil;
import com.telnetec.utils.TextUtilities;

public class TabViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cached from the binding so onBind needs no view lookups on each bind.
     */
    private ImageView tabImage;
    private TextView tabTitle;
    private View fullDivider;
    private View spacedDivider;
    private final ColorStateList defaultTitleColors;

    public TabViewHolder(TabViewHolderBinding binding) {
        super(binding.getRoot());

        tabImage = binding.tabImage;
        tabTitle = binding.tabTitle;
        fullDivider = binding.fullDivider;
        spacedDivider = binding.spacedDivider;
        defaultTitleColors = tabTitle.getTextColors();
    }

    public void onBind(final TabAvailability.Tab data, boolean showFullDivider) {

        // The tab's own title wins; only when it is null or empty does the row fall back to the
        // string resource found from the tab's name.
        String title = data.getTitle();
        if(!TextUtilities.isNullOrEmpty(title)){
            tabTitle.setText(title);
        }else{
            tabTitle.setText(ResUtil.getString(TabUtil.getProductNameById(data.getName())));
        }

        // Only the values "onTabBar" and "offTabBar" get the blue icon; any other value gets a
        // grey icon and a grey title.
        if (data.getVisibility().equals("onTabBar") || data.getVisibility().equals("offTabBar")) {
            tabImage.setImageDrawable(ResUtil.getDrawableWithColorMask(TabUtil.getDrawableId
                    (data.getName()), ResUtil.getColor(R.color.blue)));
            tabTitle.setTextColor(defaultTitleColors);
        } else {
            tabImage.setImageDrawable(ResUtil.getDrawableWithColorMask(TabUtil.getDrawableId
                    (data.getName()), ResUtil.getColor(R.color.grey_cc)));
            tabTitle.setTextColor(ResUtil.getColor(R.color.grey_cc));
        }

        // Exactly one divider shows: the full one when showFullDivider is true, otherwise the
        // spaced one.
        fullDivider.setVisibility(showFullDivider ? View.VISIBLE : View.GONE);
        spacedDivider.setVisibility(showFullDivider ? View.GONE : View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is looked up from the tab's name and tracked only when one
                // is mapped, before the product screen opens.
                String analyticsEvent = TabUtil.getAnalyticsTabPressedEvent(data.getName());
                if (analyticsEvent != null) {
                    Dependencies.instance().analytics().track(analyticsEvent);
                }

                // Passes data.getTitle() as stored, not the fallback text the row displays.
                Intent intent = IntentUtil.getProductActivity(v.getContext(), data.getTitle(), data.getName(), null);
                v.getContext().startActivity(intent);
            }
        });
    }
}
