/*
 * Wraps the product detail bottom sheet layout, holding its scrolling root and fifteen child views
 * as typed fields so callers need no lookups of their own. An instance comes from one of the
 * inflate methods, which build the view tree from the layout and pass it to bind, or from calling
 * bind directly on a tree that already exists. bind finds every required child before the
 * constructor runs, so a finished binding never holds a null field. A layout that lacks any of
 * these ids fails inside bind instead. The binding only holds references; it sets no text, images,
 * listeners or visibility.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class BottomSheetProductDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as NestedScrollView, so callers can use
   * it as the scroll container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final MaterialButton btnCustomOrderSheet;

  @NonNull
  public final ImageButton btnSheetClose;

  @NonNull
  public final ImageView ivSheetImage;

  @NonNull
  public final LinearLayout llSheetSocialProof;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final TextView tvSheetBrand;

  @NonNull
  public final TextView tvSheetDiscountBadge;

  @NonNull
  public final TextView tvSheetOriginalPrice;

  @NonNull
  public final TextView tvSheetPrice;

  @NonNull
  public final TextView tvSheetRating;

  @NonNull
  public final TextView tvSheetReviews;

  @NonNull
  public final TextView tvSheetSales;

  @NonNull
  public final TextView tvSheetSocialBadge;

  @NonNull
  public final TextView tvSheetTitle;

  /**
   * Private so that instances come only from bind, which has already found every view; the
   * constructor stores each argument as given and checks nothing. Many parameters share the
   * TextView type, so swapping two of them still compiles but binds fields to the wrong views.
   */
  private BottomSheetProductDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAddToCart, @NonNull MaterialButton btnCustomOrderSheet,
      @NonNull ImageButton btnSheetClose, @NonNull ImageView ivSheetImage,
      @NonNull LinearLayout llSheetSocialProof, @NonNull RecyclerView rvSizes,
      @NonNull TextView tvSheetBrand, @NonNull TextView tvSheetDiscountBadge,
      @NonNull TextView tvSheetOriginalPrice, @NonNull TextView tvSheetPrice,
      @NonNull TextView tvSheetRating, @NonNull TextView tvSheetReviews,
      @NonNull TextView tvSheetSales, @NonNull TextView tvSheetSocialBadge,
      @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnCustomOrderSheet = btnCustomOrderSheet;
    this.btnSheetClose = btnSheetClose;
    this.ivSheetImage = ivSheetImage;
    this.llSheetSocialProof = llSheetSocialProof;
    this.rvSizes = rvSizes;
    this.tvSheetBrand = tvSheetBrand;
    this.tvSheetDiscountBadge = tvSheetDiscountBadge;
    this.tvSheetOriginalPrice = tvSheetOriginalPrice;
    this.tvSheetPrice = tvSheetPrice;
    this.tvSheetRating = tvSheetRating;
    this.tvSheetReviews = tvSheetReviews;
    this.tvSheetSales = tvSheetSales;
    this.tvSheetSocialBadge = tvSheetSocialBadge;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place getRoot() itself.
   */
  @NonNull
  public static BottomSheetProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then attaches by hand. Inflating with attach true
   * would return the parent rather than the layout root, and bind must receive the root.
   */
  @NonNull
  public static BottomSheetProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even without attaching lets the root's layout attributes be read into params
    // of the parent's type.
    View root = inflater.inflate(R.layout.bottom_sheet_product_detail, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, which is alphabetical by id, and each one sets id first, so id
   * always names the view that just failed. If only tvSheetPrice is absent, nine checks pass and
   * the tenth breaks with id equal to R.id.tvSheetPrice. A view found under the right id but of
   * another class fails with a ClassCastException at its assignment instead.
   */
  @NonNull
  public static BottomSheetProductDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnAddToCart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnCustomOrderSheet;
      MaterialButton btnCustomOrderSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomOrderSheet == null) {
        break missingId;
      }

      id = R.id.btnSheetClose;
      ImageButton btnSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetClose == null) {
        break missingId;
      }

      id = R.id.ivSheetImage;
      ImageView ivSheetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetImage == null) {
        break missingId;
      }

      id = R.id.llSheetSocialProof;
      LinearLayout llSheetSocialProof = ViewBindings.findChildViewById(rootView, id);
      if (llSheetSocialProof == null) {
        break missingId;
      }

      id = R.id.rvSizes;
      RecyclerView rvSizes = ViewBindings.findChildViewById(rootView, id);
      if (rvSizes == null) {
        break missingId;
      }

      id = R.id.tvSheetBrand;
      TextView tvSheetBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetBrand == null) {
        break missingId;
      }

      id = R.id.tvSheetDiscountBadge;
      TextView tvSheetDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tvSheetOriginalPrice;
      TextView tvSheetOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvSheetPrice;
      TextView tvSheetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetPrice == null) {
        break missingId;
      }

      id = R.id.tvSheetRating;
      TextView tvSheetRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetRating == null) {
        break missingId;
      }

      id = R.id.tvSheetReviews;
      TextView tvSheetReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetReviews == null) {
        break missingId;
      }

      id = R.id.tvSheetSales;
      TextView tvSheetSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetSales == null) {
        break missingId;
      }

      id = R.id.tvSheetSocialBadge;
      TextView tvSheetSocialBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetSocialBadge == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // Reached only once all fifteen children were found; the cast assumes bind was given a
      // NestedScrollView root and throws ClassCastException for any other root type.
      return new BottomSheetProductDetailBinding((NestedScrollView) rootView, btnAddToCart,
          btnCustomOrderSheet, btnSheetClose, ivSheetImage, llSheetSocialProof, rvSizes,
          tvSheetBrand, tvSheetDiscountBadge, tvSheetOriginalPrice, tvSheetPrice, tvSheetRating,
          tvSheetReviews, tvSheetSales, tvSheetSocialBadge, tvSheetTitle);
    }
    // getResourceName expands the numeric id to a name of the form package:id/entry, so the
    // message reads id/tvSheetPrice rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
