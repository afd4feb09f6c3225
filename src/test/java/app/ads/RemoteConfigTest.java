package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote config's parts as RemoteConfigManager reads them (FlagConfig, NewsConfig,
 * ConfigState into ConfigHolder, SwitchConfig): flags only for exactly 1, slot_N as getConfigN.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void configIsReadWithFlagsOnlyForExactlyOne() {
        FlagConfig external = FlagConfig.parse("{\"sw\":1,\"force\":2}");
        assertTrue(external.enabled);
        assertFalse(external.forced);
        assertTrue(NewsConfig.parse("{\"sw\":1}").isEnabled());
        assertFalse(NewsConfig.parse("{\"sw\":\"on\"}").isEnabled());

        ConfigHolder.configState = ConfigState.parse(
                "{\"sw\":1,\"guide\":\"1\",\"deep_entry\":0,\"close_image\":3,"
                        + "\"slot_7\":{\"sw\":1,\"dismissible\":1,\"titles\":[\"a\",\"b\"],\"style\":2},"
                        + "\"slot_16\":{\"style\":1,\"style_first_day\":4},"
                        + "\"slot_x\":{\"sw\":1},\"slot_9\":5}");
        assertTrue(ConfigHolder.isEnabled());
        assertTrue(ConfigHolder.isGuideEnabled());
        assertFalse(ConfigHolder.isDeepEntryEnabled());
        assertFalse(ConfigHolder.isCloseImageEnabled());
        ConfigState.Info slot7 = ConfigHolder.getConfig7();
        assertTrue(slot7.enabled && slot7.dismissible);
        assertArrayEquals(new String[]{"a", "b"}, slot7.titleTexts);
        assertNull(slot7.descriptions);
        assertEquals(2, slot7.styleFirstDay);
        assertFalse(ConfigHolder.getConfig16().enabled);
        assertEquals(4, ConfigHolder.getConfig16().styleFirstDay);
        assertNull(ConfigHolder.getConfig6());
        assertNull(ConfigHolder.getConfig9());

        SwitchConfig.update("{\"sw\":1,\"count\":3,\"interval\":30,\"auto\":2,\"resident\":0}");
        assertTrue(SwitchConfig.isSwitchOn());
        assertEquals(3, SwitchConfig.getCount());
        assertEquals(30, SwitchConfig.getInterval());
        assertFalse(SwitchConfig.isAuto());
        assertFalse(SwitchConfig.isNotificationResident());
    }

    @Test
    public void badOrEmptyConfigGivesNullAndDefaults() {
        assertNull(FlagConfig.parse("not json"));
        assertNull(FlagConfig.parse(null));
        assertNull(NewsConfig.parse(""));
        ConfigHolder.configState = ConfigState.parse("{broken");
        assertNull(ConfigHolder.configState);
        assertFalse(ConfigHolder.isEnabled());
        assertNull(ConfigHolder.getConfig25());

        SwitchConfig.update("{\"sw\":1,\"count\":3,\"resident\":0}");
        SwitchConfig.update("[1]");
        assertFalse(SwitchConfig.isSwitchOn());
        assertEquals(0, SwitchConfig.getCount());
        assertTrue(SwitchConfig.isNotificationResident());
    }
}
