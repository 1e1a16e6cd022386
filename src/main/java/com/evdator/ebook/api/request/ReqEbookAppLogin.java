/*
 * Carries the same sign-in fields as ReqAppReLogin under the name "AuthService.User": did, dtype,
 * dname, Q, ref, uid, pwd and uiscode. It extends ReqBaseObject, so creating one also reads device
 * and trace values. The no-argument constructor empties every string and sets ref to 1, so ref
 * stays 1 unless changed.
 */
package com.evdator.ebook.api.request;

public final class ReqEbookAppLogin extends ReqBaseObject {
    private String did;
    private String dtype;
    private String dname;
    private String Q;
    private int ref;
    private String uid;
    private String pwd;
    private String uiscode;

    public ReqEbookAppLogin() {
        this.uid = "";
        this.pwd = "";
        this.uiscode = "";
        this.dtype = "";
        this.dname = "";
        this.did = "";
        this.Q = "";
        this.ref = 1;
    }

    /**
     * Delegates to this() before overwriting Q and ref, so the other strings start empty. For
     * example, new ReqEbookAppLogin("x", 2) has Q "x", ref 2 and uid "".
     */
    public ReqEbookAppLogin(String q, int ref) {
        this();
        this.Q = q;
        this.ref = ref;
    }

    public final String getDid() {
        return did;
    }

    public final String getDname() {
        return dname;
    }

    public final String getDtype() {
        return dtype;
    }

    @Override
    public String getMethodName() {
        return "AuthService.User";
    }

    public final String getPwd() {
        return pwd;
    }

    public final String getQ() {
        return Q;
    }

    public final int getRef() {
        return ref;
    }

    public final String getUid() {
        return uid;
    }

    public final String getUiscode() {
        return uiscode;
    }

    public final void setDid(String did) {
        this.did = did;
    }

    public final void setDname(String dname) {
        this.dname = dname;
    }

    public final void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setQ(String q) {
        Q = q;
    }

    public final void setRef(int ref) {
        this.ref = ref;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUiscode(String uiscode) {
        this.uiscode = uiscode;
    }
}
