package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

/**
 * Whether an item's file is on disk.
 */
public class DownloadStateViewModel extends ViewModel {
    private final MutableLiveData<Boolean> downloaded = new MutableLiveData<>();
    private final File file;

    public DownloadStateViewModel(Application application, ContentItem item) {
        file = new File(application.getExternalFilesDir(null) + ItemPaths.getContentPath(item)
                + FileNameUtils.getFileName(item.getFileUrl()));
        refresh();
    }

    public LiveData<Boolean> getDownloaded() {
        return downloaded;
    }

    public void refresh() {
        downloaded.setValue(file.exists());
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final Application application;
        private final ContentItem item;

        public Factory(Application application, ContentItem item) {
            this.application = application;
            this.item = item;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return modelClass.cast(new DownloadStateViewModel(application, item));
        }
    }
}
