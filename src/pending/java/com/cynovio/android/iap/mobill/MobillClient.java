/*
 * Talks to the billing server for in-app purchases. Each public request method picks a base URL
 * through buildUrl, wraps its argument in a request object, logs it, and hands it to
 * parseResponse, which runs the call and builds the given response class from the body by
 * reflection. The response is then validated and checked for an error flag, and an error becomes a
 * MobillException carrying a trace when the response has one. Fetch methods go on to read the
 * "result" JSON object into their return type, and every method maps URL and JSON failures through
 * MobillErrors.fromException.
 */
package com.cynovio.android.iap.mobill;

import config.ServerEnvironment;

import app.http.ComposeUtils;
import app.http.ErrorInfo;
import app.http.Response2;

import theme.InboxComposeFragment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MobillClient {
    /**
     * Passed to every request object built here.
     */
    public final String appKey;
    /**
     * Expected app id: fetchProductList rejects a server result whose appId differs, ignoring
     * case, and needs this to be non-null.
     */
    public final String appId;
    public final ServerEnvironment environment;
    public final ExecutorService executor;
    /**
     * Read on each buildUrl call, and only when the environment is neither STAGING nor
     * DEVELOPMENT, so changing it affects later requests only.
     */
    public boolean useSandbox;

    public MobillClient(String appKey, String appId, ServerEnvironment environment) {
        this.appKey = appKey;
        this.appId = appId;
        this.environment = environment;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs the request through ComposeUtils.execute2, which yields an ErrorInfo with code, message
     * and detail. On code 200 the detail text becomes the body passed to the type's String
     * constructor, so each response class used here must declare one. Any other code is thrown as
     * a MobillException with the server's code and message, and an IOException from the call
     * itself is reported as result code 1.
     */
    public static MobillResponse parseResponse(Response2 request, Class<? extends MobillResponse> type) throws MobillException {
        try {
            ErrorInfo error = ComposeUtils.execute2(request, ErrorInfo.class);
            if (error.code == 200) {
                // 응답 성공
                try {
                    // Reflection wraps a JSONException from the constructor in another exception,
                    // so every construction failure, including a missing constructor, goes through
                    // MobillErrors.fromException.
                    return type.getDeclaredConstructor(String.class).newInstance(error.detail);
                } catch (Exception e) {
                    throw MobillErrors.fromException(e, e.toString());
                }
            } else {
                // 응답 에러
                throw new MobillException(new ApiResult(error.code, error.message, null));
            }
        } catch (IOException e) {
            throw new MobillException(new ApiResult(1,
                    e.toString(), e));
        }
    }

    /**
     * Posts the body and returns nothing on success, blocking the calling thread until the
     * response is parsed and checked.
     */
    public final void sendRequest(InboxComposeFragment body) throws MobillException {
        try {
            MobillRequest req = new MobillRequest(buildUrl(), appKey, body);

            req.logRequest();

            GenericResponse response = (GenericResponse) parseResponse(req, GenericResponse.class);

            response.validate();

            if (response.isError()) {
                // The trace argument is null when the response carries no trace.
                MobillTraceException trace = response.hasTrace()
                        ? new MobillTraceException(response.traceCode(), response.traceMessage()) : null;

                throw new MobillException(response.errorCode(), response.errorMessage(), trace);
            }

            return;
        } catch (MalformedURLException e) {
            throw MobillErrors.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillErrors.fromException(e, e.toString());
        }
    }

    /**
     * Picks the base URL by precedence: STAGING, then DEVELOPMENT, then useSandbox for any other
     * environment. For example, any other environment with useSandbox true gets sandboxBaseUrl,
     * while STAGING gets stagingBaseUrl whatever useSandbox is.
     */
    public final URL buildUrl() throws MalformedURLException {
        return new URL(ServerEnvironment.STAGING.equals(environment) ?
                MobillEndpoints.stagingBaseUrl :
                ServerEnvironment.DEVELOPMENT.equals(environment) ?
                        MobillEndpoints.developmentBaseUrl :
                        this.useSandbox ?
                                MobillEndpoints.sandboxBaseUrl :
                                MobillEndpoints.productionBaseUrl);
    }

    /**
     * Runs the same request, parse, validate and error steps as sendRequest, with
     * PurchaseEventResponse as the parsed type.
     */
    public final void sendPurchaseEvent(DefaultLoadingState2 event) throws MobillException {
        try {
            MobillRequest req = new MobillRequest(buildUrl(), appKey, event);

            req.logRequest();

            PurchaseEventResponse response = (PurchaseEventResponse) parseResponse(req, PurchaseEventResponse.class);

            response.validate();

            if (response.isError()) {
                MobillTraceException trace = response.hasTrace()
                        ? new MobillTraceException(response.traceCode(), response.traceMessage()) : null;

                throw new MobillException(response.errorCode(), response.errorMessage(), trace);
            }

            return;
        } catch (MalformedURLException e) {
            throw MobillErrors.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillErrors.fromException(e, e.toString());
        }
    }

    /**
     * Accepts the product list only if the result reports the app as in use and names this
     * client's appId. Each list entry becomes a ProductItem, in server order.
     */
    public final ArrayList<ProductItem> fetchProductList(coil.util.j options) throws MobillException {
        try {
            ProductListRequest req = new ProductListRequest(buildUrl(), appKey, options);

            req.logRequest();

            ProductListResponse response = (ProductListResponse) parseResponse(req, ProductListResponse.class);

            response.validate();

            if (response.isError()) {
                MobillTraceException trace = response.hasTrace()
                        ? new MobillTraceException(response.traceCode(), response.traceMessage())
                        : null;

                throw new MobillException(response.errorCode(), response.errorMessage(), trace);
            }

            JSONObject result = response.json.getJSONObject("result");

            result.toString();
            // A missing or JSON-null appUsingStatus counts as null and fails. The comparison
            // ignores case, so "use" passes but "STOP" throws notInUse.
            String appUsingStatus = result.isNull("appUsingStatus") ? null : result.optString("appUsingStatus", null);
            if (appUsingStatus == null || !appUsingStatus.equalsIgnoreCase("USE")) {
                throw MobillErrors.notInUse;
            }

            // A missing or null server appId makes equalsIgnoreCase return false, which raises
            // appIdMismatch.
            String serverAppId = result.isNull("appId") ? null : result.optString("appId", null);
            if (!appId.equalsIgnoreCase(serverAppId)) {
                throw MobillErrors.appIdMismatch;
            }

            // A missing productList, or an entry that is not an object, throws JSONException,
            // which is mapped below; an empty array yields an empty list.
            JSONArray productList = result.getJSONArray("productList");

            ArrayList<ProductItem> response2 = new ArrayList<>();
            for (int i = 0; i < productList.length(); i++) {
                JSONObject productData = productList.getJSONObject(i);
                if (productData != null) {
                    ProductItem product = new ProductItem(productData);
                    response2.add(product);
                }
            }

            return response2;
        } catch (MalformedURLException e) {
            throw MobillErrors.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillErrors.fromException(e, e.toString());
        }
    }

    /**
     * Builds a PlayerEventListener from the response's "result" object. A missing result throws
     * JSONException, which is mapped like URL errors.
     */
    public final PlayerEventListener fetchProductInfo(ProductQuery query) throws MobillException {
        try {
            MobillRequest req = new MobillRequest(buildUrl(), appKey, query);

            req.logRequest();

            ProductInfoResponse response = (ProductInfoResponse) parseResponse(req, ProductInfoResponse.class);

            response.validate();

            if (response.isError()) {
                MobillTraceException trace = response.hasTrace()
                        ? new MobillTraceException(response.traceCode(), response.traceMessage())
                        : null;

                throw new MobillException(response.errorCode(), response.errorMessage(), trace);
            }

            JSONObject result = response.json.getJSONObject("result");

            return new PlayerEventListener(result);
        } catch (MalformedURLException e) {
            throw MobillErrors.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillErrors.fromException(e, e.toString());
        }
    }

    /**
     * Same flow as fetchProductInfo, with a different query type, and the result object becomes a
     * DefaultLoadingState.
     */
    public final DefaultLoadingState fetchPaymentInfo(OnBoardingTermsComposable query) throws MobillException {
        try {
            MobillRequest req = new MobillRequest(buildUrl(), appKey, query);

            req.logRequest();

            PaymentInfoResponse response = (PaymentInfoResponse) parseResponse(req, PaymentInfoResponse.class);

            response.validate();

            if (response.isError()) {
                MobillTraceException trace = response.hasTrace()
                        ? new MobillTraceException(response.traceCode(), response.traceMessage())
                        : null;

                throw new MobillException(response.errorCode(), response.errorMessage(), trace);
            }

            JSONObject result = response.json.getJSONObject("result");

            return new DefaultLoadingState(result);
        } catch (MalformedURLException e) {
            throw MobillErrors.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillErrors.fromException(e, e.toString());
        }
    }

    /**
     * Like fetchPaymentInfo, but takes a ProductQuery and uses the MobillRequest constructor with
     * an extra byte argument, here 0.
     */
    public final DefaultLoadingState fetchPaymentInfoWithFlag(ProductQuery query) throws MobillException {
        try {
            MobillRequest req = new MobillRequest(buildUrl(), appKey, query, (byte) 0);

            req.logRequest();

            PaymentInfoResponse response = (PaymentInfoResponse) parseResponse(req, PaymentInfoResponse.class);

            response.validate();

            if (response.isError()) {
                MobillTraceException trace = response.hasTrace()
                        ? new MobillTraceException(response.traceCode(), response.traceMessage())
                        : null;

                throw new MobillException(response.errorCode(), response.errorMessage(), trace);
            }

            JSONObject result = response.json.getJSONObject("result");

            return new DefaultLoadingState(result);
        } catch (MalformedURLException e) {
            throw MobillErrors.fromException(e, e.toString());
        } catch (JSONException e) {
            throw MobillErrors.fromException(e, e.toString());
        }
    }
}
