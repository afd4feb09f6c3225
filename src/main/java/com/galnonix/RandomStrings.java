/*
 * Produces random identifiers: generateId returns a random UUID without hyphens, 32 hex
 * characters, and randomAlphanumeric draws count characters uniformly from 62 digits and letters
 * with java.util.Random.
 */
package com.galnonix;

import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

public class RandomStrings {
    public static String randomAlphanumeric(int count) {
        final char[] organizer =
                "0123456789AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz"
                        .toCharArray();
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();
        // A count of zero or less gives an empty string.
        for (int i = 0; i < count; i++) {
            int index = random.nextInt(organizer.length);
            stringBuilder.append(organizer[index]);
        }
        return stringBuilder.toString();
    }

    public static String generateId() {
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = randomAlphanumeric(32);
        }
        return uuid;
    }
}
