/*
 * Shows the shopping cart as a bottom sheet with its items, the destination city and the totals
 * that city's shipping cost produces. The cart itself lives in CartManager. The item adapter's
 * quantity and remove callbacks write to it, and refreshCartUI then re-reads it and redraws every
 * label, so the sheet keeps no totals of its own. The city comes from the arguments in onCreate or
 * later from setSelectedCity, and the host is asked to open a city picker through
 * onOpenCitySelectorListener. The action button passes the current city to
 * OrderVerificationBottomSheet and closes this sheet.
 */
package co.solbevex.app.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.solbevex.app.R
import co.solbevex.app.databinding.BottomSheetCartBinding
import co.solbevex.app.model.CartItem
import co.solbevex.app.model.CartManager
import co.solbevex.app.model.City
import co.solbevex.app.model.UserManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.NumberFormat
import java.util.Locale

class CartBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetCartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and reading it outside that span throws.
     * That is why setSelectedCity checks _binding before refreshing.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated and given fresh lists by refreshCartUI. It is null before the view
     * exists, so the safe call there skips it.
     */
    private var cartAdapter: CartAdapter? = null
    /**
     * Placeholder until newInstance's arguments or setSelectedCity supply the chosen city.
     */
    private var selectedCity: City = City.defaultCities().first()
    /** Not kept across recreation; the host hands it on again. */
    var onOpenCitySelectorListener: (() -> Unit)? = null

    fun setSelectedCity(city: City) {
        selectedCity = city
        // Kept in the arguments too, so a recreated sheet shows the latest choice.
        arguments?.putSerializable(ARG_CITY, city)
        // May be called before the view exists. In that case only the city is stored, and the
        // refresh in onViewCreated renders it.
        if (_binding != null) {
            refreshCartUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_CITY) as? City)?.let { selectedCity = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCloseCart.setOnClickListener {
            dismiss()
        }

        binding.cardChangeCity.setOnClickListener {
            onOpenCitySelectorListener?.invoke()
        }

        // Setup Cart items list
        val initialItems = CartManager.getItems().toMutableList()
        // Each callback changes CartManager first and then calls refreshCartUI, so counts, totals
        // and the empty state follow the stored cart rather than the adapter's list.
        cartAdapter = CartAdapter(
            items = initialItems,
            onQuantityChanged = { item: CartItem, delta: Int ->
                CartManager.updateQuantity(requireContext(), item.product.id, item.selectedSize, delta)
                refreshCartUI()
            },
            onItemRemoved = { item: CartItem ->
                CartManager.removeItem(requireContext(), item.product.id, item.selectedSize)
                refreshCartUI()
            }
        )
        binding.rvCartItems.adapter = cartAdapter

        // Handle CTA button click
        binding.btnCartAction.setOnClickListener {
            // The cart is read again at click time because items may have been removed since the
            // sheet opened. An empty cart makes the button do nothing.
            val items = CartManager.getItems()
            if (items.isEmpty()) return@setOnClickListener

            // Navigate to the full Order Verification sheet
            val verifySheet = OrderVerificationBottomSheet.newInstance(selectedCity, isDirect = false)
            // The new sheet is shown on the parent's manager before this one is dismissed, so it
            // is not tied to this sheet and stays open.
            verifySheet.show(parentFragmentManager, OrderVerificationBottomSheet.TAG)
            
            // Dismiss current CartBottomSheet
            dismiss()
        }

        refreshCartUI()
    }

    private fun refreshCartUI() {
        val items = CartManager.getItems()
        
        // Update Adapter
        cartAdapter?.updateData(items)

        // Update headers
        val count = CartManager.getTotalCount()
        // A count of exactly 1 takes the singular wording; 0 and 2 or more take the plural.
        binding.tvCartCountSubtitle.text = "$count ${if (count == 1) "artículo seleccionado" else "artículos seleccionados"}"

        // In the empty branch only the two layouts are switched, and the city chip and totals keep
        // whatever they last showed.
        if (items.isEmpty()) {
            binding.layoutCartEmpty.visibility = View.VISIBLE
            binding.layoutCartContent.visibility = View.GONE
        } else {
            binding.layoutCartEmpty.visibility = View.GONE
            binding.layoutCartContent.visibility = View.VISIBLE

            // Update City chip
            binding.tvCartCityName.text = "Destino: ${selectedCity.name}"
            binding.tvCartCityInfo.text = "${selectedCity.deliveryTime} • Toca para cambiar ciudad"
            binding.tvCartShippingFee.text = selectedCity.formattedShipping()

            // Calculate totals
            val subtotal = CartManager.getSubtotal()
            val shipping = selectedCity.shippingCost
            // Shipping is a flat amount from the selected city, added once regardless of how many
            // items are in the cart.
            val finalTotal = subtotal + shipping

            // Check separation status
            val user = UserManager.getUser(requireContext())
            // A user with no previous orders pays a fixed 10000 deposit now. Any other user pays
            // nothing upfront.
            val isSeparation = user.totalOrders == 0
            val separationAmount = if (isSeparation) 10000.0 else 0.0
            // Never negative. A final total of 45000 with a 10000 deposit leaves 35000 due on
            // delivery, while a total of 8000 leaves 0.
            val balanceDue = if (finalTotal > separationAmount) finalTotal - separationAmount else 0.0

            // Uses the Colombian locale with no decimal places, so amounts print as whole pesos,
            // and " COP" is appended to each.
            val format = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
            format.maximumFractionDigits = 0

            // Render values
            binding.tvSubtotal.text = "${format.format(subtotal)} COP"
            binding.tvShippingTotal.text = selectedCity.formattedShipping()
            binding.tvCartTotalAmount.text = "${format.format(finalTotal)} COP"

            // Sums unit quantities: two units of one product plus one of another give 3, which
            // picks "productos". Only a total of 1 or less reads "producto".
            val totalQty = items.sumOf { it.quantity }

            // Render based on new vs returning status
            if (isSeparation) {
                // First order: fixed separation deposit
                binding.tvLabelSeparation.text = "⚡ Separación (1er Pedido):"
                // Fixed text that mirrors the 10000 in separationAmount and in the button label,
                // so the three must be kept in step.
                binding.tvSeparationAmount.text = "$ 10.000 COP"
                binding.tvBalanceDueAmount.text = "${format.format(balanceDue)} COP"
                binding.tvSeparationBreakdown.text = "Separas tu pedido ($totalQty ${if (totalQty > 1) "productos" else "producto"}) con solo $10.000 COP de anticipo (PSE, Tarjetas, Nequi o Bre-B) y cancelas el saldo restante (${format.format(balanceDue)} COP) en efectivo o transferencia al recibir."
                
                binding.btnCartAction.text = "Pagar Separación ($10.000 COP)"
                binding.btnCartAction.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.drip_purple)
                )
                binding.btnCartAction.setIconResource(R.drawable.ic_sparkle)
            } else {
                // 100% Contra Entrega State
                binding.tvLabelSeparation.text = "⭐ Separación (Cliente Frecuente):"
                binding.tvSeparationAmount.text = "$ 0 COP (Exento)"
                // The deposit is 0 in this branch, so the whole final total is shown as due on
                // delivery.
                binding.tvBalanceDueAmount.text = "${format.format(finalTotal)} COP"
                binding.tvSeparationBreakdown.text = "¡Cliente Frecuente! Pagas el 100% de tu pedido ($totalQty ${if (totalQty > 1) "productos" else "producto"} por ${format.format(finalTotal)} COP) contraentrega al recibir en tu puerta."

                binding.btnCartAction.text = "Enviar Pedido (100% Contraentrega)"
                binding.btnCartAction.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.accent_emerald)
                )
                binding.btnCartAction.setIconResource(R.drawable.ic_truck)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the sheet holds no views after they are destroyed. The next onCreateView
        // builds a new binding.
        _binding = null
    }

    companion object {
        const val TAG = "CartBottomSheet"
        private const val ARG_CITY = "arg_city"

        fun newInstance(
            city: City, 
            onOpenCitySelector: () -> Unit
        ): CartBottomSheet {
            val fragment = CartBottomSheet()
            // The city goes through the arguments Bundle, which survives recreation.
            fragment.arguments = Bundle().apply { putSerializable(ARG_CITY, city) }
            fragment.onOpenCitySelectorListener = onOpenCitySelector
            return fragment
        }
    }
}
