/*
 * Lists size labels as selectable chips and tracks one selected index. Construction reports the
 * first size through onSizeSelected, and each tap moves the selection, rebinds the old and new
 * chips and reports the tapped size.
 */
package co.solbevex.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.R
import co.solbevex.app.databinding.ItemSizeChipBinding

class SizeAdapter(
    private val sizes: List<String>,
    private val onSizeSelected: (String) -> Unit
) : RecyclerView.Adapter<SizeAdapter.SizeViewHolder>() {

    /**
     * Index into sizes; starts at 0 so the first chip is drawn selected without a tap.
     */
    private var selectedPosition = 0

    init {
        if (sizes.isNotEmpty()) {
            // Runs during construction, so the callback fires before the adapter is attached to
            // any RecyclerView.
            onSizeSelected(sizes[0])
        }
    }

    fun getSelectedSize(): String {
        // Out of range only when sizes is empty, giving 38-43.
        return if (selectedPosition in sizes.indices) sizes[selectedPosition] else "38-43"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        val binding = ItemSizeChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SizeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
        holder.bind(sizes[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = sizes.size

    inner class SizeViewHolder(private val binding: ItemSizeChipBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(size: String, isSelected: Boolean) {
            binding.tvSizeLabel.text = size
            binding.tvSizeLabel.isSelected = isSelected

            // Text coloring
            if (isSelected) {
                binding.tvSizeLabel.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_primary))
            } else {
                binding.tvSizeLabel.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_secondary))
            }

            binding.root.setOnClickListener {
                // Both the previous and new positions are notified so only those two chips rebind
                // and swap their look; tapping the selected chip notifies it twice.
                val oldPos = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(oldPos)
                notifyItemChanged(selectedPosition)
                onSizeSelected(size)
            }
        }
    }
}
