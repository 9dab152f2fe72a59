/*
 * Collects a drawn signature and hands it back to the activity that started this one. onCreate
 * assigns binding before anything else, since setButtonsEnabled and every click listener read it.
 * The pad's callbacks drive the two buttons, and the save listener is the only path that returns
 * RESULT_OK.
 */
package com.telnetec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telnetec.components.R;
import com.telnetec.components.databinding.SignatureBinding;
import com.telnetec.utils.PhotoUtil;
import com.telnetec.utils.ResUtil;

/**
 * Lets the user draw a signature. Save returns RESULT_OK with the drawing as image bytes under
 * SIGNATURE_BITMAP; the up button returns RESULT_CANCELED. Save and clear are enabled only while
 * the pad holds a signature.
 */
public class SignatureActivity extends BaseActivity {

    /**
     * Result extra: the signature as encoded image bytes, for BitmapFactory.decodeByteArray.
     */
    public static final String SIGNATURE_BITMAP = "signature_bitmap";

    private SignatureBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignatureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setTitle(ResUtil.getString(R.string.sign_here));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An empty pad has nothing to save or clear, so both buttons start off until onSigned
        // turns them on.
        setButtonsEnabled(false);
        binding.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                setButtonsEnabled(true);
            }

            @Override
            public void onClear() {
                setButtonsEnabled(false);
            }
        });

        binding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the pad lets its onClear callback disable both buttons again, so this
                // listener does not have to.
                binding.signaturePad.clear();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                result.putExtra(SIGNATURE_BITMAP, PhotoUtil.bitmapToByteArray(binding.signaturePad.getSignatureBitmap()));
                // The result has to be set before finish so the caller receives RESULT_OK together
                // with the image bytes.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private void setButtonsEnabled(boolean enabled) {
        binding.save.setEnabled(enabled);
        binding.clear.setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sets the cancelled result outright, so the caller sees no signature bytes when the
            // screen is left with the up arrow.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
