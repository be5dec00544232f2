/*
 * Subclasses aux so Gson sees the nullable ModelInstaWithLogin type at runtime.
 */
package com.melterio.webpostegro.activities

import com.google.gson.reflect.TypeToken as aux

import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

class ModelInstaWithLoginTypeToken : aux<ModelInstaWithLogin?>()
