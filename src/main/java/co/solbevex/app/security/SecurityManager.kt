/*
 * Groups stateless helpers: a preferences factory that prefers encrypted storage, a WhatsApp chat
 * launcher and an input stripper. None of them needs setup or call order. openWhatsApp builds one
 * https send link and tries the WhatsApp app before any other handler. It reports failures through
 * the log and a toast rather than throwing.
 */
package co.solbevex.app.security

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object SecurityManager {
    private const val TAG = "DripSecurity"
    private const val PREFS_FILE = "solbevex_secure_prefs"

    // Contact phone numbers
    const val WHATSAPP_STORE_PHONE = "573000000000"
    const val CARLOS_PERSONAL_PHONE = "573000000001"

    /**
     * Obtains or initializes an EncryptedSharedPreferences instance securely.
     */
    fun getSecurePreferences(context: Context): SharedPreferences {
        return try {
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                PREFS_FILE,
                masterKeyAlias,
                context.applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Fall back to standard preferences if encrypted preferences can't be created
            Log.w(TAG, "Fallback to standard preferences due to security provider issue: ${e.message}")
            // Callers get a SharedPreferences under the same file name either way; the only trace
            // of the fallback is the warning above.
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        }
    }

    /**
     * Opens a WhatsApp chat with the given number and a prefilled message.
     */
    fun openWhatsApp(context: Context, phoneNumber: String, message: String) {
        try {
            // Keeps digits only, e.g. "+57 300-000" becomes "57300000", so the phone parameter
            // carries no separators.
            val sanitizedPhone = phoneNumber.filter { it.isDigit() }
            // Form encoding turns spaces into '+' and escapes characters such as '&', so the
            // message cannot split the query string.
            val encodedMessage = URLEncoder.encode(message, StandardCharsets.UTF_8.toString())
            val httpsUrl = "https://api.whatsapp.com/send?phone=$sanitizedPhone&text=$encodedMessage"

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(httpsUrl)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val packageManager = context.packageManager
            // Flag 0 lists every activity that resolves the link; WhatsApp is targeted only if one
            // of the two packages below is among them.
            val activities = packageManager.queryIntentActivities(intent, 0)
            val hasWhatsApp = activities.any { 
                it.activityInfo.packageName == "com.whatsapp" || 
                it.activityInfo.packageName == "com.whatsapp.w4b" 
            }

            if (hasWhatsApp) {
                val waIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(httpsUrl)
                    setPackage("com.whatsapp")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    // Returning stops the generic intent from also opening; a launch failure falls
                    // through to it instead.
                    context.startActivity(waIntent)
                    return
                } catch (_: Exception) {
                    // Fall back to the generic intent below
                }
            }

            // Open the link with whatever app handles it if WhatsApp is missing or failed
            context.startActivity(intent)
        } catch (e: Exception) {
            // Catches a failure from any step, including no app able to open the link, and shows
            // it to the user in Spanish.
            Log.e(TAG, "Error dispatching WhatsApp intent", e)
            Toast.makeText(context, "No se pudo abrir WhatsApp: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Input sanitization utility helper.
     */
    fun sanitizeInput(input: String?): String {
        // Null, empty and whitespace-only input give the empty string; otherwise the listed
        // characters go before trimming, e.g. " <a> " becomes "a".
        if (input.isNullOrBlank()) return ""
        // Strip angle brackets, ampersands, quotes and backslashes
        return input.replace(Regex("[<>&'\"\\\\]"), "").trim()
    }
}
