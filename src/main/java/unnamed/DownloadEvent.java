package unnamed;

import java.io.File;

/**
 * One step of a download: progress while it runs (type 0), then the result (type 1); type 2 replays
 * the result for a file already on disk.
 */
public class DownloadEvent {
    /**
     * 0 progress, 1 finished, 2 replay.
     */
    public int type;
    /**
     * 0 done, 2 cancelled, 3 storage error, 4 network error.
     */
    public int status;
    public int requestCode;
    public File file;
    /**
     * 0..100; 0 while the size is unknown.
     */
    public int progress;
    public String downloadedSize;
    public String totalSize;
    public String progressText;

    public DownloadEvent(File file, int status, int requestCode) {
        this.file = file;
        this.status = status;
        this.requestCode = requestCode;
    }
}
