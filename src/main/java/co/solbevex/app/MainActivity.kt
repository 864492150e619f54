/*
 * Runs the catalogue screen. It fetches products from the backend, builds the category chips from
 * them and filters the list by the chosen category and the search text. It keeps the delivery city
 * across recreation and passes it to the cart, the quick-order flow and the WhatsApp message. The
 * cart badges follow CartManager through a listener. Bottom sheets the system restores after
 * recreation get their callbacks again before any new sheet opens.
 */
package co.solbevex.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.solbevex.app.api.ApiClient
import co.solbevex.app.databinding.ActivityMainBinding
import co.solbevex.app.manager.AppNotificationManager
import co.solbevex.app.manager.TemplateManager
import co.solbevex.app.model.CartItem
import co.solbevex.app.model.CartManager
import co.solbevex.app.model.Category
import co.solbevex.app.model.City
import co.solbevex.app.model.Product
import co.solbevex.app.model.UserManager
import co.solbevex.app.security.SecurityManager
import co.solbevex.app.ui.AccountBottomSheet
import co.solbevex.app.ui.CartBottomSheet
import co.solbevex.app.ui.CategoryAdapter
import co.solbevex.app.ui.CitySelectorBottomSheet
import co.solbevex.app.ui.OrderVerificationBottomSheet
import co.solbevex.app.ui.OrdersBottomSheet
import co.solbevex.app.ui.ProductAdapter
import co.solbevex.app.ui.ProductDetailBottomSheet
import kotlinx.coroutines.launch

/**
 * Main screen: the catalogue with its category and search filters, the delivery city, and the
 * header and dock buttons that open the cart, account, orders and WhatsApp.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var productAdapter: ProductAdapter

    /**
     * The last fetched catalogue, and the only source for the filtered list and the chips; a
     * failed load empties it.
     */
    private var allProducts: List<Product> = emptyList()
    /** Null means "Todos". */
    private var selectedCategory: String? = null
    /**
     * Kept as typed; the filter trims it, so surrounding spaces never stop a match.
     */
    private var searchQuery: String = ""
    /**
     * Only a starting value; onCreate replaces it before anything reads it.
     */
    private var selectedCity: City = City.defaultCities().first()
    /**
     * Kept so a city change can reach a cart sheet that is already on screen; it is set when the
     * cart opens or is restored.
     */
    private var cartSheet: CartBottomSheet? = null

    /**
     * Held in a field so onDestroy removes the same instance it registered; a new lambda there
     * would not match.
     */
    private val cartListener: () -> Unit = { updateCartBadges() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before anything below reads or listens to the cart.
        CartManager.init(this)
        AppNotificationManager.createNotificationChannel(this)
        // The notification permission is asked for at runtime only from Android 13 on, and only
        // while it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
        TemplateManager.syncTemplates(this)

        // The stored city is kept by name; one that names no default city falls back to the first.
        // After recreation the city chosen before it is kept.
        val storedCity = UserManager.getUser(this).city
        // The cast with as? turns a missing key into null, so a fresh start falls through to the
        // stored city.
        selectedCity = savedInstanceState?.getSerializable(STATE_CITY) as? City
            ?: City.defaultCities().firstOrNull { it.name == storedCity } ?: City.defaultCities().first()
        // Restored sheets lose their lambdas on recreation, so this runs before the user can act
        // on them.
        reattachSheets()

        // A quick order skips the detail sheet: it takes the product's first size, or "38-43" when
        // none are listed, and uses the city selected at the moment of the tap.
        productAdapter = ProductAdapter(
            onProductClick = { product ->
                ProductDetailBottomSheet.newInstance(product).show(supportFragmentManager, ProductDetailBottomSheet.TAG)
            },
            onQuickOrderClick = { product ->
                val item = CartItem(product, product.sizesList().firstOrNull() ?: "38-43")
                OrderVerificationBottomSheet.newInstance(selectedCity, isDirect = true, directItem = item)
                    .show(supportFragmentManager, OrderVerificationBottomSheet.TAG)
            }
        )
        binding.rvProducts.adapter = productAdapter
        // Pull-to-refresh reloads the whole catalogue, which also rebuilds the chips.
        binding.swipeRefresh.setOnRefreshListener { loadProducts() }

        setupSearch()
        setupButtons()
        // Removed again in onDestroy; the call below shows the current count before any cart
        // change happens.
        CartManager.addListener(cartListener)
        updateCityHeader()
        updateCartBadges()
        // Home is the highlighted dock tab at start.
        highlightDock(binding.ivNavHome)
        loadProducts()

        // After recreation an orders sheet opened earlier is restored by the fragment manager, so
        // handling the intent again would open a second one.
        if (savedInstanceState == null) handleOpenTab(intent)
    }

    /**
     * Reached when the activity is already running, as when a notification is tapped, so the tab
     * request is handled here too.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleOpenTab(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps a city chosen in this session even when it differs from the user's stored city.
        outState.putSerializable(STATE_CITY, selectedCity)
    }

    override fun onDestroy() {
        CartManager.removeListener(cartListener)
        super.onDestroy()
    }

    private fun handleOpenTab(intent: Intent?) {
        // Only the value "orders" does anything; a null intent or any other value is ignored.
        if (intent?.getStringExtra("OPEN_TAB") == "orders") openOrders()
    }

    private fun loadProducts() {
        // The pull-to-refresh spinner already shows while refreshing.
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE
        // lifecycleScope cancels the load when the activity is destroyed, so the views below are
        // never touched afterwards.
        lifecycleScope.launch {
            val result = ApiClient.getProducts()
            // Both indicators are cleared before the result is looked at, so neither keeps
            // spinning after a failure.
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            result.onSuccess { response ->
                allProducts = response.products.orEmpty()
            }.onFailure { error ->
                allProducts = emptyList()
                Toast.makeText(this@MainActivity, "Error cargando el catálogo: ${error.message}", Toast.LENGTH_LONG).show()
            }
            // The category set can change between loads, so the chips are rebuilt after every
            // load, whatever its outcome.
            showCategories()
            applyFilters()
        }
    }

    /** "Todos" first, then the products' categories in order of appearance. */
    private fun showCategories() {
        // distinct keeps first appearance, so the chip order follows the product order from the
        // backend.
        val names = allProducts.map { it.category }.distinct()
        if (selectedCategory !in names) selectedCategory = null
        val categories = listOf(Category("all", "Todos", selectedCategory == null)) +
            names.map { Category(it, it, it == selectedCategory) }
        // The id "all" stands for no filter; any other chip filters by its category name.
        binding.rvCategories.adapter = CategoryAdapter(categories) { category ->
            selectedCategory = if (category.id == "all") null else category.id
            applyFilters()
        }
    }

    private fun applyFilters() {
        // A product must match the category, and it must also match the query in either its name
        // or its brand, ignoring case. For example, " run " becomes "run" and matches "Urban
        // Runner Pro".
        val query = searchQuery.trim()
        val filtered = allProducts.filter { product ->
            (selectedCategory == null || product.category == selectedCategory) &&
                (query.isEmpty() || product.name.contains(query, ignoreCase = true) ||
                    product.brand.contains(query, ignoreCase = true))
        }
        productAdapter.submitList(filtered)
        // Covers both an empty catalogue and a filter that matches nothing.
        binding.layoutEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every keystroke filters again; there is no delay.
                searchQuery = s?.toString().orEmpty()
                applyFilters()
            }
        })
        // Clearing the text fires afterTextChanged, which filters again, so no direct call is
        // needed.
        binding.btnClearSearch.setOnClickListener { binding.etSearch.setText("") }
        binding.btnToggleSearch.setOnClickListener { toggleSearch() }
        binding.navBtnSearch.setOnClickListener { toggleSearch() }
        binding.btnResetFilters.setOnClickListener {
            selectedCategory = null
            binding.etSearch.setText("")
            showCategories()
            applyFilters()
        }
    }

    private fun toggleSearch() {
        // The bar's current visibility decides the direction, so the header button and the dock
        // button stay in step.
        val show = binding.layoutSearchBar.visibility != View.VISIBLE
        binding.layoutSearchBar.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.etSearch.requestFocus()
            highlightDock(binding.ivNavSearch)
        } else {
            highlightDock(binding.ivNavHome)
        }
    }

    private fun setupButtons() {
        binding.btnChangeCityBar.setOnClickListener { openCitySelector() }
        binding.btnHeaderCart.setOnClickListener { openCart() }
        binding.navBtnCart.setOnClickListener { openCart() }
        binding.btnHeaderAccount.setOnClickListener {
            AccountBottomSheet().show(supportFragmentManager, AccountBottomSheet.TAG)
        }
        binding.navBtnOrders.setOnClickListener { openOrders() }
        binding.navBtnWhatsApp.setOnClickListener {
            // The template's "ciudad" placeholder is filled with the selected city.
            val message = TemplateManager.renderTemplate(this, "advisor_contact", mapOf("ciudad" to selectedCity.name))
            SecurityManager.openWhatsApp(this, SecurityManager.WHATSAPP_STORE_PHONE, message)
        }
        binding.navBtnHome.setOnClickListener {
            // Home does not reload anything; it only scrolls back to the top.
            binding.rvProducts.scrollToPosition(0)
            highlightDock(binding.ivNavHome)
        }
    }

    private fun openCitySelector() {
        // The chosen city comes back through selectCity, the same path the restored sheet uses.
        CitySelectorBottomSheet.newInstance(City.defaultCities(), selectedCity) { city -> selectCity(city) }
            .show(supportFragmentManager, CitySelectorBottomSheet.TAG)
    }

    private fun selectCity(city: City) {
        selectedCity = city
        updateCityHeader()
        // An open cart sheet is told about the new city as well, so it doesn't keep the old one.
        cartSheet?.setSelectedCity(city)
    }

    /** Sheets that the system restores after recreation get their callbacks again. */
    private fun reattachSheets() {
        (supportFragmentManager.findFragmentByTag(CartBottomSheet.TAG) as? CartBottomSheet)?.let { sheet ->
            cartSheet = sheet
            // The cart's request to change the city is sent back to this activity's selector
            // again.
            sheet.onOpenCitySelectorListener = { openCitySelector() }
        }
        (supportFragmentManager.findFragmentByTag(CitySelectorBottomSheet.TAG) as? CitySelectorBottomSheet)
            ?.onCitySelectedListener = { city -> selectCity(city) }
    }

    private fun openCart() {
        // The sheet gets the city as it is at the moment of opening; later changes reach it
        // through setSelectedCity.
        val sheet = CartBottomSheet.newInstance(selectedCity) { openCitySelector() }
        cartSheet = sheet
        sheet.show(supportFragmentManager, CartBottomSheet.TAG)
    }

    private fun openOrders() {
        OrdersBottomSheet().show(supportFragmentManager, OrdersBottomSheet.TAG)
    }

    private fun updateCityHeader() {
        binding.tvHeaderCityInfo.text = "📍 ${selectedCity.name} • ${selectedCity.formattedShipping()}"
    }

    private fun updateCartBadges() {
        // Both badges show the same count and are hidden while it is zero.
        val count = CartManager.getTotalCount()
        for (badge in listOf(binding.tvHeaderCartBadge, binding.tvBottomCartBadge)) {
            badge.text = count.toString()
            badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /** Colours the active dock tab's icon and label, and greys the others. */
    private fun highlightDock(activeIcon: ImageView) {
        // Each dock icon is paired with its label so they get the same colour. In this class only
        // the Home and Search icons are ever passed in as active.
        val tabs = listOf(
            binding.ivNavHome to binding.tvNavHome,
            binding.ivNavSearch to binding.tvNavSearch,
            binding.ivNavCart to binding.tvNavCart,
            binding.ivNavOrders to binding.tvNavOrders
        )
        for ((icon, label) in tabs) {
            // Compares view references, so the argument must be one of these four icons for any
            // tab to light up.
            val color = ContextCompat.getColor(this, if (icon == activeIcon) R.color.drip_fuchsia else R.color.text_secondary)
            icon.setColorFilter(color)
            label.setTextColor(color)
        }
    }

    private companion object {
        /**
         * Bundle key under which the selected city survives recreation.
         */
        const val STATE_CITY = "state_city"
    }
}
