/*
 * Reads one JSON object from the token reader into a Font, taking family, name, style and ascent
 * by their key index and skipping every other key along with its value; the reader must sit just
 * before the object's opening brace.
 */
package name.sydalia.template;

import java.io.IOException;

class FontParser {

    private static final JsonTokenReader.JsonNameOptions FONT_NAMES = JsonTokenReader.JsonNameOptions.of(
            "fFamily",
            "fName",
            "fStyle",
            "ascent"
    );

    private FontParser() {
    }

    static Font parse(JsonTokenReader reader) throws IOException {
        String family = null;
        String name = null;
        String style = null;
        // Keys absent from the object leave these as null, or 0 for ascent, and they reach Font
        // unchanged.
        float ascent = 0f;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(FONT_NAMES)) {
                case 0:
                    family = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    style = reader.nextString();
                    break;
                case 3:
                    ascent = (float) reader.nextDouble();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new Font(family, name, style, ascent);
    }

}
