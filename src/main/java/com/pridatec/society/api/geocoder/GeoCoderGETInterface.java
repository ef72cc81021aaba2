/*
 * Retrofit GET endpoint that takes its full request address as the call argument and decodes the
 * reply into GeoCoderResponseModel.
 */
package com.pridatec.society.api.geocoder;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GeoCoderGETInterface {
    @GET
    Call<GeoCoderResponseModel> getLocationResponse(@Url String url);
}
