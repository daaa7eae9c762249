/*
 * Shows a fixed list of text-and-drawable pairs, one row per pair, filled through
 * StringDrawableBinding. The list is taken in the constructor and never changed here, so there are
 * no change notifications.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StringDrawableBinding
import com.cyvavan.app.models.dashboard.business.StringDrawableItem

/** Legend rows: a coloured mark and its text. */
class StringDrawableAdapter(private val items: List<StringDrawableItem>) :
    RecyclerView.Adapter<StringDrawableAdapter.Holder>() {

    class Holder(val binding: StringDrawableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(StringDrawableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rows are reused, so both the text and the image are set on every bind.
        holder.binding.text.text = items[position].text
        holder.binding.image.setImageDrawable(items[position].drawable)
    }
}
