/*
 * Holds a legal document's optional title and its HTML content, which TOSActivity renders.
 */
package com.cyvavan.app.models.user

class TermsOfServiceResponse(val title: String?, val content: String)
