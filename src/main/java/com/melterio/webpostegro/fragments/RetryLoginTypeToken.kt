/*
 * Gson TypeToken for a nullable ModelInstaWithLogin, passed to fromJson calls.
 */
package com.melterio.webpostegro.fragments

import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

class RetryLoginTypeToken : TypeToken<ModelInstaWithLogin?>() {

}
