package app.ads;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands a scanner's finished group to an Rx emitter as file groups: one ChatGroupItem titled with
 * the group's name, holding a FileItem2 for each file its records name that still exists. An
 * empty group emits an empty list. Items reported one by one are ignored.
 */
class GroupResultForwarder implements Loader.Callback2 {
    final MediaCleanViewModel presenter;
    final io.reactivex.ObservableEmitter emitter;

    GroupResultForwarder(MediaCleanViewModel presenter, io.reactivex.ObservableEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(AppItem item) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(ApkGroup group) {
        List<ChatGroupItem> result = new ArrayList<>();
        if (group != null) {
            List<FileItem2> files = new ArrayList<>();
            for (RubbishEntity entity : group.getRubbishEntities()) {
                File file = new File(entity.filePath);
                if (file.isFile()) {
                    files.add(new FileItem2(file));
                }
            }
            if (!files.isEmpty()) {
                result.add(new ChatGroupItem(group.getName(), files));
            }
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
