/*
 * Wraps an inflated item_order_card layout and exposes each of its required child views as a final
 * field, so callers reach them without searching the hierarchy. Callers get an instance from one
 * of the inflate overloads or from bind on an already inflated view. Both paths run bind, which
 * either finds every child or throws. The deposit card is a separate MaterialCardView found by id
 * inside the root, so the root and cardDepositBox are distinct objects.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemOrderCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnOrderWhatsAppStatus;

  @NonNull
  public final MaterialButton btnPayDepositBold;

  @NonNull
  public final MaterialCardView cardDepositBox;

  /**
   * A LinearLayout held as a container; this class adds nothing to it, so anything it shows is
   * supplied by the caller.
   */
  @NonNull
  public final LinearLayout llOrderItemsContainer;

  @NonNull
  public final TextView tvCardAddress;

  @NonNull
  public final TextView tvCardBalanceDue;

  @NonNull
  public final TextView tvCardOrderDate;

  @NonNull
  public final TextView tvCardOrderId;

  @NonNull
  public final TextView tvCardOrderStatusBadge;

  @NonNull
  public final TextView tvCardShippingCost;

  @NonNull
  public final TextView tvCardSubtotal;

  @NonNull
  public final TextView tvCardTotal;

  @NonNull
  public final TextView tvDepositStatusLabel;

  @NonNull
  public final TextView tvDepositTitle;

  private ItemOrderCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnOrderWhatsAppStatus, @NonNull MaterialButton btnPayDepositBold,
      @NonNull MaterialCardView cardDepositBox, @NonNull LinearLayout llOrderItemsContainer,
      @NonNull TextView tvCardAddress, @NonNull TextView tvCardBalanceDue,
      @NonNull TextView tvCardOrderDate, @NonNull TextView tvCardOrderId,
      @NonNull TextView tvCardOrderStatusBadge, @NonNull TextView tvCardShippingCost,
      @NonNull TextView tvCardSubtotal, @NonNull TextView tvCardTotal,
      @NonNull TextView tvDepositStatusLabel, @NonNull TextView tvDepositTitle) {
    this.rootView = rootView;
    this.btnOrderWhatsAppStatus = btnOrderWhatsAppStatus;
    this.btnPayDepositBold = btnPayDepositBold;
    this.cardDepositBox = cardDepositBox;
    this.llOrderItemsContainer = llOrderItemsContainer;
    this.tvCardAddress = tvCardAddress;
    this.tvCardBalanceDue = tvCardBalanceDue;
    this.tvCardOrderDate = tvCardOrderDate;
    this.tvCardOrderId = tvCardOrderId;
    this.tvCardOrderStatusBadge = tvCardOrderStatusBadge;
    this.tvCardShippingCost = tvCardShippingCost;
    this.tvCardSubtotal = tvCardSubtotal;
    this.tvCardTotal = tvCardTotal;
    this.tvDepositStatusLabel = tvDepositStatusLabel;
    this.tvDepositTitle = tvDepositTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is created without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the view is added by
    // addView, which then throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so when a lookup returns null and the block is left, id
      // still holds that missing view's id for the message below.
      id = R.id.btnOrderWhatsAppStatus;
      MaterialButton btnOrderWhatsAppStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderWhatsAppStatus == null) {
        break missingId;
      }

      id = R.id.btnPayDepositBold;
      MaterialButton btnPayDepositBold = ViewBindings.findChildViewById(rootView, id);
      if (btnPayDepositBold == null) {
        break missingId;
      }

      id = R.id.cardDepositBox;
      MaterialCardView cardDepositBox = ViewBindings.findChildViewById(rootView, id);
      if (cardDepositBox == null) {
        break missingId;
      }

      id = R.id.llOrderItemsContainer;
      LinearLayout llOrderItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItemsContainer == null) {
        break missingId;
      }

      id = R.id.tvCardAddress;
      TextView tvCardAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAddress == null) {
        break missingId;
      }

      id = R.id.tvCardBalanceDue;
      TextView tvCardBalanceDue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceDue == null) {
        break missingId;
      }

      id = R.id.tvCardOrderDate;
      TextView tvCardOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOrderDate == null) {
        break missingId;
      }

      id = R.id.tvCardOrderId;
      TextView tvCardOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOrderId == null) {
        break missingId;
      }

      id = R.id.tvCardOrderStatusBadge;
      TextView tvCardOrderStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOrderStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvCardShippingCost;
      TextView tvCardShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShippingCost == null) {
        break missingId;
      }

      id = R.id.tvCardSubtotal;
      TextView tvCardSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtotal == null) {
        break missingId;
      }

      id = R.id.tvCardTotal;
      TextView tvCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTotal == null) {
        break missingId;
      }

      id = R.id.tvDepositStatusLabel;
      TextView tvDepositStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvDepositTitle;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The root cast happens here, so a root
      // that is not a MaterialCardView raises ClassCastException only after every child was found.
      return new ItemOrderCardBinding((MaterialCardView) rootView, btnOrderWhatsAppStatus,
          btnPayDepositBold, cardDepositBox, llOrderItemsContainer, tvCardAddress,
          tvCardBalanceDue, tvCardOrderDate, tvCardOrderId, tvCardOrderStatusBadge,
          tvCardShippingCost, tvCardSubtotal, tvCardTotal, tvDepositStatusLabel, tvDepositTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tvCardTotal is reported as Missing required view with ID: co.solbevex.app:id/tvCardTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
