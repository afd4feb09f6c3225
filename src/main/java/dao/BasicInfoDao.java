package dao;

import app.ads.EventBasicInfo;

import java.util.List;

/**
 * Access to the local event queue (event_basic_info); Room's implementation is EventBasicInfoDao.
 */
public interface BasicInfoDao {
    /** Inserts the event and returns its new row id. */
    long insert(EventBasicInfo info);

    /** Every queued event, oldest row first. */
    List<EventBasicInfo> getAll();

    /** How many events are queued. */
    int getSize();

    /** The smallest timestamp in the queue (seconds), 0 when it is empty. */
    long getOldestTimestamp();

    void deleteById(long id);
}
