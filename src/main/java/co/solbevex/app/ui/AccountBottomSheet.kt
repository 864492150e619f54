/*
 * Shows a bottom sheet that either displays the logged-in user or walks a guest through a two-step
 * WhatsApp code login, name, phone and city first, then the six-digit code. Each time the state
 * may change, renderState rereads the stored user from UserManager and picks the layout.
 * handleSendOtp validates the form and copies it into the pending fields. handleVerifyOtp sends
 * those same pending values with the code, saves the user on success and re-renders.
 * onUserChangedListener is called after login and logout so the host can refresh.
 */
package co.solbevex.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.BottomSheetAccountBinding
import co.solbevex.app.model.UserManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class AccountBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetAccountBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; touching it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Set by the host; invoked after a logout or a successful verification, never after a failed
     * attempt.
     */
    var onUserChangedListener: (() -> Unit)? = null

    // Form values kept between sending the OTP and verifying it
    private var pendingName: String = ""
    private var pendingPhone: String = ""
    private var pendingCity: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        renderState()
    }

    private fun renderState() {
        val user = UserManager.getUser(requireContext())

        // Both the verified flag and a non-blank phone are required to count as logged in; a
        // stored guest with only a name and city still gets the login form.
        if (user.isPhoneVerified && user.phone.isNotBlank()) {
            // USER IS LOGGED IN
            binding.layoutAccountLoggedIn.visibility = View.VISIBLE
            binding.layoutAccountLoggedOut.visibility = View.GONE
            binding.pbAccountLoading.visibility = View.GONE

            binding.tvAccountUserName.text = if (user.name.isNotBlank()) user.name else "Cliente SolbeVex"
            binding.tvAccountUserPhone.text = "+57 ${user.phone} • Verificado ✅"

            // For address "Calle 5" and city "Cali" this gives "Calle 5 (Cali)"; with a blank
            // address only "Cali" is shown.
            val locationStr = if (user.address.isNotBlank()) {
                "${user.address} (${user.city})"
            } else {
                user.city
            }
            binding.tvAccountUserLocation.text = "📍 Ubicación: $locationStr"
        } else {
            // USER IS LOGGED OUT
            binding.layoutAccountLoggedIn.visibility = View.GONE
            binding.layoutAccountLoggedOut.visibility = View.VISIBLE
            // Always restarts at the form step, so after a logout the code step from an earlier
            // attempt is not left visible.
            binding.layoutAccountForm.visibility = View.VISIBLE
            binding.layoutAccountOtp.visibility = View.GONE
            binding.pbAccountLoading.visibility = View.GONE

            // Prefill guest values if any
            if (user.name.isNotBlank()) {
                binding.etAccountName.setText(user.name)
            }
            if (user.phone.isNotBlank()) {
                binding.etAccountPhone.setText(user.phone)
            }
            if (user.city.isNotBlank()) {
                binding.etAccountCity.setText(user.city)
            }
        }
    }

    private fun setupListeners() {
        binding.btnCloseAccount.setOnClickListener {
            dismiss()
        }

        binding.btnAccountViewOrders.setOnClickListener {
            // The sheet is dismissed first, then the orders sheet is shown through the same parent
            // manager, so the two sheets are not stacked.
            dismiss()
            OrdersBottomSheet().show(parentFragmentManager, OrdersBottomSheet.TAG)
        }

        binding.btnAccountLogout.setOnClickListener {
            UserManager.clearUser(requireContext())
            Toast.makeText(requireContext(), "Sesión cerrada correctamente", Toast.LENGTH_SHORT).show()
            onUserChangedListener?.invoke()
            // Re-rendering after clearUser switches the sheet to the login form in place instead
            // of closing it.
            renderState()
        }

        binding.btnAccountSendOtp.setOnClickListener {
            handleSendOtp()
        }

        binding.btnAccountVerifyOtp.setOnClickListener {
            handleVerifyOtp()
        }

        // Resending reads the form fields again; they are only hidden, so they still hold the
        // values typed for the first send.
        binding.tvAccountResendOtp.setOnClickListener {
            handleSendOtp()
        }
    }

    private fun handleSendOtp() {
        val name = binding.etAccountName.text?.toString()?.trim() ?: ""
        // Every non-digit is stripped, so "300 123-4567" becomes "3001234567"; only fewer than 10
        // digits is rejected, longer input passes.
        val rawPhone = binding.etAccountPhone.text?.toString()?.replace(Regex("\\D"), "") ?: ""
        val city = binding.etAccountCity.text?.toString()?.trim() ?: "Cali"

        // Validation
        if (name.isBlank()) {
            binding.etAccountName.error = "Ingresa tu nombre"
            return
        }

        if (rawPhone.length < 10) {
            binding.etAccountPhone.error = "Ingresa tu WhatsApp a 10 dígitos"
            return
        }

        // Copied here so verification uses exactly the values the code was sent for, even if the
        // fields change afterwards.
        pendingName = name
        pendingPhone = rawPhone
        pendingCity = city

        // Show loading
        binding.pbAccountLoading.visibility = View.VISIBLE
        // Disabled while the request runs so a second tap cannot send another code; re-enabled
        // whether the call succeeds or fails.
        binding.btnAccountSendOtp.isEnabled = false

        lifecycleScope.launch {
            val result = ApiClient.sendOtp(pendingPhone, pendingName)
            // lifecycleScope runs on the main thread, so the views can be updated directly once
            // the suspend call returns.
            binding.pbAccountLoading.visibility = View.GONE
            binding.btnAccountSendOtp.isEnabled = true

            result.onSuccess { successMsg ->
                Toast.makeText(requireContext(), successMsg, Toast.LENGTH_LONG).show()
                // Transition to OTP input form
                binding.layoutAccountForm.visibility = View.GONE
                binding.layoutAccountOtp.visibility = View.VISIBLE
                // Masks the middle digits: "3001234567" is shown as "300***4567".
                val displayPhone = if (pendingPhone.length >= 10) {
                    "${pendingPhone.take(3)}***${pendingPhone.takeLast(4)}"
                } else {
                    pendingPhone
                }
                binding.tvAccountOtpInstruction.text = "Enviamos un código de 6 dígitos a tu WhatsApp (+57 $displayPhone) para iniciar sesión:"
            }.onFailure { error ->
                Toast.makeText(requireContext(), "Error: ${error.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun handleVerifyOtp() {
        val otp = binding.etAccountOtpCode.text?.toString()?.trim() ?: ""
        // Only a minimum length of 6 is checked after trimming; longer or non-numeric input goes
        // to the server as typed.
        if (otp.length < 6) {
            binding.etAccountOtpCode.error = "Ingresa los 6 dígitos recibidos"
            return
        }

        // Show loading
        binding.pbAccountLoading.visibility = View.VISIBLE
        binding.btnAccountVerifyOtp.isEnabled = false

        lifecycleScope.launch {
            // Uses the pending values captured at send time, not the current form contents.
            val result = ApiClient.verifyOtp(pendingPhone, otp, pendingName, pendingCity, "")
            binding.pbAccountLoading.visibility = View.GONE
            binding.btnAccountVerifyOtp.isEnabled = true

            result.onSuccess {
                // Verified: store the user locally as logged in
                UserManager.saveUser(requireContext(), pendingName, pendingPhone, pendingCity, "", true)
                Toast.makeText(requireContext(), "¡Sesión iniciada con éxito! Bienvenido(a)", Toast.LENGTH_LONG).show()
                onUserChangedListener?.invoke()
                renderState()
            }.onFailure { error ->
                Toast.makeText(requireContext(), "Código inválido: ${error.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view; later access through
        // binding would throw rather than touch a dead view.
        _binding = null
    }

    companion object {
        /**
         * Used as the fragment tag when the sheet is shown.
         */
        const val TAG = "AccountBottomSheet"
    }
}
