/*
 * Holds one value and appends it to a description target, which must be an SdkCallbackHolder or
 * describeTo throws ClassCastException.
 */
package array;

import app.iap.SdkCallbackHolder;

import describe.Describable;
import describe.DescriptionTarget;

/**
 * Description of a single value.
 */
public final class ValueDescription implements Describable {

    public Object value;

    @Override
    public final void describeTo(DescriptionTarget description) {
        ((SdkCallbackHolder) description).appendValue(value);
    }
}
