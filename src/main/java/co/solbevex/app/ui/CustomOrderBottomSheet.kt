/*
 * Runs a custom sneaker request inside a bottom sheet: it prefills the form from the stored user,
 * validates it, then either submits at once or first runs a WhatsApp OTP round trip. The submit
 * button goes through handleContinueToCustomOtp to reach either submitFinalCustomRequest or
 * sendCustomOtp. The verify button goes through handleVerifyCustomOtp, which saves the user and
 * then submits. Form values are copied into fields only once validation passes, and every later
 * step reads those fields instead of the views. Three panels (form, OTP, success) are switched by
 * visibility, and the WhatsApp button on the success panel reuses the same fields.
 */
package co.solbevex.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import co.solbevex.app.R
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.DialogCustomOrderBinding
import co.solbevex.app.manager.AppNotificationManager
import co.solbevex.app.manager.TemplateManager
import co.solbevex.app.model.UserManager
import co.solbevex.app.security.SecurityManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Bottom Sheet para solicitar sneakers personalizados / por pedido con OTP integrado.
 */
class CustomOrderBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: DialogCustomOrderBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled from the arguments in onCreate; the brand has no input field and is only passed
     * along, falling back to "Sneakers" when blank.
     */
    private var initialModel: String = ""
    private var initialBrand: String = ""

    // Datos temporales del cliente del formulario
    private var customerName = ""
    /**
     * Written only by handleContinueToCustomOtp after validation passes, so resend, verify, submit
     * and the WhatsApp message all use the last accepted form values.
     */
    private var customerPhone = ""
    private var customerCity = ""
    private var modelDesired = ""
    private var sizeDesired = ""
    private var notes = ""

    companion object {
        const val TAG = "CustomOrderBottomSheet"
        private const val ARG_MODEL = "arg_model"
        private const val ARG_BRAND = "arg_brand"

        /**
         * The defaults are stored in the Bundle so the fragment can be recreated with them; an
         * empty string means no prefill.
         */
        fun newInstance(model: String = "", brand: String = ""): CustomOrderBottomSheet {
            val fragment = CustomOrderBottomSheet()
            val args = Bundle()
            args.putString(ARG_MODEL, model)
            args.putString(ARG_BRAND, brand)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to the empty string, so the fields are never null.
            initialModel = it.getString(ARG_MODEL, "")
            initialBrand = it.getString(ARG_BRAND, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogCustomOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configurar botón cerrar
        binding.btnCloseCustomModal.setOnClickListener {
            dismiss()
        }

        // Autocompletar datos y verificar si ya es usuario autenticado
        val user = UserManager.getUser(requireContext())
        // A user counts as authenticated either through UserManager or when the stored profile is
        // phone-verified with a non-blank phone; handleContinueToCustomOtp repeats this test at
        // click time.
        val isAlreadyAuthenticated = UserManager.isAuthenticated(requireContext()) || (user.isPhoneVerified && user.phone.isNotBlank())

        if (user.name.isNotBlank()) {
            binding.etCustomCustomerName.setText(user.name)
        }
        if (user.phone.isNotBlank()) {
            binding.etCustomCustomerPhone.setText(user.phone)
        }
        if (user.city.isNotBlank()) {
            binding.etCustomCustomerCity.setText(user.city)
        }

        // Si ya está autenticado, personalizar el botón de registro directo
        if (isAlreadyAuthenticated) {
            // Only the label and icon change here; the choice of path is made again on each click.
            binding.btnSubmitCustomOrder.text = "Registrar Encargo Directo 🚀"
            binding.btnSubmitCustomOrder.setIconResource(R.drawable.ic_check)
        }

        if (initialModel.isNotBlank()) {
            binding.etCustomModel.setText(initialModel)
        }

        // Botón continuar a OTP o Registro Directo
        binding.btnSubmitCustomOrder.setOnClickListener {
            handleContinueToCustomOtp()
        }

        // Botón verificar OTP
        binding.btnVerifyCustomOtp.setOnClickListener {
            handleVerifyCustomOtp()
        }

        // Reenvío de OTP
        binding.tvResendCustomOtp.setOnClickListener {
            // Resending calls sendCustomOtp again, which shows the OTP panel once more and
            // disables verification until the new response arrives.
            sendCustomOtp()
        }

        // Botón finalizar
        binding.btnFinishCustom.setOnClickListener {
            dismiss()
        }

        // Botón compartir en WA tras el registro exitoso
        binding.btnCustomOpenWhatsApp.setOnClickListener {
            // Blank optional fields get fallbacks; the model and size need none because validation
            // requires them.
            val variables = mapOf(
                "tienda_nombre" to "SolbeVex",
                "cliente_nombre" to customerName.ifBlank { "Cliente SolbeVex" },
                "marca" to initialBrand.ifBlank { "Sneakers" },
                "modelo" to modelDesired,
                "talla" to sizeDesired,
                "zapatilla_nombre" to modelDesired,
                "color_nombre" to notes.ifBlank { "Original" },
                "ciudad" to customerCity.ifBlank { "Colombia" }
            )
            
            // Buscar una plantilla o generar un mensaje
            val message = TemplateManager.renderTemplate(
                requireContext(), 
                "product_request_size",
                variables
            )
            
            // Si no existe, armamos uno genérico
            val finalMessage = if (message.isNotBlank()) message else TemplateManager.renderTemplate(
                requireContext(),
                "customer_request_received",
                variables
            )
            
            // Passes a fixed number and the rendered text, then closes the sheet.
            SecurityManager.openWhatsApp(requireContext(), "570000000000", finalMessage)
            dismiss()
        }
    }

    private fun handleContinueToCustomOtp() {
        val name = binding.etCustomCustomerName.text?.toString()?.trim().orEmpty()
        // Drops every non-digit, so "300 123-4567" becomes "3001234567". Only a minimum length is
        // enforced, so "573001234567" also passes.
        val phone = binding.etCustomCustomerPhone.text?.toString()?.replace(Regex("\\D"), "").orEmpty()
        val city = binding.etCustomCustomerCity.text?.toString()?.trim().orEmpty()
        val model = binding.etCustomModel.text?.toString()?.trim().orEmpty()
        val size = binding.etCustomSize.text?.toString()?.trim().orEmpty()
        val color = binding.etCustomNotes.text?.toString()?.trim().orEmpty()

        // Validaciones
        if (name.isBlank()) {
            // Each check returns at the first failure, so only one field shows an error at a time;
            // the city and the notes are optional.
            binding.etCustomCustomerName.error = "Ingresa tu nombre completo"
            return
        }
        if (phone.length < 10) {
            binding.etCustomCustomerPhone.error = "Ingresa tu WhatsApp a 10 dígitos"
            return
        }
        if (model.isBlank()) {
            binding.etCustomModel.error = "Indica el modelo o referencia"
            return
        }
        if (size.isBlank()) {
            binding.etCustomSize.error = "Indica la talla deseada"
            return
        }

        // Guardar datos temporales
        customerName = name
        customerPhone = phone
        // A blank city becomes "Colombia", so the OTP call and the payload never receive an empty
        // city.
        customerCity = city.ifBlank { "Colombia" }
        modelDesired = model
        sizeDesired = size
        notes = color

        val user = UserManager.getUser(requireContext())
        val isAlreadyAuthenticated = UserManager.isAuthenticated(requireContext()) || (user.isPhoneVerified && user.phone.isNotBlank())

        // Verified users submit at once; anyone else is sent to the OTP panel.
        if (isAlreadyAuthenticated || (user.isPhoneVerified && user.phone == phone)) {
            // Si este usuario ya verificó su WhatsApp o ya es cuenta verificada, registramos directo
            submitFinalCustomRequest()
        } else {
            // Mostrar panel de OTP y disparar envío
            sendCustomOtp()
        }
    }

    private fun sendCustomOtp() {
        binding.layoutCustomForm.visibility = View.GONE
        binding.layoutCustomOtp.visibility = View.VISIBLE
        binding.pbCustomLoading.visibility = View.VISIBLE
        binding.btnVerifyCustomOtp.isEnabled = false

        // Keeps the first three and last four digits, so "3001234567" is shown as "300***4567";
        // shorter numbers are shown unmasked.
        val maskedPhone = if (customerPhone.length >= 10) {
            "${customerPhone.take(3)}***${customerPhone.takeLast(4)}"
        } else {
            customerPhone
        }
        binding.tvCustomOtpInstruction.text = "Enviamos un código de seguridad de 6 dígitos a tu WhatsApp (+57 $maskedPhone) para validar tu cuenta y registrar tu encargo:"

        // The spinner is hidden and verify is re-enabled whatever the outcome, so a failed send
        // still leaves the code field usable.
        lifecycleScope.launch {
            val result = ApiClient.sendOtp(customerPhone, customerName)
            binding.pbCustomLoading.visibility = View.GONE
            binding.btnVerifyCustomOtp.isEnabled = true

            if (result.isSuccess) {
                Toast.makeText(requireContext(), "Código enviado a tu WhatsApp", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Aviso: ${result.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun handleVerifyCustomOtp() {
        val enteredOtp = binding.etCustomOtpCode.text?.toString()?.trim().orEmpty()
        // Only the length is checked, so six or more characters of any kind go to the server.
        if (enteredOtp.length < 6) {
            binding.etCustomOtpCode.error = "Ingresa el código de 6 dígitos"
            return
        }

        binding.pbCustomLoading.visibility = View.VISIBLE
        binding.btnVerifyCustomOtp.isEnabled = false

        lifecycleScope.launch {
            val result = ApiClient.verifyOtp(
                customerPhone,
                enteredOtp,
                customerName,
                customerCity,
                ""
            )

            // Both a success and a true value are required; a success carrying false has no
            // exception, so the fallback message is shown.
            if (result.isSuccess && result.getOrNull() == true) {
                // Guardar la sesión del usuario como verificado
                UserManager.saveUser(requireContext(), customerName, customerPhone, customerCity, "", true)
                // The spinner is left visible here; submitFinalCustomRequest shows it again and
                // hides it when the response arrives.
                submitFinalCustomRequest()
            } else {
                binding.pbCustomLoading.visibility = View.GONE
                binding.btnVerifyCustomOtp.isEnabled = true
                val msg = result.exceptionOrNull()?.message ?: "Código incorrecto o expirado"
                binding.etCustomOtpCode.error = msg
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submitFinalCustomRequest() {
        binding.pbCustomLoading.visibility = View.VISIBLE

        // The same fallback as the WhatsApp variables, so the notification and the payload agree
        // on the brand.
        val finalBrand = if (initialBrand.isNotBlank()) initialBrand else "Sneakers"

        // Construir request a la API
        val requestData = mapOf(
            "customerName" to customerName,
            "customerPhone" to customerPhone,
            "customerCity" to customerCity,
            "brand" to finalBrand,
            "modelName" to modelDesired,
            "size" to sizeDesired,
            "colorway" to notes,
            "notes" to "Solicitud registrada desde App Android Nativa (WhatsApp OTP Verificado)"
        )

        // The request is sent from the fields captured at validation, not from the current view
        // contents.
        lifecycleScope.launch {
            val result = ApiClient.submitCustomRequest(requestData)
            binding.pbCustomLoading.visibility = View.GONE

            if (result.isSuccess) {
                // Cambiar vista a éxito
                binding.layoutCustomForm.visibility = View.GONE
                binding.layoutCustomOtp.visibility = View.GONE
                // Success hides both the form and the OTP panel, so the sheet can only be closed
                // or passed on to WhatsApp.
                binding.layoutCustomSuccess.visibility = View.VISIBLE

                binding.tvCustomSuccessMessage.text = "¡Tu número de WhatsApp (+57 $customerPhone) fue verificado y tu encargo para las '$modelDesired' fue registrado en la plataforma!\n\nLa tienda ha sido notificada y te contactaremos por WhatsApp con la cotización exacta."

                // Notificación local SolbeVex
                val notifData = mapOf(
                    "tienda_nombre" to "SolbeVex",
                    "cliente_nombre" to customerName,
                    "marca" to finalBrand,
                    "modelo" to modelDesired,
                    "talla" to sizeDesired,
                    "ciudad" to customerCity
                )
                // The local notification fires only after the server accepts the request.
                AppNotificationManager.showCustomRequestNotification(requireContext(), notifData)
            } else {
                // The current panel stays visible and only the verify button is re-enabled; on the
                // direct path the form's submit button was never disabled.
                binding.btnVerifyCustomOtp.isEnabled = true
                Toast.makeText(requireContext(), "Error al registrar: ${result.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the binding must not be read after this point.
        _binding = null
    }
}
