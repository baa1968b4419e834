package com.landevel.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    public final static String baseUrl = "http://203.0.113.10:8181/shop/";
    public final static String picUrl = "http://203.0.113.10:8989/shopManage/";
    public final static String picUploadUrl = "http://203.0.113.10:8989/shopManage/";

    private static NetworkService api;
    private static NetworkService apiUpload;

    static public NetworkService api() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(NetworkService.class);
        }
        return api;
    }

    static public NetworkService apiUpload() {
        if (apiUpload == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(picUploadUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiUpload = retrofit.create(NetworkService.class);
        }
        return apiUpload;
    }
}
