package com.telnetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.telnetec.components.R;

/**
 * Builds and shows the app's simple alert dialogs. The show methods skip the dialog when the
 * context's activity is gone, as it may be by the time a network answer arrives.
 */
public class AlertDialogUtil {

    /**
     * A dialog with a title and message and no buttons yet; the caller adds its buttons with
     * setButton and shows it.
     */
    public static AlertDialog makeDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .create();
    }

    /**
     * Tells the user a request failed, with the message that fits the error.
     */
    public static void displayNetworkErrorAlert(VolleyError error, Context context) {
        displayNetworkErrorAlert(context, ResUtil.getString(R.string.network_error_title),
                NetworkUtil.getErrorMessageForError(error));
    }

    /**
     * Tells the user a request failed under a title that names what failed, with the message that
     * fits the error.
     */
    public static void displayNetworkErrorAlert(VolleyError error, Context context, String title) {
        displayNetworkErrorAlert(context, title, NetworkUtil.getErrorMessageForError(error));
    }

    /**
     * An alert with a title, a message and an OK button.
     */
    public static void displayNetworkErrorAlert(Context context, String title, String message) {
        if (isActivityContextFinished(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .show();
    }

    /**
     * Asks the user to wait while data still loads.
     */
    public static void displayDataLoading(Context context) {
        displayNetworkErrorAlert(context, ResUtil.getString(R.string.data_loading_title),
                ResUtil.getString(R.string.data_loading_message));
    }

    /**
     * True when no dialog can be shown on the context: it is null, or the activity it belongs to is
     * finishing or destroyed. A context that belongs to no activity counts as not finished.
     */
    public static boolean isActivityContextFinished(Context context) {
        if (context == null) {
            return true;
        }
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                Activity activity = (Activity) current;
                return activity.isFinishing() || activity.isDestroyed();
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return false;
    }
}
