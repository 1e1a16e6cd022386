/*
 * Holds a user record for the Realm database, keyed by uid: ids, a user number, store details, a
 * token and a text flag. The public getters and setters forward to realmGet$ and realmSet$
 * accessors, so a Realm proxy can take over reads and writes, and toString prints all ten fields
 * on one line.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class User extends RealmObject implements com_evdator_ebook_db_data_UserRealmProxyInterface {

    //사용자 코드
    private String ucode;

    //login user id
    @PrimaryKey
    private String uid;

    // 사용자 번호
    private int userNo;

    // 스토어 ID
    private String storeId;

    // 사용자 토큰
    private String token;

    // 책 이미지 조회를 위한 storeBaseUrl
    private String imageBaseUrl;

    // store name
    private String cname;

    // logo image name
    private String logourl;

    // theme color
    private String companyColor;

    /**
     * Starts as "N"; this class only stores and returns it and never checks the value.
     */
    private String uisReturnFlag;

    public User() {
        // A proxy is bound to its object context before the default setters below run on it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every text field starts empty except two. storeId starts as the fixed "evdator" and
        // uisReturnFlag starts as "N". userNo is never set here, so it stays at the int default 0
        // until setUserNo is called.
        realmSet$ucode("");
        // uid is the primary key and starts as "", so two users stored without setting it would
        // share that one key.
        realmSet$uid("");
        realmSet$storeId("evdator");
        realmSet$token("");
        realmSet$imageBaseUrl("");
        realmSet$cname("");
        realmSet$logourl("");
        realmSet$companyColor("");
        realmSet$uisReturnFlag("N");
    }

    /**
     * Each final getter returns its realmGet$ counterpart, so a proxy supplies the stored value.
     */
    public final String getCname() {
        return realmGet$cname();
    }

    public final String getCompanyColor() {
        return realmGet$companyColor();
    }

    public final String getImageBaseUrl() {
        return realmGet$imageBaseUrl();
    }

    public final String getLogourl() {
        return realmGet$logourl();
    }

    public final String getStoreId() {
        return realmGet$storeId();
    }

    public final String getToken() {
        return realmGet$token();
    }

    public final String getUcode() {
        return realmGet$ucode();
    }

    public final String getUid() {
        return realmGet$uid();
    }

    public final String getUisReturnFlag() {
        return realmGet$uisReturnFlag();
    }

    /**
     * Returns 0 both when the number was never set and when 0 was stored; the two cases cannot be
     * told apart.
     */
    public final int getUserNo() {
        return realmGet$userNo();
    }

    /**
     * Each final setter passes its value to realmSet$ unchanged, with no null or format check.
     */
    public final void setCname(String cname) {
        realmSet$cname(cname);
    }

    public final void setCompanyColor(String companyColor) {
        realmSet$companyColor(companyColor);
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        realmSet$imageBaseUrl(imageBaseUrl);
    }

    public final void setLogourl(String logourl) {
        realmSet$logourl(logourl);
    }

    /**
     * Replaces the fixed default "evdator" that the constructor sets.
     */
    public final void setStoreId(String storeId) {
        realmSet$storeId(storeId);
    }

    public final void setToken(String token) {
        realmSet$token(token);
    }

    public final void setUcode(String ucode) {
        realmSet$ucode(ucode);
    }

    public final void setUid(String uid) {
        realmSet$uid(uid);
    }

    public final void setUisReturnFlag(String uisReturnFlag) {
        realmSet$uisReturnFlag(uisReturnFlag);
    }

    public final void setUserNo(int userNo) {
        realmSet$userNo(userNo);
    }

    /**
     * Reads every field through realmGet$, so a proxy prints its stored values. A fresh object
     * gives User(ucode='', uid='', userNo=0, storeId='evdator', token='', imageBaseUrl='',
     * cname='', logourl='', companyColor='', uisReturnFlag='N'). A null string prints as null
     * inside the quotes.
     */
    public String toString() {
        return "User(ucode='" + realmGet$ucode() + "', uid='" + realmGet$uid() + "', userNo=" + realmGet$userNo() + ", storeId='" + realmGet$storeId() + "', token='" + realmGet$token() + "', imageBaseUrl='" + realmGet$imageBaseUrl() + "', cname='" + realmGet$cname() + "', logourl='" + realmGet$logourl() + "', companyColor='" + realmGet$companyColor() + "', uisReturnFlag='" + realmGet$uisReturnFlag() + "')";
    }

    /**
     * On a plain object, each realmGet$ method returns its field directly.
     */
    public String realmGet$cname() {
        return this.cname;
    }

    public String realmGet$companyColor() {
        return this.companyColor;
    }

    public String realmGet$imageBaseUrl() {
        return this.imageBaseUrl;
    }

    public String realmGet$logourl() {
        return this.logourl;
    }

    public String realmGet$storeId() {
        return this.storeId;
    }

    public String realmGet$token() {
        return this.token;
    }

    public String realmGet$ucode() {
        return this.ucode;
    }

    public String realmGet$uid() {
        return this.uid;
    }

    public String realmGet$uisReturnFlag() {
        return this.uisReturnFlag;
    }

    public int realmGet$userNo() {
        return this.userNo;
    }

    /**
     * Each realmSet$ method assigns its field directly, with no checks.
     */
    public void realmSet$cname(String cname) {
        this.cname = cname;
    }

    public void realmSet$companyColor(String companyColor) {
        this.companyColor = companyColor;
    }

    public void realmSet$imageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void realmSet$logourl(String logourl) {
        this.logourl = logourl;
    }

    public void realmSet$storeId(String storeId) {
        this.storeId = storeId;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public void realmSet$ucode(String ucode) {
        this.ucode = ucode;
    }

    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    public void realmSet$uisReturnFlag(String uisReturnFlag) {
        this.uisReturnFlag = uisReturnFlag;
    }

    /**
     * userNo is an int, so unlike the String fields it can never hold null.
     */
    public void realmSet$userNo(int userNo) {
        this.userNo = userNo;
    }
}
