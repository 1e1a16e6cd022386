/*
 * Holds the fields of a request for a DRM license on a rented or bought e-book, and names the
 * fixed method RequestDrmOrder. Callers fill it either field by field through the setters or all
 * at once through setData, which copies twelve values. storeId, orderSeq and version are not
 * parameters of setData, so they keep their defaults or earlier values unless their own setters
 * are called. Every other field starts at zero or an empty string, so an unset one reads back as
 * that default.
 */
package com.evdator.ebook.api.request;

/**
 * 공통-대여|구매-DRM라이센스 발급
 */
public final class ReqGetDRMLicense extends ReqBaseObject {
    /**
     * Returns a constant, so every instance names the same method whatever its field values are.
     */
    @Override
    public String getMethodName() { return "RequestDrmOrder"; }

    private int userNo = 0;                     // 회원번호
    private int drmType = 0;                    // DRM 종류 구분값
    /**
     * Starts as "evdator" and setData never touches it, so a different store needs a separate
     * setStoreId call.
     */
    private String storeId = "evdator";         // 서점 아이디
    private int orderSeq = 0;                   // 주문번호
    private int productType = 0;                // 상품유형
    private int productCode = 0;                // 상품번호
    private int ebookCode = 0;                  // E-Book번호
    private int orderDetailSeq = 0;             // 주문상세 순번
    private int purchaseListSeq = 0;            // 구매리스트 순번
    private int rentPeriod = 0;                 // 대여기간
    private String rentStartDate = "";          // 대여시작일시
    private String rentEndDate = "";            // 대여종료일시
    private int saleType = 0;                   // 판매구분
    private String sellerOrderCd = "";          // 판매사 주문코드
    /**
     * Starts at 3, unlike the other numbers, which start at 0. setData never changes it, so only
     * setVersion moves it.
     */
    private int version = 3;

    public final int getUserNo() { return userNo; }
    public final void setUserNo(int userNo) { this.userNo = userNo; }
    public final int getDrmType() { return drmType; }
    public final void setDrmType(int drmType) { this.drmType = drmType; }
    public final String getStoreId() { return storeId; }
    public final void setStoreId(String storeId) { this.storeId = storeId; }
    public final int getOrderSeq() { return orderSeq; }
    public final void setOrderSeq(int orderSeq) { this.orderSeq = orderSeq; }
    public final int getProductType() { return productType; }
    public final void setProductType(int productType) { this.productType = productType; }
    public final int getProductCode() { return productCode; }
    public final void setProductCode(int productCode) { this.productCode = productCode; }
    public final int getEbookCode() { return ebookCode; }
    public final void setEbookCode(int ebookCode) { this.ebookCode = ebookCode; }
    public final int getOrderDetailSeq() { return orderDetailSeq; }
    public final void setOrderDetailSeq(int orderDetailSeq) { this.orderDetailSeq = orderDetailSeq; }
    public final int getPurchaseListSeq() { return purchaseListSeq; }
    public final void setPurchaseListSeq(int purchaseListSeq) { this.purchaseListSeq = purchaseListSeq; }
    public final int getRentPeriod() { return rentPeriod; }
    public final void setRentPeriod(int rentPeriod) { this.rentPeriod = rentPeriod; }
    public final String getRentStartDate() { return rentStartDate; }
    public final void setRentStartDate(String rentStartDate) { this.rentStartDate = rentStartDate; }
    public final String getRentEndDate() { return rentEndDate; }
    public final void setRentEndDate(String rentEndDate) { this.rentEndDate = rentEndDate; }
    public final int getSaleType() { return saleType; }
    public final void setSaleType(int saleType) { this.saleType = saleType; }
    public final String getSellerOrderCd() { return sellerOrderCd; }
    public final void setSellerOrderCd(String sellerOrderCd) { this.sellerOrderCd = sellerOrderCd; }
    public final int getVersion() { return version; }
    public final void setVersion(int version) { this.version = version; }

    /**
     * Overwrites twelve fields with the arguments in declaration order. orderSeq, storeId and
     * version are left alone, so reusing an instance carries their previous values into the next
     * request. String arguments are stored exactly as passed, null included, because the setters
     * only assign.
     */
    public final void setData(
            int userNo,
            int drmType,
            int productType,
            int productCode,
            int ebookCode,
            int orderDetailSeq,
            int purchaseListSeq,
            int rentPeriod,
            String rentStartDate,
            String rentEndDate,
            int saleType,
            String sellerOrderCd
    ) {
        setUserNo(userNo);
        setDrmType(drmType);
        setProductType(productType);
        setProductCode(productCode);
        setEbookCode(ebookCode);
        setOrderDetailSeq(orderDetailSeq);
        setPurchaseListSeq(purchaseListSeq);
        setRentPeriod(rentPeriod);
        setRentStartDate(rentStartDate);
        setRentEndDate(rentEndDate);
        setSaleType(saleType);
        setSellerOrderCd(sellerOrderCd);
    }
}
