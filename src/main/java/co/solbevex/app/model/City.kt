/*
 * Describes a delivery city with its shipping cost, delivery time and payment options, mapped by
 * Gson through the serialized names, with a default for every field. formattedShipping shows a
 * free label or whole pesos, and defaultCities supplies a built-in list.
 */
package co.solbevex.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

data class City(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("department") val department: String = "",
    @SerializedName("shippingCost") val shippingCost: Double = 0.0,
    @SerializedName("deliveryTime") val deliveryTime: String = "24-48 horas",
    @SerializedName("allowsContraentrega") val allowsContraentrega: Boolean = true,
    @SerializedName("firstExchangeFree") val firstExchangeFree: Boolean = false,
    @SerializedName("isActive") val isActive: Boolean = true,
) : Serializable {

    /**
     * Any cost of zero or below counts as free, so Cali's 0.0 shows the free label.
     */
    fun formattedShipping(): String = if (shippingCost <= 0) {
        "Envío GRATIS"
    } else {
        val fmt = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        fmt.maximumFractionDigits = 0
        "${fmt.format(shippingCost)} COP"
    }

    companion object {
        /**
         * Arguments are positional: after shipping cost and delivery time come allowsContraentrega
         * and firstExchangeFree, and isActive keeps its default true; only Cali has a free first
         * exchange.
         */
        fun defaultCities(): List<City> = listOf(
            City("cali", "Cali", "Valle del Cauca", 0.0, "Mismo día / 24h", true, true),
            City("bogota", "Bogotá", "Cundinamarca", 15000.0, "1 a 2 días", true, false),
            City("medellin", "Medellín", "Antioquia", 15000.0, "1 a 2 días", true, false),
            City("barranquilla", "Barranquilla", "Atlántico", 18000.0, "2 a 3 días", true, false),
            City("bucaramanga", "Bucaramanga", "Santander", 16000.0, "2 a 3 días", true, false),
            City("pereira", "Pereira / Eje Cafetero", "Risaralda", 14000.0, "24 a 48 horas", true, false),
            City("cartagena", "Cartagena", "Bolívar", 18000.0, "2 a 3 días", true, false),
            City("otra", "Otro municipio de Colombia", "Nacional", 18000.0, "2 a 4 días", true, false),
        )
    }
}
