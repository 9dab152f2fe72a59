/*
 * Wraps an AlertDialog that asks for a denial reason. The constructor builds the dialog with a
 * text field and Deny and Cancel buttons. show() displays it and then replaces the Deny button's
 * click handler, so pressing Deny logs the typed reason to analytics and calls the
 * EmployeeAuthenticated callback without closing the dialog. The caller closes it with dismiss()
 * or flags the field through setError.
 */
package com.telnetec.components.pto.overview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class DenialDialog {

    EmployeeAuthenticated employeeAuthenticated;
    public EditText userInput;
    AlertDialog dialog;
    Context context;

    public DenialDialog(Context context, EmployeeAuthenticated employeeAuthenticated) {
        this.context = context;
        this.employeeAuthenticated = employeeAuthenticated;
        createDialog();
    }

    private void createDialog(){

        LayoutInflater inflater = LayoutInflater.from(context);
        final View denialPrompt = inflater.inflate(R.layout.denial_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(denialPrompt);
        userInput = ViewFinder.byId(denialPrompt, R.id.prompt_input);
        userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // dialog is the field assigned at the end of createDialog. The field only
                    // gains focus once the dialog is shown, and by then the field is set.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // The dialog cannot be cancelled, so back or an outside touch does not close it; Cancel
        // and dismiss() are the ways to close it.
        builder.setCancelable(false)
                .setPositiveButton(ResUtil.getString(R.string.deny),
                new DialogInterface.OnClickListener() {
                    // Left empty on purpose: the button's working handler is attached in show()
                    // once the dialog's views exist.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton(ResUtil.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dismiss();
                            }
                        });

        dialog = builder.create();
    }

    public void show(){
        Dependencies.instance().analytics().track("pto_denial_dialog");
        if(dialog == null)
            createDialog();
        dialog.show();
        // the positive button's listener is replaced so the dialog stays open until the caller dismisses it
        Button denyButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback, Deny logs nothing and the dialog stays open.
                if(employeeAuthenticated != null) {
                    Dependencies.instance().analytics().track("pto_denial_dialog_continue_pressed",
                            new Properties().putValue("denialReason", userInput.getText().toString()));
                    employeeAuthenticated.employeeHasBeenAuthenticated();
                }
            }
        });
    }

    public void dismiss(){
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Marks the reason field with an error while the dialog stays open, for example after the
     * callback has rejected the input.
     */
    public void setError(String error){
        userInput.setError(error);
    }

    public interface EmployeeAuthenticated {
        void employeeHasBeenAuthenticated();
    }
}
