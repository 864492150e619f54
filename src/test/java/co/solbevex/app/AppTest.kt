package co.solbevex.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import co.solbevex.app.api.ApiClient
import co.solbevex.app.model.CartManager
import co.solbevex.stubs.ShopBackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Base of the app's tests: each test runs against its own backend stand-in, and starts the app
 * from SplashActivity as a user would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected lateinit var backend: ShopBackendStub
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = ShopBackendStub()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // CartManager lives for the process; each test starts with an empty cart.
        CartManager.clear(app)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Starts SplashActivity, lets its delay pass and opens the MainActivity it started. */
    protected fun startApp(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.get().isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        waitFor { main.get().find<View>(R.id.progressBar).visibility == View.GONE }
        return main
    }

    /** Runs the main looper, and lets background calls answer, until the condition holds. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
        }
    }

    protected fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    protected fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /** The view of the sheet shown under this tag, once it is shown. */
    protected fun MainActivity.sheet(tag: String): View {
        var fragment: Fragment? = null
        waitFor {
            fragment = supportFragmentManager.findFragmentByTag(tag)
            fragment?.view != null
        }
        return fragment!!.requireView()
    }

    protected fun MainActivity.isShown(tag: String): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentByTag(tag)?.isAdded == true
    }

    /** The item view at this position of a list, laid out. */
    protected fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun nextStartedIntent(): Intent? = shadowOf(app).nextStartedActivity

    protected fun postedNotificationTitles(): List<String> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { it.extras.getString("android.title").orEmpty() }
}
