/*
 * Runs a wizard in which the employee reviews a work phone number with extension, a personal phone
 * number with a peer-visibility check box, and a profile photo, then saves them. Once essential
 * data is loaded, setUpFlow seeds the screens from the current Employee and attaches watchers that
 * keep each country code, country name and formatted number in step. The next menu item and the
 * back key both go through switchViewLogic, which steps currentView along screenFlowFlipper.
 * Leaving the photo screen calls sendUpdateRequest, which can upload a photo and then posts the
 * employee update.
 */
package com.telnetec.components.userinfo;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telnetec.PeopleApplication;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.benefits.submitclaim.SecureFile;
import com.telnetec.components.people.Employee;
import com.telnetec.loaders.Dependencies;
import com.telnetec.loaders.EssentialDataLoader;
import com.telnetec.network.Requester;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.BitmapFactoryUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.MD5Util;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ObjectsUtil;
import com.telnetec.utils.PhotoUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Also serves as the CountrySelectDialog listener; one dialog is shared by the work and personal
 * country buttons, and onCountrySelected routes the choice using isWorkPhoneView.
 */
public class UserInfoUpdateActivity extends BaseNetworkActivity implements CountrySelectDialog.CountrySelectedListener {

    /**
     * Intent extra read in initializeActivity; when it is absent the visit counts as a first try,
     * which starts on the intro screen and ends on the outro screen.
     */
    public static final String IS_FIRST_TRY = "IS_FIRST_TRY";
    /**
     * Key of the shared-preferences boolean that is written after a successful update and read
     * back by hasUpdatedUserInfo.
     */
    public static final String USER_INFO_UPDATED = "USER_INFO_UPDATED";
    /**
     * Also names the private shared-preferences file that holds USER_INFO_UPDATED.
     */
    public static final String TAG = UserInfoUpdateActivity.class.getSimpleName();
    /**
     * "ZZ" is the region code libphonenumber returns for a calling code it does not know.
     */
    public static final String NOT_VALID_COUNTRY = "ZZ";

    /**
     * These values are child indices of screenFlowFlipper in flow order, from intro 0 to outro 4,
     * so switchViewLogic can step with ++ and --; for example, next on PERSONAL_NUMBER_VIEW (2)
     * shows PROFILE_PICTURE_VIEW (3).
     */
    public static final int WORK_NUMBER_VIEW = 1;
    public static final int PERSONAL_NUMBER_VIEW = 2;
    public static final int PROFILE_PICTURE_VIEW = 3;
    public static final int INTRO_VIEW = 0;
    public static final int OUTRO_VIEW = 4;
    /**
     * Request code for the camera or gallery chooser that addPhoto starts and onActivityResult
     * handles.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1;
    private static final String KEY_IMAGE_CAPTURE_FILE_PATH = "image_capture_file_path";
    private CircleImageView profilePicture;
    /**
     * Set by onCreateOptionsMenu; the phone-number watchers return early while it is still null.
     */
    private Menu menu;
    private Employee employee;
    private EditText workCountryCodeEditText;
    private EditText workPhoneNumberEditText;
    private Button workCountrySelectButton;
    private EditText workPhoneExtensionEditText;

    private EditText personalCountryCodeEditText;
    private EditText personalPhoneNumberEditText;
    private Button personalCountrySelectButton;
    private CheckBox phoneNumberCheckBox;
    /**
     * Created lazily by whichever country button is tapped first and then reused for both buttons;
     * show() receives the tapped button's current country.
     */
    private CountrySelectDialog dialog;
    private Button startUserUpdateButton;
    private Button finishOutroButton;
    /**
     * Index of the screen shown in screenFlowFlipper, always one of the *_VIEW constants.
     */
    private int currentView;
    /**
     * Set by updateTitle when a phone screen is shown; onCountrySelected and setPhoneData read it
     * to decide whether the work fields or the personal fields are affected.
     */
    private boolean isWorkPhoneView;
    private boolean isFirstTry;
    private TextView workPromptText;
    private TextView workPromptDescriptionText;
    private TextView personalPromptText;
    private TextView personalPromptDescriptionText;
    /**
     * Working phone data for each screen, first parsed from the employee. setPhoneData overwrites
     * it only when a non-empty number passes validation, and createUpdatedEmployee reads from
     * these objects rather than from the text fields.
     */
    private PhoneInformation workPhone;
    private PhoneInformation personalPhone;
    /**
     * Snapshot taken in initializeActivity; when it is true the flow was already set up there, and
     * the load-complete event is ignored.
     */
    private boolean essentialDataLoaderFinished;

    private Button addPhotoButton;
    private TextView photoPromptText;
    private TextView photoPromptDescriptionText;
    /**
     * Absolute path of the file the camera intent writes to; onActivityResult decodes that file
     * and then deletes it.
     */
    private String imageCaptureFilePath;
    private ViewFlipper screenFlowFlipper;
    /**
     * The new 800x800 profile photo; null means there is no new photo, and sendUpdateRequest then
     * skips the upload.
     */
    private Bitmap imageResult;
    /**
     * Copy of employee holding the edited values, built at send time; it receives the new photo
     * URL before the employee request is made.
     */
    private Employee modifiedEmployee;
    private Context context;
    private Target mGlideTarget;
    /**
     * Photo URL from the employee; it selects the photo screen's prompts and decides whether Glide
     * loads an existing picture.
     */
    private String pictureUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageCaptureFilePath = savedInstanceState.getString(KEY_IMAGE_CAPTURE_FILE_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_CAPTURE_FILE_PATH, imageCaptureFilePath);
    }

    /**
     * Reads the first-try flag, binds the views, and registers on the event bus before the loader
     * may be started, so the completion event can reach handleEssentialDataLoadComplete. If
     * essential data is already loaded, the flow is set up at once and viewFlipper child 1 is
     * shown. Otherwise the action bar is hidden, child 0 is shown and loadData is started.
     */
    @Override
    public void initializeActivity() {

        // Both a missing extra and a boolean extra left at its default give true.
        isFirstTry = getIntent().hasExtra(IS_FIRST_TRY) ? getIntent().getBooleanExtra(IS_FIRST_TRY, true) : true;

        startUserUpdateButton = ViewFinder.byId(this, R.id.begin_button);
        finishOutroButton = ViewFinder.byId(this, R.id.finish_button);
        workPromptText = ViewFinder.byId(this, R.id.work_number_prompt_text);
        workPromptDescriptionText = ViewFinder.byId(this, R.id.work_number_prompt_description_text);
        personalPromptText = ViewFinder.byId(this, R.id.personal_number_prompt_text);
        personalPromptDescriptionText = ViewFinder.byId(this, R.id.personal_number_prompt_description_text);
        photoPromptText = ViewFinder.byId(this, R.id.photo_prompt_text);
        photoPromptDescriptionText = ViewFinder.byId(this, R.id.photo_prompt_description_text);
        screenFlowFlipper = ViewFinder.byId(this, R.id.screen_flow_flipper);
        workCountrySelectButton = ViewFinder.byId(this, R.id.work_country_select_button);
        workCountryCodeEditText = ViewFinder.byId(this, R.id.work_country_code);
        workPhoneNumberEditText = ViewFinder.byId(this, R.id.work_phone_number);
        workPhoneExtensionEditText = ViewFinder.byId(this, R.id.work_phone_extension);
        personalCountrySelectButton = ViewFinder.byId(this, R.id.personal_country_select_button);
        personalCountryCodeEditText = ViewFinder.byId(this, R.id.personal_country_code);
        personalPhoneNumberEditText = ViewFinder.byId(this, R.id.personal_phone_number);
        phoneNumberCheckBox = ViewFinder.byId(this, R.id.personal_number_opt_out);
        profilePicture = ViewFinder.byId(this, R.id.image_view);
        addPhotoButton = ViewFinder.byId(this, R.id.add_photo);
        setupWithEventBus();
        essentialDataLoaderFinished = Dependencies.instance().essentialDataLoader().hasLoadedInitialData();
        // Kept so the listeners and callbacks below can reach the activity for system services and
        // dialogs.
        context = this;

        if (essentialDataLoaderFinished) {
            setUpFlow();
            updateTitle();
            viewFlipper.setDisplayedChild(INFO_VIEW);
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            viewFlipper.setDisplayedChild(LOADING_VIEW);
            Dependencies.instance().essentialDataLoader().loadData();
        }
    }

    /**
     * Needs the current employee from the essential data loader, so it runs only after that data
     * has loaded, from either initializeActivity or the load-complete handler. Clears any chosen
     * photo, picks the start screen, parses both stored numbers into PhoneInformation, fills the
     * fields and attaches every listener.
     */
    private void setUpFlow() {
        imageResult = null;
        // A first try opens on the intro screen; a later visit goes straight to the work number.
        currentView = isFirstTry ? INTRO_VIEW : WORK_NUMBER_VIEW;
        screenFlowFlipper.setDisplayedChild(currentView);

        isWorkPhoneView = true;
        employee = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        // extractPhoneInformation supplies the code, country name and formatted number that are
        // shown below.
        workPhone = TextUtilities.extractPhoneInformation(employee.workPhone, UserInfoUpdateActivity.this);
        personalPhone = TextUtilities.extractPhoneInformation(employee.phone, UserInfoUpdateActivity.this);
        personalPhone.setPersonalPhoneVisibleToPeers(employee.isPersonalPhoneVisibleToPeers);

        startUserUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView = WORK_NUMBER_VIEW;
                screenFlowFlipper.setDisplayedChild(currentView);
                updateTitle();
            }
        });

        finishOutroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // A null extension becomes an empty field, not the text "null".
        workPhoneExtensionEditText.setText(Strings.nullToEmpty(employee.workPhoneExtension));
        workCountryCodeEditText.setText(workPhone.getCountryCode());
        workCountrySelectButton.setText(workPhone.getCountryName());
        workPhoneNumberEditText.setText(workPhone.getFormattedNumber());
        workCountrySelectButton.setText(workPhone.getCountryName());

        // Captures the activity as the CountrySelectedListener for the dialog built inside the
        // click listener.
        final Context listener = this;
        workCountrySelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new CountrySelectDialog(v.getContext(), PhoneNumberUtil.getInstance().getSupportedRegions(),
                            workCountrySelectButton.getText().toString(), (CountrySelectDialog.CountrySelectedListener) listener);
                }
                dialog.show(workCountrySelectButton.getText().toString());
            }
        });

        workCountryCodeEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Maps the typed calling code to a region and shows that region's display name on the
            // country button; in libphonenumber, code 1 gives region "US". Setting the number to
            // its own text fires the number watcher, which reformats it for the new code.
            public void afterTextChanged(Editable s) {

                // Kept when the field is empty, so no lookup is done for a blank code.
                String regionCode = "Unknown";

                if (workCountryCodeEditText.getText().length() > 0) {
                    regionCode = PhoneNumberUtil.getInstance()
                            .getRegionCodeForCountryCode(Integer
                                    .parseInt(workCountryCodeEditText.getText()
                                    .toString()));
                    workPhoneNumberEditText.setText(workPhoneNumberEditText.getText().toString());
                }

                final Locale tmpLoc = new Locale("", regionCode);
                workCountrySelectButton.setText(tmpLoc.getDisplayCountry());

            }
        });

        workPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            boolean mIsInAfterTextChanged = false;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps the menu item's label in step with the work number: Next when a number is
            // typed, Skip when the field is empty. The currentView check leaves the label alone
            // when the work field changes while another screen is showing.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (menu == null) {
                    return;
                }
                final MenuItem item = menu.getItem(0);
                if (currentView == WORK_NUMBER_VIEW) {
                    item.setVisible(true);
                    if (!TextUtils.isEmpty(workPhoneNumberEditText.getText())) {
                        item.setTitle(ResUtil.getString(R.string.next));
                    } else {
                        item.setTitle(ResUtil.getString(R.string.skip));
                    }
                }

            }

            // Reformats the number for the current calling code. setText fires this watcher again,
            // so the flag makes that nested call return at once instead of recursing.
            public void afterTextChanged(Editable s) {

                if (mIsInAfterTextChanged) {
                    return;
                }
                mIsInAfterTextChanged = true;
                workPhoneNumberEditText.setText(TextUtilities.getFormattedPhoneNumberForPhoneNumber(workPhoneNumberEditText.getText().toString(),
                        workCountryCodeEditText.getText().toString()));
                workPhoneNumberEditText.setSelection(workPhoneNumberEditText.getText().length());
                mIsInAfterTextChanged = false;

            }
        });

        workCountryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the code field loses focus, an unparsable code becomes 0. A code that
                // libphonenumber maps to "ZZ", as it does 0, is replaced by the code parsed from
                // the employee's stored number. The number is then set again so it is reformatted
                // for whichever code remains.
                if (!hasFocus) {
                    int code = 0;
                    try {
                        code = Integer.parseInt(workCountryCodeEditText
                                .getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    if (PhoneNumberUtil.getInstance()
                            .getRegionCodeForCountryCode(code)
                            .equals(NOT_VALID_COUNTRY)) {
                        workCountryCodeEditText.setText(workPhone.getCountryCode());
                    }
                    workPhoneNumberEditText.setText(workPhoneNumberEditText.getText().toString());
                }
            }
        });

        // The personal screen mirrors the work screen, with the opt-out check box in place of the
        // extension.
        phoneNumberCheckBox.setChecked(personalPhone.isPersonalPhoneVisibleToPeers());
        personalCountryCodeEditText.setText(personalPhone.getCountryCode());
        personalCountrySelectButton.setText(personalPhone.getCountryName());
        personalPhoneNumberEditText.setText(personalPhone.getFormattedNumber());
        personalCountrySelectButton.setText(personalPhone.getCountryName());
        personalCountrySelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new CountrySelectDialog(v.getContext(), PhoneNumberUtil.getInstance().getSupportedRegions(), personalCountrySelectButton
                            .getText().toString(), (CountrySelectDialog.CountrySelectedListener) listener);
                }
                dialog.show(personalCountrySelectButton.getText().toString());
            }
        });

        personalCountryCodeEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Behaves like the work code watcher: looks up the region for the typed calling code,
            // shows its display name and sets the personal number again so it is reformatted.
            public void afterTextChanged(Editable s) {

                String regionCode = "Unknown";

                if (personalCountryCodeEditText.getText().length() > 0) {
                    regionCode = PhoneNumberUtil.getInstance()
                            .getRegionCodeForCountryCode(Integer
                                    .parseInt(personalCountryCodeEditText
                                            .getText().toString()));
                    personalPhoneNumberEditText.setText( personalPhoneNumberEditText.getText().toString());
                }

                final Locale tmpLoc = new Locale("", regionCode);
                personalCountrySelectButton.setText(tmpLoc.getDisplayCountry());

            }
        });

        personalPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            boolean mIsInAfterTextChanged = false;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows Next or Skip for the personal number only while PERSONAL_NUMBER_VIEW is the
            // current screen.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (menu == null) {
                    return;
                }
                final MenuItem item = menu.getItem(0);
                if (currentView == PERSONAL_NUMBER_VIEW) {
                    item.setVisible(true);
                    if (!TextUtils.isEmpty(personalPhoneNumberEditText.getText())) {
                        item.setTitle(ResUtil.getString(R.string.next));
                    } else {
                        item.setTitle(ResUtil.getString(R.string.skip));
                    }
                }

            }

            // The flag stops the setText below from running this reformatting again inside itself.
            public void afterTextChanged(Editable s) {

                if (mIsInAfterTextChanged) {
                    return;
                }
                mIsInAfterTextChanged = true;
                personalPhoneNumberEditText.setText(TextUtilities.getFormattedPhoneNumberForPhoneNumber(personalPhoneNumberEditText.getText()
                        .toString(), personalCountryCodeEditText.getText().toString()));
                personalPhoneNumberEditText.setSelection(personalPhoneNumberEditText.getText().length());
                mIsInAfterTextChanged = false;

            }
        });

        personalCountryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Falls back to the calling code parsed from the stored personal number when the
                // typed code is unparsable or unknown, then sets the number again so it is
                // reformatted.
                if (!hasFocus) {
                    int code = 0;
                    try {
                        code = Integer.parseInt(personalCountryCodeEditText
                                .getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    if (PhoneNumberUtil.getInstance()
                            .getRegionCodeForCountryCode(code)
                            .equals(NOT_VALID_COUNTRY)) {
                        personalCountryCodeEditText.setText(personalPhone.getCountryCode());
                    }
                    personalPhoneNumberEditText.setText(personalPhoneNumberEditText.getText().toString());
                }
            }
        });

        // The picture and the add button both open the same chooser.
        pictureUrl = employee.photoUrl;
        profilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoUpdateActivity.this.addPhoto();
            }
        });
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoUpdateActivity.this.addPhoto();
            }
        });
        // Shows the current photo from its URL, or the add-photo drawable when the employee has
        // none.
        if (!TextUtils.isEmpty(pictureUrl)) {
            Glide.with(this).load(pictureUrl).into(profilePicture);
        } else {
            profilePicture.setImageDrawable(ResUtil.getDrawable(R.drawable.add_photo));
        }
    }

    /**
     * Handles the next menu item. On a phone screen, an empty number advances without validation,
     * so the PhoneInformation keeps whatever it held before. A non-empty number must pass
     * isValidNumber, which also stores it; otherwise the screen stays put. The country passed for
     * validation is the typed calling code, or the stored country name when that field is empty.
     * On the work screen the last argument is true only when the extension is empty. Intro and
     * outro are not handled here.
     */
    private void tryToContinueAndSave() {
        switch (currentView) {
            case PROFILE_PICTURE_VIEW:
                switchViewLogic(true);
                break;
            case PERSONAL_NUMBER_VIEW:
                final String personalCountryCode = personalCountryCodeEditText.getText().toString();
                if (!TextUtils.isEmpty(personalPhoneNumberEditText.getText())) {
                    if (isValidNumber(personalPhoneNumberEditText.getText().toString(), TextUtils.isEmpty(personalCountryCode)
                            ? personalPhone.getCountryName() : personalCountryCode, false)) {
                        switchViewLogic(true);
                    }
                } else {
                    switchViewLogic(true);
                }
                break;
            case WORK_NUMBER_VIEW:
                final String workCountryCode = workCountryCodeEditText.getText().toString();
                if (!TextUtils.isEmpty(workPhoneNumberEditText.getText())) {
                    if (isValidNumber(workPhoneNumberEditText.getText().toString(), TextUtils.isEmpty(workCountryCode)
                            ? workPhone.getCountryName() : workCountryCode, TextUtils.isEmpty(workPhoneExtensionEditText.getText().toString()))) {
                        switchViewLogic(true);
                    }
                } else {
                    switchViewLogic(true);
                }
                break;
        }
    }

    /**
     * Moves the flow one screen forward or back and refreshes the title. Going forward from the
     * photo screen does not advance the flipper: it checks connectivity and then either starts
     * sendUpdateRequest or shows a no-connection alert and stays.
     */
    private void switchViewLogic(boolean pressedNext) {
        // True only on the work screen, the first phone step. Back from there does nothing on a
        // first try and leaves the activity on a later visit.
        boolean skipping = currentView == WORK_NUMBER_VIEW;
        if (pressedNext) {
            if (currentView != PROFILE_PICTURE_VIEW) {
                currentView++;
                ViewUtil.setSlideInAnimations(screenFlowFlipper, context, pressedNext);
                screenFlowFlipper.setDisplayedChild(currentView);
            } else {
                final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    // On a first try currentView becomes OUTRO_VIEW (4) before sending; otherwise
                    // it stays at 3. The outro is displayed only after the update succeeds.
                    currentView += isFirstTry ? 1 : 0;
                    sendUpdateRequest();
                } else {
                    AlertDialogUtil.displayNetworkErrorAlert(context, "No Connection",
                            ResUtil.getString(R.string.no_internet_connection_error_message));
                    updateTitle();
                }
            }
        } else {
            // Back is ignored on intro, on outro and on the first-try work screen, so the intro
            // cannot be reached again once left.
            if ((skipping && isFirstTry) || currentView == OUTRO_VIEW || currentView == INTRO_VIEW) {
                return;
            }
            // On a later visit the work screen is the first screen, so back ends the activity with
            // RESULT_OK without saving.
            if (skipping && !isFirstTry) {
                setResult(RESULT_OK);
                finish();
            } else {
                currentView--;
                ViewUtil.setSlideInAnimations(screenFlowFlipper, context, pressedNext);
                screenFlowFlipper.setDisplayedChild(currentView);
            }
        }

        updateTitle();
    }

    /**
     * Besides the title, sets each screen's prompts. The prompts depend on whether the employee
     * already has that value, for example asking whether this is the work number rather than what
     * it is. Also sets isWorkPhoneView, logs the screen and toggles the back arrow. Invalidating
     * the options menu makes onCreateOptionsMenu rebuild the next item's label and the action
     * bar's visibility.
     */
    private void updateTitle() {
        int title = R.string.app_name;
        String currentScreen = "";
        boolean showBackArrow = false;
        switch (currentView) {
            case WORK_NUMBER_VIEW:
                title = R.string.work_phone;
                int workPromptResId = TextUtils.isEmpty(employee.workPhone) ? R.string.what_work_number_question : R.string.is_work_number_question;
                // No back arrow on the first-try work screen, where switchViewLogic ignores back.
                showBackArrow = !isFirstTry;
                isWorkPhoneView = true;
                workPromptText.setText(ResUtil.getString(workPromptResId));
                workPromptDescriptionText.setText(ResUtil.getString(R.string.type_in_number));
                currentScreen = "work_number_view";
                break;
            case PERSONAL_NUMBER_VIEW:
                title = R.string.personal_phone;
                int personalPromptResId = TextUtils.isEmpty(employee.phone) ? R.string.what_personal_number_question : R.string.is_personal_number_question;
                isWorkPhoneView = false;
                personalPromptText.setText(ResUtil.getString(personalPromptResId));
                personalPromptDescriptionText.setText(ResUtil.getString(R.string.type_in_number));
                currentScreen = "personal_number_view";
                showBackArrow = true;
                break;
            case PROFILE_PICTURE_VIEW:
                title = R.string.photo;
                int photoPromptResId = TextUtils.isEmpty(pictureUrl) ? R.string.ready_close_up : R.string.looking_good;
                int photoDescriptionResId = TextUtils.isEmpty(pictureUrl) ? R.string.touch_circle_below : R.string.photo_co_workers_see;
                photoPromptText.setText(ResUtil.getString(photoPromptResId));
                photoPromptDescriptionText.setText(ResUtil.getString(photoDescriptionResId));
                currentScreen = "photo_view";
                showBackArrow = true;
                break;
            case OUTRO_VIEW:
                currentScreen = "outro_view";
                break;
            case INTRO_VIEW:
                currentScreen = "intro_view";
                break;
        }

        // The screen name is appended without a separator, giving for example
        // "user_info_current_screenphoto_view".
        Dependencies.instance().analytics().track("user_info_current_screen" + currentScreen);

        getSupportActionBar().setTitle(ResUtil.getString(title));
        ActivityCompat.invalidateOptionsMenu(this);

        displayBackButton(showBackArrow);
    }

    /**
     * Uploads imageResult in three chained requests. First it provisions an upload slot for the
     * byte count, "jpg" and the MD5. It then sends the bytes to the returned upload URL with the
     * same MD5, and finally marks the upload done by its random key. Only after the last step is
     * modifiedEmployee.photoUrl set to the server URL plus the file path and updateUserData
     * called. Each request joins mPendingRequests so a later send can cancel it, and any failure
     * ends the chain through getErrorListener.
     */
    private void uploadUserPhoto() {
        // The same byte array is measured, hashed and uploaded, so the declared length and MD5
        // match the content sent.
        final byte[] mPendingImageData = PhotoUtil.bitmapToByteArray(imageResult);
        String contentMD5 = MD5Util.calculateMD5(mPendingImageData);
        final Requester requester = Dependencies.instance().requester();
        mPendingRequests.add(requester.provisionSecureFileUploadRequest(
                mPendingImageData.length,
                "jpg",
                "employee_profile_photo",
                contentMD5,
                new Response.Listener<SecureFile>() {
                    @Override
                    public void onResponse(final SecureFile secureFile) {
                        mPendingRequests.add(requester.uploadSecureFileToS3Request(mPendingImageData, secureFile.getUpload_url(),
                                contentMD5, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject unused) {
                                        mPendingRequests.add(requester.doneSecureFileUploadRequest(
                                                secureFile.getRandom_key(), new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        modifiedEmployee.photoUrl = Requester.YP3_OAUTH_SERVER_URL + secureFile.getFile_url();
                                                        updateUserData();
                                                    }
                                                }, getErrorListener()));

                                    }
                                }, getErrorListener()));
                    }
                }, getErrorListener()));
    }

    /**
     * Shared failure handler for the upload chain: shows the network error and switches
     * viewFlipper from child 0, shown while sending, back to the flow in child 1.
     */
    private Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertDialogUtil.displayNetworkErrorAlert(error, context);
                viewFlipper.setDisplayedChild(INFO_VIEW);
                currentView = PROFILE_PICTURE_VIEW;
                updateTitle();
            }
        };
    }

    /**
     * Sends modifiedEmployee with its photo URL. On success it records USER_INFO_UPDATED, works
     * out whether anything changed and makes modifiedEmployee the loader's current employee.
     */
    private void updateUserData() {
        Dependencies.instance().wallClock().currentTimeMillis();
        mPendingRequests.add(
                Dependencies.instance().requester().updateEmployeeRequest(modifiedEmployee,
                        modifiedEmployee.photoUrl,
                        new Response.Listener<Employee>() {
                            @Override
                            public void onResponse(Employee response) {
                                PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, MODE_PRIVATE).edit().putBoolean(USER_INFO_UPDATED,
                                        true).apply();
                                boolean employeeInfoChanged = false;
                                // A field counts as changed only when the old and new values are
                                // both non-null and differ. For photoUrl alone, a change from null
                                // to a value also counts, through the check below.
                                if (employee.workPhone != null && modifiedEmployee.workPhone != null) {
                                    if (!employee.workPhone.equals(modifiedEmployee.workPhone)) {
                                        employeeInfoChanged = true;
                                    }
                                }
                                if (employee.phone != null && modifiedEmployee.phone != null) {
                                    if (!employee.phone.equals(modifiedEmployee.phone)) {
                                        employeeInfoChanged = true;
                                    }
                                }
                                if (employee.photoUrl != null && modifiedEmployee.photoUrl != null) {
                                    if (!employee.photoUrl.equals(modifiedEmployee.photoUrl)) {
                                        employeeInfoChanged = true;
                                    }
                                }
                                if (employee.workPhoneExtension != null && modifiedEmployee.workPhoneExtension != null) {
                                    if (!employee.workPhoneExtension.equals(modifiedEmployee.workPhoneExtension)) {
                                        employeeInfoChanged = true;
                                    }
                                }
                                if (employee.photoUrl == null && modifiedEmployee.photoUrl != null) {
                                    employeeInfoChanged = true;
                                }
                                Dependencies.instance().essentialDataLoader().setCurrentEmployee(modifiedEmployee);
                                // A first try jumps straight to the outro without slide
                                // animations. A later visit finishes with RESULT_OK and posts
                                // EmployeeInfoHasBeenUpdatedEvent only when one of the compared
                                // fields changed.
                                if (isFirstTry) {
                                    currentView = OUTRO_VIEW;
                                    screenFlowFlipper.setInAnimation(null);
                                    screenFlowFlipper.setOutAnimation(null);
                                    screenFlowFlipper.setDisplayedChild(OUTRO_VIEW);
                                    updateTitle();
                                    viewFlipper.setDisplayedChild(INFO_VIEW);
                                } else {
                                    setResult(RESULT_OK);
                                    if (employeeInfoChanged) {
                                        EventBusUtil.getSharedInstance().post(new EssentialDataLoader.EmployeeInfoHasBeenUpdatedEvent());
                                    }
                                    finish();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Dependencies.instance().analytics().track("user_info_update_failed", NetworkUtil.propertiesForError
                                        (error));
                                AlertDialogUtil.displayNetworkErrorAlert(error, context);
                                // The flow reappears on the screen it was left on, so next can be
                                // pressed again.
                                viewFlipper.setDisplayedChild(INFO_VIEW);
                                currentView = PROFILE_PICTURE_VIEW;
                                updateTitle();
                            }
                        }));
    }

    /**
     * Cancelling earlier requests first stops a previous upload chain or update from completing
     * and calling updateUserData alongside this one. Child 0 of viewFlipper is shown while the
     * requests run. The employee copy is built from workPhone and personalPhone, so the phone
     * screens must have stored their values before this point.
     */
    private void sendUpdateRequest() {
        for (Request request : mPendingRequests) {
            request.cancel();
        }
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        modifiedEmployee = createUpdatedEmployee();
        if (imageResult != null) {
            uploadUserPhoto();
        } else {
            updateUserData();
        }
    }

    /**
     * getValidNumber signals an invalid number with the string "-1". Any other result is stored
     * through setPhoneData for the screen named by isWorkPhoneView.
     */
    private boolean isValidNumber(String phoneNumberString, String countryName, boolean shouldFlag) {
        String number = TextUtilities.getValidNumber(phoneNumberString, countryName, UserInfoUpdateActivity.this, shouldFlag);

        if (number.equals("-1")) {
            return false;
        }

        setPhoneData(number);
        return true;
    }

    /**
     * Copies the current screen's fields into its PhoneInformation, using the validated result
     * from getValidNumber as the phone number. Only the work side saves an extension, and only the
     * personal side saves the check box state.
     */
    private void setPhoneData(String enteredPhoneString) {
        if (isWorkPhoneView) {
            workPhone.setPhoneNumber(enteredPhoneString);
            workPhone.setCountryCode(workCountryCodeEditText.getText().toString());
            workPhone.setCountryName(workCountrySelectButton.getText().toString());
            workPhone.setFormattedNumber(TextUtilities.getFormattedPhoneNumberForPhoneNumber(workPhoneNumberEditText.getText().toString(),
                    workPhone.getCountryCode()));
            workPhone.setPhoneExtension(workPhoneExtensionEditText.getText().toString());
        } else {
            personalPhone.setPhoneNumber(enteredPhoneString);
            personalPhone.setCountryName(personalCountrySelectButton.getText().toString());
            personalPhone.setCountryCode(personalCountryCodeEditText.getText().toString());
            personalPhone.setFormattedNumber(TextUtilities.getFormattedPhoneNumberForPhoneNumber(personalPhoneNumberEditText.getText().toString(),
                    personalPhone.getCountryCode()));
            personalPhone.setPersonalPhoneVisibleToPeers(phoneNumberCheckBox.isChecked());
        }
    }

    /**
     * Offers a gallery pick and, when a sharable image file can be created, a camera capture that
     * writes to that file's URI. The ClipData and the grant flags give the camera app write and
     * read access to the URI. The path is kept for onActivityResult.
     */
    private void addPhoto() {
        final List<Intent> intentList = Lists.newArrayList();
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK).setType("image/*");
        intentList.add(pickImageIntent);
        File outputFile = PhotoUtil.createSharableImageFile(this);
        if (outputFile != null) {
            final Uri outputUri = PhotoUtil.getUriForShareableImageFile(this, outputFile);
            Intent takeImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            takeImageIntent.setClipData(ClipData.newRawUri(null, outputUri));
            takeImageIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentList.add(takeImageIntent);
            imageCaptureFilePath = outputFile.getAbsolutePath();
        }

        // Here we create a chooser with a camera / gallery selection that is pre-populated with
        // camera / gallery options.
        final Intent chooser = Intent.createChooser(intentList.remove(intentList.size() - 1), ResUtil.getString(R.string.choose_photo))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        // The chooser's main option is the last intent in the list, so the camera intent when
        // present, and the rest become extra initial options. Without a file, only the gallery
        // pick is offered and no initial options remain.
        startActivityForResult(chooser, REQUEST_CHOOSE_IMAGE);
    }

    /**
     * Works on a copy so that employee keeps the loaded values updateUserData compares against.
     * Only the phone fields and peer visibility come from the screens; uploadUserPhoto sets the
     * photo URL later.
     */
    private Employee createUpdatedEmployee() {
        final Employee newEmployee = ObjectsUtil.copy(employee, Employee.class);
        newEmployee.workPhone = workPhone.getPhoneNumber();
        newEmployee.workPhoneExtension = workPhone.getPhoneExtension();
        newEmployee.phone = personalPhone.getPhoneNumber();
        newEmployee.isPersonalPhoneVisibleToPeers = personalPhone.isPersonalPhoneVisibleToPeers();
        return newEmployee;
    }

    /**
     * Builds imageResult from the chosen picture. A result carrying a data URI came from the
     * gallery pick; otherwise the camera wrote to imageCaptureFilePath. The decoded bitmap is
     * scaled, cropped to 800x800, rotated by the orientation matrix and shown as the profile
     * picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed chooser deletes the capture file that addPhoto prepared for the
        // camera.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_IMAGE) {
                new File(imageCaptureFilePath).delete();
            }
            return;
        }

        if (requestCode == REQUEST_CHOOSE_IMAGE) {
            Matrix m = new Matrix();
            if (data != null && data.getData() != null) {
                // Obtain the url of the image, which was gotten from Intent.ACTION_PICK
                Uri selectedImageFileUri = data.getData();

                // If opening the stream fails, imageStream stays null and m keeps the identity
                // matrix, so no rotation is applied.
                InputStream imageStream = null;
                try {
                    // Load the image.
                    imageStream = getContentResolver().openInputStream(selectedImageFileUri);

                    // We need to get the path of the image and the type because the rotation matrix method
                    // queries a cursor to extract image properties.
                    String path = PhotoUtil.getRealPathFromURI(this, selectedImageFileUri);

                    // Obtain the image type
                    String fileType = getContentResolver().getType(selectedImageFileUri);

                    // Save the matrix needed to correct the rotation.
                    m = PhotoUtil.getRotationMatrix(path, fileType, this, selectedImageFileUri);
                } catch (FileNotFoundException e) {
                    // Report that the image is unavailable.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Convert the image to a bitmap to further edit it.
                imageResult = BitmapFactoryUtil.decodeStream(imageStream, 400, 400);
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                if (imageCaptureFilePath != null) {
                    new File(imageCaptureFilePath).delete();
                }
            } else {
                // get the orientation for the rotation matrix
                m = PhotoUtil.getRotationMatrix(imageCaptureFilePath, "jpeg", this, null);
                // create the thumbnail bitmap
                imageResult = BitmapFactoryUtil.decodeFile(imageCaptureFilePath, 400, 400);
                // The capture file is needed only for decoding and is deleted once the bitmap has
                // been read.
                new File(imageCaptureFilePath).delete();
            }

            // A null decode is only reported; imageResult is then null, the steps below are
            // skipped and no new photo will be uploaded.
            if (imageResult == null) {
                if (data != null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(data.toString()));
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException());
                }
            }

            if (imageResult != null) {
                // Resize the image to 800x800 by scaling it to the nearest 800 in either the height or the width and then cropping off
                // the remaining 800 x 800 pixels.

                // First scale the smaller dimension to 800
                float factor = Math.max(800f / imageResult.getHeight(), 800f / imageResult.getWidth());
                // For example, a bitmap 400 wide by 300 high gives max(800/300, 800/400) ≈ 2.667
                // and is scaled to about 1067x800, so its smaller side is exactly 800.
                Matrix scale = new Matrix();
                scale.postScale(factor, factor);
                // The scaled copy then goes to a centered crop; in the 1067x800 example, the crop
                // starts at x = (1067 - 800) / 2 = 133 and y = 0.
                imageResult = Bitmap.createBitmap(imageResult, 0, 0, imageResult.getWidth(), imageResult.getHeight(), scale, true);

                // Now crop the image to be the 800x800 profile pic
                imageResult = Bitmap.createBitmap(imageResult, (imageResult.getWidth() - 800) / 2, (imageResult.getHeight() - 800) / 2, 800, 800);

                // Rotate the image to the right orientation.
                if (m != null && !m.isIdentity()) {
                    // Rotation is applied to the cropped square; a null or identity matrix leaves
                    // it as it is.
                    imageResult = Bitmap.createBitmap(imageResult, 0, 0, imageResult.getWidth(), imageResult.getHeight(), m, true);
                }

                // If there's something in Glide target, then clear it in case it loads later
                if (null != mGlideTarget) {
                    // Clearing the Glide target keeps a pending load of the old photo from
                    // replacing the new bitmap.
                    Glide.clear(mGlideTarget);
                    mGlideTarget = null;
                }

                profilePicture.setImageBitmap(imageResult);
                // Rebuilding the menu turns the photo screen's Skip into Done now that imageResult
                // is set.
                ActivityCompat.invalidateOptionsMenu(this);
            }
        }
    }

    private void displayBackButton(boolean backButtonVisible) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(backButtonVisible);
        getSupportActionBar().setDisplayShowHomeEnabled(backButtonVisible);
    }

    @Override
    public void fetchEmptyState() {
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the flow instead of closing the activity directly.
        switchViewLogic(false);
    }

    @Override
    public void fetchData() {
    }

    /**
     * Becomes true once updateUserData's success callback has written the flag; nothing in this
     * class resets it.
     */
    public static boolean hasUpdatedUserInfo() {
        return PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, MODE_PRIVATE).getBoolean(USER_INFO_UPDATED, false);
    }

    @Override
    public int getLayout() {
        return R.layout.update_user_info;
    }

    public CountrySelectDialog getDialog() {
        return dialog;
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Runs again whenever the menu is invalidated. On the photo screen the item reads Skip only
     * when there is neither a new photo nor an existing thumbnail. Other screens start with Next,
     * and the phone watchers may relabel it. The action bar is hidden on intro and outro, whose
     * own buttons move the flow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);

        final MenuItem item = menu.getItem(0);
        final ActionBar bar = getSupportActionBar();

        if (currentView == PROFILE_PICTURE_VIEW) {
            item.setVisible(true);
            if (imageResult == null && TextUtils.isEmpty(employee.getThumbnailUrl())) {
                item.setTitle(ResUtil.getString(R.string.skip));
            } else {
                item.setTitle(ResUtil.getString(R.string.done));
            }
        } else {
            item.setVisible(true);
            item.setTitle(ResUtil.getString(R.string.next));
        }

        if ((currentView == INTRO_VIEW || currentView == OUTRO_VIEW) && bar != null) {
            bar.hide();
        } else if (bar != null) {
            bar.show();
        }

        // Stored so the text watchers can relabel the item after this call.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            switchViewLogic(false);
            return true;
        } else if (itemId == R.id.next) {
            tryToContinueAndSave();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * getCountryCodeForRegion treats the received value as a region code, so "US" gives 1. Setting
     * the code field fires its watcher, which sets the button text again to the region's display
     * name and triggers reformatting.
     */
    @Override
    public void onCountrySelected(String countryName) {
        if (isWorkPhoneView) {
            workCountrySelectButton.setText(countryName);
            workCountryCodeEditText.setText(Integer.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryName)).toString());
            workPhoneNumberEditText.setText(TextUtilities.getFormattedPhoneNumberForPhoneNumber(workPhoneNumberEditText.getText().toString(),
                    workCountryCodeEditText.getText().toString()));
        } else {
            personalCountrySelectButton.setText(countryName);
            personalCountryCodeEditText.setText(Integer.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryName)).toString());
            personalPhoneNumberEditText.setText(TextUtilities.getFormattedPhoneNumberForPhoneNumber(personalPhoneNumberEditText.getText().toString(),
                    personalCountryCodeEditText.getText().toString()));
        }
    }

    /**
     * Runs when the loader posts completion after initializeActivity started loadData; sets up the
     * flow, updates the title and shows the flow screen.
     */
    @Subscribe
    public void handleEssentialDataLoadComplete(EssentialDataLoader.EssentialDataLoadCompleteEvent event) {
        if (essentialDataLoaderFinished) {
            return;
        }
        setUpFlow();
        updateTitle();
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }
}
