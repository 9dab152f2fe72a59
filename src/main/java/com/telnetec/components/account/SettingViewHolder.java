/*
 * Binds one settings row. It sets the title and a blue-tinted icon, picks one of two divider
 * styles and attaches a click action chosen by the setting's exact name.
 */
package com.telnetec.components.account;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.databinding.TabViewHolderBinding;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SettingsUtil;

public class SettingViewHolder extends RecyclerView.ViewHolder {

    private ImageView settingImage;
    private TextView settingTitle;
    private View fullDivider;
    private View spacedDivider;
    private SessionHandoffDialog sessionHandoffDialog;

    /**
     * Keeps the shared dialog so the Contact Us row can open it without going back to the
     * fragment.
     */
    public SettingViewHolder(TabViewHolderBinding binding, SessionHandoffDialog sessionHandoffDialog) {
        super(binding.getRoot());

        settingImage = binding.tabImage;
        settingTitle = binding.tabTitle;
        fullDivider = binding.fullDivider;
        spacedDivider = binding.spacedDivider;
        this.sessionHandoffDialog = sessionHandoffDialog;
    }

    public void onBind(final String settingName, boolean showFullDivider) {
        settingTitle.setText(settingName);
        // The icon resource is looked up from the setting name and recolored blue.
        settingImage.setImageDrawable(ResUtil.getDrawableWithColorMask(
                SettingsUtil.getDrawableId(settingName), ResUtil.getColor(R.color.blue)));

        // Exactly one of the two dividers is visible, so a recycled row never shows both.
        fullDivider.setVisibility(showFullDivider ? View.VISIBLE : View.GONE);
        spacedDivider.setVisibility(showFullDivider ? View.GONE : View.VISIBLE);

        // Names are matched as exact, case-sensitive strings. Settings opens the notifications
        // screen, Contact Us shows the shared handoff dialog, whose result goes to MoreFragment,
        // and About opens the about screen.
        if (settingName.equals("Settings")) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    context.startActivity(IntentUtil.getNotificationsActivity(context));
                }
            });
        } else if (settingName.equals("Contact Us")) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionHandoffDialog.show();
                }
            });
        } else if (settingName.equals("About")) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    context.startActivity(IntentUtil.getAboutActivity(context));
                }
            });
        } else {
            // Any other name throws while the row is bound, so every name in the settings list
            // must be one of the three above.
            throw new RuntimeException("Feature not supported");
        }
    }
}
