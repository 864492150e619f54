/*
 * Gson fills this reply through the serialized names; products is nullable, so callers must handle
 * a missing list.
 */
package co.solbevex.app.model

import com.google.gson.annotations.SerializedName

data class ProductsResponse(
    @SerializedName("products") val products: List<Product>? = null,
    @SerializedName("success") val success: Boolean = true,
    @SerializedName("total") val total: Int = 0
)
