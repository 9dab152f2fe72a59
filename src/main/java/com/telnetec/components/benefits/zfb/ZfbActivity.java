/*
 * Shows the first card's masked number, holder name and expiration, and offers two actions:
 * revealing the card PIN and starting the replacement flow. A PIN tap fetches the PIN directly
 * while the last authentication is still valid; otherwise it asks for biometric authentication
 * first and falls back to a password dialog when biometrics fail or aren't supported. Three paths
 * request the PIN, each with its own error handling: direct (spinner and network alert), after
 * biometrics (toast), and after password (error inside the dialog). Each path ends in displayPin,
 * which shows the PIN in an alert.
 */
package com.telnetec.components.benefits.zfb;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.BiometricAuthenticationManager;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.PasswordDialog;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class ZfbActivity extends BaseActivity implements PasswordDialog.PasswordAuthentication,
        BiometricAuthenticationManager.BiometricAuthenticationResult {

    /**
     * Intent extra key for the Parcelable ZfbCards; ReplacementActivity reads the extra with the
     * same key.
     */
    public static final String ZFB_CARDS = "zfb_cards";

    /**
     * Holds this activity so anonymous listeners can pass it where a Context is needed.
     */
    private Context context;
    private ProgressBar progressBar;
    private LinearLayout zfbLinearLayout;
    /**
     * Set once in onCreate and sent with every PIN request.
     */
    private String lastFourDigits;
    private PasswordDialog passwordDialog;
    private BiometricAuthenticationManager biometricAuthenticationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // FLAG_SECURE keeps this window, which can show the PIN, out of screenshots and off
        // non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.zfb_card);
        context = this;

        // Both helpers report back to this activity, which is why it implements both callback
        // interfaces.
        passwordDialog = new PasswordDialog(this, mPendingRequests, this);
        biometricAuthenticationManager = new BiometricAuthenticationManager(this, this);

        getSupportActionBar().setTitle(ResUtil.getString(R.string.benefit_card));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Final so the replacement click listener can capture it and pass the same object to
        // ReplacementActivity.
        final ZfbCards zfbCards = getIntent().getParcelableExtra(ZFB_CARDS);
        String fullName = Dependencies.instance().essentialDataLoader().getCurrentEmployee().getFullName();
        lastFourDigits = zfbCards.getFirstCard().getCardNumberLastFour();

        TextView cardNumberTextView = ViewFinder.byId(this, R.id.card_number);
        cardNumberTextView.setText("****  ****  ****  " + lastFourDigits);

        TextView ownerTextView = ViewFinder.byId(this, R.id.card_owner);
        ownerTextView.setText(fullName);

        TextView expirationTextView = ViewFinder.byId(this, R.id.expiration_date);
        expirationTextView.setText(zfbCards.getFirstCard().getExpiration());

        progressBar = ViewFinder.byId(this, R.id.progress_bar);
        zfbLinearLayout = ViewFinder.byId(this, R.id.zfb_linear_layout);

        TextView pinButton = ViewFinder.byId(this, R.id.pin);
        pinButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Dependencies.instance().analytics().track("zfb_card_pin_pressed");

                // re-authenticate only when the last authentication has expired
                if (UserSessionManager.sharedInstance().isLastAuthTimeExpired()) {
                    displayBiometricAuthenticateView();
                } else {
                    // Hides the card content while the request runs; both callbacks in
                    // pinRequestWithValidAuthTime restore it.
                    displaySpinner();
                    pinRequestWithValidAuthTime();
                }
            }
        });

        TextView replacementButton = ViewFinder.byId(this, R.id.request_replacement);
        replacementButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Dependencies.instance().analytics().track("zfb_card_request_replacement_pressed");
                // Passes the same ZfbCards on, so the replacement screen shows the same first card
                // and address.
                startActivity(IntentUtil.getReplacementActivity(context, zfbCards));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Formats the PIN into the card_pin_is string; OK only dismisses the alert and leaves the
     * activity open.
     */
    private void displayPin(String pin) {
        new AlertDialog.Builder(this)
                .setTitle(ResUtil.getString(R.string.pin))
                .setMessage(ResUtil.getString(R.string.card_pin_is, pin))
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onPasswordAuthenticationSucceeded() {
        mPendingRequests.add(
                Dependencies.instance().requester().pinRequest(lastFourDigits, new Response.Listener<Pin>() {
                    @Override
                    public void onResponse(Pin response) {
                        displayPin(response.getPin());
                        passwordDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        passwordDialog.setError(ResUtil.getString(R.string.no_connection_error));
                    }
                }));
    }

    /**
     * Used only when the last authentication has not expired, so no prompt appears; both callbacks
     * hide the spinner that the click handler showed.
     */
    private void pinRequestWithValidAuthTime() {
        mPendingRequests.add(
                Dependencies.instance().requester().pinRequest(lastFourDigits, new Response.Listener<Pin>() {
                    @Override
                    public void onResponse(Pin response) {
                        hideSpinner();
                        displayPin(response.getPin());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideSpinner();
                        AlertDialogUtil.displayNetworkErrorAlert(error, context);
                    }
                }));
    }

    /**
     * Swaps the progress bar in for the card layout so only one of them is visible; hideSpinner
     * reverses it.
     */
    private void displaySpinner() {
        progressBar.setVisibility(View.VISIBLE);
        zfbLinearLayout.setVisibility(LinearLayout.GONE);
    }

    private void hideSpinner() {
        progressBar.setVisibility(View.GONE);
        zfbLinearLayout.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * The result comes back through the four BiometricAuthenticationResult callbacks below.
     */
    private void displayBiometricAuthenticateView() {
        biometricAuthenticationManager.displayBiometricAuthentication(this,
                ResUtil.getString(R.string.biometric_authenticate_title),
                "",
                ResUtil.getString(R.string.biometric_authenticate_description),
                ResUtil.getString(R.string.biometric_authenticate_password));
    }

    @Override
    public void onBiometricAuthenticationSucceeded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPendingRequests.add(
                        Dependencies.instance().requester().pinRequest(lastFourDigits, new Response.Listener<Pin>() {
                            @Override
                            public void onResponse(Pin response) {
                                displayPin(response.getPin());
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(context, ResUtil.getString(R.string.pin_request_failure), Toast.LENGTH_LONG).show();
                            }
                        }));
            }
        });

    }

    @Override
    public void onBiometricAuthenticationCanceled() {
        // do nothing
    }

    @Override
    public void onBiometricAuthenticationFailed() {
        showPasswordDialog();
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        showPasswordDialog();
    }

    /**
     * Shown through runOnUiThread for the same reason as the biometric success path.
     */
    private void showPasswordDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                passwordDialog.showPasswordDialog();
            }
        });
    }
}
