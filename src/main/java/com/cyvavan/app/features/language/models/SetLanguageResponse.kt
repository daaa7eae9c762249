package com.cyvavan.app.features.language.models

/**
 * The backend's answer to a language change: status "success" and the language stored.
 */
data class SetLanguageResponse(val status: String?, val language: String?)
