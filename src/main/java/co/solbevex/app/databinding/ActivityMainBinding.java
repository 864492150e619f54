/*
 * Binds the views of the activity_main layout to typed, final fields so callers can reach them
 * without calling findViewById themselves. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up each required child by resource ID in a fixed order and throws on
 * the first one it cannot find. Only when every lookup succeeds does it call the private
 * constructor, so a binding object exists only with all of its views present.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are immutable holders: no field changes after construction, and the class keeps no
 * other state.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public rootCoordinator
   * field, because bind passes the cast rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field from here on is final and assigned once in the constructor from bind's
   * lookups, so none is null after bind returns.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomDock;

  @NonNull
  public final LinearLayout btnChangeCityBar;

  @NonNull
  public final ImageButton btnClearSearch;

  @NonNull
  public final MaterialButton btnHeaderAccount;

  @NonNull
  public final FrameLayout btnHeaderCart;

  @NonNull
  public final MaterialButton btnResetFilters;

  @NonNull
  public final ImageButton btnToggleSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivNavCart;

  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavOrders;

  @NonNull
  public final ImageView ivNavSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final LinearLayout navBtnCart;

  @NonNull
  public final LinearLayout navBtnHome;

  @NonNull
  public final LinearLayout navBtnOrders;

  @NonNull
  public final LinearLayout navBtnSearch;

  @NonNull
  public final LinearLayout navBtnWhatsApp;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike the other fields, this is not looked up by ID. It is the root view itself, cast to
   * CoordinatorLayout in bind.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBottomCartBadge;

  @NonNull
  public final TextView tvHeaderCartBadge;

  @NonNull
  public final TextView tvHeaderCityInfo;

  @NonNull
  public final TextView tvNavCart;

  @NonNull
  public final TextView tvNavHome;

  @NonNull
  public final TextView tvNavOrders;

  @NonNull
  public final TextView tvNavSearch;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads, which
   * all pass non-null views. The parameter order must match the argument order in bind's
   * constructor call, because many parameters share a type. A swapped pair of LinearLayout or
   * TextView arguments would compile and silently bind the wrong views.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomDock,
      @NonNull LinearLayout btnChangeCityBar, @NonNull ImageButton btnClearSearch,
      @NonNull MaterialButton btnHeaderAccount, @NonNull FrameLayout btnHeaderCart,
      @NonNull MaterialButton btnResetFilters, @NonNull ImageButton btnToggleSearch,
      @NonNull EditText etSearch, @NonNull ImageView ivNavCart, @NonNull ImageView ivNavHome,
      @NonNull ImageView ivNavOrders, @NonNull ImageView ivNavSearch,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutSearchBar,
      @NonNull LinearLayout navBtnCart, @NonNull LinearLayout navBtnHome,
      @NonNull LinearLayout navBtnOrders, @NonNull LinearLayout navBtnSearch,
      @NonNull LinearLayout navBtnWhatsApp, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout rootCoordinator, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvProducts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBottomCartBadge, @NonNull TextView tvHeaderCartBadge,
      @NonNull TextView tvHeaderCityInfo, @NonNull TextView tvNavCart, @NonNull TextView tvNavHome,
      @NonNull TextView tvNavOrders, @NonNull TextView tvNavSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomDock = bottomDock;
    this.btnChangeCityBar = btnChangeCityBar;
    this.btnClearSearch = btnClearSearch;
    this.btnHeaderAccount = btnHeaderAccount;
    this.btnHeaderCart = btnHeaderCart;
    this.btnResetFilters = btnResetFilters;
    this.btnToggleSearch = btnToggleSearch;
    this.etSearch = etSearch;
    this.ivNavCart = ivNavCart;
    this.ivNavHome = ivNavHome;
    this.ivNavOrders = ivNavOrders;
    this.ivNavSearch = ivNavSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearchBar = layoutSearchBar;
    this.navBtnCart = navBtnCart;
    this.navBtnHome = navBtnHome;
    this.navBtnOrders = navBtnOrders;
    this.navBtnSearch = navBtnSearch;
    this.navBtnWhatsApp = navBtnWhatsApp;
    this.progressBar = progressBar;
    this.rootCoordinator = rootCoordinator;
    this.rvCategories = rvCategories;
    this.rvProducts = rvProducts;
    this.swipeRefresh = swipeRefresh;
    this.tvBottomCartBadge = tvBottomCartBadge;
    this.tvHeaderCartBadge = tvHeaderCartBadge;
    this.tvHeaderCityInfo = tvHeaderCityInfo;
    this.tvNavCart = tvNavCart;
    this.tvNavHome = tvNavHome;
    this.tvNavOrders = tvNavOrders;
    this.tvNavSearch = tvNavSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind would then
    // search the wrong view and cast the parent to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Calling this with attachToParent true and a
      // null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // A labeled block gives one exit point for all lookups. Falling out of it by break skips the
    // return, so control reaches the throw.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup's result is cast to the declared variable type. If the layout has a view with
      // this ID but of another class, a ClassCastException is raised here rather than the
      // missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomDock;
      LinearLayout bottomDock = ViewBindings.findChildViewById(rootView, id);
      if (bottomDock == null) {
        break missingId;
      }

      id = R.id.btnChangeCityBar;
      LinearLayout btnChangeCityBar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCityBar == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnHeaderAccount;
      MaterialButton btnHeaderAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderAccount == null) {
        break missingId;
      }

      id = R.id.btnHeaderCart;
      FrameLayout btnHeaderCart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderCart == null) {
        break missingId;
      }

      id = R.id.btnResetFilters;
      MaterialButton btnResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilters == null) {
        break missingId;
      }

      id = R.id.btnToggleSearch;
      ImageButton btnToggleSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // Lookups run in this fixed order and stop at the first null. For example, if both etSearch
      // and ivNavCart were absent, only etSearch would be reported, because bind breaks out before
      // ivNavCart is searched.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivNavCart;
      ImageView ivNavCart = ViewBindings.findChildViewById(rootView, id);
      if (ivNavCart == null) {
        break missingId;
      }

      id = R.id.ivNavHome;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.ivNavOrders;
      ImageView ivNavOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivNavOrders == null) {
        break missingId;
      }

      id = R.id.ivNavSearch;
      ImageView ivNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivNavSearch == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutSearchBar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.navBtnCart;
      LinearLayout navBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (navBtnCart == null) {
        break missingId;
      }

      id = R.id.navBtnHome;
      LinearLayout navBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (navBtnHome == null) {
        break missingId;
      }

      id = R.id.navBtnOrders;
      LinearLayout navBtnOrders = ViewBindings.findChildViewById(rootView, id);
      if (navBtnOrders == null) {
        break missingId;
      }

      id = R.id.navBtnSearch;
      LinearLayout navBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (navBtnSearch == null) {
        break missingId;
      }

      id = R.id.navBtnWhatsApp;
      LinearLayout navBtnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (navBtnWhatsApp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast happens after the progressBar check and before the rvCategories lookup. A
      // missing view earlier in the order is therefore reported before a wrong root type, which
      // fails here with a ClassCastException instead of the missing-view message.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.rvCategories;
      // The lookups from here on still search from rootView, not from rootCoordinator, though both
      // refer to the same object.
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBottomCartBadge;
      TextView tvBottomCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCartBadge == null) {
        break missingId;
      }

      id = R.id.tvHeaderCartBadge;
      TextView tvHeaderCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCartBadge == null) {
        break missingId;
      }

      id = R.id.tvHeaderCityInfo;
      TextView tvHeaderCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCityInfo == null) {
        break missingId;
      }

      id = R.id.tvNavCart;
      TextView tvNavCart = ViewBindings.findChildViewById(rootView, id);
      if (tvNavCart == null) {
        break missingId;
      }

      id = R.id.tvNavHome;
      TextView tvNavHome = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHome == null) {
        break missingId;
      }

      id = R.id.tvNavOrders;
      TextView tvNavOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvNavOrders == null) {
        break missingId;
      }

      id = R.id.tvNavSearch;
      TextView tvNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNavSearch == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and rootCoordinator return
      // the same instance.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, bottomDock,
          btnChangeCityBar, btnClearSearch, btnHeaderAccount, btnHeaderCart, btnResetFilters,
          btnToggleSearch, etSearch, ivNavCart, ivNavHome, ivNavOrders, ivNavSearch, layoutEmpty,
          layoutSearchBar, navBtnCart, navBtnHome, navBtnOrders, navBtnSearch, navBtnWhatsApp,
          progressBar, rootCoordinator, rvCategories, rvProducts, swipeRefresh, tvBottomCartBadge,
          tvHeaderCartBadge, tvHeaderCityInfo, tvNavCart, tvNavHome, tvNavOrders, tvNavSearch);
    }
    // Reached only by a break, so id is the ID whose lookup returned null. getResourceName turns
    // it into the full package:type/entry form; a missing etSearch, for instance, yields a message
    // ending in id/etSearch. A NullPointerException is thrown rather than a checked exception, so
    // callers need no try block, but a broken layout crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
