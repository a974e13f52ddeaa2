/*
 * Lazily builds one Retrofit service for posting JSON messages to the FCM send endpoint and caches
 * it in a static field for every later caller. The OkHttp client logs full request and response
 * bodies but redacts the Authorization header. Callers pass the message body and the Authorization
 * value to send.
 */
package com.valrevio.notification.fcm;

import com.valrevio.notification.model.MessageInfo;
import com.valrevio.notification.model.PostData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public abstract class FcmClient {

    /**
     * Null until the first getService call, then reused by every later call.
     */
    private static FcmService service;

    public static FcmService getService() {
        if (service == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Keep the server key out of the request logs
            loggingInterceptor.redactHeader("Authorization");

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(loggingInterceptor);
            OkHttpClient client = clientBuilder.build();
            // The fcm.url system property is read only while the service is first built, so
            // changing it later has no effect. Retrofit rejects a base URL that does not end in a
            // slash, and the relative send path resolves under that URL.
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("fcm.url", "https://fcm.googleapis.com/fcm/"))
                    .client(client)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build()
                    .create(FcmService.class);
        }
        return service;
    }

   /**
    * The key argument goes into the Authorization header exactly as given, so the caller supplies
    * the full header value.
    */
   public interface FcmService {
        @Headers({"Content-Type: application/json"})
        @POST("send")
        Call<MessageInfo> send(@Body PostData post,
                                  @Header("Authorization") String key);
    }
}
