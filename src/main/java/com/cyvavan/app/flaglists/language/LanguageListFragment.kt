/*
 * Base for language flag lists, holding the adapter that subclasses set up.
 */
package com.cyvavan.app.flaglists.language

import com.cyvavan.app.flaglists.FlagListFragment

/**
 * A flag list of the app's languages; the subclass builds the adapter with the current selection
 * and decides what a click does.
 */
abstract class LanguageListFragment : FlagListFragment() {

    /**
     * Must be assigned by the subclass before anything reads it.
     */
    protected lateinit var languageAdapter: LanguageFlagAdapter
}
