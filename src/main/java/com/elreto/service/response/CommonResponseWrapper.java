/*
 * Wraps one CommonResponse in a single public field.
 */
package com.elreto.service.response;

import com.elreto.ui.pojo.CommonResponse;

public class CommonResponseWrapper {
    public CommonResponse commonResponse;
}
