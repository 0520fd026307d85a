package sdk;

import core.UserIdentity;

public final class CoreSdk {

    public static final UserIdentity state = UserIdentity.instance;
}
