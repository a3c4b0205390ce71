/*
 * Holds one shared Retrofit instance on the configured base URL, with Gson conversion, RxJava2
 * call adapters and 15 s connect and 30 s read timeouts. It is rebuilt when the base URL changes.
 */
package com.prironor.main.core.http;

import com.prironor.main.core.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the server of {@link Config#getBaseUrl()}.
 */
public class RetrofitUtil {

    private static Retrofit sRetrofit;

    public static synchronized Retrofit init() {
        String baseUrl = Config.getBaseUrl();
        // Config always hands back a URL ending in "/", so changing tms.baseUrl makes the next
        // call build a fresh client and timeouts.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
