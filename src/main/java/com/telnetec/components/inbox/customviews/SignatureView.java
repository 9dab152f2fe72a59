/*
 * Captures a signer's typed name and a drawn signature for a signature sub-action. Tapping the
 * signature card asks the hosting activity to collect a signature, and setEmployeeSignature stores
 * a bitmap and shows it in place of the tap prompt. A completed model decodes its stored data URL
 * into that bitmap and shows its name as fixed text. updateSubAction re-encodes the bitmap as a
 * PNG data URL next to the name, and isValid requires both a name and a visible signature image.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.inbox.InboxActionBaseActivity;
import com.telnetec.components.inbox.InboxSubActionClickedListener;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionSignature;
import com.telnetec.utils.PhotoUtil;
import com.telnetec.utils.ViewFinder;

@SuppressWarnings("ConstantConditions")
public class SignatureView extends SubActionView {

    /**
     * This prefix is stripped before base64 decoding and prepended again on save, so signatures
     * written here keep the full data URL form.
     */
    private static final String SIGNATURE_ENCODING_PREFIX = "data:image/png;base64,";

    private InboxSubActionSignature inboxSubActionSignature;
    private InboxSubActionClickedListener inboxSubActionClickedListener;

    private TextView signatureTapText, readOnlyName;
    private EditText name;
    private ImageView signatureImage;
    private LinearLayout signatureCard;

    /**
     * Set only through setEmployeeSignature; null until a signature is supplied.
     */
    private Bitmap signatureBitmap;

    public SignatureView(Context context) {
        super(context);
    }

    public SignatureView(InboxActionBaseActivity inboxActionBaseActivity, InboxSubActionSignature inboxSubActionSignature) {
        super(inboxActionBaseActivity);
        this.inboxSubActionSignature = inboxSubActionSignature;
        inboxSubActionClickedListener = inboxActionBaseActivity;
        isCompleted = inboxSubActionSignature.isCompleted();
        isReadOnly = inboxSubActionSignature.isReadOnly();
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);
        name = ViewFinder.byId(rootView, R.id.name);
        readOnlyName = ViewFinder.byId(rootView, R.id.read_only_name);
        signatureTapText = ViewFinder.byId(rootView, R.id.tap_to_sign);
        signatureImage = ViewFinder.byId(rootView, R.id.signature_image);
        signatureCard = ViewFinder.byId(rootView, R.id.signature_card);

        title.setText(inboxSubActionSignature.getDescriptionWithNamesAndVariables());

        signatureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener does not check isReadOnly; the card's setEnabled below is what
                // blocks taps on read-only views.
                if (inboxSubActionClickedListener != null) inboxSubActionClickedListener.onSignClicked();
            }
        });

        if (isCompleted) {
            // Only the base64 part goes to the decoder; replace removes every occurrence of the
            // prefix, not just a leading one.
            setEmployeeSignature(PhotoUtil.stringToBitmap(inboxSubActionSignature.getSignature().replace(SIGNATURE_ENCODING_PREFIX,"")));
            readOnlyName.setText(inboxSubActionSignature.getName());
            name.setText(inboxSubActionSignature.getName());
        }

        readOnlyName.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
        name.setVisibility(isCompleted ? View.GONE :View.VISIBLE);

        name.setEnabled(!isReadOnly);
        signatureCard.setEnabled(!isReadOnly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.signature_subaction;
    }

    /**
     * Showing the image here is also what isValid reads as the signed state.
     */
    public void setEmployeeSignature(Bitmap signatureBitmap) {
        this.signatureBitmap = signatureBitmap;
        signatureImage.setImageBitmap(signatureBitmap);
        signatureImage.setVisibility(View.VISIBLE);
        signatureTapText.setVisibility(View.GONE);
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
        InboxSubActionSignature inboxSubActionSignature = (InboxSubActionSignature) inboxSubAction;
        inboxSubActionSignature.setName(name.getText().toString());
        // A completed view also fills the hidden editable name field with the stored name.
        inboxSubActionSignature.setSignature(SIGNATURE_ENCODING_PREFIX + PhotoUtil.bitmapToString(signatureBitmap));
    }

    @Override
    public boolean isValid() {
        // The editable field is checked; a completed view carries the stored name in it too.
        if (TextUtils.isEmpty(name.getText().toString())) {
            errorMessageId = R.string.valid_name_error;
            return false;
        }

        // Image visibility stands in for a signed flag; it is switched on only in
        // setEmployeeSignature.
        if (signatureImage.getVisibility() == View.GONE) {
            errorMessageId = R.string.valid_signature_error;
            return false;
        }

        return true;
    }
}
