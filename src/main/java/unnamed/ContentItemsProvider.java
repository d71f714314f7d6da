/*
 * Builds the item list for a content source from the source's mode.
 */
package unnamed;

import java.util.List;

public final class ContentItemsProvider extends ItemsProviderBase {
    public ContentItemsProvider(ItemsHost host, ItemsConfig config) {
        super(host, config);
    }

    @Override
    public final List buildItems() {
        List items;

        // Ordinal 0 gives a one-item list created with false, ordinal 1 the same with true, and
        // any later ordinal the shared empty list.
        switch ( ((ContentSource)this.source) .mode.ordinal() ) {
            case 0 : {
                items =  ListExtensions.listOf( ContentItems.create((ContentSource)this.source, false) );
            } break;

            case 1 : {
                items =  ListExtensions.listOf(ContentItems.create((ContentSource)this.source, true));
            } break;

            default : {
                items = EmptyItems.INSTANCE;
            }

        }

        return items;

    }
}
