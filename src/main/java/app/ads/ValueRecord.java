/*
 * A mutable holder for a name, a timestamp and an enabled flag, each set once by the constructor
 * and public afterwards.
 */
package app.ads;

public class ValueRecord {
	public String name;
	public long timestamp;
	public boolean enabled;

	public ValueRecord(String name, long timestamp, boolean enabled) {
		this.name = name;
		this.timestamp = timestamp;
		this.enabled = enabled;
	}
}
