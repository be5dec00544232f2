/*
 * Holds the two saved login values as public fields set by the constructor. The getters return
 * them unchanged, so a null passed in stays null.
 */
package com.melterio.webpostegro.models.instawithlogin;

/**
 * The saved Instagram login: the session cookies ds_user_id and sessionid.
 */
public class ModelInstagramPref {
    public String PREFERENCE_USERID;
    public String PREFERENCE_SESSIONID;

    public ModelInstagramPref(String userId, String sessionId) {
        this.PREFERENCE_USERID = userId;
        this.PREFERENCE_SESSIONID = sessionId;
    }

    public String getPREFERENCE_USERID() {
        return PREFERENCE_USERID;
    }

    public String getPREFERENCE_SESSIONID() {
        return PREFERENCE_SESSIONID;
    }
}
