/*
 * Pairs a product and chosen size with a mutable quantity, and prices the line as effective price
 * times quantity.
 */
package co.solbevex.app.model

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

data class CartItem(
    val product: Product,
    val selectedSize: String,
    var quantity: Int = 1,
) : Serializable {

    val itemTotal: Double
        get() = product.effectivePrice * quantity

    fun formattedItemTotal(): String {
        return try {
            val fmt = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
            // Whole pesos only; on any formatting exception, falls back to the truncated amount.
            fmt.maximumFractionDigits = 0
            "${fmt.format(itemTotal)} COP"
        } catch (e: Exception) {
            "$ ${itemTotal.toLong()} COP"
        }
    }
}
