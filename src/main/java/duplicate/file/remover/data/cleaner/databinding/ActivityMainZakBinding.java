/*
 * Typed holder for the main screen's views, which the data binding library builds from the
 * activity_main_zak layout. Each public field is a final reference to one view, set once by the
 * constructor and never reassigned. Callers get an instance by inflating the layout through a
 * static inflate method or by wrapping an already inflated view with bind. The overloads without a
 * component argument pass the default binding component to the deprecated overloads, which give
 * the layout id to ViewDataBinding so it can build the concrete binding.
 */
package duplicate.file.remover.data.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import duplicate.file.remover.data.cleaner.R;

public abstract class ActivityMainZakBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final View bottomAlign;

  @NonNull
  public final RelativeLayout bottomBannerAd;

  @NonNull
  public final LinearLayout cardv1;

  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final NavigationView navview;

  @NonNull
  public final CircularProgressIndicator progressindicator;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageButton settingImageBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarcon;

  @NonNull
  public final View topAlign;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvavailable;

  @NonNull
  public final TextView tvstorageprogess;

  @NonNull
  public final TextView tvtotal;

  @NonNull
  public final TextView tvtotalstorage;

  @NonNull
  public final TextView tvused;

  @NonNull
  public final TextView tvusedstorage;

  @NonNull
  public final View view;

  /**
   * Only subclasses call this, passing the views already found in the inflated tree in this
   * parameter order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityMainZakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout banner, View bottomAlign, RelativeLayout bottomBannerAd, LinearLayout cardv1,
      DrawerLayout drawerlayout, NavigationView navview, CircularProgressIndicator progressindicator,
      RecyclerView recyclerview, ImageButton settingImageBtn, Toolbar toolbar,
      ConstraintLayout toolbarcon, View topAlign, RelativeLayout topLayout, TextView tvavailable,
      TextView tvstorageprogess, TextView tvtotal, TextView tvtotalstorage, TextView tvused,
      TextView tvusedstorage, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bottomAlign = bottomAlign;
    this.bottomBannerAd = bottomBannerAd;
    this.cardv1 = cardv1;
    this.drawerlayout = drawerlayout;
    this.navview = navview;
    this.progressindicator = progressindicator;
    this.recyclerview = recyclerview;
    this.settingImageBtn = settingImageBtn;
    this.toolbar = toolbar;
    this.toolbarcon = toolbarcon;
    this.topAlign = topAlign;
    this.topLayout = topLayout;
    this.tvavailable = tvavailable;
    this.tvstorageprogess = tvstorageprogess;
    this.tvtotal = tvtotal;
    this.tvtotalstorage = tvtotalstorage;
    this.tvused = tvused;
    this.tvusedstorage = tvusedstorage;
    this.view = view;
  }

  /**
   * Inflates without a parent, so the returned root gets no layout params from a container until
   * it is added to one.
   */
  @NonNull
  public static ActivityMainZakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated tree, and with attachToRoot true the tree is also
   * added to root.
   */
  @NonNull
  public static ActivityMainZakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_main_zak layout for the lookup to find or build
   * this binding.
   */
  public static ActivityMainZakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is the binding component handed on to binding adapters, and null is accepted.
   */
  @Deprecated
  @NonNull
  public static ActivityMainZakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_zak, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainZakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag make this the detached inflation used by the one-argument
    // inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_zak, null, false, component);
  }

  @Deprecated
  public static ActivityMainZakBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind returns the general binding type, so the result is cast to this
    // layout's binding.
    return (ActivityMainZakBinding)bind(component, view, R.layout.activity_main_zak);
  }
}
