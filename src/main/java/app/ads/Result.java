/*
 * Holds an int code and a typed payload, both fixed at construction.
 */
package app.ads;

public class Result<T> {
    private int code;
    private T data;

    public Result(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
