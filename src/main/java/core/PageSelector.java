package core;

import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * Reports the exposure of a main-screen tab (1 deep clean, 2 videos, 3 news) when the pager comes
 * to rest on it, unless it is the tab reported last (the pager reports a resting page repeatedly).
 */
public class PageSelector {
    private static final AppSaPage[] PAGES = {AppSaPage.CLEAN_TAB, AppSaPage.DEEP_CLEAN, AppSaPage.VIDEO_TAB, AppSaPage.FEEDS_TAB};
    private final MainActivity activity;
    private int current = -1;

    public PageSelector(MainActivity activity) {
        this.activity = activity;
    }

    public void select(int page) {
        if (page == current || page < 0 || page >= PAGES.length || activity.isFinishing()) {
            return;
        }
        current = page;
        EventReporter2.reportPageExposure(PAGES[page]);
    }
}
