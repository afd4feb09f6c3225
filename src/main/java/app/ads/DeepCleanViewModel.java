package app.ads;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Selection signals shared by the deep-clean detail screens of one activity, and the sort tabs of
 * the large-file pager.
 * <p>
 * Two signals, each under the several names the screens use:
 * <ul>
 * <li>selection state: a list posts it when the user changes the selection (or the screen after a
 * select-all), and the screen recounts the selected files and size;</li>
 * <li>select-all command: the screen posts it when the user taps select-all, and the lists redraw
 * (or apply it to their rows).</li>
 * </ul>
 */
public class DeepCleanViewModel extends ViewModel {
    // Selection state, posted by the lists; the screens recount on it.
    public final MutableLiveData<Boolean> selectAllLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> allSelectedLive = selectAllLiveData;
    public final MutableLiveData<Boolean> allChecked = selectAllLiveData;
    public final MutableLiveData<Boolean> selectAllState = selectAllLiveData;
    public final MutableLiveData<Boolean> loading = selectAllLiveData;
    public final MutableLiveData<Boolean> selectAll = selectAllLiveData;
    public final MutableLiveData<Boolean> selectEvent = selectAllLiveData;
    public final MutableLiveData<Boolean> allSelected = selectAllLiveData;

    // Select-all command, posted by the screens; the lists redraw or apply it.
    public final MutableLiveData<Boolean> checkedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataChanged = checkedLiveData;
    public final MutableLiveData<Boolean> selectAllEvent = checkedLiveData;
    public final MutableLiveData<Boolean> checkAll = checkedLiveData;
    public final MutableLiveData<Boolean> selectAllChanged = checkedLiveData;
    public final MutableLiveData<Boolean> selectionChanged = checkedLiveData;

    /**
     * The large-file tabs: sort types (1 largest first, 2 smallest first, 3 newest first, 4
     * oldest first) and their titles.
     */
    private static final int[] GROUP_TYPES = {1, 2, 3, 4};
    private static final String[] TAB_TITLES = {"从大到小", "从小到大", "从新到旧", "从旧到新"};

    public int getGroupCount() {
        return GROUP_TYPES.length;
    }

    public int getGroupType(int position) {
        return GROUP_TYPES[position];
    }

    public String getTabTitle(int position) {
        return TAB_TITLES[position];
    }
}
