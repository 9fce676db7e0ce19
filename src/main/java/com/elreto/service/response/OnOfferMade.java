/*
 * A callback that receives a string value when an offer is made, and is Serializable.
 */
package com.elreto.service.response;

import java.io.Serializable;

/**
 * Interface for Callbacks
 */
public interface OnOfferMade extends Serializable {
    void onOfferMade(String value);
}
