/*
 * Robolectric tests of catalogue loading against content served over local HTTP. ItemLoader finds
 * an item by name and RelatedItemsViewModel gathers the other items of its category; both post to
 * LiveData, which the helpers wait on. Further tests check where a hot item's content lives, that
 * descriptions load with a missing one giving empty text, and that the related and offer wall
 * screens list their rows.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.calrovan.project.activity.ActivityOfferWall;
import com.calrovan.project.activity.ActivityRelated;
import com.calrovan.project.ui.RecyclerViewManager;
import com.craftblockstudio.mapsforminecraftpe.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = TestContent.serve();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private ContentItem item(String name) throws Exception {
        // ItemLoader is shared through getInstance, so the value waited on is the one loadByName
        // posts.
        ItemLoader loader = ItemLoader.getInstance(app);
        loader.loadByName(name);
        LiveData<ContentItem> item = loader.getItem();
        assertTrue(TestContent.idleUntil(() -> item.getValue() != null));
        return item.getValue();
    }

    private List<String> related(String name) throws Exception {
        // The factory is given the loaded item, and its related list is waited on and reduced to
        // names.
        LiveData<List<ContentItem>> items = new RelatedItemsViewModel.Factory(app, item(name))
                .create(RelatedItemsViewModel.class).getRelatedItems();
        assertTrue(TestContent.idleUntil(() -> items.getValue() != null));
        List<String> names = new ArrayList<>();
        for (ContentItem related : items.getValue()) names.add(related.getName());
        return names;
    }

    @Test
    public void loadByNamePostsThatCatalogueItem() throws Exception {
        assertEquals("Addons", item("Dragons").getCategory());
    }

    @Test
    public void relatedAreTheOtherItemsOfTheCategoryHotByOriginal() throws Exception {
        // The item itself is left out. Lighthouse is a hot item, so it gets the items of its
        // original category, Maps, and all three of them.
        assertEquals(List.of("Sky Island", "Village"), related("Castle Ruins"));
        assertEquals(List.of("Castle Ruins", "Sky Island", "Village"), related("Lighthouse"));
    }

    @Test
    public void hotItemContentLivesUnderItsOriginalCategory() throws Exception {
        ContentItem hot = item("Lighthouse");
        // A hot item's content path is its original category's path, "/maps/".
        assertEquals("/maps/", ItemPaths.getContentPath(hot));
        // Replacing "hot" with "maps" in the item's URLs must reach files that exist and are not
        // empty.
        assertTrue(ContentClient.get(hot.getImageUrls().replace("hot", "maps")).length > 0);
        assertTrue(ContentClient.get(hot.getFileUrl().replace("hot", "maps")).length > 0);
        String[] text = new String[2];
        DescriptionLoader.load(t -> text[0] = t, ItemPaths.getContentPath(hot) + "descriptions/" + hot.getDescriptionId());
        // A description that doesn't exist loads as empty text, not as an error.
        DescriptionLoader.load(t -> text[1] = t, "/maps/descriptions/none.txt");
        assertTrue(TestContent.idleUntil(() -> text[0] != null && text[1] != null));
        assertTrue(text[0].contains("lighthouse"));
        assertEquals("", text[1]);
    }

    private void assertLists(Class<? extends Activity> screen, Intent intent, String first, int count) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerViewManager list = activity.findViewById(R.id.recyclerView);
        // Waits until the list shows exactly count rows, then reads the name in the first row.
        assertTrue(TestContent.idleUntil(() -> list.getChildCount() == count));
        assertEquals(first, ((TextView) list.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void relatedScreenListsTheCategoryAndOfferWallTheOffers() throws Exception {
        // The related screen lists the three Maps items, and the offer wall lists two offers
        // starting with Ocean Base.
        assertLists(ActivityRelated.class, new Intent(app, ActivityRelated.class).putExtra("FRAGMENT_DATA", "Maps"), "Castle Ruins", 3);
        assertLists(ActivityOfferWall.class, new Intent(app, ActivityOfferWall.class), "Ocean Base", 2);
    }
}
