/*
 * Robolectric tests that start the item screen as Android would, against catalogue content served
 * over local HTTP, with a Minecraft package installed in the shadow package manager. The helpers
 * open the screen from an items.json entry or from a prepared Intent and wait until the
 * description has loaded. Other helpers read the message of the dialog on show and push store
 * purchases straight into BillingManager. The tests then click buttons, menu items and back. They
 * check texts, files under the external files directory, the intents started, the toasts and the
 * coin count in RewardManager.
 */
package com.calrovan.project.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.craftblockstudio.mapsforminecraftpe.R;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import unnamed.BillingManager;
import unnamed.ContentItem;
import unnamed.ItemData;
import unnamed.RewardManager;
import unnamed.TestContent;

/**
 * Every job of the item screen, started as Android starts it, over stubs/content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivityItemTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<ActivityItem> controller;
    private ActivityItem screen;

    @Before
    public void serveAndInstallMinecraft() throws Exception {
        server = TestContent.serve();
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(minecraft);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private ActivityItem open(Intent intent) throws Exception {
        // setClass points the given Intent at ActivityItem, and setup runs the activity through
        // create, start and resume.
        controller = Robolectric.buildActivity(ActivityItem.class, intent.setClass(app, ActivityItem.class)).setup();
        screen = controller.get();
        // A non-empty description is the sign that the item's content has arrived, so tests may
        // read the screen after this.
        TestContent.idleUntil(() -> screen.descriptionText != null && screen.descriptionText.getText().length() > 0);
        return screen;
    }

    private ActivityItem open(String name) throws Exception {
        JSONArray items = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/content/items.json")), "UTF-8"));
        // The loop has no bound. A name missing from items.json runs past the end, where
        // getJSONObject throws a JSONException.
        for (int i = 0; ; i++) {
            if (items.getJSONObject(i).getString("name").equals(name)) {
                // The item travels as an ItemData extra under "JSON_OBJECT_KEY", the extra the
                // screen reads on start.
                return open(new Intent().putExtra("JSON_OBJECT_KEY", new ItemData(new ContentItem(items.getJSONObject(i)))));
            }
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog exists or it was dismissed. The waits below call
        // expected.equals(dialogMessage()), so null simply counts as not yet.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private boolean downloaded() throws Exception {
        // A visible delete button is the sign that the file has been saved. The result is
        // idleUntil's answer, so a slow download yields false.
        return TestContent.idleUntil(() -> screen.deleteButton.getVisibility() == View.VISIBLE);
    }

    private static void complete(String sku, int state) throws Exception {
        // Sends response code 0 and one purchase whose product and token both equal the sku. For
        // example, complete("100_coins", 0) sends
        // {"productId":"100_coins","purchaseToken":"100_coins","purchaseState":0}. Below, state 0
        // completes a purchase and state 4 leaves the progress bar showing.
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + sku
                        + "\",\"purchaseState\":" + state + "}", "signature")));
    }

    @Test
    public void openedWithItemDataShowsTheItem() throws Exception {
        open("Castle Ruins");
        assertEquals("Castle Ruins", screen.getTitle());
        assertEquals(2, screen.viewPager.getAdapter().getCount());
        // The description ends with the item's version, set in brackets after a blank line.
        assertTrue(screen.descriptionText.getText().toString().endsWith("\n\n[1.20]"));
        // The related and offer lists load after the description, so they are waited for on their
        // own.
        assertTrue(TestContent.idleUntil(() -> screen.relatedAdapter.getItemCount() == 2 && screen.offersAdapter.getItemCount() == 2));
        assertTrue(screen.nativeAdsLayout.getChildCount() > 0);
        assertEquals("Download", screen.downloadButton.getText().toString());
    }

    @Test
    public void buttonAndDescriptionFollowTheItem() throws Exception {
        // The button's label depends on the item. Sky Island costs 30 coins, Village needs a
        // video, and Block Arena is a server, so it shows Open and its description leads with
        // address, port and version.
        assertEquals("Unlock 30 coins", open("Sky Island").downloadButton.getText().toString());
        assertEquals(app.getString(R.string.open_fer_view), open("Village").downloadButton.getText().toString());
        assertTrue(open("Desert Temple").descriptionText.getText().toString().contains("[1.20]\n\n-1234567890\n\n"));
        assertEquals("Open", open("Block Arena").downloadButton.getText().toString());
        assertTrue(screen.descriptionText.getText().toString().startsWith("Address: play.example.com\n\nPort: 19132\n\nVersion: [1.20]"));
    }

    @Test
    public void openedByNameRewardsAnItemAlreadyOnDisk() throws Exception {
        // An empty file already at the download path makes the item count as owned when the screen
        // opens.
        File file = new File(app.getExternalFilesDir(null), "maps/castle.mcworld");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Opened by "ITEM_NAME" alone, so the screen must look the item up itself before rewarding
        // 50 coins.
        open(new Intent().putExtra("ITEM_NAME", "Castle Ruins"));
        assertEquals("Castle Ruins", screen.getTitle());
        assertEquals(app.getString(R.string.reward_for_having_item), dialogMessage());
        assertEquals(50, RewardManager.getCoins());
        assertEquals(View.VISIBLE, screen.deleteButton.getVisibility());
    }

    @Test
    public void withNeitherExtraTheScreenCloses() {
        // With neither extra the screen shows the error toast and finishes.
        ActivityItem empty = Robolectric.buildActivity(ActivityItem.class).setup().get();
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    /** A device whose stack is too small for the layout. */
    public static class SmallStack extends ActivityItem {
        @Override
        public void setContentView(int layout) {
            throw new StackOverflowError();
        }
    }

    @Test
    public void layoutTooDeepClosesTheScreen() throws Exception {
        // An empty JSONObject is enough, since the screen fails before it uses the item.
        Intent intent = new Intent(app, SmallStack.class).putExtra("JSON_OBJECT_KEY", new ItemData(new ContentItem(new JSONObject())));
        ActivityItem small = Robolectric.buildActivity(SmallStack.class, intent).setup().get();
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(small.isFinishing());
    }

    @Test
    public void downloadThenOpenImportsAndDeleteRemovesIt() throws Exception {
        // The first click downloads. Once the file exists the same button opens it in Minecraft,
        // and delete removes the file and resets the button.
        open("Castle Ruins").downloadButton.performClick();
        assertTrue(downloaded());
        assertEquals(app.getString(R.string.download_complete_description), dialogMessage());
        File file = new File(app.getExternalFilesDir(null), "maps/castle.mcworld");
        assertTrue(file.exists());
        screen.downloadButton.performClick();
        assertEquals("com.mojang.minecraftpe", shadowOf(screen).getNextStartedActivity().getPackage());
        screen.deleteButton.performClick();
        assertFalse(file.exists());
        assertEquals("Download", screen.downloadButton.getText().toString());
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
    }

    @Test
    public void minecraftMissingOrRunningStopsTheDownload() throws Exception {
        // A running process named like Minecraft gives the close_minecraft dialog. After the
        // package is removed, the not-installed dialog shows, and in both cases no download is
        // under way.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.mojang.minecraftpe";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        open("Castle Ruins").downloadButton.performClick();
        assertEquals(app.getString(R.string.close_minecraft), dialogMessage());
        shadowOf(app.getPackageManager()).removePackage("com.mojang.minecraftpe");
        screen.downloadButton.performClick();
        assertEquals(app.getString(R.string.minecraft_not_installed), dialogMessage());
        assertFalse(screen.downloadViewModel.isDownloading());
    }

    @Test
    public void failedDownloadsShowTheirDialogs() throws Exception {
        open("Castle Ruins");
        // A plain file named "maps" stands in the way of the folder the download needs, which
        // gives the storage error. After it is deleted and the server stopped, the next try gives
        // the network error.
        new File(app.getExternalFilesDir(null), "maps").createNewFile();
        screen.downloadButton.performClick();
        assertTrue(TestContent.idleUntil(() -> app.getString(R.string.file_storage_error_description).equals(dialogMessage())));
        server.stop(0);
        new File(app.getExternalFilesDir(null), "maps").delete();
        screen.downloadButton.performClick();
        assertTrue(TestContent.idleUntil(() -> app.getString(R.string.file_network_error_description).equals(dialogMessage())));
    }

    @Test
    public void cancelAndBackTwiceStopTheDownload() throws Exception {
        open("Castle Ruins");
        server.stop(0);
        // A 20,000,000-byte file served from a temp directory keeps the download running long
        // enough to cancel it.
        java.nio.file.Path root = Files.createTempDirectory("big");
        Files.createDirectories(root.resolve("maps/files"));
        Files.write(root.resolve("maps/files/castle.mcworld"), new byte[20_000_000]);
        server = TestContent.serve(root);
        screen.downloadButton.performClick();
        screen.cancelButton.performClick();
        assertTrue(TestContent.idleUntil(() -> !screen.downloadViewModel.isDownloading()));
        // A cancel ends with the error toast and leaves no partial file at the target path.
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getExternalFilesDir(null), "maps/castle.mcworld").exists());
        screen.downloadButton.performClick();
        // The first back press during a download only warns. The second finishes the screen and
        // stops the download.
        screen.onBackPressed();
        assertEquals(app.getString(R.string.press_again_to_cancell), ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(TestContent.idleUntil(() -> !screen.downloadViewModel.isDownloading()));
    }

    @Test
    public void serversOpenJoinsTheServer() throws Exception {
        open("Block Arena").downloadButton.performClick();
        // The name goes into the URI as it is, space included, followed by "|", the address and
        // ":" and the port.
        assertEquals("minecraft://?addExternalServer=Block Arena|play.example.com:19132",
                shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    @Test
    public void unlockSpendsCoinsOrStartsTheCoinPurchase() throws Exception {
        // With no coins, unlocking offers the video dialog instead.
        open("Sky Island").downloadButton.performClick();
        assertTrue(TestContent.idleUntil(() -> app.getString(R.string.watch_and_gain).equals(dialogMessage())));
        RewardManager.addCoins(35);
        // 35 coins less the cost of 30 leaves 5. Reopening shows Download and the count stays at
        // 5, so an unlock is charged once.
        screen.downloadButton.performClick();
        assertEquals(5, RewardManager.getCoins());
        assertEquals("Download", screen.downloadButton.getText().toString());
        assertEquals("Download", open("Sky Island").downloadButton.getText().toString());
        assertEquals(5, RewardManager.getCoins());
    }

    @Test
    public void watchedVideoUnlocksOrFailedLoadShowsError() throws Exception {
        // The stub video completes, and its reward unlocks Village and is stored in RewardManager.
        open("Village").downloadButton.performClick();
        assertTrue(TestContent.idleUntil(() -> "Download".equals(screen.downloadButton.getText().toString())));
        assertTrue(RewardManager.isUnlocked(screen.item.getJson()));
        // failNextLoad makes a video load fail, and the screen must answer with the error_load_ads
        // dialog.
        RewardedVideoAd.failNextLoad = true;
        open("Desert Temple");
        RewardedVideoAd.failNextLoad = true;
        screen.downloadButton.performClick();
        assertTrue(TestContent.idleUntil(() -> app.getString(R.string.error_load_ads).equals(dialogMessage())));
    }

    @Test
    public void purchasesReportedByTheStoreTakeEffect() throws Exception {
        open("Sky Island").downloadButton.performClick();
        // Buying coins while Sky Island is locked unlocks it. The dialog then offers the next
        // pack, formatted with 500 and 50.
        complete("100_coins", 0);
        assertEquals("Download", screen.downloadButton.getText().toString());
        assertEquals(app.getString(R.string.get_more_coins_description, 500, 50), dialogMessage());
        complete("500_coins", 0);
        // The action bar subtitle follows the coin count after each purchase.
        assertEquals(RewardManager.getCoins() + " coins", screen.getSupportActionBar().getSubtitle());
        // Purchase state 4 keeps the progress bar visible.
        complete("2000_coins", 4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        screen.removeAdsText.performClick();
        complete("removeads", 0);
        // The main looper is drained so the remove-ads purchase takes effect, and the activity is
        // taken again from the controller before the check.
        shadowOf(Looper.getMainLooper()).idle();
        screen = controller.get();
        assertEquals(View.GONE, screen.removeAdsText.getVisibility());
    }

    @Test
    public void menuAndMoreLinksOpenTheirScreens() throws Exception {
        open("Lighthouse");
        // Share saves the item's picture as Download/lighthouse.png and starts a chooser whose
        // EXTRA_INTENT is an ACTION_SEND.
        shadowOf(screen).clickMenuItem(R.id.share);
        assertTrue(TestContent.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(new File(app.getExternalFilesDir(null), "Download/lighthouse.png").exists());
        shadowOf(screen).clickMenuItem(R.id.shop);
        assertEquals(ActivityShop.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // "More" under related items opens the list for the item's category, passed as
        // "FRAGMENT_DATA".
        screen.relatedMoreText.performClick();
        assertEquals("Maps", shadowOf(screen).getNextStartedActivity().getStringExtra("FRAGMENT_DATA"));
        screen.offersMoreText.performClick();
        assertEquals(ActivityOfferWall.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // "More" under the description makes the description text visible.
        screen.descriptionMoreText.performClick();
        assertEquals(View.VISIBLE, screen.descriptionText.getVisibility());
    }
}
