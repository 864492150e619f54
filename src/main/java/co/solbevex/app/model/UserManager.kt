/*
 * Stores the customer profile in the preferences from SecurityManager under fixed keys and reads
 * it back as a UserProfile. The object keeps no state of its own: each call fetches the
 * preferences again, and isAuthenticated builds on getUser as its read path. isAuthenticated is
 * true only after a non-blank phone and a true verified flag have been stored, by saveUser or
 * setPhoneVerified. clearUser removes every key the object writes, which ends that state.
 */
package co.solbevex.app.model

import android.content.Context
import co.solbevex.app.security.SecurityManager

object UserManager {
    private const val KEY_USER_NAME = "user_profile_name"
    private const val KEY_USER_PHONE = "user_profile_phone"
    private const val KEY_USER_CITY = "user_profile_city"
    private const val KEY_USER_ADDRESS = "user_profile_address"
    private const val KEY_PHONE_VERIFIED = "user_phone_verified"
    private const val KEY_TOTAL_ORDERS = "user_total_orders"

    /** Obtiene el usuario actual desde las preferencias seguras. */
    fun getUser(context: Context): UserProfile {
        val prefs = SecurityManager.getSecurePreferences(context)
        // Missing keys read as empty text, false, zero, or "Cali" for the city, so a cleared
        // profile still yields a complete UserProfile.
        return UserProfile(
            name = prefs.getString(KEY_USER_NAME, "") ?: "",
            phone = prefs.getString(KEY_USER_PHONE, "") ?: "",
            city = prefs.getString(KEY_USER_CITY, "Cali") ?: "Cali",
            address = prefs.getString(KEY_USER_ADDRESS, "") ?: "",
            isPhoneVerified = prefs.getBoolean(KEY_PHONE_VERIFIED, false),
            totalOrders = prefs.getInt(KEY_TOTAL_ORDERS, 0)
        )
    }

    fun isAuthenticated(context: Context): Boolean {
        val user = getUser(context)
        return user.isPhoneVerified && user.phone.isNotBlank()
    }

    fun saveUser(
        context: Context,
        name: String,
        phone: String,
        city: String,
        address: String,
        isVerified: Boolean,
        totalOrders: Int? = null
    ) {
        val prefs = SecurityManager.getSecurePreferences(context)
        // Text fields are trimmed before storing, so a phone of only spaces is stored blank and
        // isAuthenticated rejects it.
        val editor = prefs.edit()
            .putString(KEY_USER_NAME, name.trim())
            .putString(KEY_USER_PHONE, phone.trim())
            .putString(KEY_USER_CITY, city.trim())
            .putString(KEY_USER_ADDRESS, address.trim())
            .putBoolean(KEY_PHONE_VERIFIED, isVerified)

        // A null totalOrders leaves the stored count untouched rather than resetting it.
        totalOrders?.let {
            editor.putInt(KEY_TOTAL_ORDERS, it)
        }
        editor.apply()
    }

    fun incrementCompletedOrders(context: Context) {
        val prefs = SecurityManager.getSecurePreferences(context)
        // With no stored count this starts from zero, so the first call stores 1.
        val current = prefs.getInt(KEY_TOTAL_ORDERS, 0)
        prefs.edit().putInt(KEY_TOTAL_ORDERS, current + 1).apply()
    }

    fun setPhoneVerified(context: Context, isVerified: Boolean) {
        val prefs = SecurityManager.getSecurePreferences(context)
        prefs.edit().putBoolean(KEY_PHONE_VERIFIED, isVerified).apply()
    }

    fun clearUser(context: Context) {
        val prefs = SecurityManager.getSecurePreferences(context)
        prefs.edit()
            .remove(KEY_USER_NAME)
            .remove(KEY_USER_PHONE)
            .remove(KEY_USER_CITY)
            .remove(KEY_USER_ADDRESS)
            .remove(KEY_PHONE_VERIFIED)
            .remove(KEY_TOTAL_ORDERS)
            .apply()
    }
}
