/*
 * Binds the views of the bottom_sheet_account layout to typed final fields, so callers reach each
 * child without doing their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up twenty-one child views in a fixed order and either builds the
 * binding or throws, naming the first absent id. The constructor is private, so bind is the only
 * way to get an instance, and every field it fills is non-null. The root must be a LinearLayout,
 * and getRoot returns it.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.button.MaterialButton;

public final class BottomSheetAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child view that bind found under the matching id. The fields are
   * final and set once in the constructor, so a binding never points at a different view later.
   */
  @NonNull
  public final MaterialButton btnAccountLogout;

  @NonNull
  public final MaterialButton btnAccountSendOtp;

  @NonNull
  public final MaterialButton btnAccountVerifyOtp;

  @NonNull
  public final MaterialButton btnAccountViewOrders;

  @NonNull
  public final ImageButton btnCloseAccount;

  @NonNull
  public final EditText etAccountCity;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etAccountOtpCode;

  @NonNull
  public final EditText etAccountPhone;

  @NonNull
  public final ImageView ivAccountAvatar;

  /**
   * The four LinearLayout containers are held like any other child. Nothing in this class changes
   * their visibility or contents.
   */
  @NonNull
  public final LinearLayout layoutAccountForm;

  @NonNull
  public final LinearLayout layoutAccountLoggedIn;

  @NonNull
  public final LinearLayout layoutAccountLoggedOut;

  @NonNull
  public final LinearLayout layoutAccountOtp;

  @NonNull
  public final ProgressBar pbAccountLoading;

  @NonNull
  public final TextView tvAccountOtpInstruction;

  @NonNull
  public final TextView tvAccountResendOtp;

  @NonNull
  public final TextView tvAccountSubtitle;

  @NonNull
  public final TextView tvAccountUserLocation;

  @NonNull
  public final TextView tvAccountUserName;

  @NonNull
  public final TextView tvAccountUserPhone;

  /**
   * Only stores references. It is private so that instances come from bind, which has already
   * checked each argument against null.
   */
  private BottomSheetAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAccountLogout, @NonNull MaterialButton btnAccountSendOtp,
      @NonNull MaterialButton btnAccountVerifyOtp, @NonNull MaterialButton btnAccountViewOrders,
      @NonNull ImageButton btnCloseAccount, @NonNull EditText etAccountCity,
      @NonNull EditText etAccountName, @NonNull EditText etAccountOtpCode,
      @NonNull EditText etAccountPhone, @NonNull ImageView ivAccountAvatar,
      @NonNull LinearLayout layoutAccountForm, @NonNull LinearLayout layoutAccountLoggedIn,
      @NonNull LinearLayout layoutAccountLoggedOut, @NonNull LinearLayout layoutAccountOtp,
      @NonNull ProgressBar pbAccountLoading, @NonNull TextView tvAccountOtpInstruction,
      @NonNull TextView tvAccountResendOtp, @NonNull TextView tvAccountSubtitle,
      @NonNull TextView tvAccountUserLocation, @NonNull TextView tvAccountUserName,
      @NonNull TextView tvAccountUserPhone) {
    this.rootView = rootView;
    this.btnAccountLogout = btnAccountLogout;
    this.btnAccountSendOtp = btnAccountSendOtp;
    this.btnAccountVerifyOtp = btnAccountVerifyOtp;
    this.btnAccountViewOrders = btnAccountViewOrders;
    this.btnCloseAccount = btnCloseAccount;
    this.etAccountCity = etAccountCity;
    this.etAccountName = etAccountName;
    this.etAccountOtpCode = etAccountOtpCode;
    this.etAccountPhone = etAccountPhone;
    this.ivAccountAvatar = ivAccountAvatar;
    this.layoutAccountForm = layoutAccountForm;
    this.layoutAccountLoggedIn = layoutAccountLoggedIn;
    this.layoutAccountLoggedOut = layoutAccountLoggedOut;
    this.layoutAccountOtp = layoutAccountOtp;
    this.pbAccountLoading = pbAccountLoading;
    this.tvAccountOtpInstruction = tvAccountOtpInstruction;
    this.tvAccountResendOtp = tvAccountResendOtp;
    this.tvAccountSubtitle = tvAccountSubtitle;
    this.tvAccountUserLocation = tvAccountUserLocation;
    this.tvAccountUserName = tvAccountUserName;
    this.tvAccountUserPhone = tvAccountUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout
    // parameters, and any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.bottom_sheet_account, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView, so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. When attaching, a missing child therefore throws only
    // after the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each search, so at any break it holds the view that was not found. For
      // example, if the logout and send-OTP buttons exist but btnAccountVerifyOtp does not, the
      // block exits at the third check with id equal to R.id.btnAccountVerifyOtp, and the eighteen
      // later lookups never run.
      id = R.id.btnAccountLogout;
      // The generic result is cast to the variable's type on assignment. A view with this id but a
      // different class therefore throws ClassCastException here instead of breaking out.
      MaterialButton btnAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogout == null) {
        break missingId;
      }

      id = R.id.btnAccountSendOtp;
      MaterialButton btnAccountSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSendOtp == null) {
        break missingId;
      }

      id = R.id.btnAccountVerifyOtp;
      MaterialButton btnAccountVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountVerifyOtp == null) {
        break missingId;
      }

      id = R.id.btnAccountViewOrders;
      MaterialButton btnAccountViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountViewOrders == null) {
        break missingId;
      }

      id = R.id.btnCloseAccount;
      ImageButton btnCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAccount == null) {
        break missingId;
      }

      id = R.id.etAccountCity;
      EditText etAccountCity = ViewBindings.findChildViewById(rootView, id);
      if (etAccountCity == null) {
        break missingId;
      }

      id = R.id.etAccountName;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.etAccountOtpCode;
      EditText etAccountOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etAccountOtpCode == null) {
        break missingId;
      }

      id = R.id.etAccountPhone;
      EditText etAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAccountPhone == null) {
        break missingId;
      }

      id = R.id.ivAccountAvatar;
      ImageView ivAccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAccountForm;
      LinearLayout layoutAccountForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountForm == null) {
        break missingId;
      }

      id = R.id.layoutAccountLoggedIn;
      LinearLayout layoutAccountLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountLoggedIn == null) {
        break missingId;
      }

      id = R.id.layoutAccountLoggedOut;
      LinearLayout layoutAccountLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountLoggedOut == null) {
        break missingId;
      }

      id = R.id.layoutAccountOtp;
      LinearLayout layoutAccountOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountOtp == null) {
        break missingId;
      }

      id = R.id.pbAccountLoading;
      ProgressBar pbAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAccountLoading == null) {
        break missingId;
      }

      id = R.id.tvAccountOtpInstruction;
      TextView tvAccountOtpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOtpInstruction == null) {
        break missingId;
      }

      id = R.id.tvAccountResendOtp;
      TextView tvAccountResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountResendOtp == null) {
        break missingId;
      }

      id = R.id.tvAccountSubtitle;
      TextView tvAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAccountUserLocation;
      TextView tvAccountUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUserLocation == null) {
        break missingId;
      }

      id = R.id.tvAccountUserName;
      TextView tvAccountUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUserName == null) {
        break missingId;
      }

      id = R.id.tvAccountUserPhone;
      TextView tvAccountUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUserPhone == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the inflated root to
      // be a LinearLayout; any other root type throws ClassCastException.
      return new BottomSheetAccountBinding((LinearLayout) rootView, btnAccountLogout,
          btnAccountSendOtp, btnAccountVerifyOtp, btnAccountViewOrders, btnCloseAccount,
          etAccountCity, etAccountName, etAccountOtpCode, etAccountPhone, ivAccountAvatar,
          layoutAccountForm, layoutAccountLoggedIn, layoutAccountLoggedOut, layoutAccountOtp,
          pbAccountLoading, tvAccountOtpInstruction, tvAccountResendOtp, tvAccountSubtitle,
          tvAccountUserLocation, tvAccountUserName, tvAccountUserPhone);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives an exception rather than a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
