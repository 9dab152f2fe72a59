/*
 * Maps timecard action strings to the text shown in the clock-action loading dialog and in the
 * completion dialog. All three switch methods handle the same four actions, and END_LUNCH is
 * treated exactly like CLOCK_IN. Completion titles are picked at random from small pools of string
 * resources, while loading messages and subtitles are fixed. All text is resolved through
 * ResUtil.getString.
 */
package com.telnetec.components.ta.timekeeper;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;

import java.util.Random;

public class TimekeeperUtil {

    /**
     * Returns the loading message for the given timecard action.
     */
    public static String getLoadingMessage(String timecardAction) {
        // An unrecognized action leaves the id at 0, and that value is still passed to
        // ResUtil.getString; a null action throws NullPointerException, as in any string switch.
        int resourceId = 0;
        switch (timecardAction) {
            case "START_LUNCH":
                resourceId = R.string.starting_your_break;
                break;
            case "END_LUNCH":
                // fall through to CLOCK_IN
            case "CLOCK_IN":
                resourceId = R.string.clocking_in;
                break;
            case "CLOCK_OUT":
                resourceId = R.string.clocking_out;
                break;
        }
        return ResUtil.getString(resourceId);
    }

    /**
     * Returns the subtitle of the loading finished dialog.
     */
    public static String getLoadingFinishedSubtitleMessage(String timecardAction) {
        // As in getLoadingMessage, an unmatched action falls through with an id of 0.
        int resourceId = 0;
        switch (timecardAction) {
            case "START_LUNCH":
                resourceId = R.string.you_went_on_break;
                break;
            case "END_LUNCH":
                // fall through to CLOCK_IN
            case "CLOCK_IN":
                resourceId = R.string.you_clocked_in;
                break;
            case "CLOCK_OUT":
                resourceId = R.string.you_clocked_out;
                break;
        }
        return ResUtil.getString(resourceId);
    }

    /**
     * Returns the title of the loading finished dialog.
     */
    public static String getLoadingFinishedTitleMessage(String timecardAction) {
        switch (timecardAction) {
            case "START_LUNCH":
                return getOnBreakDialogMessage();
            case "END_LUNCH":
                // fall through to CLOCK_IN
            case "CLOCK_IN":
                return getClockedInDialogMessage();
            case "CLOCK_OUT":
                return getClockedOutDialogMessage();
        }
        // Unlike the other two lookups, an unmatched action returns an empty string here instead
        // of resolving resource id 0.
        return "";
    }

    public static String getClockedInDialogMessage() {
        int[] resourceIds = new int[]{
                R.string.welcome_to_work,
                R.string.good_to_go,
                R.string.and_youre_in,
                R.string.have_a_great_day
        };

        // have_a_great_day is in both the clock-in and the clock-out pools, so either action can
        // show it.
        return getRandomString(resourceIds);
    }

    public static String getClockedOutDialogMessage() {
        int[] resourceIds = new int[]{
                R.string.see_you_later,
                R.string.until_next_time,
                R.string.have_a_great_day
        };

        return getRandomString(resourceIds);
    }

    public static String getOnBreakDialogMessage() {
        int[] resourceIds = new int[]{
                R.string.enjoy_your_break,
                R.string.see_you_in_a_few
        };
        // With two entries, each message is chosen about half the time.
        return getRandomString(resourceIds);
    }

    private static String getRandomString(int[] arrayOfStringIds) {
        // A new Random is created on each call; nextInt(length) yields an index from 0 to
        // length-1, for example 0 to 3 for the four clock-in messages. An empty array would throw,
        // but every caller passes a non-empty one.
        Random randomGenerator = new Random();
        int randomIndex = randomGenerator.nextInt(arrayOfStringIds.length);
        int randomStringId = arrayOfStringIds[randomIndex];
        return ResUtil.getString(randomStringId);
    }
}
