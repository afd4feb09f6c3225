/*
 * Plain holder for an ad entry whose equality and hash depend on kind alone. Two items with the
 * same kind but a different name, url or payload count as one in sets and maps.
 */
package app.ads;

/**
 *  广告 item
 * */
public class AdItem {
    public int kind;
    public String name;
    public String url;
    public String  payload;

   public static final int STATUS_OK = 100;
   public static final int STATUS_PENDING = 101;
   public static final int ERROR_UNKNOWN = -99;

   public static final int NO_VALUE = -1;
   /**
    * priority starts at -1, the same value as NO_VALUE, until it is assigned.
    */
   public int priority = -1;

 public AdItem(int kindId, String name, String serverUrl, String customId) {
  this.kind = kindId;
  this.name = name;
  this.url = serverUrl;
  this.payload = customId;
 }

public AdItem() {}

 @Override
 public boolean equals(Object o) {
     if (this == o) return true;
     if (o == null || AdItem.class != o.getClass()) return false;
     AdItem mapInfo = (AdItem) o;
     return kind == mapInfo.kind;
 }

 @Override
 public int hashCode() {
     return kind;
 }
}
