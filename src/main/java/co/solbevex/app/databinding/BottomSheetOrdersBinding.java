/*
 * Wraps the inflated orders layout, rooted at a LinearLayout, and exposes eight of its child views
 * as typed final fields, including a RecyclerView list, an empty-state container and a loading
 * indicator. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first
 * absent id. Nothing here sets adapters, visibility or text, so callers own all of that.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.button.MaterialButton;

public final class BottomSheetOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseOrders;

  @NonNull
  public final MaterialButton btnExploreCatalog;

  @NonNull
  public final LinearLayout layoutEmptyOrders;

  @NonNull
  public final ProgressBar pbOrdersLoading;

  /**
   * No adapter is attached here; the caller must set one before the list can show any rows.
   */
  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvEmptyOrdersMessage;

  @NonNull
  public final TextView tvOrdersSubtitle;

  @NonNull
  public final TextView tvOrdersUserPhone;

  private BottomSheetOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseOrders, @NonNull MaterialButton btnExploreCatalog,
      @NonNull LinearLayout layoutEmptyOrders, @NonNull ProgressBar pbOrdersLoading,
      @NonNull RecyclerView rvOrders, @NonNull TextView tvEmptyOrdersMessage,
      @NonNull TextView tvOrdersSubtitle, @NonNull TextView tvOrdersUserPhone) {
    this.rootView = rootView;
    this.btnCloseOrders = btnCloseOrders;
    this.btnExploreCatalog = btnExploreCatalog;
    this.layoutEmptyOrders = layoutEmptyOrders;
    this.pbOrdersLoading = pbOrdersLoading;
    this.rvOrders = rvOrders;
    this.tvEmptyOrdersMessage = tvEmptyOrdersMessage;
    this.tvOrdersSubtitle = tvOrdersSubtitle;
    this.tvOrdersUserPhone = tvOrdersUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are ignored and the caller
    // decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout parameters; the manual addView that follows keeps bind
    // receiving the layout's own root rather than the container.
    View root = inflater.inflate(R.layout.bottom_sheet_orders, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Same single-exit pattern: id tracks the lookup in progress, so a break leaves it naming the
    // first missing view; for example, if rvOrders is absent, the three text views after it are
    // never searched.
    missingId: {
      id = R.id.btnCloseOrders;
      ImageButton btnCloseOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseOrders == null) {
        break missingId;
      }

      id = R.id.btnExploreCatalog;
      MaterialButton btnExploreCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreCatalog == null) {
        break missingId;
      }

      id = R.id.layoutEmptyOrders;
      LinearLayout layoutEmptyOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOrders == null) {
        break missingId;
      }

      id = R.id.pbOrdersLoading;
      ProgressBar pbOrdersLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbOrdersLoading == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tvEmptyOrdersMessage;
      TextView tvEmptyOrdersMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrdersMessage == null) {
        break missingId;
      }

      id = R.id.tvOrdersSubtitle;
      TextView tvOrdersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOrdersUserPhone;
      TextView tvOrdersUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersUserPhone == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind was given a root of another
      // type, even when every child was found.
      return new BottomSheetOrdersBinding((LinearLayout) rootView, btnCloseOrders,
          btnExploreCatalog, layoutEmptyOrders, pbOrdersLoading, rvOrders, tvEmptyOrdersMessage,
          tvOrdersSubtitle, tvOrdersUserPhone);
    }
    // The id is resolved through the root's resources, so the message carries the readable
    // resource name of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
