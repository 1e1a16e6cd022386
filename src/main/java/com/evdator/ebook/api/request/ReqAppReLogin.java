/*
 * Carries the sign-in fields for a request named "AuthService.AcivateUser": Q, ref, uid, pwd,
 * uiscode and the three device strings dtype, dname and did. It extends ReqBaseObject rather than
 * ReqBukersBaseObject, so building an instance also builds device and trace info. The no-argument
 * constructor empties every string and sets ref to 1, and the two-argument one runs it first.
 */
package com.evdator.ebook.api.request;

public final class ReqAppReLogin extends ReqBaseObject {
    private String Q;
    private int ref;
    private String uid;
    private String pwd;
    private String uiscode;
    private String dtype;
    private String dname;
    private String did;

    public ReqAppReLogin() {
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
     * Calls this() first so the six strings not passed in still start empty instead of null.
     */
    public ReqAppReLogin(String q, int ref) {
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
        return "AuthService.AcivateUser";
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
