/*
 * Turns the payload bits of QR code segments into text: numeric, alphanumeric and byte segments,
 * plus 13-bit double-byte segments decoded through GB2312. Each routine reads from a shared
 * BitReader and checks that enough bits remain before reading, throwing FormatException otherwise.
 * It then appends the decoded characters to the caller's StringBuilder. Numeric decoding reuses
 * the alphanumeric lookup table. Byte segments choose a charset from an ECI, a caller hint, or a
 * guess over the bytes, and also record the raw bytes in a list.
 */
package telvetro;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import bits.BitReader;

import encoding.CharsetDefaults;

/**
 * Qr segment decoder
 */
public abstract class QrSegmentDecoder {
    /**
     * Index i decodes to the i-th entry: 0 to 9 are digits, 10 to 35 are letters and 36 to 44 are
     * punctuation, 45 entries in all.
     */
    public static final char[] ALPHANUMERIC_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            ' ', '$', '%', '*', '+', '-', '.', '/', ':'
    };
    
    /**
     * Reads pairs of characters from 11 bits each and a final odd character from 6 bits; count is
     * the character count. length records where this call's text starts in sb.
     */
    public static void decodeAlphanumeric(BitReader bits, StringBuilder sb, int count, boolean fnc1Mode) throws FormatException {
        int length = sb.length();
        while (count > 1) {
            if (bits.available() < 11) {
                throw FormatException.getFormatInstance();
            }
            // Two characters pack as 45 * first + second, so 779 gives 779 / 45 = 17 ('H') and 779
            // % 45 = 14 ('E'). Values from 2025 up give a first index of 45 or more, which
            // toAlphanumericChar rejects.
            final int value = bits.readBits(11);
            sb.append(toAlphanumericChar(value / 45));
            sb.append(toAlphanumericChar(value % 45));
            count -= 2;
        }
        if (count == 1) {
            if (bits.available() < 6) {
                throw FormatException.getFormatInstance();
            }
            // Six bits can reach 63, so indices 45 to 63 are rejected.
            sb.append(toAlphanumericChar(bits.readBits(6)));
        }
        if (fnc1Mode) {
            // "%%" stands for a literal '%', a single '%' for the group separator
            while (length < sb.length()) {
                if (sb.charAt(length) == '%') {
                    if (length < sb.length() - 1 && sb.charAt(length + 1) == '%') {
                        sb.deleteCharAt(length + 1);
                    }
                    else {
                        sb.setCharAt(length, '\u001d');
                    }
                }
                ++length;
            }
        }
    }
    
    /**
     * Returns the table entry for index, or throws FormatException when index is past the 45
     * entries.
     */
    public static char toAlphanumericChar(final int index) throws FormatException {
        if (index < QrSegmentDecoder.ALPHANUMERIC_CHARS.length) {
            return QrSegmentDecoder.ALPHANUMERIC_CHARS[index];
        }
        throw FormatException.getFormatInstance();
    }
    
    /**
     * Reads count whole bytes, picks a charset and appends the decoded text to sb. The raw byte
     * array is added to list whatever charset was chosen. An ECI takes priority, then a
     * CHARACTER_SET hint in map, then a UTF-16 byte order mark, then a guess.
     */
    public static void decodeByte(final BitReader bits, final StringBuilder sb, final int count, final CharacterSetECI characterSetECI, final ArrayList list, final Map map) throws FormatException {
        // All bytes must be available before any is read, so a short segment throws without
        // consuming bits.
        if (count * 8 > bits.available()) {
            throw FormatException.getFormatInstance();
        }
        final byte[] array = new byte[count];
        for (int i = 0; i < count; ++i) {
            array[i] = (byte) bits.readBits(8);
        }
        Charset charset;
        if (characterSetECI == null) {
            charset = CharsetDefaults.shiftJisCharset;
            if (map != null && map.containsKey(DecodeHintType.CHARACTER_SET)) {
                // An unknown or unsupported name makes Charset.forName throw an unchecked
                // exception, not FormatException.
                charset = Charset.forName(map.get(DecodeHintType.CHARACTER_SET).toString());
            }
            else if (count > 2 && ((array[0] == -2 && array[1] == -1) || (array[0] == -1 && array[1] == -2))) {
                // UTF-16 byte order mark
                charset = StandardCharsets.UTF_16;
            }
            else {
                // no ECI and no hint: guess the charset from the bytes
                boolean utf8Bom = count > 3 && array[0] == -17 && array[1] == -69 && array[2] == -65;
                // A UTF-8 byte order mark only helps pick UTF-8 if the bytes also pass the UTF-8
                // check. The three flags track which charsets the bytes could still be, and the
                // loop stops once all three are ruled out.
                boolean canBeIso = true;
                boolean canBeShiftJis = true;
                boolean canBeUtf8 = true;
                // The two BytesLeft counters hold the trail bytes still owed to the current
                // multibyte character; the utf counters count multibyte characters by their
                // length.
                int utf8BytesLeft = 0;
                int utf2BytesChars = 0;
                int utf3BytesChars = 0;
                int utf4BytesChars = 0;
                int isoHighOther = 0;
                int sjisBytesLeft = 0;
                int sjisKatakanaChars = 0;
                // The run lengths count consecutive characters of one kind and reset on any other
                // kind; the max values keep the longest run seen.
                int sjisCurKatakanaWordLength = 0;
                int sjisCurDoubleBytesWordLength = 0;
                int sjisMaxKatakanaWordLength = 0;
                int sjisMaxDoubleBytesWordLength = 0;
                for (int j = 0; j < count && (canBeIso || canBeShiftJis || canBeUtf8); ++j) {
                    final int value = array[j] & 0xFF;
                    // The lead byte's high bits set how many trail bytes follow: 110xxxxx one,
                    // 1110xxxx two, 11110xxx three. A lead byte of 10xxxxxx or 11111xxx rules
                    // UTF-8 out. For the bytes C3 A9, C3 sets one trail byte and counts a two-byte
                    // character, then A9 clears it.
                    if (canBeUtf8) {
                        if (utf8BytesLeft > 0) {
                            // A trail byte only needs its top bit set here.
                            if ((value & 0x80) == 0x0) {
                                canBeUtf8 = false;
                            }
                            else {
                                --utf8BytesLeft;
                            }
                        }
                        else if ((value & 0x80) != 0x0) {
                            if ((value & 0x40) == 0x0) {
                                canBeUtf8 = false;
                            }
                            else {
                                ++utf8BytesLeft;
                                if ((value & 0x20) == 0x0) {
                                    ++utf2BytesChars;
                                }
                                else {
                                    ++utf8BytesLeft;
                                    if ((value & 0x10) == 0x0) {
                                        ++utf3BytesChars;
                                    }
                                    else {
                                        ++utf8BytesLeft;
                                        if ((value & 0x8) == 0x0) {
                                            ++utf4BytesChars;
                                        }
                                        else {
                                            canBeUtf8 = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (canBeIso) {
                        // Bytes 128 to 159 rule ISO-8859-1 out. Bytes 160 to 191, 215 and 247 are
                        // counted in isoHighOther, which later tips a tie between ISO-8859-1 and
                        // Shift_JIS toward Shift_JIS.
                        if (value > 127 && value < 160) {
                            canBeIso = false;
                        }
                        else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                            ++isoHighOther;
                        }
                    }
                    // A trail byte must be 64 to 252 and not 127. As a lead byte, 128, 160 and
                    // anything above 239 rule Shift_JIS out. Bytes 161 to 223 are single-byte
                    // half-width katakana, and other bytes above 127 start a two-byte character.
                    if (canBeShiftJis) {
                        if (sjisBytesLeft > 0) {
                            if (value < 64 || value == 127 || value > 252) {
                                canBeShiftJis = false;
                            }
                            else {
                                --sjisBytesLeft;
                            }
                        }
                        else if (value == 128 || value == 160 || value > 239) {
                            canBeShiftJis = false;
                        }
                        else if (value > 160 && value < 224) {
                            ++sjisKatakanaChars;
                            sjisCurDoubleBytesWordLength = 0;
                            ++sjisCurKatakanaWordLength;
                            if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                                sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                            }
                        }
                        else if (value > 127) {
                            ++sjisBytesLeft;
                            sjisCurKatakanaWordLength = 0;
                            ++sjisCurDoubleBytesWordLength;
                            if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                                sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                            }
                        }
                        else {
                            sjisCurKatakanaWordLength = 0;
                            sjisCurDoubleBytesWordLength = 0;
                        }
                    }
                }
                // A multibyte character cut off at the end of the data rules that charset out.
                if (canBeUtf8 && utf8BytesLeft > 0) {
                    canBeUtf8 = false;
                }
                if (canBeShiftJis && sjisBytesLeft > 0) {
                    canBeShiftJis = false;
                }
                // UTF-8 comes first, when the bytes are valid and have a BOM or any multibyte
                // character. Shift_JIS is next, when valid and either assumeShiftJis is set or a
                // katakana or double-byte run reaches three. Otherwise the tie rules below apply.
                if (canBeUtf8 && (utf8Bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
                    charset = StandardCharsets.UTF_8;
                }
                else if (canBeShiftJis && (CharsetDefaults.assumeShiftJis || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
                    charset = CharsetDefaults.shiftJisCharset;
                }
                else if (canBeIso && canBeShiftJis) {
                    // When both charsets fit, Shift_JIS wins for exactly two katakana bytes in one
                    // run, or when at least a tenth of the bytes were counted in isoHighOther: 2
                    // such bytes in 20 gives 20 >= 20. Pure ASCII data lands here with
                    // isoHighOther 0 and decodes as ISO-8859-1.
                    charset = ((sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= count) ? CharsetDefaults.shiftJisCharset : StandardCharsets.ISO_8859_1;
                }
                else if (canBeIso) {
                    charset = StandardCharsets.ISO_8859_1;
                }
                else if (canBeShiftJis) {
                    charset = CharsetDefaults.shiftJisCharset;
                }
                else {
                    // Reached only when neither ISO-8859-1 nor Shift_JIS fits; fallbackCharset is
                    // used when UTF-8 fails too.
                    charset = canBeUtf8 ? StandardCharsets.UTF_8 : CharsetDefaults.fallbackCharset;
                }
            }
        }
        else {
            // The ECI's name goes straight to Charset.forName and overrides any hint in map.
            charset = Charset.forName(characterSetECI.name());
        }
        sb.append(new String(array, charset));
        list.add(array);
    }

    /**
     * Decodes count two-byte characters of 13 bits each through the GB2312 charset. A missing
     * charset or too few bits throws before anything is read or appended.
     */
    public static void decodeKanji(final BitReader bits, final StringBuilder sb, int count) throws FormatException {
        if (CharsetDefaults.gb2312Charset == null) {
            throw FormatException.getFormatInstance();
        }
        if (count * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }
        final byte[] array = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            final int value = bits.readBits(13);
            // The 13-bit value splits into a high byte, value / 96, and a low byte, value % 96;
            // one of two offsets is then added. For example, 100 gives 1 and 4, so 0x0104 = 260,
            // which is below 2560; adding 41377 gives 41637, written as bytes 162 and 165.
            final int assembled = value / 96 << 8 | value % 96;
            int encoded;
            if (assembled < 2560) {
                encoded = assembled + 41377;
            }
            else {
                encoded = assembled + 42657;
            }
            array[offset] = (byte)(encoded >> 8 & 0xFF);
            array[offset + 1] = (byte)(encoded & 0xFF);
            offset += 2;
            --count;
        }
        sb.append(new String(array, CharsetDefaults.gb2312Charset));
    }
    
    /**
     * Decodes count digits: each full group of three comes from 10 bits, then a leftover two from
     * 7 bits or a leftover one from 4 bits. Digits come from the alphanumeric table, whose first
     * ten entries are '0' to '9'.
     */
    public static void decodeNumeric(final BitReader bits, final StringBuilder sb, int count) throws FormatException {
        while (count >= 3) {
            if (bits.available() < 10) {
                throw FormatException.getFormatInstance();
            }
            final int value = bits.readBits(10);
            // Ten bits can reach 1023, but only 0 to 999 form three digits. 407 appends 4, 0, 7,
            // and 7 appends 0, 0, 7, so leading zeros are kept.
            if (value >= 1000) {
                throw FormatException.getFormatInstance();
            }
            sb.append(toAlphanumericChar(value / 100));
            sb.append(toAlphanumericChar(value / 10 % 10));
            sb.append(toAlphanumericChar(value % 10));
            count -= 3;
        }
        if (count == 2) {
            if (bits.available() < 7) {
                throw FormatException.getFormatInstance();
            }
            final int twoDigits = bits.readBits(7);
            // Seven bits reach 127, so values of 100 and up are not two digits.
            if (twoDigits >= 100) {
                throw FormatException.getFormatInstance();
            }
            sb.append(toAlphanumericChar(twoDigits / 10));
            sb.append(toAlphanumericChar(twoDigits % 10));
        }
        else if (count == 1) {
            if (bits.available() < 4) {
                throw FormatException.getFormatInstance();
            }
            final int digit = bits.readBits(4);
            // Four bits reach 15, and only 0 to 9 are a single digit.
            if (digit >= 10) {
                throw FormatException.getFormatInstance();
            }
            sb.append(toAlphanumericChar(digit));
        }
    }
}
