/*
 * Declares the Retrofit calls the app makes to the merchant wallet backend, covering OTP and PIN
 * login, profile, notifications, regions, addresses, cards, vouchers, orders, perks, missions,
 * payments, transfers, ambassadors and open memberships. Every method is a suspend function that
 * returns a Retrofit Response, so an HTTP error status comes back as an unsuccessful Response for
 * the caller to check rather than as an exception. Every method except getMerchantInfo fills a
 * {path} segment from a prefix argument. That prefix defaults to v2/merchant_wallets, or to
 * v1/merchant_wallets for a few calls. Nullable headers and query values are left out of the
 * request when null. Because prefix has a default but often sits before required arguments,
 * callers usually have to pass those later arguments by name.
 */
package app.merchant.api

import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.request.CheckEWalletRequest
import com.eldarel.common.model.network.request.CheckExistingMemberRequest
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.request.ClaimRewardRequest
import com.eldarel.common.model.network.request.ClaimRewardsRequest
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.request.InquiryQrisRequest
import com.eldarel.common.model.network.request.LorbeNorShareRequest
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.OcrIdentityCardRequest
import com.eldarel.common.model.network.request.OrderFeeRequest
import com.eldarel.common.model.network.request.OrdersVoucherCheckRequest
import com.eldarel.common.model.network.request.OrdersVoucherListRequest
import com.eldarel.common.model.network.request.PinChangeRequest
import com.eldarel.common.model.network.request.PinCheckRequest
import com.eldarel.common.model.network.request.PinCreateRequest
import com.eldarel.common.model.network.request.PinInfoRequest
import com.eldarel.common.model.network.request.PinLoginRequest
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.common.model.network.request.PreRegistrationSubmitRequest
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.QrScanRequest
import com.eldarel.common.model.network.request.QrisCheckTransactionRequest
import com.eldarel.common.model.network.request.QrisFeesRequest
import com.eldarel.common.model.network.request.QrisLinkAccountRequest
import com.eldarel.common.model.network.request.QrisPaymentRequest
import com.eldarel.common.model.network.request.RedeemCashierRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.common.model.network.request.RequestAddCard
import com.eldarel.common.model.network.request.RequestCardActivation
import com.eldarel.common.model.network.request.RequestEVoucherExternalPair
import com.eldarel.common.model.network.request.RequestMoveGroupV2
import com.eldarel.common.model.network.request.RequestRateApp
import com.eldarel.common.model.network.request.RequestRedeemVoucher
import com.eldarel.common.model.network.request.RequestScanReferral
import com.eldarel.common.model.network.request.RequestShippingAddress
import com.eldarel.common.model.network.request.RequestSubscriptionChangePayment
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.request.RequestTransferConversion
import com.eldarel.common.model.network.request.RequestTransferPointRecipient
import com.eldarel.common.model.network.request.RequestTransferProcess
import com.eldarel.common.model.network.request.RequestWalletDeassociate
import com.eldarel.common.model.network.request.SearchRegionIdsRequest
import com.eldarel.common.model.network.request.ShareAmbassadorRequest
import com.eldarel.common.model.network.request.SharePlatformTrackerRequest
import com.eldarel.common.model.network.request.ShippingFeeRequest
import com.eldarel.common.model.network.request.ShippingOptionRequest
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.request.SubmitTaskRequest
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.common.model.network.request.TrackOrderRequest
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.request.VendorInquiryRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.common.model.network.response.ActionResponse
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.AmbassadorItemsResponse
import com.eldarel.common.model.network.response.AreasResponse
import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.CheckEWalletResponse
import com.eldarel.common.model.network.response.CheckExistingMemberResponse
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.CheckLockResponse
import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.CityResponse2
import com.eldarel.common.model.network.response.ClaimRewardsPurchaseLocationResponse
import com.eldarel.common.model.network.response.ClaimRewardsResponse
import com.eldarel.common.model.network.response.CountryResponse
import com.eldarel.common.model.network.response.CraftmanProgramResponse
import com.eldarel.common.model.network.response.CreateBuyBackResponseV2
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.CurrentOrdersResponse
import com.eldarel.common.model.network.response.EVoucherTransactionResponseV2
import com.eldarel.common.model.network.response.FeatureEligibilityResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.GeneralV2Response
import com.eldarel.common.model.network.response.GetQuestionOptionResponse
import com.eldarel.common.model.network.response.InAppNotifResponse
import com.eldarel.common.model.network.response.InAppRatingResponse
import com.eldarel.common.model.network.response.InquiryQrisResponse
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.LorbeNorItemDetailResponse
import com.eldarel.common.model.network.response.LorbeNorItemListResponse
import com.eldarel.common.model.network.response.LorbeNorShareResponse
import com.eldarel.common.model.network.response.LeadGenerationsHistoryResponse
import com.eldarel.common.model.network.response.LeadGenerationsSummaryResponse
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse
import com.eldarel.common.model.network.response.ListShippingAddressResponse
import com.eldarel.common.model.network.response.LoginWalletResponse
import com.eldarel.common.model.network.response.MerchantInfoResponse
import com.eldarel.common.model.network.response.MissionActivePeriodResponse
import com.eldarel.common.model.network.response.MissionActivityDetailResponse
import com.eldarel.common.model.network.response.MissionActivityDetailV1Response
import com.eldarel.common.model.network.response.MissionActivityInitResponse
import com.eldarel.common.model.network.response.MissionActivityListResponse
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.common.model.network.response.MissionTaskDetailResponseV1
import com.eldarel.common.model.network.response.NotificationsResponse
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.common.model.network.response.PrireTraCategoryResponse
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.OrderHistoryDetailResponse
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import com.eldarel.common.model.network.response.PaidMembershipInfoResponse
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.common.model.network.response.PinCheckResponse
import com.eldarel.common.model.network.response.PinCreateResponse
import com.eldarel.common.model.network.response.PinDeleteResponse
import com.eldarel.common.model.network.response.PinInfoResponse
import com.eldarel.common.model.network.response.PinLoginResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.common.model.network.response.PreRegistrationSubmitResponse
import com.eldarel.common.model.network.response.ProvinceResponse
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.QrScanResponse
import com.eldarel.common.model.network.response.QrisFeesResponse
import com.eldarel.common.model.network.response.QrisPaymentResponse
import com.eldarel.common.model.network.response.RedeemCashierResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import com.eldarel.common.model.network.response.ResponseAddCard
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import com.eldarel.common.model.network.response.ResponseCardScan
import com.eldarel.common.model.network.response.ResponseCardSubscription
import com.eldarel.common.model.network.response.ResponseCardTransaction
import com.eldarel.common.model.network.response.ResponseClaimRewards
import com.eldarel.common.model.network.response.ResponseEVoucher
import com.eldarel.common.model.network.response.ResponseEVoucherExternalPair
import com.eldarel.common.model.network.response.ResponseGeneralV2
import com.eldarel.common.model.network.response.ResponseNullableData
import com.eldarel.common.model.network.response.ResponsePerkV1
import com.eldarel.common.model.network.response.ResponsePostPrireTra
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.common.model.network.response.ResponseStoreList
import com.eldarel.common.model.network.response.ResponseSubscriptionChangePayment
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.network.response.ResponseTransactionV1
import com.eldarel.common.model.network.response.ResponseTransferConversion
import com.eldarel.common.model.network.response.ResponseTransferPointRecipient
import com.eldarel.common.model.network.response.ResponseTransferPointSender
import com.eldarel.common.model.network.response.ResponseTransferProcess
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.ResponseVoucherCount
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.common.model.network.response.ResponseVoucherStackList
import com.eldarel.common.model.network.response.SalesHistoryResponse
import com.eldarel.common.model.network.response.SearchRegionIdsResponse
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.common.model.network.response.ShippingFeeResponse
import com.eldarel.common.model.network.response.ShippingOptionsResponse
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.common.model.network.response.StoreRatingResponse
import com.eldarel.common.model.network.response.SubmitTaskResponse
import com.eldarel.common.model.network.response.SuburbResponse
import com.eldarel.common.model.network.response.SurveyAnswerDetailResponse
import com.eldarel.common.model.network.response.SurveyAnswerListResponse
import com.eldarel.common.model.network.response.TaskDetailResponse
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.common.model.network.response.TrackOrderResponse
import com.eldarel.common.model.network.response.TrxHistoryDetailResponse
import com.eldarel.common.model.network.response.UnreadNotificationResponse
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.common.model.network.response.ValidRecipientResponse
import com.eldarel.common.model.network.response.VendorInquiryResponse
import com.eldarel.common.model.network.response.WalletCheckResponse

import kotlinx.serialization.json.JsonElement

import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the merchant wallet API.
 * The "auth" header of each request names the authorization scheme it uses.
 */
interface MerchantWalletApi {
	/**
	 * The prefix is inserted with encoded = true, so its slash stays a path separator: the default
	 * gives v2/merchant_wallets/otp/login rather than v2%2Fmerchant_wallets/otp/login. When
	 * identifier is null, Retrofit leaves the x-vnd-identifier header out. Since prefix has a
	 * default and comes before request, the request has to be passed by name unless prefix is also
	 * given.
	 */
	@Headers("auth: basic")
	@POST("{path}/otp/login")
	suspend fun loginUser(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: LoginWalletRequest
	): Response<LoginWalletResponse>

	/**
	 * Takes the same request type and returns the same response type as loginUser. Only the last
	 * path segment differs, register instead of login, so the body a caller builds works for
	 * either call.
	 */
	@Headers("auth: basic")
	@POST("{path}/otp/register")
	suspend fun registerUser(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: LoginWalletRequest
	): Response<LoginWalletResponse>

	/**
	 * Unlike the two OTP calls above, the body here is a WalletCheckRequest and the result a
	 * WalletCheckResponse. The call sits under the same otp segment and uses the same basic
	 * scheme.
	 */
	@Headers("auth: basic")
	@POST("{path}/otp/request")
	suspend fun otpRequest(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body walletCheckRequest: WalletCheckRequest
	): Response<WalletCheckResponse>

	/**
	 * Uses the basic scheme and sends no x-vnd-identifier header at all, so the only inputs are
	 * the prefix and the OCR request body.
	 */
	@Headers("auth: basic")
	@POST("{path}/ocr/read-ktp")
	suspend fun ocrIdentityCard(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: OcrIdentityCardRequest
	): Response<OcrIdentityCardResponse>

	/**
	 * Uses the bearer scheme, unlike the OTP and OCR calls before it. It takes no identifier
	 * header, only the prefix and the submitted form.
	 */
	@Headers("auth: bearer")
	@POST("{path}/pre-registration")
	suspend fun preRegistrationSubmit(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: PreRegistrationSubmitRequest
	): Response<PreRegistrationSubmitResponse>

	/**
	 * The policy link is fetched with a POST to the settings path, carrying a PolicyLinkRequest
	 * body. The result comes back inside the ResponseV2 wrapper.
	 */
	@Headers("auth: bearer")
	@POST("{path}/settings")
	suspend fun getPolicyLink(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: PolicyLinkRequest
	): Response<ResponseV2<PolicyLinkResponse>>

	/**
	 * Takes only the prefix. It shares its path with updateUserProfile, which uses PATCH, and both
	 * return UserProfileResponse.
	 */
	@GET("{path}/profile")
	@Headers("auth: bearer")
	suspend fun getUserProfile(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets"
	): Response<UserProfileResponse>

	/**
	 * A PATCH on the same profile path that getUserProfile reads. It returns the same response
	 * type, so a caller can take the updated profile from this reply without fetching it again.
	 */
	@Headers("auth: bearer")
	@PATCH("{path}/profile")
	suspend fun updateUserProfile(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: UsersProfileRequest
	): Response<UserProfileResponse>

	/**
	 * Account deletion is a PATCH, not a DELETE, and its prefix defaults to the v1 path rather
	 * than v2.
	 */
	@Headers("auth: bearer")
	@PATCH("{path}/delete-account")
	suspend fun deleteAccount(
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets"
	): Response<ResponseGeneralV2>

	/**
	 * Defaults to the v1 prefix. Besides the optional identifier header, it takes no arguments and
	 * sends no body of its own. The reply is left as an unparsed ResponseBody.
	 */
	@Headers("auth: bearer")
	@POST("{path}/set_push_notification_id")
	suspend fun setPushNotificationId(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
	): Response<ResponseBody>

	/**
	 * Defaults to the v1 prefix. status is a required query value, and the reply is returned as a
	 * raw JsonElement tree with no typed model.
	 */
	@GET("{path}/errors")
	@Headers("auth: bearer")
	suspend fun errorRequest(
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
		@Query("status") status: String
	): Response<JsonElement>

	/**
	 * A PATCH with no body that covers all notifications at once. Contrast updateReadNotification,
	 * which targets one id.
	 */
	@Headers("auth: bearer")
	@PATCH("{path}/notifications/all")
	suspend fun updateReadAllNotification(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ResponseBody>

	/**
	 * The id segment is URL-encoded because encoded is not set, unlike prefix. The reply is typed
	 * as the nested NotificationsResponse.Data, the same type used for entries in the list that
	 * getNotifications returns.
	 */
	@Headers("auth: bearer")
	@PATCH("{path}/notifications/{id}")
	suspend fun updateReadNotification(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String
	): Response<NotificationsResponse.Data>

	/**
	 * Takes only the prefix and returns the unread count model. It lives under the same
	 * notifications path as the list and the read-marking calls.
	 */
	@GET("{path}/notifications/unread-count")
	@Headers("auth: bearer")
	suspend fun getUnreadNotificationCount(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<UnreadNotificationResponse>

	/**
	 * cardId is optional: when null, the cardId query is omitted and the request carries no card
	 * filter.
	 */
	@GET("{path}/in-app-notifications")
	@Headers("auth: bearer")
	suspend fun getInAppNotifications(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("cardId") cardId: String? = null
	): Response<ResponseV2<List<InAppNotifResponse>>>

	/**
	 * page and perPage are non-null Ints with no defaults, so every call must give both and both
	 * are always sent.
	 */
	@GET("{path}/notifications")
	@Headers("auth: bearer")
	suspend fun getNotifications(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
	): Response<NotificationsResponse>

	/**
	 * Top of the region lookups: getProvinces, the three-id getCities, getSuburbs and getAreas
	 * each take one more id in their path.
	 */
	@GET("{path}/countries")
	@Headers("auth: bearer")
	suspend fun getCountry(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<CountryResponse>

	/**
	 * This getCities overload takes a single country value and calls
	 * countries/{country}/listCities, returning a ResponseV2 list of CityResponse. The other
	 * overload takes country and province ids, calls a different path and returns CityResponse2.
	 * The argument list decides which one runs.
	 */
	@GET("{path}/countries/{country}/listCities")
	@Headers("auth: bearer")
	suspend fun getCities(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("country") country: String
	): Response<ResponseV2<List<CityResponse>>>

	/**
	 * countryId is marked encoded, so the id is inserted as given without percent-encoding; a
	 * slash in it would add a path segment. Because the id comes before prefix, it can be passed
	 * positionally.
	 */
	@GET("{path}/countries/{countryId}/provinces")
	@Headers("auth: bearer")
	suspend fun getProvinces(
		@Path("countryId", encoded = true) idCountry: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ProvinceResponse>

	/**
	 * Both ids are inserted unencoded and come before prefix. getCities("ID", "31") fills
	 * countries/ID/provinces/31/cities under the default v2 prefix.
	 */
	@GET("{path}/countries/{countryId}/provinces/{provinceId}/cities")
	@Headers("auth: bearer")
	suspend fun getCities(
		@Path("countryId", encoded = true) idCountry: String,
		@Path("provinceId", encoded = true) idProvince: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<CityResponse2>

	/**
	 * Needs all three parent ids, each inserted unencoded. They are the country, province and
	 * city, in the same order as in the path.
	 */
	@GET("{path}/countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs")
	@Headers("auth: bearer")
	suspend fun getSuburbs(
		@Path("countryId", encoded = true) idCountry: String,
		@Path("provinceId", encoded = true) idProvince: String,
		@Path("cityId", encoded = true) idCity: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<SuburbResponse>

	/**
	 * The deepest region lookup needs four unencoded ids, one for each level from country down to
	 * suburb, all passed before prefix.
	 */
	@GET("{path}/countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs/{suburbId}/areas")
	@Headers("auth: bearer")
	suspend fun getAreas(
		@Path("countryId", encoded = true) idCountry: String,
		@Path("provinceId", encoded = true) idProvince: String,
		@Path("cityId", encoded = true) idCity: String,
		@Path("suburbId", encoded = true) idSuburb: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<AreasResponse>

	/**
	 * A POST that sends a SearchRegionIdsRequest body to countries/search-ids. It is the only
	 * region call that is not a GET over nested ids.
	 */
	@Headers("auth: bearer")
	@POST("{path}/countries/search-ids")
	suspend fun searchRegionIds(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body searchRegionIdsRequest: SearchRegionIdsRequest,
	): Response<ResponseV2<SearchRegionIdsResponse>>

	/**
	 * Lists addresses with a GET on the same addresses path that createShippingAddress posts to.
	 */
	@GET("{path}/addresses")
	@Headers("auth: bearer")
	suspend fun getShippingAddressList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets"
	): Response<ListShippingAddressResponse>

	/**
	 * Creation and update both send a RequestShippingAddress. Creation is a POST on the collection
	 * and returns the raw ResponseBody.
	 */
	@Headers("auth: bearer")
	@POST("{path}/addresses")
	suspend fun createShippingAddress(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body address: RequestShippingAddress
	): Response<ResponseBody>

	/**
	 * A PUT on addresses/{id} that replaces the address with the given body. The id comes between
	 * prefix and body, so id and address have to be named unless prefix is also given.
	 */
	@Headers("auth: bearer")
	@PUT("{path}/addresses/{id}")
	suspend fun updateShippingAddress(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Body address: RequestShippingAddress
	): Response<ResponseBody>

	/**
	 * Deletes by id with HTTP DELETE and needs no identifier header. The reply is kept as a raw
	 * ResponseBody.
	 */
	@DELETE("{path}/addresses/{id}")
	@Headers("auth: bearer")
	suspend fun removeShippingAddress(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String
	): Response<ResponseBody>

	/**
	 * keyword is non-null and has no default, so a search always sends it. It is sent under the
	 * key keyword.
	 */
	@GET("{path}/wallets/search")
	@Headers("auth: bearer")
	suspend fun searchCard(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("keyword") keyword: String
	): Response<ResponseSearchCard>

	/**
	 * Removal of wallets is a POST to wallets/deassociate with a body, not an HTTP DELETE. The
	 * reply is a raw ResponseBody.
	 */
	@Headers("auth: bearer")
	@POST("{path}/wallets/deassociate")
	suspend fun deleteWallets(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body deleteWalletsRequest: RequestWalletDeassociate
	): Response<ResponseBody>

	/**
	 * The card's wallet file as raw bytes; walletId comes first so it can be passed positionally.
	 */
	@GET("{path}/wallets/{walletId}/download")
	@Headers("auth: bearer")
	suspend fun downloadWalletFile(
		@Path("walletId") walletId: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ResponseBody>

	/**
	 * Moving wallets between groups uses the RequestMoveGroupV2 body and returns
	 * GeneralV2Response, not the ResponseGeneralV2 type that several other calls use.
	 */
	@Headers("auth: bearer")
	@POST("{path}/wallets/move-group")
	suspend fun moveWallets(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body moveGroupRequest: RequestMoveGroupV2
	): Response<GeneralV2Response>

	/**
	 * pinCreate and pinDelete are the only calls here that take an explicit Authorization header
	 * value from the caller, alongside the bearer scheme marker. The token argument comes after
	 * prefix, so it must be named when prefix is left at its default.
	 */
	@Headers("auth: bearer")
	@POST("{path}/pin")
	suspend fun pinCreate(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Header("Authorization") token: String,
		@Body createPinRequest: PinCreateRequest
	): Response<PinCreateResponse>

	/**
	 * Like pinCreate, this call takes the Authorization header from the caller's token argument.
	 * It is an HTTP DELETE on the same pin path and has no body.
	 */
	@DELETE("{path}/pin")
	@Headers("auth: bearer")
	suspend fun pinDelete(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Header("Authorization") token: String
	): Response<PinDeleteResponse>

	/**
	 * A PATCH on the pin path that takes no explicit Authorization token, unlike create and
	 * delete. It returns the same PinCreateResponse type that pinCreate does.
	 */
	@Headers("auth: bearer")
	@PATCH("{path}/pin")
	suspend fun pinChange(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body changePinRequest: PinChangeRequest
	): Response<PinCreateResponse>

	/**
	 * PIN login uses the basic scheme, like the OTP calls, and posts a PinLoginRequest to
	 * pin/login.
	 */
	@Headers("auth: basic")
	@POST("{path}/pin/login")
	suspend fun pinLogin(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body pinLoginRequest: PinLoginRequest
	): Response<PinLoginResponse>

	/**
	 * Also uses the basic scheme, so PIN information can be read with a basic-scheme call. Compare
	 * pinCheck, which is marked bearer.
	 */
	@Headers("auth: basic")
	@POST("{path}/pin/info")
	suspend fun pinInfo(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body pinInfoRequest: PinInfoRequest
	): Response<PinInfoResponse>

	/**
	 * Unlike pinLogin and pinInfo, this check is marked bearer. It posts a PinCheckRequest and
	 * returns PinCheckResponse.
	 */
	@Headers("auth: bearer")
	@POST("{path}/pin/check")
	suspend fun pinCheck(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body pinCheckRequest: PinCheckRequest
	): Response<PinCheckResponse>

	/**
	 * A GET marked basic that takes only the prefix, so the lock state can be read with a
	 * basic-scheme call, the same scheme as the OTP and PIN login calls.
	 */
	@GET("{path}/is-locked")
	@Headers("auth: basic")
	suspend fun checkUserLocked(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<CheckLockResponse>

	/**
	 * Defaults to the v1 prefix. The reply is a bare List of FeesResponse, not wrapped in
	 * ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/fees/get_fees")
	suspend fun getSubscriptionFee(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
		@Body request: FeesRequest
	): Response<List<FeesResponse>>

	/**
	 * The body comes before prefix, so ordersVoucherCheck(id, request) compiles positionally. The
	 * result is a ResponseNullableData, whose data may be absent.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders/vouchers/check")
	suspend fun ordersVoucherCheck(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Body request: OrdersVoucherCheckRequest,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ResponseNullableData<OrdersVoucherCheckResponse>>

	/**
	 * As in ordersVoucherCheck, the body precedes prefix so it can be passed positionally. The
	 * vouchers come back as a ResponseV2 list.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders/vouchers/list")
	suspend fun ordersVoucherListV2(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Body request: OrdersVoucherListRequest,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ResponseV2<List<OrdersVoucherListResponse>>>

	/**
	 * Posts a CreateOrderRequest to the orders collection and returns the created order inside
	 * ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders")
	suspend fun createOrder2(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: CreateOrderRequest
	): Response<ResponseV2<CreateOrderResponse>>

	/**
	 * Tracking is a POST to orders/shippings/track. That path is distinct from orders/shippings,
	 * used for options, and from orders/shippings/{city_id}, used for the fee.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders/shippings/track")
	suspend fun trackOrder(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: TrackOrderRequest
	): Response<TrackOrderResponse>

	/**
	 * city_id is not marked encoded, so idCity is percent-encoded into the path. The call posts a
	 * ShippingFeeRequest and returns one ShippingFeeResponse inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders/shippings/{city_id}")
	suspend fun getShippingFee(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("city_id") idCity: String,
		@Body body: ShippingFeeRequest
	): Response<ResponseV2<ShippingFeeResponse>>

	/**
	 * Posts an OrderFeeRequest and returns the fee lines as a ResponseV2 list.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders/fees")
	suspend fun getOrderFee(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: OrderFeeRequest
	): Response<ResponseV2<List<OrderFeeResponse>>>

	/**
	 * A POST on orders/shippings that returns the available options as a list. The fee for a city
	 * uses the same prefix with the city id appended.
	 */
	@Headers("auth: bearer")
	@POST("{path}/orders/shippings")
	suspend fun getShippingOptions(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: ShippingOptionRequest
	): Response<ResponseV2<List<ShippingOptionsResponse>>>

	/**
	 * page, perPage and cardNumber are all required, so current orders are always requested for
	 * one card number at a time.
	 */
	@GET("{path}/orders/current-orders")
	@Headers("auth: bearer")
	suspend fun getCurrentOrder(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
		@Query("cardNumber") cardNumber: String
	): Response<CurrentOrdersResponse>

	/**
	 * Looks an order up by its number in the path, under find-by-number, and returns the detail
	 * inside ResponseV2.
	 */
	@GET("{path}/orders/find-by-number/{order_number}")
	@Headers("auth: bearer")
	suspend fun getOrderDetailV2(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("order_number") orderNumber: String
	): Response<ResponseV2<OrderHistoryDetailResponse>>

	/**
	 * Every filter here is required and non-null, including lat, long and location, which are
	 * passed as Strings, so all six query values are always sent.
	 */
	@GET("{path}/stores/shop-catalog")
	@Headers("auth: bearer")
	suspend fun storesByShopCatalog(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("programId") programId: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
		@Query("lat") lat: String,
		@Query("long") long: String,
		@Query("location") location: String
	): Response<ResponseV2<List<StoreByShopResponse>>>

	/**
	 * lat and long are Doubles and always sent. brand is non-null with a default, so it is sent
	 * even when the caller does not set it. programId is left out when null.
	 */
	@GET("{path}/stores/nearby")
	@Headers("auth: bearer")
	suspend fun getStoresNearbyV2(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("lat") lat: Double,
		@Query("long") long: Double,
		@Query("brand") brand: String = "",
		@Query("programId") programId: String? = null
	): Response<ResponseStoreList>

	/**
	 * Shares its path template with getTransactionDetail but defaults to the v1 prefix, takes a
	 * Long id and returns ResponseTransactionV1. The parameter types keep the two overloads apart.
	 */
	@GET("{path}/transactions/{id}")
	@Headers("auth: bearer")
	suspend fun getTransactionDetailV1(
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
		@Path("id") id: Long,
	): Response<ResponseTransactionV1>

	/**
	 * The v2 counterpart of getTransactionDetailV1: the id is a String here and the detail comes
	 * inside ResponseV2.
	 */
	@GET("{path}/transactions/{id}")
	@Headers("auth: bearer")
	suspend fun getTransactionDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
	): Response<ResponseV2<TrxHistoryDetailResponse>>

	/**
	 * Posts a BuybackRequest to transactions/create_buyback and returns CreateBuyBackResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/transactions/create_buyback")
	suspend fun createBuyback(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: BuybackRequest
	): Response<CreateBuyBackResponseV2>

	/**
	 * The parameter named mglProgramId fills the maskedProgramId segment. keyword is non-null, so
	 * it is always sent; a null categoryId (the search across all categories) is left out.
	 */
	@GET("{path}/lead-generations/{maskedCardId}/{maskedProgramId}/items")
	@Headers("auth: bearer")
	suspend fun getLeadGenerationsItems(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("maskedCardId") maskedCardId: String,
		@Path("maskedProgramId") mglProgramId: String,
		@Query("categoryId") categoryId: String?,
		@Query("keyword") keyword: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
	): Response<LorbeNorItemListResponse>

	/**
	 * The three ids come before prefix and are URL-encoded into their segments. The Kotlin
	 * parameter mglProgramId fills the maskedProgramId placeholder.
	 */
	@GET("{path}/lead-generations/{maskedCardId}/{maskedProgramId}/items/{itemId}")
	@Headers("auth: bearer")
	suspend fun getLeadGenerationsItemDetail(
		@Path("maskedCardId") maskedCardId: String,
		@Path("maskedProgramId") mglProgramId: String,
		@Path("itemId") itemId: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<LorbeNorItemDetailResponse>

	/**
	 * status, page and perPage are required, so a history request always filters by status and
	 * paginates.
	 */
	@GET("{path}/lead-generations/{maskedCardId}/histories")
	@Headers("auth: bearer")
	suspend fun getLeadGenerationsHistory(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("maskedCardId") maskedCardId: String,
		@Query("status") status: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
	): Response<LeadGenerationsHistoryResponse>

	/**
	 * Takes only the masked card id and returns the summary model for that card.
	 */
	@GET("{path}/lead-generations/{maskedCardId}/summaries")
	@Headers("auth: bearer")
	suspend fun getLeadGenerationsSummary(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("maskedCardId") maskedCardId: String,
	): Response<LeadGenerationsSummaryResponse>

	/**
	 * GET and POST share this lead-generations path. This GET reads the detail, and
	 * postShareLeadGenerations posts a share request to the same URL.
	 */
	@GET("{path}/lead-generations/{maskedCardId}/{maskedProgramId}")
	@Headers("auth: bearer")
	suspend fun getLeadGenerations(
		@Path("maskedCardId") maskedCardId: String,
		@Path("maskedProgramId") mglProgramId: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<LeadsGenerationsDetailResponse>

	/**
	 * Same URL as getLeadGenerations but a POST with a LorbeNorShareRequest body. identifier comes
	 * first and the two masked ids follow it before prefix.
	 */
	@Headers("auth: bearer")
	@POST("{path}/lead-generations/{maskedCardId}/{maskedProgramId}")
	suspend fun postShareLeadGenerations(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path("maskedCardId") maskedCardId: String,
		@Path("maskedProgramId") mglProgramId: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: LorbeNorShareRequest
	): Response<LorbeNorShareResponse>

	/**
	 * page and perPage default to 1 and 25 and are always sent. lang goes out under the key
	 * language and is omitted when null, as is search.
	 */
	@GET("{path}/questions/{id}/options")
	@Headers("auth: bearer")
	suspend fun getQuestionOptions(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Query("page") page: Int = 1,
		@Query("perPage") perPage: Int = 25,
		@Query("language") lang: String? = null,
		@Query("search") search: String? = null,
	): Response<ResponseV2<List<GetQuestionOptionResponse>>>

	/**
	 * programId is required. catalogType and storeId are optional filters that are left out when
	 * null.
	 */
	@GET("{path}/catalogs/categories")
	@Headers("auth: bearer")
	suspend fun getCategories(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("programId") programId: String,
		@Query("catalogType") catalogType: String? = null,
		@Query("storeId") storeId: String? = null,
	): Response<ResponseV2<List<CategoriesResponse>>>

	/**
	 * cardNumber, programId, perPage and page are required; the other filters, categoryId among
	 * them, are left out when null. sortDirection is non-null with a default of ASC, so a direction is always
	 * sent, even without sortBy. ambassadorName is sent under the key merchantName.
	 */
	@GET("{path}/catalogs/items")
	@Headers("auth: bearer")
	suspend fun getCatalogItems(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("name") name: String? = null,
		@Query("cardNumber") cardNumber: String,
		@Query("categoryId") categoryId: String?,
		@Query("programId") programId: String,
		@Query("perPage") perPage: Int,
		@Query("page") page: Int,
		@Query("minPrice") minPrice: Int? = null,
		@Query("maxPrice") maxPrice: Int? = null,
		@Query("catalogType") catalogType: String? = null,
		@Query("storeId") storeId: String? = null,
		@Query("merchantName") ambassadorName: String? = null,
		@Query("sortBy") sortBy: String? = null,
		@Query("sortDirection") sortDirection: String? = "ASC",
	): Response<ResponseV2<List<CatalogItems>>>

	/**
	 * Besides the masked item id in the path, catalogId, categoryId and programId are all required
	 * query values, so the caller must have all three from the listing.
	 */
	@GET("{path}/catalogs/items/{maskedItemId}")
	@Headers("auth: bearer")
	suspend fun getItemDetails(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("maskedItemId") maskedItemId: String,
		@Query("catalogId") catalogId: String,
		@Query("categoryId") categoryId: String,
		@Query("programId") programId: String
	): Response<ResponseV2<ItemDetail>>

	/**
	 * Posts a StoreRatingRequest to stores/rating and returns StoreRatingResponse.
	 */
	@Headers("auth: bearer")
	@POST("{path}/stores/rating")
	suspend fun storeRateTrx(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: StoreRatingRequest,
	): Response<StoreRatingResponse>

	/**
	 * The path is perk-referrals, yet the reply uses the same PerkListResponse element type as
	 * getPerkList.
	 */
	@GET("{path}/cards/{cardId}/perk-referrals")
	@Headers("auth: bearer")
	suspend fun getReferralList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<List<PerkListResponse>>>

	/**
	 * Defaults to the v1 prefix and takes perkId as an Int. The optional card id goes under the
	 * snake_case key card_id and is dropped when null.
	 */
	@GET("{path}/perks/{perkId}")
	@Headers("auth: bearer")
	suspend fun getPerkV1(
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
		@Path("perkId") perkId: Int,
		@Query("card_id") cardId: Int? = null,
	): Response<ResponsePerkV1>

	/**
	 * This overload posts to perks/{perkId} with no card in the path. The other submitPrivilege
	 * overload adds a cardId, posts to cards/{cardId}/perks/{perkId} and returns the same type.
	 */
	@Headers("auth: bearer")
	@POST("{path}/perks/{perkId}")
	suspend fun submitPrivilege(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("perkId") perkId: String,
		@Body body: SubmitPerkRequest,
	): Response<ResponseV2<PostPerkResponse>>

	/**
	 * Posts a RequestAddCard to the cards collection and returns ResponseAddCard.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards")
	suspend fun addCard(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body addCard: RequestAddCard
	): Response<ResponseAddCard>

	/**
	 * Both customer registration calls send a CustomerFormRequest for the card named in card_id.
	 * The POST creates the registration and returns the raw ResponseBody.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/{card_id}/customer")
	suspend fun postRegistrationCustomer(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String,
		@Body customerForm: CustomerFormRequest,
	): Response<ResponseBody>

	/**
	 * The PUT counterpart of postRegistrationCustomer, on the same path and with the same form
	 * type. It returns ResponseGeneralV2 rather than a raw body.
	 */
	@Headers("auth: bearer")
	@PUT("{path}/cards/{card_id}/customer")
	suspend fun updateRegistrationCustomer(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String,
		@Body customerForm: CustomerFormRequest,
	): Response<ResponseGeneralV2>

	/**
	 * Posts the activation request to cards/activation with the optional identifier header, and
	 * returns ResponseGeneralV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/activation")
	suspend fun activationCard(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestCardActivation?
	): Response<ResponseGeneralV2>

	/**
	 * page, perPage and archived are all required. archived is a Boolean, so Retrofit writes it as
	 * true or false in the query.
	 */
	@GET("{path}/cards")
	@Headers("auth: bearer")
	suspend fun getCardList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
		@Query("archived") archived: Boolean
	): Response<ResponseCardList>

	/**
	 * The user's coordinates travel as the x-vnd-user-lat and x-vnd-user-lng headers, not as query
	 * values. Each header is omitted when null.
	 */
	@GET("{path}/cards/find-by-number/{no}")
	@Headers("auth: bearer")
	suspend fun getCardDetailByNumber(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("no") no: String,
		@Header("x-vnd-user-lat") userLatitude: String? = null,
		@Header("x-vnd-user-lng") userLongitude: String? = null,
	): Response<ResponseV2<ResponseCardDetail>>

	/**
	 * Reads the referral count for one card id and returns it inside ResponseV2.
	 */
	@GET("{path}/cards/{cardId}/count-referral")
	@Headers("auth: bearer")
	suspend fun getReferralCount(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<ReferralCountResponse>>

	/**
	 * Returns the referral history list for the card, while getReferralCount returns only a count
	 * for the same card.
	 */
	@GET("{path}/cards/{cardId}/referrals")
	@Headers("auth: bearer")
	suspend fun getReferralHistories(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<List<ReferralHistoryResponse>>>

	/**
	 * Uses the snake_case card_id placeholder and returns the loyalty model inside ResponseV2.
	 */
	@GET("{path}/cards/{card_id}/loyalties")
	@Headers("auth: bearer")
	suspend fun getCardLoyalty(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String
	): Response<ResponseV2<ResponseCardLoyalty>>

	/**
	 * Returns the paid membership info for the card inside ResponseV2.
	 */
	@GET("{path}/cards/{cardId}/paid-membership")
	@Headers("auth: bearer")
	suspend fun getPaidMembershipInfo(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<PaidMembershipInfoResponse>>

	/**
	 * Posts a RequestScanReferral to cards/scan and returns the scan result inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/scan")
	suspend fun scanReferral(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestScanReferral,
	): Response<ResponseV2<ResponseCardScan>>

	/**
	 * One of two claimRewards overloads. This one takes a card id and a ClaimRewardsRequest and
	 * posts to cards/{cardId}/claim-external-transaction. The other takes a ClaimRewardRequest,
	 * posts to subscriptions/claim and returns a list, so the body type picks the call.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/{cardId}/claim-external-transaction")
	suspend fun claimRewards(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") id: String,
		@Body request: ClaimRewardsRequest,
	): Response<ResponseV2<ClaimRewardsResponse>>

	/**
	 * Returns the perk categories for a card. A category id from here can filter getPerkList.
	 */
	@GET("{path}/cards/{cardId}/perk-categories")
	@Headers("auth: bearer")
	suspend fun getPerkCategoryList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<List<PerksCategoryResponse>>>

	/**
	 * Unlike most list calls here, page and perPage are nullable with default null, so unless
	 * given they are left out. categoryId is left out the same way.
	 */
	@GET("{path}/cards/{cardId}/perks")
	@Headers("auth: bearer")
	suspend fun getPerkList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("categoryId") categoryId: String? = null,
		@Query("page") page: Int? = null,
		@Query("perPage") perPage: Int? = null
	): Response<ResponseV2<List<PerkListResponse>>>

	/**
	 * This getPerkDetail overload needs both perkId and cardId and reads the card-scoped path. The
	 * overload without cardId reads perks/{perkId}. lang is sent as language and omitted when
	 * null.
	 */
	@GET("{path}/cards/{cardId}/perks/{perkId}")
	@Headers("auth: bearer")
	suspend fun getPerkDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("perkId") perkId: String,
		@Path("cardId") cardId: String,
		@Query("language") lang: String? = null
	): Response<ResponseV2<PerkDetailResponse>>

	/**
	 * The card-less getPerkDetail overload. Call it without a cardId argument to reach
	 * perks/{perkId}. It returns the same PerkDetailResponse type as the card-scoped overload.
	 */
	@GET("{path}/perks/{perkId}")
	@Headers("auth: bearer")
	suspend fun getPerkDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("perkId") perkId: String,
		@Query("language") lang: String? = null
	): Response<ResponseV2<PerkDetailResponse>>

	/**
	 * The card-scoped submitPrivilege overload. The cardId and perkId argument order matches the
	 * path, and the same SubmitPerkRequest body and response type are used as in the card-less
	 * overload.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/{cardId}/perks/{perkId}")
	suspend fun submitPrivilege(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("perkId") perkId: String,
		@Body body: SubmitPerkRequest,
	): Response<ResponseV2<PostPerkResponse>>

	/**
	 * The card-scoped perkSurveyAnswerList overload needs cardId before perkId. page and perPage
	 * default to 1 and 25 and are always sent.
	 */
	@GET("{path}/cards/{cardId}/perks/{perkId}/survey-answers")
	@Headers("auth: bearer")
	suspend fun perkSurveyAnswerList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("perkId") perkId: String,
		@Query("page") page: Int = 1,
		@Query("perPage") perPage: Int = 25,
	): Response<ResponseV2<List<SurveyAnswerListResponse>>>

	/**
	 * The card-less perkSurveyAnswerList overload: the same defaults and the same response type as
	 * the card-scoped one, but the path has no cards segment.
	 */
	@GET("{path}/perks/{perkId}/survey-answers")
	@Headers("auth: bearer")
	suspend fun perkSurveyAnswerList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("perkId") perkId: String,
		@Query("page") page: Int = 1,
		@Query("perPage") perPage: Int = 25,
	): Response<ResponseV2<List<SurveyAnswerListResponse>>>

	/**
	 * The card-less perkSurveyAnswerDetail overload takes perkId and answerId. The card-scoped one
	 * below takes cardId as well.
	 */
	@GET("{path}/perks/{perkId}/survey-answers/{answerId}")
	@Headers("auth: bearer")
	suspend fun perkSurveyAnswerDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("perkId") perkId: String,
		@Path("answerId") answerId: String,
	): Response<ResponseV2<SurveyAnswerDetailResponse>>

	/**
	 * The card-scoped perkSurveyAnswerDetail overload. Three String ids in path order select this
	 * one over the two-id overload.
	 */
	@GET("{path}/cards/{cardId}/perks/{perkId}/survey-answers/{answerId}")
	@Headers("auth: bearer")
	suspend fun perkSurveyAnswerDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("perkId") perkId: String,
		@Path("answerId") answerId: String,
	): Response<ResponseV2<SurveyAnswerDetailResponse>>

	/**
	 * The eGift history for a card. page and perPage are required, with no defaults.
	 */
	@GET("{path}/cards/{cardId}/egifts/histories")
	@Headers("auth: bearer")
	suspend fun getEvoucherTransactionV2(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int
	): Response<ResponseV2<List<EVoucherTransactionResponseV2>>>

	/**
	 * The per-card count. getVouchersCount reads the same kind of count without a card.
	 */
	@GET("{path}/cards/{card_id}/egifts/count")
	@Headers("auth: bearer")
	suspend fun getCardVouchersCount(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String,
	): Response<ResponseV2<ResponseVoucherCount>>

	/**
	 * perPage defaults to 125 and page to 1, so a caller that sets neither requests the first 125
	 * vouchers in one page.
	 */
	@GET("{path}/cards/{card_id}/egifts")
	@Headers("auth: bearer")
	suspend fun getCardEVoucher(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String,
		@Query("perPage") perPage: Int = 125,
		@Query("page") page: Int = 1
	): Response<ResponseVoucherList>

	/**
	 * status and archived are omitted when null. perPage and page default to 25 and 1 and are
	 * always sent.
	 */
	@GET("{path}/cards/{card_id}/egifts/{master_id}")
	@Headers("auth: bearer")
	suspend fun getCardVoucherStack(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String,
		@Path("master_id") eGiftMasterId: String,
		@Query("status") status: String? = null,
		@Query("perPage") perPage: Int = 25,
		@Query("page") page: Int = 1,
		@Query("archived") archived: Boolean? = null,
	): Response<ResponseVoucherStackList>

	/**
	 * The subscription lookup is keyed by card_id directly under subscriptions, not under cards.
	 */
	@GET("{path}/subscriptions/{card_id}")
	@Headers("auth: bearer")
	suspend fun getCardSubscription(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String
	): Response<ResponseV2<ResponseCardSubscription>>

	/**
	 * Along with the bearer marker, this call sets Content-Type to application/json in its fixed
	 * headers. It posts the payment change and returns it wrapped in ResponseV2.
	 */
	@Headers("auth: bearer", "Content-Type: application/json")
	@POST("{path}/subscriptions/payment-update")
	suspend fun subscriptionChangePayment(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestSubscriptionChangePayment
	): Response<ResponseV2<ResponseSubscriptionChangePayment>>

	/**
	 * Declares the same JSON Content-Type header as the payment update. The reply here is
	 * ResponseSubscriptionPending, without the ResponseV2 wrapper.
	 */
	@Headers("auth: bearer", "Content-Type: application/json")
	@POST("{path}/subscriptions/pending")
	suspend fun sendPendingSubscription(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestSubscriptionPending
	): Response<ResponseSubscriptionPending>

	/**
	 * Also declares a JSON Content-Type header. The cancel reply is returned as a raw
	 * ResponseBody.
	 */
	@Headers("auth: bearer", "Content-Type: application/json")
	@POST("{path}/subscriptions/cancel")
	suspend fun sendCancelSubscription(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: SubscriptionCancelRequest
	): Response<ResponseBody>

	/**
	 * The subscriptions overload of claimRewards. It is picked by passing a ClaimRewardRequest,
	 * and it returns a list of ResponseClaimRewards inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/subscriptions/claim")
	suspend fun claimRewards(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: ClaimRewardRequest
	): Response<ResponseV2<List<ResponseClaimRewards>>>

	/**
	 * page is required, while perPage defaults to 25. Both are always sent.
	 */
	@GET("{path}/cards/{card_id}/transactions")
	@Headers("auth: bearer")
	suspend fun getCardTransactions(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("card_id") cardId: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int = 25,
	): Response<ResponseV2<List<ResponseCardTransaction>>>

	/**
	 * archived defaults to false, so the archived flag is always sent, as false unless the caller
	 * says otherwise.
	 */
	@GET("{path}/egifts")
	@Headers("auth: bearer")
	suspend fun getVoucherList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
		@Query("archived") archived: Boolean = false
	): Response<ResponseVoucherList>

	/**
	 * Takes only the prefix, with no card id, and returns the count inside ResponseV2.
	 */
	@GET("{path}/egifts/count")
	@Headers("auth: bearer")
	suspend fun getVouchersCount(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets"
	): Response<ResponseV2<ResponseVoucherCount>>

	/**
	 * The card-less counterpart of getCardVoucherStack, with the same defaults: status and
	 * archived are omitted when null, and perPage 25 and page 1 are always sent.
	 */
	@GET("{path}/egifts/{master_id}")
	@Headers("auth: bearer")
	suspend fun getVoucherStack(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("master_id") eGiftMasterId: String,
		@Query("status") status: String? = null,
		@Query("perPage") perPage: Int = 25,
		@Query("page") page: Int = 1,
		@Query("archived") archived: Boolean? = null,
	): Response<ResponseVoucherStackList>

	/**
	 * The Kotlin parameter mid fills the m_id placeholder, and number fills the second segment.
	 * Both are URL-encoded.
	 */
	@GET("{path}/egifts/{m_id}/{number}")
	@Headers("auth: bearer")
	suspend fun getEVoucherDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("m_id") mid: String,
		@Path("number") number: String
	): Response<ResponseEVoucher>

	/**
	 * Posts a RequestRedeemVoucher to egifts/redemption and returns ResponseGeneralV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/egifts/redemption")
	suspend fun redeemEVoucher(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestRedeemVoucher
	): Response<ResponseGeneralV2>

	/**
	 * An HTTP DELETE under egifts/deassociate/{id}. Wallet removal, by contrast, posts a body to
	 * wallets/deassociate.
	 */
	@DELETE("{path}/egifts/deassociate/{id}")
	@Headers("auth: bearer")
	suspend fun deleteEVoucher(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String
	): Response<ResponseGeneralV2>

	/**
	 * Despite the get prefix, this is a POST. It sends a RequestEVoucherExternalPair and returns
	 * the external pair codes.
	 */
	@Headers("auth: bearer")
	@POST("{path}/egifts/external-pair")
	suspend fun getEVoucherExternalCodes(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestEVoucherExternalPair
	): Response<ResponseEVoucherExternalPair>

	/**
	 * The merchant id goes into the path and the member details go into the body. No identifier
	 * header is taken.
	 */
	@Headers("auth: bearer")
	@POST("{path}/merchants/{merchantId}/check-member")
	suspend fun checkExistingMember(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("merchantId") merchantId: String,
		@Body request: CheckExistingMemberRequest
	): Response<ResponseV2<CheckExistingMemberResponse>>

	/**
	 * Posts a CheckKeyRequest to payments/check-key and returns CheckKeyResponse inside
	 * ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/payments/check-key")
	suspend fun paymentCheckKey(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: CheckKeyRequest
	): Response<ResponseV2<CheckKeyResponse>>

	/**
	 * qrisPayment and qrisCheckTransaction both return QrisPaymentResponse, so a status check
	 * yields the same model as the payment that started it.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qris/payment")
	suspend fun qrisPayment(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: QrisPaymentRequest
	): Response<ResponseV2<QrisPaymentResponse>>

	/**
	 * Posts a QrisCheckTransactionRequest. The result type is shared with qrisPayment.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qris/check-transaction")
	suspend fun qrisCheckTransaction(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: QrisCheckTransactionRequest
	): Response<ResponseV2<QrisPaymentResponse>>

	/**
	 * Returns a list of QrisFeesResponse for the posted QrisFeesRequest.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qris/fees")
	suspend fun getQrisFees(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: QrisFeesRequest
	): Response<ResponseV2<List<QrisFeesResponse>>>

	/**
	 * Posts an InquiryQrisRequest to qris/inquiry and returns InquiryQrisResponse inside
	 * ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qris/inquiry")
	suspend fun inquiryQris(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: InquiryQrisRequest
	): Response<ResponseV2<InquiryQrisResponse>>

	/**
	 * Unlike the other QRIS calls, this one takes no identifier header. It returns
	 * ResponseGeneralV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qris/link-account")
	suspend fun linkQrisAccount(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: QrisLinkAccountRequest
	): Response<ResponseGeneralV2>

	/**
	 * terminalId is required in the path. cardId is an optional query value that is omitted when
	 * null.
	 */
	@GET("{path}/terminals/{terminalId}")
	@Headers("auth: bearer")
	suspend fun checkTerminals(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("terminalId") terminalId: String,
		@Query("cardId") cardId: String? = null
	): Response<ResponseV2<TerminalCheckResponse>>

	/**
	 * A POST to terminals/redeem-info with a RedeemInfoRequest body, returning RedeemInfoResponse
	 * inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/terminals/redeem-info")
	suspend fun getRedeemInfoV2(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: RedeemInfoRequest
	): Response<ResponseV2<RedeemInfoResponse>>

	/**
	 * Posts to qr/redeem with a RedeemCashierRequest and returns RedeemCashierResponse inside
	 * ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qr/redeem")
	suspend fun payCashier(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RedeemCashierRequest
	): Response<ResponseV2<RedeemCashierResponse>>

	/**
	 * Posts a QRParseRequest to qr/parse and returns the parsed result inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qr/parse")
	suspend fun parseQrCashier(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: QRParseRequest
	): Response<ResponseV2<QRParseResponse>>

	/**
	 * Posts a QrScanRequest to qr/scan and returns QrScanResponse inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/qr/scan")
	suspend fun scanReceipt(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: QrScanRequest
	): Response<ResponseV2<QrScanResponse>>

	/**
	 * None of the four transfer calls takes an identifier header. This one posts the transfer
	 * itself.
	 */
	@Headers("auth: bearer")
	@POST("{path}/transfers/process")
	suspend fun requestTransferPoint(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: RequestTransferProcess
	): Response<ResponseV2<ResponseTransferProcess>>

	/**
	 * Posts a RequestTransferConversion and returns the converted amount inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/transfers/conversion-amount")
	suspend fun getTransferPointConversion(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: RequestTransferConversion
	): Response<ResponseV2<ResponseTransferConversion>>

	/**
	 * Recipients are fetched with a POST carrying a RequestTransferPointRecipient body. Senders
	 * are fetched with a GET and a cardId query.
	 */
	@Headers("auth: bearer")
	@POST("{path}/transfers/list-recipient-transfer")
	suspend fun getTransferPointRecipient(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body body: RequestTransferPointRecipient
	): Response<ResponseV2<List<ResponseTransferPointRecipient>>>

	/**
	 * cardId is a required query value here, not a path segment.
	 */
	@GET("{path}/transfers/list-sender-transfer")
	@Headers("auth: bearer")
	suspend fun getTransferPointSender(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("cardId") cardId: String
	): Response<ResponseV2<List<ResponseTransferPointSender>>>

	/**
	 * The only call here with no prefix argument: the path is fixed to v2/merchant_wallets/info
	 * and cannot be redirected. It uses the basic scheme.
	 */
	@GET("v2/merchant_wallets/info")
	@Headers("auth: basic")
	suspend fun getMerchantInfo(): Response<MerchantInfoResponse>

	/**
	 * Takes only the prefix and returns the feature eligibility list inside ResponseV2.
	 */
	@GET("{path}/app/feature-eligibilities")
	@Headers("auth: bearer")
	suspend fun getFeatureEligibilityList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets"
	): Response<ResponseV2<List<FeatureEligibilityResponse>>>

	/**
	 * Posts a SharePlatformTrackerRequest and returns ActionResponse, a type no other call here
	 * uses.
	 */
	@Headers("auth: bearer")
	@POST("{path}/ambassadors/share-tracker")
	suspend fun postTrackAmbassador(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: SharePlatformTrackerRequest
	): Response<ActionResponse>

	/**
	 * categoryId, minPrice and maxPrice are nullable with no default, so callers must pass them,
	 * as null to leave them out. sortByPrice and search are always sent, search under the key
	 * name. ambassadorName goes out as merchantName.
	 */
	@GET("{path}/ambassadors/{id}")
	@Headers("auth: bearer")
	suspend fun getAmbassadorItems(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Query("categoryId") categoryId: String?,
		@Query("minPrice") minPrice: Long?,
		@Query("maxPrice") maxPrice: Long?,
		@Query("sortByPrice") sortByPrice: String,
		@Query("name") search: String,
		@Query("merchantName") ambassadorName: String? = null,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int
	): Response<AmbassadorItemsResponse>

	/**
	 * countryCode and categoryId are nullable with no default, so they must be passed explicitly.
	 * keywords is optional, and page and perPage are required.
	 */
	@GET("{path}/open-memberships")
	@Headers("auth: bearer")
	suspend fun getMembershipList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("countryCode") countryCode: String?,
		@Query("categoryId") categoryId: String?,
		@Query("keywords") keywords: String? = null,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int
	): Response<ResponseV2<List<PrireTraListResponse>>>

	/**
	 * status, page and perPage are all required, so every history request names a status.
	 */
	@GET("{path}/ambassadors/{id}/sale-histories")
	@Headers("auth: bearer")
	suspend fun getHistoryAmbassador(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Query("status") status: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int
	): Response<ResponseV2<List<SalesHistoryResponse>>>

	/**
	 * The ambassador detail is reached through the cards path, cards/{id}/ambassador, not under
	 * ambassadors.
	 */
	@GET("{path}/cards/{id}/ambassador")
	@Headers("auth: bearer")
	suspend fun getAmbassadorDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String
	): Response<ResponseV2<AmbassadorDetailResponse>>

	/**
	 * shareAmbassador and shareItemAmbassador send the same ShareAmbassadorRequest and return the
	 * same type. This one shares the ambassador as a whole.
	 */
	@Headers("auth: bearer")
	@POST("{path}/ambassadors/{id}/share")
	suspend fun shareAmbassador(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Body body: ShareAmbassadorRequest
	): Response<ResponseV2<ShareAmbassadorResponse>>

	/**
	 * Adds an itemId segment to the ambassador share path, so the share is for one item.
	 */
	@Headers("auth: bearer")
	@POST("{path}/ambassadors/{id}/item/{itemId}/share")
	suspend fun shareItemAmbassador(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Path("itemId") itemId: String,
		@Body body: ShareAmbassadorRequest
	): Response<ResponseV2<ShareAmbassadorResponse>>

	/**
	 * Posts a CheckEWalletRequest to vendors/check-ewallet-account and returns
	 * CheckEWalletResponse inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/vendors/check-ewallet-account")
	suspend fun checkEWalletAccount(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: CheckEWalletRequest
	): Response<ResponseV2<CheckEWalletResponse>>

	/**
	 * The body precedes prefix here, so it can be passed positionally. The data comes back as an
	 * untyped JsonElement inside ResponseV2.
	 */
	@Headers("auth: bearer")
	@POST("{path}/vendors/garuda-miles")
	suspend fun checkGarudaMilesUserAccount(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Body request: CheckGarudaMilesMemberRequest,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ResponseV2<JsonElement>>

	/**
	 * Posts a VendorInquiryRequest and returns VendorInquiryResponse without the ResponseV2
	 * wrapper.
	 */
	@Headers("auth: bearer")
	@POST("{path}/vendors/inquiry")
	suspend fun vendorsInquiry(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: VendorInquiryRequest
	): Response<VendorInquiryResponse>

	/**
	 * Every filter is nullable with default null, so getStores() with no arguments sends no query
	 * at all. latitude and longitude go under lat and long, and searchQuery goes under
	 * searchAddress.
	 */
	@GET("{path}/stores")
	@Headers("auth: bearer")
	suspend fun getStores(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("lat") latitude: Double? = null,
		@Query("long") longitude: Double? = null,
		@Query("page") page: Int? = null,
		@Query("perPage") perPage: Int? = null,
		@Query("brand") brand: String? = null,
		@Query("programId") programId: String? = null,
		@Query("distributorId") distributorId: String? = null,
		@Query("searchAddress") searchQuery: String? = null,
	): Response<ResponseStoreList>

	/**
	 * cardNumber and recipientType are both required query values.
	 */
	@GET("{path}/orders/valid-recipients")
	@Headers("auth: bearer")
	suspend fun getValidRecipients(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("cardNumber") cardNumber: String,
		@Query("recipientType") recipientType: String
	): Response<ResponseV2<List<ValidRecipientResponse>>>

	/**
	 * page and perPage default to 1 and 25. searchQuery is sent under search and omitted when
	 * null.
	 */
	@GET("{path}/cards/{cardId}/customer-partner-card")
	@Headers("auth: bearer")
	suspend fun getCraftmanProgramList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("page") page: Int = 1,
		@Query("perPage") perPage: Int = 25,
		@Query("search") searchQuery: String? = null,
	): Response<ResponseV2<List<CraftmanProgramResponse>>>

	/**
	 * lat and long are nullable without defaults, so a caller lacking a location must pass null
	 * and the values are then omitted. countryIso is always sent, under countryCode.
	 */
	@GET("{path}/open-memberships/near-me")
	@Headers("auth: bearer")
	suspend fun prireTraNearMe(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Query("lat") lat: Double?,
		@Query("long") long: Double?,
		@Query("countryCode") countryIso: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int
	): Response<ResponseV2<List<PrireTraListResponse>>>

	/**
	 * Takes only the prefix and returns the category list inside ResponseV2.
	 */
	@GET("{path}/open-memberships/categories")
	@Headers("auth: bearer")
	suspend fun getPrireTraCategoryList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets"
	): Response<ResponseV2<List<PrireTraCategoryResponse>>>

	/**
	 * GET and POST share open-memberships/{id}: this GET reads the detail and
	 * postMembershipDetailForm submits to the same URL.
	 */
	@GET("{path}/open-memberships/{id}")
	@Headers("auth: bearer")
	suspend fun getMembershipDetailV2(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String
	): Response<PrireTraDetailResponse>

	/**
	 * Fetches the form definition for the membership from the form sub-path. The filled form is
	 * then posted by postMembershipDetailForm.
	 */
	@GET("{path}/open-memberships/{id}/form")
	@Headers("auth: bearer")
	suspend fun getMembershipDetailForm(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String
	): Response<PrireTraFormResponse>

	/**
	 * Sends the same CustomerFormRequest type used for card customer registration, posted to the
	 * membership's own path. It returns ResponsePostPrireTra.
	 */
	@Headers("auth: bearer")
	@POST("{path}/open-memberships/{id}")
	suspend fun postMembershipDetailForm(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("id") id: String,
		@Body form: CustomerFormRequest
	): Response<ResponsePostPrireTra>

	/**
	 * page and perPage are required. The date range, keyword, ordering and isExpired filters are
	 * each omitted when null.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/mission-activities")
	@Headers("auth: bearer")
	suspend fun getMissionActivityList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
		@Query("start") start: String? = null,
		@Query("end") end: String? = null,
		@Query("keyword") keyword: String? = null,
		@Query("orderBy") orderBy: String? = null,
		@Query("orderMode") orderMode: String? = null,
		@Query("isExpired") isExpired: Boolean? = null,
	): Response<ResponseV2<List<MissionActivityListResponse>>>

	/**
	 * The v2 detail takes String ids under the cardId placeholder and returns ResponseV2. The V1
	 * variant below differs in prefix, id types and response.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/mission-activities/{missionId}")
	@Headers("auth: bearer")
	suspend fun getMissionActivityDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("missionId") missionId: String,
	): Response<ResponseV2<MissionActivityDetailResponse>>

	/**
	 * Defaults to the v1 prefix. The card segment is named cardNo, missionId is an Int, and the
	 * reply is not wrapped in ResponseV2.
	 */
	@GET("{path}/cards/{cardNo}/channel-incentives/mission-activities/{missionId}")
	@Headers("auth: bearer")
	suspend fun getMissionActivityDetailV1(
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
		@Path("cardNo") cardNo: String,
		@Path("missionId") missionId: Int,
	): Response<MissionActivityDetailV1Response>

	/**
	 * The v2 task detail needs card, mission and task ids as Strings, in path order.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/mission-activities/{missionId}/challenges/{taskId}")
	@Headers("auth: bearer")
	suspend fun getTaskChallenge(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("missionId") missionId: String,
		@Path("taskId") taskId: String,
	): Response<ResponseV2<TaskDetailResponse>>

	/**
	 * Defaults to the v1 prefix, uses a cardNo segment and Int mission and task ids, and returns
	 * MissionTaskDetailResponseV1.
	 */
	@GET("{path}/cards/{cardNo}/channel-incentives/mission-activities/{missionId}/challenges/{taskId}")
	@Headers("auth: bearer")
	suspend fun getTaskChallengeV1(
		@Path(value = "path", encoded = true) prefix: String = "v1/merchant_wallets",
		@Path("cardNo") cardNo: String,
		@Path("missionId") missionId: Int,
		@Path("taskId") taskId: Int,
	): Response<MissionTaskDetailResponseV1>

	/**
	 * Posts a SubmitTaskRequest to the submit sub-path of the v2 challenge path. Three String ids
	 * sit between prefix and body, so passing them by name is clearest.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/{cardId}/channel-incentives/mission-activities/{missionId}/challenges/{taskId}/submit")
	suspend fun submitTask(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("missionId") missionId: String,
		@Path("taskId") taskId: String,
		@Body body: SubmitTaskRequest,
	): Response<SubmitTaskResponse>

	/**
	 * The placeholder is snake_case mission_id and is filled from missionId. The detail comes
	 * inside ResponseV2.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/missions/{mission_id}")
	@Headers("auth: bearer")
	suspend fun getMissionDetail(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Path("mission_id") missionId: String
	): Response<ResponseV2<MissionDetailResponse>>

	/**
	 * year, cycle, period, isExpired and status are nullable with no default, so callers must pass
	 * null explicitly to leave them out. page and perPage are always sent.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/missions")
	@Headers("auth: bearer")
	suspend fun getMissionList(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("year") year: Int?,
		@Query("cycle") cycle: String?,
		@Query("period") period: String?,
		@Query("isExpired") isExpired: Boolean?,
		@Query("page") page: Int,
		@Query("perPage") perPage: Int,
		@Query("status") status: String?
	): Response<MissionListResponse>

	/**
	 * year is an Int here while getMissionYear returns Strings, so a year taken from that list has
	 * to be parsed before it is passed.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/missions/cycles")
	@Headers("auth: bearer")
	suspend fun getMissionCycles(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("year") year: Int,
	): Response<ResponseV2<List<String>>>

	/**
	 * Needs both year and cycle. A cycle from getMissionCycles is passed back unchanged as a
	 * String.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/missions/periods")
	@Headers("auth: bearer")
	suspend fun getMissionPeriod(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("year") year: Int,
		@Query("cycle") cycle: String,
	): Response<ResponseV2<List<String>>>

	/**
	 * cycle is required. timezone is optional and omitted when null.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/missions/periods/active-today")
	@Headers("auth: bearer")
	suspend fun getMissionActivePeriod(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
		@Query("cycle") cycle: String,
		@Query("timezone") timezone: String? = null,
	): Response<MissionActivePeriodResponse>

	/**
	 * Takes only the card id and returns the years as Strings inside ResponseV2.
	 */
	@GET("{path}/cards/{cardId}/channel-incentives/missions/years")
	@Headers("auth: bearer")
	suspend fun getMissionYear(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<List<String>>>

	/**
	 * A POST with no body. Besides the optional identifier header, the card id in the path is the
	 * only input.
	 */
	@Headers("auth: bearer")
	@POST("{path}/cards/{cardId}/channel-incentives/mission-activities/init")
	suspend fun postMissionActivityInit(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<MissionActivityInitResponse>

	/**
	 * Lists the purchase locations for a card under location-external-transaction, the path family
	 * of the card-scoped claimRewards.
	 */
	@GET("{path}/cards/{cardId}/location-external-transaction")
	@Headers("auth: bearer")
	suspend fun getClaimRewardsPurchaseLocation(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("cardId") cardId: String,
	): Response<ResponseV2<List<ClaimRewardsPurchaseLocationResponse>>>

	/**
	 * Takes the masked card id and returns the banner list inside ResponseV2.
	 */
	@GET("{path}/cards/{maskedCardId}/banners")
	@Headers("auth: bearer")
	suspend fun cardPromotionBanner(
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Path("maskedCardId") maskedCardId: String
	): Response<ResponseV2<List<CardPromotionBannerResponse>>>

	/**
	 * maskedCardId comes before prefix, so fixedAddress(id) works positionally.
	 */
	@GET("{path}/cards/{maskedCardId}/address")
	@Headers("auth: bearer")
	suspend fun fixedAddress(
		@Path("maskedCardId") maskedCardId: String,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
	): Response<ResponseV2<FixedAddressResponse>>

	/**
	 * Like the subscription posts, this call declares a JSON Content-Type header with the bearer
	 * marker. It returns InAppRatingResponse inside ResponseV2.
	 */
	@Headers("auth: bearer", "Content-Type: application/json")
	@POST("{path}/app/rating")
	suspend fun rateApp(
		@Header("x-vnd-identifier") identifier: String? = null,
		@Path(value = "path", encoded = true) prefix: String = "v2/merchant_wallets",
		@Body request: RequestRateApp
	): Response<ResponseV2<InAppRatingResponse>>
}
