package app.iap;

import java.util.ArrayList;
import java.util.List;

public final class ListenerBroadcaster implements ListListener {
    @Override
    public final void notifyListeners (List p) {
        ArrayList list = IapManager.listeners;
        // Listeners run while this lock is held. Changing the list from inside a callback throws
        // ConcurrentModificationException.
        synchronized (list) {
            for (ListListener listener : (ArrayList<ListListener>) list) {
                listener.notifyListeners (p);
            }
        }
    }

}
