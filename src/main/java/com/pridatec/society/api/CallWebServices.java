/*
 * Wraps each server endpoint in a static method that takes request data and a WsListener, gets the
 * matching Retrofit Call from RestClient.get() and enqueues it, so every endpoint method returns
 * at once and reports later. Every callback follows the same pattern. A 2xx response passes the
 * Call and the parsed body to onResponseSuccess. A non-2xx response passes the HTTP status code
 * and reason phrase to notifyResponseFailed. A transport or conversion failure goes through
 * retrofitError, which reports code 0. The class holds no mutable state; its methods share only
 * the listener contract and the RestClient service, and multipart methods forward their file parts
 * and RequestBody text fields by position, so the argument order must match the service
 * declaration exactly.
 */
package com.pridatec.society.api;

import com.pridatec.society.api.request.AddComplaintReq;
import com.pridatec.society.api.request.AddContactSupportReq;
import com.pridatec.society.api.request.AddDonationRequest;
import com.pridatec.society.api.request.AddIncomeReq;
import com.pridatec.society.api.request.AddNoticeReq;
import com.pridatec.society.api.request.AddSocietyReq;
import com.pridatec.society.api.request.AddToken;
import com.pridatec.society.api.request.AllMemberReq;
import com.pridatec.society.api.request.ChangePwdReq;
import com.pridatec.society.api.request.ComplainStatusReq;
import com.pridatec.society.api.request.DeleteAlbumReq;
import com.pridatec.society.api.request.DeleteContactSupportReq;
import com.pridatec.society.api.request.DeleteEventReq;
import com.pridatec.society.api.request.DeleteMemberRequest;
import com.pridatec.society.api.request.DeleteNoticeReq;
import com.pridatec.society.api.request.EventListRequest;
import com.pridatec.society.api.request.ExpenseStatusReq;
import com.pridatec.society.api.request.FlatSellRequest;
import com.pridatec.society.api.request.GeneralReq;
import com.pridatec.society.api.request.LoginUser;
import com.pridatec.society.api.request.MemberDonationRequest;
import com.pridatec.society.api.request.MyDuesReq;
import com.pridatec.society.api.request.PropertyStatusReq;
import com.pridatec.society.api.request.SocietyRequest;
import com.pridatec.society.api.request.TenentReq;
import com.pridatec.society.api.request.VehicleSearchReq;
import com.pridatec.society.api.request.VisitorReq;
import com.pridatec.society.api.response.AddIncomeResponse;
import com.pridatec.society.api.response.AddMemberResponse;
import com.pridatec.society.api.response.AlbumListResponse;
import com.pridatec.society.api.response.AllMemberResponse;
import com.pridatec.society.api.response.BaseResponse;
import com.pridatec.society.api.response.CMSResponse;
import com.pridatec.society.api.response.ComplainCategoryResponse;
import com.pridatec.society.api.response.ComplaintListResponse;
import com.pridatec.society.api.response.ContactSupportListResponse;
import com.pridatec.society.api.response.DonatorListResponse;
import com.pridatec.society.api.response.EventListResponse;
import com.pridatec.society.api.response.ExpenseDetailsResponse;
import com.pridatec.society.api.response.GetMemberResponse;
import com.pridatec.society.api.response.IncomeDetailsResponse;
import com.pridatec.society.api.response.LatestNewsResponse;
import com.pridatec.society.api.response.LoginResponse;
import com.pridatec.society.api.response.MemberListResponse;
import com.pridatec.society.api.response.MyDuesDetailsResponse;
import com.pridatec.society.api.response.MyDuesHistoryResponse;
import com.pridatec.society.api.response.NoticeListResponse;
import com.pridatec.society.api.response.OccupationListResponse;
import com.pridatec.society.api.response.PropertyDetailResponse;
import com.pridatec.society.api.response.ReportResponse;
import com.pridatec.society.api.response.SliderResponse;
import com.pridatec.society.api.response.SocietyBillingResponse;
import com.pridatec.society.api.response.SocietyDetailResponse;
import com.pridatec.society.api.response.SocietyImageResponse;
import com.pridatec.society.api.response.VehicleSearchResponse;
import com.pridatec.society.api.response.VisitorHistoryResponse;
import com.pridatec.society.api.response.VisitorOutTimeResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and a constant, so nothing is instantiated or kept between requests.
 * Each result arrives later through the listener, not as a return value, so the code right after a
 * call cannot read that call's outcome.
 */
public class CallWebServices {

    private static final String TAG = "AppWs";

    /**
     * Posts the LoginUser through RestClient's getLogin call and delivers a LoginResponse on a 2xx
     * reply. The method returns before the round trip finishes, so any login-dependent work must
     * start from the listener callback rather than from the line after this call.
     */
    public static void getLogin(LoginUser loginUser, final WsListener listener) {

        // enqueue schedules the request asynchronously, and Retrofit then runs exactly one of
        // onResponse or onFailure on this anonymous Callback. With a non-null listener, the caller
        // therefore hears exactly once per request, as either success or failure.
        RestClient.get().getLogin(loginUser).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // isSuccessful is true only for status codes 200 to 299. A 2xx reply with no
                // content, such as 204, makes body() return null, so the listener can receive null
                // as the result even on the success path.
                if (response != null && response.isSuccessful()) {
                    // The body is not inspected here. Any verdict carried inside the parsed
                    // object, such as a status flag or message from the server, is left for the
                    // listener to read.
                    LoginResponse result = response.body();
                    // The Call goes in as the first argument. A listener shared by several
                    // requests can use it to tell the requests apart, for example by the request
                    // URL.
                    listener.onResponseSuccess(call, result);
                } else {
                    // A reply outside 2xx lands here with its status and reason phrase, for
                    // example 404 with "Not Found". The error body is not read, so any explanation
                    // the server put in it is not passed on.
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // onFailure covers cases with no usable HTTP reply at all, such as no network, a
                // timeout or a body that cannot be converted to LoginResponse. All of these reach
                // the listener as code 0 through retrofitError.
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Requests society details for a SocietyRequest and delivers a SocietyDetailResponse.
     * visitorHistory takes the same SocietyRequest type, so one request object is type-compatible
     * with both calls.
     */
    public static void getSocDetail(SocietyRequest societyRequest, final WsListener listener) {

        RestClient.get().getSocDetail(societyRequest).enqueue(new Callback<SocietyDetailResponse>() {
            @Override
            public void onResponse(Call<SocietyDetailResponse> call, Response<SocietyDetailResponse> response) {
                if (response != null && response.isSuccessful()) {
                    SocietyDetailResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    // A 401 or 500 from this endpoint arrives as notifyResponseFailed(401, ...) or
                    // notifyResponseFailed(500, ...). The listener sees only the code and reason
                    // phrase, not the request that caused it.
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<SocietyDetailResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches members for a GeneralReq through RestClient's memberList call and delivers a
     * MemberListResponse. getTenentList delivers the same reply type, so a listener handling both
     * cannot tell them apart by result type alone and has to check the Call it receives.
     */
    public static void getMemberList(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().memberList(generalReq).enqueue(new Callback<MemberListResponse>() {
            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    MemberListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Creates a member by multipart upload with one photo file part and sixteen RequestBody text
     * fields. The fields go to RestClient.addMember in the order declared here. Because every text
     * field has the same type, swapping two of them still compiles but sends the wrong values.
     * Here token and userId come after memberSince, unlike addEvent, where token is the first text
     * field.
     */
    public static void addmember(MultipartBody.Part photo,
                                 RequestBody societyId,
                                 RequestBody memberContactNo,
                                 RequestBody userName, RequestBody memberName,
                                 RequestBody landLord, RequestBody memberType,
                                 RequestBody designation, RequestBody familyMember,
                                 RequestBody primaryContactName, RequestBody primaryContactNumber,
                                 RequestBody memberSince, RequestBody token,
                                 RequestBody userId, RequestBody password, RequestBody vehicleList,
                                 RequestBody occupationId, final WsListener listener) {


        // The Call is typed AddMemberResponse rather than BaseResponse, so the listener gets the
        // member-specific reply. editMember's reply, by contrast, is only a BaseResponse.
        RestClient.get().addMember(photo, societyId, memberContactNo,
                userName, memberName, landLord, memberType, designation, familyMember,
                primaryContactName, primaryContactNumber, memberSince, token,
                userId, password, vehicleList, occupationId).enqueue(new Callback<AddMemberResponse>() {
            @Override
            public void onResponse(Call<AddMemberResponse> call, Response<AddMemberResponse> response) {
                if (response != null && response.isSuccessful()) {
                    AddMemberResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    // A rejected registration arrives here only when the server answers outside
                    // 2xx. A 2xx reply whose body signals a problem still goes to
                    // onResponseSuccess.
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<AddMemberResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Creates an event by multipart upload with one image part and eleven text fields. Latitude,
     * longitude, dates and donation all travel as text bodies, so their number and date formats
     * are whatever the caller wrote into those RequestBody values; this method forwards them
     * unchanged.
     */
    public static void addEvent(MultipartBody.Part eventImage,
                                RequestBody token,
                                RequestBody userId,
                                RequestBody societyId,
                                RequestBody eventTitle,
                                RequestBody eventDate,
                                RequestBody eventEndDate,
                                RequestBody eventDescription,
                                RequestBody venue,
                                RequestBody latitude,
                                RequestBody longitude,
                                RequestBody donation, final WsListener listener) {

        // All text fields share the RequestBody type, so the compiler cannot catch a swapped pair.
        // Keep this order equal to RestClient.addEvent.
        RestClient.get().addEvent(eventImage, token, userId, societyId,
                eventTitle, eventDate, eventEndDate, eventDescription, venue, latitude, longitude, donation).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    // Upload failures that the server answers with a status, such as 413 for a
                    // body that is too large, land here. Failures that never produce a reply go to
                    // onFailure instead.
                    listener.notifyResponseFailed(response.code(), response.message());
                }


            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });

    }

    /**
     * Lists events for an EventListRequest. The body is stored in a BaseResponse variable, which
     * compiles only because EventListResponse is assignable to BaseResponse. The object passed on
     * is still the EventListResponse instance, so the listener can cast it back to that type.
     */
    public static void eventList(EventListRequest generalReq, final WsListener listener) {

        RestClient.get().eventList(generalReq).enqueue(new Callback<EventListResponse>() {
            @Override
            public void onResponse(Call<EventListResponse> call, Response<EventListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<EventListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches reports through RestClient.getReport with a GeneralReq and delivers a
     * ReportResponse. The public name here differs from the service method name, so a search for
     * the endpoint should look for getReport.
     */
    public static void reportList(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getReport(generalReq).enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                if (response != null && response.isSuccessful()) {
                    ReportResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches latest news for a GeneralReq through getLatestNews and delivers a LatestNewsResponse
     * on a 2xx reply.
     */
    public static void latestNewsList(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getLatestNews(generalReq).enqueue(new Callback<LatestNewsResponse>() {
            @Override
            public void onResponse(Call<LatestNewsResponse> call, Response<LatestNewsResponse> response) {
                if (response != null && response.isSuccessful()) {
                    LatestNewsResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<LatestNewsResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a LoginUser to the forgotPassword call, reusing the login request type. The reply is a
     * plain BaseResponse rather than a LoginResponse, so the listener cannot cast it to the login
     * result.
     */
    public static void getForgotPassword(LoginUser loginUser, final WsListener listener) {

        RestClient.get().forgotPassword(loginUser).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Takes no request object; only the listener is needed. It is one of four calls here that send
     * no request object; the others are getCMSList, getCompCatList and getOccupation.
     */
    public static void getSliderImages(final WsListener listener) {

        RestClient.get().getSliderImages().enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                if (response != null && response.isSuccessful()) {
                    SliderResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Posts an AddNoticeReq and passes the reply on as a BaseResponse. The new notice's list entry
     * is not returned by this call's types; getNotices is the call whose reply type is the notice
     * list.
     */
    public static void addNotice(AddNoticeReq generalReq, final WsListener listener) {

        RestClient.get().addNotice(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches notices with a GeneralReq through RestClient.getNotice and delivers a
     * NoticeListResponse.
     */
    public static void getNotices(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getNotice(generalReq).enqueue(new Callback<NoticeListResponse>() {
            @Override
            public void onResponse(Call<NoticeListResponse> call, Response<NoticeListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    NoticeListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<NoticeListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a DeleteNoticeReq and passes on the BaseResponse reply unchanged. A 2xx status here
     * says only that the HTTP exchange succeeded; what the body says is left to the listener.
     */
    public static void deleteNotice(DeleteNoticeReq generalReq, final WsListener listener) {

        RestClient.get().deleteNotice(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches contact support entries with a GeneralReq through getSupport and delivers a
     * ContactSupportListResponse.
     */
    public static void getSupportlist(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getSupport(generalReq).enqueue(new Callback<ContactSupportListResponse>() {
            @Override
            public void onResponse(Call<ContactSupportListResponse> call, Response<ContactSupportListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    ContactSupportListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<ContactSupportListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Removes a support contact described by a DeleteContactSupportReq through
     * RestClient.deletesupportContact. Success carries a BaseResponse.
     */
    public static void deletesupportContact(DeleteContactSupportReq generalReq, final WsListener listener) {

        RestClient.get().deletesupportContact(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Adds a support contact from an AddContactSupportReq. This call and deletesupportContact both
     * reply with a BaseResponse, so the listener cannot tell an add from a delete by the reply
     * type alone.
     */
    public static void addSupportContact(AddContactSupportReq generalReq, final WsListener listener) {

        RestClient.get().addSupportContact(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches complaints for a GeneralReq and delivers a ComplaintListResponse.
     */
    public static void getComplaintsList(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getComplaintsList(generalReq).enqueue(new Callback<ComplaintListResponse>() {
            @Override
            public void onResponse(Call<ComplaintListResponse> call, Response<ComplaintListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    ComplaintListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<ComplaintListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a complaint as a single AddComplaintReq object with no file. addComplaintMultipart is
     * the variant that also carries a document file part and takes its fields as separate
     * RequestBody values.
     */
    public static void addComplaints(AddComplaintReq generalReq, final WsListener listener) {

        RestClient.get().addComplaints(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Updates a complaint's status with a ComplainStatusReq. deleteComplaint takes the same
     * request type, so which method is called, not the object's contents, decides which service
     * call runs.
     */
    public static void changeComplaintStatus(ComplainStatusReq generalReq, final WsListener listener) {

        RestClient.get().changeComplaintStatus(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Deletes a complaint using a ComplainStatusReq, the same type changeComplaintStatus sends,
     * through RestClient.deleteComplaint.
     */
    public static void deleteComplaint(ComplainStatusReq complainStatusReq, final WsListener listener) {

        RestClient.get().deleteComplaint(complainStatusReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Uploads an album as an array of image parts plus token, userId, societyId and albumName,
     * forwarded by position to RestClient.addAlbum. The whole array goes in one request, so the
     * listener gets one result for the batch, not one per image.
     */
    public static void addAlbum(MultipartBody.Part[] albumImage,
                                RequestBody token,
                                RequestBody userId, RequestBody societyId,
                                RequestBody albumName, final WsListener listener) {


        RestClient.get().addAlbum(albumImage, token, userId, societyId, albumName).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    // If the combined upload is refused, no image from the array is reported
                    // separately. The single code and message cover the whole request.
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches albums for a GeneralReq and delivers an AlbumListResponse.
     */
    public static void getAlbum(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getAlbum(generalReq).enqueue(new Callback<AlbumListResponse>() {
            @Override
            public void onResponse(Call<AlbumListResponse> call, Response<AlbumListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    AlbumListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<AlbumListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a DeleteAlbumReq through RestClient.deleteAlbum. Success carries a BaseResponse.
     */
    public static void deleteAlbumReq(DeleteAlbumReq generalReq, final WsListener listener) {

        RestClient.get().deleteAlbum(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a ChangePwdReq and delivers a BaseResponse. This is the only call here that takes a
     * ChangePwdReq; editMember has no password field.
     */
    public static void changePassword(ChangePwdReq changePwdReq, final WsListener listener) {

        RestClient.get().changePassword(changePwdReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Requests CMS content with no request object and delivers a CMSResponse.
     */
    public static void getCMSList(final WsListener listener) {

        RestClient.get().getCMSList().enqueue(new Callback<CMSResponse>() {
            @Override
            public void onResponse(Call<CMSResponse> call, Response<CMSResponse> response) {
                if (response != null && response.isSuccessful()) {
                    CMSResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<CMSResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches the profile for a GeneralReq. The reply type is GetMemberResponse, which is not the
     * MemberListResponse that getMemberList returns.
     */
    public static void getUserProfile(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getUserProfile(generalReq).enqueue(new Callback<GetMemberResponse>() {
            @Override
            public void onResponse(Call<GetMemberResponse> call, Response<GetMemberResponse> response) {
                if (response != null && response.isSuccessful()) {
                    GetMemberResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<GetMemberResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Deletes an event described by a DeleteEventReq and delivers a BaseResponse.
     */
    public static void deleteEvent(DeleteEventReq deleteEventReq, final WsListener listener) {

        RestClient.get().deleteEvent(deleteEventReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Deletes a member described by a DeleteMemberRequest and delivers a BaseResponse.
     */
    public static void deleteMember(DeleteMemberRequest deleteMemberRequest, final WsListener listener) {

        RestClient.get().deleteMember(deleteMemberRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Multipart update with one file part and fifteen text fields, in addmember's order without
     * the password.
     */
    public static void editMember(MultipartBody.Part photo,
                                  RequestBody societyId,
                                  RequestBody memberContactNo,
                                  RequestBody userName,
                                  RequestBody memberName,
                                  RequestBody landLord,
                                  RequestBody memberType,
                                  RequestBody designation,
                                  RequestBody familyMember,
                                  RequestBody primaryContactName,
                                  RequestBody primaryContactNumber,
                                  RequestBody memberSince,
                                  RequestBody token,
                                  RequestBody userId,
                                  RequestBody vehicleList,
                                  RequestBody occupationId,
                                  final WsListener listener) {


        // Unlike addmember, this call replies with only a BaseResponse and takes no password
        // argument, so an edit through this path cannot change the password. changePassword is the
        // separate call that takes a ChangePwdReq.
        RestClient.get().editMember(photo, societyId, memberContactNo, userName,
                memberName, landLord, memberType, designation, familyMember,
                primaryContactName, primaryContactNumber, memberSince, token, userId, vehicleList, occupationId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Searches vehicles with a VehicleSearchReq and delivers a VehicleSearchResponse.
     */
    public static void getVehicleSearch(VehicleSearchReq generalReq, final WsListener listener) {

        RestClient.get().getVehicleSearch(generalReq).enqueue(new Callback<VehicleSearchResponse>() {
            @Override
            public void onResponse(Call<VehicleSearchResponse> call, Response<VehicleSearchResponse> response) {
                if (response != null && response.isSuccessful()) {
                    VehicleSearchResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<VehicleSearchResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }


    /**
     * Sends an AddToken request through RestClient.updateFirebase. A 2xx reply yields a
     * BaseResponse.
     */
    public static void updateFirebase(AddToken addToken, final WsListener listener) {

        RestClient.get().updateFirebase(addToken).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    // Nothing here retries. A caller that needs the token stored must call
                    // updateFirebase again after a failure reported here or through onFailure.
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends the logout request as a GeneralReq. No local session data is touched in this method,
     * so any clearing has to happen in the listener or elsewhere.
     */
    public static void logOut(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().logOut(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Multipart complaint with one file part and eight text fields, all passed by position to
     * RestClient.addComplaintMultipart.
     */
    public static void addComplaintMultipart(MultipartBody.Part complaintDocument,
                                             RequestBody societyId,
                                             RequestBody token,
                                             RequestBody userId,
                                             RequestBody complaintTitle,
                                             RequestBody complaintDescription,
                                             RequestBody complaintNature,
                                             RequestBody complaintType,
                                             RequestBody complaintCategory,
                                             final WsListener listener) {

        // The document part comes first, then the text fields starting with societyId and then
        // token. This differs from addEvent, where token is the first text field, so argument
        // order cannot be copied from one multipart method to another.
        RestClient.get().addComplaintMultipart(complaintDocument, societyId, token, userId,
                complaintTitle, complaintDescription, complaintNature, complaintType, complaintCategory).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches complaint categories with no request object and delivers a ComplainCategoryResponse.
     */
    public static void getCompCatList(final WsListener listener) {

        RestClient.get().getCompCatList().enqueue(new Callback<ComplainCategoryResponse>() {
            @Override
            public void onResponse(Call<ComplainCategoryResponse> call, Response<ComplainCategoryResponse> response) {
                if (response != null && response.isSuccessful()) {
                    ComplainCategoryResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<ComplainCategoryResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends an AddSocietyReq through requestForSociety and delivers a BaseResponse.
     */
    public static void requestForSociety(AddSocietyReq generalReq, final WsListener listener) {

        RestClient.get().requestForSociety(generalReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Calls RestClient.tenantList with a TenentReq and delivers a MemberListResponse, the same
     * reply type as getMemberList.
     */
    public static void getTenentList(TenentReq generalReq, final WsListener listener) {

        RestClient.get().tenantList(generalReq).enqueue(new Callback<MemberListResponse>() {
            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    MemberListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Uploads one society image part with societyId, token and userId, in that order. The reply is
     * a SocietyImageResponse rather than a BaseResponse.
     */
    public static void addSocietyImage(MultipartBody.Part image,
                                       RequestBody societyId,
                                       RequestBody token,
                                       RequestBody userId, final WsListener listener) {

        RestClient.get().addSocietyImage(image, societyId, token, userId).enqueue(new Callback<SocietyImageResponse>() {
            @Override
            public void onResponse(Call<SocietyImageResponse> call, Response<SocietyImageResponse> response) {
                if (response != null && response.isSuccessful()) {
                    SocietyImageResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<SocietyImageResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches the occupation list with no request object and delivers an OccupationListResponse.
     * addmember and editMember each take an occupationId text field.
     */
    public static void getOccupation(final WsListener listener) {

        RestClient.get().getOccupation().enqueue(new Callback<OccupationListResponse>() {
            @Override
            public void onResponse(Call<OccupationListResponse> call, Response<OccupationListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    OccupationListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<OccupationListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches donators for a MemberDonationRequest and delivers a DonatorListResponse.
     */
    public static void getMemberDonators(MemberDonationRequest donationRequest, final WsListener listener) {

        RestClient.get().getMemberDonators(donationRequest).enqueue(new Callback<DonatorListResponse>() {
            @Override
            public void onResponse(Call<DonatorListResponse> call, Response<DonatorListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    DonatorListResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<DonatorListResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Posts an AddDonationRequest and delivers a BaseResponse. Like most add calls here, it
     * returns no typed record of what was created.
     */
    public static void addDonation(AddDonationRequest addDonationRequest, final WsListener listener) {

        RestClient.get().addDonation(addDonationRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Lists a property for sale or rent as an array of image parts plus twenty-four text fields,
     * forwarded by position to RestClient.addFlatForSellRent. Adding or removing a field means
     * changing this parameter list, the call below and the service declaration together, keeping
     * all three orders identical. Values such as totalPrice, monthlyRent and floorNo travel as
     * text, formatted however the caller built the bodies.
     */
    public static void addFlatForSellRent(MultipartBody.Part[] propertyImage,
                                          RequestBody societyId,
                                          RequestBody token,
                                          RequestBody userId,
                                          RequestBody typeOption,
                                          RequestBody propertyType,
                                          RequestBody coveredArea,
                                          RequestBody carpetArea,
                                          RequestBody bedroom,
                                          RequestBody bathroom,
                                          RequestBody balcony,
                                          RequestBody furnishing,
                                          RequestBody directionalFacing,
                                          RequestBody ownershipType,
                                          RequestBody availabilityStatus,
                                          RequestBody totalPrice,
                                          RequestBody tokenAmount,
                                          RequestBody securityDeposit,
                                          RequestBody maintainance,
                                          RequestBody carParking,
                                          RequestBody totalFloors,
                                          RequestBody floorNo,
                                          RequestBody additionalRooms,
                                          RequestBody propertyAge,
                                          RequestBody monthlyRent,
                                          final WsListener listener) {


        // Every parameter position must be given a value at the call site. Sale and rent listings
        // therefore share one signature, with fields such as monthlyRent at the end and totalPrice
        // in the middle.
        RestClient.get().addFlatForSellRent(propertyImage, societyId, token,
                userId, typeOption, propertyType, coveredArea,
                carpetArea, bedroom, bathroom, balcony, furnishing, directionalFacing,
                ownershipType, availabilityStatus, totalPrice, tokenAmount, securityDeposit, maintainance,
                carParking, totalFloors, floorNo, additionalRooms, propertyAge, monthlyRent).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches property details for a FlatSellRequest and delivers a PropertyDetailResponse.
     */
    public static void getPropertyDetails(FlatSellRequest sellRequest, final WsListener listener) {

        RestClient.get().getPropertyDetails(sellRequest).enqueue(new Callback<PropertyDetailResponse>() {
            @Override
            public void onResponse(Call<PropertyDetailResponse> call, Response<PropertyDetailResponse> response) {
                if (response != null && response.isSuccessful()) {
                    PropertyDetailResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<PropertyDetailResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches society billing information for a GeneralReq and delivers a SocietyBillingResponse.
     */
    public static void getSocietyBillingInfo(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getSocietyBillingInfo(generalReq).enqueue(new Callback<SocietyBillingResponse>() {
            @Override
            public void onResponse(Call<SocietyBillingResponse> call, Response<SocietyBillingResponse> response) {
                if (response != null && response.isSuccessful()) {
                    SocietyBillingResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<SocietyBillingResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches expense details for a GeneralReq and delivers an ExpenseDetailsResponse.
     */
    public static void getExpenseDetails(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getExpenseDetails(generalReq).enqueue(new Callback<ExpenseDetailsResponse>() {
            @Override
            public void onResponse(Call<ExpenseDetailsResponse> call, Response<ExpenseDetailsResponse> response) {
                if (response != null && response.isSuccessful()) {
                    ExpenseDetailsResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<ExpenseDetailsResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends an ExpenseStatusReq through changeExpenseStatus and delivers a BaseResponse.
     */
    public static void changeExpenseStatus(ExpenseStatusReq expenseStatusReq, final WsListener listener) {

        RestClient.get().changeExpenseStatus(expenseStatusReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a PropertyStatusReq through changePropertyStatus and delivers a BaseResponse.
     */
    public static void changePropertyStatus(PropertyStatusReq expenseStatusReq, final WsListener listener) {

        RestClient.get().changePropertyStatus(expenseStatusReq).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Two file parts come first and their order matters: expenseDocument goes in the first slot of
     * RestClient.addExpense and expenseAttachment in the second. The eleven text fields follow by
     * position.
     */
    public static void addExpense(MultipartBody.Part expenseDocument, MultipartBody.Part expenseAttachment,
                                  RequestBody societyId, RequestBody token,
                                  RequestBody userId, RequestBody title,
                                  RequestBody type, RequestBody amount,
                                  RequestBody payVia, RequestBody paidBy,
                                  RequestBody paidOn, RequestBody remark,
                                  RequestBody status, final WsListener listener) {


        // amount and paidOn are plain text bodies, so their currency and date formats are fixed by
        // the caller and forwarded unchanged.
        RestClient.get().addExpense(expenseDocument, expenseAttachment, societyId, token, userId, title,
                type, amount, payVia, paidBy, paidOn, remark, status).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Posts an AddIncomeReq as a single object. Unlike most add calls here, its reply has its own
     * type, AddIncomeResponse; addmember and addSocietyImage are the other add calls with their
     * own reply types.
     */
    public static void addIncome(AddIncomeReq generalReq, final WsListener listener) {

        RestClient.get().addIncome(generalReq).enqueue(new Callback<AddIncomeResponse>() {
            @Override
            public void onResponse(Call<AddIncomeResponse> call, Response<AddIncomeResponse> response) {
                if (response != null && response.isSuccessful()) {
                    AddIncomeResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<AddIncomeResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }


    /**
     * Two file parts and twelve text fields passed by position to RestClient.makePayment.
     */
    public static void makePayment(MultipartBody.Part paymentScreen, MultipartBody.Part paymentAttachment,
                                   RequestBody token, RequestBody userId, RequestBody memberId,
                                   RequestBody incomeId, RequestBody societyId,
                                   RequestBody title, RequestBody blockStatus,
                                   RequestBody paidOn, RequestBody status,
                                   RequestBody paymentMode, RequestBody lateFee,
                                   RequestBody payerRemark, final WsListener listener) {


        // token comes first, followed by userId, memberId, incomeId and societyId. takePayment has
        // the same first five text fields but puts remark where this call has title, and it ends
        // with type and amount where this call ends with payerRemark.
        RestClient.get().makePayment(paymentScreen, paymentAttachment, token, userId, memberId, incomeId, societyId,
                title, blockStatus, paidOn, status, paymentMode, lateFee, payerRemark).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Two file parts and thirteen text fields passed by position to RestClient.takePayment.
     */
    public static void takePayment(MultipartBody.Part paymentScreen, MultipartBody.Part paymentAttachment,
                                   RequestBody token, RequestBody userId,
                                   RequestBody memberId, RequestBody incomeId,
                                   RequestBody societyId, RequestBody remark,
                                   RequestBody blockStatus, RequestBody paidOn,
                                   RequestBody status, RequestBody paymentMode,
                                   RequestBody lateFee, RequestBody type,
                                   RequestBody amount, final WsListener listener) {


        // remark sits right after societyId, and type and amount come last. Moving a field between
        // makePayment and takePayment means rechecking its position in both lists.
        RestClient.get().takePayment(paymentScreen, paymentAttachment, token, userId, memberId, incomeId,
                societyId, remark, blockStatus, paidOn, status, paymentMode, lateFee, type, amount).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Two file parts and eleven text fields passed by position to RestClient.addVisitor.
     */
    public static void addVisitor(MultipartBody.Part visitorImage, MultipartBody.Part vehicleImage,
                                  RequestBody token, RequestBody userId,
                                  RequestBody societyId, RequestBody name,
                                  RequestBody contactNo, RequestBody personToMeet,
                                  RequestBody flatNo, RequestBody vehicleNo,
                                  RequestBody visitorsNo, RequestBody visitPurpose,
                                  RequestBody visitorEntryTime, final WsListener listener) {


        // visitorEntryTime comes last and is supplied by the caller, not stamped here.
        // visitorOutTime is the separate call that takes a VisitorReq.
        RestClient.get().addVisitor(visitorImage, vehicleImage, token, userId, societyId, name,
                contactNo, personToMeet, flatNo, vehicleNo, visitorsNo, visitPurpose, visitorEntryTime).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    BaseResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches visitor history using a SocietyRequest, the same type getSocDetail takes, and
     * delivers a VisitorHistoryResponse.
     */
    public static void visitorHistory(SocietyRequest generalReq, final WsListener listener) {

        RestClient.get().getVisitorHistory(generalReq).enqueue(new Callback<VisitorHistoryResponse>() {
            @Override
            public void onResponse(Call<VisitorHistoryResponse> call, Response<VisitorHistoryResponse> response) {
                if (response != null && response.isSuccessful()) {
                    VisitorHistoryResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<VisitorHistoryResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches income details for a GeneralReq and delivers an IncomeDetailsResponse.
     */
    public static void getIncomeDetails(GeneralReq generalReq, final WsListener listener) {

        RestClient.get().getIncomeDetails(generalReq).enqueue(new Callback<IncomeDetailsResponse>() {
            @Override
            public void onResponse(Call<IncomeDetailsResponse> call, Response<IncomeDetailsResponse> response) {
                if (response != null && response.isSuccessful()) {
                    IncomeDetailsResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<IncomeDetailsResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches dues details for a MyDuesReq. getMyDuesHistory takes the same request type but
     * delivers a MyDuesHistoryResponse.
     */
    public static void getMyDuesDetails(MyDuesReq myDuesReq, final WsListener listener) {

        RestClient.get().getMyDuesDetails(myDuesReq).enqueue(new Callback<MyDuesDetailsResponse>() {
            @Override
            public void onResponse(Call<MyDuesDetailsResponse> call, Response<MyDuesDetailsResponse> response) {
                if (response != null && response.isSuccessful()) {
                    MyDuesDetailsResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<MyDuesDetailsResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Fetches dues history for a MyDuesReq and delivers a MyDuesHistoryResponse.
     */
    public static void getMyDuesHistory(MyDuesReq myDuesReq, final WsListener listener) {

        RestClient.get().getMyDuesHistory(myDuesReq).enqueue(new Callback<MyDuesHistoryResponse>() {
            @Override
            public void onResponse(Call<MyDuesHistoryResponse> call, Response<MyDuesHistoryResponse> response) {
                if (response != null && response.isSuccessful()) {
                    MyDuesHistoryResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<MyDuesHistoryResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }


    /**
     * Fetches members with an AllMemberReq and delivers an AllMemberResponse. Both types differ
     * from getMemberList's GeneralReq and MemberListResponse.
     */
    public static void getMembers(AllMemberReq allMemberReq, final WsListener listener) {

        RestClient.get().getMembers(allMemberReq).enqueue(new Callback<AllMemberResponse>() {
            @Override
            public void onResponse(Call<AllMemberResponse> call, Response<AllMemberResponse> response) {
                if (response != null && response.isSuccessful()) {
                    AllMemberResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<AllMemberResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a VisitorReq through visitorOutTime and delivers a VisitorOutTimeResponse.
     */
    public static void visitorOutTime(VisitorReq visitorReq, final WsListener listener) {

        RestClient.get().visitorOutTime(visitorReq).enqueue(new Callback<VisitorOutTimeResponse>() {
            @Override
            public void onResponse(Call<VisitorOutTimeResponse> call, Response<VisitorOutTimeResponse> response) {
                if (response != null && response.isSuccessful()) {
                    VisitorOutTimeResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
                    listener.notifyResponseFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<VisitorOutTimeResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }


    /**
     * Shared failure path for every onFailure callback in this class. Code 0 is used because no
     * HTTP status exists when no reply arrived, and real HTTP codes start at 100, so a listener
     * can test errorCode == 0 to spot transport or parsing failures. The message is the
     * throwable's getMessage(), which can be null.
     */
    public static void retrofitError(Throwable t, WsListener listener) {
        // A null listener makes this method do nothing, and in that case the stack trace is not
        // printed either.
        if (listener != null) {
            listener.notifyResponseFailed(0, t.getMessage());
            // The trace is printed only after notifyResponseFailed returns. If the listener
            // throws, no trace is printed from here.
            t.printStackTrace();
        }
    }

    /**
     * Callback contract for every request method here. For a given call, the code here invokes one
     * of the two methods, and only once.
     */
    public interface WsListener {

        /**
         * object is the Retrofit Call that produced the reply, and response is the parsed body,
         * which may be null. Both are typed Object, so the listener must cast them, for example to
         * LoginResponse after getLogin.
         */
        public void onResponseSuccess(Object object, Object response);

        /**
         * errorCode is the HTTP status for a non-2xx reply, or 0 from retrofitError when no reply
         * arrived. message is the reason phrase or the exception message, and the exception
         * message may be null.
         */
        public void notifyResponseFailed(int errorCode, String message);

    }

}
