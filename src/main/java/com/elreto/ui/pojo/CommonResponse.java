package com.elreto.ui.pojo;

/**
 * Status reply of the server's write calls; 200 means done.
 */
public class CommonResponse {
    public int statusCode;

    public CommonResponse() {
    }
}
