/*
 * Keeps a LiveData flag telling whether an item's downloaded file exists on disk. The file's path
 * is fixed when the model is made. The flag changes only when refresh() is called.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * Whether an item's file is on disk.
 */
public class DownloadStateViewModel extends ViewModel {
    private final MutableLiveData<Boolean> downloaded = new MutableLiveData<>();
    private final File file;

    public DownloadStateViewModel(Application application, ContentItem item) {
        // For a Maps item with file url "/maps/files/castle.mcworld", this gives
        // getExternalFilesDir(null) + "/maps/" + "castle.mcworld".
        file = new File(application.getExternalFilesDir(null) + ItemPaths.getContentPath(item)
                + FileNameUtils.getFileName(item.getFileUrl()));
        // Runs in the constructor so observers get a value as soon as they subscribe.
        refresh();
    }

    public LiveData<Boolean> getDownloaded() {
        return downloaded;
    }

    public void refresh() {
        // setValue must run on the main thread. The check reads the disk directly and does not
        // watch for later changes.
        downloaded.setValue(file.exists());
    }

    public static class Factory extends ItemViewModelFactory {
        public Factory(Application application, ContentItem item) {
            super(application, item);
        }
    }
}
