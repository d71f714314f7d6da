package unnamed;

import java.util.Map;

public abstract class MutableMapHolder extends MessageBuilder implements ExtensionHolder {

  /** All fields. */
  public FieldMap map = FieldMap.EMPTY;

  /**
   * Set once {@link #map} has been copied, so the shared map is cloned only
   * on the first merge.
   */
  public boolean dirty;

  /**
   * Copy-on-write: the first merge clones the map so the shared FieldMap is left untouched. Array
   * entries merge first, then overflow entries.
   */
  public final void mergeFrom(final MutableMapHolderExtendableMessage other) {
    if (!dirty) {
      map = map.clone();
      dirty = true;
    }
    FieldMap target = map;
    FieldMap source = other.extensions;
    target.getClass();
    int i = 0;
    EntryMap entries;
    while (true) {
      int size = source.entries.arrayEntries.size();
      entries = source.entries;
      if (i >= size) {
        break;
      }
      target.mergeEntry((Map.Entry) entries.arrayEntries.get(i));
      i++;
    }
    for (Map.Entry entry : (Iterable<Map.Entry>) entries.overflowEntries()) {
      target.mergeEntry(entry);
    }
  }


}
