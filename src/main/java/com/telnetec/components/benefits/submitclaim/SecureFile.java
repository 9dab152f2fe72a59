/*
 * JSON model of the server's reply to the secure-upload provisioning request, made Parcelable
 * through JsonModel's creator. upload_url is where the bytes go, file_url becomes the claim's
 * receipt URL and random_key marks the upload done. file_id has no getter.
 */
package com.telnetec.components.benefits.submitclaim;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class SecureFile extends JsonModel {
    public static final Parcelable.Creator<SecureFile> CREATOR = new JsonModel.JsonParcelableCreator<SecureFile>(SecureFile.class);

    private String upload_url;
    private String file_url;
    private String random_key;


    @SuppressWarnings("unused")
    private int file_id;

    public String getUpload_url() {
        return upload_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getRandom_key() {
        return random_key;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setRandom_key(String random_key) {
        this.random_key = random_key;
    }
}
