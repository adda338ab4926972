/*
 * cut picks a path from the file's header. isMp4 checks for ftyp; cutMp4 then re-muxes the first
 * sound track's packets with jcodec. cutMp3 instead walks the frame headers of the whole file held
 * in memory. Both count time from the song's start, copy the units whose start falls in the span,
 * and return the copied length in ms. SongCutctivity stores that length as the song's duration and
 * treats 0 as empty.
 */
package com.movie.videomixereditor.Musicforcutterme;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts a span out of a song without re-encoding: whole MP3 frames are copied to a new .mp3, the
 * AAC packets of an .mp4/.m4a to a new .m4a. A frame or packet is kept when it starts inside
 * [startMs, endMs).
 */
public final class AudioCutter {
    // Layer III bitrates in kbit/s by bitrate index: MPEG-1, then MPEG-2 and 2.5.
    static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private AudioCutter() {
    }

    // An .mp4/.m4a has "ftyp" at byte 4; anything else is read as MP3.
    public static boolean isMp4(File file) throws IOException {
        byte[] head = new byte[8];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(head);
        } finally {
            in.close();
        }
        return head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
    }

    /** Writes the span to dst and returns the length written, in ms (0: no frame in the span). */
    public static long cut(File src, File dst, long startMs, long endMs) throws IOException {
        return isMp4(src) ? cutMp4(src, dst, startMs, endMs) : cutMp3(src, dst, startMs, endMs);
    }

    public static long cutMp3(File src, File dst, long startMs, long endMs) throws IOException {
        byte[] data = new byte[(int) src.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(src));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        // Frames start right after any ID3v2 tag; without a tag, pos is 0.
        int pos = id3Size(data);
        long timeUs = 0;
        long writtenUs = 0;
        boolean first = true;
        FileOutputStream out = new FileOutputStream(dst);
        try {
            while (pos + 4 <= data.length) {
                // Assembles the big-endian 32-bit header word from which all the bit fields below
                // are read.
                int header = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                        | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
                int size = frameSize(header);
                // Stops at the end of the frames (an ID3v1 tag, garbage or a cut-off frame).
                if (size <= 0 || pos + size > data.length) {
                    break;
                }
                // A Xing/Info frame holds no sound and counts the whole file's frames: dropped.
                if (first && isInfoFrame(data, pos, header)) {
                    pos += size;
                    first = false;
                    continue;
                }
                first = false;
                // Worked number: MPEG-1 at 44100 Hz gives 1152 * 1000000 / 44100 = 26122 µs per
                // frame. With startMs 1000, the first frame kept is index 39 (starting at 1018758
                // µs), since index 38 starts at 992636.
                long frameUs = samplesPerFrame(header) * 1000000L / sampleRate(header);
                if (timeUs >= startMs * 1000 && timeUs < endMs * 1000) {
                    out.write(data, pos, size);
                    writtenUs += frameUs;
                }
                // Time advances for every frame, kept or not. The loop reads on past endMs but
                // copies nothing more.
                timeUs += frameUs;
                pos += size;
            }
        } finally {
            out.close();
        }
        // The result is truncated to whole ms.
        return writtenUs / 1000;
    }

    // Length of a leading ID3v2 tag (header, synchsafe size, optional footer), or 0.
    public static int id3Size(byte[] data) {
        if (data.length < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return 0;
        }
        // The size is synchsafe, using 7 bits per byte. Example: size bytes 00 00 02 01 give (2 <<
        // 7) | 1 = 257, so frames start at 267, or at 277 when flag 0x10 marks a footer.
        int size = ((data[6] & 0x7f) << 21) | ((data[7] & 0x7f) << 14) | ((data[8] & 0x7f) << 7) | (data[9] & 0x7f);
        return 10 + size + ((data[5] & 0x10) != 0 ? 10 : 0);
    }

    // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5 (bits 20-19 of the header).
    public static int version(int header) {
        return (header >>> 19) & 3;
    }

    public static int sampleRate(int header) {
        int rate = SAMPLE_RATES[(header >>> 10) & 3];
        int version = version(header);
        // Example: index 0 (44100) becomes 22050 for MPEG-2 and 11025 for MPEG-2.5.
        return version == 3 ? rate : version == 2 ? rate / 2 : rate / 4;
    }

    public static int samplesPerFrame(int header) {
        return version(header) == 3 ? 1152 : 576;
    }

    /** Bytes in the Layer III frame that starts with this header, or -1 when it is not one. */
    static int frameSize(int header) {
        int version = version(header);
        int bitrateIndex = (header >>> 12) & 15;
        // sync bits, a known version, layer III, a listed bitrate and sample rate
        if ((header & 0xffe00000) != 0xffe00000 || version == 1 || ((header >>> 17) & 3) != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || ((header >>> 10) & 3) == 3) {
            return -1;
        }
        // Example: MPEG-1 at 128 kbit/s and 44100 Hz gives 144 * 128000 / 44100 = 417 by integer
        // division, or 418 with padding. The largest product, 144 * 320000, still fits an int.
        int bitrate = (version == 3 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
        int padding = (header >>> 9) & 1;
        // 1152 samples / 8 bits = 144 (MPEG-1); 576 / 8 = 72 (MPEG-2/2.5)
        return (version == 3 ? 144 : 72) * bitrate / sampleRate(header) + padding;
    }

    // "Xing" or "Info" right after the side information of the first frame.
    static boolean isInfoFrame(byte[] data, int pos, int header) {
        // Channel mode 3 (bits 7-6) is mono, which makes the side information shorter.
        boolean mono = ((header >>> 6) & 3) == 3;
        int sideInfo = version(header) == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
        // a clear protection bit means a 2-byte CRC follows the header
        int at = pos + 4 + (((header >>> 16) & 1) == 0 ? 2 : 0) + sideInfo;
        // A tag position past the end of the data means this is not an Info frame.
        if (at + 4 > data.length) {
            return false;
        }
        String tag = new String(data, at, 4);
        return tag.equals("Xing") || tag.equals("Info");
    }

    public static long cutMp4(File src, File dst, long startMs, long endMs) throws IOException {
        SeekableByteChannel in = NIOUtils.readableChannel(src);
        SeekableByteChannel outChannel = NIOUtils.writableChannel(dst);
        try {
            // The raw demuxer hands out the packets as stored (no ADTS headers added).
            MP4Demuxer demuxer = MP4Demuxer.createRawMP4Demuxer(in);
            AbstractMP4DemuxerTrack audio = null;
            // The first SOUND track is taken and any later ones are ignored.
            for (AbstractMP4DemuxerTrack track : demuxer.getTracks()) {
                if (audio == null && track.getType() == MP4TrackType.SOUND) {
                    audio = track;
                }
            }
            if (audio == null) {
                throw new IOException("no sound track in " + src);
            }
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(outChannel);
            MP4MuxerTrack track = muxer.addTrack(new MP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.SOUND));
            // The cut reuses the source's first sample entry, so the codec set-up is copied
            // unchanged.
            track.addSampleEntry(audio.getSampleEntries()[0]);
            long firstPts = -1;
            long written = 0;
            int frameNo = 0;
            Packet packet;
            while ((packet = audio.nextFrame()) != null) {
                // The packet's start in ms, truncated. Example: at timescale 44100, a pts of 66150
                // is 1500 ms.
                long ms = packet.getPts() * 1000 / packet.getTimescale();
                if (ms >= startMs && ms < endMs) {
                    // The first kept packet's pts becomes zero so the cut starts at 0, and each
                    // later packet keeps its distance from it. frameNo counts only kept packets.
                    if (firstPts < 0) {
                        firstPts = packet.getPts();
                    }
                    track.addFrame(Packet.createPacket(packet.getData(), packet.getPts() - firstPts,
                            packet.getTimescale(), packet.getDuration(), frameNo++, Packet.FrameType.KEY, null));
                    written += packet.getDuration();
                }
            }
            muxer.finish();
            // The summed durations are in the track's timescale and are converted to ms here.
            // Example: 100 packets of 1024 at 44100 give 102400 * 1000 / 44100 = 2321 ms. With no
            // packet in the span, the result is 0.
            return written * 1000 / audio.getTimescale();
        } finally {
            // Both channels are closed whether the cut succeeds or throws, including when there is
            // no sound track.
            in.close();
            outChannel.close();
        }
    }
}
