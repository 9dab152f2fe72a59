package com.telnetec.components.inbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.components.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through the inbox screens as a user does: finds a row of a list by its text, taps a view
 * and opens the screen it starts, reads the message of the dialog shown.
 */
public final class InboxScreens {

    private InboxScreens() {
    }

    /** The row of the list that shows the given text, scrolled onto the screen. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            DemoSession.idle(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppLauncher.texts(holder.itemView).toString().contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /** The texts of every row of the list, in the list's order, one string per row. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            DemoSession.idle(100);
            rows.add(AppLauncher.texts(list.findViewHolderForAdapterPosition(i).itemView).toString());
        }
        return rows;
    }

    /** Taps the view and opens the screen the tap starts; the screen's data is loaded. */
    public static Activity tapAndOpen(Activity from, View view) throws ClassNotFoundException {
        view.performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("The tap started no screen");
        }
        Activity screen = AppLauncher.launch(started);
        DemoSession.idle(1000);
        return screen;
    }

    /** Opens the inbox task or notification whose row shows the given text. */
    public static Activity openRow(Activity home, String text) throws ClassNotFoundException {
        return tapAndOpen(home, row(home.findViewById(R.id.inbox_recycler_view), text));
    }

    /** Taps the inbox's Archive menu item and opens the archive screen. */
    public static Activity openArchive(Activity home) throws ClassNotFoundException {
        shadowOf(home).getOptionsMenu().performIdentifierAction(R.id.archive, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("Archive started no screen");
        }
        Activity archive = AppLauncher.launch(started);
        DemoSession.idle(1000);
        return archive;
    }

    /** The message of the dialog on screen, which is then closed; null when none is showing. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        dialog.dismiss();
        return message.getText().toString();
    }


}
