/*
 * Shows a non-cancelable dialog asking the current employee for a password, checks it with a login
 * request and runs a callback on success. The constructor builds the dialog; showPasswordDialog
 * displays it and only then attaches the real Continue handler. Each Continue tap builds a request
 * through the requester and appends it to the caller's pendingRequests list, and the request's
 * listeners either run the callback or show an error under the input.
 */
package com.telnetec.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.models.Authenticated;

import java.util.List;

public class PasswordDialog {
  private AlertDialog dialog;
  private ProgressBar progress;
  private EditText userInput;
  private TextView promptInfo;
  Context context;

  /**
   * Owned by the caller; this class only appends each login request it builds, so the list must be
   * mutable.
   */
  private List<Request> pendingRequests;
  private String employeeName;

  private PasswordAuthentication passwordAuthentication; //success callback

  public PasswordDialog(Context context, List<Request> pendingRequests,
                        PasswordAuthentication passwordAuthentication) {
    this.context = context;
    this.pendingRequests = pendingRequests;
    this.passwordAuthentication = passwordAuthentication;
    try {
      // When no current employee is loaded, the NullPointerException is swallowed and the name
      // is left empty, so the prompt is formatted without a name.
      employeeName = Dependencies.instance().essentialDataLoader().getCurrentEmployee()
          .getFullName();
    } catch (NullPointerException e) {
      employeeName = "";
    }
    createDialog();
  }

  private void createDialog() {
    View checkPasswordView = LayoutInflater.from(context)
        .inflate(R.layout.password_prompt, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(checkPasswordView);
    userInput = ViewFinder.byId(checkPasswordView, R.id.prompt_input);
    progress = ViewFinder.byId(checkPasswordView, R.id.loading);
    promptInfo = ViewFinder.byId(checkPasswordView, R.id.prompt_info);
    promptInfo.setText(ResUtil.getString(R.string.enter_password_prompt, employeeName));
    userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          dialog.getWindow()
              .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
      }
    });
    // Not cancelable, so back presses and outside taps don't close it; only Cancel or a call to
    // dismiss does. The empty positive handler only makes the button exist.
    builder.setCancelable(false)
        .setPositiveButton(ResUtil.getString(R.string.continue_copy),
                           new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                               // do nothing, we will override this
                             }
                           }
        )
        .setNegativeButton(ResUtil.getString(R.string.cancel),
                           new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                               dismiss();
                             }
                           }
        );

    dialog = builder.create();
  }

  /**
   * createDialog runs again only if dialog is null, which the constructor already prevents.
   */
  public void showPasswordDialog() {
    if (dialog == null) {
      createDialog();
    }
    dialog.show();
    // getButton returns the button only after show, and a listener set directly on the button
    // replaces the dialog's own handler, which would close the dialog on every tap; this way a
    // wrong password keeps it open.
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        .setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                // The spinner stays until setError or dismiss hides it; a
                                // successful check hides neither and does not close the dialog.
                                progress.setVisibility(View.VISIBLE);
                                Response.Listener<Authenticated> listener =
                                    new Response.Listener<Authenticated>() {
                                  @Override
                                  public void onResponse(Authenticated response) {
                                    //if authentication succesfull, run callback.
                                    if (response.isAuthenticated()) {
                                      // With no callback set, a successful check does nothing and
                                      // the last authentication time is not updated.
                                      if (passwordAuthentication != null) {
                                        passwordAuthentication
                                            .onPasswordAuthenticationSucceeded();
                                        UserSessionManager.sharedInstance().setLastAuthTime();
                                      }
                                    } else {
                                      // An empty short error message falls back to the
                                      // incorrect-password string.
                                      setError(TextUtils.isEmpty(
                                          response.getShortErrorMessage())
                                                   ? ResUtil.getString(R.string.incorrect_password)
                                                   : response.getShortErrorMessage()
                                      );
                                    }
                                  }
                                };
                                Response.ErrorListener inErrorListener =
                                    new Response.ErrorListener() {
                                  @Override
                                  public void onErrorResponse(VolleyError error) {
                                    // Every Volley error, timeouts and server failures alike, is
                                    // shown as the no-connection message.
                                    setError(ResUtil.getString(R.string.no_connection_error));
                                  }
                                };
                                Request authRequest = Dependencies.instance()
                                    .requester()
                                    .checkLoginRequest(
                                        userInput.getText().toString(),
                                        listener,
                                        inErrorListener
                                    );
                                pendingRequests.add(authRequest);
                              }
                            }
        );
  }

  /**
   * Does nothing while dialog is null; also run by the Cancel button.
   */
  public void dismiss() {
    if (dialog != null) {
      progress.setVisibility(View.GONE);
      dialog.dismiss();
    }
  }

  public void setError(String error) {
    progress.setVisibility(View.GONE);
    userInput.setError(error);
  }

  public interface PasswordAuthentication {
    public void onPasswordAuthenticationSucceeded();
  }
}
