package app.ads;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
  /**
   * 注册EventBus
   */
  public static void registerSafely(Object object) {
    EventBus eventBus = EventBus.getDefault();

    if (!eventBus.isRegistered(object)) {
      eventBus.register(object);
    }

  }

  /**
   * 反注册
   */
  public static void unregisterSafely(Object object) {
    EventBus eventBus = EventBus.getDefault();

    if (eventBus.isRegistered(object)) {
      eventBus.unregister(object);
    }

  }


  /**
   * 发送通知消息
   *
   * @param event 消息
   */
  public static void postEvent(EventMessage event) {
    EventBus.getDefault().post(event);
  }

  /**
   * 发送粘性通知消息
   *
   * @param event 消息
   */
  public static void postStickyEvent(EventMessage event) {
    EventBus.getDefault().postSticky(event);
  }
}
