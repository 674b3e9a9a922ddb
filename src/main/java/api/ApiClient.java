/*
 * Builds a Retrofit client on one shared OkHttpClient and hands out a service whose every call is
 * a POST to a path given with that call, with a String reply. Replies from enqueued calls are
 * delivered on the Android main thread, so callbacks may update views directly.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The client of the shop server: every request is a POST of an encrypted body to a path under
 * the base address, and the reply comes back as encrypted text.
 */
public class ApiClient {
    /**
     * Created on the first call to getHttpClient and then reused by every ApiClient, so all of
     * them share one client and its connection pool.
     */
    private static OkHttpClient httpClient;

    private final Retrofit retrofit;

    public ApiClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) httpClient = new OkHttpClient();
        return httpClient;
    }

    public ApiServiceSansImi getService() {
        // Each call builds a new service proxy on the same Retrofit instance.
        return retrofit.create(ApiServiceSansImi.class);
    }

    public interface ApiServiceSansImi {
        @POST
        Call<String> post(@Url String path, @Body Object body);

        @POST
        Call<String> send(@Url String path, @Body Object body);

        @POST
        Call<String> sendRequest(@Url String path, @Body Object body);

        @POST
        Call<String> submit(@Url String path, @Body Object body);

        @POST
        Call<String> postData(@Url String path, @Body Object body);

        @POST
        Call<String> postRequest(@Url String path, @Body Object body);

        @POST
        Call<String> request(@Url String path, @Body Object body);

        @POST
        Call<String> checkPhoneNumber(@Url String path, @Body Object body);

        @POST
        Call<String> getGallery(@Url String path, @Body Object body);
    }
}
