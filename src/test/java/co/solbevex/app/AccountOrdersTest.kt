/*
 * Robolectric tests that drive MainActivity and its bottom sheets against the test backend
 * inherited from AppTest. They cover OTP login and logout in the account sheet, order cards with
 * deposit payment and a WhatsApp inquiry, the redirect for a logged-out user, the checks and OTP
 * step of a custom order, templates with and without the backend, and reaching the orders sheet
 * from a notification. Asynchronous network work is awaited with waitFor, and each UI step is
 * checked through the sheets' view bindings.
 */
package co.solbevex.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.BottomSheetAccountBinding
import co.solbevex.app.databinding.BottomSheetOrdersBinding
import co.solbevex.app.databinding.DialogCustomOrderBinding
import co.solbevex.app.databinding.ItemOrderCardBinding
import co.solbevex.app.manager.AppNotificationManager
import co.solbevex.app.manager.TemplateManager
import co.solbevex.app.model.UserManager
import co.solbevex.app.ui.AccountBottomSheet
import co.solbevex.app.ui.CustomOrderBottomSheet
import co.solbevex.app.ui.OrdersBottomSheet
import co.solbevex.app.ui.ProductDetailBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AccountOrdersTest : AppTest() {

    /**
     * Ten digits, the length the phone checks in the tests below accept.
     */
    private val phone = "3107654321"

    /**
     * The balance is the total minus the deposit; with a deposit of 10000 it is 320000.
     */
    private fun order(deposit: Double) = mapOf(
        "customerName" to "Luis", "customerPhone" to phone, "address" to "Cra 7 # 1-2", "cityName" to "Cali",
        "items" to listOf(mapOf("productName" to "Court Classic Low", "size" to "40", "quantity" to 2, "price" to 165000.0)),
        "subtotal" to 330000.0, "shippingCost" to 0.0, "totalAmount" to 330000.0,
        "depositAmount" to deposit, "balanceDue" to 330000.0 - deposit,
    )

    @Test
    fun accountLogsInByOtpOpensOrdersAndLogsOut() {
        val main = startApp().get()
        main.find<View>(R.id.btnHeaderAccount).performClick()
        val account = BottomSheetAccountBinding.bind(main.sheet(AccountBottomSheet.TAG))
        account.etAccountName.setText("Luis")
        // Only six digits, so the first send must stop at the phone error.
        account.etAccountPhone.setText("310 765")
        account.btnAccountSendOtp.performClick()
        assertEquals("Ingresa tu WhatsApp a 10 dígitos", account.etAccountPhone.error)
        account.etAccountPhone.setText(phone)
        account.etAccountCity.setText("Medellín")
        account.btnAccountSendOtp.performClick()
        waitFor { account.layoutAccountOtp.visibility == View.VISIBLE }

        account.etAccountOtpCode.setText("123")
        account.btnAccountVerifyOtp.performClick()
        assertEquals("Ingresa los 6 dígitos recibidos", account.etAccountOtpCode.error)
        // The code is taken from the backend's last sent code for this phone, so it must come
        // after a successful send.
        account.etAccountOtpCode.setText(backend.lastCode(phone))
        account.btnAccountVerifyOtp.performClick()
        waitFor { account.layoutAccountLoggedIn.visibility == View.VISIBLE }
        assertEquals("Luis", account.tvAccountUserName.text.toString())
        assertTrue(account.tvAccountUserPhone.text.contains(phone))
        assertTrue(account.tvAccountUserLocation.text.contains("Medellín"))

        account.btnAccountViewOrders.performClick()
        // Only checks that the orders sheet is shown.
        main.sheet(OrdersBottomSheet.TAG)
        main.find<View>(R.id.btnHeaderAccount).performClick()
        val again = BottomSheetAccountBinding.bind(main.sheet(AccountBottomSheet.TAG))
        again.btnAccountLogout.performClick()
        assertEquals(View.VISIBLE, again.layoutAccountForm.visibility)
        assertTrue(!UserManager.isAuthenticated(app))
    }

    @Test
    fun ordersSheetListsTheUsersOrdersAsCards() {
        runBlocking {
            // Created before the activity starts; the first order also gets a deposit payment, so
            // the backend holds exactly one payment for the single() below.
            val first = ApiClient.submitOrder(order(10000.0)).getOrThrow()
            ApiClient.createBoldPayment(first, 10000.0, "deposit").getOrThrow()
            ApiClient.submitOrder(order(0.0)).getOrThrow()
        }
        // The last argument true marks the saved user as already verified, so the orders sheet can
        // query by phone.
        UserManager.saveUser(app, "Luis", phone, "Cali", "", true)
        val main = startApp().get()
        main.find<View>(R.id.navBtnOrders).performClick()
        val orders = BottomSheetOrdersBinding.bind(main.sheet(OrdersBottomSheet.TAG))
        // Orders load in the background, so the test waits until both cards exist.
        waitFor { orders.rvOrders.adapter!!.itemCount == 2 }

        // The test expects the order submitted later, the one without a deposit, at row 0.
        val frequent = ItemOrderCardBinding.bind(orders.rvOrders.row(0))
        assertEquals(View.GONE, frequent.cardDepositBox.visibility)
        assertEquals(1, frequent.llOrderItemsContainer.childCount)
        assertTrue((frequent.llOrderItemsContainer.getChildAt(0) as TextView).text.contains("Court Classic Low (Talla 40) x2"))
        // The currency format puts a non-breaking space after the sign, which is replaced before
        // comparing.
        assertEquals("$ 330.000 COP", frequent.tvCardTotal.text.toString().replace('\u00a0', ' '))

        val first = ItemOrderCardBinding.bind(orders.rvOrders.row(1))
        assertEquals(View.VISIBLE, first.btnPayDepositBold.visibility)
        first.btnPayDepositBold.performClick()
        // Paying the deposit must open the checkout URL of the one payment the backend holds.
        assertEquals(backend.payments.values.single().checkoutUrl, nextStartedIntent()!!.dataString)

        // The short id from the card header must appear in the WhatsApp text, which ties the
        // message to the order.
        val shortId = first.tvCardOrderId.text.toString().substringAfter("#")
        first.btnOrderWhatsAppStatus.performClick()
        val wa = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, wa.action)
        assertTrue(Uri.parse(wa.dataString).getQueryParameter("text")!!.contains(shortId))
    }

    @Test
    fun loggedOutUserIsSentToTheAccountSheet() {
        val main = startApp().get()
        main.find<View>(R.id.navBtnOrders).performClick()
        val orders = BottomSheetOrdersBinding.bind(main.sheet(OrdersBottomSheet.TAG))
        assertEquals("Inicia sesión para consultar tus pedidos", orders.tvOrdersUserPhone.text.toString())
        orders.btnExploreCatalog.performClick()
        main.sheet(AccountBottomSheet.TAG)
    }

    @Test
    fun customOrderIsValidatedVerifiedAndRegistered() {
        val main = startApp().get()
        // The backend's catalogue has five products; the first row is expected to be "Urban Runner
        // Pro", which fills in the model field.
        waitFor { main.find<RecyclerView>(R.id.rvProducts).adapter!!.itemCount == 5 }
        main.find<RecyclerView>(R.id.rvProducts).row(0).find<View>(R.id.cardProduct).performClick()
        main.sheet(ProductDetailBottomSheet.TAG).find<View>(R.id.btnCustomOrderSheet).performClick()
        val form = DialogCustomOrderBinding.bind(main.sheet(CustomOrderBottomSheet.TAG))
        assertEquals("Urban Runner Pro", form.etCustomModel.text.toString())

        // Each field is filled in only after its error appears, so the form is expected to report
        // the name, phone, model and size errors one at a time, in that order.
        form.btnSubmitCustomOrder.performClick()
        assertEquals("Ingresa tu nombre completo", form.etCustomCustomerName.error)
        form.etCustomCustomerName.setText("Luis")
        form.etCustomCustomerPhone.setText("31076")
        form.btnSubmitCustomOrder.performClick()
        assertEquals("Ingresa tu WhatsApp a 10 dígitos", form.etCustomCustomerPhone.error)
        form.etCustomCustomerPhone.setText(phone)
        form.etCustomModel.setText("")
        form.btnSubmitCustomOrder.performClick()
        assertEquals("Indica el modelo o referencia", form.etCustomModel.error)
        form.etCustomModel.setText("Urban Runner Pro")
        form.btnSubmitCustomOrder.performClick()
        assertEquals("Indica la talla deseada", form.etCustomSize.error)
        form.etCustomSize.setText("45")
        form.btnSubmitCustomOrder.performClick()

        // Waits both for the code to be sent and for the verify button to be enabled.
        waitFor { backend.lastCode(phone) != null && form.btnVerifyCustomOtp.isEnabled }
        form.etCustomOtpCode.setText(backend.lastCode(phone))
        form.btnVerifyCustomOtp.performClick()
        waitFor { form.layoutCustomSuccess.visibility == View.VISIBLE }
        assertTrue(UserManager.isAuthenticated(app))
        // A registered custom order also posts a notification titled with the model.
        assertTrue(postedNotificationTitles().contains("👟 Encargo Recibido: Urban Runner Pro"))

        form.btnCustomOpenWhatsApp.performClick()
        val text = Uri.parse(nextStartedIntent()!!.dataString).getQueryParameter("text")!!
        assertTrue(text, text.contains("Urban Runner Pro") && text.contains("45"))
    }

    @Test
    fun verifiedUserRegistersACustomOrderWithoutOtp() {
        // A verified user is saved beforehand, so the form should skip the OTP step.
        UserManager.saveUser(app, "Luis", phone, "Cali", "", true)
        // Built directly instead of with startApp, and the sheet is shown by hand with a model and
        // brand.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CustomOrderBottomSheet.newInstance("Court Classic Low", "Adidas").show(main.supportFragmentManager, CustomOrderBottomSheet.TAG)
        val form = DialogCustomOrderBinding.bind(main.sheet(CustomOrderBottomSheet.TAG))
        form.etCustomSize.setText("40")
        form.btnSubmitCustomOrder.performClick()
        waitFor { form.layoutCustomSuccess.visibility == View.VISIBLE }
        // No code was ever sent to the phone, which shows the OTP step was skipped.
        assertEquals(null, backend.lastCode(phone))
    }

    @Test
    fun templatesFromTheBackendWinOverTheBuiltInOnes() {
        startApp()
        val city = mapOf("ciudad" to "Cali")
        // Waits until the built-in greeting is replaced by the backend's version of the template.
        waitFor { !TemplateManager.renderTemplate(app, "advisor_contact", city).startsWith("👋 ¡Hola equipo") }
        assertTrue(TemplateManager.renderTemplate(app, "advisor_contact", city).contains("Quiero hablar con un asesor"))
    }

    @Test
    fun builtInTemplatesServeWhileTheBackendIsDown() {
        // With the backend stopped the template sync can only fail; the sleep gives it time to do
        // so before the built-in text is checked.
        backend.stop()
        startApp()
        Thread.sleep(300)
        assertEquals(
            "👋 ¡Hola equipo de SolbeVex! Deseo recibir asesoría personalizada sobre productos disponibles y tallas para entrega en Cali.",
            TemplateManager.renderTemplate(app, "advisor_contact", mapOf("ciudad" to "Cali"))
        )
    }

    @Test
    fun orderNotificationTapOpensTheOrdersSheet() {
        val controller = startApp()
        // The notification's tap intent is delivered to the running activity through onNewIntent,
        // which opens the orders sheet only when the intent carries OPEN_TAB set to "orders".
        AppNotificationManager.showOrderPlacedNotification(app, "ORD-1234567890", emptyMap())
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        controller.newIntent(tap)
        controller.get().sheet(OrdersBottomSheet.TAG)
    }
}
