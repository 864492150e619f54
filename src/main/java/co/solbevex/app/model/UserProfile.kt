/*
 * Holds a customer's profile fields, with defaults so any may be omitted.
 */
package co.solbevex.app.model

data class UserProfile(
    val name: String = "",
    val phone: String = "",
    val city: String = "Cali",
    val address: String = "",
    val isPhoneVerified: Boolean = false,
    val totalOrders: Int = 0
)
