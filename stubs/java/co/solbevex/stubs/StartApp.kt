// STAND-IN for the device that hosts the app: Robolectric launches SplashActivity against the shop
// backend's stand-in, prints what the main screen shows and saves a picture of it.
// Run it with `mvn -q test -Dtest=StartApp` (see README).
package co.solbevex.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.MainActivity
import co.solbevex.app.R
import co.solbevex.app.SplashActivity
import co.solbevex.app.api.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = ShopBackendStub()
        val url = backend.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, url)
        println("Shop backend stand-in at $url")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Robolectric's idleFor moves the main looper's simulated clock ahead by 1.2 seconds and
        // runs whatever falls due by then, with no real waiting, unlike a device, where that time
        // must actually pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity)
            .setup().get()
        val products = main.findViewById<RecyclerView>(R.id.rvProducts)!!
        val end = System.currentTimeMillis() + 10_000
        while (main.findViewById<View>(R.id.progressBar)!!.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        println("${main.javaClass.simpleName} shows ${products.adapter!!.itemCount} products:")
        val adapter = products.adapter!!
        for (position in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(products, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val name = holder.itemView.findViewById<TextView>(R.id.tvProductName)!!.text
            val price = holder.itemView.findViewById<TextView>(R.id.tvProductPrice)!!.text
            println("  $name  $price")
        }

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen saved to ${file.absolutePath}")
        backend.stop()
    }
}
