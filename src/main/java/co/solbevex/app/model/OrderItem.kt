/*
 * One product line inside an Order; it is Serializable so it travels with the order, and quantity
 * defaults to 1.
 */
package co.solbevex.app.model

import java.io.Serializable

data class OrderItem(
    val productId: String? = null,
    val productName: String = "",
    val brand: String? = null,
    val size: String = "",
    val quantity: Int = 1,
    val price: Double = 0.0,
    val image: String? = null,
) : Serializable
