package app.ads;

/**
 * Combines BaseEmitter and EmitterControl and declares no methods of its own.
 */
public interface SafeEmitter<T> extends BaseEmitter<T>, EmitterControl {

}
