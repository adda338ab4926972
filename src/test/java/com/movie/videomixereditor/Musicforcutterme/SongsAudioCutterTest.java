/*
 * Checks AudioCutter's frame-copy cut on MP3 streams built in memory. frame() builds one frame at
 * the length frameSize() reports for its header and marks it with its index, and frames() joins a
 * run of them. cut() writes a song to a temporary file, runs AudioCutter.cut, requires the output
 * to equal the expected run byte for byte, and returns the reported length in ms.
 */
package com.movie.videomixereditor.Musicforcutterme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The frame-copy MP3 cut: which frames are kept, and how frames are found. */
public class SongsAudioCutterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, stereo, no CRC: 417 bytes (418 padded), 26.12 ms.
    static final int MPEG1 = 0xFFFB9000;
    // MPEG-2 Layer III, 64 kbit/s, 22.05 kHz: 72 * 64000 / 22050 = 208 bytes, 576 samples.
    static final int MPEG2 = 0xFFF38000;

    // A frame whose byte 40 tells the frames apart; every second one is padded.
    static byte[] frame(int header, int index) {
        // Frames alternate between 417 and 418 bytes, so a cut must step by each frame's own size
        // and not by a fixed stride.
        boolean padded = index % 2 == 1;
        int h = padded ? header | 0x200 : header;
        byte[] frame = new byte[AudioCutter.frameSize(h)];
        frame[0] = (byte) (h >>> 24);
        frame[1] = (byte) (h >>> 16);
        frame[2] = (byte) (h >>> 8);
        frame[3] = (byte) h;
        // Byte 40 comes after bytes 36 to 39, where the Info test writes its tag, so the marker
        // never overwrites that tag; only the low 8 bits of the index are kept.
        frame[40] = (byte) index;
        return frame;
    }

    static byte[] frames(int header, int from, int to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = from; i < to; i++) {
            out.write(frame(header, i), 0, frame(header, i).length);
        }
        return out.toByteArray();
    }

    long cut(byte[] song, long startMs, long endMs, byte[] expected) throws Exception {
        File src = tmp.newFile();
        File dst = tmp.newFile();
        Files.write(src.toPath(), song);
        long ms = AudioCutter.cut(src, dst, startMs, endMs);
        assertArrayEquals(expected, Files.readAllBytes(dst.toPath()));
        return ms;
    }

    @Test
    public void keepsTheFramesThatStartInsideTheSelection() throws Exception {
        assertEquals(417, AudioCutter.frameSize(MPEG1));
        assertEquals(418, AudioCutter.frameSize(MPEG1 | 0x200));
        // Each frame lasts 26.12 ms, so frame n starts at n × 26.12 ms. Frames 3 to 5 fall inside
        // 53–131 ms and report 3 × 26.12 = 78.37 ms, truncated to 78.
        byte[] song = frames(MPEG1, 0, 10);
        // frame 2 starts at 52.2 ms (left out), frame 5 at 130.6 ms (kept), frame 6 at 156.7 ms
        assertEquals(78, cut(song, 53, 131, frames(MPEG1, 3, 6)));
        // An end past the song keeps all ten frames, 261.2 ms; an empty selection keeps none and
        // leaves the output empty.
        assertEquals(261, cut(song, 0, 100000, song));
        assertEquals(0, cut(song, 53, 53, new byte[0]));
    }

    @Test
    public void skipsTheId3TagAndTheInfoFrame() throws Exception {
        // a 30-byte ID3v2 tag whose body looks like frame headers, then an "Info" frame
        byte[] tag = new byte[40];
        System.arraycopy("ID3".getBytes(), 0, tag, 0, 3);
        tag[3] = 3;
        // Bytes 6 to 9 hold the tag's body size; with only byte 9 set the size is 30, so the tag
        // ends at byte 40.
        tag[9] = 30;
        for (int i = 10; i < 40; i += 4) {
            // The last copy, at offset 38, is clipped to 2 bytes; these false headers are passed
            // over only if the tag is skipped by its size.
            System.arraycopy(frame(MPEG1, 0), 0, tag, i, Math.min(4, 40 - i));
        }
        byte[] info = frame(MPEG1, 0);
        // after 4 header bytes and 32 bytes of stereo side information
        System.arraycopy("Info".getBytes(), 0, info, 36, 4);
        byte[] audio = frames(MPEG1, 0, 4);
        ByteArrayOutputStream song = new ByteArrayOutputStream();
        song.write(tag);
        song.write(info);
        song.write(audio);
        // trailing ID3v1 tag
        song.write(Arrays.copyOf("TAG".getBytes(), 128));
        // Four frames make 104 ms; the tag, the Info frame and the 128-byte trailing block are all
        // left out.
        assertEquals(104, cut(song.toByteArray(), 0, 1000, audio));
        // Frame 0 starts at 0 ms, inside a 1 ms selection, so it alone is kept.
        assertEquals(26, cut(song.toByteArray(), 0, 1, frames(MPEG1, 0, 1)));
    }

    @Test
    public void readsMpeg2FramesOfHalfTheSamples() throws Exception {
        assertEquals(208, AudioCutter.frameSize(MPEG2));
        // MPEG-2.5, 32 kbit/s, 11.025 kHz: 72 * 32000 / 11025 = 208 bytes as well
        assertEquals(208, AudioCutter.frameSize(0xFFE34000));
        byte[] song = frames(MPEG2, 0, 10);
        // 576 samples at 22.05 kHz: 26.12 ms a frame, so 100 ms holds frames 0-3
        assertEquals(104, cut(song, 0, 100, frames(MPEG2, 0, 4)));
        assertEquals(261, cut(song, 0, 1000, song));
        // not a frame: layer II, reserved version, bad bitrate
        assertEquals(-1, AudioCutter.frameSize(0xFFFD9000));
        assertEquals(-1, AudioCutter.frameSize(0xFFEB9000));
        assertEquals(-1, AudioCutter.frameSize(0xFFFBF000));
    }
}
