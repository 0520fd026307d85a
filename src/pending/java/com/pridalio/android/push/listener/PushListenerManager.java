/*
 * Keeps at most one listener for each PushListener.Type and delivers push events to it on the UI
 * thread. The single instance is created lazily through the holder class. setListener and
 * getListener are synchronized on the manager. Each dispatch method looks up its listener when
 * called, posts a Runnable, and casts the listener to the interface that matches its type. A
 * listener registered under a type must implement that interface, or the cast fails when the
 * Runnable runs.
 */
package com.pridalio.android.push.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.message.ToastPushMessage;
import com.pridalio.android.util.UiThreadHelper;

import java.util.HashMap;
import java.util.Map;

public class PushListenerManager {

    /**
     * The JVM creates INSTANCE the first time Holder is touched, which happens in getInstance.
     */
    public static class Holder {
        public static final PushListenerManager INSTANCE = new PushListenerManager();

        private Holder() {
            // nothing
        }
    }

    private Map<PushListener.Type, PushListener> listeners = new HashMap<>();

    private PushListenerManager() {
        // nothing
    }

    public static PushListenerManager getInstance() {
        return Holder.INSTANCE;
    }

    @Nullable
    public synchronized PushListener getListener(@NonNull PushListener.Type type) {
        return listeners.get(type);
    }

    /**
     * With no listener registered, the event is dropped. The listener is captured when the call is
     * made, so replacing it before the Runnable runs does not change who receives this event.
     */
    public void onClickNotification(@NonNull final ToastPushMessage message) {
        final PushListener listener = getListener(PushListener.Type.CLICK_NOTIFICATION);
        if (listener != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OnClickListener)listener).onClick(message);
                }
            });
        }
    }

    public void onReceiveAction(@NonNull final PushAction pushAction) {
        final PushListener listener = getListener(PushListener.Type.RECEIVE_ACTION);
        if (listener != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OnActionListener)listener).onAction(pushAction);
                }
            });
        }
    }

    public void onReceiveMessage(@NonNull final ToastPushMessage message, final boolean isPopupMessage) {
        final PushListener listener = getListener(PushListener.Type.RECEIVE_MESSAGE);
        if (listener != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OnReceiveMessageListener)listener).onReceive(message, isPopupMessage);
                }
            });
        }
    }

    /**
     * A non-null listener replaces any earlier one for the type, and null unregisters it.
     */
    public synchronized void setListener(@NonNull PushListener.Type type, @Nullable PushListener listener) {
        if (listener != null) {
            listeners.put(type, listener);
        } else {
            listeners.remove(type);
        }
    }
}
