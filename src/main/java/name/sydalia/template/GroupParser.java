/*
 * Reads one group's fields from the JSON token reader: its name, its hidden flag and an array of
 * child items, each handed to ContentParser. Keys it does not know are skipped. It reads names
 * until the reader reports none left in the current object and never begins or ends that object,
 * so the caller positions the reader. The result is a LayerModelContext.
 */
package name.sydalia.template;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GroupParser {

    private GroupParser() {
    }

    /**
     * The order sets the indices that selectName returns and the switch uses: "nm" is 0 (name),
     * "hd" is 1 (hidden), "it" is 2 (items).
     */
    private static final JsonTokenReader.JsonNameOptions NAMES =
            JsonTokenReader.JsonNameOptions.of(
                    "nm", "hd", "it"
            );

    static LayerModelContext parse(JsonTokenReader reader, com.airbnb.lottie.g g) throws IOException {
        String name = null;
        List<ShapeContent> items = new ArrayList<>();
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeContent item = ContentParser.parse(reader, g);
                        // Entries for which ContentParser returns null are left out, so the list
                        // can be shorter than the JSON array.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;

                default:
                    // Skipping the whole value of an unmatched key keeps the reader lined up on
                    // the next name.
                    reader.skipValue();
                    break;
            }
        }
        // Absent keys keep their defaults: a null name, an empty item list and not hidden.
        return new LayerModelContext(name, items, hidden);
    }
}
