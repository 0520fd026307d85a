/*
 * Registers the device's push token with the push server for one instance and reports the outcome
 * to the register callback on the UI thread. If a user id and an agreement are both known, execute
 * registers directly. Otherwise it first queries the server about the last token to fill in the
 * missing values. Registration asks the push service for a fresh token and sends it with locale,
 * time zone, hashed id and, when the token changed, the old token. It then stores the token
 * locally and fetches the registered token's info for the callback. The user id, tenant id,
 * agreement and latest-token fields are shared state that these steps fill in.
 */
package com.pridalio.android.push.flow;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogLevel;
import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.QueryTokenInfoCallback;
import com.pridalio.android.push.RegisterTokenCallback;
import com.pridalio.android.push.RequestTokenCallback;
import com.pridalio.android.push.ToastPushAgreement;
import com.pridalio.android.push.ToastPushConfiguration;
import com.pridalio.android.push.ToastPushException;
import com.pridalio.android.push.ToastPushInstance;
import com.pridalio.android.push.ToastPushTenant;
import com.pridalio.android.push.TokenInfo;
import com.pridalio.android.push.audit.PushAuditLogger;
import com.pridalio.android.push.internal.PushPreferences;
import com.pridalio.android.push.api.ResultCallback;
import com.pridalio.android.push.api.TokenApi;
import com.pridalio.android.push.api.TokenInfoRequest;
import com.pridalio.android.push.api.TokenRegisterRequest;
import com.pridalio.android.push.util.PushIdUtil;
import com.pridalio.android.util.TextUtil;
import com.pridalio.android.util.TimeZoneUtil;
import com.pridalio.android.util.UiThreadHelper;

import java.util.HashMap;

public final class RegisterTokenFlow implements TokenFlow {

    @NonNull private final Context context;
    @NonNull private final ToastPushInstance instance;
    /**
     * Not final because a null agreement is filled in later: first from the previous
     * registration's info, then from the instance's latest agreement, and finally from the default
     * agreement.
     */
    @Nullable private ToastPushAgreement agreement;
    @NonNull private final RegisterTokenCallback callback;

    // Status for handling the operation to request and to register.
    @Nullable private String userId;
    @Nullable private String tenantId;
    /**
     * Set in execute. With a tenant it gains the suffix "#tenant=<id>", so it compares equal to
     * the tenant-qualified token built in registerToken.
     */
    @Nullable private String latestToken;

    public RegisterTokenFlow(@NonNull final Context context,
                             @NonNull final ToastPushInstance instance,
                             @Nullable final ToastPushAgreement agreement,
                             @NonNull final RegisterTokenCallback callback) {
        this.context = context;
        this.instance = instance;
        this.agreement = agreement;
        this.callback = callback;
    }

    @AnyThread
    @Override
    public void execute() {
        // Get the user id and the latest token to update the token.
        this.userId = this.instance.getUserId();
        this.latestToken = this.instance.getLatestToken();
        ToastPushTenant tenant = instance.getTenant();
        // With a tenant, the tenant's user id replaces the instance's user id even when it is
        // null. For example, latest token "abc" with tenant "t1" becomes "abc#tenant=t1". An empty
        // latest token stays empty, so the query step treats it as never registered.
        if (tenant != null) {
            tenantId = tenant.getId();
            userId = tenant.getUserId();
            if (!TextUtils.isEmpty(latestToken)) {
                latestToken += "#tenant=" + tenantId;
            }
        }

        // Only the presence of both values skips the query. A user id without an agreement still
        // queries, so the agreement from the previous registration can be reused.
        if (!TextUtil.isEmpty(userId) && agreement != null) {
            // This will now register the token.
            registerToken();
        } else {
            // Query the current status for the latest token. If it has never been registered,
            // the query fails with 105 and the token is registered anyway.
            queryTokenInfo();
        }
    }

    private void registerToken() {
        instance.getService().requestToken(this.context, new RequestTokenCallback() {
            @Override
            public void onReceive(@NonNull PushResult result, @Nullable String token) {
                if (result.isFailure()) {
                    logError("GET_TOKEN", token, "Failed to get a token with a push provider",
                            result.getMessage());
                    notifyResult(result, null);
                    return;
                }

                // A success result with an empty token is turned into failure code 101, so no
                // register request is built without a token.
                if (TextUtil.isEmpty(token)) {
                    logError("GET_TOKEN", token, "Failed to get a token with a push provider",
                            result.getMessage());
                    notifyResult(new PushResult(
                            101, "Token is null or empty"),
                            null);
                    return;
                }

                // The hashed id is sent with every register request. It also becomes the user id
                // when neither the instance, the tenant nor the previous registration supplied
                // one.
                final String hashedUserId = PushIdUtil.hash(context);
                String registeringToken = token;

                if (tenantId != null) {
                    registeringToken = registeringToken + "#tenant=" + tenantId;
                }

                if (TextUtil.isEmpty(userId)) {
                    userId = hashedUserId;
                }
                if (agreement == null) {
                    // Pass the agreement that has been set just now or set the default.
                    agreement = instance.getLatestAgreement();
                    if (agreement == null) {
                        agreement = ToastPushAgreement.defaultAgreement();
                    }
                }

                final ToastPushConfiguration conf = instance.getConfiguration();
                final String pushType = instance.getService().getPushType();
                final TokenRegisterRequest.Builder builder =
                        TokenRegisterRequest.builder(registeringToken)
                                .setAgreement(agreement)
                                .setCountry(conf.getCountry())
                                .setLanguage(conf.getLanguage())
                                .setHashedUserId(hashedUserId)
                                .setPushType(pushType)
                                .setTimeZone(TimeZoneUtil.getId())
                                .setUserId(userId);
                // The old token is sent only when a previous token exists and differs from the
                // token being registered, e.g. "abc#tenant=t1" versus "xyz#tenant=t1". The change
                // is also traced to the audit log.
                if (!TextUtil.isEmpty(latestToken) && !registeringToken.equals(latestToken)) {
                    traceTokenChange("REGISTER", registeringToken, latestToken,
                            "Refresh a token");
                    builder.setOldToken(latestToken);
                }

                final TokenApi api = new TokenApi(context, conf.getServiceZone());
                api.request(conf.getAppKey(), builder.build(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        // Once registered, store the token locally.
                        PushPreferences.getPreferences(context).putToken(context, pushType, token);

                        // This will request to get info with token id that has just returned from
                        // the registering.
                        requestTokenInfo(id, new QueryTokenInfoCallback() {
                            @Override
                            public void onQuery(@NonNull PushResult result,
                                                @Nullable TokenInfo info) {
                                notifyResult(result, info);
                            }
                        });
                    }

                    @Override
                    public void onError(ToastPushException exception) {
                        // A failed register request is reported with code 104 and the exception as
                        // its cause.
                        PushResult result = new PushResult(
                                104, exception.getMessage(),
                                exception);
                        notifyResult(result, null);
                    }
                });
            }
        });
    }

    /**
     * Writes an error-level audit entry with the flow's current user id and the provider's message
     * under "detailMessage". It does not notify the callback.
     */
    private void logError(@NonNull final String operation,
                          @Nullable final String token,
                          @NonNull final String statusMessage,
                          @NonNull final String resultMessage) {
        final HashMap<String, Object> detail = new HashMap<>();
        detail.put("detailMessage", resultMessage);
        PushAuditLogger.log(this.context, LogLevel.ERROR, operation, statusMessage,
                this.instance.getPushType(),
                this.userId, token,
                detail, null);
    }

    private void traceTokenChange(@NonNull final String operation,
                                  @Nullable final String newToken,
                                  @NonNull final String oldToken,
                                  @NonNull final String reason) {
        PushAuditLogger.traceWithOldToken(this.context, operation, reason,
                this.instance.getPushType(),
                this.userId, newToken, oldToken);
    }

    private void queryTokenInfo() {
        requestTokenInfo(this.latestToken, new QueryTokenInfoCallback() {
            @Override
            public void onQuery(@NonNull PushResult result, @Nullable TokenInfo info) {
                // Code 105 means there is no earlier registration, either from the empty-token
                // shortcut or from a server 40401. The flow then registers with whatever user id
                // and agreement are already known. Any other failure ends the flow.
                if (result.isFailure() && result.getCode()
                        != 105) {
                    // If querying the latest token fails, the flow stops here.
                    notifyResult(result, null);
                    return;
                }

                // Values from the previous registration only fill gaps. A user id or agreement
                // that is already set takes precedence.
                if (info != null) {
                    if (TextUtil.isEmpty(userId)) {
                        userId = info.getUserId();
                    }
                    if (agreement == null) {
                        agreement = info.getAgreement();
                    }
                }

                // At this point, we can register the token with the latest user id and agreement
                // of the previous registration.
                registerToken();
            }
        });
    }

    private void requestTokenInfo(@Nullable String tokenId,
                                  @NonNull final QueryTokenInfoCallback callback) {
        // A null or empty id returns code 105 without any network call, and queryTokenInfo treats
        // that code as "not registered yet".
        if (TextUtils.isEmpty(tokenId)) {
            // The token has never been registered.
            callback.onQuery(new PushResult(105,
                    "Token has never been registered."), null);
            return;
        }

        final String pushType = this.instance.getPushType();
        final ToastPushConfiguration conf = this.instance.getConfiguration();
        final TokenInfoRequest request = new TokenInfoRequest(tokenId, pushType);
        final TokenApi tokenApi = new TokenApi(this.context, conf.getServiceZone());
        tokenApi.request(conf.getAppKey(), request, new ResultCallback<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                callback.onQuery(PushResult.newSuccess(), tokenInfo);
            }

            @Override
            public void onError(ToastPushException exception) {
                int code = 104;
                // Server code 40401 is mapped to 105 (never registered). Every other server error
                // becomes 104.
                if (exception.getCode() == 40401) {
                    code = 105;
                }

                final PushResult result = new PushResult(
                        code,
                        exception.getMessage(),
                        exception);
                callback.onQuery(result, null);
            }
        });
    }

    private void notifyResult(final @NonNull PushResult result,
                              final @Nullable TokenInfo tokenInfo) {
        // Every success and failure of the flow passes through here, so the register callback
        // always runs on the UI thread, whichever thread the network or token callbacks used.
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(result, tokenInfo);
            }
        });
    }
}
