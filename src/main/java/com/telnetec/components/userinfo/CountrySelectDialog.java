/*
 * Builds a single-choice list of country display names from a set of ISO country codes and reports
 * the chosen code to a listener. The names are kept in a bidirectional map so that a tapped name
 * can be mapped back to its code, and they are sorted alphabetically so list positions follow that
 * order. The preselected row is found by matching a given display name; show rebuilds the dialog
 * so that this preselection follows the latest name.
 */
package com.telnetec.components.userinfo;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

public class CountrySelectDialog {
    private Context context;
    private AlertDialog dialog;
    private Set<String> countryCodes;
    private int selectedCountryIndex;
    /**
     * Code to display name; Guava's HashBiMap rejects two codes that map to the same name, so each
     * name in the list stays unique.
     */
    private BiMap<String, String> countryCodeToCountry;
    private String[] countries;
    private CountrySelectedListener countrySelectedListener;
    private String selectedCountryName;

    public interface CountrySelectedListener {
        void onCountrySelected(String countryCode);
    }

    public CountrySelectDialog(Context context, Set<String> countryCodes, String selectedCountryName, CountrySelectedListener countrySelectedListener) {
        this.context = context;
        this.countryCodes = countryCodes;
        this.selectedCountryIndex = -1;
        this.countryCodeToCountry = HashBiMap.create();
        this.countrySelectedListener = countrySelectedListener;
        this.selectedCountryName = selectedCountryName;

        for (String countryCode : this.countryCodes) {
            // Names come from the device's default locale; for example, FR gives France in
            // English.
            this.countryCodeToCountry.put(countryCode, new Locale("", countryCode).getDisplayCountry());
        }

        this.countries = countryCodeToCountry.values().toArray(new String[] {});
        // Sorted after the copy, so an index into countries is an alphabetical position and no
        // longer matches the map's order.
        Arrays.sort(this.countries);

        createDialog();
    }

    private void createDialog() {

        // A linear search by name; if nothing matches, the index stays -1 and no row is
        // preselected.
        for (int i = 0; i < countries.length; ++i) {
            if (countries[i].equals(this.selectedCountryName)) {
                this.selectedCountryIndex = i;
                break;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(ResUtil.getString(R.string.choose_country))
                .setSingleChoiceItems(this.countries, this.selectedCountryIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the sorted array, and the inverse map turns that name back
                        // into its code for the listener.
                        selectedCountryIndex = which;
                        if (selectedCountryIndex != -1) {
                            String countryCode = countryCodeToCountry.inverse().get(countries[selectedCountryIndex]);
                            countrySelectedListener.onCountrySelected(countryCode);
                        }
                        // A tap both selects and closes, so no confirm button is needed.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dialog = builder.create();
    }

    public void show(String selectedCountryName) {
        // The dialog is rebuilt so that the preselected item follows the given name.
        this.selectedCountryName = selectedCountryName;
        this.selectedCountryIndex = -1;
        // The old dialog is closed before the field is replaced, so two copies are never left
        // open.
        dismiss();
        createDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
