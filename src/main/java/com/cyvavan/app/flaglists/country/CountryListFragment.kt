package com.cyvavan.app.flaglists.country

import com.cyvavan.app.flaglists.FlagListFragment

/**
 * A flag list of countries; subclasses build [countryAdapter] in initRecyclerView.
 */
abstract class CountryListFragment : FlagListFragment() {
    protected lateinit var countryAdapter: CountryAdapter
}
