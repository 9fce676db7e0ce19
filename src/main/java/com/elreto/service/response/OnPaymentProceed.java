/*
 * A callback that reports the payable amount, whether customer points were used, and how many.
 */
package com.elreto.service.response;

import java.io.Serializable;

public interface OnPaymentProceed extends Serializable {
    void onPaymentProceed(int amountPayable, boolean customerPointsUsed, int usedPoints);
}
