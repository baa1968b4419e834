/*
 * Builds and caches the two Retrofit clients for NetworkService. api() targets the shop API under
 * apiHost, and apiUpload() targets the upload path under picHost. Each client is created on its
 * first call and reused afterwards, and both decode JSON into ReceiveData classes with Gson.
 */
package com.landevel.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    // The servers' addresses; each system property points one elsewhere.
    public final static String apiHost = System.getProperty("taotao.apiHost", "http://203.0.113.10:8181/");
    public final static String picHost = System.getProperty("taotao.picHost", "http://203.0.113.10:8989/");
    public final static String picHost2 = System.getProperty("taotao.picHost2", "http://203.0.113.1:8989/");
    /**
     * Ends in a slash, which Retrofit requires. A relative path such as basic/getType.page then
     * resolves to apiHost followed by shop/basic/getType.page.
     */
    public final static String baseUrl = apiHost + "shop/";
    public final static String picUrl = picHost + "shopManage/";
    public final static String picUploadUrl = picHost + "shopManage/";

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
