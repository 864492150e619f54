/*
 * Checks the main screen against the backend stub from AppTest: the catalogue, search and category
 * filters, the header city, the cart badges, the sheet buttons and the WhatsApp intent. Every test
 * but the last starts the app through the splash screen; the last builds MainActivity directly
 * with an intent extra. State is read through the root layout's view binding. The adapter's item
 * count serves as the number of products shown after each filter change, and waitFor absorbs the
 * delay before the list updates.
 */
package co.solbevex.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.databinding.ActivityMainBinding
import co.solbevex.app.databinding.BottomSheetCartBinding
import co.solbevex.app.ui.AccountBottomSheet
import co.solbevex.app.ui.CartBottomSheet
import co.solbevex.app.ui.CitySelectorBottomSheet
import co.solbevex.app.ui.OrdersBottomSheet
import co.solbevex.app.ui.ProductDetailBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    /**
     * Returns the number of catalogue rows that the current filters let through.
     */
    private fun ActivityMainBinding.productCount() = rvProducts.adapter!!.itemCount

    @Test
    fun catalogueShowsBackendProductsAndFiltersThem() {
        val main = startApp().get()
        val b = ActivityMainBinding.bind(main.find<View>(R.id.rootCoordinator))
        // Waits for the five stub products before reading any rows.
        waitFor { b.productCount() == 5 }
        val name = b.rvProducts.row(0).find<TextView>(R.id.tvProductName).text.toString()
        assertEquals("Urban Runner Pro", name)

        // Chips: "Todos", then the categories in order of appearance.
        assertEquals(4, b.rvCategories.adapter!!.itemCount)
        // Chip 2 is the second category, which has one product in the stub's catalogue.
        b.rvCategories.row(2).performClick()
        waitFor { b.productCount() == 1 }

        b.navBtnSearch.performClick()
        assertEquals(View.VISIBLE, b.layoutSearchBar.visibility)
        // Chip 0 resets the category, so the search runs over the full catalogue.
        b.rvCategories.row(0).performClick()
        b.etSearch.setText("NIKE")
        waitFor { b.productCount() == 1 }
        b.etSearch.setText("zzz")
        waitFor { b.productCount() == 0 }
        // When nothing matches, the empty state is shown.
        assertEquals(View.VISIBLE, b.layoutEmpty.visibility)
        // Reset brings back all five products, hides the empty state and clears the search text.
        b.btnResetFilters.performClick()
        waitFor { b.productCount() == 5 }
        assertEquals(View.GONE, b.layoutEmpty.visibility)
        assertEquals("", b.etSearch.text.toString())
        b.btnToggleSearch.performClick()
        assertEquals(View.GONE, b.layoutSearchBar.visibility)
    }

    @Test
    fun unreachableBackendShowsAToastAndTheEmptyState() {
        // Stopping the stub before launch makes the catalogue request fail. startApp still
        // returns, because the progress bar is hidden on failure too.
        backend.stop()
        val main = startApp().get()
        assertEquals(View.VISIBLE, main.find<View>(R.id.layoutEmpty).visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error cargando el catálogo"))
    }

    @Test
    fun chosenCityShowsInHeaderAndDrivesCartShipping() {
        val main = startApp().get()
        val b = ActivityMainBinding.bind(main.find<View>(R.id.rootCoordinator))
        // Cali is the city shown before any choice is made.
        assertTrue(b.tvHeaderCityInfo.text.contains("Cali"))

        b.btnChangeCityBar.performClick()
        val cities = main.sheet(CitySelectorBottomSheet.TAG)
        // Row 1 of the city list is Bogotá.
        cities.find<RecyclerView>(R.id.rvCities).row(1)
            .find<View>(R.id.cardCity).performClick()
        assertTrue(b.tvHeaderCityInfo.text.contains("Bogotá"))

        waitFor { b.productCount() == 5 }
        b.rvProducts.row(0).find<View>(R.id.cardProduct).performClick()
        // The product is added without picking a size chip.
        main.sheet(ProductDetailBottomSheet.TAG).find<View>(R.id.btnAddToCart).performClick()
        b.btnHeaderCart.performClick()
        val cart = BottomSheetCartBinding.bind(main.sheet(CartBottomSheet.TAG))
        // Bogotá's 15.000 of shipping reaches the cart.
        assertEquals("$ 15.000 COP", cart.tvShippingTotal.text.toString().replace('\u00a0', ' '))
    }

    @Test
    fun cartBadgesFollowTheCartAcrossRecreation() {
        val controller = startApp()
        val main = controller.get()
        val b = ActivityMainBinding.bind(main.find<View>(R.id.rootCoordinator))
        assertEquals(View.GONE, b.tvHeaderCartBadge.visibility)
        waitFor { b.productCount() == 5 }
        // Product 1 is added twice, each time without choosing a size, so both badges count 2.
        repeat(2) {
            b.rvProducts.row(1).find<View>(R.id.cardProduct).performClick()
            main.sheet(ProductDetailBottomSheet.TAG).find<View>(R.id.btnAddToCart).performClick()
            waitFor { !main.isShown(ProductDetailBottomSheet.TAG) }
        }
        assertEquals("2", b.tvHeaderCartBadge.text.toString())
        assertEquals("2", b.tvBottomCartBadge.text.toString())

        // After recreate, the new activity shows the badges again from the cart.
        controller.recreate()
        val again = ActivityMainBinding.bind(controller.get().find<View>(R.id.rootCoordinator))
        assertEquals("2", again.tvHeaderCartBadge.text.toString())
        assertEquals(View.VISIBLE, again.tvBottomCartBadge.visibility)
    }

    @Test
    fun headerAndDockButtonsOpenTheirSheets() {
        val main = startApp().get()
        val b = ActivityMainBinding.bind(main.find<View>(R.id.rootCoordinator))
        val buttons = listOf(
            b.btnHeaderCart to CartBottomSheet.TAG,
            b.navBtnCart to CartBottomSheet.TAG,
            b.btnHeaderAccount to AccountBottomSheet.TAG,
            b.navBtnOrders to OrdersBottomSheet.TAG,
            b.btnChangeCityBar to CitySelectorBottomSheet.TAG,
        )
        // Each button must show the sheet under its tag. That sheet is dismissed and its removal
        // awaited before the next button, so the cart tag, used twice, never matches the previous
        // sheet.
        for ((button, tag) in buttons) {
            button.performClick()
            main.sheet(tag)
            (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dismiss()
            waitFor { !main.isShown(tag) }
        }
    }

    @Test
    fun whatsAppButtonOpensAChatNamingTheCity() {
        val main = startApp().get()
        main.find<View>(R.id.navBtnWhatsApp).performClick()
        // The dock's WhatsApp button starts an ACTION_VIEW whose text query names the starting
        // city.
        val intent = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val text = Uri.parse(intent.dataString).getQueryParameter("text")!!
        assertTrue(text, text.contains("entrega en Cali"))
    }

    @Test
    fun openTabOrdersIntentOpensTheOrdersSheet() {
        // There is no splash screen here: the OPEN_TAB extra with the value "orders" alone is
        // expected to bring up the orders sheet.
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("OPEN_TAB", "orders")
        ).setup().get()
        main.sheet(OrdersBottomSheet.TAG)
    }
}
