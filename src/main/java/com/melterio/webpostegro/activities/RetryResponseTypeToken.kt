/*
 * Captures the nullable ModelInstagramResponse type, which Gson reads through this token's type
 * property.
 */
package com.melterio.webpostegro.activities

import com.google.gson.reflect.TypeToken as aux

import com.melterio.webpostegro.models.storymodels.ModelInstagramResponse

class RetryResponseTypeToken :
    aux<ModelInstagramResponse?>() {
}
