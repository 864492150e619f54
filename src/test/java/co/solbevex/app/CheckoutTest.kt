/*
 * Drives the cart and checkout flows through the real screens against the backend stub that
 * AppTest starts. Private helpers wrap the repeated taps. addToCart opens a catalogue card's
 * detail sheet, picks a size and waits for the sheet to close. openCart, closeCart and checkout
 * reach the cart and order-verification sheets and bind their layouts for typed access. Each
 * helper waits for the previous sheet to be gone, or for the next to have a view, so the tests can
 * chain them freely. The tests then compare the shown texts with worked amounts, with the codes,
 * orders and payments the stub recorded, and with the intents that were started.
 */
package co.solbevex.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.ActivityMainBinding
import co.solbevex.app.databinding.BottomSheetCartBinding
import co.solbevex.app.databinding.BottomSheetOrderVerificationBinding
import co.solbevex.app.model.CartManager
import co.solbevex.app.model.UserManager
import co.solbevex.app.ui.CartBottomSheet
import co.solbevex.app.ui.CitySelectorBottomSheet
import co.solbevex.app.ui.OrderVerificationBottomSheet
import co.solbevex.app.ui.ProductDetailBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class CheckoutTest : AppTest() {

    /**
     * The form below is typed as "300 123 4567", yet the stub's codes and orders for it are looked
     * up with these plain digits.
     */
    private val phone = "3001234567"

    /**
     * Formatted amounts can hold a non-breaking space. Swapping it for a plain one lets assertions
     * be written as "$ 189.000 COP".
     */
    private fun TextView.plain() = text.toString().replace('\u00a0', ' ')

    /** Opens the product at this catalogue position, picks the size chip and adds it to the cart. */
    private fun MainActivity.addToCart(position: Int, sizeChip: Int = 0) {
        val b = ActivityMainBinding.bind(find<View>(R.id.rootCoordinator))
        // The card rows exist only once the stub's five products have loaded.
        waitFor { b.rvProducts.adapter!!.itemCount == 5 }
        b.rvProducts.row(position).find<View>(R.id.cardProduct).performClick()
        val detail = sheet(ProductDetailBottomSheet.TAG)
        // The size list is laid out before the click. With sizeChip 2 on the first product, the
        // cart line later reads "Talla: 40".
        detail.find<RecyclerView>(R.id.rvSizes).row(sizeChip).performClick()
        detail.find<View>(R.id.btnAddToCart).performClick()
        // Waiting for the detail sheet to leave keeps a later sheet lookup, or a second addToCart,
        // from finding the closing one.
        waitFor { !isShown(ProductDetailBottomSheet.TAG) }
    }

    private fun MainActivity.openCart(): BottomSheetCartBinding {
        find<View>(R.id.btnHeaderCart).performClick()
        return BottomSheetCartBinding.bind(sheet(CartBottomSheet.TAG))
    }

    private fun MainActivity.closeCart(cart: BottomSheetCartBinding) {
        cart.btnCloseCart.performClick()
        // Waiting here means a following openCart finds a new sheet rather than the one being
        // dismissed.
        waitFor { !isShown(CartBottomSheet.TAG) }
    }

    private fun MainActivity.checkout(): BottomSheetOrderVerificationBinding {
        // The action button is tapped on a freshly opened cart, and the verification sheet is then
        // awaited by its tag.
        openCart().btnCartAction.performClick()
        return BottomSheetOrderVerificationBinding.bind(sheet(OrderVerificationBottomSheet.TAG))
    }

    @Test
    fun cartLinesChangeAndSurviveARestart() {
        val main = startApp().get()
        main.addToCart(0, sizeChip = 2)
        val cart = main.openCart()
        val line = cart.rvCartItems.row(0)
        assertEquals("Urban Runner Pro", line.find<TextView>(R.id.tvCartName).text.toString())
        assertEquals("Talla: 40", line.find<TextView>(R.id.tvCartSize).text.toString())
        // One unit of the first product is shown at 189.000.
        assertEquals("$ 189.000 COP", line.find<TextView>(R.id.tvCartPrice).plain())

        line.find<View>(R.id.btnPlus).performClick()
        // Plus makes two units: 2 × 189.000 = 378.000 subtotal.
        assertEquals("$ 378.000 COP", cart.tvSubtotal.plain())
        cart.rvCartItems.row(0).find<View>(R.id.btnMinus).performClick()
        assertEquals("1 artículo seleccionado", cart.tvCartCountSubtitle.text.toString())
        // A second minus takes the last unit to zero, which drops the line and shows the empty
        // state.
        cart.rvCartItems.row(0).find<View>(R.id.btnMinus).performClick()
        assertEquals(View.VISIBLE, cart.layoutCartEmpty.visibility)
        main.closeCart(cart)

        main.addToCart(1)
        val again = main.openCart()
        // With one unit in the cart, the remove button empties it in one tap.
        again.rvCartItems.row(0).find<View>(R.id.btnRemoveCartItem).performClick()
        assertEquals(View.VISIBLE, again.layoutCartEmpty.visibility)
        main.closeCart(again)
        // Product 1 is added again, so there is a stored cart to reload after the simulated
        // restart.
        main.addToCart(1)

        // A new process: the in-memory cart is gone and is loaded from the stored one.
        val manager = CartManager::class.java
        // setBoolean and get with a null receiver work only on static fields, which these backing
        // fields of the singleton are. Resetting initialized makes the next access read the stored
        // cart again.
        manager.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        (manager.getDeclaredField("cartItems").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        val restarted = startApp().get()
        // One line of quantity 1 gives a badge of "1", and that line is the product added last.
        assertEquals("1", restarted.find<TextView>(R.id.tvHeaderCartBadge).text.toString())
        assertEquals("Court Classic Low", CartManager.getItems().single().product.name)
    }

    @Test
    fun totalsFollowTheCustomerAndTheCity() {
        val controller = startApp()
        val main = controller.get()
        main.addToCart(0)
        val cart = main.openCart()
        assertEquals("$ 10.000 COP", cart.tvSeparationAmount.text.toString())
        // With the starting city adding no shipping, the balance is 189.000 − 10.000 deposit =
        // 179.000.
        assertEquals("$ 179.000 COP", cart.tvBalanceDueAmount.plain())

        cart.cardChangeCity.performClick()
        // City row 1 is Bogotá, as the header check below confirms.
        main.sheet(CitySelectorBottomSheet.TAG).find<RecyclerView>(R.id.rvCities).row(1)
            .find<View>(R.id.cardCity).performClick()
        assertEquals("$ 15.000 COP", cart.tvShippingTotal.plain())
        // Bogotá adds 15.000 of shipping: 189.000 + 15.000 − 10.000 = 194.000.
        assertEquals("$ 194.000 COP", cart.tvBalanceDueAmount.plain())
        assertTrue(main.find<TextView>(R.id.tvHeaderCityInfo).text.contains("Bogotá"))

        // A verified user with one earlier order is stored while the cart is open. The cart is
        // then closed and reopened so that a new sheet reads this user.
        UserManager.saveUser(app, "Ana", phone, "Cali", "Calle 1", true, totalOrders = 1)
        main.closeCart(cart)
        val frequent = main.openCart()
        assertEquals("⭐ Separación (Cliente Frecuente):", frequent.tvLabelSeparation.text.toString())
        // For this customer the balance is the full 189.000 + 15.000 = 204.000, so no deposit is
        // taken off.
        assertEquals("$ 204.000 COP", frequent.tvBalanceDueAmount.plain())

        // A rotation with the cart, then its city picker, open keeps the city and the callbacks.
        controller.recreate()
        // After recreate, the fragment manager brings back the cart sheet. Its 15.000 of shipping
        // shows that the chosen city outlived the rotation.
        val turned = BottomSheetCartBinding.bind(controller.get().sheet(CartBottomSheet.TAG))
        assertEquals("$ 15.000 COP", turned.tvShippingTotal.plain())
        turned.cardChangeCity.performClick()
        controller.get().sheet(CitySelectorBottomSheet.TAG)
        // This second recreate happens with both the cart and the city picker open. The restored
        // picker must still reach the new activity's header and the restored cart.
        controller.recreate()
        val again = controller.get()
        again.sheet(CitySelectorBottomSheet.TAG).find<RecyclerView>(R.id.rvCities).row(3)
            .find<View>(R.id.cardCity).performClick()
        assertTrue(again.find<TextView>(R.id.tvHeaderCityInfo).text.contains("Barranquilla"))
        val restored = BottomSheetCartBinding.bind(again.sheet(CartBottomSheet.TAG))
        // Row 3 is Barranquilla, whose shipping is 18.000.
        assertEquals("$ 18.000 COP", restored.tvShippingTotal.plain())
    }

    @Test
    fun checkoutVerifiesByOtpPlacesTheOrderAndConfirmsTheDeposit() {
        val main = startApp().get()
        main.addToCart(0)
        val form = main.checkout()

        form.btnContinueToOtp.performClick()
        // Fields are checked in the order name, phone, address. Each tap shows an error only on
        // the first field that fails.
        assertEquals("Por favor ingresa tu nombre completo", form.etCustomerName.error)
        form.etCustomerName.setText("Ana Gómez")
        // Six digits are refused, because the phone needs ten.
        form.etCustomerPhone.setText("300 123")
        form.btnContinueToOtp.performClick()
        assertEquals("Ingresa tu celular de WhatsApp a 10 dígitos", form.etCustomerPhone.error)
        // Spaced input with ten digits passes, which moves the error on to the address.
        form.etCustomerPhone.setText("300 123 4567")
        form.btnContinueToOtp.performClick()
        assertEquals("Ingresa tu dirección completa de entrega", form.etCustomerAddress.error)
        form.etCustomerAddress.setText("Calle 5 # 10-20")
        form.btnContinueToOtp.performClick()

        assertEquals(View.VISIBLE, form.layoutStepOtp.visibility)
        // Once the stub holds a code for this phone and the verify button is enabled, the send has
        // finished.
        waitFor { backend.lastCode(phone) != null && form.btnVerifyOtpAndSubmit.isEnabled }
        val code = backend.lastCode(phone)!!
        // Any six digits other than the real code will do. "111111" covers the case where the code
        // is itself "000000".
        form.etOtpCode.setText(if (code == "000000") "111111" else "000000")
        form.btnVerifyOtpAndSubmit.performClick()
        // The error is set only after the backend answers, so the test waits for it.
        waitFor { form.etOtpCode.error != null }
        assertTrue(form.etOtpCode.error.toString().startsWith("Código incorrecto"))

        form.etOtpCode.setText(code)
        form.btnVerifyOtpAndSubmit.performClick()
        waitFor { form.layoutStepSuccess.visibility == View.VISIBLE }
        // The only order for this phone is the one just placed.
        val orderId = runBlocking { ApiClient.getOrdersByPhone(phone) }.getOrThrow().single().id
        assertEquals("Orden #$orderId", form.tvSuccessOrderId.text.toString())
        // Placing the order empties the cart.
        assertEquals(0, CartManager.getTotalCount())
        assertTrue(postedNotificationTitles().any { it.startsWith("🎉 ¡Pedido Registrado con Éxito!") })

        form.btnOpenWhatsAppOrder.performClick()
        val wa = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, wa.action)
        // The WhatsApp text names the order by the last eight characters of its id, upper-cased.
        assertTrue(Uri.parse(wa.dataString).getQueryParameter("text")!!.contains(orderId.takeLast(8).uppercase()))

        // First order: the deposit QR and pay button show, and the polling keeps it pending.
        waitFor { backend.payments.isNotEmpty() && form.pbBoldQrLoading.visibility == View.GONE }
        assertEquals(View.VISIBLE, form.btnPaySeparationBold.visibility)
        form.btnPaySeparationBold.performClick()
        assertEquals(backend.payments.values.single().checkoutUrl, nextStartedIntent()!!.dataString)
        // Nine seconds of main-looper time let the status polling run. The sleep gives its
        // background call time to answer before the looper is drained again, and the stub still
        // reports the payment as unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, form.layoutBoldPaidSuccess.visibility)

        // Marking the stub's payment as paid is picked up by a later poll. That poll shows the
        // success block and hides the pay button.
        backend.payments.values.single().paid = true
        waitFor { form.layoutBoldPaidSuccess.visibility == View.VISIBLE }
        assertEquals(View.GONE, form.btnPaySeparationBold.visibility)
        assertTrue(postedNotificationTitles().any { it.startsWith("⚡ ¡Anticipo Confirmado!") })
    }

    @Test
    fun verifiedUserChecksOutWithoutOtp() {
        // This user has a verified phone and one earlier order.
        UserManager.saveUser(app, "Ana Gómez", phone, "Cali", "Calle 5", true, totalOrders = 1)
        val main = startApp().get()
        main.addToCart(2)
        val form = main.checkout()
        assertEquals(View.VISIBLE, form.layoutAuthUserBanner.visibility)
        form.btnContinueToOtp.performClick()
        // No second order from a second tap while the first is on its way.
        assertFalse(form.btnContinueToOtp.isEnabled)
        waitFor { form.layoutStepSuccess.visibility == View.VISIBLE }
        // No code was ever sent, so the OTP step was skipped.
        assertNull(backend.lastCode(phone))
        // Unlike the first order in the test above, no deposit QR is shown for this customer.
        assertEquals(View.GONE, form.layoutBoldQrContainer.visibility)
    }

    @Test
    fun quickOrderPlacesTheProductAloneAndKeepsTheCart() {
        // The user is verified, but no totalOrders is given.
        UserManager.saveUser(app, "Ana Gómez", phone, "Cali", "Calle 5", true)
        val main = startApp().get()
        main.addToCart(1)
        val b = ActivityMainBinding.bind(main.find<View>(R.id.rootCoordinator))
        // Row 3's quick-order button orders that product directly while the cart holds product 1.
        b.rvProducts.row(3).find<View>(R.id.btnQuickOrder).performClick()
        val form = BottomSheetOrderVerificationBinding.bind(main.sheet(OrderVerificationBottomSheet.TAG))
        form.btnContinueToOtp.performClick()
        waitFor { form.layoutStepSuccess.visibility == View.VISIBLE }

        val order = runBlocking { ApiClient.getOrdersByPhone(phone) }.getOrThrow().single()
        // The order holds only the quick-ordered product, in size S.
        assertEquals(listOf("Hoodie Oversize Essentials" to "S"), order.items.map { it.productName to it.size })
        // The cart still holds its earlier line.
        assertEquals("Court Classic Low", CartManager.getItems().single().product.name)
    }
}
