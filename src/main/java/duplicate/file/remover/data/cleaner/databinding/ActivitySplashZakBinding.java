/*
 * Typed holder for the splash screen's views, which the data binding library builds from the
 * activity_splash_zak layout. The nine public fields are final references set once by the
 * constructor. Instances come from the static inflate methods, which create the views from the
 * layout, or from bind, which wraps an inflated view. The overloads without a component argument
 * delegate to the deprecated overloads, passing the default binding component.
 */
package duplicate.file.remover.data.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import duplicate.file.remover.data.cleaner.R;

public abstract class ActivitySplashZakBinding extends ViewDataBinding {
  @NonNull
  public final View bottomAlign;

  @NonNull
  public final RelativeLayout bottomBannerAd;

  @NonNull
  public final ImageView cardview;

  @NonNull
  public final Button imgbtn;

  @NonNull
  public final ProgressBar splashProgressBar;

  @NonNull
  public final View topAlign;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvprivacy;

  /**
   * Subclasses supply the found views in this order; the root layout itself has no field here.
   */
  protected ActivitySplashZakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomAlign, RelativeLayout bottomBannerAd, ImageView cardview, Button imgbtn,
      ProgressBar splashProgressBar, View topAlign, TextView tv1, TextView tv2, TextView tvprivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAlign = bottomAlign;
    this.bottomBannerAd = bottomBannerAd;
    this.cardview = cardview;
    this.imgbtn = imgbtn;
    this.splashProgressBar = splashProgressBar;
    this.topAlign = topAlign;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvprivacy = tvprivacy;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params.
   */
  @NonNull
  public static ActivitySplashZakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashZakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_splash_zak layout for the lookup to succeed.
   */
  public static ActivitySplashZakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashZakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding for this layout id and returns it typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash_zak, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashZakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash_zak, null, false, component);
  }

  @Deprecated
  public static ActivitySplashZakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result of ViewDataBinding's bind to this layout's binding.
    return (ActivitySplashZakBinding)bind(component, view, R.layout.activity_splash_zak);
  }
}
