/*
 * Calls each ApiClient method against ShopBackendStub and checks both what comes back and what the
 * stub recorded. Before each test the stub is started and its address is set under
 * ApiClient.BASE_URL_PROPERTY. After each test the stub is stopped and the property removed. The
 * class runs as plain JUnit, wrapping the suspending calls in runBlocking. Each result is a
 * Result, so success is read with getOrThrow and errors through isFailure and the exception
 * message.
 */
package co.solbevex.app.api

import co.solbevex.stubs.ShopBackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Every call of ApiClient against the shop backend's stand-in, started in-process. */
class ApiClientTest {

    private val phone = "3001234567"
    private lateinit var backend: ShopBackendStub

    @Before
    fun startBackend() {
        backend = ShopBackendStub()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Removing the address means nothing later in the process aims at this stopped stub.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    /**
     * The amounts agree: 2 × 189000 = 378000 with no shipping, and 378000 − 10000 deposit leaves a
     * balance of 368000.
     */
    private fun orderPayload(customerPhone: String, size: String) = mapOf<String, Any?>(
        "customerName" to "Ana Gómez",
        "customerPhone" to customerPhone,
        "address" to "Calle 5 # 10-20",
        "cityId" to "cali",
        "cityName" to "Cali",
        "items" to listOf(
            mapOf(
                "productId" to "sv-001",
                "productName" to "Urban Runner Pro",
                "brand" to "Nike",
                "size" to size,
                "quantity" to 2,
                "price" to 189000.0,
                "image" to "https://storefront.example/images/products/urban-runner-pro-1.jpg",
            )
        ),
        "subtotal" to 378000.0,
        "shippingCost" to 0.0,
        "totalAmount" to 378000.0,
        "depositAmount" to 10000.0,
        "balanceDue" to 368000.0,
        "paymentMethodName" to "Separación $10.000 + Contraentrega",
    )

    @Test
    fun catalogueAndTemplatesComeFromTheBackend() = runBlocking {
        // The stub's catalogue holds five products.
        val products = ApiClient.getProducts().getOrThrow().products.orEmpty()
        assertEquals(5, products.size)
        // The data must include at least two categories, one product out of stock and one priced
        // below its original price.
        assertTrue(products.map { it.category }.distinct().size >= 2)
        assertTrue(products.any { !it.inStock })
        assertTrue(products.any { it.originalPrice != null && it.originalPrice!! > it.effectivePrice })

        val templates = ApiClient.getMessageTemplates().getOrThrow()
        val advisor = templates["advisor_contact"]
        assertNotNull(advisor)
        // The advisor template arrives with its placeholders still unfilled.
        assertTrue(advisor!!.contains("{ciudad}") && advisor.contains("{tienda_nombre}"))
    }

    @Test
    fun otpIsSentThenAWrongCodeIsRefusedAndTheRightOneVerified() = runBlocking {
        val sent = ApiClient.sendOtp(phone, "Ana")
        // sendOtp yields a non-blank text, and the code itself is read from the stub.
        assertTrue(sent.getOrThrow().isNotBlank())
        val code = backend.lastCode(phone)!!

        val wrongCode = if (code == "000000") "111111" else "000000"
        val refused = ApiClient.verifyOtp(phone = phone, code = wrongCode, name = "Ana", city = "Cali", address = "")
        assertTrue(refused.isFailure)
        // The failure carries the backend's message as its own.
        assertEquals("Código incorrecto. Revisa el mensaje de WhatsApp.", refused.exceptionOrNull()!!.message)

        val verified = ApiClient.verifyOtp(phone = phone, code = code, name = "Ana", city = "Cali", address = "")
        assertEquals(true, verified.getOrThrow())
        // A code works once.
        assertTrue(ApiClient.verifyOtp(phone, code, "Ana", "Cali", "").isFailure)
    }

    @Test
    fun ordersArePlacedThenListedForThatPhoneNewestFirst() = runBlocking {
        // The same number is sent in two formats, plus one different number.
        val first = ApiClient.submitOrder(orderPayload("+57 300 123 4567", "41")).getOrThrow()
        val second = ApiClient.submitOrder(orderPayload(phone, "42")).getOrThrow()
        ApiClient.submitOrder(orderPayload("3109876543", "40")).getOrThrow()

        // The orders sheet sends the stored phone's digits, country code included.
        val orders = ApiClient.getOrdersByPhone("573001234567").getOrThrow()
        // Orders come newest first, and the third phone's order is left out.
        assertEquals(listOf(second, first), orders.map { it.id })
        val newest = orders.first()
        assertEquals("pending", newest.status)
        assertNotNull(newest.createdAt)
        assertEquals("Cali", newest.cityName)
        assertEquals(378000.0, newest.totalAmount, 0.0)
        assertEquals("42", newest.items.single().size)
        assertEquals(2, newest.items.single().quantity)
        // A phone with no orders gives an empty list, not a failure.
        assertTrue(ApiClient.getOrdersByPhone("3200000000").getOrThrow().isEmpty())
    }

    @Test
    fun customRequestIsStored() = runBlocking {
        val data = mapOf(
            "customerName" to "Ana",
            "customerPhone" to phone,
            "customerCity" to "Cali",
            "brand" to "Nike",
            "modelName" to "Air Max 90",
            "size" to "40",
            "colorway" to "Blanco",
            "notes" to "Solicitud registrada desde App Android Nativa",
        )
        // The returned id is the one the stub stored the request under.
        val id = ApiClient.submitCustomRequest(data).getOrThrow()
        assertEquals("Air Max 90", backend.customRequest(id)!!.get("modelName").asString)
    }

    @Test
    fun depositPaymentAnswersUnpaidUntilMarkedPaid() = runBlocking {
        val orderId = ApiClient.submitOrder(orderPayload(phone, "41")).getOrThrow()
        val payment = ApiClient.createBoldPayment(orderId = orderId, amount = 10000.0, description = "deposit").getOrThrow()
        assertTrue(payment.qrImageUrl.isNotBlank() && payment.checkoutUrl.isNotBlank())

        // The payment reads as unpaid at first, and the order now carries the payment link id and
        // the checkout URL.
        assertEquals(false, ApiClient.checkBoldPaymentStatus(payment.paymentLink, orderId).getOrThrow())
        val pending = ApiClient.getOrdersByPhone(phone).getOrThrow().single()
        assertEquals(payment.paymentLink, pending.depositPaymentLinkId)
        assertEquals(payment.checkoutUrl, pending.boldCheckoutUrl)
        assertFalse(pending.depositPaid)

        // The stub's payment, keyed by its payment link, is flipped to paid.
        backend.payments.getValue(payment.paymentLink).paid = true

        assertEquals(true, ApiClient.checkBoldPaymentStatus(payment.paymentLink, orderId).getOrThrow())
        // After the status check answers true, the order reads as deposit paid.
        assertTrue(ApiClient.getOrdersByPhone(phone).getOrThrow().single().depositPaid)
    }

    @Test
    fun errorsComeBackAsFailuresWithAMessage() = runBlocking {
        // An order with no items is refused, and the backend's reason becomes the exception
        // message.
        val rejected = ApiClient.submitOrder(orderPayload(phone, "41") + ("items" to emptyList<Any>()))
        assertEquals("El pedido no tiene productos", rejected.exceptionOrNull()?.message)

        // Once the stub is down, calls return failures with a connection message instead of
        // throwing.
        backend.stop()
        val unreachable = ApiClient.getProducts()
        assertTrue(unreachable.isFailure)
        assertTrue(unreachable.exceptionOrNull()!!.message!!.startsWith("No se pudo conectar con la tienda"))
        assertTrue(ApiClient.sendOtp(phone, "Ana").isFailure)
    }
}
