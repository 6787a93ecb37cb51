/*
 * Checks the version check StoreActivity runs at launch against server.store.appVer. A higher
 * server version shows a CustomDialog prompt; its positive button opens a progress dialog that
 * downloads the package and then starts an ACTION_VIEW install intent for the file. The negative
 * button closes the prompt without starting anything, and an equal version shows no prompt.
 * Constants.UpdateAPPURL is the signal that the answer arrived: @Before empties it and
 * launchAndAwaitVersion waits until it changes.
 */
package com.zenridor.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenridor.AppTestBase;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.commont.Constants;
import com.zenridor.util.utils.CustomDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the update prompt at launch, its download from the server and the hand-over to the installer. */
public class UpdateTest extends AppTestBase {

    @Before
    public void clearVersionAnswer() {
        // Emptied so that waiting for a non-empty value sees this launch's answer, not a value
        // left by an earlier test.
        Constants.UpdateAPPURL = "";
    }

    @After
    public void restoreVersion() {
        // Requests are finished before appVer is reset, so one still running cannot read the
        // version a test set.
        finishRequests();
        server.store.appVer = "1";
    }

    private static StoreActivity launchAndAwaitVersion() {
        StoreActivity a = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // If the answer never sets the URL, the wait times out and the test fails here.
        assertTrue(waitFor(() -> !"".equals(Constants.UpdateAPPURL)));
        return a;
    }

    @Test
    public void newerVersionPromptsDownloadsAndOpensInstaller() throws Exception {
        // "2" is above the "1" that @After restores, so a prompt is expected.
        // equalVersionShowsNothing leaves the "1" in place.
        server.store.appVer = "2";
        StoreActivity a = launchAndAwaitVersion();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("发现新版本,是否立即更新?", ((TextView) prompt.findViewById(R.id.message)).getText().toString());

        prompt.findViewById(R.id.positiveButton).performClick();
        // Accepting the prompt closes it and opens a second dialog, which holds the progress bar.
        assertFalse(prompt.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        ProgressBar progress = (ProgressBar) download.findViewById(R.id.update_progress);
        assertTrue(download.isShowing());

        // The download dialog closes when the download ends, and only then is the progress at 100
        // and the installer intent queued.
        assertTrue(waitFor(() -> !download.isShowing()));
        assertEquals(100, progress.getProgress());
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path names the downloaded file on disk.
        File apk = new File(install.getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("stand-in app package, version 2"));
        // 64 * 1024 = 65536 bytes must all be written, so the whole body is saved, not just its
        // start.
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void laterClosesThePromptWithoutDownload() {
        server.store.appVer = "2";
        StoreActivity a = launchAndAwaitVersion();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.negativeButton).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void equalVersionShowsNothing() {
        launchAndAwaitVersion();
        // Other kinds of dialog may still appear; only a CustomDialog would mean the update prompt
        // was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof CustomDialog);
        }
    }
}
