/*
 * Wraps an inflated item_city layout and keeps typed references to its views, so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind. Because the constructor is
 * private, bind is also the only way to build an instance. The root must be a MaterialCardView,
 * and cardCity is that same root object rather than a separate child.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardCity;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCityDeliveryTime;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvShippingCost;

  private ItemCityBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardCity,
      @NonNull ImageView ivCheck, @NonNull TextView tvCityDeliveryTime,
      @NonNull TextView tvCityName, @NonNull TextView tvShippingCost) {
    this.rootView = rootView;
    this.cardCity = cardCity;
    this.ivCheck = ivCheck;
    this.tvCityDeliveryTime = tvCityDeliveryTime;
    this.tvCityName = tvCityName;
    this.tvShippingCost = tvShippingCost;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so layout_ attributes on
    // the root element are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params, and
    // attaching happens through addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card is the root itself and needs no lookup; a root of another type throws
      // ClassCastException here, before any child is checked.
      MaterialCardView cardCity = (MaterialCardView) rootView;

      // Each lookup first stores its id, so after a break id names the view that was absent.
      // Lookups run in this order, so if tvCityName and tvShippingCost are both missing, the
      // message names tvCityName.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvCityDeliveryTime;
      TextView tvCityDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvShippingCost;
      TextView tvShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCost == null) {
        break missingId;
      }

      return new ItemCityBinding((MaterialCardView) rootView, cardCity, ivCheck, tvCityDeliveryTime,
          tvCityName, tvShippingCost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
