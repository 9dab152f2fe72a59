/*
 * Runs one of four actions on a pending hire's offer: cancel, edit, reinvite or revoke, chosen by
 * the ACTION_TYPE intent extra. onCreate reads the selected employee, hiring information and start
 * date from EssentialHiringData, so these must be stored before launch, then fills in the texts
 * and visibility for the chosen action. The main button dispatches to cancelAction, resendAction
 * or revokeAction, which queue requests and report through handleNetworkResult. It can also go to
 * editAction, which gets a session handoff token and opens the edit page in a browser. Each
 * successful path posts HiringActionEvent and finishes.
 */
package com.telnetec.components.hiring.offer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.MobileEmployees;
import com.telnetec.network.Requester;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.Date;

import org.json.JSONObject;

public class HiringActionActivity extends BaseActivity implements SessionHandoffDialog.SessionHandoffFinished, HiringDialog.OnRequestResult {

    /**
     * Values for the ACTION_TYPE extra. Any other value, including the default -1, leaves every
     * text empty and makes the action button do nothing.
     */
    public static final int CANCEL = 0;
    public static final int EDIT = 1;
    public static final int REINVITE = 2;
    public static final int REVOKE = 3;

    public static final String ACTION_TYPE = "action_type";

    private View separatorLine;
    private TextView revokeOfferText;
    private TextView descriptionText;
    private ClickableTextView actionButton;
    private TextView blueText;
    private EditText userInput;
    private ProgressBar progressBar;

    private HiringDialog hiringDialog;
    private SessionHandoffDialog sessionHandoffDialog;

    private String firstName;
    private String fullName;
    private Date startDate;
    private RealmEmployee newHire;
    /**
     * Shared through other apps when the secondary text is tapped in reinvite mode.
     */
    private String inviteLink;
    /**
     * Relative edit-page path. It is set only by editAction and read later by the session handoff
     * callbacks.
     */
    private String webUrl;
    private int employeeId;
    private int newhireId;
    private int actionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiring_action_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        descriptionText = ViewFinder.byId(this, R.id.description_text);
        separatorLine = ViewFinder.byId(this, R.id.separator_line);
        revokeOfferText = ViewFinder.byId(this, R.id.revoke_offer_text);
        userInput = ViewFinder.byId(this, R.id.user_input);
        actionButton = ViewFinder.byId(this, R.id.button);
        blueText = ViewFinder.byId(this, R.id.cancel_text);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);
        // If the current employee or the hiring information was never stored, these reads throw
        // NullPointerException while the screen is being created.
        newHire = EssentialHiringData.sharedInstance().getCurrentRealmEmployee();
        firstName = newHire.getFirstName();
        fullName = newHire.getFullName();
        inviteLink = EssentialHiringData.sharedInstance().getHiringInformation().getInviteLink();
        sessionHandoffDialog = new SessionHandoffDialog(this, mPendingRequests, this);
        webUrl = "";
        // Integer.parseInt throws NumberFormatException if the employee id string is not numeric.
        employeeId = Integer.parseInt(newHire.getId());
        newhireId = EssentialHiringData.sharedInstance().getHiringInformation().getNewhireId();
        startDate = EssentialHiringData.sharedInstance().getCurrentEmployeeStartDate();
        // Gives -1 when the extra is absent, which matches none of the cases below.
        actionType = getIntent().getIntExtra(ACTION_TYPE, -1);
        hiringDialog = new HiringDialog(this, this);
        String descriptionText = "";
        String actionButtonText = "";
        String blueButtonText = "";
        // Only reinvite sets this to false; for every other action setUpBasicRequirements strips
        // the input's compound drawables.
        boolean hidePulseIcon = true;
        switch (actionType) {
            case CANCEL:
                descriptionText = ResUtil.getString(R.string.cancel_hire_description_text, firstName);
                actionButtonText = ResUtil.getString(R.string.cancel_offer);
                blueButtonText = ResUtil.getString(R.string.go_back_text);
                getSupportActionBar().setTitle(ResUtil.getString(R.string.cancel_offer));
                break;
            case EDIT:
                descriptionText = ResUtil.getString(R.string.edit_offer_description_text, firstName);
                actionButtonText = ResUtil.getString(R.string.edit_offer);
                blueButtonText = ResUtil.getString(R.string.cancel);
                getSupportActionBar().setTitle(ResUtil.getString(R.string.edit_offer));
                break;
            case REINVITE:
                descriptionText = ResUtil.getString(R.string.offer_letter_text, firstName);
                blueButtonText = ResUtil.getString(R.string.blue_share_link_text);
                actionButtonText = ResUtil.getString(R.string.send);
                getSupportActionBar().setTitle(ResUtil.getString(R.string.resend_offer));

                userInput.setVisibility(View.VISIBLE);
                userInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                userInput.setHint("Email");
                // Prefilled with the stored address, so the user can resend as is or type a new
                // one.
                userInput.setText(newHire.getEmail());
                // Tapping the right-hand drawable clears the e-mail field
                userInput.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 is the right-hand compound drawable. A touch counts when its
                            // x is at least the view's width minus the icon width minus 1.5
                            // times the right padding; for example, width 1000, icon 48 and
                            // padding 20 give a threshold of 922.
                            if (event.getX() >= (userInput.getWidth() - userInput.getCompoundDrawables()[2].getBounds().width() - userInput.getPaddingRight() * 1.5)) {
                                userInput.setText("");
                                // Consuming the event stops it from also moving the cursor; every
                                // other touch returns false and edits normally.
                                return true;
                            }
                        }
                        return false;
                    }
                });

                hidePulseIcon = false;
                break;
            case REVOKE:
                // This local string shadows the field of the same name, so the view is reached
                // below through this.revokeOfferText.
                String revokeOfferText = ResUtil.getString(R.string.revoke_offer_type_text, firstName);
                descriptionText = ResUtil.getString(R.string.revoke_description_text, firstName);
                actionButtonText = ResUtil.getString(R.string.revoke_offer);
                blueButtonText = ResUtil.getString(R.string.cancel);
                getSupportActionBar().setTitle(ResUtil.getString(R.string.revoke_offer));
                userInput.setVisibility(View.VISIBLE);
                separatorLine.setVisibility(View.VISIBLE);
                this.revokeOfferText.setVisibility(View.VISIBLE);
                this.revokeOfferText.setText(revokeOfferText);
                // The hint shows the exact first name the user must type, which revokeAction then
                // checks.
                userInput.setHint(firstName);
                break;
        }
        setUpBasicRequirements(descriptionText, actionButtonText, blueButtonText, hidePulseIcon);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionType is fixed in onCreate, so each button press runs the same action.
                switch (actionType) {
                    case CANCEL:
                        cancelAction();
                        break;
                    case EDIT:
                        editAction();
                        break;
                    case REINVITE:
                        resendAction();
                        break;
                    case REVOKE:
                        revokeAction();
                        break;
                }
            }
        });
        blueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In reinvite mode the secondary text shares inviteLink through other apps instead
                // of closing the screen.
                if (actionType != REINVITE) {
                    finish();
                } else {
                    v.getContext().startActivity(IntentUtil.getSharableTextApplications(v.getContext(), inviteLink));
                }
            }
        });
    }

    private void setUpBasicRequirements(String descriptionText, String actionButtonText, String blueButtonText, boolean hidePulseIcon) {
        this.descriptionText.setText(descriptionText);
        this.actionButton.setText(actionButtonText);
        blueText.setText(blueButtonText);
        // With the drawables removed, the clear-on-tap zone only exists in reinvite mode.
        if (hidePulseIcon) {
            userInput.setCompoundDrawables(null,null, null, null);
        }
    }

    /**
     * Shows the result text in a dialog. The dismiss listener, which also runs when OK is tapped,
     * handles the result: on success it posts HiringActionEvent and finishes, and on failure it
     * re-enables the action button.
     */
    private void handleNetworkResult(String result, boolean isSuccessRequest) {
        new AlertDialog.Builder(this)
                .setMessage(result)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isSuccessRequest) {
                            EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringActionEvent());
                            finish();
                        } else {
                            actionButton.setClickPossible(true);
                        }
                    }
                })
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping OK dismisses the dialog, and the dismiss listener handles the result.
                    }
                }).show();
        // Runs right after show(), not when the dialog closes. It hides the spinner and keeps the
        // button disabled after a success, so no second request can start, or enables it after a
        // failure.
        progressBar.setVisibility(View.GONE);
        actionButton.setClickPossible(!isSuccessRequest);
    }

    /**
     * Records analytics, shows the spinner and queues the cancel request on mPendingRequests, the
     * same list handed to the session handoff dialog.
     */
    private void cancelAction() {
        Dependencies.instance().analytics().track("hiring_action_cancel_offer_confirm", new Properties().putValue("id", newhireId));
        progressBar.setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester().hiringCancelOfferRequest(employeeId, newhireId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Fills the popup template with the hire's full name.
                handleNetworkResult(String.format(ResUtil.getString(R.string.cancel_hire_popup), fullName), true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleNetworkResult(NetworkUtil.getErrorMessageForError(error), false);
            }
        }));
    }

    private void editAction() {
        Dependencies.instance().analytics().track("hiring_action_edit_offer_confirm", new Properties().putValue("id", newhireId));
        // Only stores the path and opens the handoff dialog. The browser opens later in
        // sessionHandoffSucceeded or sessionHandoffFailed.
        webUrl = EssentialHiringData.sharedInstance().getHiringInformation().getEditOfferUrl();
        sessionHandoffDialog.show();
    }

    private void resendAction() {
        String emailInput = userInput.getText().toString();
        if (TextUtilities.isValidEmail(emailInput)) {
            Dependencies.instance().analytics().track("hiring_action_reinvite_offer_confirm", new Properties().putValue("id", newhireId));
            progressBar.setVisibility(View.VISIBLE);
            emailInput = emailInput.equalsIgnoreCase(newHire.getEmail()) ? null : emailInput;
            mPendingRequests.add(Dependencies.instance().requester().hiringReinviteRequest(employeeId, newhireId, emailInput, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // After the reinvite succeeds, a second request reloads the employee list and
                    // saves it to realm before the success popup is shown. Only a failure of this
                    // second request is recorded in Crashlytics.
                    mPendingRequests.add(Dependencies.instance().requester().mobileEmployeesRequest(new Response.Listener<MobileEmployees>() {
                        @Override
                        public void onResponse(MobileEmployees response) {
                            RealmUtil.getRealmSingleton().saveEmployees(response);
                            handleNetworkResult(String.format(ResUtil.getString(R.string.resend_invite_popup), fullName), true);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            FirebaseCrashlytics.getInstance().recordException(error);
                            handleNetworkResult(NetworkUtil.getErrorMessageForError(error), false);
                        }
                    }));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleNetworkResult(NetworkUtil.getErrorMessageForError(error), false);
                }
            }));
        } else {
            userInput.setError(ResUtil.getString(R.string.valid_email_error));
            // Re-enables the button so the user can retry after correcting the address.
            actionButton.setClickPossible(true);
        }
    }

    private void revokeAction() {
        String input = userInput.getText().toString();
        // Exact, case-sensitive match: typing "anna" does not confirm the name "Anna".
        if (input.equals(firstName)) {
            progressBar.setVisibility(View.VISIBLE);
            Dependencies.instance().analytics().track("hiring_action_revoke_offer_confirm", new Properties().putValue("id", newhireId));
            // Unlike cancel and reinvite, the revoke request also carries the start date read in
            // onCreate.
            mPendingRequests.add(Dependencies.instance().requester().hiringRevokeOfferRequest(employeeId, newhireId, startDate, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleNetworkResult(String.format(ResUtil.getString(R.string.revoke_hire_popup), fullName), true);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleNetworkResult(NetworkUtil.getErrorMessageForError(error), false);
                }
            }));
        } else {
            userInput.setError(String.format(ResUtil.getString(R.string.type_first_name), firstName));
            actionButton.setClickPossible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow closes the screen, the same as the back button.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void sessionHandoffSucceeded(LoginStepData.Data result) {
        // Joins the server base URL and the relative edit path, then adds the handoff token to
        // that full URL.
        String finalWebUrl = SessionHandoffUtil.getUrlStringWithSessionToken(Requester.YP3_OAUTH_SERVER_URL + webUrl, result.getHandoffToken());
        boolean isBroswerOpened = IntentUtil.handleValidBrowserIntent(this, finalWebUrl, false, true);
        sessionHandoffDialog.dismiss();
        // If no browser could open the URL, the screen stays open and no event is posted.
        if (isBroswerOpened) {
            EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringActionEvent());
            finish();
        }
    }

    @Override
    public void sessionHandoffFailed(VolleyError error) {
        // When the handoff fails, opens webUrl joined to the server base URL, without a session
        // token.
        boolean isBroswerOpened = IntentUtil.handleValidBrowserIntent(this, Requester.YP3_OAUTH_SERVER_URL + webUrl, false, true);
        sessionHandoffDialog.dismiss();
        if (isBroswerOpened) {
            EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringActionEvent());
            finish();
        }
    }

    @Override
    public void onSuccessfulRequest() {
        EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringActionEvent());
        finish();
    }

    @Override
    public void onErrorRequest() {
        // After an error confirmation only the button is re-enabled; HiringDialog dismisses
        // itself.
        actionButton.setClickPossible(true);
    }
}
