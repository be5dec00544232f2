package com.melterio.webpostegro.models.storymodels;

import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin;

/**
 * Gson model of one entry of a story tray: the user whose stories it holds.
 */
public class ModelUsrTray {
    private long id;
    private ModelInstaWithLogin.ModelUser user;
}
