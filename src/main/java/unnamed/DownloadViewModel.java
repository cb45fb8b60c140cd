/*
 * Runs each download on its own worker thread and keeps the live workers in a concurrent set,
 * which isDownloading and cancel read. Each worker streams the server response into the target
 * file and reports a status code. It posts progress events, then one finished event, to the main
 * thread through events. A "content_warning" flag in private preferences is cleared by the first
 * download.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads content files into the app's external files folder, each on its own thread, and posts
 * their progress and results to getEvents() on the main thread.
 */
public class DownloadViewModel extends AndroidViewModel {
    private final MutableLiveData<DownloadEvent> events = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A concurrent set, because workers remove themselves from their own threads while the main
     * thread iterates it.
     */
    private final Set<Thread> workers = ConcurrentHashMap.newKeySet();
    private final SharedPreferences preferences;

    public DownloadViewModel(Application application) {
        super(application);
        preferences = application.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    public LiveData<DownloadEvent> getEvents() {
        return events;
    }

    public boolean isDownloading() {
        return !workers.isEmpty();
    }

    /**
     * True until the first download has been started.
     */
    public boolean hasContentWarning() {
        return preferences.getBoolean("content_warning", true);
    }

    /**
     * Fetches the content address + url into getExternalFilesDir(null) + path + fileName.
     */
    public void download(String url, String path, String fileName, int requestCode) {
        preferences.edit().putBoolean("content_warning", false).apply();
        File file = new File(getApplication().getExternalFilesDir(null) + path + fileName);
        // The worker removes itself before posting its result, so isDownloading() is already false
        // when an observer sees the type 1 event.
        Thread worker = new Thread(() -> {
            DownloadEvent event = new DownloadEvent(file, fetch(url, file, requestCode), requestCode);
            event.type = 1;
            workers.remove(Thread.currentThread());
            post(event);
        });
        // The worker is added before start(), so its own remove can never run before the add.
        workers.add(worker);
        worker.start();
    }

    public void cancel() {
        for (Thread worker : workers) {
            // Interruption is only noticed between reads, by the isInterrupted check in fetch,
            // which then ends with status 2.
            worker.interrupt();
        }
    }

    @Override
    protected void onCleared() {
        // Stops running workers when the model is discarded.
        cancel();
    }

    /**
     * Writes the file and gives the result's status; a failed or cancelled download leaves no file.
     */
    private int fetch(String url, File file, int requestCode) {
        OutputStream out;
        try {
            // Creates the category folder, for example "/maps/", if it is not there yet.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
        } catch (IOException e) {
            return 3;
        }
        int status = 0;
        // try-with-resources closes the output before the delete below runs.
        try (out) {
            URLConnection connection = new URL(AppConfig.contentUrl + url).openConnection();
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // Starting at -1 makes the first chunk post even at 0%. With an unknown length
                // (-1), percent stays 0, so only that single progress event is sent.
                int progress = -1;
                for (int n; status == 0 && (n = in.read(buffer)) != -1; ) {
                    // On an interrupt, the current chunk is not written and the loop ends with
                    // status 2.
                    status = Thread.currentThread().isInterrupted() ? 2 : write(out, buffer, n);
                    done += n;
                    // Posted once per percent, so the main thread is not flooded.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (status == 0 && percent != progress) {
                        progress = percent;
                        post(progressEvent(file, requestCode, percent, done, total));
                    }
                }
            }
        } catch (IOException e) {
            status = 4;
        }
        // Any non-zero status (cancelled, write or network error) removes the partial file.
        if (status != 0) {
            file.delete();
        }
        return status;
    }

    /**
     * Turns a write failure into status 3, so the loop condition can stop on it.
     */
    private static int write(OutputStream out, byte[] buffer, int length) {
        try {
            out.write(buffer, 0, length);
            return 0;
        } catch (IOException e) {
            return 3;
        }
    }

    private DownloadEvent progressEvent(File file, int requestCode, int progress, long done, long total) {
        DownloadEvent event = new DownloadEvent(file, 0, requestCode);
        event.progress = progress;
        event.downloadedSize = Formatter.formatFileSize(getApplication(), done);
        // The total size stays "" when the server gave no length.
        event.totalSize = total > 0 ? Formatter.formatFileSize(getApplication(), total) : "";
        event.progressText = progress + "%";
        return event;
    }

    private void post(DownloadEvent event) {
        // Progress and finished events are set on the main thread in the order they were posted.
        main.post(() -> events.setValue(event));
    }
}
