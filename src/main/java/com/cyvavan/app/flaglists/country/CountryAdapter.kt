/*
 * Lists countries as rows with a flag and a name. It marks the row whose code matches the one
 * given at construction and reports row taps by position to a callback.
 */
package com.cyvavan.app.flaglists.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCountryBinding
import app.time.DependencyContainer.ProfileDetailsDependencies

class CountryAdapter(private val selectedCountryCode: String?): RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    /**
     * Each pair holds the country code first, used for the flag lookup and the selection match,
     * and the display name second.
     */
    private val countries: List<Pair<String, String>> = ProfileDetailsDependencies.getCountries()
    /**
     * Defaults to a no-op, so taps before setOnItemClick is called are ignored.
     */
    private var onItemClick = { _: Int -> }

    class CountryViewHolder(val binding: ItemCountryBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
        ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = countries.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.binding.flagImageView.setImageResource(ProfileDetailsDependencies.getFlagResource(countries[position].first))
        holder.binding.nameTextView.text = countries[position].second
        // A null selectedCountryCode matches no row, so no indicator shows.
        holder.binding.selectedIndicator.visibility = if (countries[position].first == selectedCountryCode) View.VISIBLE else View.GONE
        // The lambda reads the onItemClick property at tap time, so a callback set after binding
        // still applies; the position is the one captured at bind time.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    fun setOnItemClick(onItemClick: (position: Int) -> Unit) {
        this.onItemClick = onItemClick
    }

}
