package com.elreto.ui.pojo;

/**
 * A vendor's coupon from the admin's table. couponId is the id that getCoupon takes and that a
 * coupon requirement carries; dates are epoch milliseconds.
 */
public class Coupon {
    private String couponId;
    private String vendorName;
    private String desc;
    private String image;
    private long startDate;
    private long endDate;
    private int offeredDiscount;

    public Coupon() {
    }

    public String getCouponId() {
        return couponId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getOfferedDiscount() {
        return offeredDiscount;
    }
}
