/*
 * Receives an authorization step's outcome: success, failure or cancel, each with an untyped
 * payload.
 */
package com.landevel.util.login.api;

public interface OauthListener {
	public void OauthSuccess(Object obj);

	public void OauthFail(Object obj);

	public void OauthCancel(Object obj);

}
