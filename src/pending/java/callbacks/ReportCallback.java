/*
 * Forwards a completed GraphRequest response, together with the target given at construction, to
 * one of two static handlers chosen by mode.
 */
package callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class ReportCallback implements GraphRequest.Callback {

    /**
     * Its runtime type must match mode, InstrumentData for mode 0 and ArrayList for any other
     * mode; a mismatch throws ClassCastException in onCompleted, not at construction.
     */
    public final Object target;
    public final int mode;

    public ReportCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (mode) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) target, response);
                return;
            default:
                ErrorReportHandler.a((ArrayList) target, response);
                return;
        }
    }

}
