package com.kevin.yunfeng.yunzu.api;

import com.kevin.yunfeng.yunzu.model.CallResult;
import com.kevin.yunfeng.yunzu.model.HouseDetailResponse;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.model.MessageResponse;
import com.kevin.yunfeng.yunzu.model.PropertyListResponse;

import f.c.f_2;
import f.c.t;
import f.c.w;

import rx.b_2;

/**
 * 使用Retofit创建网络请求的service
 */
public interface ApiService {

    /**
     * Every call takes the request path as its first argument, so the endpoint is chosen by the
     * caller and not fixed in this interface.
     */
    @f_2
    b_2<HouseDetailResponse> queryOrder(@w String requestPath, @t(a = "CheckValue") String key,
                                        @t(a = "order_id") String orderId);

    /**
     * All six arguments are plain Strings, so swapping two of them still compiles; callers must
     * keep this order.
     */
    @f_2
    b_2<CallResult> submitOrder(@w String requestPath, @t(a = "CheckValue") String key,
                                @t(a = "order_id") String orderId, @t(a = "body58") String body,
                                @t(a = "sms_string") String smsString, @t(a = "mobile") String mobile);

    /**
     * Page is the only int. The nine String filters are positional, so a misplaced argument sends
     * a value under the wrong name.
     */
    @f_2
    b_2<HouseListResponse> searchHouses(@w String requestPath,
                                        @t(a = "CheckValue") String key,
                                        @t(a = "data_source") String dataSource,
                                        @t(a = "totalprice_max") String totalPriceMax,
                                        @t(a = "totalprice_min") String totalPriceMin,
                                        @t(a = "district_id") String districtId,
                                        @t(a = "area_max") String areaMax,
                                        @t(a = "area_min") String areaMin,
                                        @t(a = "page") int page,
                                        @t(a = "floorplantype") String floorPlanType,
                                        @t(a = "community_name") String communityName);

    @f_2
    b_2<MessageResponse> queryUserByMobile(@w String requestPath, @t(a = "CheckValue") String key,
                                           @t(a = "mobile") String mobile);


    /**
     * Looks communities up by name with the same CheckValue key passed to the other calls.
     */
    @f_2
    b_2<PropertyListResponse> queryCommunity(@w String requestPath,
                                             @t(a = "CheckValue") String key,
                                             @t(a = "community_name") String communityName);

    /**
     * Factory for creating ApiServices
     */
    class ApiServiceFactory {
        /**
         * Nothing is cached here. Each call goes back to RetrofitClient for an implementation of
         * this interface.
         */
        public static ApiService create() {
            return com.example.network.RetrofitClient.getInstance().create(ApiService.class);
        }
    }
}
