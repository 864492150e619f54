/*
 * Wraps an inflated item_product layout and keeps final references to its child views, so a caller
 * can fill in one product card without repeated id searches. The views run from the quick-order
 * button and image to the price row, badges and counters. Instances come only from bind, which the
 * inflate overloads call after inflating. bind either returns a binding with every field non-null
 * or throws. The card view is the root itself, so cardProduct and getRoot refer to one object.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnQuickOrder;

  @NonNull
  public final MaterialCardView cardProduct;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout llPriceRow;

  @NonNull
  public final LinearLayout llSocialProof;

  @NonNull
  public final TextView tvBrandBadge;

  @NonNull
  public final TextView tvDiscountBadge;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviewsCount;

  @NonNull
  public final TextView tvSalesCount;

  @NonNull
  public final TextView tvSeparationNotice;

  @NonNull
  public final TextView tvSizesAvailable;

  @NonNull
  public final TextView tvSocialBadge;

  @NonNull
  public final TextView tvStockBadge;

  /**
   * Private, so bind is the only entry point and each field it sets has already been checked
   * non-null.
   */
  private ItemProductBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnQuickOrder, @NonNull MaterialCardView cardProduct,
      @NonNull ImageView ivProductImage, @NonNull LinearLayout llPriceRow,
      @NonNull LinearLayout llSocialProof, @NonNull TextView tvBrandBadge,
      @NonNull TextView tvDiscountBadge, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvRating, @NonNull TextView tvReviewsCount,
      @NonNull TextView tvSalesCount, @NonNull TextView tvSeparationNotice,
      @NonNull TextView tvSizesAvailable, @NonNull TextView tvSocialBadge,
      @NonNull TextView tvStockBadge) {
    this.rootView = rootView;
    this.btnQuickOrder = btnQuickOrder;
    this.cardProduct = cardProduct;
    this.ivProductImage = ivProductImage;
    this.llPriceRow = llPriceRow;
    this.llSocialProof = llSocialProof;
    this.tvBrandBadge = tvBrandBadge;
    this.tvDiscountBadge = tvDiscountBadge;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvRating = tvRating;
    this.tvReviewsCount = tvReviewsCount;
    this.tvSalesCount = tvSalesCount;
    this.tvSeparationNotice = tvSeparationNotice;
    this.tvSizesAvailable = tvSizesAvailable;
    this.tvSocialBadge = tvSocialBadge;
    this.tvStockBadge = tvStockBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root receives no container layout params, so layout_
    // attributes on it are ignored until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A non-null parent only supplies layout params and
    // addView does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order, and each one stores its id before searching, so the first
      // missing view in that order is the one reported. With both tvRating and tvStockBadge
      // absent, the message names tvRating.
      id = R.id.btnQuickOrder;
      MaterialButton btnQuickOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickOrder == null) {
        break missingId;
      }

      // The root cast comes after the first lookup. If btnQuickOrder is missing, the missing-id
      // exception is thrown before the root type is checked; otherwise a root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView cardProduct = (MaterialCardView) rootView;

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.llPriceRow;
      LinearLayout llPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llPriceRow == null) {
        break missingId;
      }

      id = R.id.llSocialProof;
      LinearLayout llSocialProof = ViewBindings.findChildViewById(rootView, id);
      if (llSocialProof == null) {
        break missingId;
      }

      id = R.id.tvBrandBadge;
      TextView tvBrandBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandBadge == null) {
        break missingId;
      }

      id = R.id.tvDiscountBadge;
      TextView tvDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvReviewsCount;
      TextView tvReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsCount == null) {
        break missingId;
      }

      id = R.id.tvSalesCount;
      TextView tvSalesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesCount == null) {
        break missingId;
      }

      id = R.id.tvSeparationNotice;
      TextView tvSeparationNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparationNotice == null) {
        break missingId;
      }

      id = R.id.tvSizesAvailable;
      TextView tvSizesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSizesAvailable == null) {
        break missingId;
      }

      id = R.id.tvSocialBadge;
      TextView tvSocialBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialBadge == null) {
        break missingId;
      }

      id = R.id.tvStockBadge;
      TextView tvStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStockBadge == null) {
        break missingId;
      }

      // The cast repeats one that already succeeded for cardProduct on the same root, so it cannot
      // fail here, and both of these constructor arguments are one object.
      return new ItemProductBinding((MaterialCardView) rootView, btnQuickOrder, cardProduct,
          ivProductImage, llPriceRow, llSocialProof, tvBrandBadge, tvDiscountBadge, tvOriginalPrice,
          tvProductName, tvProductPrice, tvRating, tvReviewsCount, tvSalesCount, tvSeparationNotice,
          tvSizesAvailable, tvSocialBadge, tvStockBadge);
    }
    // Reached only through a break, when id holds the id of the absent view. getResourceName gives
    // it as package:type/entry, for example co.solbevex.app:id/tvStockBadge, and the failure is
    // raised as NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
