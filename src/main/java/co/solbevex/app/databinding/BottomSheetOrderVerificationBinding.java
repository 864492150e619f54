/*
 * Wraps one inflated order-verification layout, whose root is a NestedScrollView, and exposes
 * thirty-two of its child views as typed final fields, so callers never call findViewById
 * themselves. Control enters through one of the inflate overloads, which inflate the layout
 * resource and hand the root to bind, or through bind directly when the view already exists. bind
 * looks up each child by id, stops at the first one it cannot find, and otherwise builds the
 * binding through the private constructor. The binding holds references only and shows, hides or
 * fills nothing, so any switching between the step containers or loading indicators is done by the
 * code that owns the instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solbevex.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * Immutable after construction: every field is final and assigned once, and instances come only
 * from bind, since the constructor is private.
 */
public final class BottomSheetOrderVerificationBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's concrete root class; getRoot hands it out so the caller
   * can attach or display the whole hierarchy.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is non-null once bind returns, because bind refuses to build the
   * binding if any lookup fails; the references are only meaningful while the inflated hierarchy
   * they came from is in use.
   */
  @NonNull
  public final ImageButton btnCloseOrderModal;

  @NonNull
  public final MaterialButton btnContinueToOtp;

  @NonNull
  public final MaterialButton btnFinishOrder;

  @NonNull
  public final MaterialButton btnOpenWhatsAppOrder;

  @NonNull
  public final MaterialButton btnPaySeparationBold;

  @NonNull
  public final MaterialButton btnVerifyOtpAndSubmit;

  @NonNull
  public final MaterialButton btnViewOrderDetails;

  /**
   * The four text inputs are exposed directly; reading, validating or clearing their contents is
   * left to callers, since nothing in this class touches them.
   */
  @NonNull
  public final EditText etCustomerAddress;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etCustomerPhone;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final ImageView ivBoldQrCode;

  @NonNull
  public final LinearLayout layoutAuthUserBanner;

  @NonNull
  public final LinearLayout layoutBoldPaidSuccess;

  @NonNull
  public final LinearLayout layoutBoldQrContainer;

  @NonNull
  public final LinearLayout layoutStepCustomer;

  @NonNull
  public final LinearLayout layoutStepOtp;

  @NonNull
  public final LinearLayout layoutStepSuccess;

  @NonNull
  public final ProgressBar pbBoldQrLoading;

  @NonNull
  public final ProgressBar pbOtpLoading;

  @NonNull
  public final TextView tvAuthUserNotice;

  @NonNull
  public final TextView tvBoldPaidSummary;

  @NonNull
  public final TextView tvBoldQrInstruction;

  @NonNull
  public final TextView tvBoldRealtimeStatus;

  @NonNull
  public final TextView tvOrderModalTitle;

  @NonNull
  public final TextView tvOrderSummaryBreakdown;

  @NonNull
  public final TextView tvOrderSummaryCity;

  @NonNull
  public final TextView tvOrderSummaryTotal;

  @NonNull
  public final TextView tvOtpInstruction;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvSuccessOrderId;

  /**
   * Stores the references exactly as bind passes them, with no checks of its own; the non-null
   * guarantee comes from bind, which is the only caller because the constructor is private.
   */
  private BottomSheetOrderVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCloseOrderModal, @NonNull MaterialButton btnContinueToOtp,
      @NonNull MaterialButton btnFinishOrder, @NonNull MaterialButton btnOpenWhatsAppOrder,
      @NonNull MaterialButton btnPaySeparationBold, @NonNull MaterialButton btnVerifyOtpAndSubmit,
      @NonNull MaterialButton btnViewOrderDetails, @NonNull EditText etCustomerAddress,
      @NonNull EditText etCustomerName, @NonNull EditText etCustomerPhone,
      @NonNull EditText etOtpCode, @NonNull ImageView ivBoldQrCode,
      @NonNull LinearLayout layoutAuthUserBanner, @NonNull LinearLayout layoutBoldPaidSuccess,
      @NonNull LinearLayout layoutBoldQrContainer, @NonNull LinearLayout layoutStepCustomer,
      @NonNull LinearLayout layoutStepOtp, @NonNull LinearLayout layoutStepSuccess,
      @NonNull ProgressBar pbBoldQrLoading, @NonNull ProgressBar pbOtpLoading,
      @NonNull TextView tvAuthUserNotice, @NonNull TextView tvBoldPaidSummary,
      @NonNull TextView tvBoldQrInstruction, @NonNull TextView tvBoldRealtimeStatus,
      @NonNull TextView tvOrderModalTitle, @NonNull TextView tvOrderSummaryBreakdown,
      @NonNull TextView tvOrderSummaryCity, @NonNull TextView tvOrderSummaryTotal,
      @NonNull TextView tvOtpInstruction, @NonNull TextView tvResendOtp,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvSuccessOrderId) {
    this.rootView = rootView;
    this.btnCloseOrderModal = btnCloseOrderModal;
    this.btnContinueToOtp = btnContinueToOtp;
    this.btnFinishOrder = btnFinishOrder;
    this.btnOpenWhatsAppOrder = btnOpenWhatsAppOrder;
    this.btnPaySeparationBold = btnPaySeparationBold;
    this.btnVerifyOtpAndSubmit = btnVerifyOtpAndSubmit;
    this.btnViewOrderDetails = btnViewOrderDetails;
    this.etCustomerAddress = etCustomerAddress;
    this.etCustomerName = etCustomerName;
    this.etCustomerPhone = etCustomerPhone;
    this.etOtpCode = etOtpCode;
    this.ivBoldQrCode = ivBoldQrCode;
    this.layoutAuthUserBanner = layoutAuthUserBanner;
    this.layoutBoldPaidSuccess = layoutBoldPaidSuccess;
    this.layoutBoldQrContainer = layoutBoldQrContainer;
    this.layoutStepCustomer = layoutStepCustomer;
    this.layoutStepOtp = layoutStepOtp;
    this.layoutStepSuccess = layoutStepSuccess;
    this.pbBoldQrLoading = pbBoldQrLoading;
    this.pbOtpLoading = pbOtpLoading;
    this.tvAuthUserNotice = tvAuthUserNotice;
    this.tvBoldPaidSummary = tvBoldPaidSummary;
    this.tvBoldQrInstruction = tvBoldQrInstruction;
    this.tvBoldRealtimeStatus = tvBoldRealtimeStatus;
    this.tvOrderModalTitle = tvOrderModalTitle;
    this.tvOrderSummaryBreakdown = tvOrderSummaryBreakdown;
    this.tvOrderSummaryCity = tvOrderSummaryCity;
    this.tvOrderSummaryTotal = tvOrderSummaryTotal;
    this.tvOtpInstruction = tvOtpInstruction;
    this.tvResendOtp = tvResendOtp;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvSuccessOrderId = tvSuccessOrderId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, so the view gets default
   * layout parameters from whatever container it is later added to.
   */
  @NonNull
  public static BottomSheetOrderVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching, so parent only supplies
    // matching layout parameters; adding the view manually afterwards keeps the returned root
    // pointing at the layout's own root rather than at parent.
    View root = inflater.inflate(R.layout.bottom_sheet_order_verification, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderVerificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the resource id
    // of the lookup that failed.
    int id;
    // The labeled block gives failure a single exit: each failed lookup breaks out to the error
    // path below, while success returns from inside the block, so reaching the code after it
    // always means a required view was absent.
    missingId: {
      // Lookups run in field order and stop at the first null; if both etOtpCode and tvResendOtp
      // were absent, only etOtpCode would be reported, because the break happens before later ids
      // are tried.
      id = R.id.btnCloseOrderModal;
      // The generic return is narrowed to the declared type by this assignment, so a view with
      // this id but an incompatible class fails here with ClassCastException rather than with the
      // missing-id error.
      ImageButton btnCloseOrderModal = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseOrderModal == null) {
        break missingId;
      }

      id = R.id.btnContinueToOtp;
      MaterialButton btnContinueToOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueToOtp == null) {
        break missingId;
      }

      id = R.id.btnFinishOrder;
      MaterialButton btnFinishOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishOrder == null) {
        break missingId;
      }

      id = R.id.btnOpenWhatsAppOrder;
      MaterialButton btnOpenWhatsAppOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWhatsAppOrder == null) {
        break missingId;
      }

      id = R.id.btnPaySeparationBold;
      MaterialButton btnPaySeparationBold = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySeparationBold == null) {
        break missingId;
      }

      id = R.id.btnVerifyOtpAndSubmit;
      MaterialButton btnVerifyOtpAndSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtpAndSubmit == null) {
        break missingId;
      }

      id = R.id.btnViewOrderDetails;
      MaterialButton btnViewOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrderDetails == null) {
        break missingId;
      }

      id = R.id.etCustomerAddress;
      EditText etCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerAddress == null) {
        break missingId;
      }

      id = R.id.etCustomerName;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.etCustomerPhone;
      EditText etCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPhone == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.ivBoldQrCode;
      ImageView ivBoldQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBoldQrCode == null) {
        break missingId;
      }

      id = R.id.layoutAuthUserBanner;
      LinearLayout layoutAuthUserBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthUserBanner == null) {
        break missingId;
      }

      id = R.id.layoutBoldPaidSuccess;
      LinearLayout layoutBoldPaidSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoldPaidSuccess == null) {
        break missingId;
      }

      id = R.id.layoutBoldQrContainer;
      LinearLayout layoutBoldQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoldQrContainer == null) {
        break missingId;
      }

      id = R.id.layoutStepCustomer;
      LinearLayout layoutStepCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepCustomer == null) {
        break missingId;
      }

      id = R.id.layoutStepOtp;
      LinearLayout layoutStepOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepOtp == null) {
        break missingId;
      }

      id = R.id.layoutStepSuccess;
      LinearLayout layoutStepSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepSuccess == null) {
        break missingId;
      }

      id = R.id.pbBoldQrLoading;
      ProgressBar pbBoldQrLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbBoldQrLoading == null) {
        break missingId;
      }

      id = R.id.pbOtpLoading;
      ProgressBar pbOtpLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbOtpLoading == null) {
        break missingId;
      }

      id = R.id.tvAuthUserNotice;
      TextView tvAuthUserNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthUserNotice == null) {
        break missingId;
      }

      id = R.id.tvBoldPaidSummary;
      TextView tvBoldPaidSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldPaidSummary == null) {
        break missingId;
      }

      id = R.id.tvBoldQrInstruction;
      TextView tvBoldQrInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldQrInstruction == null) {
        break missingId;
      }

      id = R.id.tvBoldRealtimeStatus;
      TextView tvBoldRealtimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldRealtimeStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderModalTitle;
      TextView tvOrderModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderModalTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderSummaryBreakdown;
      TextView tvOrderSummaryBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryBreakdown == null) {
        break missingId;
      }

      id = R.id.tvOrderSummaryCity;
      TextView tvOrderSummaryCity = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryCity == null) {
        break missingId;
      }

      id = R.id.tvOrderSummaryTotal;
      TextView tvOrderSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryTotal == null) {
        break missingId;
      }

      id = R.id.tvOtpInstruction;
      TextView tvOtpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInstruction == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvSuccessOrderId;
      TextView tvSuccessOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessOrderId == null) {
        break missingId;
      }

      // The cast assumes bind was handed this layout's root; a root that is not a NestedScrollView
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new BottomSheetOrderVerificationBinding((NestedScrollView) rootView,
          btnCloseOrderModal, btnContinueToOtp, btnFinishOrder, btnOpenWhatsAppOrder,
          btnPaySeparationBold, btnVerifyOtpAndSubmit, btnViewOrderDetails, etCustomerAddress,
          etCustomerName, etCustomerPhone, etOtpCode, ivBoldQrCode, layoutAuthUserBanner,
          layoutBoldPaidSuccess, layoutBoldQrContainer, layoutStepCustomer, layoutStepOtp,
          layoutStepSuccess, pbBoldQrLoading, pbOtpLoading, tvAuthUserNotice, tvBoldPaidSummary,
          tvBoldQrInstruction, tvBoldRealtimeStatus, tvOrderModalTitle, tvOrderSummaryBreakdown,
          tvOrderSummaryCity, tvOrderSummaryTotal, tvOtpInstruction, tvResendOtp, tvSuccessMessage,
          tvSuccessOrderId);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive an instance with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
