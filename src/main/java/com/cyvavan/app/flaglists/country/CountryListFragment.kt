/*
 * Base for country flag lists, holding the adapter that subclasses set up.
 */
package com.cyvavan.app.flaglists.country

import com.cyvavan.app.flaglists.FlagListFragment

/**
 * A flag list of countries; the subclass builds the adapter with the current selection and decides
 * what a click does.
 */
abstract class CountryListFragment : FlagListFragment() {

    /**
     * Reading it before a subclass assigns it throws.
     */
    protected lateinit var countryAdapter: CountryAdapter
}
