/*
 * Each factory returns the same two-operator chain for one reactive type, Observable, Single or
 * Completable, to pass to compose(); @JvmStatic lets Java call them as plain static methods, and
 * NotificationCore's topic requests use the Single variant.
 */
package il.co.solledex.wcl.utils

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Transformers for compose(): the work runs on the IO scheduler and results arrive on the main thread.
 */
object RxUtils {

    @JvmStatic
    fun <T> applyObservableIOSchedulers(): ObservableTransformer<T, T> {
        // subscribeOn decides the thread on which the upstream is subscribed and does its work,
        // while observeOn moves only the signals sent downstream, so the caller's callbacks land
        // on the main thread.
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @JvmStatic
    fun <T> applySingleIOSchedulers(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @JvmStatic
    fun applyCompletableIOSchedulers(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
