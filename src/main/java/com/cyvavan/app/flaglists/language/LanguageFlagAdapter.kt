/*
 * Builds the language rows once, marks the selected code and forwards clicks to a listener that
 * can be replaced.
 */
package com.cyvavan.app.flaglists.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.time.LanguageCodes
import com.cyvavan.app.features.language.models.Language
import databinding.ItemCountryBinding

/**
 * The languages of LanguageCodes.getCodes() in that order, as flag rows like the country list; the
 * click hands on the position in that list.
 */
class LanguageFlagAdapter(private val selectedLanguageCode: String?) : RecyclerView.Adapter<LanguageFlagAdapter.LanguageViewHolder>() {

    /**
     * Copied once at construction, so later changes to the list that LanguageCodes returns do not
     * reach this adapter.
     */
    private val languages: List<Language> = LanguageCodes.getCodes().map { Language(it) }

    /**
     * Does nothing until setOnItemClick is called, so early clicks are ignored.
     */
    private var onItemClick = { _: Int -> }

    class LanguageViewHolder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
        ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.flagImageView.setImageResource(language.getIconId())
        holder.binding.nameTextView.setText(language.getNameId())
        // Set both ways because recycled holders keep their last visibility.
        holder.binding.selectedIndicator.visibility = if (language.code == selectedLanguageCode) View.VISIBLE else View.GONE
        // The lambda reads onItemClick at click time, so a listener set later also serves rows
        // already bound. The position is the one from bind time, and it stays valid because the
        // list never changes.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    fun setOnItemClick(onItemClick: (position: Int) -> Unit) {
        this.onItemClick = onItemClick
    }
}
