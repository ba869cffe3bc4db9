/*
 * Builds every server URL the app uses from one host string, read from a system property with a
 * fallback. Static fields are filled by initUrls when the class loads. The singleton instance and
 * the SocializeApi holder take their final fields from the host at the moment each is constructed.
 * applyEnvironment re-reads the property, refills the static fields and drops both cached objects,
 * so the next getInstance or getSocializeApi builds fresh ones on the new host. Socket URLs reuse
 * the host with its scheme rewritten, and getApiHost extracts only the host name.
 */
package com.nordelia.app.networkapi;

import java.net.URI;

/**
 * Every endpoint is a full URL on one host, read from the system property "nordelia.host". Members
 * that send and members that match the same endpoint hold the same string.
 */
public class NetworkAPIConstant {
    /**
     * System property consulted at class load and again by applyEnvironment.
     */
    public static final String HOST_PROPERTY = "nordelia.host";
    /**
     * Used whenever the property is unset; like any property value it must carry a scheme, since
     * the socket getters and getApiHost parse it.
     */
    public static final String DEFAULT_HOST = "http://127.0.0.1:8686";

    /**
     * Must stay declared above the static block: static initializers run in source order and
     * initUrls reads host, so moving the block up would build every URL on a null host, giving
     * strings that begin with null.
     */
    private static String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    /**
     * Built lazily by getInstance; its final URL fields are fixed at construction, so
     * applyEnvironment sets this to null to force a rebuild.
     */
    private static NetworkAPIConstant instance;
    /**
     * The same kind of lazy cache for the nested SocializeApi holder, cleared together with
     * instance.
     */
    private static SocializeApi socializeApi;

    /**
     * apiBaseUrl, baseUrl, upgradeBaseUrl and versionBaseUrl all receive the bare host in
     * initUrls. These statics are public and not final, so any code can overwrite them until the
     * next initUrls call resets them.
     */
    public static String apiBaseUrl;
    public static String baseUrl;
    public static String upgradeBaseUrl;
    public static String versionBaseUrl;
    public static String buriedInfosUrl;
    public static String buriedInfoUrl;
    public static String iconBaseUrl;
    public static String PRODUCT_ICON_URL;
    public static String privacyUrl;
    public static String privacyPtUrl;
    public static String serviceUrl;
    public static String servicePtUrl;
    public static String serviceAgreementUrl;
    public static String faqUrl;
    public static String FAQ_URL;
    public static String depositGuideUrl;
    public static String changeEmailUrl;
    public static String changeEmailInstructionUrl;
    public static String youtubeEmbedBase;
    /**
     * videoId and youtubeParams are fixed texts that initUrls never touches, so they pass through
     * applyEnvironment unchanged.
     */
    public static String videoId = "guide";
    public static String youtubeParams = "?autoplay=1";
    public static String embedUrlPrimary;
    public static String embedUrlSecondary;
    public static String embedUrlTertiary;
    public static String thumbUrlSecondary;
    public static String thumbUrlTertiary;
    /**
     * These three are final and independent of the host, so applyEnvironment leaves them as they
     * are.
     */
    public static final String facebookLoginUrl = "https://www.facebook.com/connect/login_success.html";
    public static final String whatsappApiUrl = "https://api.whatsapp.com/send?";
    public static final String whatsappSchemeUrl = "whatsapp://send?";

    static {
        // Runs once, when the class is first used and after host has been read, so the static URL
        // fields are ready before any caller can see them.
        initUrls();
    }

    /**
     * Rebuilds every host-dependent static field from the current host. It does not touch the
     * instance fields or the SocializeApi fields, which is why applyEnvironment also drops those
     * caches.
     */
    private static void initUrls() {
        apiBaseUrl = host;
        baseUrl = host;
        upgradeBaseUrl = host;
        versionBaseUrl = host;
        buriedInfosUrl = url("/api/buried/infos");
        buriedInfoUrl = url("/api/buried/info");
        // Ends in a slash so callers append only the icon name; PRODUCT_ICON_URL copies this value
        // and is reset with it on every call.
        iconBaseUrl = url("/icon/");
        PRODUCT_ICON_URL = iconBaseUrl;
        privacyUrl = url("/web/privacy");
        privacyPtUrl = url("/web/privacy-pt");
        serviceUrl = url("/web/service");
        servicePtUrl = url("/web/service-pt");
        serviceAgreementUrl = url("/web/service-agreement");
        faqUrl = url("/web/faq");
        // Must be assigned after faqUrl, because it copies the value already built on the line
        // above.
        FAQ_URL = faqUrl;
        depositGuideUrl = url("/web/deposit-guide");
        changeEmailUrl = url("/web/change-email?source=android");
        changeEmailInstructionUrl = url("/web/change-account-instruction?source=android");
        youtubeEmbedBase = url("/embed/");
        // The three lesson embeds all start from youtubeEmbedBase, so they change whenever the
        // host changes.
        embedUrlPrimary = youtubeEmbedBase + "lesson1";
        embedUrlSecondary = youtubeEmbedBase + "lesson2";
        embedUrlTertiary = youtubeEmbedBase + "lesson3";
        thumbUrlSecondary = url("/thumb/lesson2.jpg");
        thumbUrlTertiary = url("/thumb/lesson3.jpg");
    }

    /** Re-reads the host setting and rebuilds every URL; called once before any URL is read. */
    public static void applyEnvironment(boolean test) {
        host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        initUrls();
        // Dropping both caches makes the next getInstance and getSocializeApi build objects on the
        // new host. References already handed out keep their old URLs, because their fields are
        // final.
        instance = null;
        socializeApi = null;
    }

    /**
     * Plain concatenation with no separator handling: every path passed in starts with a slash, so
     * a host ending in one would produce a double slash.
     */
    static String url(String path) {
        return host + path;
    }

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getApiHost() {
        return URI.create(host).getHost();
    }

    /** Socket URL ending in "?": the caller appends the query. */
    public static String getWebSocketUrl() {
        // Only a leading http is replaced: http becomes ws, and https becomes wss because the s is
        // kept. A host without that prefix is used unchanged.
        return host.replaceFirst("^http", "ws") + "/ws?";
    }

    /** Socket for view-tree records; the caller appends the query. */
    public static String getTreeSocketUrl() {
        // Same scheme rewrite as getWebSocketUrl, on its own socket path.
        return host.replaceFirst("^http", "ws") + "/ws/tree?";
    }

    /** HTTP fallback for view-tree records when their socket is down. */
    public static String getTreeUploadUrl() {
        return url("/api/tree/upload");
    }

    /**
     * Like the other URL getters that call url, this one is computed on every call from the
     * current host, so it follows applyEnvironment without any rebuild.
     */
    public static String getHowUrl() {
        return url("/api/service/upgrade");
    }

    public static String getTrackingBaseUrl() {
        return url("/track");
    }

    /**
     * A fixed key that does not depend on the host.
     */
    public static String getAppKey() {
        return "nordelia";
    }

    /**
     * synchronized so two threads cannot both see null and build two instances; the new object's
     * fields take the host current at this call.
     */
    public static synchronized NetworkAPIConstant getInstance() {
        if (instance == null) {
            instance = new NetworkAPIConstant();
        }
        return instance;
    }

    /**
     * Same lazy, synchronized pattern as getInstance, for the nested holder.
     */
    public static synchronized SocializeApi getSocializeApi() {
        if (socializeApi == null) {
            socializeApi = new SocializeApi();
        }
        return socializeApi;
    }

    /**
     * Instance fields are evaluated in source order when getInstance constructs the object, using
     * the host at that time. An alias such as notificationListApi must come after the field it
     * copies, because Java rejects a forward reference in an initializer.
     */
    public final String appCode = url("/api/notification/list");
    public final String notificationListApi = appCode;
    public final String notificationsUrl = appCode;
    public final String updateNotificationApi = url("/api/notification/read");
    public final String updateNotificationsUrl = updateNotificationApi;
    /**
     * notificationStatusApi and updateNotificationStatusUrl are different endpoints; only
     * updateNotificationStatusApi aliases the latter.
     */
    public final String notificationStatusApi = url("/api/notification/status");
    public final String updateNotificationStatusUrl = url("/api/notification/status/update");
    public final String updateNotificationStatusApi = updateNotificationStatusUrl;
    public final String balance = url("/api/balance");
    public final String simulateBalance = url("/api/balance/simulation");
    public final String resetSimulateBalance = url("/api/balance/simulation/reset");
    public final String lockAmount = url("/api/balance/lock");
    /**
     * Holds the transactions endpoint, the same path as SocializeApi.token and requestParam.
     */
    public final String checkEmailValidId = url("/api/transactions");
    /**
     * Same path as SocializeApi.checkFbStatusUrl.
     */
    public final String checkFbStatusId = url("/api/fb/status");
    public final String fbBindEmailId = url("/api/fb/bind-email");
    /**
     * checkOrderApi and createOrderApi match SocializeApi.depositCheckOrder and createOrderId.
     */
    public final String checkOrderApi = url("/api/deposit/check-order");
    public final String createOrderApi = url("/api/deposit/create-order");
    public final String currentPrice = url("/api/product/current-price");
    public final String dealQuotation = url("/api/trade/quotation");
    public final String feedbackHistoryId = url("/api/feedback/history");
    public final String feedbackQuestionId = url("/api/feedback/ask");
    public final String feedbackReadStatusId = url("/api/feedback/read-status");
    public final String updateFeedbackId = url("/api/feedback/update");
    public final String updateFeedbackReadStatusId = url("/api/feedback/read");
    public final String kycQuery = url("/api/kyc/info");
    public final String otpChannelId = url("/api/otp/send-email");
    public final String sendEmailOtpApi = otpChannelId;
    public final String verifyEmailOtpApi = url("/api/otp/verify-email");
    public final String verifyPhoneOtpApi = url("/api/otp/verify-phone");
    public final String productAll = url("/api/product/all-list");
    public final String productTotal = url("/api/product/all");
    public final String productDetail = url("/api/product/detail");
    public final String productInfo = productDetail;
    public final String productList = url("/api/product/list");
    /**
     * Trade endpoints come in pairs: the field whose name mentions simulation, or the one without
     * real in its name, targets the simulation path, and its partner targets the real one.
     */
    public final String tradeSubmit = url("/api/trade/simulation/submit");
    public final String realTradeSubmit = url("/api/trade/submit");
    public final String tradeUnCompleteList = url("/api/trade/simulation/open");
    public final String realTradeUnCompleteList = url("/api/trade/open");
    public final String resultTimeLine = url("/api/trade/result-line");
    public final String simulateResultTimeLine = url("/api/trade/simulation/result-line");
    public final String tradeDetail = url("/api/trade/detail");
    public final String simulateTradeDetail = url("/api/trade/simulation/detail");
    public final String tradeLineTime = url("/api/trade/line-time");
    public final String tradeLineTimeList = url("/api/trade/line-time-list");
    public final String simulateLogin = url("/api/login/simulation");
    public final String updateIdKey = url("/api/user/update-id");

    /**
     * Static nested holder, so it needs no NetworkAPIConstant object; its fields are fixed when
     * getSocializeApi builds it. Several fields reuse names of outer static fields, such as
     * privacyUrl, iconBaseUrl and changeEmailUrl, with unrelated endpoint values. Inside this
     * class the simple name means the nested field, so code here must write
     * NetworkAPIConstant.privacyUrl to reach the outer one.
     */
    public static class SocializeApi {
        // startup and configuration
        public final String typeRequestId = url("/api/config/type");
        public final String configRequestId = url("/api/config/system");
        public final String userFunctionGroupRequestId = url("/api/user/function-group");
        public final String userGroupRequestId = url("/api/user/group");
        public final String productHostId = url("/api/product/host");
        /**
         * Same path as the outer updateIdKey.
         */
        public final String updateIdPath = url("/api/user/update-id");
        public final String installTimeApi = url("/api/app/install-time");
        public final String installTimeRespId = installTimeApi;
        public final String appInfoApi = url("/api/app/gclid");
        public final String gclidRespId = appInfoApi;
        public final String v0 = url("/api/app/info");
        public final String appInfoRespId = v0;
        public final String uploadIdsRequestId = url("/api/event/upload-ids");
        public final String uploadIdsRespId = uploadIdsRequestId;
        public final String googleTokenUrl = url("/api/user/google-token");
        public final String deepLinkUrl = url("/api/user/deep-link");
        public final String checkTipsApi = url("/api/tips/check");
        public final String checkActiveApi = url("/api/active/check");
        public final String rechargeAgentApi = url("/api/recharge/agents");
        /**
         * This field holds the black-check endpoint, not the page that the outer static field of
         * the same name holds.
         */
        public final String changeEmailInstructionUrl = url("/api/user/black-check");
        public final String apiKey = url("/api/buried/exception");
        // login, register, account
        public final String webSocketUrl = url("/api/login");
        public final String loginApi = webSocketUrl;
        public final String loginUrl = webSocketUrl;
        /**
         * Here upgradeBaseUrl is the register endpoint, while the outer
         * NetworkAPIConstant.upgradeBaseUrl is the bare host.
         */
        public final String upgradeBaseUrl = url("/api/register");
        public final String registerApi = upgradeBaseUrl;
        public final String registerUrl = upgradeBaseUrl;
        public final String fbUpdateApi = url("/api/user/fb/update");
        public final String e = fbUpdateApi;
        public final String fbUpdateUrl = fbUpdateApi;
        public final String recaptchaSecretKeyUrl = url("/api/recaptcha/key");
        /**
         * Same path as the outer checkFbStatusId.
         */
        public final String checkFbStatusUrl = url("/api/fb/status");
        public final String changeLngApi = url("/api/user/change-language");
        public final String changeLngId = changeLngApi;
        public final String requestDeleteUserUrl = url("/api/account/delete-status");
        public final String deleteUserAccountUrl = url("/api/account/delete");
        public final String cancelDeleteAccountUrl = url("/api/account/delete-cancel");
        public final String getAccountPhoneApi = url("/api/account/phone");
        public final String changeAccountPhoneApi = url("/api/account/phone/change");
        // OTP: failures carry the business code
        public final String sendOtpId = url("/api/otp/send-phone");
        /**
         * withdrawOtpType reuses the phone send endpoint.
         */
        public final String withdrawOtpType = sendOtpId;
        public final String sendOtpEmailId = url("/api/otp/send-email");
        public final String verifyOtpId = url("/api/otp/verify-phone");
        public final String verifyOtpEmailId = url("/api/otp/verify-email");
        /**
         * The four codeStatus URLs reuse the send and verify endpoints in this order: phone send,
         * email send, phone verify, email verify.
         */
        public final String codeStatusFirstUrl = sendOtpId;
        public final String codeStatusSecondUrl = sendOtpEmailId;
        public final String codeStatusThirdUrl = verifyOtpId;
        public final String codeStatusFourthUrl = verifyOtpEmailId;
        // KYC
        public final String kycInfoId = url("/api/kyc/info");
        /**
         * kycApiParam, userToken, kycRequestValue and updateKycAltId all name one update endpoint,
         * which differs from updateKycId and updateKycPanId below.
         */
        public final String kycApiParam = url("/api/kyc/update");
        public final String userToken = kycApiParam;
        public final String kycRequestValue = kycApiParam;
        public final String updateKycAltId = kycApiParam;
        public final String kycPanApi = url("/api/kyc/pan");
        public final String kycAppKey = kycPanApi;
        public final String savePanId = kycPanApi;
        public final String updateKycId = url("/api/kyc/update-basic");
        public final String updateKycPanId = url("/api/kyc/update-pan");
        // products and trade
        public final String productAllBRequestId = url("/api/product/all");
        public final String productAllARequestId = url("/api/product/all-list");
        public final String productDetailRequestId = url("/api/product/detail");
        public final String productCommonRequestId = productDetailRequestId;
        public final String productDetailId = productDetailRequestId;
        /**
         * productListId points at the prices path, a different path from the outer productList.
         */
        public final String productListId = url("/api/product/prices");
        public final String proportionApiId = url("/api/trade/proportion");
        public final String balanceId = url("/api/balance");
        public final String balanceApi = balanceId;
        /**
         * videoIdSecondary is the balance endpoint and has nothing to do with the static videoId
         * text.
         */
        public final String videoIdSecondary = balanceId;
        public final String simulationBalanceId = url("/api/balance/simulation");
        public final String lockAmountApi = url("/api/balance/lock");
        public final String tradeSubmitApiId = url("/api/trade/simulation/submit");
        /**
         * parseOnErrorUrl is the simulation submit endpoint; videoIdTertiary is the real submit
         * endpoint.
         */
        public final String parseOnErrorUrl = tradeSubmitApiId;
        public final String videoIdTertiary = url("/api/trade/submit");
        /**
         * requestToken, tradeListParam and realHistoryId name the real history endpoint;
         * privacyUrl and its aliases below name the simulation history.
         */
        public final String requestToken = url("/api/trade/history");
        public final String tradeListParam = requestToken;
        public final String realHistoryId = requestToken;
        public final String privacyUrl = url("/api/trade/simulation/history");
        public final String tradeParam = privacyUrl;
        public final String simulationHistoryId = privacyUrl;
        public final String resultTimeLineId = url("/api/trade/result-line");
        public final String simulationResultTimeLineId = url("/api/trade/simulation/result-line");
        public final String tradeAmountListPath = url("/api/trade/amounts");
        public final String tradeAmountListUrl = tradeAmountListPath;
        public final String diffAmountListUrl = url("/api/trade/diff-amounts");
        public final String statusesUrl = url("/api/user/level");
        // deposit
        public final String embedUrlSecondary = url("/api/deposit/amounts");
        public final String iconBaseUrl = url("/api/deposit/pay-config");
        public final String tailBaseUrl = url("/api/deposit/payee");
        public final String youtubeParams = url("/api/deposit/process");
        public final String commonParam = url("/api/deposit/manual");
        public final String appKey = commonParam;
        public final String userId = url("/api/deposit/upi");
        public final String thumbUrlTertiary = userId;
        /**
         * ptmStateUrl and dataOnErrorUrl share the order-state endpoint.
         */
        public final String ptmStateUrl = url("/api/deposit/order-state");
        public final String dataOnErrorUrl = ptmStateUrl;
        public final String orderTimeStatusId = url("/api/deposit/order-time");
        public final String checkDepositFirstId = url("/api/deposit/first");
        public final String checkDepositFirstApi = checkDepositFirstId;
        public final String depositChannelId = url("/api/deposit/channels");
        /**
         * depositLimitId is the limit-config path, separate from the socializeApi field below.
         */
        public final String depositLimitId = url("/api/deposit/limit-config");
        public final String depositAmountListId = url("/api/deposit/channel-amounts");
        public final String depositCheckOrder = url("/api/deposit/check-order");
        public final String depositCheckInput = depositCheckOrder;
        public final String createOrderId = url("/api/deposit/create-order");
        public final String payTransferBankId = url("/api/deposit/bank-transfer");
        public final String touchBuried = url("/api/deposit/touch-buried");
        public final String uploadUtr = url("/api/deposit/utr");
        public final String invalidOrderId = url("/api/deposit/invalid-order");
        /**
         * socializeApi here is a String holding the deposit limit endpoint; within this class it
         * hides the outer cached holder of the same name.
         */
        public final String socializeApi = url("/api/deposit/limit");
        public final String thumbUrlSecondary = url("/api/deposit/type");
        public final String ptmInfoUrl = url("/api/deposit/ptm-info");
        public final String payTypeListApi = url("/api/deposit/pay-types");
        public final String payChannelApi = url("/api/deposit/pay-channel");
        public final String depositAccountApi = url("/api/deposit/account");
        public final String depositTipsApi = url("/api/deposit/tips");
        public final String depositHashApi = url("/api/deposit/hash");
        // withdrawal
        public final String withdrawInfoApi = url("/api/withdraw/info");
        public final String processId = url("/api/withdraw/process");
        public final String processApi = processId;
        public final String payConfigId = url("/api/withdraw/pay-config");
        public final String trialId = url("/api/withdraw/trial");
        /**
         * changeEmailUrl here is the withdrawal submit endpoint, shared by withdrawCheckApi and
         * tradeWithdrawalId; the outer static field of that name is a different page.
         */
        public final String changeEmailUrl = url("/api/withdraw/submit");
        public final String withdrawCheckApi = changeEmailUrl;
        public final String tradeWithdrawalId = changeEmailUrl;
        public final String withdrawOtpApi = url("/api/withdraw/otp-check");
        public final String withdrawOtpId = withdrawOtpApi;
        public final String withdrawConfigId = url("/api/withdraw/config");
        public final String receiverBankListId = url("/api/withdraw/banks");
        public final String ifscCodeId = url("/api/withdraw/ifsc");
        public final String brazilBranchListId = url("/api/withdraw/branches");
        public final String bankNumberListId = url("/api/withdraw/bank-numbers");
        public final String cancelWithdrawalResultUrl = url("/api/withdraw/cancel-result");
        public final String cancellableWithdrawListUrl = url("/api/withdraw/cancellable");
        public final String ifscListId = url("/api/withdraw/ifsc-list");
        public final String withdrawAccountId = url("/api/withdraw/account");
        // transactions (requestParam also carries the e-mail check; the server tells them apart by body)
        public final String token = url("/api/transactions");
        public final String requestParam = token;
        public final String transactionsApi = token;
        public final String orderDetailsApi = url("/api/order/detail");
        public final String orderDetailsId = orderDetailsApi;
        public final String cancelTradeId = url("/api/order/cancel");
        public final String cancelTradeApi = cancelTradeId;
        // support chat
        public final String chatInfoId = url("/api/chat/info");
        public final String supportListId = url("/api/chat/support-list");
        public final String supportChooseId = url("/api/chat/support-choose");
        public final String chatOrderListUrl = url("/api/chat/orders");
        public final String chatOrderListId = chatOrderListUrl;
        public final String updateChatOrderUrl = url("/api/chat/update-order");
        public final String updateChatOrderId = updateChatOrderUrl;
        // missing-deposit claims
        public final String depositDropListApi = url("/api/drop/list");
        public final String createDepositDropApi = url("/api/drop/create");
        public final String depositDropDetailApi = url("/api/drop/detail");
        public final String depositDropDetailId = depositDropDetailApi;
        public final String updateDepositDropApi = url("/api/drop/update");
        public final String depositDropUpdateId = updateDepositDropApi;
        public final String dropImgOrderId = url("/api/drop/images");
        public final String dropOrdersId = url("/api/drop/state");
        // news and feedback
        public final String newsListApi = url("/api/news/list");
        public final String newsListId = newsListApi;
        public final String newsListRespId = newsListApi;
        public final String newsLikeApi = url("/api/news/like");
        public final String newsLikeId = newsLikeApi;
        /**
         * productPriceListApi and productPriceListId point at the prices path under news, not at
         * productListId.
         */
        public final String productPriceListApi = url("/api/news/prices");
        public final String productPriceListId = productPriceListApi;
        /**
         * notificationListUrl has the same path as the outer appCode and its aliases.
         */
        public final String notificationListUrl = url("/api/notification/list");
        public final String feedbackAskUrl = url("/api/feedback/ask");
        public final String feedbackUpdateUrl = url("/api/feedback/update");
        public final String feedbackHistoryUrl = url("/api/feedback/history");
        public final String feedbackReadUrl = url("/api/feedback/read");
        public final String feedbackReadStatusUrl = url("/api/feedback/read-status");
        public final String v1 = feedbackReadStatusUrl;
        // multipart uploads
        public final String uploadPanImageUrl = url("/upload/pan");
        public final String panUploadUrl = uploadPanImageUrl;
        public final String payImgUrl = url("/upload/pay-image");
        public final String dropOrderUrl = url("/upload/drop-order");
        public final String uploadImageUrl = url("/upload/image");
        public final String uploadFileUrl = url("/upload/feedback");

        /**
         * Built on each call rather than at construction, so unlike the fields it follows the host
         * set by applyEnvironment, even on an older holder.
         */
        public String getUploadUrl() {
            return url("/upload/email");
        }
    }
}
