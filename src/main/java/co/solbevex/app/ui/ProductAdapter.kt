/*
 * Renders product cards in a RecyclerView from lists given to submitList. ProductDiffCallback
 * matches old and new items by id and compares their contents to decide which rows to insert, move
 * or rebind. Each bind fills the card from Product's formatting helpers, colours the stock badge,
 * loads the first image with Glide, and routes card and quick-order taps to the two constructor
 * callbacks.
 */
package co.solbevex.app.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.R
import co.solbevex.app.databinding.ItemProductBinding
import co.solbevex.app.model.Product
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ProductAdapter(
    private val onProductClick: (Product) -> Unit,
    private val onQuickOrderClick: (Product) -> Unit
) : ListAdapter<Product, ProductAdapter.ProductViewHolder>(ProductDiffCallback()) {

    /**
     * Declared inner so bind can reach the adapter's click callbacks.
     */
    inner class ProductViewHolder(private val binding: ItemProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every text, colour, image and listener is set again on each
         * bind; any field left out would keep the previous product's value.
         */
        fun bind(product: Product) {
            val context = binding.root.context
            
            // Basic Info
            binding.tvProductName.text = product.cleanName()
            binding.tvProductPrice.text = product.formattedPrice()
            binding.tvSizesAvailable.text = product.sizesSummary()
            binding.tvBrandBadge.text = product.brand.uppercase()
            
            // Discount badge
            val discount = product.discountPercent()
            binding.tvDiscountBadge.text = "-$discount% OFF"
            
            // Social badge
            binding.tvSocialBadge.text = product.socialBadge()
            
            // Social Proof Rating / Reviews
            binding.tvRating.text = product.ratingFormatted()
            binding.tvReviewsCount.text = "(${product.reviewsCountVal()})"
            binding.tvSalesCount.text = product.salesCountSummary()
            
            // Markup & separation notice
            binding.tvOriginalPrice.text = product.formattedOriginalPrice()
            // OR adds the strike-through flag while keeping the other paint flags, and applying it
            // again to a recycled view changes nothing.
            binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvSeparationNotice.text = "⚡ Separa con $10.000"
            
            // Stock badge text and color depending on stock
            if (product.inStock) {
                binding.tvStockBadge.text = "ENVÍO HOY"
                // The colour is set in both branches so a recycled row never keeps the other
                // state's colour.
                binding.tvStockBadge.setTextColor(ContextCompat.getColor(context, R.color.badge_stock_text))
            } else {
                binding.tvStockBadge.text = "BAJO PEDIDO"
                binding.tvStockBadge.setTextColor(ContextCompat.getColor(context, R.color.badge_pedido_text))
            }

            // Load image via Glide
            val imageUrl = product.firstImage()
            if (imageUrl.isNotBlank()) {
                // Shows the card placeholder while loading and the splash drawable if the load
                // fails.
                Glide.with(context)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .placeholder(R.drawable.bg_product_card) // Use generic placeholder while loading
                    .error(R.drawable.splash)
                    .into(binding.ivProductImage)
            } else {
                // A recycled row may still be loading another product's image.
                Glide.with(context).clear(binding.ivProductImage)
                binding.ivProductImage.setImageResource(R.drawable.splash)
            }

            // Standard product click
            binding.cardProduct.setOnClickListener {
                // Each listener captures the product from this bind, so it is replaced every time
                // the holder is reused.
                onProductClick(product)
            }

            // Quick Order inline click
            binding.btnQuickOrder.setOnClickListener {
                onQuickOrderClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // getItem reads from the list most recently applied through submitList.
        holder.bind(getItem(position))
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Identity is the id alone, so a product whose other fields change is treated as the
            // same row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Relies on Product's equals; when ids match but this returns false, the row is
            // rebound in place rather than removed and inserted.
            return oldItem == newItem
        }
    }
}
