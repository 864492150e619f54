/*
 * Draws one card per order in the orders sheet. Each bind fills the header, the amounts and one
 * text line per item, and shows the deposit box only when the order asks for a deposit. The pay
 * and WhatsApp buttons hand the bound order to the sheet's callbacks. submitList swaps the whole
 * list and redraws everything.
 */
package co.solbevex.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.R
import co.solbevex.app.databinding.ItemOrderCardBinding
import co.solbevex.app.model.Order
import java.text.NumberFormat
import java.util.Locale

/**
 * Order cards for the orders sheet. Listeners are set on every bind and capture the order the card
 * shows.
 */
class OrdersAdapter(
    private var orders: List<Order>,
    private val onPayDeposit: (Order) -> Unit,
    private val onInquireWhatsApp: (Order) -> Unit
) : RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

    /**
     * Colombian peso format without decimals. For example, 330000.0 becomes "$ 330.000" with a
     * non-breaking space after the sign, and cop then adds " COP".
     */
    private val format = NumberFormat.getCurrencyInstance(Locale("es", "CO")).apply {
        maximumFractionDigits = 0
    }

    private fun cop(amount: Double) = "${format.format(amount)} COP"

    inner class OrderViewHolder(private val binding: ItemOrderCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order) {
            val context = binding.root.context

            // Only the last eight characters are shown, in upper case. For example,
            // "ORD-1234567890" becomes "Orden #34567890".
            binding.tvCardOrderId.text = "Orden #${order.id.takeLast(8).uppercase()}"
            // createdAt is ISO 8601, e.g. "2026-12-17T21:00:00Z"; the date part is shown.
            binding.tvCardOrderDate.text = order.createdAt?.substringBefore('T').orEmpty()
            binding.tvCardOrderStatusBadge.text = order.status.uppercase()
            binding.tvCardAddress.text = "📍 ${order.address} (${order.cityName})"

            binding.tvCardSubtotal.text = cop(order.subtotal)
            // Zero or a negative cost shows "GRATIS" instead of an amount.
            binding.tvCardShippingCost.text = if (order.shippingCost <= 0.0) "GRATIS" else cop(order.shippingCost)
            binding.tvCardTotal.text = cop(order.totalAmount)
            binding.tvCardBalanceDue.text = cop(order.balanceDue)

            // One line per item; the container is emptied first because holders are recycled.
            binding.llOrderItemsContainer.removeAllViews()
            // Each item becomes one plain TextView; the container is never shared between cards.
            order.items.forEach { item ->
                val line = TextView(context)
                line.text = "• 👟 ${item.productName} (Talla ${item.size}) x${item.quantity}"
                line.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.llOrderItemsContainer.addView(line)
            }

            // Only orders with a deposit show the box; its pay button stays while it is unpaid.
            if (order.depositAmount > 0.0) {
                binding.cardDepositBox.visibility = View.VISIBLE
                binding.tvDepositTitle.text = "⚡ Anticipo de separación: ${cop(order.depositAmount)}"
                binding.tvDepositStatusLabel.text = if (order.depositPaid) "✅ Pagado" else "⏳ Pendiente de pago"
                binding.btnPayDepositBold.visibility = if (order.depositPaid) View.GONE else View.VISIBLE
                // The listener is attached even while the button is hidden; hiding the button is
                // what stops paid deposits from being paid again.
                binding.btnPayDepositBold.setOnClickListener { onPayDeposit(order) }
            } else {
                // Set explicitly because a recycled holder may still show the box from an earlier
                // order.
                binding.cardDepositBox.visibility = View.GONE
            }

            // The callback gets the whole order, so the sheet can build the message from any of
            // its fields.
            binding.btnOrderWhatsAppStatus.setOnClickListener { onInquireWhatsApp(order) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = ItemOrderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun getItemCount(): Int = orders.size

    /**
     * Every row is rebound, so it suits the small lists the sheet loads at once.
     */
    fun submitList(newOrders: List<Order>) {
        orders = newOrders
        notifyDataSetChanged()
    }
}
