/*
 * Posts local notifications for three customer events: order placed, deposit confirmed and custom
 * request received. Each show method follows the same path: it makes sure the channel exists and
 * stops if notification permission is missing. It then renders a named template through
 * TemplateManager with the caller's variables, strips its markdown for the expanded body, builds a
 * tap intent to MainActivity and posts under a fixed ID. Any exception is caught and logged, so
 * callers never see a failure.
 */
package co.solbevex.app.manager

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import co.solbevex.app.MainActivity
import co.solbevex.app.R

object AppNotificationManager {

    private const val TAG = "AppNotificationManager"
    /**
     * Public constant; all three builders in this object post to this channel.
     */
    const val CHANNEL_ID = "solbevex_notifications_channel"
    private const val CHANNEL_NAME = "Notificaciones de Pedidos SolbeVex"
    private const val CHANNEL_DESC = "Avisos de estado de compras, anticipos y seguimiento de pedidos"

    // IDs de notificación para evitar conflictos
    private const val NOTIF_ID_ORDER = 1001
    private const val NOTIF_ID_DEPOSIT = 1002
    private const val NOTIF_ID_CUSTOM = 1003

    /**
     * Crea el canal de notificaciones con importancia de HEADS-UP (4) y vibración
     */
    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26; on older versions this method does nothing and the
        // builder's channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH // Alta para que suene/vibre (Heads-Up)
            // Creating a channel whose ID already exists does not reset its importance or
            // vibration, so calling this before every notification is cheap and only the name and
            // description can change later.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESC
                enableVibration(true)
                enableLights(true)
            }
            // Safe cast: if the service is not a NotificationManager, no channel is created and no
            // error is raised.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Notifica al cliente que su pedido fue registrado localmente.
     */
    fun showOrderPlacedNotification(context: Context, orderId: String, variables: Map<String, String>) {
        try {
            createNotificationChannel(context)

            // Without permission the notification is skipped and only logged; the other two show
            // methods return silently in the same case.
            if (!hasNotificationPermission(context)) {
                Log.d(TAG, "Permiso de notificaciones no concedido, omitiendo notificación local")
                return
            }

            // The template key picks the text; the expanded body shows the stripped template,
            // while the collapsed line set below stays fixed.
            val template = TemplateManager.renderTemplate(context, "order_confirmation_customer", variables)
            val cleanText = TemplateManager.stripMarkdown(template)

            // Keeps only the tail of long IDs, e.g. "a1b2c3d4e5f6" (12 chars) becomes "C3D4E5F6";
            // an ID of 8 chars or fewer is only upper-cased.
            val shortOrderId = if (orderId.length > 8) orderId.takeLast(8).uppercase() else orderId.uppercase()
            val notificationTitle = "🎉 ¡Pedido Registrado con Éxito! #$shortOrderId"

            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a
                // new one, which then receives the extra OPEN_TAB = "orders".
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("OPEN_TAB", "orders")
            }

            // The notification ID doubles as the request code, so each event type keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and
            // FLAG_IMMUTABLE is required from API 31.
            val pendingIntent = PendingIntent.getActivity(
                context,
                NOTIF_ID_ORDER,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_package)
                .setContentTitle(notificationTitle)
                .setContentText("Tu compra fue confirmada y está en preparación. Toca para ver el detalle.")
                .setStyle(NotificationCompat.BigTextStyle().bigText(cleanText))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.drip_purple))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            // Same fixed ID every time, so a newer order notification replaces the earlier one
            // instead of adding a second.
            NotificationManagerCompat.from(context).notify(NOTIF_ID_ORDER, builder.build())
        } catch (e: Exception) {
            Log.e(TAG, "Error enviando notificación de pedido: ${e.message}")
        }
    }

    /**
     * Notifica que el anticipo fue correctamente confirmado.
     */
    fun showDepositConfirmedNotification(context: Context, orderId: String, variables: Map<String, String>) {
        try {
            createNotificationChannel(context)
            // Returns silently, unlike the order method, which logs the skip.
            if (!hasNotificationPermission(context)) return

            val template = TemplateManager.renderTemplate(context, "customer_deposit_confirmed", variables)
            val cleanText = TemplateManager.stripMarkdown(template)

            // Same shortening as for orders: the last 8 characters, upper-cased.
            val shortOrderId = if (orderId.length > 8) orderId.takeLast(8).uppercase() else orderId.uppercase()
            val notificationTitle = "⚡ ¡Anticipo Confirmado! #$shortOrderId"

            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("OPEN_TAB", "orders")
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                NOTIF_ID_DEPOSIT,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sparkle)
                .setContentTitle(notificationTitle)
                .setContentText("Recibimos el pago de tu anticipo. Despacho autorizado.")
                .setStyle(NotificationCompat.BigTextStyle().bigText(cleanText))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.accent_emerald))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            NotificationManagerCompat.from(context).notify(NOTIF_ID_DEPOSIT, builder.build())
        } catch (e: Exception) {
            Log.e(TAG, "Error enviando notificación de anticipo: ${e.message}")
        }
    }

    /**
     * Notifica confirmación de recepción de solicitud de encargo a medida.
     */
    fun showCustomRequestNotification(context: Context, variables: Map<String, String>) {
        try {
            createNotificationChannel(context)
            if (!hasNotificationPermission(context)) return

            val template = TemplateManager.renderTemplate(context, "customer_request_received", variables)
            val cleanText = TemplateManager.stripMarkdown(template)

            // A missing "modelo" variable falls back to a generic title.
            val modeloTitulo = variables["modelo"] ?: "Zapatillas"
            val notificationTitle = "👟 Encargo Recibido: $modeloTitulo"

            // No OPEN_TAB extra is set here, unlike the order and deposit intents.
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                NOTIF_ID_CUSTOM,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_encargos)
                .setContentTitle(notificationTitle)
                .setContentText("Estamos cotizando disponibilidad con bodegas mayoristas.")
                .setStyle(NotificationCompat.BigTextStyle().bigText(cleanText))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColor(ContextCompat.getColor(context, R.color.drip_fuchsia))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            NotificationManagerCompat.from(context).notify(NOTIF_ID_CUSTOM, builder.build())
        } catch (e: Exception) {
            Log.e(TAG, "Error enviando notificación de encargo: ${e.message}")
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions this returns
     * true and posting is left to the system.
     */
    private fun hasNotificationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }
}
