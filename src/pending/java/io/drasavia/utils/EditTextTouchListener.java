/*
 * Touch listener for an EditText. It hands every touch, together with the stored handler and
 * field, to ExtensionDrasaviaKt.onRightDrawableTouch. That call's boolean result tells Android
 * whether the event was consumed.
 */
package io.drasavia.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final Function1 touchHandler;
    public final EditText editText;

    /**
     * Takes the field first and the handler second.
     */
    public EditTextTouchListener(EditText editText, Function1 function1) {
        this.touchHandler = function1;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ExtensionDrasaviaKt.onRightDrawableTouch(this.touchHandler, this.editText, view, motionEvent);
    }
}
