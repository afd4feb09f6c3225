package app.ads;

import java.util.List;

/**
 * Access to the queued events' attributes (event_extra_info); Room's implementation is
 * EventExtraInfoDao.
 */
public interface ExtraInfoDao {
    void insertAll(List<EventExtraInfo> rows);

    void deleteAll(List<EventExtraInfo> rows);

    void deleteByEventId(long eventId);

    List<EventExtraInfo> findByEventId(long eventId);
}
