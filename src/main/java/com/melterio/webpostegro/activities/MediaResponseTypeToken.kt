package com.melterio.webpostegro.activities

import AUK.aUM.aUx.coM8.aux

import com.melterio.webpostegro.models.storymodels.ModelInstagramResponse

/**
 * Subclassing fixes aux's type argument to ModelInstagramResponse? in the class signature.
 */
class MediaResponseTypeToken :
    aux<ModelInstagramResponse?>()
