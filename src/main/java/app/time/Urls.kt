/*
 * Builds external web URLs. The card-reader link passes the user's preferred language code as its
 * locale parameter.
 */
package app.time

import com.cyvavan.app.App

fun buyCardReaderUrl() : String {
    val locale = App.instance.userPreferencesComponent.userPreferences()
        .getLanguage().code

    return "https://vendor.example/buy/android_card_reader?locale=${locale}&platform=android"
}

fun surveyUrl() : String {
    return "https://vendor.example/onboarding/survey?is_mobile=1"
}
