package K6

typealias UserPreferences = user.prefs.UserPreferences
