package app.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Short-video clean: finds the video caches that the rubbish database names per app (through
 * VideoCacheLoader), lists each app's cached files as a FileGroup, and deletes the selected ones.
 */
public class FileScanViewModel extends ViewModel {
    public final MutableLiveData<List<FileGroup>> fileGroups = new MutableLiveData<>();
    /**
     * The size of what a clean is about to delete, posted when it starts.
     */
    public final MutableLiveData<Long> totalSize = new MutableLiveData<>();
    /**
     * Each video a clean deleted: name is its path, timestamp its size.
     */
    public final MutableLiveData<ValueRecord> removedItem = new MutableLiveData<>();
    /**
     * The bytes the running clean has freed so far.
     */
    public volatile long freedBytes;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<FileGroup> groups = new ArrayList<>();

    public void scanFiles() {
        executor.execute(() -> {
            List<FileGroup> result = new ArrayList<>();
            new VideoCacheLoader().request(new Loader.Callback2() {
                @Override
                public void onSuccess(AppItem data) {
                }

                @Override
                public void onComplete(ApkGroup group) {
                    for (AppItem app : group.getAppItems()) {
                        List<ValueRecord> videos = new ArrayList<>();
                        for (RubbishEntity entity : app.getItems()) {
                            FileWalker.walkFile(entity.filePath,
                                    (file, size) -> videos.add(new ValueRecord(file.getAbsolutePath(), size, true)));
                        }
                        if (!videos.isEmpty()) {
                            result.add(new FileGroup(app.getLabel(), app.getIcon(), videos));
                        }
                    }
                }
            });
            groups = result;
            long total = 0;
            for (FileGroup group : result) {
                total += group.getTotalBytes();
            }
            fileGroups.postValue(result);
            EventBus.getDefault().post(new ConfigItem("key_main_entry_short_video", total, true));
        });
    }

    /**
     * Deletes every selected video (a checked group counts as all of its videos) and drops it from
     * its group; groups left empty are dropped. A video that cannot be deleted stays listed.
     */
    public void cleanSelected() {
        final List<FileGroup> current = groups;
        final List<ValueRecord> targets = new ArrayList<>();
        long selected = 0;
        for (FileGroup group : current) {
            for (ValueRecord video : group.getVideos()) {
                if (group.isChecked() || video.enabled) {
                    selected += video.timestamp;
                    targets.add(video);
                }
            }
        }
        freedBytes = 0;
        totalSize.setValue(selected);
        executor.execute(() -> {
            final Set<ValueRecord> removed = Collections.newSetFromMap(new IdentityHashMap<>());
            for (ValueRecord video : targets) {
                File file = new File(video.name);
                if (!file.exists() || file.delete()) {
                    removed.add(video);
                    freedBytes += video.timestamp;
                    removedItem.postValue(video);
                }
            }
            mainHandler.post(() -> {
                Iterator<FileGroup> groupIt = current.iterator();
                while (groupIt.hasNext()) {
                    FileGroup group = groupIt.next();
                    Iterator<ValueRecord> it = group.getVideos().iterator();
                    while (it.hasNext()) {
                        if (removed.contains(it.next())) {
                            it.remove();
                        }
                    }
                    if (group.getVideos().isEmpty()) {
                        groupIt.remove();
                    }
                }
                fileGroups.setValue(current);
            });
        });
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
