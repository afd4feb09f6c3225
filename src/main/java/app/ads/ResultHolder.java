/*
 * Mutable pair of an integer result code and an optional payload of type T; data stays null when
 * the code-only constructor is used.
 */
package app.ads;

public class ResultHolder<T> {

    private T data;
    private int code;

    public ResultHolder(int code) {
        this.code = code;
    }

    public ResultHolder(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
