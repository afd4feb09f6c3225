package com.cyroza.modules.lib_eventtrack;

import java.util.Map;

/**
 * One tracked event: its id, time (seconds), network type, page/component/action ids and extra
 * attributes. id is the row id of its copy in the local event queue (0 when it has none).
 */
public class AVLEventInfo {
    private long id;
    private String eventId;
    private long timestamp = System.currentTimeMillis() / 1000;
    private int networkType;
    private String pageId = "";
    private String componentId = "";
    private String actionId = "";
    private Map<String, String> attributes;

    public static Builder builder() {
        return new Builder();
    }

    public long getId() {
        return id;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimeStamp() {
        return timestamp;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getConnectionType() {
        return networkType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getActionId() {
        return actionId;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Map<String, String> getExtraInfo() {
        return attributes;
    }

    public static class Builder {
        private final AVLEventInfo info = new AVLEventInfo();

        public Builder setId(long id) {
            info.id = id;
            return this;
        }

        public Builder setEventId(String eventId) {
            info.eventId = eventId;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            info.timestamp = timestamp;
            return this;
        }

        public Builder setNetworkType(int networkType) {
            info.networkType = networkType;
            return this;
        }

        public Builder setPageId(String pageId) {
            info.pageId = pageId != null ? pageId : "";
            return this;
        }

        public Builder setComponentId(String componentId) {
            info.componentId = componentId != null ? componentId : "";
            return this;
        }

        public Builder setActionId(String actionId) {
            info.actionId = actionId != null ? actionId : "";
            return this;
        }

        public Builder setAttributes(Map<String, String> attributes) {
            info.attributes = attributes;
            return this;
        }

        public AVLEventInfo build() {
            return info;
        }
    }
}
