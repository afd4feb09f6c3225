/*
 * Contract for matching, normalizing and combining pairs of strings.
 */
package app.ads;

public interface StringOps {
    boolean matches(String id, String id2);

    String normalize(String input1, String input2);

    String combine(String input1, String input2);
}
