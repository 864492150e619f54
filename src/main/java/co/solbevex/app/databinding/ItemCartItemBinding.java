/*
 * Wraps one cart row layout as typed fields: a MaterialCardView holding three image buttons, a
 * thumbnail and four text views. inflate builds the card and hands it to bind, and bind can also
 * wrap a card that already exists. bind finds all eight children before constructing, so a
 * finished binding never holds a null field. Only references are held; no text, images or click
 * handling are set here.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemCartItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageButton btnRemoveCartItem;

  @NonNull
  public final ImageView ivCartThumb;

  @NonNull
  public final TextView tvCartName;

  @NonNull
  public final TextView tvCartPrice;

  @NonNull
  public final TextView tvCartSize;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Three ImageButton and four TextView parameters share types, so the order must match bind's
   * call. A swapped pair compiles but misdirects, for instance, the plus and minus buttons.
   */
  private ItemCartItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnMinus,
      @NonNull ImageButton btnPlus, @NonNull ImageButton btnRemoveCartItem,
      @NonNull ImageView ivCartThumb, @NonNull TextView tvCartName, @NonNull TextView tvCartPrice,
      @NonNull TextView tvCartSize, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRemoveCartItem = btnRemoveCartItem;
    this.ivCartThumb = ivCartThumb;
    this.tvCartName = tvCartName;
    this.tvCartPrice = tvCartPrice;
    this.tvCartSize = tvCartSize;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the container as parent with attachToParent false lets the card take layout params
   * from it while leaving attachment to the container. Inside, attach is always false and addView
   * is called by hand, so bind gets the card rather than the parent.
   */
  @NonNull
  public static ItemCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_item, parent, false);
    // True needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btnPlus is the first absent view, the btnMinus check passes, id holds R.id.btnPlus when the
   * break fires, and the exception names that id. A right id on a view of the wrong class throws
   * ClassCastException instead.
   */
  @NonNull
  public static ItemCartItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnMinus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRemoveCartItem;
      ImageButton btnRemoveCartItem = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCartItem == null) {
        break missingId;
      }

      id = R.id.ivCartThumb;
      ImageView ivCartThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCartThumb == null) {
        break missingId;
      }

      id = R.id.tvCartName;
      TextView tvCartName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartName == null) {
        break missingId;
      }

      id = R.id.tvCartPrice;
      TextView tvCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartPrice == null) {
        break missingId;
      }

      id = R.id.tvCartSize;
      TextView tvCartSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCartSize == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root and throws ClassCastException for any other view
      // passed to bind.
      return new ItemCartItemBinding((MaterialCardView) rootView, btnMinus, btnPlus,
          btnRemoveCartItem, ivCartThumb, tvCartName, tvCartPrice, tvCartSize, tvQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
