/*
 * Wraps an item_size_chip layout whose root is itself a TextView, so the binding makes no child
 * lookups and tvSizeLabel is simply the root under a second name.
 */
package co.solbevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solbevex.app.R;

public final class ItemSizeChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSizeLabel;

  private ItemSizeChipBinding(@NonNull TextView rootView, @NonNull TextView tvSizeLabel) {
    this.rootView = rootView;
    this.tvSizeLabel = tvSizeLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_size_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeChipBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a binding with null
    // fields would be built; the failure names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvSizeLabel = (TextView) rootView;

    return new ItemSizeChipBinding((TextView) rootView, tvSizeLabel);
  }
}
