/*
 * Robolectric tests of the sheet-driven cross-promotion ad, run in the German locale. Each test
 * serves a CSV sheet from a local HTTP server, launches the app against it through AppRun, and
 * checks what the activity shows and keeps in SharedPref. Servers a test starts are stopped after
 * it. The tests cover the first fetch of the day, a later launch that reuses kept values with no
 * server, and fetches that fail or return unreadable text.
 */
package com.nortera.babysoundsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.custom.view.LoaderView;
import com.draberia.DownloadWebpageTask;
import com.draberia.GSheetUtil;
import com.draberia.SharedPref;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class CrossPromotionTest {

    static final String LINK = "https://play.google.com/store/search?q=bird%20songs";
    /**
     * Two rows of one promotion, English then German; under the de qualifier the second row's
     * headline and body appear. Quoted fields keep their inner commas, and the first field, 100,
     * is read back below as today's percentage.
     */
    static final String SHEET = "100,http://127.0.0.1:1/icon.png,http://127.0.0.1:1/picture.png," + LINK + ",,1,Bird Songs,\"All the birds, free\",en,2\n"
            + "100,,,,,1,Vogelstimmen,\"Alle Vögel, gratis\",de,2\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<HttpServer> servers = new ArrayList<>();

    private String serve(String csv) throws Exception {
        Path sheet = folder.newFile().toPath();
        Files.write(sheet, csv.getBytes(StandardCharsets.UTF_8));
        // The URL is built from the port the server reports, so the test does not depend on a
        // fixed port.
        HttpServer server = sheetserver.SheetServer.start(0, sheet);
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tq?key=test";
    }

    @After
    public void stop() {
        // Also called directly by laterTheSameDayKeptValuesShowItOncePerSession before its second
        // launch.
        servers.forEach(server -> server.stop(0));
    }

    private static String text(Act_main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void pressContinue(Act_main main) {
        ((LoaderView) main.findViewById(R.id.loader_view)).getChildAt(1).performClick();
    }

    @Test
    public void firstStartOfTheDayFetchesKeepsAndShowsTheSheetInTheDeviceLanguage() throws Exception {
        Act_main main = AppRun.launch(serve(SHEET)).get();
        SharedPref kept = new SharedPref(main);
        // The fetch runs off the main thread, so the test polls until the German headline appears.
        AppRun.waitFor(() -> text(main, R.id.cross_ad_headline).equals("Vogelstimmen"));
        assertEquals("Alle Vögel, gratis", text(main, R.id.cross_ad_body));
        assertEquals(100, kept.getTodayCrossPercentage());
        assertEquals(1, kept.getOncePerSession());
        // The fetch time is kept as today; the second test's later launch relies on these kept
        // values.
        assertTrue(DateUtils.isToday(kept.getLastTime()));

        View cross = main.findViewById(R.id.cross_fullscreen_ad);
        pressContinue(main);
        // The cross ad shows once the loader's Continue has been pressed.
        assertEquals(View.VISIBLE, cross.getVisibility());
        main.findViewById(R.id.cross_ad_call_to_action).performClick();
        assertEquals(LINK, shadowOf(main).getNextStartedActivity().getDataString());
        // The call to action starts a view of the sheet's link and hides the ad.
        assertEquals(View.INVISIBLE, cross.getVisibility());
        // On a device where no app opens the link, the button still hides it.
        cross.setVisibility(View.VISIBLE);
        // With activity checking on, starting an activity that nothing handles fails, as on a
        // device where no app opens the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.cross_ad_call_to_action).performClick();
        assertEquals(View.INVISIBLE, cross.getVisibility());
    }

    @Test
    public void laterTheSameDayKeptValuesShowItOncePerSession() throws Exception {
        AppRun.launch(serve(SHEET));
        // percentageEnjoy reaching 100 marks that the first launch's fetch has been read and kept.
        AppRun.waitFor(() -> GSheetUtil.percentageEnjoy == 100);
        stop();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // This launch has no sheet server, so the German headline can only come from the values
        // the first launch kept.
        Act_main main = AppRun.launch().get();
        assertEquals("Vogelstimmen", text(main, R.id.cross_ad_headline));
        View cross = main.findViewById(R.id.cross_fullscreen_ad);
        pressContinue(main);
        assertEquals(View.VISIBLE, cross.getVisibility());
        main.findViewById(R.id.cross_tap_to_continue_label).performClick();
        assertEquals(View.INVISIBLE, cross.getVisibility());

        AppRun.cell(main, AppRun.positionOf(main, "Robin")).findViewById(R.id.grid_more).performClick();
        // The menu's second item leads to one native interstitial, while the cross ad stays
        // hidden.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(View.INVISIBLE, cross.getVisibility());
        assertEquals(1, InterstitialsTest.nativeInterstitialsShown());
    }

    @Test
    public void withNoServerOrAnUnreadableAnswerNothingShowsAndTheAppGoesOn() throws Exception {
        // Answers 200 with the four bytes "busy". In doInBackground, indexOf('{') gives -1 and
        // lastIndexOf('}') + 1 gives 0, so substring(-1, 0) throws. The task catches this and
        // returns null.
        HttpServer unreadable = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        unreadable.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        unreadable.start();
        servers.add(unreadable);
        List<JSONObject> results = new ArrayList<>();
        // Three fetches in turn: unreadable text, a port with no listener, and the real sheet.
        // Only the last one reaches the callback.
        for (String url : new String[]{"http://127.0.0.1:" + unreadable.getAddress().getPort() + "/tq", AppRun.NO_SHEET, serve(SHEET)}) {
            DownloadWebpageTask task = new DownloadWebpageTask(results::add);
            // get() waits for the background part; idle then runs onPostExecute, which is posted
            // to the main looper.
            task.execute(url).get();
            AppRun.idle(1);
        }
        assertEquals(1, results.size());
        // The table holds both CSV rows.
        assertEquals(2, results.get(0).getJSONArray("rows").length());

        Act_main main = AppRun.launch().get();
        pressContinue(main);
        // With no sheet fetched, Continue leaves the cross ad hidden.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.cross_fullscreen_ad).getVisibility());
    }
}
