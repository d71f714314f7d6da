/*
 * Lazily created singleton that keeps one map keyed by action strings. setListener stores a holder
 * under the action for request code 11101. getListenerWithAction takes it back out.
 * putTransferStats writes JSON strings into the same map.
 */
package unnamed;

import anet.channel.util.StringUtils;

import java.util.Map;

public final class UIListenerManager {
    public static UIListenerManager instance;
    public Map listenerMap;

    public static UIListenerManager getInstance() {
        UIListenerManager manager = instance;
        if (manager == null) {
            manager = new UIListenerManager();
            if ((manager.listenerMap = HashCombiner.newMap()) == null) {
                manager.listenerMap = HashCombiner.newMap();
            }

            instance = manager;
        }

        return manager;
    }

    public UiListener getListenerWithAction(String action) {
        if (action == null) {
            SdkLog.error("openSDK_LOG.UIListenerManager", "getListnerWithAction action is null!");
            return null;
        }
        ListenerHolder holder;
        synchronized (listenerMap) {
            holder = (ListenerHolder) listenerMap.get(action);
            // Removing the entry on lookup means each stored listener is handed out once. A second
            // call returns null.
            listenerMap.remove(action);
        }
        if (holder == null) {
            return null;
        }
        return holder.listener;
    }

    // Stores the stats as a small JSON text under the given key.
    public void putTransferStats(String key, TransferStats stats) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        // For example, oneWayTime 12 and totalSize 340 give {"oneWayTime" : 12, "totalSize" :
        // 340}. Blank keys are ignored.
        StringBuilder builder = StringBuilderUtils.create(48, "{\"oneWayTime\" : ").append(stats.oneWayTime)
                .append(", \"totalSize\" : ").append(stats.totalSize).append("}");
        listenerMap.put(key, builder.toString());
    }

    public void setListener(UiListener listener) {
        String action = RequestKeys.getAction(11101);
        if (action == null) {
            SdkLog.error("openSDK_LOG.UIListenerManager", "setListener action is null! rquestCode=11101");
            return;
        }
        synchronized (listenerMap) {
            ListenerHolder holder = new ListenerHolder();
            holder.listener = listener;
            // A later call replaces the previous holder under the same action.
            listenerMap.put(action, holder);
        }
    }
}
