// Stand-in for the Instamojo SDK's order request: checks the order as the billing service would and answers at once.
package com.instamojo.android.network;

import com.instamojo.android.callbacks.OrderRequestCallBack;
import com.instamojo.android.models.Errors;
import com.instamojo.android.models.Order;

public class Request {

    private final Order order;
    private final OrderRequestCallBack callback;

    public Request(Order order, OrderRequestCallBack callback) {
        this.order = order;
        this.callback = callback;
    }

    /**
     * An invalid order is refused with a ValidationError; a valid one is accepted.
     */
    public void execute() {
        callback.onFinish(order, order.isValid() ? null : new Errors.ValidationError(order));
    }
}
