/*
 * Counts app sessions and, once enough have passed, asks the user for a star rating, then routes a
 * top score to a thank-you dialog that can open the Play Store and any lower score to a free-text
 * feedback dialog. Progress is kept in private SharedPreferences: the session count, a rated flag,
 * a cancel count and the rating date. A session is counted when an instance has lived 20 seconds,
 * and the constructor clears all saved progress once a recorded rating is at least 365 days old. A
 * static flag limits the rating dialog to one showing per process.
 */
package com.telnetec.components.userinfo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.PeopleApplication;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.talent.TalentDisabledFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.TextUtilities;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class CSATManager {

    /**
     * SharedPreferences keys; all four are cleared together by resetCSATManager.
     */
    private static final String CSAT_APP_NUM_SESSIONS = "number_of_sessions";
    private static final String CSAT_USER_RATED_AAP = "user_has_rated_app";
    private static final String CSAT_USER_CANCELLED_COUNTER = "user_cancelled_csat_counter";
    private static final String CSAT_RATING_TIMESTAMP = "user_has_rated_app_timestamp";
    private static final String TAG = "CSATManager";

    /**
     * Used as both the total and the tick interval of every 20-second timer here, so each timer
     * only matters in onFinish.
     */
    private static final int VALID_SESSION_SECONDS = 20;
    /**
     * The rating prompt needs at least this many counted sessions, e.g. 15 sessions of 20 seconds
     * or more.
     */
    private static final int NUM_SESSIONS_TO_TRIGGER_CSAT = 15;
    /**
     * Once the user has cancelled twice, attemptToPresentCSAT returns early; the counter is
     * cleared only by resetCSATManager.
     */
    private static final int MAX_NUM_OF_CSAT_CANCELS = 2;
    private static final int DAYS_UNTIL_CSAT_RESETS = 365;

    /**
     * A rating of 5.0 leads to the thank-you and store dialog; 4.0 or less leads to the feedback
     * dialog.
     */
    private static final int MIN_RATING_TO_DIRECT_TO_APP_STORE = 5;

    private SharedPreferences sharedPreferences;
    /**
     * Held so attemptToPresentCSAT and cancelShowAnytimeTimer can stop the 20-second prompt timer
     * once the dialog is shown.
     */
    private CountDownTimer presentCsatTimer;
    private RatingBar ratingBar;
    /**
     * Kept as a field so the submit handler can find the feedback text box again when the button
     * is pressed.
     */
    private View dialogViewFeedback;
    /**
     * Static, so the guard covers every instance for the life of the process; it is set only after
     * the dialog is actually shown.
     */
    private static boolean presentedCsatInCurrentSession = false;

    /**
     * Each new instance starts its own session timer right away, then checks whether a past rating
     * has aged out.
     */
    public CSATManager() {
        sharedPreferences = PeopleApplication.getPeopleApplication().getSharedPreferences(CSATManager.TAG, Context.MODE_PRIVATE);
        setupCsatSessionCounterTimer();
        // Check if USER_RATED_TIMESTAMP exists and if number of days since the timestamp is >= DAYS_UNTIL_CSAT_RESETS, then reset CSATManager.
        if (getUserHasRatedApp()) {
            final Date ratingDate = getRatingDate();
            // ratingDate is null when the stored date fails to parse, and then nothing is reset.
            if (ratingDate != null && DateUtil.getNumberOfDaysBetweenDates(ratingDate, Calendar.getInstance().getTime()) >= DAYS_UNTIL_CSAT_RESETS) {
                resetCSATManager();
            }
        }
    }

    public void cancelShowAnytimeTimer(){
        if (presentCsatTimer != null) presentCsatTimer.cancel();
    }

    private void setupCsatSessionCounterTimer() {
        new CountDownTimer(VALID_SESSION_SECONDS * 1000, VALID_SESSION_SECONDS * 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Reads the current count and writes back one more; apply saves the change in the
                // background.
                sharedPreferences.edit().putInt(CSAT_APP_NUM_SESSIONS, getNumberOfSessions() + 1).apply();
            }
        }.start();
    }

    /**
     * After 20 seconds, skips the prompt when the visible fragment is a TalentDisabledFragment or
     * the activity is no longer running; otherwise it runs the usual gates in
     * attemptToPresentCSAT.
     */
    public void setupPresentCsatAnywhereTimer(final HomeActivity context) {
        presentCsatTimer = new CountDownTimer(VALID_SESSION_SECONDS * 1000, VALID_SESSION_SECONDS * 1000) {

            public void onTick(long millisUntilFinished) {
                // Not in use in this method.
            }

            public void onFinish() {
                if (context.getVisibleFragment() instanceof TalentDisabledFragment) {
                    return;
                }
                if (context.isRunning()) {
                    attemptToPresentCSAT(context);
                }
            }
        }.start();
    }

    /**
     * Clears the rated flag and both counters and removes the date, so the prompt can come back
     * after another 15 sessions.
     */
    private void resetCSATManager() {
        sharedPreferences.edit().putBoolean(CSAT_USER_RATED_AAP, false).apply();
        sharedPreferences.edit().putInt(CSAT_APP_NUM_SESSIONS, 0).apply();
        sharedPreferences.edit().putInt(CSAT_USER_CANCELLED_COUNTER, 0).apply();
        sharedPreferences.edit().remove(CSAT_RATING_TIMESTAMP).apply();
    }

    /**
     * Checks in order: demo mode, the cancel limit, the session count, then whether the user has
     * already rated. Example: 15 sessions, 1 cancel and no rating passes every gate, so the timer
     * is stopped and the dialog requested.
     */
    public void attemptToPresentCSAT(Context context) {
        // we don't bug users who are using the demo
        if (DemoUtil.isRunningDemo()) return;

        // wait till next cycle if max # of cancels have been reached
        if (getCancelledCSATCounter() >= MAX_NUM_OF_CSAT_CANCELS)
            return;
        if (getNumberOfSessions() >= NUM_SESSIONS_TO_TRIGGER_CSAT) {
            if (!getUserHasRatedApp()) {
                cancelShowAnytimeTimer();
                presentRatingDialog(context);
            }
        }
    }

    private int getCancelledCSATCounter() {
        return sharedPreferences.getInt(CSAT_USER_CANCELLED_COUNTER, 0);
    }

    private int getNumberOfSessions() {
        return sharedPreferences.getInt(CSAT_APP_NUM_SESSIONS, 0);
    }

    private boolean getUserHasRatedApp() {
        return sharedPreferences.getBoolean(CSAT_USER_RATED_AAP, false);
    }

    /**
     * Reads back the yyyy-MM-dd string written by the submit handler; parse failures are reported
     * and turned into null.
     */
    private Date getRatingDate() {
        final String dateString = sharedPreferences.getString(CSAT_RATING_TIMESTAMP, null);
        try {
            return DateUtil.getDateObj(dateString, "yyyy-MM-dd");
        } catch (ParseException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    private void presentRatingDialog(final Context context) {
        // A second request in the same process returns here even if the first dialog was
        // dismissed.
        if (presentedCsatInCurrentSession) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View dialogView = layoutInflater.inflate(R.layout.csat_dialog_enjoying_the_app, null);
        final Button submitRatingAppButton = dialogView.findViewById(R.id.submit_button);
        final Button cancelRatingAppButton = dialogView.findViewById(R.id.cancel_button);
        ratingBar = dialogView.findViewById(R.id.rating_bar);

        // Submit stays disabled until the listener below sees a rating of at least one star.
        submitRatingAppButton.setEnabled(false);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Tints the third layer of the stars drawable with the caution color.
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.cautionB), PorterDuff.Mode.SRC_ATOP);

        final AlertDialog ratingDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating >= 1) {
                    submitRatingAppButton.setEnabled(true);
                } else {
                    submitRatingAppButton.setEnabled(false);
                }
            }
        });

        submitRatingAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled at once so a second tap cannot record the rating
                // twice.
                cancelRatingAppButton.setEnabled(false);
                submitRatingAppButton.setEnabled(false);
                // The rated flag and today's date are written before routing; the constructor uses
                // the date to reset the prompt after 365 days.
                sharedPreferences.edit().putBoolean(CSAT_USER_RATED_AAP, true).apply();
                String timestamp = DateUtil.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                sharedPreferences.edit().putString(CSAT_RATING_TIMESTAMP, timestamp).apply();

                float rating = ratingBar.getRating();
                Dependencies.instance().analytics().track("csat_enjoyingTheAppModal_submit_pressed", new Properties().putValue("score", rating));

                ratingDialog.dismiss();
                if (rating >= MIN_RATING_TO_DIRECT_TO_APP_STORE) {
                    presentThankYouDialog(context);
                } else {
                    presentSendFeedbackDialog(context);
                }
            }
        });

        cancelRatingAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRatingAppButton.setEnabled(false);
                cancelRatingAppButton.setEnabled(false);
                Dependencies.instance().analytics().track("csat_enjoyingTheAppModal_cancel_pressed");
                ratingDialog.dismiss();
                // Each cancel adds one; at two, attemptToPresentCSAT stops asking.
                sharedPreferences.edit().putInt(CSAT_USER_CANCELLED_COUNTER, getCancelledCSATCounter() + 1).apply();
            }
        });

        // When the host activity is finishing the dialog is skipped and the static flag stays
        // false, so a later attempt in the same process can still show it.
        if(!AlertDialogUtil.isActivityContextFinished(context)) {
            ratingDialog.show();
            presentedCsatInCurrentSession = true;
        }
    }

    private void presentThankYouDialog(final Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View dialogView = layoutInflater.inflate(R.layout.csat_dialog_thank_you, null);
        final Button remindMeLaterButton = dialogView.findViewById(R.id.remind_me_later);
        final Button rateAppButton = dialogView.findViewById(R.id.rate_this_app);

        final AlertDialog thankYouDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        remindMeLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the rated flag is already set, so no reminder comes until a
                // reset.
                Dependencies.instance().analytics().track("csat_fiveStarThankYouModal_remindMeLater_pressed");
                thankYouDialog.dismiss();
            }
        });
        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("csat_fiveStarThankYouModal_rateThisApp_pressed");
                thankYouDialog.dismiss();
                rateAppInGooglePlayStore(context);
            }
        });

        if(!AlertDialogUtil.isActivityContextFinished(context)) {
            thankYouDialog.show();
        }
    }

    private void presentSendFeedbackDialog(final Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        dialogViewFeedback = layoutInflater.inflate(R.layout.csat_dialog_feedback, null);
        final Button cancelFeedbackButton = dialogViewFeedback.findViewById(R.id.cancel_button);
        final Button submitFeedbackButton = dialogViewFeedback.findViewById(R.id.submit_button);
        submitFeedbackButton.setEnabled(false);

        EditText feedbackEditText = dialogViewFeedback.findViewById(R.id.feedback_edit_text);
        final GradientDrawable shape = new GradientDrawable();
        // A transparent fill with a 2-pixel gray stroke gives the text box a plain outline.
        shape.setColor(Color.parseColor("#00ffffff"));
        shape.setStroke(2, Color.GRAY);
        feedbackEditText.setBackground(shape);

        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* not used */ }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit follows the text: enabled while there is any text, disabled again when it
                // is cleared.
                if (!TextUtilities.isNullOrEmpty(s))
                    submitFeedbackButton.setEnabled(true);
                else submitFeedbackButton.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) { /* not used */ }
        });


        final AlertDialog feedbackDialog = new AlertDialog.Builder(context)
                .setView(dialogViewFeedback)
                .create();
        cancelFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedbackButton.setEnabled(false);
                cancelFeedbackButton.setEnabled(false);
                feedbackDialog.dismiss();
                // Cancelling also shows the submitted dialog, so both buttons end the same way for
                // the user; only the analytics event differs.
                presentFeedbackSubmittedDialog(context);
                Dependencies.instance().analytics().track("csat_lessThanFiveStarThankYouModal_cancel_pressed");
            }
        });

        submitFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelFeedbackButton.setEnabled(false);
                submitFeedbackButton.setEnabled(false);
                feedbackDialog.dismiss();
                presentFeedbackSubmittedDialog(context);
                EditText feedbackEditText = dialogViewFeedback.findViewById(R.id.feedback_edit_text);
                // The comment is trimmed before it is sent with the analytics event.
                String comment = feedbackEditText.getText().toString().trim();
                Dependencies.instance().analytics().track(
                        "csat_lessThanFiveStarThankYouModal_submit_pressed",
                        new Properties().putValue("comment", comment));
            }
        });
        if(!AlertDialogUtil.isActivityContextFinished(context)) {
            feedbackDialog.show();
        }
    }

    private void presentFeedbackSubmittedDialog(final Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View dialogView = layoutInflater.inflate(R.layout.csat_dialog_feedback_submitted, null);
        final AlertDialog feedbackSubmittedDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // Built first but shown only when the activity is still active.
        if(AlertDialogUtil.isActivityContextFinished(context)) {
            return;
        }
        feedbackSubmittedDialog.show();
        // Closes itself after 1.5 seconds; the isShowing check handles a dialog the user has
        // already closed.
        new CountDownTimer(1500, 1500) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (feedbackSubmittedDialog.isShowing())
                    feedbackSubmittedDialog.dismiss();
            }
        }.start();
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no app can handle
     * it.
     */
    private void rateAppInGooglePlayStore(Context context) {
        try {
            context.startActivity(rateIntentForUrl("market://details",context));
        } catch (ActivityNotFoundException e) {
            context.startActivity(rateIntentForUrl("https://play.google.com/store/apps/details",context));
        }
    }

    private Intent rateIntentForUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s",url, context.getPackageName())));
        // The store opens in its own task and is not kept in history, so back returns to this app.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
}
