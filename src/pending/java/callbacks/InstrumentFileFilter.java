/*
 * A FilenameFilter whose test is chosen by the kind given at construction: kinds 0 to 2 use
 * InstrumentUtility helpers, 3 uses ErrorReportHandler.b, 4 uses CrashlyticsReportPersistence.a,
 * and any other value uses CrashlyticsReportPersistence.b.
 */
package callbacks;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {

    public final int kind;

    public InstrumentFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (kind) {
            case 0:
                // Kind 0 calls b and kind 1 calls a, so the case order does not follow the helper
                // letters.
                return InstrumentUtility.b(file, str);
            case 1:
                return InstrumentUtility.a(file, str);
            case 2:
                return InstrumentUtility.c(file, str);
            case 3:
                return ErrorReportHandler.b(file, str);
            case 4:
                return CrashlyticsReportPersistence.a(file, str);
            default:
                return CrashlyticsReportPersistence.b(file, str);
        }
    }

}
