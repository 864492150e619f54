/*
 * Binds the bottom_sheet_cart layout, whose root is a NestedScrollView, to typed final fields for
 * its eighteen named children. These include one RecyclerView and twelve TextViews. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks the children up in
 * declaration order and, at the first absent one, throws with that view's resource name instead of
 * returning a partial binding. The private constructor only stores references, so bind is the sole
 * way to get an instance.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.button.MaterialButton;

public final class BottomSheetCartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCartAction;

  @NonNull
  public final ImageButton btnCloseCart;

  @NonNull
  public final LinearLayout cardChangeCity;

  /**
   * layoutCartContent and layoutCartEmpty are separate containers. This class leaves both exactly
   * as inflated and sets no visibility on either.
   */
  @NonNull
  public final LinearLayout layoutCartContent;

  @NonNull
  public final LinearLayout layoutCartEmpty;

  /**
   * Held as found. This class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView rvCartItems;

  /**
   * The twelve TextViews from here down are filled by bind, but this class writes no text into any
   * of them. They show whatever the layout declares until a caller changes them.
   */
  @NonNull
  public final TextView tvBalanceDueAmount;

  @NonNull
  public final TextView tvCartCityInfo;

  @NonNull
  public final TextView tvCartCityName;

  @NonNull
  public final TextView tvCartCountSubtitle;

  @NonNull
  public final TextView tvCartHeader;

  @NonNull
  public final TextView tvCartShippingFee;

  @NonNull
  public final TextView tvCartTotalAmount;

  @NonNull
  public final TextView tvLabelSeparation;

  @NonNull
  public final TextView tvSeparationAmount;

  @NonNull
  public final TextView tvSeparationBreakdown;

  @NonNull
  public final TextView tvShippingTotal;

  @NonNull
  public final TextView tvSubtotal;

  /**
   * Only stores references. bind has checked every argument against null before calling it.
   */
  private BottomSheetCartBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCartAction, @NonNull ImageButton btnCloseCart,
      @NonNull LinearLayout cardChangeCity, @NonNull LinearLayout layoutCartContent,
      @NonNull LinearLayout layoutCartEmpty, @NonNull RecyclerView rvCartItems,
      @NonNull TextView tvBalanceDueAmount, @NonNull TextView tvCartCityInfo,
      @NonNull TextView tvCartCityName, @NonNull TextView tvCartCountSubtitle,
      @NonNull TextView tvCartHeader, @NonNull TextView tvCartShippingFee,
      @NonNull TextView tvCartTotalAmount, @NonNull TextView tvLabelSeparation,
      @NonNull TextView tvSeparationAmount, @NonNull TextView tvSeparationBreakdown,
      @NonNull TextView tvShippingTotal, @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.btnCartAction = btnCartAction;
    this.btnCloseCart = btnCloseCart;
    this.cardChangeCity = cardChangeCity;
    this.layoutCartContent = layoutCartContent;
    this.layoutCartEmpty = layoutCartEmpty;
    this.rvCartItems = rvCartItems;
    this.tvBalanceDueAmount = tvBalanceDueAmount;
    this.tvCartCityInfo = tvCartCityInfo;
    this.tvCartCityName = tvCartCityName;
    this.tvCartCountSubtitle = tvCartCountSubtitle;
    this.tvCartHeader = tvCartHeader;
    this.tvCartShippingFee = tvCartShippingFee;
    this.tvCartTotalAmount = tvCartTotalAmount;
    this.tvLabelSeparation = tvLabelSeparation;
    this.tvSeparationAmount = tvSeparationAmount;
    this.tvSeparationBreakdown = tvSeparationBreakdown;
    this.tvShippingTotal = tvShippingTotal;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only shapes the layout parameters, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_cart, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a failed lookup leaves the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetCartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id naming the view that was not found. For
      // example, if tvCartHeader is the first absent view, ten lookups have succeeded, id equals
      // R.id.tvCartHeader, and the remaining seven are skipped.
      id = R.id.btnCartAction;
      MaterialButton btnCartAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCartAction == null) {
        break missingId;
      }

      id = R.id.btnCloseCart;
      ImageButton btnCloseCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCart == null) {
        break missingId;
      }

      id = R.id.cardChangeCity;
      LinearLayout cardChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeCity == null) {
        break missingId;
      }

      id = R.id.layoutCartContent;
      LinearLayout layoutCartContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartContent == null) {
        break missingId;
      }

      id = R.id.layoutCartEmpty;
      LinearLayout layoutCartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartEmpty == null) {
        break missingId;
      }

      id = R.id.rvCartItems;
      // The generic return is cast on assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException here rather than counting as missing.
      RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItems == null) {
        break missingId;
      }

      id = R.id.tvBalanceDueAmount;
      TextView tvBalanceDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDueAmount == null) {
        break missingId;
      }

      id = R.id.tvCartCityInfo;
      TextView tvCartCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCityInfo == null) {
        break missingId;
      }

      id = R.id.tvCartCityName;
      TextView tvCartCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCityName == null) {
        break missingId;
      }

      id = R.id.tvCartCountSubtitle;
      TextView tvCartCountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCountSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCartHeader;
      TextView tvCartHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCartHeader == null) {
        break missingId;
      }

      id = R.id.tvCartShippingFee;
      TextView tvCartShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvCartShippingFee == null) {
        break missingId;
      }

      id = R.id.tvCartTotalAmount;
      TextView tvCartTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvLabelSeparation;
      TextView tvLabelSeparation = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSeparation == null) {
        break missingId;
      }

      id = R.id.tvSeparationAmount;
      TextView tvSeparationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparationAmount == null) {
        break missingId;
      }

      id = R.id.tvSeparationBreakdown;
      TextView tvSeparationBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparationBreakdown == null) {
        break missingId;
      }

      id = R.id.tvShippingTotal;
      TextView tvShippingTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // inflated root is not a NestedScrollView.
      return new BottomSheetCartBinding((NestedScrollView) rootView, btnCartAction, btnCloseCart,
          cardChangeCity, layoutCartContent, layoutCartEmpty, rvCartItems, tvBalanceDueAmount,
          tvCartCityInfo, tvCartCityName, tvCartCountSubtitle, tvCartHeader, tvCartShippingFee,
          tvCartTotalAmount, tvLabelSeparation, tvSeparationAmount, tvSeparationBreakdown,
          tvShippingTotal, tvSubtotal);
    }
    // Converts the numeric id to its full resource name for the message. getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
