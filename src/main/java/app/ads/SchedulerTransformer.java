package app.ads;

public class SchedulerTransformer<T> implements io.reactivex.void_<T, T> {
    @Override
    public io.reactivex.synchronized_<T> apply(io.reactivex.extends_<T> upstream) {
        // Chains the io, io and main-thread schedulers onto upstream, in that order.
        return upstream.return__31(Schedulers.io())
                .boolean__19(Schedulers.io())
                .default__119(MainSchedulers.mainThread());
    }
}
