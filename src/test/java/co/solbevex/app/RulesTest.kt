/*
 * Checks the model and manager rules without the UI or a backend. It covers cart merging and line
 * removal, product price, discount and name formatting, city shipping text, message templates read
 * from SharedPreferences, and the stored user session. Each test calls the singletons with the
 * Robolectric application context and compares their results with worked values.
 */
package co.solbevex.app

import android.content.Context
import co.solbevex.app.manager.TemplateManager
import co.solbevex.app.model.CartManager
import co.solbevex.app.model.City
import co.solbevex.app.model.Product
import co.solbevex.app.model.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    // "p16-Runner-Nike" seeds a 30% discount.
    private fun runner(retail: Double?, original: Double? = null, price: Double? = null) =
        Product(id = "p16", name = "Runner", brand = "Nike", retailPrice = retail, price = price, originalPrice = original)

    @Test
    fun cartMergesTheSameProductAndSizeAndDropsLinesAtZero() {
        // The cart is cleared first, so lines left by other tests in the process don't merge in.
        CartManager.clear(context)
        val p = runner(100000.0)
        CartManager.addItem(context, p, "40")
        CartManager.addItem(context, p, "40", 2)
        // Lines with the same product and size merge, 1 + 2 = 3 for size 40, while size 41 gets
        // its own line.
        CartManager.addItem(context, p, "41")
        assertEquals(listOf("40" to 3, "41" to 1), CartManager.getItems().map { it.selectedSize to it.quantity })
        // 4 units × 100000 = 400000.
        assertEquals(400000.0, CartManager.getSubtotal(), 0.0)

        CartManager.updateQuantity(context, "p16", "41", -1)
        // The size 41 line, holding 1, is dropped by −1. The absent size 42 line is not created by
        // 5.
        CartManager.updateQuantity(context, "p16", "42", 5)
        assertEquals(listOf("40" to 3), CartManager.getItems().map { it.selectedSize to it.quantity })
        CartManager.removeItem(context, "p16", "40")
        assertEquals(0, CartManager.getTotalCount())
    }

    @Test
    fun pricesAndDiscounts() {
        // The retail price wins over price. With retail null, price is used, and with both null
        // the result is 0.
        assertEquals(150000.0, runner(150000.0, price = 90000.0).effectivePrice, 0.0)
        assertEquals(90000.0, runner(null, price = 90000.0).effectivePrice, 0.0)
        assertEquals(0.0, runner(null).effectivePrice, 0.0)

        // (200000 − 150000) / 200000 = 25%.
        assertEquals(25, runner(150000.0, original = 200000.0).discountPercent())
        // 85% off is out of 5..75, so the seeded discount is used.
        assertEquals(30, runner(150000.0, original = 1000000.0).discountPercent())
        // A zero retail price gives 100% off, which is also out of range, so the result is 30
        // again.
        assertEquals(30, runner(0.0, original = 200000.0).discountPercent())

        // An explicit original price is returned as it is.
        assertEquals(200000.0, runner(150000.0, original = 200000.0).effectiveOriginalPrice(), 0.0)
        // Without one, the expected value is 150000 / 0.7 ≈ 214285.7, shown to the nearest
        // thousand as 214000.
        assertEquals(214000.0, runner(150000.0).effectiveOriginalPrice(), 0.0)
        // 212.5 thousand rounds to the even thousand.
        assertEquals(212000.0, runner(148750.0).effectiveOriginalPrice(), 0.0)
        assertEquals("$ 150.000 COP", runner(150000.0).formattedPrice().replace('\u00a0', ' '))
    }

    @Test
    fun namesAndSizes() {
        // A trailing "Talla" size range is cut from the name and surrounding spaces are trimmed. A
        // name without either is kept as it is.
        assertEquals("Air Force", Product(name = "Air Force Talla 38-43").cleanName())
        assertEquals("Jordan Retro", Product(name = "  Jordan Retro  ").cleanName())
        assertEquals("Pegasus 40", Product(name = "Pegasus 40").cleanName())
        // A name left empty falls back to the brand plus "Urban Edition". With brand
        // "Desconocida", a generic name is used instead.
        assertEquals("Nike Urban Edition", Product(name = "38-43", brand = "Nike").cleanName())
        assertEquals("Sneakers Urban Classic", Product(name = "", brand = "Desconocida").cleanName())

        // With no sizes given, the list runs from 38 to 43.
        assertEquals(listOf("38", "39", "40", "41", "42", "43"), Product().sizesList())
        assertEquals("Tallas: 38 - 43", Product().sizesSummary())
        // Blank sizes are dropped. One remaining size gives the singular form, and none remaining
        // gives a generic text.
        assertEquals("Talla: 40", Product(sizes = listOf("", "40")).sizesSummary())
        assertEquals("Tallas disponibles", Product(sizes = listOf(" ")).sizesSummary())
    }

    @Test
    fun shippingIsFreeAtZero() {
        // The first default city has zero shipping, which is shown as free.
        assertEquals("Envío GRATIS", City.defaultCities().first().formattedShipping())
        assertEquals("$ 15.000 COP", City(shippingCost = 15000.0).formattedShipping().replace('\u00a0', ' '))
    }

    @Test
    fun templatesPreferTheCacheAndFillTokens() {
        // These are the preferences renderTemplate reads its cached texts from, as the renders
        // below show.
        val cache = context.getSharedPreferences("solbevex_templates_store", Context.MODE_PRIVATE)
        val vars = mapOf("ciudad" to "Pereira")
        // Nothing is cached yet, so the built-in text is used with {ciudad} filled in.
        assertTrue(TemplateManager.renderTemplate(context, "advisor_contact", vars).endsWith("entrega en Pereira."))

        // commit writes synchronously, so the next render sees the entry. {tienda_nombre} is
        // filled with SolbeVex, while {orden_id}, absent from vars, stays as written.
        cache.edit().putString("tpl_general_store_inquiry", "*Hola* {tienda_nombre}, envío a {ciudad} {orden_id}").commit()
        // advisor_contact has no cached text, so its pair's cached text wins over its built-in one.
        assertEquals("*Hola* SolbeVex, envío a Pereira {orden_id}", TemplateManager.renderTemplate(context, "advisor_contact", vars))
        // An entry under the template's own key then wins over its pair's entry.
        cache.edit().putString("tpl_advisor_contact", "Asesor en {ciudad}").commit()
        assertEquals("Asesor en Pereira", TemplateManager.renderTemplate(context, "advisor_contact", vars))
        // An unknown name with nothing cached gives an empty string.
        assertEquals("", TemplateManager.renderTemplate(context, "no_such_template", vars))

        // Paired * and _ marks are removed, while a lone * and an empty ** pair stay.
        assertEquals("Total: 10 y nota", TemplateManager.stripMarkdown("*Total:* 10 y _nota_"))
        assertEquals("2 * 3", TemplateManager.stripMarkdown("2 * 3"))
        assertEquals("**", TemplateManager.stripMarkdown("**"))
    }

    @Test
    fun userSessionNeedsAVerifiedPhone() {
        // A blank phone keeps the session unauthenticated, even when it is marked verified.
        UserManager.saveUser(context, " Ana ", "", "Cali", "", true, totalOrders = 2)
        assertFalse(UserManager.isAuthenticated(context))
        UserManager.saveUser(context, "Ana", "3001234567", "Cali", "", true)
        assertTrue(UserManager.isAuthenticated(context))
        // The second save gave no totalOrders, yet the 2 from the first save remains.
        assertEquals(2, UserManager.getUser(context).totalOrders)
        assertEquals("Ana", UserManager.getUser(context).name)

        UserManager.clearUser(context)
        val user = UserManager.getUser(context)
        assertFalse(UserManager.isAuthenticated(context))
        assertEquals(0, user.totalOrders)
        // Clearing resets the order count, while the city still reads Cali.
        assertEquals("Cali", user.city)
    }
}
