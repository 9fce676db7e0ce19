/*
 * A contract for request objects that expose their fields as a name-to-value query map.
 */
package com.elreto.service.request;

import java.util.Map;

public interface Request {
    public Map<String,Object> getQueryMap();

}
