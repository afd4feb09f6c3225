package app.ads;

public class RecordInfo {
    public RecordInfo(int w, int h, String t, int o) {
        width = w;
        height = h;
        title = t;
        order = o;
    }
    public int width;
    public int height;
    public String title;
    public int order;
}
