/*
 * Gives Gson the nullable ModelInstaWithLogin type; UserAgentFetchThread parses its answer with
 * it.
 */
package com.melterio.webpostegro.activities

import com.google.gson.reflect.TypeToken as aux

import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

class ModelInstaWithLoginRetryTypeToken : aux<ModelInstaWithLogin?>()
