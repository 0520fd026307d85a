package app.iap;

import com.cynovio.android.iap.IapException;

public final class IapExceptionFactory {
    public static final IapException DEFAULT_EXCEPTION = new IapException(IapErrors.DEFAULT_ERROR);
}
