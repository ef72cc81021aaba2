package com.pridatec.society.api;

import android.os.Handler;
import android.os.Looper;

import com.pridatec.society.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Its base address is Constants.APP_URL unless the system
 * property "society.api.url" names another.
 */
public class RestClient {

    private static ApiInterface apiInterface;

    public static synchronized ApiInterface get() {
        if (apiInterface == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            apiInterface = new Retrofit.Builder()
                    .baseUrl(System.getProperty("society.api.url", Constants.APP_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    // answers reach the listeners on the main thread, which updates the screens
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
