/*
 * Holds a single url string for an uploaded image.
 */
package com.elreto.service.response;

public class UploadImageWrapper {
    public String url;
}
