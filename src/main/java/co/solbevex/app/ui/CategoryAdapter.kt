/*
 * Lists category chips and keeps one highlighted through its own selectedIndex. The categories'
 * isSelected flags are read only once, at construction. A tap moves the index, rebinds the old and
 * new chips, and then reports the category to onCategoryClick.
 */
package co.solbevex.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.R
import co.solbevex.app.databinding.ItemCategoryChipBinding
import co.solbevex.app.model.Category

class CategoryAdapter(
    private val categories: List<Category>,
    private val onCategoryClick: (Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts at the first category flagged isSelected, or 0 when none is flagged. With an empty
     * list it is 0, but no row is ever bound.
     */
    private var selectedIndex: Int = categories.indexOfFirst { it.isSelected }.let { if (it < 0) 0 else it }

    inner class CategoryViewHolder(private val binding: ItemCategoryChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category, isSelected: Boolean) {
            binding.tvCategoryName.text = category.name

            // Sets the view's selected state so state-dependent drawables can react. The text
            // color is chosen separately below.
            binding.tvCategoryName.isSelected = isSelected
            
            // Set dynamic text color based on selection state
            if (isSelected) {
                binding.tvCategoryName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_primary))
            } else {
                binding.tvCategoryName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_secondary))
            }

            binding.root.setOnClickListener {
                val previousIndex = selectedIndex
                // The index comes from the holder's current position, so the closure reads it at
                // tap time rather than capturing it at bind time.
                selectedIndex = adapterPosition
                // Both positions are rebound so the old chip loses its highlight and the new one
                // gains it. Tapping the selected chip again just rebinds that one position twice.
                notifyItemChanged(previousIndex)
                notifyItemChanged(selectedIndex)
                onCategoryClick(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], position == selectedIndex)
    }

    override fun getItemCount(): Int = categories.size
}
