/*
 * Holds one catalog item deserialized from JSON and turns its raw fields into display values:
 * prices in Colombian pesos, a clean title, image URLs, sizes and social-proof figures. When
 * rating, review count, sales count, badge or discount is missing, a value is picked from a hash
 * of id, name and brand, so the same product gets the same figure on every call. Price helpers all
 * read effectivePrice, and the image helpers pass every URL through the shared resolveImageUrl.
 */
package co.solbevex.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

data class Product(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("brand") val brand: String = "DRIP",
    @SerializedName("retailPrice") val retailPrice: Double? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("originalPrice") val originalPrice: Double? = null,
    @SerializedName("category") val category: String = "Zapatillas",
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("image") val singleImage: String? = null,
    @SerializedName("sizes") val sizes: List<String>? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("inStock") val inStock: Boolean = true,
    @SerializedName("isFeatured") val isFeatured: Boolean = false,
    @SerializedName("isActive") val isActive: Boolean = true,
    @SerializedName("whatsappMessageId") val whatsappMessageId: String? = null,
    @SerializedName("rating") val rating: Double? = null,
    @SerializedName("reviewsCount") val reviewsCount: Int? = null,
    @SerializedName("salesCount") val salesCount: Int? = null,
    @SerializedName("originBadge") val originBadge: String? = null,
    @SerializedName("isFlashDeal") val isFlashDeal: Boolean = false,
    @SerializedName("marketPriceCOP") val marketPriceCOP: Double? = null
) : Serializable {

    /**
     * Prefers retailPrice, then price, then 0.0. For example, retailPrice null and price 150000.0
     * give 150000.0.
     */
    val effectivePrice: Double
        get() = retailPrice ?: price ?: 0.0

    /**
     * (hash shl 5) - hash is hash * 31, so this is a 31-multiplier string hash that may wrap
     * around Int. A blank name or brand is replaced by a fixed word so the seed string never has
     * empty segments.
     */
    private fun getSeedHash(): Int {
        val seedStr = "${id}-${name.ifBlank { "sneaker" }}-${brand.ifBlank { "brand" }}"
        var hash = 0
        for (char in seedStr) {
            hash = ((hash shl 5) - hash) + char.code
        }
        return Math.abs(hash)
    }

    /**
     * Any stored rating above zero wins; otherwise the seed hash modulo the table size picks an
     * entry from the table.
     */
    fun ratingVal(): Double {
        if (rating != null && rating > 0) return rating
        val variations = doubleArrayOf(4.8, 4.9, 4.9, 4.8, 5.0, 4.9, 4.8, 4.9, 5.0, 4.8)
        return variations[getSeedHash() % variations.size]
    }

    fun ratingFormatted(): String {
        // Force English locale to always show dot (4.9) instead of Spanish comma (4,9)
        return String.format(Locale.US, "%.1f", ratingVal())
    }

    /**
     * A null count, zero or a negative count falls through to the seeded value.
     */
    fun reviewsCountVal(): Int {
        if (reviewsCount != null && reviewsCount > 0) return reviewsCount
        return 38 + (getSeedHash() % 148) // Valores entre 38 y 185
    }

    fun salesCountVal(): Int {
        if (salesCount != null && salesCount > 0) return salesCount
        // floorMod keeps the remainder in 0..264 even when the seed hash * 13 wraps negative, giving
        // 75..339.
        return 75 + Math.floorMod(getSeedHash() * 13, 265) // Valores simulados de ventas recientes realísticos
    }

    fun salesCountSummary(): String {
        return "+${salesCountVal()} pedidos"
    }

    /**
     * A blank originBadge is treated like a missing one and falls back to a seeded pick from the
     * list.
     */
    fun socialBadge(): String {
        if (originBadge != null && !originBadge.isBlank()) return originBadge
        val badges = arrayOf("★ Drop Exclusivo", "🔥 Top Ventas", "⚡ Más Pedido", "✨ Tendencia", "🚀 2026 Release", "💎 Premium", "🌟 Calidad G5")
        return badges[getSeedHash() % badges.size]
    }

    /**
     * A real discount is used only when originalPrice is above a positive effectivePrice and the
     * rounded-down percent is between 5 and 75. For example, 200000 and 150000 give 25. A percent
     * outside that range, such as 80, falls to the seeded value.
     */
    fun discountPercent(): Int {
        if (originalPrice != null && originalPrice > effectivePrice && effectivePrice > 0) {
            val percent = ((originalPrice - effectivePrice) / originalPrice * 100).toInt()
            if (percent in 5..75) return percent
        }
        return 25 + (getSeedHash() % 11) // Descuentos entre 25% y 35%
    }

    /**
     * A stored originalPrice above the selling price is returned as-is, even if discountPercent
     * rejected its percent. Otherwise a price is built backwards from the discount and rounded to
     * the nearest thousand. For example, 150000 at 30% gives 214285.7, then 214.2857, rint 214,
     * and the result is 214000.
     */
    fun effectiveOriginalPrice(): Double {
        if (originalPrice != null && originalPrice > effectivePrice) return originalPrice
        val disc = discountPercent()
        val rawOriginal = effectivePrice / (1.0 - (disc / 100.0))
        return Math.rint(rawOriginal / 1000.0) * 1000.0
    }

    /**
     * Uses the es-CO currency format with no decimals and appends " COP". If formatting throws,
     * the fallback truncates the fraction through toLong.
     */
    fun formattedPrice(): String {
        return try {
            val format = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
            format.maximumFractionDigits = 0
            "${format.format(effectivePrice)} COP"
        } catch (e: Exception) {
            "$ ${effectivePrice.toLong()} COP"
        }
    }

    /**
     * Same as formattedPrice but without the " COP" suffix.
     */
    fun formattedPriceShort(): String {
        return try {
            val format = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
            format.maximumFractionDigits = 0
            format.format(effectivePrice)
        } catch (e: Exception) {
            "$ ${effectivePrice.toLong()}"
        }
    }

    /**
     * Formats the real or derived crossed-out price with the same es-CO rules.
     */
    fun formattedOriginalPrice(): String {
        val orig = effectiveOriginalPrice()
        return try {
            val format = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
            format.maximumFractionDigits = 0
            format.format(orig)
        } catch (e: Exception) {
            "$ ${orig.toLong()}"
        }
    }

    /**
     * A blank first entry in images skips to singleImage rather than to later entries in the list.
     * With neither available, the empty string resolves to "".
     */
    fun firstImage(): String {
        val rawUrl = when {
            !images.isNullOrEmpty() && images.first().isNotBlank() -> images.first()
            !singleImage.isNullOrBlank() -> singleImage
            else -> ""
        }
        return resolveImageUrl(rawUrl)
    }

    /**
     * Blank entries are dropped. singleImage is added only when no entry of images survived.
     */
    fun allImages(): List<String> {
        val list = mutableListOf<String>()
        images?.forEach { 
            val resolved = resolveImageUrl(it)
            if (resolved.isNotBlank()) list.add(resolved) 
        }
        if (list.isEmpty() && !singleImage.isNullOrBlank()) {
            val resolved = resolveImageUrl(singleImage)
            if (resolved.isNotBlank()) list.add(resolved)
        }
        return list
    }

    /**
     * Stripping runs only when one of three triggers fires. For example, "Nike Dunk Low 38-43"
     * matches the size-range trigger, the range rule removes "38-43", and the spaces collapse to
     * "Nike Dunk Low". A name without a trigger is returned trimmed and untouched.
     */
    fun cleanName(): String {
        var cleaned = name.trim()
        // Solo limpiamos cuando realmente parece una medida EU o un precio viejo que debe
        // desaparecer del título, evitando tocar la numeración comercial de zapatillas.
        val hasWrongPrice = cleaned.contains(".000")
        val hasEuroHint = cleaned.contains("eur", ignoreCase = true) || cleaned.contains("talla", ignoreCase = true)
        // The pattern matches any 34–48 digit pair anywhere in the name, including inside longer
        // numbers.
        val hasLikelySizeLeak = cleaned.matches(Regex(".*(?:3[4-9]|4[0-8]).*", RegexOption.IGNORE_CASE))
        
        if (hasWrongPrice || hasEuroHint || hasLikelySizeLeak) {
            cleaned = cleaned
                .replace(Regex("(?:\\$?\\s*\\d+)?\\s*\\.?000\\b", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\beu\\s*\\d+\\b", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\b(?:euro|eur|eu)\\s*[:\\-–—/\\s]+(?:3[0-9]|4[0-9])(?:\\s*(?:-|–|—|a|al|/)\\s*(?:3[0-9]|4[0-9]))*", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\bdel\\s+(?:3[0-9]|4[0-9])\\s+al\\s+(?:3[0-9]|4[0-9])(?:\\s*(?:eur|eu|euro))?\\b", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\(\\s*(?:tallas?|euro|eur|talla|disponibles?|del)?[^\\)]*\\b(?:3[2-9]|4[0-9]|5[0-6])\\b[^\\)]*\\)", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\b(?:3[2-9]|4[0-9]|5[0-6])(?:\\s*[-–—/]\\s*(?:3[2-9]|4[0-9]|5[0-6]))+\\b", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\b(?:3[4-9]|4[0-8])\\s*(?:-|–|—|a|al|/)\\s*(?:3[4-9]|4[0-8])\\b", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\b(?:talla|tallas|eur|euro|eu)\\s+(?:3[2-9]|4[0-8])\\b", RegexOption.IGNORE_CASE), " ")
                .replace(Regex("\\btallas?\\s*(?:[:\\-–—\\s]+(?:hasta|desde|de|disponibles?|al\\s+\\d+))?\\b", RegexOption.IGNORE_CASE), " ")
            
            // Names containing "pegasus 40" or "740" skip the trailing-size strip, so those model
            // numbers are not cut off the end.
            if (!cleaned.contains("pegasus 40", ignoreCase = true) && !cleaned.contains("740", ignoreCase = true)) {
                cleaned = cleaned.replace(Regex("[\\s\\-–—/:]+(?:t:?\\s*)?(?:3[2-9]|4[0-8])(?:\\s*[\\-–—/\\s]\\s*(?:3[2-9]|4[0-8]))*\\s*(?:eu\\d+)?\\s*$", RegexOption.IGNORE_CASE), "")
            }
            // Slashes, plus any digits right after them, become a space.
            cleaned = cleaned.replace(Regex("\\s*\\/+\\s*(?:\\d+)?"), " ")
            // Drops a connector word left dangling at the end once the sizes after it are gone,
            // such as a trailing "de".
            cleaned = cleaned.replace(Regex("\\s+(?:de|y|al|a|en|con|del|para)\\s*$", RegexOption.IGNORE_CASE), "")
            // Trims leading and trailing punctuation, bullets and dashes left behind by the
            // earlier removals.
            cleaned = cleaned.replace(Regex("^[#*_\\-•—–~:;,\\s\\.\\/&]+|[#*_\\-•—–~:;,\\s\\.\\/&]+$"), "")
            cleaned = cleaned.replace(Regex("\\s+"), " ").trim()
            
            // A result under three characters, or one that is only a euro label, is replaced. The
            // replacement is "<brand> Urban Edition", unless the brand is blank or one of the two
            // placeholder values.
            if (cleaned.length < 3 || cleaned.equals("euro", true) || cleaned.startsWith("euro ", true) || cleaned.startsWith("solo euro", true)) {
                cleaned = if (brand.isNotBlank() && !brand.equals("Urbano / Variado", true) && !brand.equals("Desconocida", true)) "$brand Urban Edition" else "Sneakers Urban Classic"
            }
        }

        // Covers a name that was blank from the start and never entered the stripping block; with
        // the default brand this gives "DRIP Urban Edition".
        if (cleaned.isBlank()) {
            cleaned = if (brand.isNotBlank() && !brand.equals("Urbano / Variado", true) && !brand.equals("Desconocida", true)) "$brand Urban Edition" else "Sneakers Urban Classic"
        }
        return cleaned
    }

    /**
     * The fixed six-size default is used only for a null or empty list. A list whose entries are
     * all blank comes back empty.
     */
    fun sizesList(): List<String> {
        if (!sizes.isNullOrEmpty()) return sizes.filter { it.isNotBlank() }
        return listOf("38", "39", "40", "41", "42", "43")
    }

    /**
     * Uses list order, not sorted order: ["38","39","42"] gives "Tallas: 38 - 42". The last branch
     * is reached only when sizesList is empty.
     */
    fun sizesSummary(): String {
        val list = sizesList()
        return if (list.size > 1) {
            "Tallas: ${list.first()} - ${list.last()}"
        } else if (list.size == 1) {
            "Talla: ${list.first()}"
        } else {
            "Tallas disponibles"
        }
    }

    companion object {
        /**
         * A path starting with "/" is prefixed with the storefront host. For example, "/img/a.jpg"
         * becomes that host followed by /img/a.jpg. Any other non-blank value is returned trimmed,
         * and null or blank gives "".
         */
        fun resolveImageUrl(url: String?): String {
            if (url.isNullOrBlank()) return ""
            val clean = url.trim()
            return if (clean.startsWith("/")) {
                "https://storefront.example$clean"
            } else {
                clean
            }
        }
    }
}
