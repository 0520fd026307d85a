/*
 * Creates NoticeViewModel instances, which take no dependencies. All callers of create receive the
 * one factory held in InstanceHolder.
 */
package io.drasavia.ui.main.account.setting.notice;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Provider {
    public static NoticeViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static NoticeViewModel newInstance() {
        return new NoticeViewModel();
    }

    @Override
    public NoticeViewModel get() {
        // Returns a new NoticeViewModel on every call; only the factory itself is shared.
        return newInstance();
    }

    /**
     * Class initialization of this holder creates INSTANCE once, when getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final NoticeViewModel_Factory INSTANCE = new NoticeViewModel_Factory();

        private InstanceHolder() {
        }

        public static NoticeViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }
}
