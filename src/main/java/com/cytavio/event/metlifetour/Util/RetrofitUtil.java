/*
 * One shared REST client, built when the class first loads. It reads its base address through
 * GlobalApplication.getInstance(), so the application must already be created, and Gson maps the
 * JSON answers to models.
 */
package com.cytavio.event.metlifetour.Util;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Interface.RestAPIService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client; the server address is the shipped setting R.string.api_base_url.
 */
public class RetrofitUtil {
    public static RestAPIService restAPIService = new Retrofit.Builder()
            .baseUrl(GlobalApplication.getInstance().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RestAPIService.class);
}
