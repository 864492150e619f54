package co.solbevex.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.solbevex.app.databinding.BottomSheetCitySelectorBinding
import co.solbevex.app.model.City
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CitySelectorBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetCitySelectorBinding? = null
    private val binding get() = _binding!!

    /**
     * Supplied by newInstance; when it is null, the "cali" id below is used as the selection.
     */
    private var selectedCity: City? = null
    private var cities: List<City> = emptyList()
    private var onCitySelectedListener: ((City) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetCitySelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCloseCity.setOnClickListener {
            dismiss()
        }

        // If no listed city has this id, no row shows as selected.
        val currentId = selectedCity?.id ?: "cali"
        binding.rvCities.adapter = CityAdapter(cities, currentId) { city ->
            onCitySelectedListener?.invoke(city)
            // The listener runs before dismiss(), so the choice is delivered even though the sheet
            // closes.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "CitySelectorBottomSheet"

        fun newInstance(cities: List<City>, selectedCity: City, onSelected: (City) -> Unit): CitySelectorBottomSheet {
            val fragment = CitySelectorBottomSheet()
            // An empty list shows an empty picker.
            fragment.cities = cities
            fragment.selectedCity = selectedCity
            fragment.onCitySelectedListener = onSelected
            return fragment
        }
    }
}
