/*
 * Gson TypeToken for ModelInstaWithLogin, the same type InstaLoginTypeToken captures.
 */
package com.melterio.webpostegro.fragments

import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

class ModelLoginTypeToken: TypeToken<ModelInstaWithLogin>() {

}
