/*
 * Exercises the chat screen's helpers under Robolectric: voice playback icons, long-press copy,
 * the two-button dialog, picture sending and upload, image loading, the shared toast, time
 * formatting and microphone volume. Each test gets a freshly set-up SobotChatActivity as its
 * context. Helpers that report through a Handler are given one on the main looper that records
 * copies of every message in got, and the tests check the order of the message codes and their
 * payloads. Fixture pictures are generated into a temporary folder, and a small ContentProvider
 * serves a content URI that resolves to one of them.
 */
package com.sobot.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.ChatApi;
import com.sobot.chat.api.model.ZhiChiInitModeBase;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;
import com.sobot.chat.utils.ChatImageUtils;
import com.sobot.chat.utils.ImageLoaderUtils;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.TimeFormatter;
import com.sobot.chat.utils.ToastUtils;
import com.sobot.chat.utils.VolumeCalculator;
import com.zenridor.AppTestBase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Job 60: the Sobot chat screen's helpers, run as the chat screen runs them, on the stand-in host
 * (SobotChatActivity, ChatAdapter, ChatApi). In ChatAdapter's package, as its listeners are package-private.
 */
public class SobotChatHelpersTest extends AppTestBase {

    /**
     * The folder and every fixture file are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity,
     * which setup() has created, started and resumed, plus its own got list and handler.
     */
    private final SobotChatActivity chat = Robolectric.buildActivity(SobotChatActivity.class).setup().get();

    /**
     * Gson's fromJson(String) parses leniently, so the tests can use short forms such as
     * {msg:'a'}.
     */
    private static ZhiChiMessageBase message(String answerJson) {
        ZhiChiMessageBase m = new ZhiChiMessageBase();
        m.setAnswer(new Gson().fromJson(answerJson, ZhiChiReplyAnswer.class));
        return m;
    }

    private int drawable(String name) {
        // Looks the drawable up by name, so it can be compared with the resource id that a shadow
        // records for a created drawable.
        return ResourceUtils.getIdByName(chat, "drawable", name);
    }

    @Test
    public void voiceMessagesPlayAndEndOnTheirStillIcons() throws IOException {
        String voice = tmp.newFile("voice.amr").getPath();
        // The file itself is empty; the player takes its 1000 ms duration and zero preparation
        // delay from the registered MediaInfo.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatAdapter adapter = new ChatAdapter(chat, Arrays.asList(message("{msg:'a'}"), message("{msg:'b'}")));

        ChatAdapter.FromVoiceHolder sent = new ChatAdapter.FromVoiceHolder();
        sent.voiceIcon = new ImageView(chat);
        new ToVoiceClickListener(adapter, sent, 0, voice).onClick(sent.voiceIcon);
        assertTrue(((AnimationDrawable) sent.voiceIcon.getDrawable()).isRunning());
        // Advancing 1100 ms passes the 1000 ms end, so completion runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After completion the icon is expected to be this still frame rather than the animation.
        assertEquals(drawable("sobot_pop_voice_send_anime_3"), shadowOf(sent.voiceIcon.getDrawable()).getCreatedFromResId());

        ChatAdapter.ToVoiceHolder received = new ChatAdapter.ToVoiceHolder();
        received.voiceIcon = new ImageView(chat);
        new FromVoiceClickListener(adapter, received, voice, 1).onClick(received.voiceIcon);
        // Kept because completion replaces the icon's drawable; the test then checks that this
        // same animation has stopped.
        AnimationDrawable playing = (AnimationDrawable) received.voiceIcon.getDrawable();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(playing.isRunning());
        assertEquals(drawable("sobot_pop_voice_receive_anime_3"), shadowOf(received.voiceIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void longPressCopiesAPlainMessageButNotARichPicture() {
        TextView bubble = new TextView(chat);
        chat.setContentView(bubble);
        ChatAdapter adapter = new ChatAdapter(chat,
                Arrays.asList(message("{msg:'您好,请问有什么可以帮您?'}"), message("{msg:'图片',richpricurl:'http://img.shop.example/img/r.png'}")));

        // Message 1 carries richpricurl, and no popup at all is expected for it.
        new MessageLongClickListener(adapter, 1).onLongClick(bubble);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        new MessageLongClickListener(adapter, 0).onLongClick(bubble);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Clicking the popup's content is expected to copy the message text and dismiss the popup.
        popup.getContentView().performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("您好,请问有什么可以帮您?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShowing());
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the argument;
     * null when there is none.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void exitDialogFinishesOnlyOnExitAndAlwaysCloses() {
        ChatImageUtils.showSelectPicDialog(chat, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int screen = chat.getWindowManager().getDefaultDisplay().getWidth();
        // With the 320-wide screen named in the large-photo test, the expected width is 200.
        assertEquals(screen - 120, dialog.getWindow().getAttributes().width);
        // Cancel is expected to close the dialog without finishing the activity.
        button(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(chat.isFinishing());

        ChatImageUtils.showSelectPicDialog(chat, null);
        // A new dialog is built on each call, so the latest one is fetched again.
        Dialog again = ShadowDialog.getLatestDialog();
        button(again.getWindow().getDecorView(), "退出").performClick();
        assertFalse(again.isShowing());
        assertTrue(chat.isFinishing());
    }

    /** The gallery's side of a content URI: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set before the sending call; query ignores its arguments and returns one row whose DATA
         * column holds this path, and the write methods do nothing.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The handler's messages (copies), as the chat screen's handler receives them. */
    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message because the looper recycles the original
            // after handleMessage returns, which clears what, arg1 and obj.
            got.add(Message.obtain(msg));
        }
    };

    /**
     * The message codes in order of arrival.
     */
    private List<Integer> whats() {
        List<Integer> w = new ArrayList<>();
        for (Message m : got) {
            w.add(m.what);
        }
        return w;
    }

    private File photo(String name, int w, int h, String format) throws IOException {
        // Seed 1 gives the same noise on every run, and noise keeps the compressed file large; GIF
        // is given an indexed-colour image.
        BufferedImage img = new BufferedImage(w, h, "gif".equals(format) ? BufferedImage.TYPE_BYTE_INDEXED : BufferedImage.TYPE_INT_RGB);
        Random r = new Random(1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, r.nextInt());
            }
        }
        File f = tmp.newFile(name);
        // ImageIO.write returns false when it has no writer for the format, so the assertion
        // catches that.
        assertTrue(ImageIO.write(img, format, f));
        return f;
    }

    private final ZhiChiInitModeBase session = new ZhiChiInitModeBase("cid-1", "uid-1");

    @Test
    public void pictureFromContentUriShowsPreviewThenProgressAndSuccess() throws IOException {
        Gallery.path = photo("camera.jpg", 200, 150, "jpg").getPath();
        // Registers Gallery under authority "media", the host of the URI below.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ChatImageUtils.sendImageFromUri(chat, handler, Uri.parse("content://media/external/images/media/1"),
                session, "appkey", new ChatApi());
        // The test continues once code 402 has arrived.
        assertTrue(waitFor(() -> whats().contains(402)));

        ZhiChiMessageBase preview = (ZhiChiMessageBase) got.get(0).obj;
        // Expected order: a preview with code 6 whose message is the file path, then 403 carrying
        // the same string as the final message, with arg1 100 on the message just before the final
        // one.
        assertEquals(6, got.get(0).what);
        assertEquals(Gallery.path, preview.getAnswer().getMsg());
        String tim = (String) got.get(got.size() - 1).obj;
        assertEquals(403, got.get(1).what);
        assertEquals(100, got.get(got.size() - 2).arg1);
        assertEquals(tim, got.get(1).obj);
    }

    @Test
    public void pictureFromFileUriUploadsWithoutPreview() throws IOException {
        File f = photo("picked.jpg", 200, 150, "jpg");
        ChatImageUtils.sendImageFromUri(chat, handler, Uri.fromFile(f), session, "appkey", new ChatApi());
        assertTrue(waitFor(() -> whats().contains(402)));
        // A file URI gives no preview, so 403 is expected first.
        assertFalse(whats().contains(6));
        assertEquals(403, got.get(0).what);
    }

    /** The files this process holds open. */
    private static List<String> openFiles() throws IOException {
        List<String> files = new ArrayList<>();
        // Linux procfs: each entry is a symbolic link to whatever its descriptor refers to.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // A descriptor can close between listing and reading, including the directory
                    // stream's own.
                    files.add(Files.readSymbolicLink(fd).toString());
                } catch (IOException closedMeanwhile) {
                    // not open any more
                }
            }
        }
        return files;
    }

    @Test
    public void largePhotoIsScaledToTheScreenAndItsFileClosed() throws IOException {
        File f = photo("large.jpg", 1280, 960, "jpg");
        ChatImageUtils.sendImageFromUri(chat, handler, Uri.fromFile(f), session, "appkey", new ChatApi());
        assertTrue(waitFor(() -> whats().contains(402)));
        // Canonical path because the procfs links hold fully resolved paths.
        assertFalse(openFiles().contains(f.getCanonicalPath()));
        BitmapFactory.Options sent = new BitmapFactory.Options();
        sent.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size; the picked file is read back, so the helper is
        // expected to have written the scaled picture over it, and 1280 / 2 gives 640.
        BitmapFactory.decodeFile(f.getPath(), sent);
        // sampled by 2, the largest step that keeps it at least the 320 x 470 screen
        assertEquals(640, sent.outWidth);
    }

    @Test
    public void failedUploadReportsFailure() {
        // The file does not exist; "42" is the tag expected back on the failure message.
        ChatImageUtils.uploadImage("cid-1", "uid-1", new File(tmp.getRoot(), "gone.jpg").getPath(), handler, "42",
                "appkey", new ChatApi());
        assertTrue(waitFor(() -> whats().contains(401)));
        assertEquals("42", got.get(got.size() - 1).obj);
    }

    @Test
    public void uploadRefusedWithoutAConversationReportsFailure() throws IOException {
        // The conversation id is empty.
        ChatImageUtils.uploadImage("", "uid-1", photo("p.jpg", 20, 20, "jpg").getPath(), handler, "43", "appkey",
                new ChatApi());
        assertTrue(waitFor(() -> whats().contains(401)));
        assertEquals("43", got.get(got.size() - 1).obj);
    }

    @Test
    public void missingFileGetsItsToast() {
        ChatImageUtils.sendImageFromUri(chat, handler, Uri.fromFile(new File(tmp.getRoot(), "none.jpg")), session,
                "appkey", new ChatApi());
        // Checked before idling, so the toast is expected to appear during the call itself.
        assertEquals("找不到图片", ShadowToast.getTextOfLatestToast());
        // Runs any pending main-looper work, after which no message may have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
    }

    @Test
    public void pictureOver3MbGetsItsToast() throws IOException {
        File big = photo("big.gif", 2000, 2000, "gif");
        // Guards the fixture: at least 3,145,728 bytes, so the size limit really applies.
        assertTrue(big.length() >= 3 * 1024 * 1024);
        ChatImageUtils.sendImageFromUri(chat, handler, Uri.fromFile(big), session, "appkey", new ChatApi());
        assertEquals("图片大小需小于3M", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
    }

    private static int closedPort() throws IOException {
        // Port 0 picks a free port, and the socket closes when the try block ends, so the port
        // normally has no listener and the load fails.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void imageLoaderShowsPlaceholderThenTheImageOrTheErrorPicture() throws IOException {
        FrameLayout root = new FrameLayout(chat);
        ImageView ok = new ImageView(chat);
        ImageView bad = new ImageView(chat);
        // Fixed 100 by 100 sizes matter because Glide waits for a view to have a size before it
        // loads.
        root.addView(ok, new FrameLayout.LayoutParams(100, 100));
        root.addView(bad, new FrameLayout.LayoutParams(100, 100));
        chat.setContentView(root);

        ImageLoaderUtils.displayImageWithDefault(chat, server.baseUrl() + "img/chat.png", ok);
        ImageLoaderUtils.displayImageWithDefault(chat, "http://127.0.0.1:" + closedPort() + "/img/chat.png", bad);
        // The loaded image fades in over the placeholder.
        assertTrue(waitFor(() -> ok.getDrawable() instanceof TransitionDrawable));
        TransitionDrawable fade = (TransitionDrawable) ok.getDrawable();
        // Layer 0 is expected to be the placeholder and layer 1 the loaded image.
        assertEquals(drawable("sobot_default_pic"), shadowOf(fade.getDrawable(0)).getCreatedFromResId());
        assertTrue(fade.getDrawable(1) instanceof GlideDrawable);
        assertTrue(waitFor(() -> shadowOf(bad.getDrawable()).getCreatedFromResId() == drawable("sobot_default_pic_err")));
    }

    @Test
    public void sharedToastShowsTheLatestText() {
        ToastUtils.show(chat, "已复制");
        Toast first = ShadowToast.getLatestToast();
        ToastUtils.show(chat, "发送失败");
        // The same Toast object is expected to be reused, with only its text replaced.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeFormatterGivesHoursMinutesAndSeconds() {
        // 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", TimeFormatter.instance.formatTime(3725000));
        assertEquals("00:00:42", TimeFormatter.instance.formatTime(42000));
    }

    @Test
    public void volumeReadsTheMicrophoneInDecibels() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Every read alternates +100 and -100, so every sample has magnitude 100.
                    data[offset + i] = (short) (i % 2 == 0 ? 100 : -100);
                }
                return size;
            }
        });
        try {
            // 20 · log10(100) = 40, checked within 1e-9.
            assertEquals(40.0, new VolumeCalculator().getDecibel(), 1e-9);
        } finally {
            // The source is static, so it is cleared to keep it out of later tests.
            ShadowAudioRecord.clearSource();
        }
    }
}
