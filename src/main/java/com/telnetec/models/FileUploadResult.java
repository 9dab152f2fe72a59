/*
 * JSON-mapped holder for a single url string, with no Parcelable creator.
 */
package com.telnetec.models;

public class FileUploadResult extends JsonModel {
    public String url;
}
