package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lib.common.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-app cards ("nodes") of the main tab: the feed items the remote config lists
 * for the main card, and their download and install. Each change of a node's state is posted as
 * a DownloadEvent.
 */
public class NodeManager {
    private static final NodeManager INSTANCE = new NodeManager();

    public static NodeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The feed items whose kind the main card's config names, in the config's order; none when
     * the card is switched off or the config is not loaded.
     */
    public List<AdItem> getNodes() {
        List<AdItem> result = new ArrayList<>();
        List<AdItem> items = FeedConfig.getFeedItems();
        AdFlags main = FeedConfig.getMainConfig();
        if (items == null || main == null || !main.enabled || main.nodes == null) {
            return result;
        }
        for (int kind : main.nodes) {
            for (AdItem item : items) {
                if (item.kind == kind && !result.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Downloads the node's apk and opens the installer; a node already downloaded goes straight
     * to the installer, and one downloading is left alone.
     */
    public void selectNode(final AdItem item) {
        final Context context = BaseApplication.getInstance();
        final File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        final File apk = new File(dir, item.kind + ".apk");
        if (item.priority == AdItem.STATUS_OK && apk.isFile()) {
            install(context, apk);
            return;
        }
        if (item.priority >= 0 && item.priority < AdItem.STATUS_OK) {
            return;
        }
        update(item, 0);
        FileDownloader.getInstance().download(item.url, dir.getAbsolutePath(), new FileDownloader.DownloadListener() {
            @Override
            public void onComplete(File file) {
                if (!file.equals(apk) && !file.renameTo(apk)) {
                    update(item, AdItem.ERROR_UNKNOWN);
                    return;
                }
                update(item, AdItem.STATUS_OK);
                install(context, apk);
            }

            @Override
            public void onProgress(int progress) {
                update(item, Math.min(progress, AdItem.STATUS_OK - 1));
            }

            @Override
            public void onError(String errorInfo) {
                update(item, AdItem.ERROR_UNKNOWN);
            }
        });
    }

    private void update(AdItem item, int state) {
        item.priority = state;
        EventBus.getDefault().post(new DownloadEvent(item));
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".to.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
