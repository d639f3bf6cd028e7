/*
 * Concrete binding for activity_splash_zak that maps the layout's views into an array once and
 * hands them to the parent's fields. It keeps a single dirty flag. The layout has no variables or
 * expressions, so a binding pass only clears that flag.
 */
package duplicate.file.remover.data.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import duplicate.file.remover.data.cleaner.R;

public class ActivitySplashZakBindingImpl extends ActivitySplashZakBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids take slots 1 to 9, and slot 0 is the ConstraintLayout root, hence the ten slots given to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topAlign, 1);
    sViewsWithIds.put(R.id.cardview, 2);
    sViewsWithIds.put(R.id.tv1, 3);
    sViewsWithIds.put(R.id.tv2, 4);
    sViewsWithIds.put(R.id.imgbtn, 5);
    sViewsWithIds.put(R.id.splash_progress_bar, 6);
    sViewsWithIds.put(R.id.tvprivacy, 7);
    sViewsWithIds.put(R.id.bottomAlign, 8);
    sViewsWithIds.put(R.id.bottomBannerAd, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Holds -1 (pending) until the constructor's invalidateAll sets it to 1, then the first pass
   * sets it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivitySplashZakBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivitySplashZakBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Button) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    // The root is kept here privately because the parent exposes no field for it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to bind, clearing the flag is the whole pass.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Queues executeBindings for a later frame.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No fields are observed, so changes never request a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports success for any variable id, though nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

}
