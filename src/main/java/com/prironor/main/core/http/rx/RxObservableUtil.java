/*
 * Provides two Rx transformers for use with compose(). One subscribes on the io scheduler and
 * delivers on the Android main thread. The other turns a response with success false into an
 * ApiException error.
 */
package com.prironor.main.core.http.rx;

import com.prironor.main.core.http.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxObservableUtil {

    /**
     * 请求在 io 线程, 结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A response the server marks failed becomes an error carrying its message.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResponseResult() {
        // flatMap lets a failed response end the stream through onError, where BaseObserver toasts
        // its message.
        return upstream -> upstream.flatMap(response -> response.isSuccess()
                ? Observable.just(response)
                : Observable.<BaseResponse<T>>error(new ApiException(response.getMsg())));
    }
}
