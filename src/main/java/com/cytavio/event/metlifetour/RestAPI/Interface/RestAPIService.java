package com.cytavio.event.metlifetour.RestAPI.Interface;

import com.cytavio.event.metlifetour.RestAPI.Model.ADResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AppInfoModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BaseResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BlockUserResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.CouponResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.EventDetailModel;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.Jelly.JellyResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.LikeUsersResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.MapResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NotificationResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.QRResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.RankingResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SMSAuthResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ScheduleResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SeatListModel;
import com.cytavio.event.metlifetour.RestAPI.Model.StampResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TermsResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVCardSectionItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVCardSectionResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizItemResultResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizSResultResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VideoResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResponseModel;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RestAPIService {


    /**
     * 유저가입_이메일
     *
     * @param token      guestToken
     * @param locale     국가(en, ko, jp, cn)
     * @param id         이메일
     * @param password   비밀번호
     * @param name       닉네임
     * @param permission 약관동의
     * @return OK
     */
    @FormUrlEncoded
    @POST("account/signUp")
    Call<ResponseBody> signupEmail(@Query("token") String token,
                                   @Query("locale") String locale,
                                   @Query("id") String id,
                                   @Field("password") String password,
                                   @Query("name") String name,
                                   @Query("permissionName") String permission,
                                   @Query("pushToken") String pushToken,
                                   @Query("mobileType") String mobileType);


    /**
     * 유저가입_폰번호
     *
     * @param token      guestToken
     * @param locale     국가
     * @param phone      폰번호
     * @param password   비밀번호
     * @param name       닉네임
     * @param permission 약관동의
     * @return OK
     */
    @FormUrlEncoded
    @POST("account/signUp/phone")
    Call<ResponseBody> signupPhone(@Query("token") String token,
                                   @Query("locale") String locale,
                                   @Query("phone") String phone,
                                   @Field("password") String password,
                                   @Query("name") String name,
                                   @Query("pushToken") String pushToken,
                                   @Query("mobileType") String mobileType,
                                   @Query("permissionName") String permission);


    /**
     * 유저 가입_SNS
     *
     * @param token      guestToken
     * @param locale     국가
     * @param snsId      snsId
     * @param email      이메일
     * @param name       닉네임
     * @param permission 약관동의
     * @return OK
     */
    @POST("account/snsSignUp")
    Call<ResponseBody> signupSns(@Query("token") String token,
                                 @Query("locale") String locale,
                                 @Query("accountId") String snsId,
                                 @Query("email") String email,
                                 @Query("name") String name,
                                 @Query("permissionName") String permission,
                                 @Query("pushToken") String pushToken,
                                 @Query("mobileType") String mobileType);


    /**
     * 이용약관 리스트
     *
     * @return terms info lists
     */
    @GET("terms/list")
    Call<TermsResponseModel> getTermsList(@Header("token") String guestToken,
                                          @Header("locale") String locale,
                                          @Query("packageName") String packageName);


    /**
     * guestToken
     *
     * @param packageName 패키지명
     * @param locale      국가
     */
    @GET("event")
    Call<AppInfoModel> getGuestToken(@Query("packageName") String packageName,
                                     @Query("locale") String locale);


    /**
     * leave Event without App (DELETE)
     *
     * @param token  guestToken
     * @param locale 국가(en, ko, jp, cn)
     * @return OK
     */
    @DELETE("event/joinEvent")
    Call<ResponseBody> leaveEvent(@Query("token") String token,
                                  @Query("locale") String locale);


    /**
     * 휴대폰 인증번호 요청
     *
     * @param token       guestToken
     * @param locale      국가(en, ko, jp, cn)
     * @param phoneNumber 입력한 전화번호
     * @return OK
     */
    @FormUrlEncoded
    @POST("account/authNum")
    Call<SMSAuthResponseModel> phoneAuth(@Field("token") String token,
                                         @Field("locale") String locale,
                                         @Field("phone") String phoneNumber,
                                         @Field("mobileType") String mobileType);


    /**
     * 이벤트 가입
     *
     * @param token   guestToken(APP)
     * @param locale  국가(en, ko, zh-cn, ja)
     * @param eventID EventId
     * @return EventModel
     */
    @GET("event/joinEvent")
    Call<EventDetailModel> joinEvent(@Query("token") String token,
                                     @Query("locale") String locale,
                                     @Query("eventId") String eventID,
                                     @Query(value = "pushToken", encoded = true) String pushToken,
                                     @Query("mobileType") String mobileType);

    /**
     * 이벤트 가입_공유링크
     *
     * @param token        guestToken(APP)
     * @param locale       국가(en, ko, zh-cn, ja)
     * @param privateCode  privateCode
     * @return EventDetailModel
     */
    @GET("event/private")
    Call<EventDetailModel> joinPrivate(@Query("token") String token,
                                       @Query("locale") String locale,
                                       @Query("privateCode") String privateCode,
                                       @Query("pushToken") String pushToken,
                                       @Query("mobileType") String mobileType);


    /**
     * 글 작성하기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param subject   subject
     * @param title     title
     * @param body      contents
     * @param sessionId sessionId
     * @return OK
     */
    @POST("board/bulletin")
    Call<ResponseBody> uploadBulletin(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Query("subject") String subject,
                                      @Query("title") String title,
                                      @Query("body") String body,
                                      @Query("sessionId") String sessionId);


    /**
     * 글 작성하기(이미지 첨부)
     *
     * @param token     accessToken
     * @param locale    localization
     * @param subject   subject
     * @param title     title
     * @param body      contents
     * @param sessionId sessionId
     * @param file      image
     * @return OK
     */
    @Multipart
    @POST("board/bulletin")
    Call<ResponseBody> uploadBulletinWithImage(@Query("token") String token,
                                               @Query("locale") String locale,
                                               @Query("subject") String subject,
                                               @Query("title") String title,
                                               @Query("body") String body,
                                               @Query("sessionId") String sessionId,
                                               @Part MultipartBody.Part file);


    /**
     * 글 삭제하기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId bulletinId
     * @return OK
     */
    @DELETE("board/bulletin")
    Call<ResponseBody> deleteBulletin(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Query("bulletinId") String bulletinId);

    /**
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId bulletinId
     * @param comment    comment
     * @return OK
     */
    @POST("board/comment")
    Call<ResponseBody> postCommentBulletin(@Query("token") String token,
                                           @Query("locale") String locale,
                                           @Query("bulletinId") String bulletinId,
                                           @Query("comment") String comment);

    /**
     * 댓글삭제하기(DELETE)
     *
     * @param token     accessToken
     * @param locale    localization
     * @param bulletinID Bulletin Id
     * @param commentId Comment ID
     */
    @DELETE("board/comment")
    Call<ResponseBody> deleteBulletinComment(@Query("token") String token,
                                             @Query("bulletinId") String bulletinID,
                                             @Query("commentId") String commentId,
                                             @Query("locale") String locale);

    /**
     * 게시글 댓글 신고하기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId bulletin Id
     * @param commentId  commentId
     * @param reason     신고종류
     * @return OK
     */
    @POST("board/comment/report")
    Call<ResponseBody> reportCommentBulletin(@Query("token") String token,
                                             @Query("locale") String locale,
                                             @Query("bulletinId") String bulletinId,
                                             @Query("commentId") String commentId,
                                             @Query("reason") int reason);


    /**
     * 게시글 좋아요 여부
     *
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId BulletinId
     * @return OK
     */
    @POST("board/like")
    Call<ResponseBody> postBoardItemLike(@Query("token") String token,
                                         @Query("locale") String locale,
                                         @Query("bulletinId") String bulletinId);


    /**
     * 타임라인_게시글 올리기
     *
     * @param token   accessToken
     * @param locale  localization
     * @param comment desc
     * @param file    image
     * @return OK
     */
    @Multipart
    @POST("timeline/post")
    Call<ResponseBody> uploadTimelinePost(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("desc") String comment,
                                          @Part MultipartBody.Part file);


    /**
     * 공지내용
     *
     * @param token  accessToken
     * @param locale localization
     * @param noticeId NoticeId
     * @return noticeItem
     */
    @GET("notice/item")
    Call<NoticeItemResponseModel> getNoticeItem(@Query("token") String token,
                                                @Query("locale") String locale,
                                                @Query("noticeId") String noticeId);

    /**
     * 쿠폰사용하기
     *
     * @param token    accessToken
     * @param locale   localization
     * @param couponId couponId
     * @return OK
     */
    @POST("couponBox/use")
    Call<ResponseBody> useCoupon(@Query("token") String token,
                                 @Query("locale") String locale,
                                 @Query("couponId") String couponId);


    /**
     * 사용자 푸시알림설정
     *
     * @param token    accessToken
     * @param locale   localization
     * @param isPushOn isPushOn
     */
    @PUT("account/pushOn")
    Call<ResponseBody> editPushStatus(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Query("isPushOn") boolean isPushOn);


    /**
     * 투표 선택하기
     *
     * @param token    accessToken
     * @param locale   localization
     * @param voteId   voteId
     * @param choiceId choiceId
     * @return OK
     */
    @POST("vote")
    Call<ResponseBody> postVoteChoice(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Query("voteId") String voteId,
                                      @Query("choiceId") String choiceId);

    /**
     * VOV 타임라인 아이템 조회
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @GET("timeline/post")
    Call<TimelineItemResponseModel> getTimelineItem(@Query("token") String token,
                                                    @Query("locale") String locale,
                                                    @Query("postId") String postId);


    /**
     * 퀴즈 답 보내기
     *
     * @param token    accessToken
     * @param locale   localization
     * @param quizId   quizId
     * @param choiceId choiceId
     * @return OK
     */
    @POST("quiz")
    Call<ResponseBody> sendQuizChoice(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Query("quizId") String quizId,
                                      @Query("choiceId") String choiceId);


    /**
     * 설문지 리스트
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return 설문리스트
     */
    @GET("survey")
    Call<SurveyResponseModel> getSurveyList(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("sessionId") String sessionId);


    /**
     * VOV 카드섹션 리스트 조회
     *
     * @param token  accessToken
     * @param locale localization
     * @return 카드섹션 리스트
     */
    @GET("cardSection")
    Call<VOVCardSectionResponseModel> getCardSectionList(@Query("token") String token,
                                                         @Query("locale") String locale);


    /**
     * 이벤트 리스트
     *
     * @param token  accessToken
     * @param locale localization
     */
    @GET("event/eventList")
    Call<ResponseModel> getEventList(@Query("token") String token,
                                     @Query("locale") String locale);


    /**
     * 사용자 포인트 받기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("pointShop/myPoint")
    Call<ResponseBody> getMyPoint(@Query("token") String token,
                                  @Query("locale") String locale);


    /**
     * 포인트상점_상품 구매하기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param productId productId
     * @return OK
     */
    @POST("pointShop/buy")
    Call<ResponseBody> buyProduct(@Query("token") String token,
                                  @Query("locale") String locale,
                                  @Query("productId") String productId);


    /**
     * 게시글 좋아하는 사람들 리스트 불러오기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId Bulletin Id
     * @return OK
     */
    @GET("board/like")
    Call<LikeUsersResponseModel> getboardLikeAccounts(@Query("token") String token,
                                                      @Query("locale") String locale,
                                                      @Query("bulletinId") String bulletinId);

    /**
     * 푸시알림설정 조회
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("account/pushOn")
    Call<ResponseBody> getPushStatus(@Query("token") String token,
                                     @Query("locale") String locale);


    /**
     * 게시글 신고하기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId BulletinId
     * @param reason     신고종류
     * @return OK
     */
    @POST("board/bulletin/report")
    Call<ResponseBody> reportBoardItem(@Query("token") String token,
                                       @Query("locale") String locale,
                                       @Query("bulletinId") String bulletinId,
                                       @Query("reason") int reason);


    /**
     * 프로필 수정하기
     *
     * @param token    accessToken
     * @param locale   localization
     * @param userInfo userInfo
     * @return OK
     */
    @PUT("account/profile")
    Call<ResponseBody> editProfile(@Query("token") String token,
                                   @Query("locale") String locale,
                                   @Query("profiles") JSONObject userInfo);


    /**
     * VOV CardSection 질문항목
     *
     * @param token         accessToken
     * @param locale        localization
     * @param cardSectionId cardSectionId
     * @return OK
     */
    @GET("cardSection/item")
    Call<VOVCardSectionItemResponseModel> getCardSectionItem(@Query("token") String token,
                                                             @Query("locale") String locale,
                                                             @Query("cardSectionId") String cardSectionId);

    /**
     * 퀴즈결과 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @param quizId quizId
     * @return OK
     */
    @GET("quiz/result")
    Call<VOVQuizItemResultResponseModel> getQuizResult(@Query("token") String token,
                                                       @Query("locale") String locale,
                                                       @Query("quizId") String quizId);


    /**
     * 스탬프리스트
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return 스탬프리스트
     */
    @GET("stamp")
    Call<StampResponseModel> getStampList(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("sessionId") String sessionId);


    /**
     * 게시글_가져오기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param page       page
     * @param perPage    perPage
     * @param sessionId  sessionId
     * @param order      order
     * @param filter     filter
     * @param searchText searchText
     * @return OK
     */
    @GET("board")
    Call<BoardResponseModel> getBoardListPerPage(@Query("token") String token,
                                                 @Query("locale") String locale,
                                                 @Query("sessionId") String sessionId,
                                                 @Query("perPage") int perPage,
                                                 @Query("page") int page,
                                                 @Query("order") String order,
                                                 @Query("filter") String filter,
                                                 @Query("keyword") String searchText);


    /**
     * 지도 정보 가져오기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @GET("gMap")
    Call<MapResponseModel> getGmapInfo(@Query("token") String token,
                                       @Query("locale") String locale,
                                       @Query("sessionId") String sessionId);


    /**
     * 게시글 조회하기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param bulletinId bulletinId
     */
    @GET("board/bulletin")
    Call<BoardItemResponseModel> getBulletin(@Query("token") String token,
                                             @Query("locale") String locale,
                                             @Query("bulletinId") String bulletinId);


    /**
     * QR 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @param code   code
     * @return OK
     */
    @GET("qrCode")
    Call<QRResponseModel> getQRResponse(@Query("token") String token,
                                        @Query("locale") String locale,
                                        @Query("code") String code);

    /**
     * 내 QR코드 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("account/myQRCode")
    Call<ResponseBody> getMyQRCode(@Query("token") String token,
                                   @Query("locale") String locale);

    /**
     * 내 럭키드로우 정보 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("luckyDraw/myLuckyDraw")
    Call<ResponseBody> getMyLuckDraw(@Query("token") String token,
                                     @Query("locale") String locale);


    /**
     * 공지사항_가져오기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @GET("notice")
    Call<NoticeResponseModel> getNoticeList(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("sessionId") String sessionId);


    /**
     * 일정_스케줄 즐겨찾기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param scheduleId scheduleId
     * @return OK
     */
    @POST("schedule/bookmark")
    Call<ResponseBody> postScheduleBookmark(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("scheduleId") String scheduleId);


    /**
     * 프로필 이미지변경하기
     *
     * @param token    accessToken
     * @param locale   localization
     * @param filePart file
     * @return OK
     */
    @Multipart
    @PUT("account/profile")
    Call<ResponseBody> editProfileImage(@Query("token") String token,
                                        @Query("locale") String locale,
                                        @Part MultipartBody.Part filePart);


    /**
     * 광고배너 클릭
     *
     * @param token   accessToken
     * @param locale  localization
     * @param bannerId bannerId
     * @return OK
     */
    @POST("advertising/click")
    Call<ResponseBody> clickADBanner(@Query("token") String token,
                                     @Query("locale") String locale,
                                     @Query("bannerId") String bannerId);

    /**
     * 사용자참여_메시지
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @param message   message
     * @return OK
     */
    @POST("userParticipation")
    Call<ResponseBody> postUserParticipationMessage(@Query("token") String token,
                                                    @Query("locale") String locale,
                                                    @Query("sessionId") String sessionId,
                                                    @Query("message") String message);


    /**
     * 정보 즐겨찾기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param infoItemId infoItemId
     * @return OK
     */
    @POST("infoList/bookmark")
    Call<ResponseBody> postBookmarkInfoItem(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("infoItemId") String infoItemId);


    /**
     * 정보공유평가
     *
     * @param token      accessToken
     * @param locale     localization
     * @param infoItemId infoItemId
     * @param rating     rating
     * @return OK
     */
    @POST("infolist/rating")
    Call<ResponseBody> doRate(@Query("token") String token,
                              @Query("locale") String locale,
                              @Query("infoItemId") String infoItemId,
                              @Query("rating") int rating);


    /**
     * 일정_스케줄 정보
     *
     * @param token      accessToken
     * @param locale     localization
     * @param scheduleId scheduleId
     * @return OK
     */
    @GET("schedule/item")
    Call<ResponseBody> getScheduleItem(@Query("token") String token,
                                       @Query("locale") String locale,
                                       @Query("scheduleId") String scheduleId);


    /**
     * 가이드_메인리스트
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @GET("infoList")
    Call<InfolistResponseModel> getInfoList(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("sessionId") String sessionId);


    /**
     * 알림메인
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("notification")
    Call<NotificationResponseModel> getNotificationList(@Query("token") String token,
                                                        @Query("locale") String locale);


    /**
     * 가이드_상세내용
     *
     * @param token      accessToken
     * @param locale     localization
     * @param infoItemId infoItemId
     * @return OK
     */
    @GET("infoList/item")
    Call<InfolistItemResponseModel> getInfoItem(@Query("token") String token,
                                                @Query("locale") String locale,
                                                @Query("infoItemId") String infoItemId);


    /**
     * 포인트상점
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("pointShop")
    Call<PointShopResponseModel> getShopItemList(@Query("token") String token,
                                                 @Query("locale") String locale);


    /**
     * 사용자참여 형태 가져오기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return 형태
     */
    @GET("userParticipation/type")
    Call<ResponseBody> getUserParticipationType(@Query("token") String token,
                                                @Query("locale") String locale,
                                                @Query("sessionId") String sessionId);


    /**
     * 설문조사
     *
     * @param token      accessToken
     * @param locale     localization
     * @param sessionId  sessionId
     * @param answerList answer
     * @return OK
     */
    @POST("survey/answer")
    Call<ResponseBody> postSurveyAnswer(@Query("token") String token,
                                        @Query("locale") String locale,
                                        @Query("sessionId") String sessionId,
                                        @Query("answerList") JSONArray answerList);


    /**
     * JELLY
     *
     * @param token  accessToken
     * @param locale localization
     * @param itemId ItemId
     * @param jelly  value
     * @return OK
     */
    @POST("jelly/item")
    Call<ResponseBody> postJellyData(@Query("token") String token,
                                     @Query("locale") String locale,
                                     @Query("jellyId") String itemId,
                                     @Query("value") int jelly);


    /**
     * JELLY 정보 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @param itemId ItemId
     */
    @GET("jelly/item")
    Call<JellyResponseModel> loadJellyData(@Query("token") String token,
                                           @Query("locale") String locale,
                                           @Query("jellyId") String itemId);


    /**
     * Join Lucky Draw
     *
     * @param token  accessToken
     * @param locale localization
     * @param code   JoinCode
     * @return OK
     */
    @POST("luckyDraw/joinLuckyDraw")
    Call<ResponseBody> postJoinLuckyDraw(@Query("token") String token,
                                         @Query("locale") String locale,
                                         @Query("luckyDrawJoinCode") String code);


    /**
     * 유저아이템사용하기
     *
     * @param token      accessToken
     * @param locale     localization
     * @param voucherId voucherId
     * @return OK
     */
    @POST("voucher/use")
    Call<ResponseBody> useVoucher(@Query("token") String token,
                                  @Query("locale") String locale,
                                  @Query("voucherId") String voucherId);

    /**
     * 타임라인 좋아요한 사용자리스트
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @GET("timeline/like")
    Call<LikeUsersResponseModel> getTimelineLikeAccounts(@Query("token") String token,
                                                         @Query("locale") String locale,
                                                         @Query("postId") String postId);


    /**
     * 타임라인_게시글댓글작성
     *
     * @param token   accessToken
     * @param locale  localization
     * @param postId  postId
     * @param comment comment
     * @return OK
     */
    @POST("timeline/comment")
    Call<ResponseBody> postTimelineComment(@Query("token") String token,
                                           @Query("locale") String locale,
                                           @Query("postId") String postId,
                                           @Query("comment") String comment);


    /**
     * 타임라인_댓글 신고하기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param postId    postId
     * @param commentId commentId
     * @param reason    reason
     * @return OK
     */
    @POST("timeline/comment/report")
    Call<ResponseBody> reportTimelineComment(@Query("token") String token,
                                             @Query("locale") String locale,
                                             @Query("postId") String postId,
                                             @Query("commentId") String commentId,
                                             @Query("reason") int reason);


    /**
     * 게시글 좋아요 여부
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @POST("timeline/like")
    Call<ResponseBody> postTimelineItemLike(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("postId") String postId);


    /**
     * 갤러리 상세보기
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @GET("gallery/post")
    Call<ResponseBody> getGalleryItem(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Query("postId") String postId);


    /**
     * 사용자참여_파일 첨부
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @param message   message
     * @param filePart  file
     * @return OK
     */
    @Multipart
    @POST("userParticipation")
    Call<ResponseBody> postUserParticipation(@Query("token") String token,
                                             @Query("locale") String locale,
                                             @Query("sessionId") String sessionId,
                                             @Query("message") String message,
                                             @Part MultipartBody.Part filePart);


    /**
     * 스탬프_상품
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @POST("stamp/product")
    Call<ResponseBody> postStampProduct(@Query("token") String token,
                                        @Query("locale") String locale,
                                        @Query("sessionId") String sessionId);


    /**
     * 갤러리_좋아요한 사용자 리스트
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @GET("gallery/like")
    Call<LikeUsersResponseModel> getGalleryItemLikeAccounts(@Query("token") String token,
                                                            @Query("locale") String locale,
                                                            @Query("postId") String postId);

    /**
     * 비밀번호 찾기
     *
     * @param token   accessToken
     * @param locale  localization
     * @param phone   아이디(폰번호)
     * @return OK
     */
    @POST("account/forgotPw")
    Call<Void> putForgotPW(@Query("token") String token,
                            @Query("locale") String locale,
                            @Query("phone") String phone);


    /**
     * 갤러리_게시글 좋아요
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @POST("gallery/like")
    Call<ResponseBody> likeGalleryItem(@Query("token") String token,
                                       @Query("locale") String locale,
                                       @Query("postId") String postId);


    /**
     * VOV 투표 질문항목
     *
     * @param token  accessToken
     * @param locale localization
     * @param voteId voteId
     * @return OK
     */
    @GET("vote")
    Call<VOVVoteResponseModel> getVOVVote(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("voteId") String voteId);


    /**
     * VOV 퀴즈 응답항목
     *
     * @param token  accessToken
     * @param locale localization
     * @param quizId quizId
     * @return OK
     */
    @GET("quiz")
    Call<VOVQuizResponseModel> getVOVQuiz(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("quizId") String quizId);


    /**
     * 세션별 퀴즈 결과
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @GET("quiz/sessionResult")
    Call<VOVQuizSResultResponseModel> getQuizSessionResult(@Query("token") String token,
                                                           @Query("locale") String locale,
                                                           @Query("sessionId") String sessionId);


    /**
     * 타임라인 리스트 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("timeline")
    Call<TimelineResponseModel> getTimelinePerPage(@Query("token") String token,
                                                   @Query("locale") String locale,
                                                   @Query("perPage") int perPage,
                                                   @Query("page") int page);


    /**
     * 타임라인_댓글 삭제하기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param postId    postId
     * @param commentId commentId
     * @return OK
     */
    @DELETE("timeline/comment")
    Call<ResponseBody> deleteTimelineComment(@Query("token") String token,
                                             @Query("locale") String locale,
                                             @Query("postId") String postId,
                                             @Query("commentId") String commentId);


    /**
     * 타임라인_게시글 삭제하기
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @return OK
     */
    @DELETE("timeline/post")
    Call<ResponseBody> deleteTimelinePost(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("postId") String postId);


    /**
     * 프로필_가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("account/profile")
    Call<ProfileResponseModel> getProfile(@Query("token") String token,
                                          @Query("locale") String locale);


    /**
     * 좌석 정보 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("account/seat")
    Call<SeatListModel> getSeatInfo(@Query("token") String token,
                                    @Query("locale") String locale);


    /**
     * 타임라인_게시글 신고하기
     *
     * @param token  accessToken
     * @param locale localization
     * @param postId postId
     * @param reason reason
     * @return OK
     */
    @POST("timeline/report")
    Call<ResponseBody> reportTimelineItem(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("postId") String postId,
                                          @Query("reason") int reason);


    /**
     * 쿠폰 리스트
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("couponBox")
    Call<CouponResponseModel> getCouponList(@Query("token") String token,
                                            @Query("locale") String locale);


    /**
     * 사용자 차단하기
     *
     * @param token     accessToken
     * @param accountId accountId
     * @param locale    localization
     * @return OK
     */
    @PUT("account/block")
    Call<ResponseBody> blockUser(@Query("token") String token,
                                 @Query("accountId") String accountId,
                                 @Query("locale") String locale);


    /**
     * 차단한 사용자리스트
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("account/block")
    Call<BlockUserResponseModel> blockedUserList(@Query("token") String token,
                                                 @Query("locale") String locale);


    /**
     * 차단한사용자취소하기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @DELETE("account/block")
    Call<ResponseBody> releaseUser(@Query("token") String token,
                                   @Query("accountId") String accountId,
                                   @Query("locale") String locale);


    /**
     * 로그인 (이메일)
     *
     * @param guestToken
     * @param locale
     * @param id         이메일
     * @param password
     */
    @FormUrlEncoded
    @POST("account/login")
    Call<ResponseModel> loginEmail(@Query("token") String guestToken,
                                   @Query("locale") String locale,
                                   @Query("id") String id,
                                   @Field("password") String password,
                                   @Query("pushToken") String pushToken,
                                   @Query("mobileType") String mobileType);


    /**
     * 로그인(폰번호)
     *
     * @param guestToken
     * @param locale
     * @param id         폰번호
     * @param password   비밀번호
     * @return userInfo
     */
    @FormUrlEncoded
    @POST("account/login/phone")
    Call<ResponseModel> loginPhone(@Query("token") String guestToken,
                                   @Query("locale") String locale,
                                   @Query("id") String id,
                                   @Field("password") String password,
                                   @Query("pushToken") String pushToken,
                                   @Query("mobileType") String mobileType);


    /**
     * 로그인(SNS)
     *
     * @param guestToken
     * @param locale
     * @param snsId      snsId
     * @param type       sns 종류
     */
    @POST("account/snsLogin")
    Call<ResponseBody> loginSns(@Query("token") String guestToken,
                                @Query("locale") String locale,
                                @Query("snsId") String snsId,
                                @Query("type") String type,
                                @Query("pushToken") String pushToken,
                                @Query("mobileType") String mobileType);


    /**
     * 유저회원탈퇴
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @DELETE("account/leave")
    Call<ResponseBody> withDrawAccount(@Query("token") String token,
                                       @Query("locale") String locale);


    /**
     * 일정조회하기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("schedule")
    Call<ScheduleResponseModel> getScheduleList(@Query("token") String token,
                                                @Query("locale") String locale,
                                                @Query("sessionId") String sessionId);


    /**
     * 갤러리 불러오기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @param perPage   perPage
     * @param page      page
     * @return OK
     */
    @GET("gallery")
    Call<GalleryResponseModel> getGalleryList(@Query("token") String token,
                                              @Query("locale") String locale,
                                              @Query("sessionId") String sessionId,
                                              @Query("perPage") int perPage,
                                              @Query("page") int page);


    /**
     * 비밀번호 수정하기
     *
     * @param token    accessToken
     * @param locale   localization
     * @param password password
     * @return OK
     */
    @FormUrlEncoded
    @PUT("account/changePw")
    Call<ResponseBody> changePassword(@Query("token") String token,
                                      @Query("locale") String locale,
                                      @Field("password") String password);


    /**
     * 알림_모두 읽음 처리
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @POST("notification/allRead")
    Call<ResponseBody> setAllNotificationRead(@Query("token") String token,
                                              @Query("locale") String locale);


    /**
     * 알림_읽음 처리
     *
     * @param token          accessToken
     * @param locale         localization
     * @param notificationId notificationId
     * @return OK
     */
    @POST("notification/read")
    Call<ResponseBody> setNotificationItemRead(@Query("token") String token,
                                               @Query("locale") String locale,
                                               @Query("notificationId") String notificationId);


    /**
     * 보유 티켓 정보 가져오기
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("voucher")
    Call<VoucherResponseModel> getVoucherList(@Query("token") String token,
                                              @Query("locale") String locale);


    /**
     * 비디오리스트 가져오기
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @GET("video")
    Call<VideoResponseModel> getVideoList(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("sessionId") String sessionId);


    /**
     * 갤러리 댓글 작성
     *
     * @param token   accessToken
     * @param locale  localization
     * @param postId  postId
     * @param comment comment
     * @return OK
     */
    @POST("gallery/comment")
    Call<ResponseBody> postCommentGalleryItem(@Query("token") String token,
                                              @Query("locale") String locale,
                                              @Query("postId") String postId,
                                              @Query("comment") String comment);


    /**
     * VOV 랭킹
     *
     * @param token  accessToken
     * @param locale localization
     */
    @GET("rank")
    Call<RankingResponseModel> getRank(@Query("token") String token,
                                       @Query("locale") String locale);


    /**
     * 광고 리스트
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @GET("advertising")
    Call<ADResponseModel> getAdList(@Query("token") String token,
                                    @Query("locale") String locale);


    /**
     * 스탬핑
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @param code      code
     * @return OK
     */
    @POST("stamp/stamping")
    Call<BaseResponseModel> doStamping(@Query("token") String token, @Query("locale") String locale,
                                       @Query("sessionId") String sessionId, @Query("stampCode") String code);


    /**
     * 자료실_북마크
     *
     * @param token  accessToken
     * @param locale localization
     * @return OK
     */
    @POST("attachmentFile/bookmark")
    Call<ResponseBody> bookmarkAttachment(@Query("token") String token,
                                          @Query("locale") String locale,
                                          @Query("attachmentFileId") String attachmentId);


    /**
     * 자료실_참고자료실
     *
     * @param token     accessToken
     * @param locale    localization
     * @param sessionId sessionId
     * @return OK
     */
    @GET("attachmentFile")
    Call<AttachmentResponseModel> getAttachmentFlieList(@Query("token") String token,
                                                        @Query("locale") String locale,
                                                        @Query("sessionId") String sessionId);


    /**
     * 자료실_상세
     *
     * @param token  accessToken
     * @param locale localization
     * @param fileId attachmentFileId
     * @return OK
     */
    @GET("attachmentFile/item")
    Call<AttachmentItemResponseModel> getAttachmentFileItem(@Query("token") String token,
                                                            @Query("locale") String locale,
                                                            @Query("attachmentFileId") String fileId);


    /**
     * 갤러리 댓글 삭제
     *
     * @param token     accessToken
     * @param locale    localization
     * @param postId    postId
     * @param commentId commentId
     * @return OK
     */
    @DELETE("gallery/comment")
    Call<ResponseBody> deleteGalleryComment(@Query("token") String token,
                                            @Query("locale") String locale,
                                            @Query("postId") String postId,
                                            @Query("commentId") String commentId);


    /**
     * 갤러리 댓글 신고하기
     *
     * @param token   accessToken
     * @param locale  localization
     * @param postId  postId
     * @param commentId  commentId
     * @param reason  reason
     * @return OK
     */
    @POST("gallery/comment/report")
    Call<ResponseBody> reportCommentGallery(@Query("token") String token, @Query("locale") String locale,
                                            @Query("postId") String postId, @Query("commentId") String commentId,
                                            @Query("reason") int reason);
}
