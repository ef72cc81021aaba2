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
 * Static wrappers around the calls on RestClient.get(). Each method enqueues one asynchronous
 * Retrofit call and returns at once. The outcome arrives later through at most one WsListener
 * method. Nothing is cached or retried here, so calling a method twice sends two requests.
 */
public class CallWebServices {

    private static final String TAG = "AppWs";

    /**
     * Sends the LoginUser through RestClient's getLogin. On 2xx the listener receives a
     * LoginResponse, or null if the reply had no body.
     */
    public static void getLogin(LoginUser loginUser, final WsListener listener) {

        // enqueue() runs the call off the calling thread. Code placed after this statement runs
        // before any callback.
        RestClient.get().getLogin(loginUser).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // isSuccessful() is true only for status codes 200 to 299. Any other status takes
                // the else branch. Only the code and reason phrase are forwarded there;
                // errorBody() is not read.
                if (response != null && response.isSuccessful()) {
                    // On a 2xx reply with no content, for example 204, body() returns null. That
                    // null is passed on unchanged.
                    LoginResponse result = response.body();
                    // The Call is handed over so the listener can match this reply to the request
                    // that caused it.
                    listener.onResponseSuccess(call, result);
                } else {
                    // The reason phrase can be empty; HTTP/2 replies carry none.
                    listener.notifyResponseFailed(response.code(), response.message());
                }

            }

            // Reached only when no HTTP reply was received or the body could not be converted. The
            // listener then sees code 0.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                retrofitError(t, listener);
            }
        });
    }

    /**
     * Sends a SocietyRequest through getSocDetail. A 2xx reply yields a SocietyDetailResponse.
     * visitorHistory takes the same request type but a different response type.
     */
    public static void getSocDetail(SocietyRequest societyRequest, final WsListener listener) {

        RestClient.get().getSocDetail(societyRequest).enqueue(new Callback<SocietyDetailResponse>() {
            @Override
            public void onResponse(Call<SocietyDetailResponse> call, Response<SocietyDetailResponse> response) {
                if (response != null && response.isSuccessful()) {
                    SocietyDetailResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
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
     * Sends a GeneralReq through memberList and yields a MemberListResponse. getTenentList yields
     * the same body type, so a listener serving both must use the Call argument to tell them
     * apart.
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
     * Multipart upload with one file part followed by text fields. Every field is a RequestBody
     * passed by position to RestClient.addMember. A swapped argument still compiles but sends a
     * value under the wrong field, so keep this order identical to the interface.
     */
    public static void addmember(MultipartBody.Part body,
                                 RequestBody society_rid,
                                 RequestBody user_type_id,
                                 RequestBody phn_no, RequestBody name,
                                 RequestBody email, RequestBody address,
                                 RequestBody member_name, RequestBody track_no,
                                 RequestBody agent_nama, RequestBody agent_address,
                                 RequestBody occupation_id, RequestBody reg_no_tenancy,
                                 RequestBody member_duration, RequestBody password, RequestBody agreement_start,
                                 RequestBody agreement_end, final WsListener listener) {


        // The argument order here must follow the parameter order of RestClient.addMember exactly.
        // A successful reply yields an AddMemberResponse.
        RestClient.get().addMember(body, society_rid, user_type_id,
                phn_no, name, email, address, member_name, track_no,
                agent_nama, agent_address, occupation_id, reg_no_tenancy,
                member_duration, password, agreement_start, agreement_end).enqueue(new Callback<AddMemberResponse>() {
            @Override
            public void onResponse(Call<AddMemberResponse> call, Response<AddMemberResponse> response) {
                if (response != null && response.isSuccessful()) {
                    AddMemberResponse result = response.body();
                    listener.onResponseSuccess(call, result);
                } else {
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
     * Multipart event creation with one file part and eleven text fields, all passed by position.
     * A successful reply is a plain BaseResponse.
     */
    public static void addEvent(MultipartBody.Part body,
                                RequestBody society_rid,
                                RequestBody eventName,
                                RequestBody startDate,
                                RequestBody endDate,
                                RequestBody startTime,
                                RequestBody endTime,
                                RequestBody impNote,
                                RequestBody address,
                                RequestBody disc,
                                RequestBody mapAddress,
                                RequestBody online_meeting_link, final WsListener listener) {

        // All text fields share the RequestBody type, so the compiler cannot catch a swapped pair
        // such as startDate and endDate. Keep this order equal to RestClient.addEvent.
        RestClient.get().addEvent(body, society_rid, eventName, startDate,
                endDate, startTime, endTime, impNote, address, disc, mapAddress, online_meeting_link).enqueue(new Callback<BaseResponse>() {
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
     * The parameter is an EventListRequest despite its name generalReq. A 2xx reply yields an
     * EventListResponse.
     */
    public static void eventList(EventListRequest generalReq, final WsListener listener) {

        RestClient.get().eventList(generalReq).enqueue(new Callback<EventListResponse>() {
            @Override
            public void onResponse(Call<EventListResponse> call, Response<EventListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    // The value is held as BaseResponse. This compiles only because
                    // EventListResponse is a subtype of BaseResponse. The listener still receives
                    // the EventListResponse object itself, so casting it back works.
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
     * Sends a GeneralReq through getReport and yields a ReportResponse.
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
     * Sends a GeneralReq through getLatestNews and yields a LatestNewsResponse.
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
     * Reuses the LoginUser request type of getLogin but goes to forgotPassword. The reply is only
     * a BaseResponse.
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
     * Takes no request object; only the listener is supplied. A 2xx reply yields a SliderResponse.
     */
    public static void getSliderIamges(final WsListener listener) {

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
     * Sends an AddNoticeReq and yields a plain BaseResponse. Any outcome beyond the status is
     * carried in that body.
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
     * Sends a GeneralReq through getNotice and yields a NoticeListResponse.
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
     * Sends a DeleteNoticeReq through deleteNotice. A 2xx status confirms only that the server
     * answered; the BaseResponse body carries the result.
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
     * Sends a GeneralReq through getSupport and yields a ContactSupportListResponse.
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
     * Sends a DeleteContactSupportReq through deletesupportContact and yields a BaseResponse.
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
     * Sends an AddContactSupportReq through addSupportContact and yields a BaseResponse.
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
     * Sends a GeneralReq through getComplaintsList and yields a ComplaintListResponse.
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
     * JSON variant for adding a complaint with an AddComplaintReq. addComplaintMultipart is the
     * variant that also carries a file part.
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
     * Sends a ComplainStatusReq through changeComplaintStatus. deleteComplaint uses the same
     * request type, so the request object alone does not tell the two apart.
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
     * Uses the same ComplainStatusReq type as changeComplaintStatus but calls deleteComplaint. A
     * 2xx reply yields a BaseResponse.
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
     * Takes an array of file parts, all sent in one request, followed by four text fields. The
     * order of the text fields must match RestClient.addAlbum because they share one type.
     */
    public static void addAlbum(MultipartBody.Part[] body,
                                RequestBody user_type_id,
                                RequestBody title, RequestBody society_rid,
                                RequestBody token, final WsListener listener) {


        RestClient.get().addAlbum(body, user_type_id, title, society_rid, token).enqueue(new Callback<BaseResponse>() {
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
     * Sends a GeneralReq through getAlbum and yields an AlbumListResponse.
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
     * Sends a DeleteAlbumReq through deleteAlbum and yields a BaseResponse.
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
     * Sends a ChangePwdReq through changePassword. A 2xx reply yields a BaseResponse.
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
     * Takes no request object. A 2xx reply yields a CMSResponse.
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
     * Sends a GeneralReq through getUserProfile. The reply is a GetMemberResponse, not a
     * MemberListResponse.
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
     * Sends a DeleteEventReq through deleteEvent and yields a BaseResponse.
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
     * Sends a DeleteMemberRequest through deleteMember and yields a BaseResponse.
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
     * Multipart update with one file part and fifteen text fields. Its field order differs from
     * addmember: user_rid comes first and token and society_rid come last. Copying arguments
     * between the two methods by position sends wrong values.
     */
    public static void editMember(MultipartBody.Part file,
                                  RequestBody user_rid,
                                  RequestBody name,
                                  RequestBody email,
                                  RequestBody phn_no,
                                  RequestBody address,
                                  RequestBody member_name,
                                  RequestBody agent_nama,
                                  RequestBody agent_address,
                                  RequestBody reg_no_tenancy,
                                  RequestBody start_date,
                                  RequestBody end_date,
                                  RequestBody occupation_id,
                                  RequestBody status,
                                  RequestBody token,
                                  RequestBody society_rid,
                                  final WsListener listener) {


        // Arguments are passed by position to RestClient.editMember. Keep this list in step with
        // that interface.
        RestClient.get().editMember(file, user_rid, name, email,
                phn_no, address, member_name, agent_nama, agent_address,
                reg_no_tenancy, start_date, end_date, occupation_id, status, token, society_rid).enqueue(new Callback<BaseResponse>() {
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
     * Sends a VehicleSearchReq through getVehicleSearch and yields a VehicleSearchResponse.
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
     * Sends an AddToken request through RestClient.updaetFirebse. A 2xx reply yields a
     * BaseResponse.
     */
    public static void updaetFirebse(AddToken addToken, final WsListener listener) {

        RestClient.get().updaetFirebse(addToken).enqueue(new Callback<BaseResponse>() {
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
     * Sends a GeneralReq through logOut. This class keeps no session state, so any local sign-out
     * work belongs to the listener.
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
     * RestClient.addComplaintMultipart. complain_rid is sent along with the other fields.
     */
    public static void addComplaintMultipart(MultipartBody.Part file,
                                             RequestBody description,
                                             RequestBody token,
                                             RequestBody issue_date,
                                             RequestBody category_rid,
                                             RequestBody user_rid,
                                             RequestBody user_type_rid,
                                             RequestBody society_rid,
                                             RequestBody complain_rid,
                                             final WsListener listener) {

        RestClient.get().addComplaintMultipart(file, description, token, issue_date,
                category_rid, user_rid, user_type_rid, society_rid, complain_rid).enqueue(new Callback<BaseResponse>() {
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
     * Takes no request object. A 2xx reply yields a ComplainCategoryResponse.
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
     * Sends an AddSocietyReq through requestForSociety and yields a BaseResponse.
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
     * Sends a TenentReq through tenantList. It yields the same MemberListResponse type as
     * getMemberList.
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
     * Multipart upload of one file part with three text fields. Unlike most uploads here, it
     * yields a SocietyImageResponse rather than a BaseResponse.
     */
    public static void addSocietyImage(MultipartBody.Part body,
                                       RequestBody society_rid,
                                       RequestBody user_type_id,
                                       RequestBody token, final WsListener listener) {

        RestClient.get().addSocietyImage(body, society_rid, user_type_id, token).enqueue(new Callback<SocietyImageResponse>() {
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
     * Takes no request object. A 2xx reply yields an OccupationListResponse.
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
     * Sends a MemberDonationRequest through getMemberDonators and yields a DonatorListResponse.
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
     * Sends an AddDonationRequest through addDonation and yields a BaseResponse.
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
     * Takes an array of file parts and twenty-four text fields, the longest positional list in
     * this class. Every field is a RequestBody, so keep this order identical to
     * RestClient.addFlatForSellRent. A swap compiles but stores wrong data.
     */
    public static void addFlatForSellRent(MultipartBody.Part[] att,
                                          RequestBody user_type_id,
                                          RequestBody user_rid,
                                          RequestBody society_rid,
                                          RequestBody property_size_rid,
                                          RequestBody property_type,
                                          RequestBody price,
                                          RequestBody phone_nmber,
                                          RequestBody contact_name,
                                          RequestBody dimension,
                                          RequestBody location_detail,
                                          RequestBody washroom,
                                          RequestBody parking,
                                          RequestBody builder,
                                          RequestBody propert_pos,
                                          RequestBody msg,
                                          RequestBody availability_date,
                                          RequestBody terms_available,
                                          RequestBody electricity_backup,
                                          RequestBody room,
                                          RequestBody project_size_rid,
                                          RequestBody token,
                                          RequestBody maintenance,
                                          RequestBody remarks,
                                          RequestBody bnk_acc_detail,
                                          final WsListener listener) {


        // The two size fields, property_size_rid and project_size_rid, sit far apart in this list.
        // Check their positions against the interface when editing.
        RestClient.get().addFlatForSellRent(att, user_type_id, user_rid,
                society_rid, property_size_rid, property_type, price,
                phone_nmber, contact_name, dimension, location_detail, washroom, parking,
                builder, propert_pos, msg, availability_date, terms_available, electricity_backup,
                room, project_size_rid, token, maintenance, remarks, bnk_acc_detail).enqueue(new Callback<BaseResponse>() {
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
     * Sends a FlatSellRequest through getPropertyDetails and yields a PropertyDetailResponse.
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
     * Sends a GeneralReq through getSocietyBillingInfo and yields a SocietyBillingResponse.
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
     * Sends a GeneralReq through getExpenseDetails and yields an ExpenseDetailsResponse.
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
     * Sends an ExpenseStatusReq through changeExpenseStatus and yields a BaseResponse.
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
     * Takes a PropertyStatusReq despite the parameter name expenseStatusReq. It calls
     * changePropertyStatus and yields a BaseResponse.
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
     * Two file parts come first and their order matters: Part goes in the first slot of
     * RestClient.addExpense and Part1 in the second. The eleven text fields follow by position.
     */
    public static void addExpense(MultipartBody.Part Part, MultipartBody.Part Part1,
                                  RequestBody date, RequestBody user_type_rid,
                                  RequestBody user_rid, RequestBody society_rid,
                                  RequestBody total_amount, RequestBody ExpenseTitle,
                                  RequestBody description, RequestBody receipt,
                                  RequestBody receipt_date, RequestBody InvoiceNo,
                                  RequestBody token, final WsListener listener) {


        RestClient.get().addExpense(Part, Part1, date, user_type_rid, user_rid, society_rid,
                total_amount, ExpenseTitle, description, receipt, receipt_date, InvoiceNo, token).enqueue(new Callback<BaseResponse>() {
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
     * JSON request, unlike the multipart addExpense. A 2xx reply yields an AddIncomeResponse.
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
     * total_amount and amountpayable are separate fields, so a swap between them compiles.
     */
    public static void makePayment(MultipartBody.Part Part, MultipartBody.Part Part1,
                                   RequestBody date, RequestBody total_amount, RequestBody user_detail,
                                   RequestBody bank, RequestBody returun_ref_no,
                                   RequestBody amountpayable, RequestBody detail,
                                   RequestBody purchase_detail, RequestBody account,
                                   RequestBody transaction_type, RequestBody token,
                                   RequestBody society_rid, final WsListener listener) {


        RestClient.get().makePayment(Part, Part1, date, total_amount, user_detail, bank, returun_ref_no,
                amountpayable, detail, purchase_detail, account, transaction_type, token, society_rid).enqueue(new Callback<BaseResponse>() {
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
     * receipt_date comes before receipt here, the reverse of addExpense.
     */
    public static void takePayment(MultipartBody.Part Part, MultipartBody.Part Part1,
                                   RequestBody date, RequestBody user_type_rid,
                                   RequestBody user_rid, RequestBody society_rid,
                                   RequestBody total_amount, RequestBody notes,
                                   RequestBody description, RequestBody mem_detail,
                                   RequestBody receipt_date, RequestBody receipt,
                                   RequestBody transaction_type, RequestBody token,
                                   RequestBody pending_amount, final WsListener listener) {


        RestClient.get().takePayment(Part, Part1, date, user_type_rid, user_rid, society_rid,
                total_amount, notes, description, mem_detail, receipt_date, receipt, transaction_type, token, pending_amount).enqueue(new Callback<BaseResponse>() {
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
     * Two file parts and eleven text fields passed by position to RestClient.addVisitor. in_time
     * and out_time are adjacent and share a type, so the compiler will not catch them being
     * swapped.
     */
    public static void addVisitor(MultipartBody.Part Part, MultipartBody.Part Part1,
                                  RequestBody society_rid, RequestBody user_type_rid,
                                  RequestBody user_rid, RequestBody name,
                                  RequestBody person_no, RequestBody in_time,
                                  RequestBody out_time, RequestBody purpose,
                                  RequestBody mem_meet, RequestBody token,
                                  RequestBody car, final WsListener listener) {


        RestClient.get().addVisitor(Part, Part1, society_rid, user_type_rid, user_rid, name,
                person_no, in_time, out_time, purpose, mem_meet, token, car).enqueue(new Callback<BaseResponse>() {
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
     * Takes the same SocietyRequest type as getSocDetail but calls getVisitorHistory. A 2xx reply
     * yields a VisitorHistoryResponse.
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
     * Sends a GeneralReq through getIncomeDetails and yields an IncomeDetailsResponse.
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
     * Sends a MyDuesReq through getMyDuesDetails. getMyDuesHistory takes the same request type but
     * yields a different response class.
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
     * Sends a MyDuesReq through getMyDuesHistory and yields a MyDuesHistoryResponse.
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
     * Sends an AllMemberReq through getMembers. The reply is an AllMemberResponse, distinct from
     * the MemberListResponse of getMemberList.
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
     * Sends a VisitorReq through visitorOutTime. A 2xx reply yields a VisitorOutTimeResponse
     * rather than a plain BaseResponse.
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
     * Shared onFailure handler. Retrofit calls onFailure for network errors, timeouts, cancelled
     * calls and reply bodies the converter could not parse. None of these has an HTTP status, so 0
     * is reported as the error code.
     */
    public static void retrofitError(Throwable t, WsListener listener) {
        // With a null listener the failure is dropped silently, and the stack trace is not printed
        // either.
        if (listener != null) {
            // getMessage() returns null for exceptions built without a message, so listeners must
            // not assume there is text to show.
            listener.notifyResponseFailed(0, t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * Callback contract shared by every method in this class. Both arguments of onResponseSuccess
     * are typed Object, so the receiver must cast the body to the response type named in the
     * calling method. A wrong cast fails only at run time.
     */
    public interface WsListener {

        /**
         * The first argument is the Retrofit Call that finished, not the request object the caller
         * passed in. A listener serving several requests can tell them apart by this Call. The
         * second argument may be null when a 2xx reply had no body.
         */
        public void onResponseSuccess(Object object, Object response);

        /**
         * errorCode is either the HTTP status of a non-2xx reply or 0 when no reply arrived at
         * all. Listeners can therefore test for 0 to tell a transport failure from a server
         * answer. The message may be empty or null.
         */
        public void notifyResponseFailed(int errorCode, String message);

    }

}
