/*
 * Shows a bottom sheet for picking a delivery city from a list supplied through newInstance. The
 * list and the current city go into the arguments Bundle and are read back in onCreate, so they
 * survive recreation. The view then builds a CityAdapter marked with the current city's id.
 * Picking a city calls onCitySelectedListener and closes the sheet, while the close button
 * dismisses without reporting anything.
 */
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
     * Supplied by newInstance's arguments; when it is null, the "cali" id below is used as the
     * selection.
     */
    private var selectedCity: City? = null
    /**
     * Empty until onCreate reads the arguments, and it stays empty if the sheet has no arguments.
     */
    private var cities: List<City> = emptyList()
    /** Not kept across recreation; the host hands it on again. */
    var onCitySelectedListener: ((City) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            @Suppress("UNCHECKED_CAST")
            (args.getSerializable(ARG_CITIES) as? List<City>)?.let { cities = it }
            selectedCity = args.getSerializable(ARG_SELECTED_CITY) as? City
        }
    }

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

        val currentId = selectedCity?.id ?: "cali"
        // The listener runs before dismiss. When it is null, as after recreation, a pick only
        // closes the sheet.
        binding.rvCities.adapter = CityAdapter(cities, currentId) { city ->
            onCitySelectedListener?.invoke(city)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after destruction. Touching binding after this throws until
        // the next onCreateView.
        _binding = null
    }

    companion object {
        const val TAG = "CitySelectorBottomSheet"
        private const val ARG_CITIES = "arg_cities"
        private const val ARG_SELECTED_CITY = "arg_selected_city"

        fun newInstance(cities: List<City>, selectedCity: City, onSelected: (City) -> Unit): CitySelectorBottomSheet {
            val fragment = CitySelectorBottomSheet()
            // An empty list shows an empty picker. The arguments Bundle survives recreation.
            fragment.arguments = Bundle().apply {
                // Copied into an ArrayList because putSerializable needs a Serializable value and
                // the List interface is not one.
                putSerializable(ARG_CITIES, ArrayList(cities))
                putSerializable(ARG_SELECTED_CITY, selectedCity)
            }
            fragment.onCitySelectedListener = onSelected
            return fragment
        }
    }
}
