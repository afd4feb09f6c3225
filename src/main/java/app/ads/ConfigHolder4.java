/*
 * Holds one shared Config, created when this class first loads.
 */
package app.ads;

final class ConfigHolder4 {
    static final Config INSTANCE = new Config();
}
