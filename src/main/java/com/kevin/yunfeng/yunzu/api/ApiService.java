/*
 * Declares the GET endpoints that Retrofit turns into RxJava Observables for orders, house search,
 * user lookup by mobile and community lookup. Each call takes its request path through @Url, so
 * the address is chosen per call rather than fixed in an annotation. Every call also carries the
 * CheckValue query parameter. Callers get a service from ApiServiceFactory.create and subscribe to
 * the returned Observable; Retrofit's RxJava adapter sends no request until subscription.
 */
package com.kevin.yunfeng.yunzu.api;

import com.kevin.yunfeng.yunzu.model.CallResult;
import com.kevin.yunfeng.yunzu.model.HouseDetailResponse;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.model.MessageResponse;
import com.kevin.yunfeng.yunzu.model.PropertyListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 使用Retofit创建网络请求的service
 */
public interface ApiService {

    @GET
    Observable<HouseDetailResponse> queryOrder(@Url String requestPath, @Query("CheckValue") String key,
                                        @Query("order_id") String orderId);

    @GET
    Observable<CallResult> submitOrder(@Url String requestPath, @Query("CheckValue") String key,
                                @Query("order_id") String orderId, @Query("body58") String body,
                                @Query("sms_string") String smsString, @Query("mobile") String mobile);

    /**
     * Every filter except page is a String query parameter, and Retrofit leaves out any parameter
     * whose value is null, so unset filters can be passed as null. page is a primitive int and is
     * always sent.
     */
    @GET
    Observable<HouseListResponse> searchHouses(@Url String requestPath,
                                        @Query("CheckValue") String key,
                                        @Query("data_source") String dataSource,
                                        @Query("totalprice_max") String totalPriceMax,
                                        @Query("totalprice_min") String totalPriceMin,
                                        @Query("district_id") String districtId,
                                        @Query("area_max") String areaMax,
                                        @Query("area_min") String areaMin,
                                        @Query("page") int page,
                                        @Query("floorplantype") String floorPlanType,
                                        @Query("community_name") String communityName);

    @GET
    Observable<MessageResponse> queryUserByMobile(@Url String requestPath, @Query("CheckValue") String key,
                                           @Query("mobile") String mobile);


    @GET
    Observable<PropertyListResponse> queryCommunity(@Url String requestPath,
                                             @Query("CheckValue") String key,
                                             @Query("community_name") String communityName);

    /**
     * Factory for creating ApiServices
     */
    class ApiServiceFactory {
        /**
         * Builds a new proxy from the shared Retrofit instance on each call, so a caller that
         * wants one service should keep the result.
         */
        public static ApiService create() {
            return com.example.network.RetrofitClient.getInstance().create(ApiService.class);
        }
    }
}
