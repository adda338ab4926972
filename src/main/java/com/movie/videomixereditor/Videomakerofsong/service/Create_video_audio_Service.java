/*
 * Encodes on a VideoEncodeTask thread: createVideo calls encodeVideo and then stops the service
 * whatever the outcome. Encoding can begin before all frames exist, because waitForFrame polls
 * Create_Images_Service's shared list under that list's lock; the number of frames to wait for
 * comes from Create_Images_Service.frameCount. Each frame is composed on one reused canvas,
 * converted by toPicture and handed to the muxer. addSong then copies the song into a second track
 * before muxer.finish(). On success the paths and progress are set and VideoDoneTask is posted; on
 * failure the editor is reopened and a toast is posted.
 */
package com.movie.videomixereditor.Videomakerofsong.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.audio.media.model.SongInfo;
import app.audio.media.storage.CacheDirs;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.Musicforcutterme.AudioCutter;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.mpeg4.mp4.EsdsBox;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp3.MPEGAudioDemuxer;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Makes the video: waits for Create_Images_Service's frames, draws the chosen frame overlay
 * ("frame_res", 0 = none) and the stickers' PNG ("sticker_path", absent = none) on each, encodes
 * them as H.264 and adds the song's MP3 or AAC as it is, cut at the video's length, into one MP4
 * under CacheDirs.videos. MyApplication.progress follows the frames; videoCreated ends it.
 */
public class Create_video_audio_Service extends Service {
    // With no new frame for this long the frames are taken as lost.
    public static final long FRAME_TIMEOUT_MS = 60000;

    public MyApplication application;
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        this.application = MyApplication.instance;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset before the worker starts, so the progress screen does not read the 100 left by an
        // earlier video.
        MyApplication.progress = 0;
        new Thread(new VideoEncodeTask(this, intent.getIntExtra("frame_res", 0), intent.getStringExtra("sticker_path"))).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void createVideo(int frameRes, String stickerPath) {
        try {
            File video = encodeVideo(frameRes, stickerPath);
            MyApplication.videoPath = video.getAbsolutePath();
            MyApplication.outputVideo = MyApplication.videoPath;
            MyApplication.progress = 100;
            // The progress screen skips values that come while its 300 ms animation runs: 100
            // stands alone for a moment so that it is shown before the player opens.
            handler.postDelayed(new VideoDoneTask(), 500);
        } catch (Exception e) {
            // Back to the editor: the progress screen refuses back and would wait for ever.
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            handler.post(new ToastTask(this, "Video creation failed: " + e.getMessage()));
        }
        // Reached after both success and failure, so the service always stops once the worker is
        // done.
        stopSelf();
    }

    public File encodeVideo(int frameRes, String stickerPath) throws IOException, InterruptedException {
        // The encoder needs an even width and height.
        int width = MyApplication.outputWidth & ~1;
        // Clearing the low bit rounds an odd size down, e.g. 721 to 720; an even size stays as it
        // is.
        int height = MyApplication.outputHeight & ~1;
        // Taken from the same photo count that renderFrames copies, so both sides agree on 20
        // frames a photo.
        int count = Create_Images_Service.frameCount(MyApplication.selectedImages.size());
        Rect bounds = new Rect(0, 0, width, height);
        Bitmap overlay = frameRes == 0 ? null : BitmapFactory.decodeResource(getResources(), frameRes);
        Bitmap stickers = stickerPath == null ? null : BitmapFactory.decodeFile(stickerPath);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // These buffers are allocated once and reused for every frame. buffer holds 3 bytes a
        // pixel, twice the 1.5 of a raw 4:2:0 picture: 2,764,800 bytes at 720x1280.
        int[] argb = new int[width * height];
        Picture picture = Picture.create(width, height, ColorSpace.YUV420J);
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 3);

        CacheDirs.videos.mkdirs();
        File file = new File(CacheDirs.videos, "Video_" + System.currentTimeMillis() + ".mp4");
        SeekableByteChannel channel = NIOUtils.writableChannel(file);
        boolean done = false;
        try {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(channel);
            MuxerTrack track = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(new Size(width, height), ColorSpace.YUV420J));
            H264Encoder encoder = H264Encoder.createH264Encoder();
            String lastPath = null;
            for (int i = 0; i < count; i++) {
                String path = waitForFrame(i);
                // A still photo lists one file for many frames: it is drawn once.
                if (!path.equals(lastPath)) {
                    lastPath = path;
                    // A JPEG has no alpha, so the decoded frame covers the whole canvas and
                    // nothing of the previous frame shows through. The overlay and stickers are
                    // drawn after it, so they lie on top.
                    canvas.drawBitmap(BitmapFactory.decodeFile(path), null, bounds, paint);
                    if (overlay != null) {
                        canvas.drawBitmap(overlay, null, bounds, paint);
                    }
                    if (stickers != null) {
                        canvas.drawBitmap(stickers, null, bounds, paint);
                    }
                    frame.getPixels(argb, 0, width, 0, 0, width, height);
                    toPicture(argb, width, height, picture);
                }
                // When the path is unchanged, the previous picture is encoded again, so every
                // frame still gets its own packet and the timing holds.
                buffer.clear();
                VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(picture, buffer);
                // pts i over timescale 10 with duration 1 puts frame i at i/10 s, e.g. frame 25 at
                // 2.5 s.
                track.addFrame(Packet.createPacket(encoded.getData(), i, Create_Images_Service.FRAME_RATE, 1, i,
                        encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                // 100 is kept for the finished file.
                MyApplication.progress = (i + 1) * 99 / count;
            }
            SongInfo song = MyApplication.getSong();
            if (song != null) {
                // The video length in ms: 60 frames * 1000 / 10 = 6000. The long literal keeps the
                // product in 64 bits.
                addSong(muxer, new File(song.path), count * 1000L / Create_Images_Service.FRAME_RATE);
            }
            muxer.finish();
            done = true;
        } finally {
            // Closed on both success and failure. done is set only after muxer.finish(), so any
            // exception before that point deletes the file.
            channel.close();
            // A half-written file would show up among the saved videos.
            if (!done) {
                file.delete();
            }
        }
        return file;
    }

    // The path of frame i once Create_Images_Service has listed it.
    public String waitForFrame(int i) throws IOException, InterruptedException {
        // The deadline restarts for every frame, so 60 s bounds the gap between two frames, not
        // the whole render.
        long deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MS;
        while (true) {
            synchronized (application.selectedItems) {
                if (application.selectedItems.size() > i) {
                    // Read under the same lock the render thread uses to add and onStartCommand
                    // uses to clear, so size and get see the same list.
                    return application.selectedItems.get(i);
                }
            }
            if (System.currentTimeMillis() > deadline) {
                throw new IOException("frame " + (i + 1) + " was never rendered");
            }
            // Polls every 20 ms until the frame is listed or the deadline passes.
            Thread.sleep(20);
        }
    }

    /**
     * ARGB to the encoder's YUV 4:2:0 with limited-range BT.601 (what players expect), each byte
     * stored as value - 128; a chroma sample takes the top-left pixel of its 2x2 block.
     */
    public static void toPicture(int[] argb, int width, int height, Picture picture) {
        byte[] y = picture.getPlaneData(0);
        byte[] u = picture.getPlaneData(1);
        byte[] v = picture.getPlaneData(2);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = argb[row * width + col];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                // White (255,255,255) gives (220*255+128)>>8 = 219, plus 16 = 235, stored as 107.
                // Black gives 16, stored as -112.
                y[row * width + col] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16 - 128);
                if ((row & 1) == 0 && (col & 1) == 0) {
                    // Chroma rows are width/2 wide, which needs the even width that encodeVideo
                    // ensures. With width 720, pixel row 4, column 6 goes to k = 2*360+3 = 723.
                    int k = (row / 2) * (width / 2) + col / 2;
                    // The U and V weights each sum to 0, so a grey pixel gives 0, which is the
                    // neutral value once shifted by 128. There is no +128 offset here to remove.
                    u[k] = (byte) ((-38 * r - 74 * g + 112 * b + 128) >> 8);
                    v[k] = (byte) ((112 * r - 94 * g - 18 * b + 128) >> 8);
                }
            }
        }
    }

    /**
     * Copies the song's packets that start before videoMs into a new sound track, as they are:
     * AAC from an .mp4/.m4a (its own sample entry), otherwise MP3 frames under an mp4a entry.
     */
    public static void addSong(MP4Muxer muxer, File song, long videoMs) throws IOException {
        SeekableByteChannel in = NIOUtils.readableChannel(song);
        try {
            // The sound track takes the next id after the video track.
            MP4MuxerTrack track = muxer.addTrack(new MP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.SOUND));
            Packet packet;
            if (AudioCutter.isMp4(song)) {
                // The raw demuxer keeps the packets as stored (the plain one adds ADTS headers).
                AbstractMP4DemuxerTrack audio = (AbstractMP4DemuxerTrack) MP4Demuxer.createRawMP4Demuxer(in).getAudioTracks().get(0);
                track.addSampleEntry(audio.getSampleEntries()[0]);
                // Every packet that starts before videoMs is kept, so the last one can run
                // slightly past the end of the video. At timescale 44100, a packet at pts 264600
                // starts at 6000 ms and stops a 6000 ms copy.
                while ((packet = audio.nextFrame()) != null && packet.getPts() * 1000 / packet.getTimescale() < videoMs) {
                    track.addFrame(packet);
                }
                // The finally block still closes the input on this early return.
                return;
            }
            // An ID3v2 tag comes before the first frame.
            ByteBuffer head = ByteBuffer.allocate(10);
            in.read(head);
            // The demuxer starts at the offset that AudioCutter.id3Size derives from these ten
            // bytes.
            in.setPosition(AudioCutter.id3Size(head.array()));
            MPEGAudioDemuxer demuxer = new MPEGAudioDemuxer(in);
            long pts = 0;
            int rate = 0;
            int samples = 0;
            int frameNo = 0;
            while ((packet = demuxer.nextFrame()) != null) {
                ByteBuffer data = packet.getData();
                // The first frame's rate, frame length and channel count describe the whole track;
                // later frames are copied under that one sample entry.
                if (rate == 0) {
                    int header = data.getInt(data.position());
                    int version = AudioCutter.version(header);
                    rate = AudioCutter.sampleRate(header);
                    // The demuxer assumes 1152 samples a frame; MPEG-2 and 2.5 hold 576.
                    samples = AudioCutter.samplesPerFrame(header);
                    // Bits 6 and 7 of the MPEG audio header hold the channel mode. Value 3 is a
                    // single channel; every other mode is two channels.
                    int channels = ((header >>> 6) & 3) == 3 ? 1 : 2;
                    AudioSampleEntry entry = AudioSampleEntry.createAudioSampleEntry(Header.createHeader("mp4a", 0),
                            (short) 1, (short) channels, (short) 16, rate, (short) 0, 0, 0, 0, 0, 0, 0, 2, (short) 0);
                    // Object type 0x6B: MPEG-1 audio, 0x69: MPEG-2 audio.
                    entry.add(EsdsBox.createEsdsBox(null, version == 3 ? 0x6B : 0x69, 0, 320000, 128000, track.getTrackId()));
                    track.addSampleEntry(entry);
                }
                // pts counts samples, so this is the frame's start in ms. At 44100 Hz with 1152
                // samples a frame, frame 229 starts at 263808 samples (5982 ms) and is kept; frame
                // 230 starts at 264960 (6008 ms) and ends a 6000 ms copy.
                if (pts * 1000 / rate >= videoMs) {
                    break;
                }
                // Every MP3 frame is marked as a key frame, with a duration of samples on
                // timescale rate.
                track.addFrame(Packet.createPacket(data, pts, rate, samples, frameNo++, Packet.FrameType.KEY, null));
                pts += samples;
            }
        } finally {
            in.close();
        }
    }
}
