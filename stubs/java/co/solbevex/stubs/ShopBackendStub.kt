// STAND-IN for the SolbeVex shop's backend, run on this machine only. It also stands in for
// WhatsApp delivery (OTP codes are printed to this log, "[whatsapp stand-in] ...") and for the
// Bold payment service (deposit links; nothing here marks one paid: only test code may, by
// setting PaymentRecord.paid).
package co.solbevex.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * A small working backend on 127.0.0.1: catalogue from products.json, message templates, WhatsApp
 * OTP, orders, custom requests and deposit payments, all kept in memory.
 */
class ShopBackendStub {

    class OtpRecord(val phone: String, val code: String, val expiresAtMillis: Long)

    class PaymentRecord(
        val paymentLink: String,
        val orderId: String,
        val amount: Double,
        val description: String,
        val checkoutUrl: String,
        val qrImageUrl: String,
    ) {
        /** Only test code sets this; the stand-in itself never does. */
        @Volatile
        var paid: Boolean = false
    }

    /** Deposit payments by link id. A test marks one paid with `payments[link]!!.paid = true`. */
    val payments = ConcurrentHashMap<String, PaymentRecord>()

    private val gson = Gson()
    private val random = SecureRandom()
    private val lock = Any()
    private val products: JsonArray = loadProducts()
    private val templates = linkedMapOf(
        "advisor_contact" to "👋 ¡Hola {tienda_nombre}! Quiero hablar con un asesor: busco zapatillas " +
            "con entrega en {ciudad}. ¿Qué referencias y tallas tienen disponibles hoy?",
        "general_store_inquiry" to "Hola {tienda_nombre} 👋 Escribo desde la app para consultar " +
            "disponibilidad y envío contraentrega a {ciudad}.",
        "auth_login_otp" to "🔐 *{tienda_nombre}*: hola {usuario_nombre}, tu código es *{codigo_otp}*. " +
            "Vence en 5 minutos.",
    )
    private val otps = HashMap<String, OtpRecord>()
    private val orders = ArrayList<JsonObject>()
    private val customRequests = LinkedHashMap<String, JsonObject>()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var baseUrl = ""

    /** Starts on a free port and answers the base URL. */
    fun start(): String {
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "shop-stand-in").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        baseUrl = "http://127.0.0.1:${http.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The code last sent to this phone and still unused, as the customer reads it on WhatsApp. */
    fun lastCode(phone: String): String? = synchronized(lock) { otps[digits(phone)]?.code }

    private class HttpError(val status: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimEnd('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val route = "${exchange.requestMethod} $path"
            when {
                // Checkout pages and their QR images are served by this same local server at
                // baseUrl/pay/<link>, not by the payment service's own site, and they are answered
                // outside the lock.
                path.startsWith("/pay/") && exchange.requestMethod == "GET" -> servePaymentPage(exchange, path)
                else -> {
                    val (status, body) = synchronized(lock) { dispatch(route, query, exchange) }
                    send(exchange, status, "application/json", gson.toJson(body).toByteArray(StandardCharsets.UTF_8))
                }
            }
        } catch (e: HttpError) {
            sendError(exchange, e.status, e.message ?: "Error")
        } catch (e: Exception) {
            sendError(exchange, 500, "Error interno del servidor: ${e.message}")
        } finally {
            exchange.close()
        }
    }

    private fun dispatch(route: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, JsonObject> =
        when (route) {
            "GET /api/products" -> 200 to listProducts()
            "GET /api/templates" -> 200 to ok().apply { add("templates", gson.toJsonTree(templates)) }
            "POST /api/otp/send" -> 200 to sendOtp(readBody(exchange))
            "POST /api/otp/verify" -> 200 to verifyOtp(readBody(exchange))
            "POST /api/orders" -> 201 to createOrder(readBody(exchange))
            "GET /api/orders" -> 200 to listOrders(query["phone"].orEmpty())
            "POST /api/custom-requests" -> 201 to createCustomRequest(readBody(exchange))
            "POST /api/payments/deposit" -> 201 to createPayment(readBody(exchange))
            "GET /api/payments/deposit/status" -> 200 to paymentStatus(query)
            else -> throw HttpError(404, "Ruta no encontrada: $route")
        }

    private fun listProducts(): JsonObject {
        val active = JsonArray()
        products.forEach { p -> if (p.asJsonObject.get("isActive")?.asBoolean != false) active.add(p) }
        return ok().apply {
            add("products", active)
            addProperty("total", active.size())
        }
    }

    private fun sendOtp(body: JsonObject): JsonObject {
        val phone = requirePhone(body.str("phone"))
        val code = String.format("%06d", random.nextInt(1_000_000))
        otps[phone] = OtpRecord(phone, code, System.currentTimeMillis() + OTP_VALIDITY_MILLIS)
        val text = templates.getValue("auth_login_otp")
            .replace("{tienda_nombre}", "SolbeVex")
            .replace("{usuario_nombre}", body.str("name").ifBlank { "cliente" })
            .replace("{codigo_otp}", code)
        println("[whatsapp stand-in] OTP for $phone: $code")
        println("[whatsapp stand-in] message to +57 $phone: $text")
        return ok().apply {
            addProperty("message", "Código enviado por WhatsApp al +57 ${phone.take(3)}***${phone.takeLast(4)}")
            addProperty("expiresInSeconds", OTP_VALIDITY_MILLIS / 1000)
        }
    }

    private fun verifyOtp(body: JsonObject): JsonObject {
        val phone = requirePhone(body.str("phone"))
        val record = otps[phone]
            ?: throw HttpError(400, "No hay un código activo para este número. Solicita uno nuevo.")
        if (System.currentTimeMillis() > record.expiresAtMillis) {
            otps.remove(phone)
            throw HttpError(400, "El código expiró. Solicita uno nuevo.")
        }
        if (body.str("code").trim() != record.code) {
            throw HttpError(400, "Código incorrecto. Revisa el mensaje de WhatsApp.")
        }
        otps.remove(phone)
        return ok().apply { addProperty("verified", true) }
    }

    private fun createOrder(body: JsonObject): JsonObject {
        if (body.str("customerName").isBlank()) throw HttpError(400, "Falta el nombre del cliente")
        requirePhone(body.str("customerPhone"))
        val items = body.get("items")
        if (items == null || !items.isJsonArray || items.asJsonArray.size() == 0) {
            throw HttpError(400, "El pedido no tiene productos")
        }
        val order = body.deepCopy().apply {
            addProperty("id", "ORD-" + newId())
            addProperty("createdAt", Instant.now().toString())
            addProperty("status", "pending")
            addProperty("depositPaid", false)
        }
        orders.add(order)
        return ok().apply {
            addProperty("orderId", order.str("id"))
            add("order", order)
        }
    }

    private fun listOrders(phoneParam: String): JsonObject {
        val phone = digits(phoneParam)
        if (phone.isEmpty()) throw HttpError(400, "Falta el número de teléfono")
        val found = JsonArray()
        // Stored oldest first, so walking backwards lists the newest first.
        orders.asReversed()
            .filter { digits(it.str("customerPhone")) == phone }
            .forEach { order ->
                val id = order.str("id")
                found.add(order.deepCopy().apply {
                    addProperty("depositPaid", payments.values.any { it.orderId == id && it.paid })
                })
            }
        return ok().apply { add("orders", found) }
    }

    private fun createCustomRequest(body: JsonObject): JsonObject {
        requirePhone(body.str("customerPhone"))
        if (body.str("modelName").isBlank()) throw HttpError(400, "Falta el modelo solicitado")
        val id = "REQ-" + newId()
        customRequests[id] = body.deepCopy().apply {
            addProperty("id", id)
            addProperty("createdAt", Instant.now().toString())
            addProperty("status", "received")
        }
        println("[shop stand-in] custom request $id stored for ${digits(body.str("customerPhone"))}")
        return ok().apply { addProperty("id", id) }
    }

    /** The stored custom request, as the store would see it. */
    fun customRequest(id: String): JsonObject? = synchronized(lock) { customRequests[id]?.deepCopy() }

    private fun createPayment(body: JsonObject): JsonObject {
        val orderId = body.str("orderId")
        val order = orders.firstOrNull { it.str("id") == orderId }
            ?: throw HttpError(404, "Pedido no encontrado: $orderId")
        val amount = body.get("amount")?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
        if (amount <= 0.0) throw HttpError(400, "Monto inválido")
        val link = "LNK-" + newId()
        val payment = PaymentRecord(
            paymentLink = link,
            orderId = orderId,
            amount = amount,
            description = body.str("description"),
            checkoutUrl = "$baseUrl/pay/$link",
            qrImageUrl = "$baseUrl/pay/$link/qr.png",
        )
        payments[link] = payment
        order.addProperty("depositPaymentLinkId", link)
        order.addProperty("boldCheckoutUrl", payment.checkoutUrl)
        return ok().apply {
            addProperty("paymentLink", link)
            addProperty("checkoutUrl", payment.checkoutUrl)
            addProperty("qrImageUrl", payment.qrImageUrl)
            addProperty("amount", amount)
        }
    }

    private fun paymentStatus(query: Map<String, String>): JsonObject {
        val payment = payments[query["paymentLink"].orEmpty()]
            ?: throw HttpError(404, "Enlace de pago no encontrado")
        val orderId = query["orderId"].orEmpty()
        if (orderId.isNotEmpty() && orderId != payment.orderId) {
            throw HttpError(400, "El enlace de pago no corresponde al pedido $orderId")
        }
        return ok().apply {
            addProperty("paid", payment.paid)
            addProperty("status", if (payment.paid) "paid" else "unpaid")
        }
    }

    /** The checkout page and its QR image; neither can complete a payment. */
    private fun servePaymentPage(exchange: HttpExchange, path: String) {
        val parts = path.removePrefix("/pay/").split("/")
        val payment = payments[parts[0]] ?: throw HttpError(404, "Enlace de pago no encontrado")
        if (parts.size == 2 && parts[1] == "qr.png") {
            send(exchange, 200, "image/png", qrPicture(payment.checkoutUrl))
            return
        }
        val state = if (payment.paid) "Pagado" else "Pendiente de pago"
        val html = "<html><body><h1>Pago de anticipo (stand-in)</h1>" +
            "<p>Pedido ${payment.orderId}: ${"%.0f".format(payment.amount)} COP</p><p>$state</p></body></html>"
        send(exchange, 200, "text/html; charset=utf-8", html.toByteArray(StandardCharsets.UTF_8))
    }

    // A square pattern drawn from the link's hash: something to show where the QR goes, not a
    // scannable code.
    private fun qrPicture(text: String): ByteArray {
        val cells = 21
        val scale = 8
        val image = BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB)
        val seed = java.util.Random(text.hashCode().toLong())
        for (cx in 0 until cells) for (cy in 0 until cells) {
            val rgb = if (seed.nextBoolean()) 0x000000 else 0xFFFFFF
            for (x in 0 until scale) for (y in 0 until scale) image.setRGB(cx * scale + x, cy * scale + y, rgb)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun readBody(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.use { it.readBytes().toString(StandardCharsets.UTF_8) }
        return try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            throw HttpError(400, "Cuerpo JSON inválido")
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun sendError(exchange: HttpExchange, status: Int, message: String) {
        val body = JsonObject().apply {
            addProperty("success", false)
            addProperty("error", message)
        }
        runCatching { send(exchange, status, "application/json", gson.toJson(body).toByteArray(StandardCharsets.UTF_8)) }
    }

    private fun requirePhone(raw: String): String {
        val phone = digits(raw)
        if (phone.length < 10) throw HttpError(400, "Número de WhatsApp inválido")
        return phone
    }

    private fun ok() = JsonObject().apply { addProperty("success", true) }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(12).uppercase()

    private fun JsonObject.str(key: String): String =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore("=")
            val value = pair.substringAfter("=", "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun loadProducts(): JsonArray {
        val stream = ShopBackendStub::class.java.getResourceAsStream("/products.json")
            ?: error("products.json is not on the class path (stubs/resources)")
        return stream.use { JsonParser.parseReader(it.reader(StandardCharsets.UTF_8)).asJsonObject.getAsJsonArray("products") }
    }

    companion object {
        const val OTP_VALIDITY_MILLIS = 5 * 60 * 1000L

        /** Phone digits without the country code, so "+57 300 123 4567" and "3001234567" match. */
        fun digits(phone: String): String {
            val d = phone.filter { it.isDigit() }
            return if (d.length > 10 && d.startsWith("57")) d.drop(2) else d
        }
    }
}
