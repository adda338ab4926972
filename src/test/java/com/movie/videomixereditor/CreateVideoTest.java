/*
 * Runs video export end to end with native Robolectric graphics. Create_Images_Service renders
 * frames from the selected photos and the current theme into the application's selectedItems list.
 * Create_video_audio_Service then encodes those frames, together with the chosen song, into an MP4
 * under CacheDirs.videos, while VideoCreateProgressActivity shows the percentage. Both services
 * read static state in MyApplication, which setUp resets. That shared state fixes the call order:
 * add photos, set the song, start the image service, then start the video service. The results are
 * checked with jcodec by demuxing the MP4 and decoding chosen H.264 frames.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import app.audio.media.model.SongInfo;
import app.audio.media.storage.CacheDirs;
import app.model.FrameInfo;

import c.d.l.ExtraTheme;
import c.d.m.TransitionType;

import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;
import com.movie.videomixereditor.Activityy.VideoPlayActivity;
import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;
import com.movie.videomixereditor.Videomakerofsong.service.Create_video_audio_Service;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.mp4.AvcCBox;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * Create video (issue 10): frames for the theme, the MP4 with the song, the progress screen; and
 * issue 7's rule that a transition really mixes its two photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoTest {
    /**
     * Pure primaries make decoded colours easy to classify, because each channel lands near 0 or
     * 255.
     */
    static final int RED = Color.RED;
    static final int GREEN = Color.GREEN;
    /**
     * The MyApplication fields the services read are static and shared by every test in the JVM,
     * which is why setUp resets them.
     */
    MyApplication app;

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.selectedImages.clear();
        MyApplication.songInfos.clear();
        // Starts from the FADE transition, with a null extra theme meaning that no extra look is
        // applied.
        MyApplication.currentTheme = TransitionType.FADE;
        MyApplication.currentExtraTheme = null;
        MyApplication.progress = 0;
        // videoCreated drives the progress screen's hand-off to the player. A true value left over
        // from another test would upset the single-player check below.
        MyApplication.videoCreated = false;
    }

    @Test
    public void exportMakesTheMp4AndOpensThePlayer() throws Exception {
        // Photos of different shapes: the frames fit each one onto the square.
        addPhoto("red", RED, 640, 480);
        // The photos have mixed shapes (landscape, portrait, square), yet the video must still
        // come out 480 wide.
        addPhoto("green", GREEN, 300, 600);
        addPhoto("blue", Color.BLUE, 500, 500);
        // The bundled song is copied to a real file, because the service is given the song as a
        // file path.
        File song = new File(app.getCacheDir(), "Sunrise.mp3");
        try (InputStream in = app.getAssets().open("ringtones/Sunrise.mp3")) {
            Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        setSong(song.getPath());
        // Rendering starts before the progress screen and the video service, so the screen
        // observes the whole run from the beginning.
        startImages();
        ActivityController<VideoCreateProgressActivity> controller = Robolectric.buildActivity(VideoCreateProgressActivity.class).setup();
        VideoCreateProgressActivity screen = controller.get();
        // A frame_res of 0 means no frame overlay, the value the editor test expects when no frame
        // is chosen.
        Robolectric.buildService(Create_video_audio_Service.class, new Intent().putExtra("frame_res", 0)).create().startCommand(0, 1);

        // Back is refused while creation runs: a toast is shown and the screen stays open.
        screen.onBackPressed();
        assertEquals("Please Wait video is creating", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        TextView percent = screen.findViewById(R.id.tvProgress);
        int shown = 0;
        // The loop has a two-minute cap. It sleeps in real time so the background threads can
        // encode, and it idles the main looper so posted progress updates reach the TextView.
        long deadline = System.currentTimeMillis() + 120000;
        while (!screen.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int now = Integer.parseInt(percent.getText().toString().replace("%", ""));
            // Each poll must show a percentage no lower than the one before it.
            assertTrue("progress went back: " + shown + " -> " + now, now >= shown);
            shown = now;
        }
        assertTrue(screen.isFinishing());
        assertEquals(100, shown);
        assertEquals(100, screen.circularProgress.progress);

        // When creation ends, the screen starts VideoPlayActivity and passes the file path in the
        // "videopath" extra.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        File video = new File(play.getStringExtra("videopath"));
        assertEquals(CacheDirs.videos, video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        // videoCreated is taken once: no second player later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds of looper time give any repeated hand-off a chance to fire; none may
        // start a second player.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(MyApplication.videoCreated);

        SeekableByteChannel channel = NIOUtils.readableChannel(video);
        try {
            MP4Demuxer demuxer = MP4Demuxer.createRawMP4Demuxer(channel);
            DemuxerTrackMeta videoMeta = demuxer.getVideoTrack().getMeta();
            assertEquals(Codec.H264, videoMeta.getCodec());
            // Three photos must give 60 frames, and every photo shape is fitted to a 480-wide
            // picture.
            assertEquals(60, videoMeta.getTotalFrames());
            assertEquals(480, videoMeta.getVideoCodecMeta().getSize().getWidth());
            // The audio track must last the video's 6 s, within 0.05 s.
            assertEquals(6.0, seconds((AbstractMP4DemuxerTrack) demuxer.getAudioTracks().get(0)), 0.05);
        } finally {
            channel.close();
        }
        // The photos in order, each seen while it stands still.
        assertArrayEquals(new int[]{RED, GREEN, Color.BLUE}, coloursAt(video, 5, 25, 45));
    }

    @Test
    public void everyTransitionsMiddleFrameMixesItsTwoPhotos() throws Exception {
        // Square photos fill the frame, so each colour covers a wide area of the mixed frame.
        addPhoto("red", RED, 480, 480);
        addPhoto("green", GREEN, 480, 480);
        // Halfway through the first transition.
        int middle = Create_Images_Service.FRAMES_PER_PHOTO - Create_Images_Service.TRANSITION_FRAMES + Create_Images_Service.TRANSITION_FRAMES / 2;
        // The index above is FRAMES_PER_PHOTO - TRANSITION_FRAMES + TRANSITION_FRAMES / 2. It
        // assumes the first photo's span ends with the transition and lands halfway into it; for
        // instance, a span of 20 and a transition of 10 would give 15.
        for (TransitionType theme : TransitionType.values()) {
            MyApplication.currentTheme = theme;
            // Type 0 selects a transition theme, and type 1 below selects an extra theme.
            app.setThemeType(0);
            // Each theme renders into its own folder; render checks the folder name before
            // returning the frame paths.
            Bitmap frame = BitmapFactory.decodeFile(render(theme.toString()).get(middle));
            // A shift of 16 picks the red byte of an ARGB pixel and a shift of 8 the green byte.
            // Both must exceed 100 somewhere for the frame to count as mixed.
            assertTrue(theme + " shows no red", maxChannel(frame, 16) > 100);
            assertTrue(theme + " shows no green", maxChannel(frame, 8) > 100);
        }
        // An extra theme (type 1) is a look over the frames: GRAY leaves no colour.
        MyApplication.currentExtraTheme = ExtraTheme.GRAY;
        app.setThemeType(1);
        // At the centre pixel, a grey frame must have its red, green and blue channels within 12
        // of each other.
        int pixel = BitmapFactory.decodeFile(render(ExtraTheme.GRAY.toString()).get(middle)).getPixel(240, 240);
        assertEquals(Color.red(pixel), Color.green(pixel), 12);
        assertEquals(Color.green(pixel), Color.blue(pixel), 12);
    }

    @Test
    public void theSongIsCutAtTheVideosLength() throws Exception {
        // MPEG-1 MP3 (1152 samples a frame), MPEG-2 MP3 (576) and AAC in .m4a (1024), all 8 s+.
        String[] songs = {"ringtones/Sunrise.mp3", "/create/tone_22k.mp3", "/create/tone.m4a"};
        // These are the samples per audio frame for each format, used to turn the copied frame
        // count into seconds. For example, at a time scale of 44100, 3 s is 132300 samples, about
        // 115 frames of 1152.
        int[] samplesPerFrame = {1152, 576, 1024};
        for (int i = 0; i < songs.length; i++) {
            File song = new File(app.getCacheDir(), "song" + i);
            // Paths starting with "/" are classpath test resources; the others are app assets.
            try (InputStream in = songs[i].startsWith("/") ? getClass().getResourceAsStream(songs[i]) : app.getAssets().open(songs[i])) {
                Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            File out = new File(app.getCacheDir(), "cut" + i + ".mp4");
            SeekableByteChannel channel = NIOUtils.writableChannel(out);
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(channel);
            // Asks addSong for 3000 ms of the song, written into a fresh muxer that has no video
            // track.
            Create_video_audio_Service.addSong(muxer, song, 3000);
            muxer.finish();
            channel.close();

            channel = NIOUtils.readableChannel(out);
            AbstractMP4DemuxerTrack sound = (AbstractMP4DemuxerTrack) MP4Demuxer.createRawMP4Demuxer(channel).getAudioTracks().get(0);
            channel.close();
            // The duration from the track header must be 3 s, within 0.05 s; the next check also
            // confirms it from the frames actually copied.
            assertEquals(songs[i], 3.0, seconds(sound), 0.05);
            // The frames copied hold 3 s of sound, not more or less (time scale = sample rate).
            assertEquals(songs[i], 3.0, sound.getFrameCount() * samplesPerFrame[i] / (double) sound.getTimescale(), 0.05);
        }
    }

    @Test
    public void aFailedEncodingIsToldAndLeavesNoFile() throws Exception {
        addPhoto("red", RED, 480, 480);
        // The path names a file that is never created, so encoding must fail.
        setSong(new File(app.getCacheDir(), "deleted.mp3").getPath());
        startImages();
        // The service is started with no frame_res extra.
        Robolectric.buildService(Create_video_audio_Service.class, new Intent()).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 60000;
        // Polls for any toast for up to 60 s, idling the main looper so a toast posted from the
        // worker thread can appear.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure, the toast text must start with "Video creation failed"; the full text is
        // reported if it does not.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Video creation failed"));
        assertFalse(MyApplication.videoCreated);
        String[] videos = CacheDirs.videos.list();
        // list() returns null when the videos folder does not exist, and that case also counts as
        // no file left.
        assertTrue(videos == null || videos.length == 0);
        // Back to the editor, as the progress screen refuses back.
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), editor.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing editor instance instead of stacking a new
        // one on top.
        assertTrue((editor.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Writes a solid-colour PNG of the given size into the cache and adds it to the application's
     * selected images.
     */
    void addPhoto(String name, int colour, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(app.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FrameInfo info = new FrameInfo();
        info.path = file.getPath();
        app.addSelectedImage(info);
    }

    /**
     * Only the path is set, so the song's duration keeps its default value.
     */
    void setSong(String path) {
        SongInfo song = new SongInfo();
        song.path = path;
        app.addSongInfo(song);
    }

    void startImages() {
        // The theme name travels in the "selected_theme" extra and is taken from getThemeName.
        Intent intent = new Intent(app, Create_Images_Service.class).putExtra("selected_theme", app.getThemeName());
        Robolectric.buildService(Create_Images_Service.class, intent).create().startCommand(0, 1);
    }

    // Renders the frames for the current theme and waits for all of them.
    java.util.List<String> render(String themeName) throws Exception {
        // Saving the theme first means startImages sends this theme's name.
        app.saveTheme(themeName);
        startImages();
        // frameCount gives the expected total for the current number of photos. The loop below
        // waits up to 60 s for selectedItems to reach that total.
        int count = Create_Images_Service.frameCount(MyApplication.selectedImages.size());
        long deadline = System.currentTimeMillis() + 60000;
        while (app.selectedItems.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(count, app.selectedItems.size());
        assertTrue(app.selectedItems.get(0).startsWith(new File(CacheDirs.cacheDir, themeName).getPath()));
        // Returns a copy, so a later render that refills selectedItems cannot change the returned
        // list.
        return new java.util.ArrayList<>(app.selectedItems);
    }

    static double seconds(AbstractMP4DemuxerTrack track) {
        // A duration is a rational number, num/den; for example, 132300/44100 is 3.0 s.
        return track.getDuration().getNum() / (double) track.getDuration().getDen();
    }

    /**
     * Samples every eighth pixel in both directions and returns the highest value of the byte
     * found at the given shift.
     */
    static int maxChannel(Bitmap bitmap, int shift) {
        int max = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 8) {
            for (int x = 0; x < bitmap.getWidth(); x += 8) {
                max = Math.max(max, (bitmap.getPixel(x, y) >> shift) & 0xff);
            }
        }
        return max;
    }

    // The pure colours nearest to the decoded frames' centres. (jcodec's plain demuxer cannot
    // open an MP3 sound track, so the video track is read raw and decoded here.)
    static int[] coloursAt(File video, int... frameNos) throws Exception {
        SeekableByteChannel channel = NIOUtils.readableChannel(video);
        try {
            AbstractMP4DemuxerTrack track = (AbstractMP4DemuxerTrack) MP4Demuxer.createRawMP4Demuxer(channel).getVideoTrack();
            // The avcC box in the first sample entry carries the stream's parameter sets. The
            // decoder is built from them in Annex B form, and each MOV packet is converted the
            // same way before decoding.
            AvcCBox avcC = H264Utils.parseAVCC((VideoSampleEntry) track.getSampleEntries()[0]);
            H264Decoder decoder = H264Decoder.createH264DecoderFromCodecPrivate(H264Utils.avcCToAnnexB(avcC));
            // One 480x480 YUV420J buffer is reused for every decode, which assumes the video
            // frames are 480 square.
            byte[][] buffer = Picture.create(480, 480, ColorSpace.YUV420J).getData();
            int[] colours = new int[frameNos.length];
            int n = 0;
            for (int i = 0; i < frameNos.length; i++) {
                Picture picture = null;
                // Frames are decoded in order, and n carries over from one requested number to the
                // next, so frameNos must ascend. After this loop, picture holds frame frameNos[i].
                while (n <= frameNos[i]) {
                    picture = decoder.decodeFrame(H264Utils.decodeMOVPacket(track.nextFrame().getData(), avcC), buffer);
                    n++;
                }
                // Samples the centre of the picture: luma at row 240, column 240 of the 480-wide
                // plane, and chroma at row 120, column 120 of the 240-wide half-size planes.
                // jcodec stores samples as signed bytes shifted by -128. Adding 128 restores luma,
                // while u and v stay centred on zero, as the conversion below expects.
                int y = picture.getPlaneData(0)[480 * 240 + 240] + 128;
                int u = picture.getPlaneData(1)[240 * 120 + 120];
                int v = picture.getPlaneData(2)[240 * 120 + 120];
                // This is the BT.601 conversion from limited-range YUV to RGB.
                int r = (int) (1.164 * (y - 16) + 1.596 * v);
                int g = (int) (1.164 * (y - 16) - 0.391 * u - 0.813 * v);
                int b = (int) (1.164 * (y - 16) + 2.018 * u);
                // Thresholding each channel at 128 snaps the colour to the nearest pure one, so
                // RED, GREEN and BLUE compare exactly.
                colours[i] = Color.rgb(r > 128 ? 255 : 0, g > 128 ? 255 : 0, b > 128 ? 255 : 0);
            }
            return colours;
        } finally {
            channel.close();
        }
    }
}
