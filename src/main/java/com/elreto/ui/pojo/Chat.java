package com.elreto.ui.pojo;

/**
 * One chat message. message is the text, or the image URL when messageType is "Image"; createdAt
 * is an ISO date-time with millis and offset.
 */
public class Chat {
    public String messageType;
    public String message;
    public String userId;
    public String userType;
    public String createdAt;

    public Chat() {
    }
}
