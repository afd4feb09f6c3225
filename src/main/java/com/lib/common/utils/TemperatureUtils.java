package com.lib.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lib.common.base.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The phone's temperature in °C: the battery's (its last sticky broadcast gives tenths of a
 * degree), else the first thermal zone that reads a plausible value (millidegrees or degrees);
 * 0 when neither is known.
 */
public class TemperatureUtils {

    public static float getTemperature() {
        float battery = getBatteryTemperature(BaseApplication.getInstance());
        return battery > 0 ? battery : getThermalZoneTemperature();
    }

    private static float getBatteryTemperature(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int tenths = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            return tenths / 10f;
        } catch (Exception e) {
            return 0;
        }
    }

    private static float getThermalZoneTemperature() {
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones == null) {
            return 0;
        }
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                float value = Float.parseFloat(line.trim());
                if (value > 1000) {
                    value /= 1000f;
                }
                if (value > 0 && value < 150) {
                    return value;
                }
            } catch (Exception ignored) {
                // unreadable zone: try the next
            }
        }
        return 0;
    }
}
