/*
 * Pairs an integer code with a text label, both public and mutable.
 */
package app.ads;

public class CodeLabel {
    public int code;
    public String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
