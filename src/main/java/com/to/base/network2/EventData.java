/*
 * Builds an event record through the nested Builder and turns it into a map with toMap, which
 * renames param1 to param21 as keys b1 to b21. Callers chain Builder setters, each returning the
 * builder, then call build. build copies every builder field into a new EventData through the
 * private constructor, so later builder changes do not touch an event already built. Which keys
 * appear in the map depends on each field's type and on whether it was set.
 */
package com.to.base.network2;

import java.util.HashMap;
import java.util.Map;

public class EventData {


    private String eventId;
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;
    private String param6;
    private String param7;
    private String param8;
    private String param9;
    private String param10;
    private String param11;
    private String param12;
    private String param13;
    private String param14;
    private String param15;
    private String param16;
    /**
     * param17 to param19 are primitives, so an unset one holds 0 instead of null.
     */
    private long param17;
    private int param18;
    private int param19;
    private String param20;
    private String param21;
    private String jsonParam;

    /**
     * Collects values before build. Its fields start as null or 0, and each setter may be called
     * any number of times, with the last call winning.
     */
    public static class Builder {

        String eventId;

        String param1;

        String param2;

        String param3;

        String param4;

        String param5;

        String param6;

        String param7;

        String param8;

        String param9;

        String param10;

        String param11;

        String param12;

        String param13;

        String param14;

        String param15;

        String param16;

        long param17;

        int param18;

        int param19;

        String param20;

        String param21;

        String jsonParam;

        public Builder setEventId(String val) {
            this.eventId = val;
            return this;
        }

        public Builder setParam1(String val) {
            this.param1 = val;
            return this;
        }

        public Builder setParam2(String val) {
            this.param2 = val;
            return this;
        }

        public Builder setParam3(String val) {
            this.param3 = val;
            return this;
        }

        public Builder setParam4(String val) {
            this.param4 = val;
            return this;
        }

        public Builder setParam5(String val) {
            this.param5 = val;
            return this;
        }

        public Builder setParam6(String val) {
            this.param6 = val;
            return this;
        }

        public Builder setParam7(String val) {
            this.param7 = val;
            return this;
        }

        public Builder setParam8(String val) {
            this.param8 = val;
            return this;
        }

        public Builder setParam9(String val) {
            this.param9 = val;
            return this;
        }

        public Builder setParam10(String val) {
            this.param10 = val;
            return this;
        }

        public Builder setParam11(String val) {
            this.param11 = val;
            return this;
        }

        public Builder setParam12(String val) {
            this.param12 = val;
            return this;
        }

        public Builder setParam13(String val) {
            this.param13 = val;
            return this;
        }

        public Builder setParam14(String val) {
            this.param14 = val;
            return this;
        }

        public Builder setParam15(String val) {
            this.param15 = val;
            return this;
        }

        public Builder setParam16(String val) {
            this.param16 = val;
            return this;
        }

        public Builder setParam17(long val) {
            this.param17 = val;
            return this;
        }

        public Builder setParam18(int val) {
            this.param18 = val;
            return this;
        }

        public Builder setParam19(int val) {
            this.param19 = val;
            return this;
        }

        public Builder setParam20(String val) {
            this.param20 = val;
            return this;
        }

        public Builder setParam21(String val) {
            this.param21 = val;
            return this;
        }

        public Builder setJsonParam(String val) {
            this.jsonParam = val;
            return this;
        }

        /**
         * Can be called repeatedly, and each call returns a new EventData holding the builder's
         * current values.
         */
        public EventData build() {
            return new EventData(this);
        }
    }

    /**
     * Builds a fresh HashMap on each call, keyed eventId, b1 to b21 and jsonParam. Example: a
     * builder given only setEventId("e") and setParam1("x") produces the keys eventId, b1, b17,
     * b18, b19 and jsonParam, with b17 to b19 holding 0 and jsonParam null.
     */
    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<>();

        // Put directly rather than through putIfNotNull, so the eventId key exists even when its
        // value is null. jsonParam at the end is handled the same way.
        map.put("eventId", eventId);

        // String params go through putIfNotNull, so an unset one leaves its key out of the map
        // entirely.
        putIfNotNull(map, "b1", param1);

        putIfNotNull(map, "b2", param2);

        putIfNotNull(map, "b3", param3);

        putIfNotNull(map, "b4", param4);

        putIfNotNull(map, "b5", param5);

        putIfNotNull(map, "b6", param6);

        putIfNotNull(map, "b7", param7);

        putIfNotNull(map, "b8", param8);

        putIfNotNull(map, "b9", param9);

        putIfNotNull(map, "b10", param10);

        putIfNotNull(map, "b11", param11);

        putIfNotNull(map, "b12", param12);

        putIfNotNull(map, "b13", param13);

        putIfNotNull(map, "b14", param14);

        putIfNotNull(map, "b15", param15);

        putIfNotNull(map, "b16", param16);

        // param17 to param19 are boxed to Long and Integer before the null check, and a boxed
        // primitive is never null. As a result b17, b18 and b19 are always present.
        putIfNotNull(map, "b17", param17);

        putIfNotNull(map, "b18", param18);

        putIfNotNull(map, "b19", param19);

        putIfNotNull(map, "b20", param20);

        putIfNotNull(map, "b21", param21);

        map.put("jsonParam", jsonParam);

        return map;
    }

    /**
     * Skips only null values, so an empty string is still stored.
     */
    private void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Private, so instances come only from Builder.build, and it copies each field one for one.
     */
    private EventData(Builder builder) {
        eventId = builder.eventId;
        param1 = builder.param1;
        param2 = builder.param2;
        param3 = builder.param3;
        param4 = builder.param4;
        param5 = builder.param5;
        param6 = builder.param6;
        param7 = builder.param7;
        param8 = builder.param8;
        param9 = builder.param9;
        param10 = builder.param10;
        param11 = builder.param11;
        param12 = builder.param12;
        param13 = builder.param13;
        param14 = builder.param14;
        param15 = builder.param15;
        param16 = builder.param16;
        param17 = builder.param17;
        param18 = builder.param18;
        param19 = builder.param19;
        param20 = builder.param20;
        param21 = builder.param21;
        jsonParam = builder.jsonParam;
    }

}
