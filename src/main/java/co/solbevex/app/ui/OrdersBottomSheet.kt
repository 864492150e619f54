/*
 * Shows the signed-in user's orders in a bottom sheet, looked up by phone number, and lets them
 * pay a deposit or ask about an order over WhatsApp. After the view is created, the adapter and
 * button handlers are set up and then loadOrders runs. loadOrders strips the stored phone to
 * digits and either shows a sign-in prompt or starts a coroutine that calls ApiClient and switches
 * the sheet between loading, empty, error and list states. The adapter's two row callbacks lead to
 * handlePayDeposit and handleInquireWhatsApp. All view access relies on the binding, which exists
 * only between onCreateView and onDestroyView.
 */
package co.solbevex.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.BottomSheetOrdersBinding
import co.solbevex.app.manager.TemplateManager
import co.solbevex.app.model.Order
import co.solbevex.app.model.UserManager
import co.solbevex.app.security.SecurityManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class OrdersBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if it is
     * read outside that window.
     */
    private var _binding: BottomSheetOrdersBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in setupRecyclerView, so that call must come before loadOrders can submit a list to
     * it.
     */
    private lateinit var ordersAdapter: OrdersAdapter

    companion object {
        const val TAG = "OrdersBottomSheet"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupListeners installs the default dismiss handler on btnExploreCatalog,
        // and loadOrders may replace it for the sign-in and empty states.
        setupRecyclerView()
        setupListeners()
        loadOrders()
    }

    private fun setupRecyclerView() {
        // Starts empty and is filled later through submitList; the first callback handles deposit
        // payment and the second handles the WhatsApp inquiry.
        ordersAdapter = OrdersAdapter(
            emptyList(),
            { order ->
                handlePayDeposit(order)
            },
            { order ->
                handleInquireWhatsApp(order)
            }
        )

        binding.rvOrders.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOrders.adapter = ordersAdapter
    }

    private fun setupListeners() {
        binding.btnCloseOrders.setOnClickListener {
            dismiss()
        }

        binding.btnExploreCatalog.setOnClickListener {
            dismiss()
        }
    }

    private fun loadOrders() {
        val currentUser = UserManager.getUser(requireContext())
        // Removes every non-digit, so "(123) 456-7890" becomes "1234567890"; this digits-only
        // value is used both for the query and for masking.
        val cleanPhone = currentUser.phone.replace(Regex("\\D"), "")

        // Blank here means no phone is stored or it held no digits, so no request is made and a
        // sign-in prompt is shown instead.
        if (cleanPhone.isBlank()) {
            binding.pbOrdersLoading.visibility = View.GONE
            binding.layoutEmptyOrders.visibility = View.VISIBLE
            binding.tvOrdersUserPhone.text = "Inicia sesión para consultar tus pedidos"
            binding.tvEmptyOrdersMessage.text = "Ingresa a 'Mi Cuenta' con tu número de WhatsApp para ver tu historial de compras y hacer seguimiento en tiempo real."
            binding.btnExploreCatalog.text = "Iniciar Sesión / Mi Cuenta 🔐"
            // Replaces the plain dismiss handler from setupListeners so this button closes the
            // sheet and opens the account sheet.
            binding.btnExploreCatalog.setOnClickListener {
                dismiss()
                // Forward user to AccountBottomSheet
                AccountBottomSheet().show(parentFragmentManager, AccountBottomSheet.TAG)
            }
            return
        }

        // Numbers with 10 or more digits keep the first 3 and last 4, so "1234567890" shows as
        // "123***7890"; shorter numbers are shown unmasked.
        val maskedPhone = if (cleanPhone.length >= 10) {
            "${cleanPhone.take(3)}***${cleanPhone.takeLast(4)}"
        } else {
            cleanPhone
        }
        binding.tvOrdersUserPhone.text = "Pedidos registrados para: +57 $maskedPhone"

        // Only the spinner is visible until the request finishes.
        binding.pbOrdersLoading.visibility = View.VISIBLE
        binding.rvOrders.visibility = View.GONE
        binding.layoutEmptyOrders.visibility = View.GONE

        // Bound to the view lifecycle so the binding is never touched after onDestroyView
        viewLifecycleOwner.lifecycleScope.launch {
            val result = ApiClient.getOrdersByPhone(cleanPhone)

            // The spinner is hidden before branching, so both success and failure leave it gone.
            binding.pbOrdersLoading.visibility = View.GONE

            result.onSuccess { orders ->
                if (orders.isEmpty()) {
                    binding.layoutEmptyOrders.visibility = View.VISIBLE
                    binding.rvOrders.visibility = View.GONE
                    binding.tvEmptyOrdersMessage.text = "No encontramos pedidos registrados para el número +57 $maskedPhone."
                    binding.btnExploreCatalog.text = "Explorar Catálogo 🔥"
                    binding.btnExploreCatalog.setOnClickListener {
                        dismiss()
                    }
                } else {
                    binding.layoutEmptyOrders.visibility = View.GONE
                    binding.rvOrders.visibility = View.VISIBLE
                    ordersAdapter.submitList(orders)
                }
            }.onFailure { error ->
                binding.layoutEmptyOrders.visibility = View.VISIBLE
                // Failure reuses the empty-state layout to show the error text.
                binding.tvEmptyOrdersMessage.text = "Error consultando pedidos: ${error.message}"
            }
        }
    }

    private fun handlePayDeposit(order: Order) {
        // Orders without a checkout URL open a fixed store address instead.
        val boldUrl = order.boldCheckoutUrl ?: "https://store.example"
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(boldUrl))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "No se pudo abrir el enlace de pago", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleInquireWhatsApp(order: Order) {
        val currentUser = UserManager.getUser(requireContext())

        // Compile variable parameters for message template interpolation
        val itemsSummary = order.items.joinToString(", ") { item ->
            "${item.productName} (Talla ${item.size})"
        }
        // Uses the last 8 characters in upper case, so an id ending in "a1b2c3d4" gives
        // "A1B2C3D4"; ids shorter than 8 characters are used whole.
        val orderIdShort = order.id.takeLast(8).uppercase()
        val customerName = currentUser.name.ifBlank { "Cliente Tienda Demo" }
        
        // Keys are the placeholder names passed to the "order_checkout_wa" template. Amounts are
        // truncated by toInt, so 129900.75 becomes "$129900". A shipping cost of zero or less
        // reads "GRATIS".
        val templateVariables = mapOf(
            "tienda_nombre" to "Tienda Demo",
            "orden_id" to orderIdShort,
            "cliente_nombre" to customerName,
            "cliente_telefono" to currentUser.phone,
            "cliente_direccion" to order.address,
            "cliente_ciudad" to order.cityName,
            "articulos_resumen" to itemsSummary,
            "subtotal" to "$${order.subtotal.toInt()}",
            "costo_envio" to if (order.shippingCost <= 0.0) "GRATIS" else "$${order.shippingCost.toInt()}",
            "total" to "$${order.totalAmount.toInt()}",
            "condicion_pago_resumen" to "Anticipo: $${order.depositAmount.toInt()} • Saldo: $${order.balanceDue.toInt()}",
            "metodo_pago" to (order.paymentMethodName ?: "Contraentrega")
        )

        // Render template and open WhatsApp
        val waMsg = TemplateManager.renderTemplate(requireContext(), "order_checkout_wa", templateVariables)
        // Sends the rendered message to a fixed number through SecurityManager.openWhatsApp.
        SecurityManager.openWhatsApp(requireContext(), "570000000000", waMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
