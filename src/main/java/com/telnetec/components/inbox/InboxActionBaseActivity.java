/*
 * Routes an inbox action screen's sub-action clicks to a browser, a signature screen or an image
 * upload. A web link opens in the browser right away, or after the session handoff dialog reports
 * back: on success the URL gets the handoff token, on failure it opens without one. An upload lets
 * the user pick an image or take one with the camera, then decodes it, scales and center-crops it
 * to 800x800, rotates it, compresses it to JPEG and posts it. The returned URL goes to
 * subActionView as a FileView, and a returned signature goes to it as a SignatureView. Subclasses
 * are expected to assign sessionHandoffDialog, subActionView and progressBar before these
 * callbacks run.
 */
package com.telnetec.components.inbox;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.inbox.customviews.FileView;
import com.telnetec.components.inbox.customviews.SignatureView;
import com.telnetec.components.inbox.customviews.SubActionView;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.FileUploadResult;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.BitmapFactoryUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.PhotoUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Handles common portions of Inbox Action requests, sessionHandoff
 */
public abstract class InboxActionBaseActivity extends BaseActivity implements InboxSubActionClickedListener,
        SessionHandoffDialog.SessionHandoffFinished {

    /**
     * onActivityResult uses the two request codes to tell an image result from a signature result.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1;
    /**
     * Bundle key that keeps the camera output path if the activity is recreated while the camera
     * app is in front.
     */
    private static final String KEY_IMAGE_CAPTURE_FILE_PATH = "image_capture_file_path";
    private static final int REQUEST_SIGNATURE = 2;

    protected SessionHandoffDialog sessionHandoffDialog;
    protected SubActionView subActionView;
    protected ProgressBar progressBar;

    /**
     * Kept by onWebLinkClicked because the handoff callbacks only receive a token or an error and
     * still need to know which URL to open.
     */
    private String webUrl;
    /**
     * Absolute path of the temp file the camera writes into. addPhoto sets it, and
     * onActivityResult decodes it and deletes it.
     */
    private String mImageCaptureFilePath;

    private Bitmap mUserPhoto;
    /**
     * JPEG bytes waiting to be uploaded. They are cleared when the upload succeeds and left in
     * place when it fails.
     */
    private byte[] mPendingImageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path so a result that arrives after recreation can still find the
        // photo file.
        if (savedInstanceState != null) {
            mImageCaptureFilePath = savedInstanceState.getString(KEY_IMAGE_CAPTURE_FILE_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_CAPTURE_FILE_PATH, mImageCaptureFilePath);
    }

    @Override
    public void sessionHandoffSucceeded(final LoginStepData.Data data) {
        // The handoff token is added to the stored URL so the browser opens with the session
        // already in place.
        IntentUtil.handleValidBrowserIntent(this,
                SessionHandoffUtil.getUrlStringWithSessionToken(webUrl, data.getHandoffToken()),
                false,
                true);
        sessionHandoffDialog.dismiss();
    }

    @Override
    public void sessionHandoffFailed(final VolleyError error) {
        // If handoff fails, the same URL still opens, just without a session token.
        IntentUtil.handleValidBrowserIntent(this, webUrl, false, true);
        sessionHandoffDialog.dismiss();
    }

    @Override
    public void onWebLinkClicked(final String webUrl) {
        this.webUrl = webUrl;
        // Only links that need a handoff go through the dialog, and the dialog reports back
        // through sessionHandoffSucceeded or sessionHandoffFailed.
        if (SessionHandoffUtil.needsSessionHandoff(webUrl)) {
            sessionHandoffDialog.show();
        } else {
            IntentUtil.handleValidBrowserIntent(this, webUrl, false, true);
        }
    }

    @Override
    public void onSignClicked() {
        startActivityForResult(IntentUtil.getSignatureActivity(this), REQUEST_SIGNATURE);
    }

    @Override
    public void onUploadFileClicked() {
        addPhoto();
    }

    private void addPhoto() {
        List<Intent> intentList = Lists.newArrayList();
        Intent pickIntent = new Intent(Intent.ACTION_PICK).setType("image/*");
        intentList.add(pickIntent);

        // If no temp file can be made, the camera option is left out and only the gallery pick is
        // offered.
        File tempFile = PhotoUtil.createSharableImageFile(this);
        if (tempFile != null) {
            Uri imageUri = PhotoUtil.getUriForShareableImageFile(this, tempFile);

            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The ClipData together with the grant flags gives the camera app write access to the
            // shared content Uri.
            takePhotoIntent.setClipData(ClipData.newRawUri(null, imageUri));
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentList.add(takePhotoIntent);

            mImageCaptureFilePath = tempFile.getAbsolutePath();
        }

        // The last intent in the list becomes the chooser's main intent and the rest become
        // initial intents. With a camera option, the camera is the main intent and the pick is
        // extra. Without one, the pick is the main intent and there are no extras.
        Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), ResUtil.getString(R.string.choose_file))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, REQUEST_CHOOSE_IMAGE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // When the user cancels or the chooser fails, the unused camera temp file is deleted.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_IMAGE && mImageCaptureFilePath != null) {
                File file = new File(mImageCaptureFilePath);
                file.delete();
            }
            return;
        }

        if (requestCode == REQUEST_CHOOSE_IMAGE) {
            Matrix matrix = null;
            Bitmap bitmap;
            // A camera given EXTRA_OUTPUT writes into the file and returns no data Uri, so a
            // missing Uri means the photo is in the temp file.
            if (data == null || data.getData() == null) {
                matrix = PhotoUtil.getRotationMatrix(mImageCaptureFilePath, "jpeg", this, null);
                bitmap = BitmapFactoryUtil.decodeFile(mImageCaptureFilePath, 400, 400);
                File photoFile = new File(mImageCaptureFilePath);
                photoFile.delete();
            } else {
                InputStream inputStream = null;
                Uri selectedImageUri = data.getData();
                try {
                    inputStream = getContentResolver().openInputStream(selectedImageUri);
                    // The rotation matrix is built from the file path and MIME type behind the
                    // picked content Uri.
                    String imagePath = PhotoUtil.getRealPathFromURI(this, selectedImageUri);
                    String type = getContentResolver().getType(selectedImageUri);
                    matrix = PhotoUtil.getRotationMatrix(imagePath, type, this, selectedImageUri);
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                bitmap = BitmapFactoryUtil.decodeStream(inputStream, 400, 400);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // A gallery image was chosen, so the temp file created for the camera option is
                // removed.
                if (mImageCaptureFilePath != null) {
                    new File(mImageCaptureFilePath).delete();
                }
            }

            if (bitmap == null) {
                if (data != null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(data.toString()));
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException());
                }
            }

            if (bitmap != null) {
                // The larger ratio is used so the shorter side becomes 800 before the center crop.
                // For a 400 wide by 300 high image, the ratios are 800/300≈2.67 and 800/400=2, so
                // the result is about 1067x800. The crop then starts at x=(1067-800)/2=133 and
                // y=0.
                float scaling = Math.max(800f / bitmap.getHeight(), 800f / bitmap.getWidth());
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scaling, scaling);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - 800) / 2, (bitmap.getHeight() - 800) / 2, 800, 800);
                // Rotation runs after the crop, and because the crop is square the image stays
                // square.
                if (matrix != null && !matrix.isIdentity()) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                setUserPhoto(bitmap);
            }
        } else if (requestCode == REQUEST_SIGNATURE) {
            // The signature screen returns its image as a byte array in the "signature_bitmap"
            // extra.
            byte[] signatureData = data.getByteArrayExtra("signature_bitmap");
            Bitmap b = BitmapFactory.decodeByteArray(signatureData, 0, signatureData.length);

            ((SignatureView) subActionView).setEmployeeSignature(b);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Go to previous screen instead of current screen
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the bitmap, compresses it to JPEG at quality 95 and starts the upload at once.
     */
    public void setUserPhoto(final Bitmap bitmap) {
        mUserPhoto = bitmap;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        mUserPhoto.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        mPendingImageData = stream.toByteArray();

        uploadPhoto();
    }

    private void uploadPhoto() {
        // Post the pending image to the server
        progressBar.setVisibility(View.VISIBLE);
        // The request goes into mPendingRequests, inherited from BaseActivity. On success, the
        // server's URL is handed to the FileView.
        mPendingRequests.add(Dependencies.instance().requester().uploadFileRequest(mPendingImageData,
                "image/jpeg",
                new Response.Listener<FileUploadResult>() {
                    @Override
                    public void onResponse(final FileUploadResult response) {
                        progressBar.setVisibility(View.GONE);
                        mPendingImageData = null;
                        ((FileView) subActionView).setFileUploaded(response.url);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // mPendingImageData is not cleared here, so the bytes stay held after a
                        // failed upload.
                        progressBar.setVisibility(View.GONE);
                        AlertDialogUtil.displayNetworkErrorAlert(error, progressBar.getContext(),
                                ResUtil.getString(R.string.file_failed));
                    }
                }
        ));
    }
}
