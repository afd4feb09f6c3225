package app.ads;

/**
 * Two-argument test whose implementations may throw checked exceptions to the caller.
 */
public interface PairPredicate<T1, T2> {

	/**
	 * Test the two parameters and return a boolean indicating a match.
	 * @param t1 the first value
	 * @param t2 the second value
	 * @return true if the condition has been met
	 * @throws Exception on error
	 */
	boolean test(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2) throws Exception;

}
