/*
 * Resolves data binding ids and layout tags for the app module, and names the library's base
 * adapter mapper as its one dependency. getLayoutId and convertBrIdToString read static lookup
 * tables. Both getDataBinder overloads return null after at most a tag check, and tagRequiredIds
 * decides whether that check runs.
 */
package com.calvomex.lorlalia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrLookup;
import unnamed.Errors;
import unnamed.LayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Read with get, which yields 0 for an absent key; the static block leaves it empty, so every
   * layout id gives 0 and the tag checks are skipped.
   */
  public static final SparseIntArray tagRequiredIds;

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> dataBinderMapperList = new ArrayList<DataBinderMapper>(1);
    dataBinderMapperList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dataBinderMapperList;
  }

  @Override
  public final String convertBrIdToString(final int localId) {
    return (String) BrLookup.keys.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] view, final int layoutId) {
    // A null or empty array returns early, before view[0] is read.
    if (view == null || view.length == 0) return null;
    int ido = tagRequiredIds.get(layoutId);
    if (ido > 0) {
      if (view[0].getTag() == null) {
        Errors.fail("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
    int ido = tagRequiredIds.get(layoutId);
    if (ido > 0) {
      if (view.getTag() == null) {
        Errors.fail("view must have a tag");
        return null;
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(final String tag) {
    if (tag == null) return 0;
    Integer tmpVal = (Integer) LayoutIdLookup.keys.get(tag);
    // An unknown tag maps to 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  static {
    tagRequiredIds = new SparseIntArray(0);
  }
}
