/*
 * Adapter for the setting names in the More tab. Every row it creates gets the same session
 * handoff dialog, so the Contact Us row can show it.
 */
package com.telnetec.components.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.TabViewHolderBinding;
import com.telnetec.utils.SessionHandoffDialog;

import java.util.List;

public class MoreSettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {

    private List<String> settingsList;
    private SessionHandoffDialog sessionHandoffDialog;

    public MoreSettingsAdapter(List<String> settingsList, SessionHandoffDialog sessionHandoffDialog) {
        this.settingsList = settingsList;
        this.sessionHandoffDialog = sessionHandoffDialog;
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TabViewHolderBinding binding = TabViewHolderBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SettingViewHolder(binding, sessionHandoffDialog);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder settingViewHolder, int i) {
        // Only the last row gets the full-width divider, and the rest get the spaced divider. With
        // three settings, only position 2 counts as last.
        settingViewHolder.onBind(settingsList.get(i), i == (settingsList.size() - 1));
    }

    @Override
    public int getItemCount() {
        // The list is held as given, so its size at bind time decides which row is last.
        return settingsList.size();
    }
}
