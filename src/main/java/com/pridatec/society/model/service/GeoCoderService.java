package com.pridatec.society.model.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.pridatec.society.R;
import com.pridatec.society.activity.LocationActivity;
import com.pridatec.society.api.geocoder.GeoCoderGETInterface;
import com.pridatec.society.api.geocoder.GeoCoderResponseModel;
import com.pridatec.society.model.Address;
import com.pridatec.society.model.GeoCoderResponse.GeoCoderResult;
import com.pridatec.society.model.GeoCoderResponse.Location;
import com.pridatec.society.utils.APPUtils;
import com.pridatec.society.utils.GeoCoderDataParcer;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Bound service that turns a coordinate, a place id or free address text into an Address through
 * the Geocoding HTTP API. Results come back only through the listener.
 */
public class GeoCoderService extends Service {

    /**
     * Shared by all three lookups: each successful response overwrites it, so it holds the most
     * recent result from any of them.
     */
    Address address = null;
    ServiceBinder serviceBinder;
    Retrofit retrofit;

    public class ServiceBinder extends Binder {
        public GeoCoderService getServiceObj() {
            return GeoCoderService.this;
        }
    }

    /**
     * Retrofit is built only here, so every lookup method needs the service to be bound first.
     */
    @Override
    public IBinder onBind(Intent intent) {
        serviceBinder = new ServiceBinder();
        Log.e("Service", "Service Binded");

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        // build retrofit obj; the system property "society.geocoder.url" can name another address
        retrofit = new Retrofit.Builder().baseUrl(System.getProperty("society.geocoder.url", "https://maps.googleapis.com/maps/api/geocode/"))
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).
                        build();

        return serviceBinder;
    }

    /**
     * Stops the service once a client unbinds, so a later lookup needs a fresh bind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        stopSelf();
        return super.onUnbind(intent);
    }

    /**
     * The call is asynchronous. The returned value is whatever the field held before this request,
     * null on the first call, and not this request's result.
     */
    public Address getLocationAddressMapAPI(final LatLng location, final LocationActivity.AddressGetListener listener) {

        // check for incomming address values is valid or not and internet is availbale or not
        if (location != null && APPUtils.isNetworkAvailable()) {
            GeoCoderGETInterface service = retrofit.create(GeoCoderGETInterface.class);

            // Query string built by hand on the base URL, for example
            // "json?latlng=12.5,77.1&key=…", with the key read from R.string.api_key.
            Call<GeoCoderResponseModel> call = service.getLocationResponse("json" + "?latlng=" + location.latitude + "," + location.longitude + "&key=" + getResources().getString(R.string.api_key));

            // execute network service and call back the respective callbacks
            call.enqueue(new Callback<GeoCoderResponseModel>() {
                @Override
                public void onResponse(Call<GeoCoderResponseModel> call, Response<GeoCoderResponseModel> response) {

                    // An error status has no body; the caller's next pass asks again.
                    if (response.body() == null) return;
                    ArrayList<GeoCoderResult> arrGeoCoderResult = response.body().getGeoCoderResult();
                    // An empty result list leaves the field and listener untouched.
                    if (arrGeoCoderResult.size() > 0) {
                        // parse the returened address
                        GeoCoderDataParcer parcer = new GeoCoderDataParcer();
                        address = parcer.parseGeoCoderResult(arrGeoCoderResult.get(0));
                        // Takes the coordinates from the request, not from the result geometry, so
                        // the caller gets back the exact point it asked about.
                        address.setLattitude(location.latitude);
                        address.setLongitude(location.longitude);
                        // update address back to ui
                        listener.onAddressGet(address);
                    }

                    // Logs even when this response had no results, in which case it prints the
                    // previous address.
                    if (address != null)
                        Log.e("Curr Address", "=" + address.getFormatedAddress());
                }

                @Override
                public void onFailure(Call<GeoCoderResponseModel> call, Throwable t) {
                }
            });


        }
        return address;

    }

    /**
     * A place id carries no coordinates, so they are copied from the first result's geometry.
     */
    public Address getLocationAddressMapAPIFromPlaceId(String placeId, final LocationActivity.AddressGetListener listener) {

        // check for incoming address values is valid or not and internet is availbale or not
        if (!TextUtils.isEmpty(placeId) && APPUtils.isNetworkAvailable()) {
            GeoCoderGETInterface service = retrofit.create(GeoCoderGETInterface.class);

            Call<GeoCoderResponseModel> call = service.getLocationResponse("json" + "?place_id=" + placeId + "&key=" + getResources().getString(R.string.api_key));

            // execute network service and call back the respective callbacks
            call.enqueue(new Callback<GeoCoderResponseModel>() {
                @Override
                public void onResponse(Call<GeoCoderResponseModel> call, Response<GeoCoderResponseModel> response) {

                    // An error status has no body; the caller's next pass asks again.
                    if (response.body() == null) return;
                    ArrayList<GeoCoderResult> arrGeoCoderResult = response.body().getGeoCoderResult();
                    if (arrGeoCoderResult.size() > 0) {
                        // parse the returened address
                        GeoCoderDataParcer parcer = new GeoCoderDataParcer();
                        address = parcer.parseGeoCoderResult(arrGeoCoderResult.get(0));
                        // Assumes the first result always has geometry and location, unlike the
                        // text lookup below.
                        address.setLattitude(arrGeoCoderResult.get(0).getGeometry().getLocation().getLat());
                        address.setLongitude(arrGeoCoderResult.get(0).getGeometry().getLocation().getLng());
                        // update address back to ui
                        listener.onAddressGet(address);
                    }

                    if (address != null)
                        Log.e("Curr Address", "=" + address.getFormatedAddress());
                }

                @Override
                public void onFailure(Call<GeoCoderResponseModel> call, Throwable t) {
                }
            });


        }
        return address;

    }

    /**
     * Free text address lookup. The text goes into the query string encoded.
     */
    public Address getLocationAddressMapAPI(String strAddressText, final LocationActivity.AddressGetListener listener) {

        // check for incomming address values is valid or not and internet is availbale or not
        if (!TextUtils.isEmpty(strAddressText) && APPUtils.isNetworkAvailable()) {
            GeoCoderGETInterface service = retrofit.create(GeoCoderGETInterface.class);

            Call<GeoCoderResponseModel> call = service.getLocationResponse("json" + "?address=" + Uri.encode(strAddressText) + "&key=" + getResources().getString(R.string.api_key));

            // execute network service and call back the respective callbacks
            call.enqueue(new Callback<GeoCoderResponseModel>() {
                @Override
                public void onResponse(Call<GeoCoderResponseModel> call, Response<GeoCoderResponseModel> response) {

                    // An error status has no body; the caller's next pass asks again.
                    if (response.body() == null) return;
                    ArrayList<GeoCoderResult> arrGeoCoderResult = response.body().getGeoCoderResult();
                    if (arrGeoCoderResult.size() > 0) {
                        // parse the returened address
                        GeoCoderDataParcer parcer = new GeoCoderDataParcer();
                        address = parcer.parseGeoCoderResult(arrGeoCoderResult.get(0));
                        // Coordinates are set only when the first result has geometry and
                        // location. Otherwise the address keeps whatever the parser set.
                        if(arrGeoCoderResult!=null && arrGeoCoderResult.size()>0 && arrGeoCoderResult.get(0)!=null && arrGeoCoderResult.get(0).getGeometry()!=null){
                            Location location=arrGeoCoderResult.get(0).getGeometry().getLocation();
                            if(location!=null){
                                address.setLattitude(location.getLat());
                                address.setLongitude(location.getLng());
                            }
                        }
                        // update address back to ui
                        listener.onAddressGet(address);
                    }

                    if (address != null)
                        Log.e("Curr Address", "=" + address.getFormatedAddress());
                }

                @Override
                public void onFailure(Call<GeoCoderResponseModel> call, Throwable t) {
                }
            });


        }
        return address;

    }
}
