/*
 * Receives a login's end result: a token with its user profile on success, or a bare failure.
 */
package com.landevel.util.login.api;

import com.landevel.util.login.model.AuthToken;
import com.landevel.util.login.model.AuthUser;

public  interface OauthLoginListener {
    void OauthLoginSuccess(AuthToken token,
            AuthUser user);

    void OauthLoginFail();
}
