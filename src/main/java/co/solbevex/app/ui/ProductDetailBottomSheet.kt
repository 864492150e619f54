/*
 * Shows one product in a bottom sheet: the product travels in the fragment arguments, is read back
 * in onCreate and, once the view exists, fills text, image and a size chip list. A SizeAdapter
 * reports the chosen size through a callback into selectedSize, which the add-to-cart button
 * passes to CartManager before dismissing; the custom order button opens a second sheet instead.
 */
package co.solbevex.app.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.solbevex.app.R
import co.solbevex.app.databinding.BottomSheetProductDetailBinding
import co.solbevex.app.model.CartManager
import co.solbevex.app.model.Product
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProductDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws if read
     * outside that window.
     */
    private var _binding: BottomSheetProductDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when the arguments hold no Product, in which case onViewCreated leaves the inflated
     * layout unfilled.
     */
    private var product: Product? = null
    private var sizeAdapter: SizeAdapter? = null
    private var selectedSize: String = ""

    companion object {
        const val TAG = "ProductDetailBottomSheet"
        private const val ARG_PRODUCT = "arg_product"

        /**
         * Building the sheet through this factory is what puts the product into the arguments that
         * onCreate reads back.
         */
        fun newInstance(product: Product): ProductDetailBottomSheet {
            return ProductDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PRODUCT, product)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        product = arguments?.getSerializable(ARG_PRODUCT) as? Product
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val p = product ?: return

        // ── Product data ─────────────────────────────────────────────────────────
        binding.tvSheetBrand.text = p.brand.uppercase()
        binding.tvSheetTitle.text = p.cleanName()
        binding.tvSheetPrice.text = p.formattedPrice()
        binding.tvSheetDiscountBadge.text = "-${p.discountPercent()}% OFF"
        binding.tvSheetSocialBadge.text = p.socialBadge()
        binding.tvSheetRating.text = p.ratingFormatted()
        binding.tvSheetReviews.text = "(${p.reviewsCountVal()} opiniones)"
        binding.tvSheetSales.text = "+${p.salesCountVal()} pares despachados"
        binding.tvSheetOriginalPrice.text = p.formattedOriginalPrice()
        // OR adds the strike-through while keeping the view's other paint flags.
        binding.tvSheetOriginalPrice.paintFlags = binding.tvSheetOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Image loader
        val firstImageUrl = p.firstImage()
        // A blank URL skips Glide and shows splash at once; otherwise bg_product_card shows while
        // loading and splash on failure.
        if (firstImageUrl.isNotBlank()) {
            Glide.with(this)
                .load(firstImageUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_product_card)
                .error(R.drawable.splash)
                .into(binding.ivSheetImage)
        } else {
            binding.ivSheetImage.setImageResource(R.drawable.splash)
        }

        // ── RecyclerView de Tallas (Chips interactivos) ─────────────────────────
        val sizesList = p.sizesList()
        // The adapter's init block calls this lambda with the first size, so selectedSize is
        // already set before the assignment below; with an empty list the call is skipped.
        sizeAdapter = SizeAdapter(sizesList) { size ->
            selectedSize = size
        }
        binding.rvSizes.adapter = sizeAdapter
        // Preselecionar la primera talla
        selectedSize = sizeAdapter?.getSelectedSize() ?: ""

        // ── Listener Boton Cerrar ───────────────────────────────────────────────
        binding.btnSheetClose.setOnClickListener {
            dismiss()
        }

        // ── Listener Agregar al Carrito ──────────────────────────────────────────
        binding.btnAddToCart.setOnClickListener {
            // A blank selectedSize falls back to the adapter's current size, and 38-43 is used
            // only when no adapter exists; one item of quantity 1 is added.
            val targetSize = if (selectedSize.isNotBlank()) selectedSize else sizeAdapter?.getSelectedSize() ?: "38-43"
            CartManager.addItem(requireContext(), p, targetSize, 1)
            Toast.makeText(requireContext(), "¡Agregado al Carrito! (${p.name} - Talla $targetSize)", Toast.LENGTH_SHORT).show()
            dismiss()
        }

        // ── Listener Encargo Personalizado ──────────────────────────────────────
        binding.btnCustomOrderSheet.setOnClickListener {
            // The new sheet is shown on parentFragmentManager after this one is dismissed.
            dismiss()
            CustomOrderBottomSheet.newInstance(p.name, p.brand).show(parentFragmentManager, CustomOrderBottomSheet.TAG)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself may
        // live on.
        _binding = null
    }
}
