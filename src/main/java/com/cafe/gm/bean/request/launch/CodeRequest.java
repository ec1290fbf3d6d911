/*
 * Mutable holder of method and uid for the remote config request. Both start null and have a
 * getter and setter each.
 */
package com.cafe.gm.bean.request.launch;

/** Body of the remote config request. */
public class CodeRequest {
    private String method;
    private String uid;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
