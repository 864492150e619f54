/*
 * Talks to the shop's JSON backend over HttpURLConnection. Each public method names a path and an
 * optional body and hands a parse lambda to call. call moves the work to Dispatchers.IO, runs
 * request, and turns every exception except cancellation into a Result failure with a message that
 * can be shown. request treats a non-2xx status, or a body with success=false, as an error and
 * takes the message from the body's error or message field. The base URL is read from a system
 * property on every call, so it can change at runtime without a restart.
 */
package co.solbevex.app.api

import co.solbevex.app.model.Order
import co.solbevex.app.model.ProductsResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * What the payment service answers for a deposit: the QR image to show, the checkout page to open
 * and the link id to poll with.
 */
data class BoldPaymentData(
    val qrImageUrl: String,
    val checkoutUrl: String,
    val paymentLink: String,
)

/**
 * Client of the shop's backend. Every call runs on Dispatchers.IO and never throws: an error
 * status or an unreachable backend comes back as a failure whose message can be shown as is.
 */
object ApiClient {
    /** System property holding the backend's base URL, read at each call. */
    const val BASE_URL_PROPERTY = "solbevex.api.url"
    /**
     * Used when the property is unset or blank.
     */
    private const val DEFAULT_BASE_URL = "https://storefront.example"
    /**
     * A timeout raises an IOException, so it shows up as the "could not connect" failure.
     */
    private const val CONNECT_TIMEOUT_MS = 10_000
    private const val READ_TIMEOUT_MS = 20_000

    /**
     * Gson keeps no state between calls, so one shared instance serves every call.
     */
    private val gson = Gson()

    /**
     * Its message goes back to the caller unchanged; call wraps every other exception in a new one
     * with a prefix.
     */
    private class ApiException(message: String) : Exception(message)

    private fun baseUrl(): String {
        val configured = System.getProperty(BASE_URL_PROPERTY)
        // Trailing slashes are dropped because every path starts with "/", so a configured value
        // ending in "/" doesn't produce "//api".
        return (if (configured.isNullOrBlank()) DEFAULT_BASE_URL else configured.trim()).trimEnd('/')
    }

    suspend fun getProducts(): Result<ProductsResponse> = call("GET", "/api/products") { json ->
        gson.fromJson(json, ProductsResponse::class.java)
    }

    /**
     * A missing "templates" object gives an empty map. Nested objects and arrays are skipped, and
     * numbers or booleans become their string form.
     */
    suspend fun getMessageTemplates(): Result<Map<String, String>> = call("GET", "/api/templates") { json ->
        val templates = json.getAsJsonObject("templates") ?: JsonObject()
        templates.entrySet()
            .filter { it.value.isJsonPrimitive }
            .associate { it.key to it.value.asString }
    }

    /** Answers the message to show the user once the code is on its way. */
    suspend fun sendOtp(phone: String, name: String): Result<String> =
        call("POST", "/api/otp/send", mapOf("phone" to phone, "name" to name)) { json ->
            json.string("message") ?: "Código enviado por WhatsApp"
        }

    /** A wrong or expired code is a failure carrying the backend's message. */
    suspend fun verifyOtp(
        phone: String,
        code: String,
        name: String,
        city: String,
        address: String,
    ): Result<Boolean> {
        val body = mapOf("phone" to phone, "code" to code, "name" to name, "city" to city, "address" to address)
        // A missing or non-primitive "verified" counts as false; a rejected code already fails
        // inside request through its status or success=false.
        return call("POST", "/api/otp/verify", body) { json ->
            json.get("verified")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        }
    }

    /** Answers the new order's id. */
    suspend fun submitOrder(payload: Map<String, Any?>): Result<String> =
        call("POST", "/api/orders", payload) { json ->
            json.string("orderId") ?: throw ApiException("El servidor no devolvió el número de pedido")
        }

    suspend fun getOrdersByPhone(phone: String): Result<List<Order>> =
        call("GET", "/api/orders?phone=${encode(phone)}") { json ->
            val orders = json.getAsJsonArray("orders") ?: return@call emptyList()
            gson.fromJson(orders, Array<Order>::class.java).toList()
        }

    /** Answers the stored request's id. */
    suspend fun submitCustomRequest(data: Map<String, String>): Result<String> =
        call("POST", "/api/custom-requests", data) { json ->
            json.string("id") ?: throw ApiException("El servidor no devolvió el número de solicitud")
        }

    suspend fun createBoldPayment(orderId: String, amount: Double, description: String): Result<BoldPaymentData> {
        val body = mapOf("orderId" to orderId, "amount" to amount, "description" to description)
        // Only the payment link is required, because the status check needs it; a missing QR or
        // checkout URL becomes "".
        return call("POST", "/api/payments/deposit", body) { json ->
            BoldPaymentData(
                qrImageUrl = json.string("qrImageUrl") ?: "",
                checkoutUrl = json.string("checkoutUrl") ?: "",
                paymentLink = json.string("paymentLink")
                    ?: throw ApiException("El servidor no devolvió el enlace de pago"),
            )
        }
    }

    /** True once the deposit is paid. */
    suspend fun checkBoldPaymentStatus(paymentLink: String, orderId: String): Result<Boolean> =
        call("GET", "/api/payments/deposit/status?paymentLink=${encode(paymentLink)}&orderId=${encode(orderId)}") { json ->
            json.get("paid")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        }

    private suspend fun <T> call(
        method: String,
        path: String,
        body: Any? = null,
        parse: (JsonObject) -> T,
    ): Result<T> = withContext(Dispatchers.IO) {
        // Read once, so the failure message names the same base URL the request used.
        val base = baseUrl()
        try {
            val json = request(method, base + path, body)
            Result.success(parse(json))
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Result.failure(e)
        } catch (e: IOException) {
            // Covers refused connections, DNS errors and timeouts; the message includes the base
            // URL so a wrong address is easy to spot.
            Result.failure(ApiException("No se pudo conectar con la tienda ($base): ${e.message ?: e.javaClass.simpleName}"))
        } catch (e: Exception) {
            // Catches anything else, such as Gson failing to map a field or an accessor meeting an
            // unexpected JSON type.
            Result.failure(ApiException("Respuesta inesperada del servidor: ${e.message ?: e.javaClass.simpleName}"))
        }
    }

    private fun request(method: String, url: String, body: Any?): JsonObject {
        // A new connection each call; nothing is kept between requests.
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            conn.connectTimeout = CONNECT_TIMEOUT_MS
            conn.readTimeout = READ_TIMEOUT_MS
            conn.setRequestProperty("Accept", "application/json")
            // GET calls pass no body, so no output stream is opened for them.
            if (body != null) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.outputStream.use { it.write(gson.toJson(body).toByteArray(StandardCharsets.UTF_8)) }
            }
            // Reading responseCode sends the request and waits for the reply.
            val status = conn.responseCode
            // Status 400 and above has its body on errorStream, which can be null; the elvis below
            // turns that into "".
            val stream = if (status >= 400) conn.errorStream else conn.inputStream
            val text = stream?.use { it.readBytes().toString(StandardCharsets.UTF_8) } ?: ""
            val json = parseObject(text)
            // An error status, or a body saying success=false, carries the backend's own words
            // when it has any.
            val refused = json?.get("success")
                ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean == false
            if (status !in 200..299 || refused) {
                val message = json?.string("error") ?: json?.string("message")
                throw ApiException(message ?: "Error del servidor (HTTP $status)")
            }
            // A 2xx response whose body is empty or not a JSON object is still a failure.
            return json ?: throw ApiException("Respuesta vacía o inválida del servidor (HTTP $status)")
        } finally {
            // Runs on both success and error, after the body has been read.
            conn.disconnect()
        }
    }

    private fun parseObject(text: String): JsonObject? = try {
        // Arrays, primitives and malformed text all give null, which request reports as an invalid
        // response.
        JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }

    private fun JsonObject.string(key: String): String? {
        val value: JsonElement = get(key) ?: return null
        // Blank strings count as missing, so the callers' fallbacks and required-field errors
        // apply to them too.
        return if (value.isJsonPrimitive) value.asString.takeIf { it.isNotBlank() } else null
    }

    /**
     * Form encoding, so a space becomes "+". For example, "310 765" is sent as "310+765".
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
