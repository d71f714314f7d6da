/*
 * DataFetcher that loads one resource id through a ResourceDecoder using the given Resources and
 * theme, passing the result to the callback. The loaded object is kept in data so cleanup can hand
 * it back to the decoder's release.
 */
package unnamed;


import android.content.res.Resources;

import java.io.IOException;

public final class ResourceFetcher implements DataFetcher {
  public final Resources.Theme theme;
  public final Resources resources;
  public final ResourceDecoder loader;
  public final int resId;
  public Object data;

  public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceDecoder loader, int resId) {
    this.theme = theme;
    this.resources = resources;
    this.loader = loader;
    this.resId = resId;
  }

  @Override
  public final Class getDataClass() {
    return this.loader.getDataClass();
  }

  @Override
  public final void cleanup() {
    if (this.data != null) {
      try {
        // An IOException from release is swallowed, so cleanup never fails.
        this.loader.release(this.data);
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public final void cancel() {
  }

  @Override
  public final void loadData(Priority priority, DataCallback callback) {
    try {
      // data is assigned before onDataReady runs, so cleanup can release it even if the callback
      // throws. A missing resource goes to onLoadFailed, and other exceptions propagate to the
      // caller.
      callback.onDataReady(this.data = this.loader.load(this.resources, this.resId, this.theme));
    } catch (Resources.NotFoundException e) {
      callback.onLoadFailed(e);
    }
  }

  @Override
  public final int getDataSource() {
    return 1;
  }
}
