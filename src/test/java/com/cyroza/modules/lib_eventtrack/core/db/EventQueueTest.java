package com.cyroza.modules.lib_eventtrack.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager;
import com.cyroza.modules.lib_eventtrack.AVLEventInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.EventBasicInfo;
import app.ads.EventExtraInfo;
import app.ads.UploadManager;

/** The app's event queue (EventTrackDatabase) as UploadManager and its upload callback use it. */
@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {

    private static Map<String, String> attrs(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("from", value);
        map.put("count", "2");
        return map;
    }

    @Test
    public void eventsAndAttributesStayQueuedAfterAnUnconfiguredUpload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As SensorsTracker.init does; the queue is used off the main thread, as SensorsTracker does.
        ApplicationContextManager.getInstance().init(context);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> {
            // the queue is one database for the whole run: other screens' tests report to it too
            EventTrackDatabase.Companion.getInstance(context).clearAllTables();
            UploadManager manager = new UploadManager();
            manager.uploadEvent(AVLEventInfo.builder().setEventId("clean_done").setTimestamp(1000)
                    .setPageId("main").setAttributes(attrs("home")).build());
            manager.uploadEvent(AVLEventInfo.builder().setEventId("app_start").setTimestamp(900).build());
        }).get();

        worker.submit(() -> {
            EventTrackDatabase db = EventTrackDatabase.Companion.getInstance(context);
            List<EventBasicInfo> queued = db.getEventBasicInfoDao().getAll();
            assertEquals(2, queued.size());
            assertEquals("clean_done", queued.get(0).getEventId());
            assertEquals("main", queued.get(0).getPageId());
            assertEquals(900, db.getEventBasicInfoDao().getOldestTimestamp());
            Map<String, String> stored = new HashMap<>();
            for (EventExtraInfo row : db.getEventExtraInfoDao().findByEventId(queued.get(0).getId())) {
                stored.put(row.getKey(), row.getValue());
            }
            assertEquals(attrs("home"), stored);
            assertTrue(db.getEventExtraInfoDao().findByEventId(queued.get(1).getId()).isEmpty());
            return null;
        }).get();
        worker.shutdown();
    }

    @Test
    public void deletingByIdRemovesOnlyThatEventsRows() {
        EventTrackDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                EventTrackDatabase.class).allowMainThreadQueries().build();
        long first = db.getEventBasicInfoDao().insert(new EventBasicInfo("a", 10, 1, "", "", ""));
        long second = db.getEventBasicInfoDao().insert(new EventBasicInfo("b", 20, 1, "", "", ""));
        db.getEventExtraInfoDao().insertAll(Arrays.asList(new EventExtraInfo(first, "k", "1"),
                new EventExtraInfo(second, "k", "2"), new EventExtraInfo(second, "j", "3")));

        db.getEventBasicInfoDao().deleteById(second);
        db.getEventExtraInfoDao().deleteByEventId(second);

        assertEquals(1, db.getEventBasicInfoDao().getSize());
        assertEquals("a", db.getEventBasicInfoDao().getAll().get(0).getEventId());
        assertEquals(10, db.getEventBasicInfoDao().getOldestTimestamp());
        assertEquals(1, db.getEventExtraInfoDao().findByEventId(first).size());
        assertTrue(db.getEventExtraInfoDao().findByEventId(second).isEmpty());
        db.close();
    }
}
