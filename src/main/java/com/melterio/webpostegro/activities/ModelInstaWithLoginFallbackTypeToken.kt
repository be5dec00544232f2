/*
 * Gives Gson the nullable ModelInstaWithLogin type; CookieFallbackFetchThread parses with it.
 */
package com.melterio.webpostegro.activities

import com.google.gson.reflect.TypeToken as aux

import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

class ModelInstaWithLoginFallbackTypeToken : aux<ModelInstaWithLogin?>()
