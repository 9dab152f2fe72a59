/*
 * Lets the user attach a receipt photo to a claim from the gallery or the camera, shrinks and
 * crops it to an 800-pixel square, and uploads it as JPEG in three chained requests: provision,
 * upload to the returned URL, then mark done. receiptUrl is set only after the upload step
 * succeeds, and the continue button checks it when the account requires a receipt. saveData copies
 * the URL and bitmap into the shared EssentialClaimData for the summary step. Every in-flight
 * request sits in mPendingRequests, so a new upload, clearData or onDestroy can cancel the chain.
 * addPhoto must run before onActivityResult, because it sets the camera file path, which is kept
 * across recreation through onSaveInstanceState.
 */
package com.telnetec.components.benefits.submitclaim;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.benefits.BenefitAccount;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.BitmapFactoryUtil;
import com.telnetec.utils.MD5Util;
import com.telnetec.utils.PhotoUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClaimReceiptFragment extends StepsPagerFragment {

    /**
     * One request code serves both the gallery and the camera, because they go out in a single
     * chooser; onActivityResult tells them apart by whether the result carries a data Uri.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1;
    /**
     * Bundle key under which the camera's target file path survives this fragment being recreated
     * while the camera app is in front.
     */
    private static final String KEY_IMAGE_CAPTURE_FILE_PATH = "image_capture_file_path";

    /**
     * Processed square bitmap: shown once the upload succeeds and handed to the summary through
     * saveData; set to null by clearData.
     */
    private Bitmap mUserPhoto;
    /**
     * JPEG bytes of mUserPhoto, used for the provisioned size, the MD5 and the upload body;
     * clearData does not reset them.
     */
    private byte[] mPendingImageData;
    /**
     * File that addPhoto created for the camera to write into; onActivityResult reads it and
     * deletes it.
     */
    private String mImageCaptureFilePath;

    private BenefitAccount benefitAccount;

    /**
     * Each request of the upload chain is added here so the whole chain can be cancelled together.
     */
    protected List<Request> mPendingRequests = new ArrayList<>();
    private ProgressBar progressBar;
    private ImageView delete;
    private TextView receipt;
    private RelativeLayout receiptCard;
    private ImageView receiptImage;
    private TextView continueButton;
    private TextView continueAnyway;
    private LinearLayout continueAnywayLayout;

    /**
     * File URL returned by provisioning; non-null only after the bytes were uploaded, and reset by
     * clearData.
     */
    private String receiptUrl;

    /**
     * Read from the benefit account in onCreateView; it decides which continue control is shown
     * and whether continue is blocked.
     */
    private boolean isReceiptRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path, because the fragment may be recreated before the camera result
        // arrives.
        if (savedInstanceState != null) {
            mImageCaptureFilePath = savedInstanceState.getString(KEY_IMAGE_CAPTURE_FILE_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_CAPTURE_FILE_PATH, mImageCaptureFilePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_receipt, container, false);

        progressBar = ViewFinder.byId(view, R.id.progress_bar);
        delete = ViewFinder.byId(view, R.id.delete);
        receipt = ViewFinder.byId(view, R.id.receipt);
        receiptCard = ViewFinder.byId(view, R.id.receipt_card);
        receiptImage = ViewFinder.byId(view, R.id.receipt_image);
        continueButton = ViewFinder.byId(view, R.id.continue_button);

        continueAnywayLayout = ViewFinder.byId(view, R.id.continue_anyway_layout);
        continueAnyway = ViewFinder.byId(view, R.id.continue_anyway);

        // Expects the shared data to already hold a benefit account, since isClaimRequiresReceipt
        // is called on it directly.
        benefitAccount = EssentialClaimData.sharedInstance().getBenefitAccount();
        isReceiptRequired = benefitAccount.isClaimRequiresReceipt();

        // Required: plain continue is shown from the start and checks for the receipt on tap.
        // Optional: "continue anyway" is shown, and plain continue stays invisible but keeps its
        // space until setFileUploaded swaps the two.
        if(isReceiptRequired) {
            continueAnywayLayout.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
        } else {
            continueAnywayLayout.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.INVISIBLE);
        }

        delete.setImageDrawable(
                ResUtil.getDrawableWithColorMask(
                        R.drawable.delete,
                        ResUtil.getColor(R.color.cyan)
                )
        );

        receiptCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPhoto();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the step only when a receipt is required and no upload has finished,
                // since receiptUrl is set once the upload succeeds and cleared on failure or
                // delete.
                if(receiptUrl == null && isReceiptRequired) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(ResUtil.getString(R.string.add_receipt_copy))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null)
                            .show();
                } else {
                    actionComplete();
                }
            }
        });

        // Completes the step without any receipt check; only reachable when the receipt is
        // optional.
        continueAnyway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionComplete();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearData();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled Volley requests do not deliver their callbacks, so the upload chain cannot
        // touch views after the fragment is gone.
        for (Request request : mPendingRequests) {
            request.cancel();
        }
    }

    @Override
    public void saveData() {
        // With no upload, this stores a null URL and a null bitmap, overwriting any earlier
        // values.
        EssentialClaimData.sharedInstance().getClaim().setReceiptImageURL(receiptUrl);
        EssentialClaimData.sharedInstance().setReceipt(mUserPhoto);
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.receipt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel or failure only the camera can have left a file behind, so it is removed and
        // nothing else changes.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_IMAGE && mImageCaptureFilePath != null) {
                // User canceled image capture; delete the blank file we created
                new File(mImageCaptureFilePath).delete();
            }
            return;
        }

        if (requestCode == REQUEST_CHOOSE_IMAGE) {
            Matrix matrix = new Matrix();
            Bitmap bitmap;
            // No data Uri means the camera wrote to mImageCaptureFilePath. The rotation is read
            // from that file, which is decoded with the 400, 400 bounds and then deleted.
            if ((data == null || data.getData() == null)) {
                matrix = PhotoUtil.getRotationMatrix(mImageCaptureFilePath, "jpeg", getContext(), null);
                bitmap = BitmapFactoryUtil.decodeFile(mImageCaptureFilePath, 400, 400);
                new File(mImageCaptureFilePath).delete();
            } else {
                // Gallery path: the rotation comes from the resolved file path and the MIME type,
                // and the image is decoded from the content stream.
                InputStream in = null;
                // Image picked from the gallery
                Uri uri = data.getData();
                try {
                    in = getActivity().getContentResolver().openInputStream(uri);
                    String realPath = PhotoUtil.getRealPathFromURI(getContext(), uri);
                    String mimeType = getActivity().getContentResolver().getType(uri);
                    matrix = PhotoUtil.getRotationMatrix(realPath, mimeType, getContext(), uri);
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                bitmap = BitmapFactoryUtil.decodeStream(in, 400, 400);
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // addPhoto may have created a camera file even though the gallery was chosen, so
                // that unused file is deleted here.
                if (mImageCaptureFilePath != null) {
                    new File(mImageCaptureFilePath).delete();
                }
            }
            // A failed decode is only recorded; bitmap stays null, the rest is skipped and the
            // screen is unchanged.
            if (bitmap == null) {
                if (data != null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(data.toString()));
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException());
                }
            }
            if (bitmap != null) {
                // Scale image and make square
                int maxDimension = 800;
                float scaleX = maxDimension / (float) bitmap.getHeight();
                float scaleY = maxDimension / (float) bitmap.getWidth();
                float scale = Math.max(scaleX, scaleY);
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - maxDimension) / 2, (bitmap.getHeight() - maxDimension) / 2, maxDimension, maxDimension);
                // Rotation is applied after the crop; because the image is square, a quarter turn
                // keeps it 800x800.
                if (matrix != null && !matrix.isIdentity()) {
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap = rotatedBitmap;
                }

                setUserPhoto(bitmap);
            }
        }
    }


    /**
     * Expects a non-null bitmap. It compresses at quality 100 and starts uploading at once, so a
     * newer photo replaces any upload still running.
     */
    public void setUserPhoto(Bitmap photo) {
        mUserPhoto = photo;

        // Save bytes for later image upload
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mUserPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        mPendingImageData = baos.toByteArray();

        uploadPhoto();
    }


    private void uploadPhoto() {
        // Cancels the previous chain first, so an older upload's callbacks cannot overwrite
        // receiptUrl or clear the new photo.
        cancelPendingRequests();
        progressBar.setVisibility(View.VISIBLE);
        // The same MD5 goes to both the provisioning request and the upload request.
        final String contentMD5 = MD5Util.calculateMD5(mPendingImageData);
        // Step 1: sends the byte length, the extension, the document category and the MD5; the
        // reply SecureFile supplies the upload URL, the file URL and the random key.
        mPendingRequests.add(Dependencies.instance().requester().provisionSecureFileUploadRequest(mPendingImageData.length, "jpg", "zfb_claims_document", contentMD5, new Response.Listener<SecureFile>() {
            @Override
            public void onResponse(final SecureFile secureFile) {
                // Step 2 starts only inside the provisioning success callback and sends the bytes
                // to the provisioned upload URL.
                mPendingRequests.add(Dependencies.instance().requester().uploadSecureFileToS3Request(mPendingImageData, secureFile.getUpload_url(), contentMD5, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject s) {
                        progressBar.setVisibility(View.GONE);
                        // The file URL is stored only once the bytes have been sent.
                        receiptUrl = secureFile.getFile_url();
                        setFileUploaded();
                        // Step 3 reports completion with the random key. Its result and errors are
                        // ignored, because the receipt already counts as attached.
                        mPendingRequests.add(Dependencies.instance().requester().doneSecureFileUploadRequest(secureFile.getRandom_key(), new Response.Listener<String>() {
                            @Override
                            public void onResponse(String result) {
                                // Do nothing.
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An upload failure shows the alert, then clearData drops the photo and
                        // URL, so the user has to pick the image again.
                        progressBar.setVisibility(View.GONE);
                        AlertDialogUtil.displayNetworkErrorAlert(error, progressBar.getContext(), ResUtil.getString(R.string.file_failed));
                        clearData();
                    }
                }));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A provisioning failure is handled the same way as an upload failure.
                progressBar.setVisibility(View.GONE);
                AlertDialogUtil.displayNetworkErrorAlert(error, progressBar.getContext(), ResUtil.getString(R.string.file_failed));
                clearData();
            }
        }));
    }

    /**
     * Builds one chooser: the last intent in the list (the camera if a file could be created,
     * otherwise the gallery) becomes its main target, and the rest go in as initial intents.
     */
    private void addPhoto() {
        List<Intent> cameraIntents = Lists.newArrayList();

        // Allow user to pick image
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
        pickPhotoIntent.setType("image/*");
        cameraIntents.add(pickPhotoIntent);

        // Allow user to use camera
        File imageFile = PhotoUtil.createSharableImageFile(getContext());
        if (imageFile != null) {
            final Uri photoUri = PhotoUtil.getUriForShareableImageFile(getContext(), imageFile);
            Intent takePictureFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The ClipData and the grant flags let the camera app write to the content Uri.
            takePictureFromCameraIntent.setClipData(ClipData.newRawUri(null, photoUri));
            takePictureFromCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntents.add(takePictureFromCameraIntent);
            mImageCaptureFilePath = imageFile.getAbsolutePath();
        }
        // With both intents, the camera is removed and becomes the target, and the gallery goes
        // into EXTRA_INITIAL_INTENTS; with only the gallery, the initial list ends up empty.
        Intent chooserIntent = Intent.createChooser(cameraIntents.remove(cameraIntents.size() - 1), ResUtil.getString(R.string.add_receipt));
        Intent intentExtra = chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(intentExtra, REQUEST_CHOOSE_IMAGE);
    }

    /**
     * Switches the screen to the uploaded state. For an optional receipt it hides "continue
     * anyway" and reveals plain continue.
     */
    public void setFileUploaded() {
        receiptImage.setImageBitmap(mUserPhoto);
        receipt.setText(ResUtil.getString(R.string.replace));
        if(!isReceiptRequired) {
            ViewUtil.setViewHiddenAnimated(continueAnywayLayout, true);
            ViewUtil.setViewHiddenAnimated(continueButton, false);
        }
        delete.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses setFileUploaded and also runs after upload failures. It cancels the chain first, so
     * no late callback can set receiptUrl again.
     */
    public void clearData() {
        cancelPendingRequests();
        progressBar.setVisibility(View.GONE);
        mUserPhoto = null;
        receiptUrl = null;
        receiptImage.setImageDrawable(ResUtil.getDrawable(R.drawable.receipt));
        receipt.setText(ResUtil.getString(R.string.add_receipt));
        delete.setVisibility(View.GONE);
        if(!isReceiptRequired) {
            ViewUtil.setViewHiddenAnimated(continueAnywayLayout, false);
            ViewUtil.setViewHiddenAnimated(continueButton, true);
        }
    }

    private void cancelPendingRequests() {
        for (Request request : mPendingRequests) {
            request.cancel();
        }
        // Cleared after cancelling so the list does not grow across repeated uploads; onDestroy
        // only cancels.
        mPendingRequests.clear();
    }

    @Override
    public String getFragmentTag() {
        return ClaimReceiptFragment.class.toString();
    }

    @Override
    public void finishInitialization() {

    }

}
