/*
 * Binds the activity_fireworks layout to typed final fields: four ImageView controls, their
 * LinearLayout, a WebView and the root ConstraintLayout itself. inflate always ends in bind, which
 * checks each child id in order and throws on the first absent one. The root needs no lookup and
 * is only cast.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

public final class ActivityFireworksBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this apart from the public rootView field; both end up referring
   * to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnScreen;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final LinearLayout layoutControl;

  /**
   * Public handle on the root layout. bind passes the same object here and to rootView_, so it is
   * the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding only holds this WebView reference and does not configure it.
   */
  @NonNull
  public final WebView webView;

  private ActivityFireworksBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView btnPause, @NonNull ImageView btnScreen, @NonNull ImageView btnSet,
      @NonNull ImageView btnSound, @NonNull LinearLayout layoutControl,
      @NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.btnPause = btnPause;
    this.btnScreen = btnScreen;
    this.btnSet = btnSet;
    this.btnSound = btnSound;
    this.layoutControl = layoutControl;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFireworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false so the layout's root comes back rather than parent, then attaches it by
   * hand; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityFireworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fireworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFireworksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnPause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnScreen;
      ImageView btnScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnScreen == null) {
        break missingId;
      }

      id = R.id.btnSet;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btnSound;
      ImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.layoutControl;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, since findChildViewById searches only
      // descendants. The cast throws ClassCastException if the root is not a ConstraintLayout,
      // before webView is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView_ fills both the private root and the public rootView parameter.
      return new ActivityFireworksBinding(rootView_, btnPause, btnScreen, btnSet, btnSound,
          layoutControl, rootView_, webView);
    }
    // id holds the failed lookup's id; the root cast above never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
