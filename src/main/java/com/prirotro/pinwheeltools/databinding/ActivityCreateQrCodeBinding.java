/*
 * Gives the QR code maker screen typed references to eight views of activity_create_qr_code under
 * a LinearLayout root. inflate builds the tree and bind fetches each id in order, throwing at the
 * first one not found, so a holder only exists when every control is present. The constructor only
 * stores references; nothing here reads or changes the views.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the QR code maker: the content field, colour and logo buttons, create and save buttons
 * and the code image.
 */
public final class ActivityCreateQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddLogo;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnColor;

  /**
   * The field name follows the layout id btnCreateCoed; callers must use that spelling.
   */
  @NonNull
  public final TextView btnCreateCoed;

  @NonNull
  public final TextView btnSaveImg;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCodeImage;

  /**
   * Typed as plain View, so only View members such as its background are available without a cast.
   */
  @NonNull
  public final View ivColor;

  private ActivityCreateQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddLogo, @NonNull ImageView btnBack, @NonNull LinearLayout btnColor, @NonNull TextView btnCreateCoed, @NonNull TextView btnSaveImg, @NonNull EditText etContent, @NonNull ImageView ivCodeImage, @NonNull View ivColor) {
    this.rootView = rootView;
    this.btnAddLogo = btnAddLogo;
    this.btnBack = btnBack;
    this.btnColor = btnColor;
    this.btnCreateCoed = btnCreateCoed;
    this.btnSaveImg = btnSaveImg;
    this.etContent = etContent;
    this.ivCodeImage = ivCodeImage;
    this.ivColor = ivColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so nothing is attached and the root's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static ActivityCreateQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this call returns it rather than parent; it is attached
    // afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups, each assigning id before searching, so whichever fails leaves its own id
    // behind for the error message.
    missingId: {
      id = R.id.btnAddLogo;
      TextView btnAddLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLogo == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnColor;
      LinearLayout btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btnCreateCoed;
      TextView btnCreateCoed = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCoed == null) {
        break missingId;
      }

      id = R.id.btnSaveImg;
      TextView btnSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImg == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivCodeImage;
      ImageView ivCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeImage == null) {
        break missingId;
      }

      id = R.id.ivColor;
      View ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast assumes the layout root is a LinearLayout.
      return new ActivityCreateQrCodeBinding((LinearLayout) rootView, btnAddLogo, btnBack, btnColor, btnCreateCoed, btnSaveImg, etContent, ivCodeImage, ivColor);
    }
    // For a missing etContent, for example, the message reads Missing required view with ID:
    // followed by the package name and id/etContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
