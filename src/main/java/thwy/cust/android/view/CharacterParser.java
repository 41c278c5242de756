/*
 * Converts text to pinyin one char at a time through pinyin4j, using a single shared output
 * format: lower case, no tone marks, and ü written as v. getSelling falls back to the char itself
 * wherever pinyin4j gives no reading.
 */
package thwy.cust.android.view;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin, for sorting names by their first letter.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** Each Chinese character as its first reading without tone ("北京" gives "beijing"); other characters are kept. */
    public String getSelling(String chs) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : chs.toCharArray()) {
            // Stays null when pinyin4j throws or finds no reading, as for Latin letters and
            // digits, so the char is kept.
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // For a char with several readings only the first is used, so such a char always gives
            // the same pinyin whatever its context.
            pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return pinyin.toString();
    }
}
