/*
 * Concrete binding for activity_main_zak that finds its views once and exposes them through the
 * parent's fields. The layout has no variables or expressions to evaluate. A static table maps
 * view ids to slots in the array that mapBindings fills, and the private constructor casts those
 * slots into the parent's parameters. A single dirty flag records whether a rebind is pending, and
 * executeBindings only clears it.
 */
package duplicate.file.remover.data.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import duplicate.file.remover.data.cleaner.R;

public class ActivityMainZakBindingImpl extends ActivityMainZakBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each number is an index into the bindings array; slot 0 holds the root, so nineteen ids need
    // twenty slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topAlign, 1);
    sViewsWithIds.put(R.id.toolbarcon, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.cardv1, 4);
    sViewsWithIds.put(R.id.topLayout, 5);
    sViewsWithIds.put(R.id.settingImageBtn, 6);
    sViewsWithIds.put(R.id.progressindicator, 7);
    sViewsWithIds.put(R.id.tvstorageprogess, 8);
    sViewsWithIds.put(R.id.tvavailable, 9);
    sViewsWithIds.put(R.id.tvtotal, 10);
    sViewsWithIds.put(R.id.tvtotalstorage, 11);
    sViewsWithIds.put(R.id.tvused, 12);
    sViewsWithIds.put(R.id.tvusedstorage, 13);
    sViewsWithIds.put(R.id.recyclerview, 14);
    sViewsWithIds.put(R.id.view, 15);
    sViewsWithIds.put(R.id.bottomAlign, 16);
    sViewsWithIds.put(R.id.bottomBannerAd, 17);
    sViewsWithIds.put(R.id.banner, 18);
    sViewsWithIds.put(R.id.navview, 19);
  }

  /**
   * Starts at -1, with all bits set, so the binding counts as pending before any pass; the
   * constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ActivityMainZakBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and stores each listed view in its slot, so later
    // access needs no findViewById calls.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityMainZakBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means this layout observes no fields, and slot 0, the DrawerLayout root, becomes the
    // drawerlayout field.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[18]
        , (android.view.View) bindings[16]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.google.android.material.navigation.NavigationView) bindings[19]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.ImageButton) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[15]
        );
    // Clears the tag the root carried for mapping, leaving the plain view tag free.
    this.drawerlayout.setTag(null);
    // Links the root back to this binding so a later bind on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to evaluate, a binding pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until the first executeBindings pass, because the constructor leaves the flag
      // at 1.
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
    // requestRebind schedules executeBindings for a later frame instead of running it at once.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports every variable id as accepted, though nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

}
