/*
 * Collects delivery details for an order, verifies the customer's phone with a one-time code
 * unless the stored session already covers that same phone, submits the order and then shows a
 * success step. onViewCreated pre-fills the fields from UserManager and shows a price summary. The
 * continue button then leads either straight to submitFinalOrder, or through sendOtpCode and
 * handleVerifyOtpAndSubmit first. The customer fields, the chosen city and the direct item are
 * fragment state that later steps read. After a first order succeeds, the sheet requests a deposit
 * payment and polls its status every four seconds until it is confirmed or the view is destroyed.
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
import co.solbevex.app.R
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.BottomSheetOrderVerificationBinding
import co.solbevex.app.manager.AppNotificationManager
import co.solbevex.app.manager.TemplateManager
import co.solbevex.app.model.CartItem
import co.solbevex.app.model.CartManager
import co.solbevex.app.model.City
import co.solbevex.app.model.UserManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * All three steps live in one layout: the code switches visibility between layoutStepCustomer,
 * layoutStepOtp and layoutStepSuccess instead of navigating, so each step must hide the one before
 * it.
 */
class OrderVerificationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Used when no city argument is supplied. The shipping cost and city name in the summary, the
     * payload and the messages all come from this value.
     */
    private var selectedCity: City = City.defaultCities().first()
    /**
     * Takes effect only together with a non-null directItem. If the flag is true but the item is
     * null, totals and the order fall back to the cart.
     */
    private var isDirectProductOrder: Boolean = false
    private var directItem: CartItem? = null
    /**
     * Set only after handleContinueToOtp accepts the input. The code-sending, verification and
     * submission steps read these fields, not the text boxes, so later edits in the form are
     * ignored until continue is tapped again.
     */
    private var customerName: String = ""
    /**
     * Holds digits only, because all non-digits are stripped before it is stored.
     */
    private var customerPhone: String = ""
    private var customerAddress: String = ""
    /**
     * Receives the id returned by a successful order submission.
     */
    private var createdOrderId: String = ""

    /**
     * Keeps a handle on the payment-status loop so that starting a new loop cancels the old one
     * and onDestroyView can stop it.
     */
    private var pollingJob: Job? = null

    /**
     * Usable only between onCreateView and onDestroyView. _binding is null outside that span, so
     * the !! would throw there.
     */
    val binding get() = _binding!!
    private var _binding: BottomSheetOrderVerificationBinding? = null

    companion object {
        const val TAG = "OrderVerificationBottomSheet"
        private const val ARG_CITY = "arg_city"
        private const val ARG_IS_DIRECT = "arg_is_direct"
        private const val ARG_DIRECT_ITEM = "arg_direct_item"

        /**
         * Arguments travel in a Bundle so they survive fragment recreation. directItem is stored
         * only when it is non-null, and its absence reads back as null in onCreate.
         */
        fun newInstance(city: City, isDirect: Boolean = false, directItem: CartItem? = null): OrderVerificationBottomSheet {
            val fragment = OrderVerificationBottomSheet()
            val args = Bundle().apply {
                putSerializable(ARG_CITY, city)
                putBoolean(ARG_IS_DIRECT, isDirect)
                directItem?.let { putSerializable(ARG_DIRECT_ITEM, it) }
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once. A missing or wrongly typed city keeps the default, and a
        // missing flag reads as false.
        arguments?.let { args ->
            (args.getSerializable(ARG_CITY) as? City)?.let { selectedCity = it }
            isDirectProductOrder = args.getBoolean(ARG_IS_DIRECT, false)
            directItem = args.getSerializable(ARG_DIRECT_ITEM) as? CartItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the dialog adds the returned root
        // itself.
        _binding = BottomSheetOrderVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close button
        binding.btnCloseOrderModal.setOnClickListener {
            dismiss()
        }

        // Auth State Detection
        val ctx = requireContext()
        val user = UserManager.getUser(ctx)
        // A user counts as authenticated either through UserManager.isAuthenticated or through a
        // stored phone that is verified and non-blank. handleContinueToOtp recomputes the same
        // rule when the button is tapped.
        val isAuthenticatedUser = UserManager.isAuthenticated(ctx) || (user.isPhoneVerified && user.phone.isNotBlank())

        // Pre-fill saved user details from local session
        if (user.name.isNotBlank()) {
            binding.etCustomerName.setText(user.name)
        }
        if (user.phone.isNotBlank()) {
            binding.etCustomerPhone.setText(user.phone)
        }
        if (user.address.isNotBlank()) {
            binding.etCustomerAddress.setText(user.address)
        }

        // This branch changes only the title, banner, label and icon. Whether the code step is
        // skipped is decided on tap, where the typed phone must also equal the stored one.
        if (isAuthenticatedUser) {
            binding.layoutAuthUserBanner.visibility = View.VISIBLE
            binding.tvAuthUserNotice.text = "Sesión activa (+57 ${user.phone}) • No requieres validación adicional ✅"
            binding.tvOrderModalTitle.text = "CONFIRMAR PEDIDO"
            binding.btnContinueToOtp.text = "Confirmar Pedido Contraentrega 🚀"
            binding.btnContinueToOtp.setIconResource(R.drawable.ic_check)
        } else {
            binding.layoutAuthUserBanner.visibility = View.GONE
            binding.tvOrderModalTitle.text = "DATOS DE ENTREGA"
            binding.btnContinueToOtp.text = "Validar Celular y Registrar Pedido"
            binding.btnContinueToOtp.setIconResource(R.drawable.ic_whatsapp)
        }

        // Summary Stats Calculation
        val baseSubtotal = if (isDirectProductOrder && directItem != null) {
            directItem!!.itemTotal
        } else {
            CartManager.getSubtotal()
        }
        val shipping = selectedCity.shippingCost
        val grandTotal = baseSubtotal + shipping
        val itemCount = if (isDirectProductOrder && directItem != null) {
            directItem!!.quantity
        } else {
            CartManager.getItems().sumOf { it.quantity }
        }

        // A first order always asks for a fixed 10000 deposit, and balanceDue never goes below
        // zero. With grandTotal 135000 the balance is 125000; with grandTotal 8000 it is 0.
        val isFirstOrder = user.totalOrders == 0
        val deposit = if (isFirstOrder) 10000.0 else 0.0
        val balanceDue = if (grandTotal > deposit) grandTotal - deposit else 0.0

        // Formats Colombian pesos with no decimal digits. " COP" is appended separately in each
        // string.
        val formatter = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
            maximumFractionDigits = 0
        }

        binding.tvOrderSummaryCity.text = "Destino: ${selectedCity.name} (${selectedCity.formattedShipping()})"
        binding.tvOrderSummaryTotal.text = "${formatter.format(grandTotal)} COP"

        if (isFirstOrder) {
            // The plural word is chosen only when itemCount is above 1. Zero items therefore read
            // as singular.
            binding.tvOrderSummaryBreakdown.text = "Pago Contraentrega • Separas todo tu pedido (${itemCount} ${if (itemCount > 1) "productos" else "producto"}) con $10.000 COP de separación fija y cancelas ${formatter.format(balanceDue)} COP al recibir."
        } else {
            binding.tvOrderSummaryBreakdown.text = "⭐ Cliente Frecuente: Pagas el 100% (${formatter.format(grandTotal)} COP) contraentrega al recibir tu paquete (Exento de separación)."
        }

        // Button Continuations
        binding.btnContinueToOtp.setOnClickListener {
            // Either submits directly or moves to the code step, depending on the session and the
            // typed phone.
            handleContinueToOtp()
        }

        binding.btnVerifyOtpAndSubmit.setOnClickListener {
            handleVerifyOtpAndSubmit()
        }

        binding.tvResendOtp.setOnClickListener {
            // A resend reuses the stored customerPhone and customerName and does not reread the
            // form.
            sendOtpCode()
        }

        binding.btnFinishOrder.setOnClickListener {
            dismiss()
        }

        binding.btnViewOrderDetails.setOnClickListener {
            // For first orders this listener is set again, with the same behaviour, once the order
            // succeeds.
            dismiss()
            OrdersBottomSheet().show(parentFragmentManager, OrdersBottomSheet.TAG)
        }
    }

    private fun handleContinueToOtp() {
        // Extract and sanitize user input fields
        val rawName = binding.etCustomerName.text?.toString()?.trim() ?: ""
        // Strips every non-digit, so "300 123-4567" becomes "3001234567". Only a minimum of 10
        // digits is checked, so longer numbers pass.
        val rawPhone = binding.etCustomerPhone.text?.toString()?.replace(Regex("\\D"), "") ?: ""
        val rawAddress = binding.etCustomerAddress.text?.toString()?.trim() ?: ""

        // Minimal syntax validations
        if (rawName.isBlank()) {
            binding.etCustomerName.error = "Por favor ingresa tu nombre completo"
            return
        }
        if (rawPhone.length < 10) {
            binding.etCustomerPhone.error = "Ingresa tu celular de WhatsApp a 10 dígitos"
            return
        }
        if (rawAddress.isBlank()) {
            binding.etCustomerAddress.error = "Ingresa tu dirección completa de entrega"
            return
        }

        // Assigned only after every check passes, so the later steps never see partial input.
        customerName = rawName
        customerPhone = rawPhone
        customerAddress = rawAddress

        val ctx = requireContext()
        val user = UserManager.getUser(ctx)
        val isAuthenticatedUser = UserManager.isAuthenticated(ctx) || (user.isPhoneVerified && user.phone.isNotBlank())

        // The typed digits must equal the stored phone exactly. Otherwise even a signed-in user
        // goes through the code step, because the number being ordered for is different.
        if (isAuthenticatedUser && user.phone == customerPhone) {
            // Session verified for this same phone: skip OTP validation and submit order
            UserManager.saveUser(
                context = ctx,
                name = customerName,
                phone = if (isAuthenticatedUser && user.phone.isNotBlank()) user.phone else customerPhone,
                city = selectedCity.name,
                address = customerAddress,
                isVerified = true
            )
            // This path skips verification and submits straight from the customer step.
            submitFinalOrder()
        } else {
            // Show OTP validation layout and trigger sending code
            sendOtpCode()
        }
    }

    private fun sendOtpCode() {
        // Switches to the code step at once and keeps the verify button disabled until the send
        // request returns, whatever its outcome.
        binding.layoutStepCustomer.visibility = View.GONE
        binding.layoutStepOtp.visibility = View.VISIBLE
        binding.pbOtpLoading.visibility = View.VISIBLE
        binding.btnVerifyOtpAndSubmit.isEnabled = false

        // Actualizar instrucciones dinámicamente con el número ingresado
        val maskedPhone = if (customerPhone.length >= 10) {
            "${customerPhone.take(3)}***${customerPhone.takeLast(4)}"
        } else {
            customerPhone
        }
        binding.tvOtpInstruction.text = "Enviamos un código de seguridad de 6 dígitos a tu WhatsApp (+57 $maskedPhone) para validar tu cuenta y registrar tu orden:"

        // Runs in the fragment's lifecycleScope. On failure the verify button is still re-enabled,
        // so the user can type a code they already have or tap resend.
        lifecycleScope.launch {
            val result = ApiClient.sendOtp(customerPhone, customerName)
            binding.pbOtpLoading.visibility = View.GONE
            binding.btnVerifyOtpAndSubmit.isEnabled = true

            result.onSuccess {
                Toast.makeText(requireContext(), "Código enviado por WhatsApp: Revisa tu chat", Toast.LENGTH_LONG).show()
            }
            result.onFailure { err ->
                // Notify the failure but keep the OTP step usable
                Toast.makeText(requireContext(), "Aviso: ${err.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun handleVerifyOtpAndSubmit() {
        val otpText = binding.etOtpCode.text?.toString()?.trim() ?: ""
        // Only a minimum length of 6 is checked here. Whether the code is valid is decided by
        // ApiClient.verifyOtp.
        if (otpText.length < 6) {
            binding.etOtpCode.error = "Ingresa el código de 6 dígitos"
            return
        }

        binding.pbOtpLoading.visibility = View.VISIBLE
        binding.btnVerifyOtpAndSubmit.isEnabled = false

        // The name, city and address are sent along with the code, not only the phone.
        lifecycleScope.launch {
            // Check OTP verification via API
            val verifyResult = ApiClient.verifyOtp(
                phone = customerPhone,
                code = otpText,
                name = customerName,
                city = selectedCity.name,
                address = customerAddress
            )

            // Success needs both a successful Result and a true value. A successful false has no
            // exception, so it shows the default invalid-code message.
            if (verifyResult.isSuccess && verifyResult.getOrNull() == true) {
                // Success! Mark customer data as validated/verified
                UserManager.saveUser(requireContext(), customerName, customerPhone, selectedCity.name, customerAddress, true)

                // Proceed to submit the order
                submitFinalOrder()
            } else {
                // Re-enables the form so the user can correct the code and try again.
                binding.pbOtpLoading.visibility = View.GONE
                binding.btnVerifyOtpAndSubmit.isEnabled = true

                val errorMsg = verifyResult.exceptionOrNull()?.message ?: "Código inválido o expirado"
                binding.etOtpCode.error = errorMsg
                Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Recomputes the totals from the items being ordered instead of reusing the numbers from
     * onViewCreated. The subtotal here is the sum of itemTotal over exactly the items sent.
     */
    private fun submitFinalOrder() {
        binding.pbOtpLoading.visibility = View.VISIBLE
        // A second tap while the order is on its way would submit it twice.
        binding.btnContinueToOtp.isEnabled = false

        // Build Order Details
        val itemsToOrder = if (isDirectProductOrder && directItem != null) {
            listOf(directItem!!)
        } else {
            CartManager.getItems()
        }

        // Example: items with itemTotal 80000 and 50000 plus shipping 15000 give 145000. On a
        // first order the deposit is 10000 and the balance due is 135000.
        val subtotal = itemsToOrder.sumOf { it.itemTotal }
        val shipping = selectedCity.shippingCost
        val grandTotal = subtotal + shipping

        val ctx = requireContext()
        val user = UserManager.getUser(ctx)

        // totalOrders is read at submission time. Because incrementCompletedOrders runs only after
        // success, a failed submission keeps the first-order deposit rule when the user retries.
        val isFirstOrder = user.totalOrders == 0
        val deposit = if (isFirstOrder) 10000.0 else 0.0
        val balanceDue = if (grandTotal > deposit) grandTotal - deposit else 0.0

        val formatter = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
            maximumFractionDigits = 0
        }

        // Build backend item structure
        val orderItemsPayload = itemsToOrder.map { item ->
            mapOf(
                "productId" to item.product.id,
                "productName" to item.product.name,
                "brand" to item.product.brand,
                "size" to item.selectedSize,
                "quantity" to item.quantity,
                "price" to item.product.retailPrice,
                "image" to item.product.firstImage()
            )
        }

        // The amounts are sent as numbers, next to a readable payment-method label that matches
        // the deposit rule.
        val orderPayload = mapOf(
            "customerName" to customerName,
            "customerPhone" to customerPhone,
            "address" to customerAddress,
            "cityId" to selectedCity.id,
            "cityName" to selectedCity.name,
            "items" to orderItemsPayload,
            "subtotal" to subtotal,
            "shippingCost" to selectedCity.shippingCost,
            "totalAmount" to grandTotal,
            "depositAmount" to deposit,
            "balanceDue" to balanceDue,
            "paymentMethodName" to if (isFirstOrder) "Separación $10.000 + Contraentrega" else "100% Pago Contraentrega",
            "notes" to "Pedido registrado desde App Android Nativa (WhatsApp OTP Verificado)"
        )

        lifecycleScope.launch {
            // Submit order to the backend
            val orderResult = ApiClient.submitOrder(orderPayload)
            // The spinner is hidden before either branch runs, so it stops on both success and
            // failure.
            binding.pbOtpLoading.visibility = View.GONE

            // On success the effects run in this order: store the id, increment the order counter,
            // post the notification, clear the cart and show the success step.
            orderResult.onSuccess { orderId ->
                createdOrderId = orderId

                // Increment completed orders counter
                UserManager.incrementCompletedOrders(requireContext())

                // Compile placeholder mappings for notifications and templates
                val formattedItemsSummary = itemsToOrder.joinToString("\n") { cartItem ->
                    "• 👟 ${cartItem.product.name} (Talla ${cartItem.selectedSize}) x${cartItem.quantity} — ${formatter.format(cartItem.itemTotal)} COP"
                }

                // Example: an id ending in "a1b2c3d4" becomes "A1B2C3D4". An id shorter than eight
                // characters is used whole.
                val shortOrderId = orderId.takeLast(8).uppercase()
                // The keys are the placeholder names passed to AppNotificationManager and
                // TemplateManager.renderTemplate. Shipping reads "GRATIS" when its cost is zero or
                // below.
                val placeholderMap = mapOf(
                    "tienda_nombre" to "SolbeVex",
                    "orden_id" to shortOrderId,
                    "cliente_nombre" to customerName,
                    "cliente_telefono" to customerPhone,
                    "cliente_direccion" to customerAddress,
                    "cliente_ciudad" to selectedCity.name,
                    "articulos_resumen" to formattedItemsSummary,
                    "subtotal" to "${formatter.format(subtotal)} COP",
                    "costo_envio" to if (selectedCity.shippingCost <= 0.0) "GRATIS" else "${formatter.format(selectedCity.shippingCost)} COP",
                    "total" to "${formatter.format(grandTotal)} COP",
                    "condicion_pago_resumen" to if (isFirstOrder) "⚡ Separación: $10.000 COP • Saldo Contraentrega: ${formatter.format(balanceDue)} COP" else "🤝 100% Pago Contraentrega",
                    "metodo_pago" to if (isFirstOrder) "Separación $10.000 + Contraentrega" else "100% Contraentrega",
                    "saldo_contraentrega" to "${formatter.format(balanceDue)} COP",
                    "anticipo" to if (isFirstOrder) "$10.000 COP" else "$0 COP"
                )

                // Show order placed local notification
                AppNotificationManager.showOrderPlacedNotification(
                    context = requireContext(),
                    orderId = orderId,
                    variables = placeholderMap
                )

                // Clear cart if the order came from the shopping cart
                if (!isDirectProductOrder) {
                    // Only cart-based orders clear the cart. A direct product order leaves the
                    // cart as it was.
                    CartManager.clear(requireContext())
                }

                // Show success step in modal
                binding.layoutStepCustomer.visibility = View.GONE
                binding.layoutStepOtp.visibility = View.GONE
                binding.layoutStepSuccess.visibility = View.VISIBLE

                // The full id is shown here, while the notification and templates use the
                // shortened one.
                binding.tvSuccessOrderId.text = "Orden #$orderId"

                // WhatsApp Order Confirmed Template Parse configuration
                binding.btnOpenWhatsAppOrder.setOnClickListener {
                    // The template is rendered only when the button is tapped, then URL-encoded as
                    // UTF-8 form data, so spaces become "+". If rendering, encoding or launching
                    // fails, a plain chat link without text is tried, and a toast appears if that
                    // fails too.
                    try {
                        val waText = TemplateManager.renderTemplate(requireContext(), "order_checkout_wa", placeholderMap)
                        val encodedText = URLEncoder.encode(waText, "UTF-8")
                        val solbeVexPrimaryWaUrl = "https://wa.me/570000000001?text=$encodedText"

                        val whatsappIntent = Intent(Intent.ACTION_VIEW, Uri.parse(solbeVexPrimaryWaUrl))
                        startActivity(whatsappIntent)
                    } catch (e: Exception) {
                        try {
                            val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/570000000002"))
                            startActivity(fallbackIntent)
                        } catch (ex: Exception) {
                            Toast.makeText(requireContext(), "No se pudo abrir WhatsApp en este dispositivo", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Success message depends on whether a deposit is required
                if (isFirstOrder) {
                    // First orders get the deposit instructions, with the balance due computed
                    // above.
                    binding.tvSuccessMessage.text = "¡Tu número de WhatsApp (+57 $customerPhone) fue validado y tu pedido fue registrado en la plataforma!\n\n⚠️ REQUISITO PARA DESPACHO:\nRealiza el pago de la separación de $10.000 COP (PSE, Tarjeta o Nequi) para coordinar y programar el despacho de tu paquete. Cancelarás el saldo restante (${formatter.format(balanceDue)} COP) en efectivo o transferencia al recibir."
                    
                    // Activar Bold QR dynamic checkout layout
                    binding.layoutBoldQrContainer.visibility = View.VISIBLE
                    // Shows the QR spinner and clears any earlier image before the payment is
                    // requested.
                    binding.pbBoldQrLoading.visibility = View.VISIBLE
                    binding.ivBoldQrCode.setImageDrawable(null)
                    binding.btnPaySeparationBold.visibility = View.VISIBLE

                    lifecycleScope.launch {
                        // The amount is the same fixed 10000 used for the deposit in the payload
                        // and the messages.
                        val boldResult = ApiClient.createBoldPayment(
                            orderId = orderId,
                            amount = 10000.0,
                            description = "deposit"
                        )

                        binding.pbBoldQrLoading.visibility = View.GONE
                        boldResult.onSuccess { data ->
                            // Cargar dinamicamente el QR code oficial de Bold
                            if (data.qrImageUrl.isNotBlank()) {
                                // Glide is tied to this fragment's lifecycle. When the URL is
                                // blank no load happens and the image stays empty.
                                Glide.with(this@OrderVerificationBottomSheet)
                                    .load(data.qrImageUrl)
                                    .into(binding.ivBoldQrCode)
                            }

                            // A blank checkout URL falls back to the store site, so the pay button
                            // always opens something.
                            val cloudCheckoutUrl = if (data.checkoutUrl.isNotBlank()) data.checkoutUrl else "https://solbevex.example"

                            // Button to open Bold checkout in the browser
                            binding.btnPaySeparationBold.setOnClickListener {
                                val intentPayBold = Intent(Intent.ACTION_VIEW, Uri.parse(cloudCheckoutUrl))
                                startActivity(intentPayBold)
                            }

                            // Iniciar polling en tiempo real para confirmar pago de Bold
                            pollingJob?.cancel()
                            // Waits four seconds before each check, so the first check comes about
                            // four seconds after the payment is created. A failed or false check
                            // simply loops again. The loop ends only on a confirmed payment, on
                            // replacement of pollingJob, or on cancellation in onDestroyView.
                            pollingJob = lifecycleScope.launch {
                                while (isActive) {
                                    delay(4000)
                                    // The status is looked up by the payment link returned from
                                    // createBoldPayment, together with the order id.
                                    val statusResult = ApiClient.checkBoldPaymentStatus(data.paymentLink, orderId)
                                    if (statusResult.isSuccess && statusResult.getOrNull() == true) {
                                        // On success!
                                        binding.layoutBoldQrContainer.visibility = View.GONE
                                        binding.btnPaySeparationBold.visibility = View.GONE
                                        // Swaps the QR and pay button for the paid-success view so
                                        // that no second payment is offered.
                                        binding.layoutBoldPaidSuccess.visibility = View.VISIBLE

                                        // Cambiar mensaje de despacho
                                        binding.tvSuccessMessage.text = "¡Anticipo de $10.000 COP recibido y confirmado con éxito! Tu pedido ha sido programado para despacho inmediato."

                                        Toast.makeText(requireContext(), "🎉 ¡Anticipo verificado en tiempo real con éxito!", Toast.LENGTH_LONG).show()

                                        // Enviar notificación en la bandeja de notificaciones Android 🔔
                                        val depositPlaceholderMap = mapOf(
                                            "tienda_nombre" to "SolbeVex",
                                            "cliente_nombre" to customerName,
                                            "orden_id" to orderId.takeLast(8).uppercase(),
                                            "valor_anticipo" to "$10.000 COP",
                                            "cliente_ciudad" to selectedCity.name,
                                            "saldo_contraentrega" to "${formatter.format(balanceDue)} COP"
                                        )
                                        // The break right after this stops polling once the
                                        // confirmation has been shown and notified.
                                        AppNotificationManager.showDepositConfirmedNotification(requireContext(), orderId, depositPlaceholderMap)
                                        break
                                    }
                                }
                            }
                        }
                        // On failure the QR stays empty. The pay button stays visible and now
                        // opens the store site instead.
                        boldResult.onFailure {
                            // On Bold failure, point the pay button at the store site
                            binding.btnPaySeparationBold.setOnClickListener {
                                val intentFallback = Intent(Intent.ACTION_VIEW, Uri.parse("https://solbevex.example"))
                                startActivity(intentFallback)
                            }
                        }
                    }

                    binding.btnViewOrderDetails.text = "Ver Mis Pedidos 📦"
                    // Replaces the earlier listener with the same dismiss-then-open behaviour.
                    binding.btnViewOrderDetails.setOnClickListener {
                        dismiss()
                        OrdersBottomSheet().show(parentFragmentManager, OrdersBottomSheet.TAG)
                    }
                } else {
                    // Returning customers pay the full total on delivery, so every deposit-payment
                    // view is hidden.
                    binding.tvSuccessMessage.text = "¡Tu número de WhatsApp (+57 $customerPhone) fue validado y tu pedido fue registrado en la plataforma!\n\n⭐ BENEFICIO CLIENTE FRECUENTE:\nComo ya realizaste compras satisfactoriamente, estás exento de separación y pagarás el 100% (${formatter.format(grandTotal)} COP) contraentrega al recibir tu paquete."
                    
                    // Ocultar Bold checkout layout para clientes frecuentes
                    binding.layoutBoldQrContainer.visibility = View.GONE
                    binding.layoutBoldPaidSuccess.visibility = View.GONE
                    binding.btnPaySeparationBold.visibility = View.GONE

                    binding.btnViewOrderDetails.text = "Ver Mis Pedidos 📦"
                    binding.btnViewOrderDetails.setOnClickListener {
                        dismiss()
                        OrdersBottomSheet().show(parentFragmentManager, OrdersBottomSheet.TAG)
                    }
                }
            }

            // Re-enables both buttons so the user can retry from whichever step was showing. The
            // entered values stay in the fields.
            orderResult.onFailure { err ->
                binding.btnVerifyOtpAndSubmit.isEnabled = true
                binding.btnContinueToOtp.isEnabled = true
                Toast.makeText(requireContext(), "Error al registrar orden: ${err.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled explicitly because lifecycleScope belongs to the fragment, which outlives its
        // view. The loop would otherwise keep running after the binding is gone.
        pollingJob?.cancel()
        pollingJob = null
        _binding = null
    }
}
