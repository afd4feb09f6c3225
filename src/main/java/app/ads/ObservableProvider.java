package app.ads;

/**
 * 用于管理的被观察对象
 */
public interface ObservableProvider<T> {
    /**
     * @return an Observable.
     */
    io.reactivex.Observable<T> asObservable();
}
