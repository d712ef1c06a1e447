/*
 * Adapts RxJava's Observer into three hooks: subscribed, success and failure.
 */
package com.calmeren.app.data.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {



    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        onSubscribed(disposable);
    }

    /**
     * A null item counts as a failure, so onSuccess only ever receives a non-null response.
     */
    @Override
    public void onNext(T dataResponse) {
        if(dataResponse != null){
            onSuccess(dataResponse);
        }
        else{
            onFailure();
        }


    }

    /**
     * Every error, HTTP or not, ends in the same argument-less onFailure, so callers cannot tell
     * causes apart.
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            ((HttpException)throwable).response().errorBody();
        }
        onFailure();
    }

    protected abstract void onSubscribed(Disposable disposable);

    protected abstract void onFailure();

    protected abstract void onSuccess(T dataResponse);

}
