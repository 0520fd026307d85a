/*
 * An ExtractorsFactory whose int a, fixed at construction, picks which static factory method
 * supplies the extractor array that createExtractors returns.
 */
package androidx.media3.extractor;

import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

public final class b_2 implements ExtractorsFactory {
    /**
     * Values 0 to 13 have their own branches in the switch, and any other value selects the WAV
     * extractor.
     */
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Each branch delegates to one static method of an extractor class. For example, a = 7
        // calls Mp4Extractor.b while a = 6 calls FragmentedMp4Extractor.a, and a = 14 or -1
        // reaches the WAV default. Case 0 calls the static ExtractorsFactory.a rather than a
        // single-format class.
        switch (this.a) {
            case 0:
                return ExtractorsFactory.a();
            case 1:
                return AmrExtractor.a();
            case 2:
                return FlacExtractor.a();
            case 3:
                return FlvExtractor.a();
            case 4:
                return MatroskaExtractor.a();
            case 5:
                return Mp3Extractor.a();
            case 6:
                return FragmentedMp4Extractor.a();
            case 7:
                return Mp4Extractor.b();
            case 8:
                return OggExtractor.a();
            case 9:
                return Ac3Extractor.a();
            case 10:
                return Ac4Extractor.a();
            case 11:
                return AdtsExtractor.a();
            case 12:
                return PsExtractor.a();
            case 13:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }
}
