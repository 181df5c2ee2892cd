/*
 * Builds Retrofit instances backed by OkHttp with 120-second read, connect and write timeouts.
 * Each instance has an RxJava call adapter, so interfaces may return Observable, and a Gson
 * converter for JSON bodies. The one-argument getClient uses a configurable base URL and adds
 * getInterceptForHeader, which stamps each request with IBRA headers and reports its duration to
 * the analytics tracker. The two-argument variant takes its base URL from the caller and adds
 * neither. Every call builds a new OkHttpClient and Retrofit.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppClient {
    /**
     * Leaves the logging interceptor at its default level and adds no header interceptor, so
     * requests carry no IBRA headers and send no timing hits. A base URL with a path must end in
     * '/', or Retrofit's builder throws IllegalArgumentException.
     */
    public static final Retrofit getClient(final Context context, String baseUrl) {
        HttpLoggingInterceptor httpLogginInterceptor = new HttpLoggingInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLogginInterceptor)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        return builder.client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    public static Interceptor getInterceptForHeader(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //add header to request
                Request request = chain.request();
                // Read once and reused for three things: the timestamp header, the input to the
                // request key, and the start of the timing measurement.
                long currentTime = System.currentTimeMillis();

                Request newRequest = request.newBuilder()
                        .addHeader("IBRA-TIMESTAMP", String.valueOf(currentTime))
                        .addHeader("IBRA-KEY", AndroidUtils.getRequestKey(context, String.valueOf(currentTime)))
                        .addHeader("IBRA-COUNTRY", AndroidUtils.getCountry(context))
                        .addHeader("IBRA-VERSION-CODE", AndroidUtils.getVersionCode(context))
                        .addHeader("IBRA-LANGUAGE", AndroidUtils.getLanguage(context))
                        .addHeader("IBRA-ENCRYPT", "1")
                        .addHeader("IBRA-OS", "android")
                        .build();

                // Takes only the encoded path, without the query string, so every page of one
                // endpoint reports under one variable. For example, get-effect-list/v6?page=2
                // reports the path ending in get-effect-list/v6.
                String url = newRequest.url().encodedPath();
                // If proceed throws IOException, the exception propagates and no timing hit is
                // sent.
                Response response = chain.proceed(newRequest);

                // report the request duration to analytics
                long after = System.currentTimeMillis();
                // The value is the elapsed milliseconds from before proceed until the response
                // returns, covering any later interceptors and the network round trip.
                MainApplication.getTracker().send(new HitBuilders.TimingBuilder().setCategory("url").setVariable(url).setValue(after-currentTime).build());

                return response;
            }
        };
    }
    /**
     * Client on the api.base.url base URL (the live server by default); logging is set to NONE and
     * the header interceptor is added after it.
     */
    public static final Retrofit getClient(final Context context) {
        // Logging is forced to NONE. Application interceptors run in the order they are added, so
        // the logging interceptor sees each request before the IBRA headers are attached.
        HttpLoggingInterceptor httpLogginInterceptor = new HttpLoggingInterceptor();
        httpLogginInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLogginInterceptor)
                .addInterceptor(getInterceptForHeader(context))
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The system property can point a run at another server. Its value must end in '/' so that
        // relative paths such as get-theme/v6 resolve beneath it.
        builder.baseUrl(System.getProperty("api.base.url", "https://api-server.example/api/"));
        return builder.client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
