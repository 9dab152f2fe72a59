/*
 * Builds the address form of an address sub-action and moves its values between the views and the
 * model. The two-argument constructor copies the completed and read-only flags from the model and
 * calls initView. completeInitView finds the fields, fills the state spinner with a placeholder
 * followed by the state codes, and loads the saved values for a completed action. isValid checks
 * street, city, state and zip in that order and stores the message id of the first failure in
 * errorMessageId. updateSubAction writes the trimmed text and the chosen state into a model. Both
 * read the views that completeInitView found.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionAddress;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Address row that collects street, apartment, city, state and zip code for an inbox sub-action.
 * The state is picked from the US state codes; the apartment line is optional.
 */
@SuppressWarnings("ConstantConditions")
public class AddressView extends SubActionView {

    /**
     * These 51 codes include DC; in the spinner each code sits one place after its array index, so
     * "AL" is at position 1.
     */
    private static final String[] STATES = {"AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC",
            "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN",
            "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA",
            "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"};

    private InboxSubActionAddress inboxSubActionAddress;

    private EditText street, apartment, city, zipCode;
    private Spinner statesSpinner;
    /**
     * Spinner entries: position 0 is the "select" placeholder, the state codes follow.
     */
    private ArrayList<String> states;

    public AddressView(Context context) {
        super(context);
    }

    public AddressView(Context context, InboxSubActionAddress inboxSubActionAddress) {
        super(context);
        this.inboxSubActionAddress = inboxSubActionAddress;
        isCompleted = inboxSubActionAddress.isCompleted();
        isReadOnly = inboxSubActionAddress.isReadOnly();
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);
        street = ViewFinder.byId(rootView, R.id.street);
        apartment = ViewFinder.byId(rootView, R.id.apartment);
        city = ViewFinder.byId(rootView, R.id.city);
        statesSpinner = ViewFinder.byId(rootView, R.id.states_spinner);
        zipCode = ViewFinder.byId(rootView, R.id.zip_code);

        title.setText(inboxSubActionAddress.getDescriptionWithNamesAndVariables());

        // Index 0 is the localized placeholder, so the position checks in isValid and the lookup
        // in updateSubAction both depend on this order.
        states = new ArrayList<>();
        states.add(ResUtil.getString(R.string.select));
        states.addAll(Arrays.asList(STATES));
        statesSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_row_two, states));

        // A completed action shows the address it was saved with.
        if (isCompleted) {
            street.setText(inboxSubActionAddress.getStreet1());
            apartment.setText(inboxSubActionAddress.getStreet2());
            city.setText(inboxSubActionAddress.getCity());
            zipCode.setText(inboxSubActionAddress.getZip());
            // indexOf gives -1 for a null or unknown state, and that falls back to the placeholder
            // at 0; "CA" gives 5 (AL 1, AK 2, AZ 3, AR 4, CA 5).
            int statePosition = states.indexOf(inboxSubActionAddress.getState());
            statesSpinner.setSelection(statePosition > 0 ? statePosition : 0);
        }

        // Read-only disables all five inputs whether or not the action is completed.
        street.setEnabled(!isReadOnly);
        apartment.setEnabled(!isReadOnly);
        city.setEnabled(!isReadOnly);
        statesSpinner.setEnabled(!isReadOnly);
        zipCode.setEnabled(!isReadOnly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_subaction;
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
        InboxSubActionAddress inboxSubActionAddress = (InboxSubActionAddress) inboxSubAction;
        inboxSubActionAddress.setStreet1(street.getText().toString().trim());
        inboxSubActionAddress.setStreet2(apartment.getText().toString().trim());
        inboxSubActionAddress.setCity(city.getText().toString().trim());
        // The spinner position maps back through states, so position 5 stores "CA".
        inboxSubActionAddress.setState(states.get(statesSpinner.getSelectedItemPosition()));
        inboxSubActionAddress.setZip(zipCode.getText().toString().trim());
    }

    @Override
    public boolean isValid() {
        // The text is trimmed, so a value of only spaces counts as empty; the apartment field is
        // never checked and may stay blank.
        if (TextUtils.isEmpty(street.getText().toString().trim())) {
            errorMessageId = R.string.valid_street_error;
            return false;
        }

        if (TextUtils.isEmpty(city.getText().toString().trim())) {
            errorMessageId = R.string.valid_city_error;
            return false;
        }

        // Position 0 is the placeholder, not a state.
        if (statesSpinner.getSelectedItemPosition() <= 0) {
            errorMessageId = R.string.valid_state_error;
            return false;
        }

        // Same rule as the zip single value: exactly five characters.
        if (zipCode.getText().toString().trim().length() != 5) {
            errorMessageId = R.string.valid_zip_error;
            return false;
        }

        return true;
    }
}
