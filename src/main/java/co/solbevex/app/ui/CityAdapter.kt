/*
 * Lists delivery cities as cards and marks the one whose id equals selectedCityId with a check
 * icon, a fuchsia stroke and a raised background. A tap stores that city's id, rebinds every row
 * so the previous mark clears, and then passes the city to onCitySelected. Matching is by id, so
 * the selected city needs no object equality with a list entry.
 */
package co.solbevex.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.solbevex.app.R
import co.solbevex.app.databinding.ItemCityBinding
import co.solbevex.app.model.City

class CityAdapter(
    private val cities: List<City>,
    private var selectedCityId: String,
    private val onCitySelected: (City) -> Unit
) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

    inner class CityViewHolder(private val binding: ItemCityBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(city: City) {
            val isSelected = city.id == selectedCityId

            binding.tvCityName.text = city.name
            binding.tvCityDeliveryTime.text = "${city.deliveryTime} • ${city.department}"
            binding.tvShippingCost.text = city.formattedShipping()

            if (isSelected) {
                binding.ivCheck.visibility = View.VISIBLE
                binding.cardCity.strokeColor = ContextCompat.getColor(binding.root.context, R.color.drip_fuchsia)
                binding.cardCity.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.bg_card_elevated))
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so unselected rows lay out
                // like the selected one.
                binding.ivCheck.visibility = View.INVISIBLE
                binding.cardCity.strokeColor = ContextCompat.getColor(binding.root.context, R.color.bg_card_stroke)
                binding.cardCity.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.bg_card))
            }

            binding.cardCity.setOnClickListener {
                selectedCityId = city.id
                // The previous selection's position is not stored, so all rows are rebound to
                // clear its mark.
                notifyDataSetChanged()
                onCitySelected(city)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = ItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(cities[position])
    }

    override fun getItemCount(): Int = cities.size
}
