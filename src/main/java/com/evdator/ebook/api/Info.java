/*
 * Mutable bean holding a book code, a license string, a DRM value, an order number, and rental
 * start and end dates; every field is a string that starts empty. The rental dates are kept as
 * text with no parsing or ordering check, so comparing them or deciding whether a rental has ended
 * is left to callers. Setters accept any value, null included.
 */
package com.evdator.ebook.api;

public final class Info {
    private String bookcode;
    private String drm;
    private String license;
    private String orderno;
    private String rentEndDate;
    private String rentStartDate;

    public Info() {
        this.bookcode = "";
        this.license = "";
        this.rentStartDate = "";
        this.rentEndDate = "";
        this.drm = "";
        this.orderno = "";
    }

    public final String getBookcode() {
        return this.bookcode;
    }

    public final String getDrm() {
        return this.drm;
    }

    public final String getLicense() {
        return this.license;
    }

    public final String getOrderno() {
        return this.orderno;
    }

    public final String getRentEndDate() {
        return this.rentEndDate;
    }

    public final String getRentStartDate() {
        return this.rentStartDate;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final void setDrm(String drm) {
        this.drm = drm;
    }

    public final void setLicense(String license) {
        this.license = license;
    }

    public final void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public final void setRentEndDate(String rentEndDate) {
        this.rentEndDate = rentEndDate;
    }

    public final void setRentStartDate(String rentStartDate) {
        this.rentStartDate = rentStartDate;
    }
}
