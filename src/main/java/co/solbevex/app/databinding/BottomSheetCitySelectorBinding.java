/*
 * Binds bottom_sheet_city_selector, whose LinearLayout root holds a close ImageButton and a
 * RecyclerView, to two final fields. Either inflate overload hands the root to bind, which finds
 * both children or throws, naming the first missing id.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

public final class BottomSheetCitySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseCity;

  @NonNull
  public final RecyclerView rvCities;

  private BottomSheetCitySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseCity, @NonNull RecyclerView rvCities) {
    this.rootView = rootView;
    this.btnCloseCity = btnCloseCity;
    this.rvCities = rvCities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Passing attachToParent as true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_city_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCitySelectorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If btnCloseCity is missing, id stays R.id.btnCloseCity and rvCities is never searched. If
      // only rvCities is missing, the message names rvCities.
      id = R.id.btnCloseCity;
      ImageButton btnCloseCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCity == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetCitySelectorBinding((LinearLayout) rootView, btnCloseCity, rvCities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
