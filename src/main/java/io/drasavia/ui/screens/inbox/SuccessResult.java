/*
 * Immutable inbox outcome holding one boolean flag, with equality, hash and text form all derived
 * from that flag.
 */
package io.drasavia.ui.screens.inbox;

public final class SuccessResult implements InboxResult {

    public final boolean isToastType;

    public SuccessResult(boolean isToastType) {
        this.isToastType = isToastType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        // Equal exactly when both flags match, so only two distinct values can exist.
        return this.isToastType == ((SuccessResult) other).isToastType;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.isToastType);
    }

    @Override
    public final String toString() {
        return "Success(isToastType=" + this.isToastType + ")";
    }
}
