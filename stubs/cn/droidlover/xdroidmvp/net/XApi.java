// Stand-in for the xdroidmvp framework's XApi, which no registry serves: Retrofit instances per base URL and the rx transformers.
package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XApi {

    private static XApi instance;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    private XApi() {
    }

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    /**
     * One Retrofit per base URL that returns Observables, built on first use and shared afterwards.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T extends IModel> Observable.Transformer<T, T> getScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Hands models on unchanged; codes are judged by the subscriber (CommonSubscriber.onNext).
     */
    public static <T extends IModel> Observable.Transformer<T, T> getApiTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream;
            }
        };
    }
}
