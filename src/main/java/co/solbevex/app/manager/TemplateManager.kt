/*
 * Keeps message templates by id and renders them by swapping {token} placeholders for
 * caller-supplied values. syncTemplates copies templates from the backend into a private
 * SharedPreferences file under prefixed keys. renderTemplate reads that cache first, then falls
 * back to the built-in map. That cache is the only state the two methods share. Rendering works
 * before any sync has run, and a sync only changes the output of renders that read the cache after
 * its writes land. stripMarkdown removes paired emphasis marks from the rendered text.
 */
package co.solbevex.app.manager

import android.content.Context
import co.solbevex.app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TemplateManager {
    /**
     * Both sync and render open this file name, so changing it leaves earlier cached templates
     * unread.
     */
    private const val PREFS_NAME = "solbevex_templates_store"
    /**
     * Cache keys are this prefix plus the template id, for example "tpl_order_delivered".
     */
    private const val PREFIX_TEMPLATE = "tpl_"

    // Built-in templates used when no cached copy exists
    private val DEFAULT_TEMPLATES = mapOf(
        "order_confirmation_customer" to "🎉 *¡GRACIAS POR TU PEDIDO EN {tienda_nombre}!* 🎉\n" +
            "📌 *No. de Orden:* #{orden_id}\n\n" +
            "👤 *Cliente:* {cliente_nombre}\n" +
            "📱 *Teléfono:* {cliente_telefono}\n" +
            "📍 *Dirección:* {cliente_direccion}\n" +
            "🏙️ *Ciudad:* {cliente_ciudad}\n\n" +
            "📦 *DETALLE DE TU COMPRA:*\n" +
            "{articulos_resumen}\n\n" +
            "💵 *Subtotal:* {subtotal}\n" +
            "🚚 *Envío:* {costo_envio}\n" +
            "💰 *VALOR TOTAL:* {total}\n" +
            "{condicion_pago_resumen}\n\n" +
            "💳 *Método de Pago:* {metodo_pago}\n\n" +
            "Estamos alistando tu paquete. Te enviaremos el número de guía o notificación de entrega. ¡Muchas gracias por tu confianza! ✨",

        "order_checkout_wa" to "🎉 *CONFIRMACIÓN DE PEDIDO EN {tienda_nombre} #{orden_id}* 🎉\n\n" +
            "👤 *Cliente:* {cliente_nombre}\n" +
            "📱 *Teléfono:* {cliente_telefono}\n" +
            "📍 *Dirección:* {cliente_direccion}, {cliente_ciudad}\n\n" +
            "📦 *PRODUCTOS SOLICITADOS:*\n" +
            "{articulos_resumen}\n\n" +
            "💵 *Subtotal:* {subtotal}\n" +
            "🚚 *Flete:* {costo_envio}\n" +
            "💰 *TOTAL A PAGAR:* {total}\n" +
            "{condicion_pago_resumen}\n" +
            "💳 *Forma de Pago:* {metodo_pago}\n\n" +
            "¡Por favor confirmar mi pedido para proceder con el alistamiento! 🔥",

        "product_direct_inquiry" to "Hola {tienda_nombre}! 👋 Quiero pedir las zapatillas:\n" +
            "👟 *{zapatilla_nombre}*\n" +
            "🎨 Color: *{color_nombre}*\n" +
            "📏 Talla: *{talla}* (EUR)\n" +
            "💎 Precio: *{precio} COP*\n" +
            "🚚 Entrega en: *{ciudad}* (Pago Contraentrega)\n" +
            "⚡ Deseo separar con $10.000 COP y cancelar el saldo en mi casa.\n\n" +
            "¿Me confirman disponibilidad para despacho por favor?",

        "product_request_size" to "Hola {tienda_nombre}! 👋 Estaba revisando la tienda y me gustaron mucho estas zapatillas:\n" +
            "👟 *{zapatilla_nombre}*\n" +
            "🎨 Color: *{color_nombre}*\n" +
            "📏 Talla que necesito: *{talla}* (Actualmente no aparece disponible en stock inmediato)\n" +
            "📍 Ciudad de entrega: *{ciudad}*\n\n" +
            "¿Es posible conseguir esta talla bajo pedido con sus bodegas aliadas para despacho contraentrega? Quedo muy atento, ¡muchas gracias!",

        "general_store_inquiry" to "Hola {tienda_nombre}! 👋 Me comunico desde la app oficial para consultar disponibilidad de zapatillas y asesoría para despacho contraentrega en {ciudad}.",

        "advisor_contact" to "👋 ¡Hola equipo de {tienda_nombre}! Deseo recibir asesoría personalizada sobre productos disponibles y tallas para entrega en {ciudad}.",

        "customer_request_received" to "👋 ¡Hola *{cliente_nombre}*!\n\n" +
            "Recibimos con éxito tu solicitud por encargo para las *{marca} {modelo}* en talla *{talla}*. 👟🔥\n\n" +
            "Nuestro equipo en {tienda_nombre} ya está verificando disponibilidad y mejor precio con nuestras bodegas y proveedores mayoristas. Te responderemos a este mismo chat con la cotización exacta en el menor tiempo posible.\n\n" +
            "¡Gracias por confiar en {tienda_nombre}! 🚀",

        "customer_deposit_request" to "⚡ *{tienda_nombre} - CONFIRMACIÓN DE DESPACHO* 📦\n\n" +
            "Hola {cliente_nombre}, para programar el despacho express de tu orden *#{orden_id}* hacia *{cliente_ciudad}*, realiza el pago del anticipo de separación de *{valor_anticipo}*.\n\n" +
            "💳 *Paga en línea de forma 100% segura (PSE, Tarjetas Débito/Crédito, Nequi o Bre-B):*\n" +
            "👉 {link_pago_bold}\n\n" +
            "🤝 El saldo restante de *{saldo_contraentrega}* lo cancelas al recibir tu paquete en tu puerta (en efectivo o transferencia). ¡Gracias por tu compra!",

        "customer_deposit_confirmed" to "🎉 *¡Tu anticipo de separación fue confirmado con éxito!*\n\n" +
            "Hola *{cliente_nombre}*, recibimos correctamente tu pago de *{valor_anticipo}* en línea.\n\n" +
            "📦 Tu orden *#{orden_id}* ya se encuentra en alistamiento y empaque para despacho a *{cliente_ciudad}*.\n" +
            "🤝 *Saldo restante a pagar contraentrega:* *{saldo_contraentrega}* al recibir en tu puerta.\n\n" +
            "Puedes consultar el estado de tu pedido en cualquier momento desde la app oficial de {tienda_nombre}.\n\n" +
            "¡Muchas gracias por tu compra en {tienda_nombre}!",

        "order_on_the_way" to "👋 ¡Hola *{cliente_nombre}*!\n\n" +
            "🛵 Tu pedido #{orden_id} ya va *EN CAMINO* con nuestro mensajero.\n\n" +
            "📍 *Dirección de Entrega:* {cliente_direccion}\n" +
            "🏙️ *Ciudad:* {cliente_ciudad}\n" +
            "💵 *Saldo a Pagar Contraentrega:* *{saldo_contraentrega}*\n" +
            "💳 *Medio de Pago:* {metodo_pago} (Efectivo o transferencia al recibir)\n\n" +
            "Por favor estar atento a la portería o celular. ¡Gracias por tu compra en {tienda_nombre}! 🔥",

        "order_delivered" to "🌟 ¡Hola *{cliente_nombre}*! Tu orden #{orden_id} ha sido *ENTREGADA CON ÉXITO*.\n\n" +
            "👟 Esperamos que disfrutes al máximo tus zapatillas.\n\n" +
            "💬 Si tienes cualquier consulta sobre garantía o cambio de talla (sujeto a cobertura y políticas según tu ciudad), estamos a tu disposición por este canal oficial.\n\n" +
            "¡Muchas gracias por elegir {tienda_nombre}! ✨",

        "auth_login_otp" to "🔐 *{tienda_nombre} - Código de Seguridad*\n\n" +
            "Hola {usuario_nombre}, tu código de verificación para iniciar sesión es:\n\n" +
            "👉 *{codigo_otp}*\n\n" +
            "⏱️ _Válido por 5 minutos. No compartas este código con nadie._"
    )

    /**
     * Fetches messaging templates from the backend API and updates the local cache.
     */
    fun syncTemplates(context: Context) {
        // A new scope is created on each call, and the launched job is neither returned nor
        // awaited. The function returns at once, and the job keeps the context until it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Failures reported through the Result skip the write. Thrown exceptions are
                // caught below. Either way the existing cache is kept.
                val result = ApiClient.getMessageTemplates()
                if (result.isSuccess) {
                    // A successful but null payload is treated as an empty map.
                    val backendTemplates = result.getOrNull() ?: emptyMap()
                    // An empty response writes nothing, so previously cached entries stay in
                    // place.
                    if (backendTemplates.isNotEmpty()) {
                        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        for ((id, content) in backendTemplates) {
                            // Each id in the response overwrites its own key. Ids missing from the
                            // response keep whatever was cached before.
                            editor.putString(PREFIX_TEMPLATE + id, content)
                        }
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a later render in the same process sees the new
                        // values.
                        editor.apply()
                    }
                }
            } catch (e: Exception) {
                // Ignore failures; rendering falls back to cached or default templates.
            }
        }
    }

    /**
     * Renders a template by replacing dynamic tokens {token} with values provided in variables map.
     * Looks up the cache first, then the built-in defaults.
     */
    fun renderTemplate(context: Context, templateId: String, variables: Map<String, String>): String {
        // Same file as syncTemplates, so cached backend copies are visible here.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        
        // advisor_contact and general_store_inquiry fall back to each other
        val templateIdsToCheck = when (templateId) {
            "advisor_contact" -> listOf("advisor_contact", "general_store_inquiry")
            "general_store_inquiry" -> listOf("general_store_inquiry", "advisor_contact")
            else -> listOf(templateId)
        }

        // 1. Try fetching from local cache first
        var templateContent: String? = null
        // Ids are tried in list order against the cache. For "advisor_contact", a blank cached
        // copy of it but a cached "general_store_inquiry" returns the cached general text before
        // any default is consulted.
        for (id in templateIdsToCheck) {
            val cached = prefs.getString(PREFIX_TEMPLATE + id, null)
            // Blank cached strings are skipped, so an empty template from the backend falls
            // through to the next id or to the defaults.
            if (!cached.isNullOrBlank()) {
                templateContent = cached
                break
            }
        }

        // 2. Fallback to built-in defaults if cache is empty
        if (templateContent.isNullOrBlank()) {
            // Defaults are consulted only when no id in the list had a non-blank cached copy. The
            // first id present in the map wins.
            for (id in templateIdsToCheck) {
                if (DEFAULT_TEMPLATES.containsKey(id)) {
                    templateContent = DEFAULT_TEMPLATES[id]
                    break
                }
            }
        }

        // An id unknown to both cache and defaults yields an empty string rather than an
        // exception. Callers must handle that case.
        if (templateContent.isNullOrBlank()) {
            return ""
        }

        // 3. Substitute dynamic placeholders { } with variable values
        var finalMessage: String = templateContent
        // Default store name if missing
        val enrichedVars = variables.toMutableMap()
        // Only a missing key is filled in. A caller-supplied "tienda_nombre", even an empty one,
        // is kept.
        if (!enrichedVars.containsKey("tienda_nombre")) {
            enrichedVars["tienda_nombre"] = "SolbeVex"
        }

        // Each pass is a literal replace of every occurrence of one token. For example, "orden_id"
        // to "42" turns "#{orden_id}" into "#42". Tokens with no matching key stay in the output
        // as literal braces, and extra keys with no token have no effect.
        for ((key, value) in enrichedVars) {
            finalMessage = finalMessage.replace("{$key}", value)
        }

        // The result still contains the emphasis markers. Pass it through stripMarkdown where they
        // should not appear.
        return finalMessage
    }

    /**
     * Strip markdown symbols (*, _, ~) for display contexts where markdown parsing is not available.
     */
    fun stripMarkdown(text: String): String {
        var cleaned = text
        // Each match needs at least one character between a pair of asterisks, and the class also
        // matches newlines. "*TOTAL:* 5" becomes "TOTAL: 5", while a lone unpaired asterisk is
        // left unchanged.
        cleaned = cleaned.replace(Regex("\\*([^*]+)\\*"), "$1") // Remove * markdown
        // Any pair of underscores is removed, including ones inside words; "a_b_c" becomes "abc".
        cleaned = cleaned.replace(Regex("_([^_]+)_"), "$1")     // Remove _ markdown
        // Asterisks are handled before underscores, so "*_x_*" becomes "_x_" and then "x".
        cleaned = cleaned.replace(Regex("~([^~]+)~"), "$1")     // Remove ~ markdown
        return cleaned
    }
}
