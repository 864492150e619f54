/*
 * Wraps the custom order dialog layout as typed fields: a scrolling root plus nineteen child
 * views. These are seven text inputs, five buttons, three section containers, a progress bar and
 * three text labels. Instances come from the inflate methods, which build the tree and pass it to
 * bind, or from bind on an existing tree. bind resolves all nineteen children before construction,
 * so every field of a finished binding is non-null. A layout missing any id fails there, with that
 * id in the message. The binding only holds references; it sets no text, listeners or visibility.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class DialogCustomOrderBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCloseCustomModal;

  @NonNull
  public final MaterialButton btnCustomOpenWhatsApp;

  @NonNull
  public final MaterialButton btnFinishCustom;

  @NonNull
  public final MaterialButton btnSubmitCustomOrder;

  @NonNull
  public final MaterialButton btnVerifyCustomOtp;

  @NonNull
  public final EditText etCustomCustomerCity;

  @NonNull
  public final EditText etCustomCustomerName;

  @NonNull
  public final EditText etCustomCustomerPhone;

  @NonNull
  public final EditText etCustomModel;

  @NonNull
  public final EditText etCustomNotes;

  @NonNull
  public final EditText etCustomOtpCode;

  @NonNull
  public final EditText etCustomSize;

  /**
   * The three containers are bound together and all exist in the tree at once. Nothing here
   * changes visibility, so showing only one of them is up to the code that uses this binding.
   */
  @NonNull
  public final LinearLayout layoutCustomForm;

  @NonNull
  public final LinearLayout layoutCustomOtp;

  @NonNull
  public final LinearLayout layoutCustomSuccess;

  @NonNull
  public final ProgressBar pbCustomLoading;

  @NonNull
  public final TextView tvCustomOtpInstruction;

  @NonNull
  public final TextView tvCustomSuccessMessage;

  @NonNull
  public final TextView tvResendCustomOtp;

  /**
   * Takes twenty parameters, seven of them EditText and four MaterialButton, so argument order
   * must match the call at the end of bind exactly. Swapping two of the same type compiles but
   * points fields at the wrong inputs.
   */
  private DialogCustomOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCloseCustomModal, @NonNull MaterialButton btnCustomOpenWhatsApp,
      @NonNull MaterialButton btnFinishCustom, @NonNull MaterialButton btnSubmitCustomOrder,
      @NonNull MaterialButton btnVerifyCustomOtp, @NonNull EditText etCustomCustomerCity,
      @NonNull EditText etCustomCustomerName, @NonNull EditText etCustomCustomerPhone,
      @NonNull EditText etCustomModel, @NonNull EditText etCustomNotes,
      @NonNull EditText etCustomOtpCode, @NonNull EditText etCustomSize,
      @NonNull LinearLayout layoutCustomForm, @NonNull LinearLayout layoutCustomOtp,
      @NonNull LinearLayout layoutCustomSuccess, @NonNull ProgressBar pbCustomLoading,
      @NonNull TextView tvCustomOtpInstruction, @NonNull TextView tvCustomSuccessMessage,
      @NonNull TextView tvResendCustomOtp) {
    this.rootView = rootView;
    this.btnCloseCustomModal = btnCloseCustomModal;
    this.btnCustomOpenWhatsApp = btnCustomOpenWhatsApp;
    this.btnFinishCustom = btnFinishCustom;
    this.btnSubmitCustomOrder = btnSubmitCustomOrder;
    this.btnVerifyCustomOtp = btnVerifyCustomOtp;
    this.etCustomCustomerCity = etCustomCustomerCity;
    this.etCustomCustomerName = etCustomCustomerName;
    this.etCustomCustomerPhone = etCustomCustomerPhone;
    this.etCustomModel = etCustomModel;
    this.etCustomNotes = etCustomNotes;
    this.etCustomOtpCode = etCustomOtpCode;
    this.etCustomSize = etCustomSize;
    this.layoutCustomForm = layoutCustomForm;
    this.layoutCustomOtp = layoutCustomOtp;
    this.layoutCustomSuccess = layoutCustomSuccess;
    this.pbCustomLoading = pbCustomLoading;
    this.tvCustomOtpInstruction = tvCustomOtpInstruction;
    this.tvCustomSuccessMessage = tvCustomSuccessMessage;
    this.tvResendCustomOtp = tvResendCustomOtp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the root gets no container layout params, and the caller must
   * place getRoot() itself.
   */
  @NonNull
  public static DialogCustomOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then calls addView itself. Inflating with attach true would
   * hand back the parent instead of the dialog's root, and bind must receive the root.
   */
  @NonNull
  public static DialogCustomOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_order, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, alphabetical by id, and each sets id before its lookup. If only
   * layoutCustomOtp is absent, thirteen checks pass and the fourteenth breaks with id equal to
   * R.id.layoutCustomOtp. A view with the right id but another class throws ClassCastException at
   * its assignment rather than the message below.
   */
  @NonNull
  public static DialogCustomOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnCloseCustomModal;
      ImageButton btnCloseCustomModal = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCustomModal == null) {
        break missingId;
      }

      id = R.id.btnCustomOpenWhatsApp;
      MaterialButton btnCustomOpenWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomOpenWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnFinishCustom;
      MaterialButton btnFinishCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishCustom == null) {
        break missingId;
      }

      id = R.id.btnSubmitCustomOrder;
      MaterialButton btnSubmitCustomOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCustomOrder == null) {
        break missingId;
      }

      id = R.id.btnVerifyCustomOtp;
      MaterialButton btnVerifyCustomOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCustomOtp == null) {
        break missingId;
      }

      id = R.id.etCustomCustomerCity;
      EditText etCustomCustomerCity = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCustomerCity == null) {
        break missingId;
      }

      id = R.id.etCustomCustomerName;
      EditText etCustomCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCustomerName == null) {
        break missingId;
      }

      id = R.id.etCustomCustomerPhone;
      EditText etCustomCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCustomerPhone == null) {
        break missingId;
      }

      id = R.id.etCustomModel;
      EditText etCustomModel = ViewBindings.findChildViewById(rootView, id);
      if (etCustomModel == null) {
        break missingId;
      }

      id = R.id.etCustomNotes;
      EditText etCustomNotes = ViewBindings.findChildViewById(rootView, id);
      if (etCustomNotes == null) {
        break missingId;
      }

      id = R.id.etCustomOtpCode;
      EditText etCustomOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etCustomOtpCode == null) {
        break missingId;
      }

      id = R.id.etCustomSize;
      EditText etCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (etCustomSize == null) {
        break missingId;
      }

      id = R.id.layoutCustomForm;
      LinearLayout layoutCustomForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomForm == null) {
        break missingId;
      }

      id = R.id.layoutCustomOtp;
      LinearLayout layoutCustomOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomOtp == null) {
        break missingId;
      }

      id = R.id.layoutCustomSuccess;
      LinearLayout layoutCustomSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomSuccess == null) {
        break missingId;
      }

      id = R.id.pbCustomLoading;
      ProgressBar pbCustomLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCustomLoading == null) {
        break missingId;
      }

      id = R.id.tvCustomOtpInstruction;
      TextView tvCustomOtpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOtpInstruction == null) {
        break missingId;
      }

      id = R.id.tvCustomSuccessMessage;
      TextView tvCustomSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvResendCustomOtp;
      TextView tvResendCustomOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCustomOtp == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed. The cast requires the root given to bind to
      // be a NestedScrollView and throws ClassCastException otherwise.
      return new DialogCustomOrderBinding((NestedScrollView) rootView, btnCloseCustomModal,
          btnCustomOpenWhatsApp, btnFinishCustom, btnSubmitCustomOrder, btnVerifyCustomOtp,
          etCustomCustomerCity, etCustomCustomerName, etCustomCustomerPhone, etCustomModel,
          etCustomNotes, etCustomOtpCode, etCustomSize, layoutCustomForm, layoutCustomOtp,
          layoutCustomSuccess, pbCustomLoading, tvCustomOtpInstruction, tvCustomSuccessMessage,
          tvResendCustomOtp);
    }
    // Only reached by a break, with id holding the first absent view. getResourceName turns it
    // into a package:id/entry name, so the exception shows, for example, id/etCustomOtpCode rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
