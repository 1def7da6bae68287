/*
 * Builds one Retrofit service on first use and shares it with every caller; getInstance is
 * synchronized so two threads cannot build two copies. Gson maps JSON onto model fields, and the
 * RxJava2 adapter turns each call into an Observable that HttpUtils.toSubscribe runs. The base URL
 * comes from a string resource through App, so the service can only be built after App.onCreate.
 */
package com.welvitix.tianming.api.api;

import com.orhanobut.hawk.Hawk;
import com.welvitix.tianming.App;
import com.welvitix.tianming.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    private static ApiService apiService;

    public static synchronized ApiService getInstance() {
        if (apiService == null) {
            // Sends the kept login token with every request.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // The token is read on each request, so a login or logout applies at once without
                // rebuilding the client; with no token the request goes out unchanged.
                String token = Hawk.get("token");
                Request request = chain.request();
                if (token != null) {
                    request = request.newBuilder().header("Authorization", "Token " + token).build();
                }
                return chain.proceed(request);
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
