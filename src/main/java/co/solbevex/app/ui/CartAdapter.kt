/*
 * Binds cart items to RecyclerView rows showing name, size, line total, quantity and a thumbnail.
 * The adapter never changes quantities or removes items itself. The plus, minus and remove buttons
 * only report the item to the caller's callbacks, with a delta of +1 or -1 for quantity. The
 * caller is expected to apply the change and pass the new list to updateData, which replaces the
 * contents and redraws every row.
 */
package co.solbevex.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.R
import co.solbevex.app.databinding.ItemCartItemBinding
import co.solbevex.app.model.CartItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The passed MutableList is used as is, so updateData clears and refills the caller's own instance
 * too.
 */
class CartAdapter(
    private val items: MutableList<CartItem>,
    private val onQuantityChanged: (CartItem, Int) -> Unit,
    private val onItemRemoved: (CartItem) -> Unit
) : RecyclerView.Adapter<CartAdapter.CartViewHolder>() {

    inner class CartViewHolder(private val binding: ItemCartItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are reassigned on every bind, so a recycled row always reports the item it
         * currently shows.
         */
        fun bind(item: CartItem) {
            val context = binding.root.context

            // Title
            binding.tvCartName.text = item.product.cleanName()
            binding.tvCartSize.text = "Talla: ${item.selectedSize}"
            binding.tvCartPrice.text = item.formattedItemTotal()
            binding.tvQuantity.text = item.quantity.toString()

            // Thumbnail photo
            val img = item.product.firstImage()
            // A blank result from firstImage takes the fallback branch instead of starting a load.
            if (img.isNotBlank()) {
                Glide.with(context)
                    .load(img)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .placeholder(R.drawable.bg_product_card)
                    .error(R.drawable.splash)
                    .into(binding.ivCartThumb)
            } else {
                // The pending load is cleared and the image set explicitly, so a recycled row never
                // keeps or later receives the previous item's photo.
                Glide.with(context).clear(binding.ivCartThumb)
                binding.ivCartThumb.setImageResource(R.drawable.splash)
            }

            // Increment quantity
            binding.btnPlus.setOnClickListener {
                // Only the delta is sent; any lower or upper bound on quantity is left to the
                // callback.
                onQuantityChanged(item, 1)
            }

            // Decrement quantity
            binding.btnMinus.setOnClickListener {
                onQuantityChanged(item, -1)
            }

            // Remove from cart
            binding.btnRemoveCartItem.setOnClickListener {
                onItemRemoved(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val binding = ItemCartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<CartItem>) {
        items.clear()
        items.addAll(newItems)
        // Redraws the whole list with no per-item diff, so every row is rebound after each change.
        notifyDataSetChanged()
    }
}
