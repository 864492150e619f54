/*
 * Keeps one in-memory cart per process, loaded lazily from secure preferences and written back as
 * JSON after each change. The add, remove and quantity methods call init first; every mutator then
 * edits the shared list, persists, and calls the registered listeners synchronously. Lines are
 * keyed by product id plus size. getItems returns a copy, while the totals read the live list.
 */
package co.solbevex.app.model

import android.content.Context
import co.solbevex.app.security.SecurityManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.NumberFormat
import java.util.Locale

object CartManager {

    private const val CART_PREFS_KEY = "solbevex_cart_items"
    private var initialized = false

    private val cartItems = mutableListOf<CartItem>()
    private val listeners = mutableListOf<() -> Unit>()
    private val gson = Gson()

    /** Loads the stored cart once per process. */
    fun init(context: Context) {
        // The flag is set before reading, so a failed load is not retried and the cart keeps
        // whatever is in memory.
        if (initialized) return
        initialized = true
        try {
            val json = SecurityManager.getSecurePreferences(context).getString(CART_PREFS_KEY, null)
            if (!json.isNullOrBlank()) {
                val type = object : TypeToken<List<CartItem>>() {}.type
                val loaded: List<CartItem>? = gson.fromJson(json, type)
                // Gson can return null for a JSON null literal; in that case the list is left
                // untouched.
                if (loaded != null) {
                    cartItems.clear()
                    cartItems.addAll(loaded)
                }
            }
        } catch (e: Exception) {
            // Unreadable stored cart: start with what is in memory.
        }
    }

    private fun persist(context: Context) {
        try {
            val prefs = SecurityManager.getSecurePreferences(context)
            val json = gson.toJson(cartItems)
            prefs.edit().putString(CART_PREFS_KEY, json).apply()
        } catch (e: Exception) {
            // Saving is best effort.
        }
    }

    fun addItem(context: Context, product: Product, size: String, quantity: Int = 1) {
        init(context)
        val existingIndex = cartItems.indexOfFirst {
            it.product.id == product.id && it.selectedSize == size
        }
        // Adding the same product and size again merges into the existing line, e.g. 2 then 3
        // gives quantity 5.
        if (existingIndex >= 0) {
            cartItems[existingIndex].quantity += quantity
        } else {
            cartItems.add(CartItem(product = product, selectedSize = size, quantity = quantity))
        }
        persist(context)
        notifyListeners()
    }

    fun removeItem(context: Context, productId: String, size: String) {
        init(context)
        cartItems.removeAll { it.product.id == productId && it.selectedSize == size }
        persist(context)
        notifyListeners()
    }

    fun updateQuantity(context: Context, productId: String, size: String, delta: Int) {
        init(context)
        val index = cartItems.indexOfFirst { it.product.id == productId && it.selectedSize == size }
        if (index >= 0) {
            val newQty = cartItems[index].quantity + delta
            // A delta that brings the count to zero or below drops the line, e.g. 1 + (-1) = 0
            // removes it.
            if (newQty <= 0) {
                cartItems.removeAt(index)
            } else {
                cartItems[index].quantity = newQty
            }
            // Nothing is saved or announced when no line matches.
            persist(context)
            notifyListeners()
        }
    }

    fun clear(context: Context) {
        cartItems.clear()
        persist(context)
        notifyListeners()
    }

    fun getItems(): List<CartItem> = cartItems.toList()

    /**
     * Counts units, not lines: two lines with quantities 2 and 3 give 5.
     */
    fun getTotalCount(): Int = cartItems.sumOf { it.quantity }

    fun getSubtotal(): Double = cartItems.sumOf { it.itemTotal }

    fun formattedSubtotal(): String {
        val total = getSubtotal()
        return try {
            val fmt = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
            fmt.maximumFractionDigits = 0
            "${fmt.format(total)} COP"
        } catch (e: Exception) {
            "$ ${total.toLong()} COP"
        }
    }

    fun addListener(listener: () -> Unit) {
        // Registering the same lambda instance again is ignored.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        listeners.forEach { it() }
    }
}
