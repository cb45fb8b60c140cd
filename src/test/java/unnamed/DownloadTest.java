/*
 * Robolectric tests of the download flow, and of the intents that hand a server or a file to the
 * host app, run against an HTTP server on this machine. Before each test a fresh temp folder gets
 * a 100,000-byte map file. TestContent.serve then serves that folder and points the app's content
 * address at it. The download helper observes a model's events, starts a download and idles the
 * main looper until an event of type 1 arrives. The tests treat that event as the last one and
 * check its file and status.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Robolectric's application; every model in these tests is built on it, and the external files
     * folder is looked up through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private Path root;

    @Before
    public void serve() throws Exception {
        // A new temp folder per test keeps one test's served files apart from another's; the map
        // file is all zero bytes, so only its length is checked.
        root = Files.createTempDirectory("content");
        Files.createDirectories(root.resolve("maps/files"));
        Files.write(root.resolve("maps/files/castle.mcworld"), new byte[100_000]);
        server = TestContent.serve(root);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Runs a download to its end and gives every event it posted. */
    private List<DownloadEvent> download(DownloadViewModel model, String url, String path, boolean cancel) throws Exception {
        List<DownloadEvent> events = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each event the model posts is added to the
        // list while the looper is idled.
        model.getEvents().observeForever(events::add);
        model.download(url, path, "castle.mcworld", 2);
        // The cancel comes right after the download starts, before any idling, so it lands while
        // the transfer is still under way.
        if (cancel) model.cancel();
        // idleUntil gives up after about 5 seconds, so a download that never posts a type-1 event
        // fails here.
        assertTrue(TestContent.idleUntil(() -> !events.isEmpty() && events.get(events.size() - 1).type == 1));
        return events;
    }

    private DownloadViewModel newModel() {
        return new ViewModelProvider.AndroidViewModelFactory(app).create(DownloadViewModel.class);
    }

    @Test
    public void downloadPostsProgressThenTheFileWhichThenCountsAsDownloaded() throws Exception {
        // The item's file_url is the same path the download below fetches, so the state model's
        // flag is expected to turn from false to true.
        ContentItem item = new ContentItem(new JSONObject("{\"category\":\"Maps\",\"file_url\":\"/maps/files/castle.mcworld\"}"));
        DownloadStateViewModel state = new DownloadStateViewModel.Factory(app, item).create(DownloadStateViewModel.class);
        assertFalse(state.getDownloaded().getValue());
        DownloadViewModel model = newModel();
        assertTrue(model.hasContentWarning());
        List<DownloadEvent> events = download(model, "/maps/files/castle.mcworld", "/maps/", false);
        DownloadEvent first = events.get(0), last = events.get(events.size() - 1);
        assertEquals(0, first.type);
        // The progress text is the number followed by a percent sign, for example 40 gives "40%".
        assertEquals(first.progress + "%", first.progressText);
        // The event before the last carries 100, so progress reaches full before the final event.
        assertEquals(100, events.get(events.size() - 2).progress);
        assertEquals(0, last.status);
        // The saved file has the served size of 100,000 bytes.
        assertEquals(100_000, last.file.length());
        assertFalse(model.isDownloading());
        // refresh() runs before the second check, so the test does not rely on the state model
        // noticing the new file by itself.
        state.refresh();
        assertTrue(state.getDownloaded().getValue());
        assertFalse(newModel().hasContentWarning());
    }

    @Test
    public void failedOrCancelledDownloadsGiveTheirStatusAndLeaveNoFile() throws Exception {
        // 10,000,000 bytes keeps the transfer running long enough for the cancel in the third case
        // to catch it.
        Files.write(root.resolve("maps/files/big.mcworld"), new byte[10_000_000]);
        // The server has no such file and TestContent's handler answers 404; the test expects
        // status 4 and no file left behind.
        DownloadEvent missing = last(download(newModel(), "/maps/files/missing.mcworld", "/maps/", false));
        assertEquals(4, missing.status);
        assertFalse(missing.file.exists());
        // A plain file named blocked in the external files folder; a download to the /blocked/
        // path is then expected to end with status 3.
        new File(app.getExternalFilesDir(null), "blocked").createNewFile();
        assertEquals(3, last(download(newModel(), "/maps/files/castle.mcworld", "/blocked/", false)).status);
        // Cancelled at once; the test expects status 2 and the partial file removed.
        DownloadEvent cancelled = last(download(newModel(), "/maps/files/big.mcworld", "/maps/", true));
        assertEquals(2, cancelled.status);
        assertFalse(cancelled.file.exists());
    }

    private static DownloadEvent last(List<DownloadEvent> events) {
        return events.get(events.size() - 1);
    }

    @Test
    public void minecraftIntentsCarryTheServerAndAContentUri() throws Exception {
        // A set-up activity is needed so that the intents it starts can be read back through its
        // shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected URI packs the name, host and port into one addExternalServer query value,
        // as name|host:port.
        ServerLauncher.joinServer(activity, "Sky", "play.example.com", "19132");
        assertEquals("minecraft://?addExternalServer=Sky|play.example.com:19132",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        // The file must exist under the external files folder so FileProvider can map it to a
        // content URI.
        File file = new File(activity.getExternalFilesDir(null), "maps/castle.mcworld");
        file.getParentFile().mkdirs();
        file.createNewFile();
        MinecraftHelper.importFile(activity, "Castle", "import", Uri.parse(file.toString()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mojang.minecraftpe", intent.getPackage());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file's path is turned into a content URI on the app's FileProvider authority, with
        // the external files folder shown as files/.
        assertEquals("content://com.craftblockstudio.mapsforminecraftpe.fileprovider/files/maps/castle.mcworld", intent.getData().toString());
        // The read grant lets the receiving app open the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
