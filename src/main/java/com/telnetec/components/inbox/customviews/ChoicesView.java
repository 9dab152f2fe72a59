/*
 * Shows a list of labelled choices as a spinner while the sub-action is open and as a fixed label
 * once it is completed, and saves the value that belongs to the chosen label. labels and values
 * are parallel lists built in one pass, so one spinner position indexes both.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionChoices;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class ChoicesView extends SubActionView {

    private InboxSubActionChoices inboxSubActionChoices;

    private ArrayList<String> labels;
    private ArrayList<String> values;

    private TextView readOnlyValue;
    private Spinner choicesSpinner;

    public ChoicesView(Context context) {
        super(context);
    }

    public ChoicesView(Context context, InboxSubActionChoices inboxSubActionChoices) {
        super(context);
        this.inboxSubActionChoices = inboxSubActionChoices;
        isCompleted =  inboxSubActionChoices.isCompleted();
        isReadOnly = inboxSubActionChoices.isReadOnly();
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);
        readOnlyValue = ViewFinder.byId(rootView, R.id.read_only_value);
        choicesSpinner = ViewFinder.byId(rootView, R.id.choices_spinner);

        title.setText(inboxSubActionChoices.getDescriptionWithNamesAndVariables());

        // Each iteration appends one label and one value, so the same index in both lists always
        // refers to the same choice.
        labels = new ArrayList<>();
        values = new ArrayList<>();
        for (InboxSubActionChoices.InboxSubActionChoice inboxSubActionChoice : inboxSubActionChoices.getChoices()) {
            labels.add(inboxSubActionChoice.getLabel());
            values.add(inboxSubActionChoice.getValue());
        }

        if (isCompleted) {
            // Linear search with no break: with no matching value the select prompt is shown, and
            // with several matches the last label wins, e.g. values [a, b, b] with stored b shows
            // labels[2].
            String value = ResUtil.getString(R.string.select);
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).equals(inboxSubActionChoices.getValue())) value = labels.get(i);
            }
            readOnlyValue.setText(value);
        } else {
            ArrayAdapter<String> adapter;
            // The adapter gets only the labels; values stay here and are looked up by position
            // when saving or validating.
            adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_row_two, labels);
            choicesSpinner.setAdapter(adapter);
        }

        // A completed view swaps the spinner for the plain text label.
        choicesSpinner.setVisibility(isCompleted ? View.GONE : View.VISIBLE);
        readOnlyValue.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
        choicesSpinner.setEnabled(!isReadOnly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choices_subaction;
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
        ((InboxSubActionChoices) inboxSubAction).setValue(values.get(choicesSpinner.getSelectedItemPosition()));
    }

    @Override
    public boolean isValid() {
        // A selectable choice whose value is null or an empty string still fails this check.
        if (TextUtils.isEmpty(values.get(choicesSpinner.getSelectedItemPosition()))) {
            errorMessageId = R.string.valid_choice_error;
            return false;
        }

        return true;
    }
}
