/*
 * Declares the backend's HTTP endpoints as one Retrofit interface, ApiService, and hands out
 * implementations of it through Api's companion object. Each method only builds an unexecuted Call
 * whose response body is decoded into the named model type, so nothing reaches the network until
 * the caller executes or enqueues it. The companion reads AppPreference.serverDomain on every
 * access and passes it to base.getService, which produces the implementation used for all
 * requests. Paths without a leading slash resolve under the base URL, and paths with one resolve
 * from the host root. getSessionKey returns a SessionKeyModel for a SessionType, and the sign-in,
 * sign-up, password, email and mapping calls each send a sessionKey together with an
 * rsaEncryptedString.
 */
package io.drasavia.network

import io.drasavia.core.Config
import io.drasavia.model.AdvertisementModel
import io.drasavia.model.AuthorizeUrlModel
import io.drasavia.model.AutoCompleteModel
import io.drasavia.model.CampaignModel
import io.drasavia.model.CategoryModel
import io.drasavia.model.CertificationModel
import io.drasavia.model.CoinExpireModel
import io.drasavia.model.CoinHistoryModel
import io.drasavia.model.ComingSoonModel
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.CommentModel
import io.drasavia.model.ConfigModel
import io.drasavia.model.ContentModel
import io.drasavia.model.ContentsModel
import io.drasavia.model.CouponModel
import io.drasavia.model.DailyBonusModel
import io.drasavia.model.DailyMissionModel
import io.drasavia.model.DailyRewardsModel
import io.drasavia.model.DefaultModel
import io.drasavia.model.DetailModel
import io.drasavia.model.DeviceListModel
import io.drasavia.model.DocumentHtmlModel
import io.drasavia.model.EnterSpaceModel
import io.drasavia.model.EventTargetModel
import io.drasavia.model.EventsModel
import io.drasavia.model.ForegroundModel
import io.drasavia.model.GiftModel
import io.drasavia.model.HelpListModel
import io.drasavia.model.HomeModel
import io.drasavia.model.LanguageModel
import io.drasavia.model.LibraryUpdateModel
import io.drasavia.model.MatureModel
import io.drasavia.model.MemberInventoryModel
import io.drasavia.model.MemberModel
import io.drasavia.model.MenuModel
import io.drasavia.model.MessageModel
import io.drasavia.model.MissionModel
import io.drasavia.model.NoticeListModel
import io.drasavia.model.PointparkModel
import io.drasavia.model.ProfileModel
import io.drasavia.model.PurchaseModel
import io.drasavia.model.PurchaseResultModel
import io.drasavia.model.RelayAppToWebModel
import io.drasavia.model.SessionKeyModel
import io.drasavia.model.SkyflagModel
import io.drasavia.model.TokenModel
import io.drasavia.model.TransactionModel
import io.drasavia.model.VersionModel
import io.drasavia.model.body.ContentBody
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api itself declares no state of its own; callers use only the nested ApiService interface and
 * the static-style accessors in the companion object.
 */
class Api : BaseApi() {

    /**
     * Retrofit reads these annotations to build the proxy, and each method returns a Call that can
     * run only once, so a request that must be repeated needs a fresh call or clone().
     */
    interface ApiService {

        enum class SessionType {
            LOGIN,
            SIGN_UP,
            ID_CHANGE,
            CHANGE_PASSWORD,
            CHECK_PASSWORD,
            RESET_PASSWORD,
        }

        /**
         * Path values fill the template in order of name, not position, e.g. ("comic", 12, 3)
         * gives comic/12/chapter/3/rent-with-coin; token and rentalPrice go into a form-encoded
         * body, and rentalPrice is sent exactly as the caller formats it.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-coin")
        fun postChapterWithCoin(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Field("token") token: String,
            @Field("rentalPrice") rentalPrice: String
        ): Call<DefaultModel>

        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-subscribe")
        fun postChapterWithSubscribe(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        /**
         * Same URL shape as the other rent calls, ending in rent-with-gauge, and likewise sends no
         * body.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-gauge")
        fun postChapterForFree(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        /**
         * Registers against the same URL that deleteComingSoonPush addresses with DELETE, so both
         * must keep the same path template.
         */
        @POST("push/content/coming_soon/{contentType}/{contentId}")
        fun postComingSoonPush(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        /**
         * Same path shape as the other rent calls with the rent-with-advertisement segment; the ad
         * log calls further down take these three ids as form fields instead.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-advertisement")
        fun postChapterForAd(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        /**
         * Ends in rent-with-ticket and, like the other bodiless rent calls, carries only path
         * values.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-ticket")
        fun postChapterWithTicket(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        /**
         * The comment text travels as a form field, so Retrofit percent-encodes any characters in
         * it and callers pass it raw.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/comment")
        fun postWriteComment(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Field("comment") comment: String
        ): Call<DefaultModel>

        /**
         * The leading slash makes this resolve from the host root, and encoded = true keeps
         * slashes, so "a/b" becomes /document/html/a/b; the caller must percent-encode any other
         * reserved characters itself.
         */
        @GET("/document/html/{apipath}")
        fun getDocumentHtml(
            @Path("apipath", encoded = true) apipath: String
        ): Call<DocumentHtmlModel>

        /**
         * Unlike content and chapter ids, commentId is a String here and in the like and report
         * calls, and it is inserted into the path percent-encoded.
         */
        @DELETE("{contentType}/comment/{commentId}")
        fun deleteComment(
            @Path("contentType") contentType: String,
            @Path("commentId") commentId: String
        ): Call<DefaultModel>

        /**
         * Sends a POST with no body; the target comment is identified only by the path.
         */
        @POST("{contentType}/comment/{commentId}/like")
        fun postLikeComment(
            @Path("contentType") contentType: String,
            @Path("commentId") commentId: String,
        ): Call<DefaultModel>

        @FormUrlEncoded
        @POST("{contentType}/comment/{commentId}/report/{category}")
        fun postReportComment(
            @Path("contentType") contentType: String,
            @Path("commentId") commentId: String,
            @Path("category") category: String,
            @Field("remarksDetail") remarksDetail: String = "",
        ): Call<DefaultModel>

        /**
         * Issues a GET on inbox/mission and decodes into the same MissionModel that
         * postInboxMission returns for a POST on that path.
         */
        @GET("inbox/mission")
        fun putInboxMission(): Call<io.drasavia.model.MissionModel>

        /**
         * A PUT with no body; putInboxReceive below narrows the same prefix to one
         * distributionType and itemConfigId.
         */
        @PUT("inbox/gift/receive")
        fun putInboxReceiveAll(): Call<DefaultModel>

        /**
         * A bodiless POST whose answer is decoded into ForegroundModel, unlike appLaunched, which
         * only returns DefaultModel.
         */
        @POST("app/foregrounded")
        fun appForegrounded(): Call<ForegroundModel>

        @GET("coin/history/all")
        fun getAllCoinHistory(
            @Query("lastRespondedSeqNo") lastRespondedSeqNo: String? = null
        ): Call<CoinHistoryModel>

        /**
         * Takes no paging parameter, unlike getAllCoinHistory; the used and distributed histories
         * share CoinHistoryModel with it.
         */
        @GET("coin/history/used")
        fun getUsedCoinHistory(): Call<CoinHistoryModel>

        @GET("coin/history/distributed")
        fun getDistributedCoinHistory(): Call<CoinHistoryModel>

        /**
         * Two overloads post to the same path; this one sends only productSeq, the next adds
         * paymentType, and Kotlin tells them apart by parameter count.
         */
        @FormUrlEncoded
        @POST("coin/distribution/payco/approval")
        fun getDistributionPaycoApproval(
            @Field("productSeq") productSeq: String
        ): Call<TransactionModel>

        /**
         * Identical to the previous overload except for the extra paymentType form field.
         */
        @FormUrlEncoded
        @POST("coin/distribution/payco/approval")
        fun getDistributionPaycoApproval(
            @Field("productSeq") productSeq: String,
            @Field("paymentType") paymentType: String
        ): Call<TransactionModel>

        /**
         * A bodiless POST that decodes into PurchaseModel, the same type getPurchaseItem returns.
         */
        @POST("coin/distribution/recovery")
        fun getDistributionRecovery(): Call<PurchaseModel>

        /**
         * Sends only productSeq as a form field and decodes into TransactionModel, like the
         * overloads above that post to the approval path.
         */
        @FormUrlEncoded
        @POST("coin/distribution/approval")
        fun getDistributionApproval(
            @Field("productSeq") productSeq: String
        ): Call<TransactionModel>

        /**
         * Bodiless POST; callers get back only the DefaultModel envelope.
         */
        @POST("app/launched")
        fun appLaunched(): Call<DefaultModel>

        /**
         * The leading slash resolves this against the host root rather than the base URL path.
         */
        @GET("/debug/401error")
        fun get401Error(): Call<DefaultModel>

        /**
         * Mixes two encodings: query and contentType go into the form body while pageNo and
         * pageSize go into the URL; Kotlin evaluates the pageSize default at each call, so it
         * reflects Config.pagedListPageSize when the call is made.
         */
        @FormUrlEncoded
        @POST("search")
        fun getSearch(
            @Field("query") query: String,
            @Field("contentType") contentType: String = "",
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        /**
         * Same parameters and split between body and URL as getSearch, posted to search/fuzzy
         * instead.
         */
        @FormUrlEncoded
        @POST("search/fuzzy")
        fun getSearchFuzzy(
            @Field("query") query: String,
            @Field("contentType") contentType: String = "",
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        /**
         * Shares the relative path search with getSearch but uses GET with a q query parameter and
         * decodes into AutoCompleteModel, so only the method distinguishes the two.
         */
        @GET("search")
        fun getSearching(@Query("q") query: String): Call<AutoCompleteModel>

        /**
         * Root-relative path; the returned AdvertisementModel is independent of the content-type
         * paths.
         */
        @GET("/advertisement")
        fun getAdvertisement(): Call<AdvertisementModel>

        /**
         * Shares the /advertisement/{id}/{state} template with postAdvertisementChapterRentalLog;
         * this variant sends only placement in the body.
         */
        @FormUrlEncoded
        @POST("/advertisement/{id}/{state}")
        fun postAdvertisementDailyBonusLog(
            @Path("id") id: Int,
            @Path("state") state: String,
            @Field("placement") placement: String
        ): Call<DefaultModel>

        /**
         * Same URL template as the daily-bonus log, with contentType, contentId and chapterId sent
         * as String form fields rather than path values.
         */
        @FormUrlEncoded
        @POST("/advertisement/{id}/{state}")
        fun postAdvertisementChapterRentalLog(
            @Path("id") id: Int,
            @Path("state") state: String,
            @Field("contentType") contentType: String,
            @Field("contentId") contentId: String,
            @Field("chapterId") chapterId: String,
            @Field("placement") placement: String
        ): Call<DefaultModel>

        /**
         * One of three root-relative config calls; getLanguage below omits the leading slash and
         * therefore resolves under the base URL path.
         */
        @GET("/app/config")
        fun getConfig(): Call<ConfigModel>

        /**
         * Root-relative GET decoded into VersionModel.
         */
        @GET("/app/config/version")
        fun getVersion(): Call<VersionModel>

        /**
         * Root-relative GET decoded into CategoryModel.
         */
        @GET("/app/config/category")
        fun getConfigCategory(): Call<CategoryModel>

        /**
         * No leading slash, so this resolves under the base URL path, unlike its neighbours.
         */
        @GET("app/config/language")
        fun getLanguage(): Call<LanguageModel>

        /**
         * Called with no argument it requests all_comic/home; any other category string replaces
         * the first segment, percent-encoded.
         */
        @GET("{contentCategory}/home")
        fun getHome(
            @Path("contentCategory") contentCategory: String = "all_comic"
        ): Call<HomeModel>

        /**
         * The four generic {apipath} calls send the same GET to a caller-supplied path and differ
         * only in the model used to decode it, so the caller must choose the one matching that
         * path's response.
         */
        @GET("{apipath}")
        fun getListHomeModel(
            @Path(value = "apipath", encoded = true) apipath: String,
        ): Call<HomeModel>

        /**
         * Adds paging to the generic path, e.g. ("a/b", 2) gives a/b?pageNo=2&pageSize= followed
         * by Config.pagedListPageSize.
         */
        @GET("{apipath}")
        fun getListContentModel(
            @Path(value = "apipath", encoded = true) apipath: String,
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        /**
         * Same paging and raw apipath as getListContentModel, decoded into ComingSoonModel.
         */
        @GET("{apipath}")
        fun getListComingSoonModel(
            @Path(value = "apipath", encoded = true) apipath: String,
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ComingSoonModel>

        /**
         * No paging parameters, like getListHomeModel, decoded into EventsModel.
         */
        @GET("{apipath}")
        fun getListEventModel(
            @Path(value = "apipath", encoded = true) apipath: String,
        ): Call<EventsModel>

        /**
         * A fixed path that decodes into the same HomeModel as getHome.
         */
        @GET("search/home")
        fun getSearchHome(): Call<HomeModel>

        /**
         * library is inserted without encoding, so it may span several segments; orderType, pageNo
         * and pageSize are always added as query parameters.
         */
        @GET("library/{library}")
        fun getLibrary(
            @Path(value = "library", encoded = true) library: String,
            @Query("orderType") orderType: String = "",
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        /**
         * keyword is inserted without percent-encoding, so a value containing slashes addresses a
         * deeper path under menu/.
         */
        @GET("menu/{keyword}")
        fun getMenu(
            @Path(value = "keyword", encoded = true) keyword: String,
        ): Call<MenuModel>

        /**
         * Named get but issued as a bodiless POST; it returns TransactionModel.
         */
        @POST("coin/transaction/token")
        fun getCoinToken(): Call<TransactionModel>

        /**
         * Plain GET decoded into PurchaseModel.
         */
        @GET("coin/sales/config")
        fun getPurchaseItem(): Call<PurchaseModel>

        /**
         * Every field is required; non-String values are converted with toString, so purchasedTime
         * is sent as its decimal digits, e.g. 42L becomes 42.
         */
        @FormUrlEncoded
        @POST("coin/distribution/purchased")
        fun getDistributionPurchased(
            @Field("token") token: String,
            @Field("paymentSeq") paymentSeq: String,
            @Field("productSeq") productSeq: String,
            @Field("currency") currency: String,
            @Field("price") price: String,
            @Field("accessToken") accessToken: String,
            @Field("purchasedTime") purchasedTime: Long,
        ): Call<PurchaseResultModel>

        /**
         * Plain GET decoded into EnterSpaceModel.
         */
        @GET("google/entertainment-space")
        fun getEntertainmentSpace(): Call<EnterSpaceModel>

        /**
         * Bodiless POST returning only DefaultModel.
         */
        @POST("offerwall/tapjoy/entry")
        fun postOfferwallEntry(): Call<DefaultModel>

        /**
         * This init call and the one below both decode into SkyflagModel, so the two responses
         * must share that shape.
         */
        @GET("offerwall/skyflag/init")
        fun getOWSkyflagInit(): Call<SkyflagModel>

        /**
         * Same return type as the init call above despite the different path.
         */
        @GET("offerwall/appdriver/init")
        fun getOWAppdriverInit(): Call<SkyflagModel>

        /**
         * Bodiless POST; pairs by path with the init GET above.
         */
        @POST("offerwall/skyflag/entry")
        fun postOWSkyflagEntry(): Call<DefaultModel>

        /**
         * The session type is fixed per flow through the enum, so only the six SessionType names
         * can be requested.
         */
        @GET("member/rsa/{sessionType}")
        fun getSessionKey(@Path("sessionType") sessionType: SessionType): Call<SessionKeyModel>

        /**
         * PUT with form fields; couponCode is sent as one couponCode pair per list element, and a
         * null or empty list adds no couponCode pair at all.
         */
        @FormUrlEncoded
        @PUT("member/signup")
        fun memberSignup(
            @Field("email") email: String,
            @Field("nickname") nickname: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String,
            @Field("cellPhone") cellPhone: String,
            @Field("termsOfUse") termsOfUse: String,
            @Field("privacyPolicy") privacyPolicy: String,
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String,
            @Field("allowedMarketingNotification") allowedMarketingNotification: String,
            @Field("couponCode") couponCode: List<String>?
        ): Call<MemberModel>

        /**
         * Sends the same sessionKey and rsaEncryptedString pair as the other credential calls,
         * plus the email.
         */
        @FormUrlEncoded
        @POST("member/signin")
        fun memberSignin(
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<MemberModel>

        /**
         * privacyCollectionAndUse has a default but sits before the required
         * allowedMarketingNotification, so callers that skip it must pass the later argument by
         * name.
         */
        @FormUrlEncoded
        @POST("member/guest/register")
        fun guestRegister(
            @Field("guestTermsOfUse") guestTermsOfUse: String,
            @Field("termsOfUse") termsOfUse: String,
            @Field("privacyPolicy") privacyPolicy: String,
            @Field("guestPrivacyCollectionAndUse") guestPrivacyCollectionAndUse: String,
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String = "",
            @Field("allowedMarketingNotification") allowedMarketingNotification: String,
        ): Call<MemberModel>

        /**
         * PUT with a single form field, decoded into the same MemberModel as sign-in.
         */
        @FormUrlEncoded
        @PUT("member/guest/recovery")
        fun guestRecovery(@Field("refreshToken") refreshToken: String): Call<MemberModel>

        /**
         * Root-relative GET decoded into MatureModel; putMatureAccept below writes the related
         * setting.
         */
        @GET("/member/profile/mature")
        fun getProfileMature(): Call<MatureModel>

        /**
         * The acceptance value is a path segment, so it is percent-encoded into the URL and no
         * body is sent.
         */
        @PUT("/member/profile/mature/accept/{acceptMature}")
        fun putMatureAccept(@Path("acceptMature") acceptMature: String): Call<DefaultModel>

        /**
         * Root-relative GET decoded into LibraryUpdateModel.
         */
        @GET("/push/updated/content")
        fun getPushUpdated(): Call<LibraryUpdateModel>

        /**
         * DELETE on the URL that postComingSoonPush registers with POST.
         */
        @DELETE("push/content/coming_soon/{contentType}/{contentId}")
        fun deleteComingSoonPush(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        /**
         * Root-relative GET decoded into CoinExpireModel.
         */
        @GET("/coin/expire")
        fun getCoinExpireList(): Call<CoinExpireModel>

        /**
         * Root-relative GET decoded into CouponModel.
         */
        @GET("/coupon")
        fun getCoupon(): Call<CouponModel>

        @HTTP(method = "DELETE", path = "library/recent/all", hasBody = true)
        fun deleteRecentAll(): Call<DefaultModel>

        @HTTP(method = "DELETE", path = "library/recent", hasBody = true)
        fun deleteRecent(@Body contentBody: List<ContentBody>): Call<DefaultModel>

        /**
         * Same body-carrying DELETE pattern as deleteRecent, aimed at the subscribed list; single
         * items are added with postSubscribed.
         */
        @HTTP(method = "DELETE", path = "library/subscribed", hasBody = true)
        fun deleteSubscribed(@Body contentBody: List<ContentBody>): Call<DefaultModel>

        /**
         * One of two deleteHidden overloads: this one removes a list through the body, the other
         * removes one item through path values.
         */
        @HTTP(method = "DELETE", path = "library/unlocked/hidden", hasBody = true)
        fun deleteHidden(@Body contentBody: List<ContentBody>): Call<DefaultModel>

        /**
         * Adds one item through the same path template that the second deleteHidden overload
         * removes it from.
         */
        @POST("library/unlocked/hidden/{contentType}/{contentId}")
        fun postHidden(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        /**
         * Overloads deleteHidden by parameter types; the item is identified entirely by path
         * values.
         */
        @HTTP(method = "DELETE", path = "library/unlocked/hidden/{contentType}/{contentId}", hasBody = true)
        fun deleteHidden(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        /**
         * Two getContent overloads exist; this one requests {contentType}/{contentId}, and the
         * other appends a chapterUnit segment, e.g. comic/12/x.
         */
        @GET("{contentType}/{contentId}")
        fun getContent(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<ContentModel>

        /**
         * Same model as the two-argument overload, with chapterUnit appended as a further
         * percent-encoded segment.
         */
        @GET("{contentType}/{contentId}/{chapterUnit}")
        fun getContent(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterUnit") chapterUnit: String
        ): Call<ContentModel>

        /**
         * quality and screensize are dropped when null, so ("comic", 12, 3, "s") requests
         * comic/12/chapter/3/s with no query string.
         */
        @GET("{contentType}/{contentId}/chapter/{chapterId}/{chapterFileSalesType}")
        fun getComicView(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Path("chapterFileSalesType") chapterFileSalesType: String,
            @Query("quality") quality: String? = null,
            @Query("screensize") screensize: String? = null
        ): Call<DetailModel>

        /**
         * The leading slash makes this root-relative, unlike the chapter viewer call, which
         * resolves under the base URL.
         */
        @GET("/{contentType}/coming_soon/{contentId}/{chapterFileSalesType}")
        fun getComingSoonContent(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterFileSalesType") chapterFileSalesType: String
        ): Call<ComingSoonViewerModel>

        /**
         * The Kotlin parameter names differ from the path names, but only the annotation strings
         * build the URL, so those strings must keep matching the template.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/read")
        fun setChapterReadHistory(
            @Path("contentType") contentType: String,
            @Path("contentId") titleId: Int,
            @Path("chapterId") articleNo: Int
        ): Call<DefaultModel>

        /**
         * code fills the {category} segment while issue travels in the form body.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/report/{category}")
        fun setChapterReport(
            @Path("contentType") contentType: String,
            @Path("contentId") titleId: Int,
            @Path("chapterId") articleNo: Int,
            @Path("category") code: String,
            @Field("issue") issue: String
        ): Call<DefaultModel>

        /**
         * Adds a single item; deleteSubscribed removes items through a request body instead.
         */
        @POST("library/subscribed/{contentType}/{contentId}")
        fun postSubscribed(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        /**
         * Sends token as a form field; getDailyApproval returns a TokenModel for the same
         * itemConfigId.
         */
        @FormUrlEncoded
        @PUT("dailyBonus/{itemConfigId}")
        fun putDailyReceive(@Path("itemConfigId") itemConfigId: Int, @Field("token") token: String): Call<DailyBonusModel>

        /**
         * Returns a TokenModel for the same itemConfigId path value that putDailyReceive takes.
         */
        @GET("dailyBonus/approval/{itemConfigId}")
        fun getDailyApproval(@Path("itemConfigId") itemConfigId: Int): Call<TokenModel>

        /**
         * Annotation order does not matter to Retrofit; both reward event calls default id to the
         * same value, so argument-less calls address the same id.
         */
        @POST("reward/event/distribute")
        @FormUrlEncoded
        fun getRewardEventDistribute(@Field("id") id: String = "t1"): Call<DefaultModel>

        /**
         * Sends id as a query parameter, whereas getRewardEventDistribute sends it as a form
         * field.
         */
        @GET("reward/event/target/user")
        fun getRewardEventTargetUser(@Query("id") id: String = "t1"): Call<EventTargetModel>

        /**
         * rewards/bonus, rewards/mission and rewards each decode into their own model, and none
         * take parameters.
         */
        @GET("rewards/bonus")
        fun getDailyBonus(): Call<DailyBonusModel>

        @GET("rewards/mission")
        fun getDailyMission(): Call<DailyMissionModel>

        @GET("rewards")
        fun getDailyRewards(): Call<DailyRewardsModel>

        /**
         * Plain GET decoded into ProfileModel.
         */
        @GET("member/profile")
        fun getMemberProfile(): Call<ProfileModel>

        /**
         * Answers only with the DefaultModel envelope; the result of the permission check must be
         * read from it.
         */
        @GET("{contentType}/{contentId}/chapter/{chapterId}/comment/permission")
        fun getCheckPermission(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        /**
         * Unlike getAllCoinHistory, lastRespondedSeqNo is a non-null String here, so the parameter
         * is always present in the query.
         */
        @GET("{contentType}/{contentId}/chapter/{chapterId}/comment/{orderType}")
        fun getCommentList(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Path("orderType") orderType: String,
            @Query("lastRespondedSeqNo") lastRespondedSeqNo: String
        ): Call<CommentModel>

        /**
         * Root-relative; the default keeps the parameter in every request, so callers may call it
         * with no argument.
         */
        @GET("/comment/history")
        fun getCommentHistoryList(
            @Query("lastRespondedPostedSeconds") lastRespondedPostedSeconds: String = "" // 작성시간(unix timestamp) : second
        ): Call<CommentModel>

        /**
         * Same paging parameter and default as getCommentHistoryList, with the author id as a path
         * segment.
         */
        @GET("/comment/history/author/{authorUserId}")
        fun getCommentAuthorHistoryList(
            @Path("authorUserId") authorUserId: String,
            @Query("lastRespondedPostedSeconds") lastRespondedPostedSeconds: String = "" // 작성시간(unix timestamp) : second
        ): Call<CommentModel>

        /**
         * Bodiless POST that takes the author id only from the path.
         */
        @POST("/mute/comment/{authorUserId}")
        fun postMuteCommentUser(@Path("authorUserId") authorUserId: String): Call<DefaultModel>

        /**
         * Root-relative GET decoded into CampaignModel.
         */
        @GET("/friend_invitation/{campaignCode}")
        fun getFriendInvitation(@Path("campaignCode") campaignCode: String): Call<CampaignModel>

        /**
         * Parameter order does not matter to Retrofit: campaignCode fills the path and
         * inviterUserId goes into the form body.
         */
        @FormUrlEncoded
        @POST("/friend_invitation/{campaignCode}/invitee")
        fun getFriendInvitee(
            @Field("inviterUserId") inviterUserId: String,
            @Path("campaignCode") campaignCode: String
        ): Call<CampaignModel>

        /**
         * category fills the single path segment after member/, percent-encoded.
         */
        @DELETE("member/{category}")
        fun memberDelete(@Path("category") category: String): Call<DefaultModel>

        /**
         * Uses the same path that setAvatar targets with a multipart PUT.
         */
        @DELETE("/member/profile/avatar")
        fun deleteAvatar(): Call<DefaultModel>

        /**
         * PUT with a single nickname form field.
         */
        @FormUrlEncoded
        @PUT("member/profile/nickname")
        fun changeMemberNickname(@Field("nickname") nickname: String): Call<DefaultModel>

        /**
         * Unlike the email change, this decodes into MemberInventoryModel.
         */
        @FormUrlEncoded
        @PUT("member/profile/password")
        fun changeMemberPassword(
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<MemberInventoryModel>

        /**
         * email travels as a query parameter, so it appears in the request URL rather than in a
         * body.
         */
        @DELETE("member/profile/password")
        fun deleteMemberPassword(@Query("email") email: String): Call<DefaultModel>

        /**
         * Sends the new email along with the sessionKey and rsaEncryptedString pair.
         */
        @FormUrlEncoded
        @PUT("member/profile/email")
        fun changeMemberEmail(
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<DefaultModel>

        /**
         * All four flags are required Strings sent as form fields; the method supplies no
         * defaults.
         */
        @FormUrlEncoded
        @PUT("/member/notification/config")
        fun memberNotificationConfig(
            @Field("allowMarketingPush") allowMarketingPush: String,
            @Field("allowGiftPush") allowGiftPush: String,
            @Field("allowSubscriptionPush") allowSubscriptionPush: String,
            @Field("allowEmailNotify") allowEmailNotify: String
        ): Call<DefaultModel>

        /**
         * type fills the single segment after inbox/, percent-encoded.
         */
        @GET("inbox/{type}")
        fun getInbox(
            @Path("type") type: String,
        ): Call<MessageModel>

        /**
         * Two putInboxReceive overloads share this template; this one sends no body, the other
         * adds a token form field.
         */
        @PUT("inbox/gift/receive/{distributionType}/{itemConfigId}")
        fun putInboxReceive(
            @Path("distributionType") distributionType: String,
            @Path("itemConfigId") itemConfigId: Int
        ): Call<DefaultModel>

        /**
         * The un_received and received lists both decode into GiftModel.
         */
        @GET("inbox/gift/un_received")
        fun getGiftUnreceived(): Call<GiftModel>

        /**
         * Same model as getGiftUnreceived, on the received path.
         */
        @GET("inbox/gift/received")
        fun getGiftReceived(): Call<GiftModel>

        /**
         * Returns a TokenModel for the distributionType and itemConfigId that the token-taking
         * putInboxReceive overload also takes.
         */
        @GET("inbox/gift/approval/{distributionType}/{itemConfigId}")
        fun getInboxApproval(
            @Path("distributionType") distributionType: String,
            @Path("itemConfigId") itemConfigId: Int,
        ): Call<TokenModel>

        /**
         * Form-encoded overload of putInboxReceive; Kotlin selects it by the extra token argument.
         */
        @FormUrlEncoded
        @PUT("inbox/gift/receive/{distributionType}/{itemConfigId}")
        fun putInboxReceive(
            @Path("distributionType") distributionType: String,
            @Path("itemConfigId") itemConfigId: Int,
            @Field("token") token: String,
        ): Call<DefaultModel>

        /**
         * PUT with a single form field.
         */
        @FormUrlEncoded
        @PUT("member/profile/market-info-agree")
        fun putMarketInfoAgree(@Field("marketInfoAgree") marketInfoAgree: String): Call<DefaultModel>

        /**
         * The toggle value is a path segment, so the request carries no body.
         */
        @PUT("member/profile/notify/email/{toggleStatus}")
        fun putNotifyEmail(@Path("toggleStatus") toggleStatus: String): Call<DefaultModel>

        @Multipart
        @PUT("/member/profile/avatar")
        fun setAvatar(@Part file: MultipartBody.Part): Call<DefaultModel>

        /**
         * Root-relative GET decoded into NoticeListModel.
         */
        @GET("/notice")
        fun getNoticeList(): Call<NoticeListModel>

        /**
         * Root-relative GET decoded into HelpListModel.
         */
        @GET("/help")
        fun getHelpList(): Call<HelpListModel>

        /**
         * A RequestBody is passed through without conversion, so its own content type is sent;
         * category is not encoded and may span segments.
         */
        @POST("help/inquiry/{category}")
        fun sendInquiry(
            @Path("category", encoded = true) category: String,
            @Body body: RequestBody
        ): Call<DefaultModel>

        /**
         * A bodiless POST whose response is decoded into DeviceListModel.
         */
        @POST("help/user/device")
        fun postUserDevice(): Call<DeviceListModel>

        /**
         * The uuid is percent-encoded into the path.
         */
        @DELETE("help/user/device/{uuid}")
        fun deleteUserDevice(@Path("uuid") uuid: String): Call<DefaultModel>

        /**
         * POST on the same path as the GET in putInboxMission, with the same MissionModel result.
         */
        @POST("inbox/mission")
        fun postInboxMission(): Call<MissionModel>

        /**
         * token is an Int and is sent as its decimal text.
         */
        @FormUrlEncoded
        @PUT("/member/check/verify/token")
        fun putCheckVerifyToken(
            @Field("email") email: String,
            @Field("token") token: Int,
        ): Call<DefaultModel>

        /**
         * PUT with only the email as a form field.
         */
        @FormUrlEncoded
        @PUT("/member/send/verify/token")
        fun putSendVerifyToken(@Field("email") email: String): Call<DefaultModel>

        /**
         * Bodiless PUT on a root-relative path.
         */
        @PUT("/member/profile/password-expiration")
        fun putMemberProfilePasswordExpiration(): Call<DefaultModel>

        /**
         * The Kotlin parameter chapterId fills the form field chapterIds as one String, so joining
         * several ids is up to the caller.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/unlock-all")
        fun postChapterUnlockAll(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Field("chapterIds") chapterId: String,
            @Field("token") token: String,
            @Field("price") price: String,
            @Field("coinBackPrice") coinBackPrice: String = "",
        ): Call<DefaultModel>

        /**
         * Single-chapter variant: the chapter id moves into the path and the same token, price and
         * coinBackPrice fields follow.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/unlock")
        fun postChapterUnlock(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Field("token") token: String,
            @Field("price") price: String,
            @Field("coinBackPrice") coinBackPrice: String = "",
        ): Call<DefaultModel>

        /**
         * Five consents default to "Y"; allowedMarketingNotification and cellPhone have none and
         * follow defaulted ones, so callers pass them by name, and a null cellPhone is omitted.
         */
        @PUT("/member/consent")
        @FormUrlEncoded
        fun putMemberConsent(
            @Field("termsOfUse") termsOfUse: String = "Y",
            @Field("guestTermsOfUse") guestTermsOfUse: String = "Y",
            @Field("privacyPolicy") privacyPolicy: String = "Y",
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String = "Y",
            @Field("guestPrivacyCollectionAndUse") guestPrivacyCollectionAndUse: String = "Y",
            @Field("allowedMarketingNotification") allowedMarketingNotification: String,
            @Field("cellPhone") cellPhone: String?,
        ): Call<DefaultModel>

        /**
         * PUT with a single required cellPhone field.
         */
        @PUT("/member/profile/cellphone")
        @FormUrlEncoded
        fun putMemberProfileCellphone(
            @Field("cellPhone") cellPhone: String,
        ): Call<DefaultModel>

        /**
         * Path and form fields combine: finished fills a segment, position is left out when null,
         * and the Doubles are sent via toString, e.g. 0.5 as 0.5.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/read/{finished}")
        @FormUrlEncoded
        fun postReadChapterLocator(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Path("finished") finished: String = "",
            @Field("href") href: String,
            @Field("type") type: String,
            @Field("title") title: String = "",
            @Field("position") position: Int? = null,
            @Field("progression") progression: Double,
            @Field("totalProgression") totalProgression: Double
        ): Call<DefaultModel>

        /**
         * The Boolean is sent as true or false; the result decodes into RelayAppToWebModel.
         */
        @FormUrlEncoded
        @PUT("/member/profile/night-push-agree")
        fun putNightPushAgree(
            @Field("deviceToken") deviceToken: String,
            @Field("nightPushAgree") nightPushAgree: Boolean,
        ): Call<RelayAppToWebModel>

        /**
         * Root-relative GET decoded into RelayAppToWebModel.
         */
        @GET("/member/signin/relay/app-to-web")
        fun getMemberSigninRelayAppToWeb(): Call<RelayAppToWebModel>

        /**
         * The Kotlin parameter idp fills the path name externalIdpCode, so only the annotation
         * must match the template.
         */
        @GET("/member/external-idp/{externalIdpCode}/authorize-url")
        fun memberExternalIdpAuthorizeUrl(
            @Path("externalIdpCode") idp: String,
        ): Call<AuthorizeUrlModel>

        /**
         * Both tokens are nullable, and Retrofit omits whichever is null from the form body.
         */
        @POST("/member/external-idp/{externalIdpCode}/exist")
        @FormUrlEncoded
        fun memberExternalIdpExist(
            @Path("externalIdpCode") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?,
        ): Call<AuthorizeUrlModel>

        /**
         * Uses the path name idp instead of externalIdpCode, yet builds the same URL shape under
         * /member/external-idp/.
         */
        @POST("/member/external-idp/{idp}/signin")
        @FormUrlEncoded
        fun memberExternalIdpSignIn(
            @Path("idp") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?,
        ): Call<MemberModel>

        /**
         * Every consent field defaults to null and is then left out; couponCode follows the same
         * per-element, omit-when-empty rule as memberSignup.
         */
        @POST("/member/external-idp/{idp}/signup")
        @FormUrlEncoded
        fun memberExternalIdpSignUp(
            @Path("idp") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?,
            @Field("cellPhone") cellPhone: String? = null,
            @Field("termsOfUse") termsOfUse: String? = null,
            @Field("privacyPolicy") privacyPolicy: String? = null,
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String? = null,
            @Field("allowedMarketingNotification") allowedMarketingNotification: String? = null,
            @Field("couponCode") couponCode: List<String>? = null,
        ): Call<MemberModel>

        /**
         * DELETE and POST share this mapping path; the POST below also sends tokens.
         */
        @DELETE("/member/external-idp/{idp}/mapping")
        fun memberExternalIdpDelete(
            @Path("idp") idp: String,
        ): Call<DefaultModel>

        /**
         * Like the other external-idp calls, null tokens are omitted from the form body.
         */
        @POST("/member/external-idp/{idp}/mapping")
        @FormUrlEncoded
        fun memberExternalIdpMapping(
            @Path("idp") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?,
        ): Call<DefaultModel>

        /**
         * Sends the same email, sessionKey and rsaEncryptedString trio as sign-in, decoded into
         * DefaultModel.
         */
        @POST("/member/mapping")
        @FormUrlEncoded
        fun memberMappingCallback(
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String,
        ): Call<DefaultModel>

        /**
         * This token exchange and the three conversion calls below all send legacyNeoidUid and
         * decode into MemberModel.
         */
        @POST("/member/migration/exchange/token")
        @FormUrlEncoded
        fun postConvertDrasaviaLegacyExchangeToken(
            @Field("legacyNeoidUid") legacyNeoidUid: String,
            @Field("legacyNeoidAccessToken") legacyNeoidAccessToken: String,
        ): Call<MemberModel>

        /**
         * Combines an idp path segment with legacyNeoidUid and the nullable idp tokens, which are
         * omitted when null.
         */
        @FormUrlEncoded
        @POST("/member/migration/convert/guest-to-external-idp/{idp}")
        fun postConvertDrasaviaLegacyGuestToExternalId(
            @Path("idp") idp: String,
            @Field("legacyNeoidUid") legacyNeoidUid: String,
            @Field("idToken") idToken: String?,
            @Field("accessToken") accessToken: String?,
        ): Call<MemberModel>

        /**
         * Sends legacyNeoidUid as its only field.
         */
        @FormUrlEncoded
        @POST("/member/migration/convert/guest-to-guest")
        fun postConvertDrasaviaLegacyGuestToGuest(
            @Field("legacyNeoidUid") legacyNeoidUid: String,
        ): Call<MemberModel>

        /**
         * Adds nickname, email and the sessionKey and rsaEncryptedString pair to legacyNeoidUid.
         */
        @FormUrlEncoded
        @POST("/member/migration/convert/guest-to-member")
        fun postConvertDrasaviaLegacyGuestToMember(
            @Field("legacyNeoidUid") legacyNeoidUid: String,
            @Field("nickname") nickname: String,
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String,
        ): Call<MemberModel>

        /**
         * Root-relative GET decoded into CertificationModel.
         */
        @GET("/certification/init")
        fun getCertification(): Call<CertificationModel>

        /**
         * encoded = true inserts code into the query as given, so the caller must pass it already
         * encoded; a raw & would split it into separate parameters.
         */
        @GET("/certification/complete")
        fun getCertificationComplete(@Query(value = "code", encoded = true) code: String): Call<DefaultModel>

        /**
         * A bodiless POST decoded into PointparkModel.
         */
        @POST("/offerwall/pointpark/init")
        fun postOfferwallPointpark(): Call<PointparkModel>

        /**
         * The token goes into the path and is percent-encoded there.
         */
        @GET("offerwall/pointpark/{token}")
        fun getOfferwallPointpark(@Path("token") token: String): Call<DefaultModel>
    }

    /**
     * Gives every caller an ApiService without holding one; each accessor below builds its result
     * through base.getService on demand.
     */
    companion object {

        /**
         * The getter runs on every access and re-reads AppPreference.serverDomain, so whatever
         * base.getService returns for the current domain is what callers get.
         */
        val service: ApiService
            get() = base.getService(AppPreference.serverDomain, ApiService::class.java)

        /**
         * Same domain and interface as service, but passes false as the third argument of
         * base.getService.
         */
        val id: ApiService
            get() = base.getService(AppPreference.serverDomain, ApiService::class.java, false)

        /**
         * The property service already compiles to a JVM getter named getService, so this function
         * needs the different JVM name serviceValue to avoid a signature clash.
         */
        @JvmName("serviceValue")
        fun getService(): ApiService = service

        /**
         * Same JVM name clash as getService, resolved by naming this function idValue for Java
         * callers.
         */
        @JvmName("idValue")
        fun getId(): ApiService = id

        /**
         * Builds the same interface against any base URL instead of AppPreference.serverDomain.
         */
        fun fakeService(url: String = "http://localhost"): ApiService {
            return base.getService(url, ApiService::class.java)
        }

    }
}
