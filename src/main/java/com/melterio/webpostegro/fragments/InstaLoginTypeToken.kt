/*
 * Gson TypeToken capturing ModelInstaWithLogin so fromJson can deserialize that type.
 */
package com.melterio.webpostegro.fragments

import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

class InstaLoginTypeToken: TypeToken<ModelInstaWithLogin>() {

}
