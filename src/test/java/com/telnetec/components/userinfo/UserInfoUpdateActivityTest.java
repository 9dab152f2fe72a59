/*
 * Walks the Update my info flow opened from the user's own profile in the demo session. The flow
 * is three screens held in a ViewFlipper: work number, personal number and photo, moved through by
 * the next menu item. The first test fills every screen, feeds a gallery picture through a content
 * provider, and checks the saved employee and the refreshed profile. The second test checks which
 * numbers each screen refuses. Screens are compared by their joined visible text, and the helpers
 * below read alerts and then close them.
 */
package com.telnetec.components.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.components.R;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.PeopleContactActivity;
import com.telnetec.components.people.PeopleScreens;
import com.telnetec.loaders.Dependencies;

import com.telnetec.Gallery;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUpdateActivityTest {



    /** A 40x20 JPEG whose EXIF orientation says it must be turned 90 degrees clockwise. */
    private static byte[] sidewaysJpeg() throws Exception {
        // Writes a plain 40x20 JPEG, to which the Exif segment is then added.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", plain);
        byte[] jpeg = plain.toByteArray();
        // An APP1 segment: the Exif header, a big-endian TIFF header and one entry, orientation 6.
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream withExif = new ByteArrayOutputStream();
        // The segment goes right after the first two bytes, the JPEG start marker, and before the
        // rest of the image, which is where readers look for Exif data.
        withExif.write(jpeg, 0, 2);
        withExif.write(exif);
        withExif.write(jpeg, 2, jpeg.length - 2);
        return withExif.toByteArray();
    }

    /**
     * Opens, from a fresh demo home screen, the profile the tests treat as the user's own, which
     * offers the update menu item.
     */
    private static PeopleContactActivity ownProfile() throws Exception {
        return PeopleScreens.openProfile(DemoSession.openHome(), "Jordan Avery");
    }

    /**
     * The menu item starts the update screen by intent, which is then launched and cast.
     */
    private static UserInfoUpdateActivity openUpdate(PeopleContactActivity profile) throws Exception {
        AppLauncher.tapMenuItem(profile, R.id.update_my_info);
        return (UserInfoUpdateActivity) AppLauncher.launch(shadowOf(profile).getNextStartedActivity());
    }

    /**
     * The flipper's current child has its visible text joined with commas, which identifies the
     * screen showing.
     */
    private static String screen(UserInfoUpdateActivity update) {
        ViewFlipper flow = update.findViewById(R.id.screen_flow_flipper);
        return PeopleScreens.text(flow.getCurrentView());
    }

    private static String nextLabel(UserInfoUpdateActivity update) {
        return AppLauncher.menuItem(update, R.id.next).getTitle().toString();
    }

    /**
     * Gives the flow's response to the tap time to run before the next check.
     */
    private static void next(UserInfoUpdateActivity update) {
        AppLauncher.tapMenuItem(update, R.id.next);
        DemoSession.idle(100);
    }

    private static void type(UserInfoUpdateActivity update, int field, String text) {
        ((EditText) update.findViewById(field)).setText(text);
    }

    /** The message of the alert shown last, which is then closed. */
    private static String alert() {
        // Assumes the last dialog is an alert with the standard message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void updateMyInfoSavesBothNumbersAndAnUprightGalleryPhoto() throws Exception {
        PeopleContactActivity profile = ownProfile();
        Employee before = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        UserInfoUpdateActivity update = openUpdate(profile);
        // The screen opens filled with the current work number and its extension 24.
        assertEquals("Is this your work number?, Type in the number with its country code, so co-workers can "
                + "reach you., United States, +, 1, (415) 555-0224, 24", screen(update));

        type(update, R.id.work_phone_number, "4155550199");
        // Raw digits are formatted for the selected country, here the United States.
        assertEquals("(415) 555-0199", ((EditText) update.findViewById(R.id.work_phone_number)).getText().toString());
        next(update);

        assertTrue(screen(update).startsWith("Is this your personal number?"));
        update.findViewById(R.id.personal_country_select_button).performClick();
        // The country picker is a list dialog; France is chosen by clicking the item whose label
        // matches.
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < countries.getCount(); i++) {
            if ("France".equals(countries.getItemAtPosition(i))) {
                countries.performItemClick(countries.getAdapter().getView(i, null, countries), i, i);
            }
        }
        type(update, R.id.personal_phone_number, "0612345678");
        ((CheckBox) update.findViewById(R.id.personal_number_opt_out)).setChecked(false);
        // Once France is selected, the French number is grouped in pairs.
        assertEquals("France, +, 33, 06 12 34 56 78, Co-workers can see this number", screen(update)
                .substring(screen(update).indexOf("France")));
        next(update);

        assertTrue(screen(update).startsWith("Ready for your close-up?"));
        // With no photo yet, the next item offers to skip.
        assertEquals("Skip", nextLabel(update));
        // The gallery provider serves this file under the media authority the picked URI names, so
        // that URI resolves to the sideways JPEG.
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            out.write(sidewaysJpeg());
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        update.findViewById(R.id.add_photo).performClick();
        Intent chooser = shadowOf(update).getNextStartedActivity();
        // Hands the picked image back to the screen as the chooser's result.
        shadowOf(update).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        DemoSession.idle(100);

        Bitmap photo = ((BitmapDrawable) ((ImageView) update.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        // The 40x20 source comes back as an 800 by 800 bitmap, drawn through a 90 degree rotation
        // taken from its Exif orientation.
        assertEquals(800, photo.getWidth());
        assertEquals(800, photo.getHeight());
        assertTrue(shadowOf(photo).getDescription().endsWith("using matrix Matrix[pre=[], set={rotate=90.0}, post=[]] with filter"));
        // With a photo present, the next item finishes the flow.
        assertEquals("Done", nextLabel(update));
        next(update);
        // Leaves time for the save to complete and the screen to finish.
        DemoSession.idle(3000);

        assertTrue(update.isFinishing());
        Employee saved = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        // The saved employee outlives this test; later tests start with the demo's own.
        Dependencies.instance().essentialDataLoader().setCurrentEmployee(before);
        // Numbers are stored with a plus and country code: 1 with 4155550199 gives +14155550199,
        // and 33 with 0612345678 drops the leading 0 to give +33612345678.
        assertEquals("+14155550199", saved.workPhone);
        assertEquals("24", saved.workPhoneExtension);
        assertEquals("+33612345678", saved.phone);
        assertFalse(saved.isPersonalPhoneVisibleToPeers);
        assertTrue(saved.photoUrl, saved.photoUrl.endsWith("www.demo-files.example"));
        // The profile behind the flow now shows the new work number with its extension.
        assertEquals("(415) 555-0199 ext. 24", PeopleScreens.text(profile.findViewById(R.id.work_employee_phone_number)));
    }

    @Test
    public void numbersAreCheckedForTheirCountryBeforeTheFlowMovesOn() throws Exception {
        UserInfoUpdateActivity update = openUpdate(ownProfile());

        // Too short for any number: the screen stays and says why.
        type(update, R.id.work_phone_number, "12");
        next(update);
        // The alert quotes the number as typed, and the flow stays on the work screen.
        assertEquals("12 is not a valid phone number for the selected country.", alert());
        assertTrue(screen(update).startsWith("Is this your work number?"));

        // A number of the right length that no US line has: taken with an extension, which may
        // belong to a switchboard, and refused without one.
        type(update, R.id.work_phone_number, "5551234567");
        type(update, R.id.work_phone_extension, "");
        next(update);
        // Ten digits are formatted as a US number, yet the number is refused without an extension.
        assertEquals("(555) 123-4567 is not a valid phone number for the selected country.", alert());
        type(update, R.id.work_phone_extension, "7");
        next(update);
        assertTrue(screen(update).startsWith("Is this your personal number?"));

        // A personal number only needs the right length; an empty one is skipped unchecked.
        type(update, R.id.personal_phone_number, "");
        // The label tracks whether a personal number has been typed.
        assertEquals("Skip", nextLabel(update));
        type(update, R.id.personal_phone_number, "5551234567");
        assertEquals("Next", nextLabel(update));
        next(update);
        assertTrue(screen(update).startsWith("Ready for your close-up?"));
    }
}
