/*
 * Queues ad events and uploads them in batches through ConfigListenerHub.reportEvents on a cached
 * thread pool. report logs each event with AdLogRecorder and adds it to a synchronized list.
 * Events with the ids used for load start, load failure and 8000000006 only wait in the list. Any
 * other event starts a flush that sends the pending events. The single instance is created lazily
 * by the holder class.
 */
package com.galnonix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 事件埋点--负责调用上报流水给类
 */
public class EventReporter {

    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Shared between callers of report and the pool threads, and batches are taken while holding
     * the list's own lock.
     */
    private final List<AdEventData> pendingEvents = Collections.synchronizedList(new ArrayList<AdEventData>());

    private static class SingletonHolder {
        private static final EventReporter INSTANCE = new EventReporter();
    }

    public static EventReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EventReporter() {
    }

    public void report(AdEventData adEventData) {
        if (adEventData == null) {
            return;
        }
        //记录日志
        AdLogRecorder.record(adEventData);
        //添加到待发送队列
        pendingEvents.add(adEventData);
        //非用户行为数据，支持积攒后一起上报
        String eventId = adEventData.eventId;
        flushIfNeeded(eventId);
    }

    /**
     * 非用户行为数据，支持积攒后一起上报
     */
    private void flushIfNeeded(String eventId) {
        if (!"8000000006".equals(eventId) &&
                !"8000000001".equals(eventId) &&
                !"8000000002".equals(eventId)) {
            flushPendingEvents();
        }
    }

    private void flushPendingEvents() {
        if (pendingEvents.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<AdEventData> eventDataList;
                synchronized (pendingEvents) {
                    //取出一批待上报事件，防止并发时重复上报
                    int size = pendingEvents.size();
                    if (size == 0) {
                        return;
                    }
                    eventDataList = new ArrayList<>();
                    //每次上报不超过20条
                    for (int i = Math.min(size, 20) - 1; i >= 0; i--) {
                        AdEventData remove = pendingEvents.remove(i);
                        eventDataList.add(remove);
                    }
                }

                uploadEvents(eventDataList);
                //是否还有事件需要上报
                if (!pendingEvents.isEmpty()) {
                    // Schedules another task instead of looping, so the remaining events go out in
                    // further batches of at most 20.
                    flushPendingEvents();
                }
            }
        });
    }

    private void uploadEvents(List<AdEventData> eventDataList) {
        if (eventDataList == null || eventDataList.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (AdEventData adEventData : eventDataList) {
            if (adEventData != null) {
                jsonArray.put(adEventData.toJson());
            }
        }
        // Null entries are skipped before the array is sent, and the second argument is passed as
        // null.
        ConfigListenerHub.reportEvents(jsonArray, null);
    }
}
