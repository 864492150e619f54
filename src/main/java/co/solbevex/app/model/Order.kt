/*
 * Holds one order's customer, delivery, payment and line-item data as an immutable value that Java
 * serialization can carry.
 */
package co.solbevex.app.model

import java.io.Serializable

/**
 * Every field has a default, so an instance builds with no arguments; amounts are stored as given
 * and never recomputed.
 */
data class Order(
    val id: String = "",
    val createdAt: String? = null,
    val status: String = "pending",
    val customerName: String = "",
    val customerPhone: String = "",
    val cityName: String = "",
    val address: String = "",
    val subtotal: Double = 0.0,
    val shippingCost: Double = 0.0,
    val totalAmount: Double = 0.0,
    val depositAmount: Double = 0.0,
    val depositPaid: Boolean = false,
    val balanceDue: Double = 0.0,
    val paymentMethodName: String? = null,
    val depositPaymentLinkId: String? = null,
    val boldCheckoutUrl: String? = null,
    val items: List<OrderItem> = emptyList(),
) : Serializable
