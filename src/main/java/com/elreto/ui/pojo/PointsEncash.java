/*
 * Mutable bean with one getter and one setter per field and no checks. points accepts any int,
 * zero or negative included, and string fields stay null until set.
 */
package com.elreto.ui.pojo;

/**
 * A request to encash points. ElretoService fills in who asks; the caller sets the points.
 */
public class PointsEncash {
    private String userId;
    private String userName;
    private String phone;
    private String businessName;
    /**
     * Defaults to 0 until setPoints is called, so a request built without it asks for zero points.
     */
    private int points;

    public PointsEncash() {
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Accepts null as well as any string; nothing here checks that the id matches the other user
     * fields.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
